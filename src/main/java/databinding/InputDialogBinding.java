package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelio.threesixty.R;

/**
 * Views of layout input_dialog, each looked up once by its id.
 */
public final class InputDialogBinding {

    public final Button btnCancel;
    public final Button btnConfirm;
    public final CheckBox cbInternal;
    public final EditText etNote;
    public final TextView tvNoteLabel;
    public final TextView tvNotificationLabel;
    public final TextView tvTitle;
    private final LinearLayout rootView;

    private InputDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.btnCancel = rootView.findViewById(R.id.btnCancel);
        this.btnConfirm = rootView.findViewById(R.id.btnConfirm);
        this.cbInternal = rootView.findViewById(R.id.cbInternal);
        this.etNote = rootView.findViewById(R.id.etNote);
        this.tvNoteLabel = rootView.findViewById(R.id.tvNoteLabel);
        this.tvNotificationLabel = rootView.findViewById(R.id.tvNotificationLabel);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputDialogBinding bind(View rootView) {
        return new InputDialogBinding((LinearLayout) rootView);
    }
}
