package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.R;

/**
 * Views of layout top_up, each looked up once by its id.
 */
public final class TopUpBinding {

    public final Button continueButton;
    public final TextView inputLabel;
    public final RecyclerView optionsList;
    public final EditText amountInput;
    public final TextView descriptionText;
    public final TextView errorText;
    public final TextView titleText;
    private final LinearLayout rootView;

    private TopUpBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.continueButton = rootView.findViewById(R.id.continueButton);
        this.inputLabel = rootView.findViewById(R.id.inputLabel);
        this.optionsList = rootView.findViewById(R.id.optionsList);
        // The amount's field, which the options fill (CustomerDetailActivity finds it by R.id.editText).
        this.amountInput = rootView.findViewById(R.id.editText);
        this.descriptionText = rootView.findViewById(R.id.descriptionText);
        this.errorText = rootView.findViewById(R.id.errorText);
        this.titleText = rootView.findViewById(R.id.titleText);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TopUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.top_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TopUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TopUpBinding bind(View rootView) {
        return new TopUpBinding((LinearLayout) rootView);
    }
}
