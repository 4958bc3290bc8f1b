package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityCustomerDetailBinding extends ViewDataBinding {
    public final TextView applyOfferButton;
    public final Button compareButton;
    public final Button helpButton;
    public final EditText summary;
    public final EditText addressInput;
    public final EditText editText;
    public final EditText emailInput;
    public final LayoutItemRowBinding garmevoInfo;
    public final LinearLayout addressLayout;
    public final LinearLayout applyOfferLayout;
    public final LinearLayout noOfferView;
    public final LinearLayout offerListSection;
    public final LinearLayout offerSection;
    public final LinearLayout uploadImagesButton;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    /** The customer's mobile, name and email, which a requote hides. */
    public final LinearLayout customerForm;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final TradeInAmountCardBinding amountCard;
    public final TextView amountSection;
    public final TextView mobileInput;
    public final TextView nameInput;
    public final TextView offerLabelText;
    public final TextView offerNameText;
    public final TextView offerTitleText;
    public final TextView phoneCodeText;
    public final TextView removeOfferButton;
    public final TextView submitButton;
    public final TextView topUpButton;
    public final TextView topUpText;

    protected ActivityCustomerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, Button compareButton, Button helpButton, EditText summary, EditText addressInput, EditText editText, EditText emailInput, LayoutItemRowBinding garmevoInfo, LinearLayout addressLayout, LinearLayout applyOfferLayout, LinearLayout noOfferView, LinearLayout offerListSection, LinearLayout offerSection, LinearLayout uploadImagesButton, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout customerForm, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TradeInAmountCardBinding amountCard, TextView amountSection, TextView mobileInput, TextView nameInput, TextView offerLabelText, TextView offerNameText, TextView offerTitleText, TextView phoneCodeText, TextView removeOfferButton, TextView applyOfferButton, TextView topUpButton, TextView topUpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyOfferButton = applyOfferButton;
        this.compareButton = compareButton;
        this.helpButton = helpButton;
        this.summary = summary;
        this.addressInput = addressInput;
        this.editText = editText;
        this.emailInput = emailInput;
        this.garmevoInfo = garmevoInfo;
        this.addressLayout = addressLayout;
        this.applyOfferLayout = applyOfferLayout;
        this.noOfferView = noOfferView;
        this.offerListSection = offerListSection;
        this.offerSection = offerSection;
        this.uploadImagesButton = uploadImagesButton;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.customerForm = customerForm;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.amountCard = amountCard;
        this.amountSection = amountSection;
        this.mobileInput = mobileInput;
        this.nameInput = nameInput;
        this.offerLabelText = offerLabelText;
        this.offerNameText = offerNameText;
        this.offerTitleText = offerTitleText;
        this.phoneCodeText = phoneCodeText;
        this.removeOfferButton = removeOfferButton;
        this.submitButton = submitButton;
        this.topUpButton = topUpButton;
        this.topUpText = topUpText;
    }
}
