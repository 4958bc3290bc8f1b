/*
 * Holds direct references to the views of a login screen layout, so code can reach each widget as
 * a public final field instead of looking it up by id. A concrete subclass passes the views into
 * the protected constructor. That constructor hands the first three arguments to ViewDataBinding
 * and stores the rest.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityConsumerLoginBinding extends ViewDataBinding {
    public final Button button;
    public final CheckBox checkBox;
    public final EditText editText;
    public final LinearLayout linearLayout;
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;
    public final ScrollView scrollView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View divider;
    public final TextView phoneCodeText;
    public final TextView termsText;
    
    /**
     * The object, root view and int go unchanged to ViewDataBinding. The view arguments are stored
     * as given with no null check, so a null argument leaves its field null for the life of the
     * binding.
     */
    protected ActivityConsumerLoginBinding(final Object o, final View view, final int n, final Button button, final CheckBox checkBox, final EditText editText, final LinearLayout linearLayout, final RelativeLayout headerLayout, final RelativeLayout footerLayout, final ScrollView scrollView, final TextView titleView, final TextView subtitleView, final View divider, TextView phoneCodeText, TextView termsText) {
        super(o, view, n);
        this.button = button;
        this.checkBox = checkBox;
        this.editText = editText;
        this.linearLayout = linearLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.phoneCodeText = phoneCodeText;
        this.termsText = termsText;
    }
}
