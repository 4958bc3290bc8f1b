package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelio.threesixty.R;

/**
 * Views of layout note_sheet, each looked up once by its id.
 */
public final class NoteSheetBinding {

    public final Button addNoteButton;
    public final Button cancelButton;
    public final Button confirmButton;
    public final TextView noteInput;
    public final TextView subtitleText;
    public final TextView titleText;
    private final LinearLayout rootView;

    private NoteSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.addNoteButton = rootView.findViewById(R.id.addNoteButton);
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
        this.noteInput = rootView.findViewById(R.id.noteInput);
        this.subtitleText = rootView.findViewById(R.id.subtitleText);
        this.titleText = rootView.findViewById(R.id.titleText);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static NoteSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.note_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoteSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NoteSheetBinding bind(View rootView) {
        return new NoteSheetBinding((LinearLayout) rootView);
    }
}
