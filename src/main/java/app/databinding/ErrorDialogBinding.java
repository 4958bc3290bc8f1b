package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.R;

/**
 * Views of layout error_dialog, each looked up once by its id.
 */
public final class ErrorDialogBinding {

    public final Button cancelButton;
    public final Button confirmButton;
    public final ImageView issueImage;
    public final RecyclerView issueList;
    public final TextView issueHeader;
    private final LinearLayout rootView;

    private ErrorDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
        this.issueImage = rootView.findViewById(R.id.issueImage);
        this.issueList = rootView.findViewById(R.id.issueList);
        this.issueHeader = rootView.findViewById(R.id.issueHeader);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ErrorDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.error_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ErrorDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ErrorDialogBinding bind(View rootView) {
        return new ErrorDialogBinding((LinearLayout) rootView);
    }
}
