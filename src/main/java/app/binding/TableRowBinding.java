/*
 * Binds a two-cell diagnostics table row whose root is a TableRow, without the data-binding
 * runtime. The inflate methods inflate the layout and pass the root to bind. bind finds both cells
 * or throws, and the binding exposes the cells and the row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

public final class TableRowBinding {
    @NonNull
    private final TableRow rowRoot;

    @NonNull
    public final TextView cellFirst;

    @NonNull
    public final TextView cellSecond;

    private TableRowBinding(@NonNull TableRow rowRoot, @NonNull TextView cellFirst, @NonNull TextView cellSecond) {
        this.rowRoot = rowRoot;
        this.cellFirst = cellFirst;
        this.cellSecond = cellSecond;
    }

    /**
     * Looks up cellFirst, then cellSecond, treating a null result as missing. For example, if
     * cellFirst is found but cellSecond is not, the exception names cellSecond. If cellFirst is
     * missing, cellSecond is never looked up.
     */
    public static TableRowBinding bind(View view) {
        View textView = ViewFinder.find(view, R.id.cellFirst);
        if (textView != null) {
            View textView2 = ViewFinder.find(view, R.id.cellSecond);
            if (textView2 != null) {
                // The view passed in must be a TableRow, and both cells must be TextViews, or the
                // casts throw ClassCastException.
                return new TableRowBinding((TableRow) view, (TextView) textView, (TextView) textView2);
            }
        }
        // Report the first id that could not be found
        int id = textView == null ? R.id.cellFirst : R.id.cellSecond;
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TableRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static TableRowBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached. The parent, if any, only supplies layout parameters.
        View root = inflater.inflate(R.layout.diagnostics_additional_table_row, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public TableRow getRoot() {
        return rowRoot;
    }
}
