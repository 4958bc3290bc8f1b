package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelio.threesixty.R;

/**
 * Views of layout gst_sheet, each looked up once by its id.
 */
public final class GstSheetBinding {

    public final Button cancelButton;
    public final Button submitButton;
    public final LinearLayout consumerLayout;
    public final LinearLayout entityTypeLayout;
    public final AutoCompleteTextView entityTypeInput;
    public final TextView gstinInput;
    public final TextView title;
    private final LinearLayout rootView;

    private GstSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.submitButton = rootView.findViewById(R.id.submitButton);
        this.consumerLayout = rootView.findViewById(R.id.consumerLayout);
        this.entityTypeLayout = rootView.findViewById(R.id.entityTypeLayout);
        this.entityTypeInput = rootView.findViewById(R.id.entityTypeInput);
        this.gstinInput = rootView.findViewById(R.id.gstinInput);
        this.title = rootView.findViewById(R.id.title);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GstSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gst_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GstSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GstSheetBinding bind(View rootView) {
        return new GstSheetBinding((LinearLayout) rootView);
    }
}
