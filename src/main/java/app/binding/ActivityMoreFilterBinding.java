package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityMoreFilterBinding extends ViewDataBinding {
    public final Button button;
    public final Button button2;
    public final EditText editText;
    public final EditText editText2;
    public final EditText editText3;
    public final EditText editText4;
    public final EditText editText5;
    public final EditText editText6;
    public final EditText editText7;
    public final EditText editText8;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final LinearLayout linearLayout10;
    public final LinearLayout linearLayout11;
    public final RelativeLayout rootLayout;
    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final TextView textView2;
    public final Button applyButton;
    public final Button clearButton;
    public final LinearLayout contactSection;
    public final EditText contractIdInput;
    public final LinearLayout deviceSection;
    public final EditText emailInput;
    public final EditText firstNameInput;
    public final LinearLayout identitySection;
    public final EditText imei1Input;
    public final EditText imei2Input;
    public final EditText mobileInput;
    public final EditText orderIdInput;
    public final EditText policyIdInput;
    public final Button statusButton;
    public final RecyclerView statusRecycler;
    public final TextView titleText;

    protected ActivityMoreFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, Button button2, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, EditText editText6, EditText editText7, EditText editText8, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, RelativeLayout rootLayout, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView, TextView textView2, Button applyButton, Button clearButton, LinearLayout contactSection, EditText contractIdInput, LinearLayout deviceSection, EditText emailInput, EditText firstNameInput, LinearLayout identitySection, EditText imei1Input, EditText imei2Input, EditText mobileInput, EditText orderIdInput, EditText policyIdInput, Button statusButton, RecyclerView statusRecycler, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.button2 = button2;
        this.editText = editText;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.editText7 = editText7;
        this.editText8 = editText8;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.rootLayout = rootLayout;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.applyButton = applyButton;
        this.clearButton = clearButton;
        this.contactSection = contactSection;
        this.contractIdInput = contractIdInput;
        this.deviceSection = deviceSection;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.identitySection = identitySection;
        this.imei1Input = imei1Input;
        this.imei2Input = imei2Input;
        this.mobileInput = mobileInput;
        this.orderIdInput = orderIdInput;
        this.policyIdInput = policyIdInput;
        this.statusButton = statusButton;
        this.statusRecycler = statusRecycler;
        this.titleText = titleText;
    }
}
