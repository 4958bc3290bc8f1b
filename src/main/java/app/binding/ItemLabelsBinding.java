package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelio.threesixty.R;

/**
 * Views of layout item_labels, each looked up once by its id.
 */
public final class ItemLabelsBinding {

    public final TextView tvBottomSheetTitle;
    public final TextView tvCall;
    public final TextView tvEmail;
    public final TextView tvSms;
    private final LinearLayout rootView;

    private ItemLabelsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvBottomSheetTitle = rootView.findViewById(R.id.tvBottomSheetTitle);
        this.tvCall = rootView.findViewById(R.id.tvCall);
        this.tvEmail = rootView.findViewById(R.id.tvEmail);
        this.tvSms = rootView.findViewById(R.id.tvSms);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemLabelsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_labels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLabelsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLabelsBinding bind(View rootView) {
        return new ItemLabelsBinding((LinearLayout) rootView);
    }
}
