package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
    public final Button closeButton;
    public final View progressBar;
    public final View saveButton;
    public final EditText editButton;
    public final AutoCompleteTextView altMobileInput;
    public final EditText emailInput;
    public final FrameLayout frameLayout;
    public final ImageButton imageButton;
    public final ImageButton imageButton2;
    public final LinearLayout linearLayout;
    public final TextView altMobileText;
    public final TextView emailText;
    public final TextView mobileText;
    public final TextView nameInput;
    public final TextView nameText;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;

    protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, Button closeButton, View progressBar, View saveButton, EditText editButton, AutoCompleteTextView altMobileInput, EditText emailInput, FrameLayout frameLayout, ImageButton imageButton, ImageButton imageButton2, LinearLayout linearLayout, TextView altMobileText, TextView emailText, TextView mobileText, TextView nameInput, TextView nameText, TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.saveButton = saveButton;
        this.editButton = editButton;
        this.altMobileInput = altMobileInput;
        this.emailInput = emailInput;
        this.frameLayout = frameLayout;
        this.imageButton = imageButton;
        this.imageButton2 = imageButton2;
        this.linearLayout = linearLayout;
        this.altMobileText = altMobileText;
        this.emailText = emailText;
        this.mobileText = mobileText;
        this.nameInput = nameInput;
        this.nameText = nameText;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
