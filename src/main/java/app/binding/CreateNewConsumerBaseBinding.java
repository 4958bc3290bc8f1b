/*
 * Abstract binding for a consumer-entry form that receives seventeen views. Twelve of them are
 * forwarded to ActivityCreateNewConsumerBinding in that parent's own parameter order, and all
 * seventeen are kept in this class's public final fields. CreateNewConsumerBinding supplies the
 * views after casting them out of the slots mapBindings fills.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelio.threesixty.common.customviews.CustomEditText;

public abstract class CreateNewConsumerBaseBinding extends ActivityCreateNewConsumerBinding {

    public final Button actionButton;
    public final CustomEditText addressField;
    public final TextView captionLabel;
    public final CustomEditText cityField;
    public final EditText emailField;
    public final RelativeLayout headerLayout;
    public final TextView footerLabel;
    public final View dividerView;
    public final CustomEditText nameField;
    public final EditText noteField;
    public final CustomEditText phoneField;
    public final ImageView photoOne;
    public final ImageView photoThree;
    public final ImageView photoTwo;
    public final TextView subtitleLabel;
    public final TextView titleLabel;
    public final CustomEditText zipField;

    protected CreateNewConsumerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, CustomEditText customEditText, EditText editText, CustomEditText customEditText2, EditText editText2, CustomEditText customEditText3, CustomEditText customEditText4, CustomEditText customEditText5, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout, TextView textView2, TextView textView3, TextView textView4, View view2) {
        // The super call reorders the views: imageView3 goes second and customEditText3 fourth,
        // for example. photoOne, photoTwo, captionLabel, footerLabel and dividerView are not
        // forwarded and are reachable only through this class. If the parent's signature changes,
        // this call must be reordered to match. The same-typed CustomEditText arguments can trade
        // places without a compile error.
        super(_bindingComponent, _root, _localFieldCount, button, imageView3, relativeLayout, customEditText3, textView, textView2, editText2, customEditText, customEditText4, customEditText2, editText, customEditText5);
        // Field assignments follow this constructor's parameter order, not the order used in the
        // super call.
        this.actionButton = button;
        this.nameField = customEditText;
        this.noteField = editText;
        this.phoneField = customEditText2;
        this.emailField = editText2;
        this.addressField = customEditText3;
        this.cityField = customEditText4;
        this.zipField = customEditText5;
        this.titleLabel = textView;
        this.photoOne = imageView;
        this.photoTwo = imageView2;
        this.photoThree = imageView3;
        this.headerLayout = relativeLayout;
        this.subtitleLabel = textView2;
        this.captionLabel = textView3;
        this.footerLabel = textView4;
        this.dividerView = view2;
    }
}
