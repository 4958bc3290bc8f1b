/*
 * Wraps a date picker dialog layout that has a button, a DatePicker and a title TextView. inflate
 * creates the layout without attaching it and optionally adds it to a parent. bind then looks each
 * view up by id and builds the holder, failing if any view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DatePickerDialogBinding  {
    private final LinearLayout rootView;
    public final Button button;
    public final DatePicker datePicker;
    public final TextView titleView;
    
    private DatePickerDialogBinding(final LinearLayout rootView, final Button button, final DatePicker datePicker, final TextView titleView) {
        this.rootView = rootView;
        this.button = button;
        this.datePicker = datePicker;
        this.titleView = titleView;
    }
    
    /**
     * Looks up the three views in order and stops at the first one missing, so the error names
     * only that id.
     */
    public static DatePickerDialogBinding bind(final View view) {
        // id of the view currently being looked up, reported if it is missing
        int id = 2131361976;
        final Button button = ViewBindingUtils.ViewFinder.findChildViewById(view, 2131361976);
        if (button != null) {
            id = 2131362137;
            final DatePicker datePicker = ViewBindingUtils.ViewFinder.findChildViewById(view, 2131362137);
            if (datePicker != null) {
                id = 2131364035;
                final TextView textView = ViewBindingUtils.ViewFinder.findChildViewById(view, 2131364035);
                if (textView != null) {
                    // The root view passed in must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new DatePickerDialogBinding((LinearLayout)view, button, datePicker, textView);
                }
            }
        }
        // Reached only when a lookup returned null. At that point id still holds that lookup's id,
        // which getResourceName turns into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static DatePickerDialogBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static DatePickerDialogBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(2131558574, viewGroup, false);
        // When b is true, viewGroup must not be null, since addView is called on it.
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
