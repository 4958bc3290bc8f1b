package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelio.threesixty.R;

/**
 * Views of layout refund_sheet, each looked up once by its id.
 */
public final class RefundSheetBinding {

    public final Button closeButton;
    public final Button confirmButton;
    public final LinearLayout detailsContainer;
    public final TextView descriptionText;
    public final TextView processingText;
    private final LinearLayout rootView;

    private RefundSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
        this.detailsContainer = rootView.findViewById(R.id.detailsContainer);
        this.descriptionText = rootView.findViewById(R.id.descriptionText);
        this.processingText = rootView.findViewById(R.id.processingText);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RefundSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.refund_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefundSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RefundSheetBinding bind(View rootView) {
        return new RefundSheetBinding((LinearLayout) rootView);
    }
}
