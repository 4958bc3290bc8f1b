package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelio.threesixty.R;

/**
 * Views of layout discount_dialog, each looked up once by its id.
 */
public final class DiscountDialogBinding {

    public final Button actionButton;
    public final Button btnApply;
    public final Button btnCancel;
    public final Button btnSend;
    public final Button cancelButton;
    public final EditText etAmount;
    public final EditText inputField;
    public final ImageView icon;
    public final TextView messageText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView tvHint;
    public final TextView tvTitle;
    private final LinearLayout rootView;

    private DiscountDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.actionButton = rootView.findViewById(R.id.button_positive);
        this.btnApply = rootView.findViewById(R.id.btnApply);
        this.btnCancel = rootView.findViewById(R.id.btnCancel);
        this.btnSend = rootView.findViewById(R.id.btnSend);
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.etAmount = rootView.findViewById(R.id.etAmount);
        this.inputField = rootView.findViewById(R.id.inputField);
        this.icon = rootView.findViewById(R.id.icon);
        this.messageText = rootView.findViewById(R.id.messageText);
        this.subtitleText = rootView.findViewById(R.id.subtitleText);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.tvHint = rootView.findViewById(R.id.tvHint);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DiscountDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discount_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiscountDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscountDialogBinding bind(View rootView) {
        return new DiscountDialogBinding((LinearLayout) rootView);
    }
}
