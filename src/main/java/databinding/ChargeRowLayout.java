package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.alrelio.threesixty.R;

/**
 * Views of layout charge_row_layout, each looked up once by its id.
 */
public final class ChargeRowLayout {

    public final TextView labelText;
    public final TextView valueText;
    private final TableRow rootView;

    private ChargeRowLayout(TableRow rootView) {
        this.rootView = rootView;
        this.labelText = rootView.findViewById(R.id.labelText);
        this.valueText = rootView.findViewById(R.id.valueText);
    }

    public TableRow getRoot() {
        return rootView;
    }

    public static ChargeRowLayout inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.charge_row_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChargeRowLayout inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChargeRowLayout bind(View rootView) {
        return new ChargeRowLayout((TableRow) rootView);
    }
}
