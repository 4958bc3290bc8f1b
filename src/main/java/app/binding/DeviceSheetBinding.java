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
 * Views of layout device_sheet, each looked up once by its id.
 */
public final class DeviceSheetBinding {

    public final Button negativeButton;
    public final Button positiveButton;
    public final ImageView icon;
    public final LinearLayout fieldsContainer;
    public final LinearLayout sectionLayout;
    public final TextView descriptionText;
    public final TextView subtitleText;
    public final TextView titleText;
    private final LinearLayout rootView;

    private DeviceSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.negativeButton = rootView.findViewById(R.id.negativeButton);
        this.positiveButton = rootView.findViewById(R.id.positiveButton);
        this.icon = rootView.findViewById(R.id.icon);
        this.fieldsContainer = rootView.findViewById(R.id.fieldsContainer);
        this.sectionLayout = rootView.findViewById(R.id.sectionLayout);
        this.descriptionText = rootView.findViewById(R.id.descriptionText);
        this.subtitleText = rootView.findViewById(R.id.subtitleText);
        this.titleText = rootView.findViewById(R.id.titleText);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DeviceSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeviceSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeviceSheetBinding bind(View rootView) {
        return new DeviceSheetBinding((LinearLayout) rootView);
    }
}
