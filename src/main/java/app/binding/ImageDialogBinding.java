package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelio.threesixty.R;

/**
 * Views of layout image_dialog, each looked up once by its id.
 */
public final class ImageDialogBinding {

    public final Button cancelButton;
    public final Button confirmButton;
    public final ImageView imageContainer;
    public final ImageView imageView;
    public final TextView placeholderText;
    public final TextView titleText;
    private final LinearLayout rootView;

    private ImageDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
        this.imageContainer = rootView.findViewById(R.id.imageContainer);
        this.imageView = rootView.findViewById(R.id.imageView);
        this.placeholderText = rootView.findViewById(R.id.placeholderText);
        this.titleText = rootView.findViewById(R.id.titleText);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageDialogBinding bind(View rootView) {
        return new ImageDialogBinding((LinearLayout) rootView);
    }
}
