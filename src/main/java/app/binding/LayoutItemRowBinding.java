/*
 * Binds a row layout by looking up thirteen child views by id under a LinearLayout root, using the
 * view-binding helper instead of data binding. bind is the only way to get an instance: it checks
 * each child in a fixed order and, only when all are found, calls the private constructor, which
 * stores them in final fields. If any lookup returns null, bind stops there and throws, naming the
 * resource of the id it was looking for. getRoot returns the view passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class LayoutItemRowBinding {

    /**
     * Never null after construction, since bind throws before the constructor runs if any lookup
     * fails; the same holds for every child field below.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout row;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView footerView;
    /**
     * Private and reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Lookups run outermost first and each one is nested inside the previous success, so one
     * missing view skips all later lookups.
     */
    @NonNull
    public static LayoutItemRowBinding bind(@NonNull View view) {
        // Id of the view currently looked up, reported if it is missing
        int missingId = 2131362682;
        // findChildViewById returns null when no view under the given one has this id, which is
        // what each nested check tests.
        ImageView icon = ViewBindings.findChildViewById(view, 2131362682);
        if (icon != null) {
            // missingId is updated just before each lookup, so at the throw it holds the id of the
            // first view not found. For example, if icon is found but container is not, the chain
            // stops at the second check with missingId still equal to 2131362916.
            missingId = 2131362916;
            LinearLayout container = ViewBindings.findChildViewById(view, 2131362916);
            if (container != null) {
                missingId = 2131363443;
                RelativeLayout row = ViewBindings.findChildViewById(view, 2131363443);
                if (row != null) {
                    missingId = 2131363913;
                    TextView titleView = ViewBindings.findChildViewById(view, 2131363913);
                    if (titleView != null) {
                        missingId = 2131363992;
                        TextView subtitleView = ViewBindings.findChildViewById(view, 2131363992);
                        if (subtitleView != null) {
                            missingId = 2131364020;
                            TextView valueView = ViewBindings.findChildViewById(view, 2131364020);
                            if (valueView != null) {
                                missingId = 2131364021;
                                TextView detailView = ViewBindings.findChildViewById(view, 2131364021);
                                if (detailView != null) {
                                    missingId = 2131364481;
                                    TextView statusView = ViewBindings.findChildViewById(view, 2131364481);
                                    if (statusView != null) {
                                        missingId = 2131364551;
                                        TextView dateView = ViewBindings.findChildViewById(view, 2131364551);
                                        if (dateView != null) {
                                            missingId = 2131364614;
                                            TextView amountView = ViewBindings.findChildViewById(view, 2131364614);
                                            if (amountView != null) {
                                                missingId = 2131364282;
                                                TextView noteView = ViewBindings.findChildViewById(view, 2131364282);
                                                if (noteView != null) {
                                                    missingId = 2131364284;
                                                    TextView labelView = ViewBindings.findChildViewById(view, 2131364284);
                                                    if (labelView != null) {
                                                        missingId = 2131364286;
                                                        TextView footerView = ViewBindings.findChildViewById(view, 2131364286);
                                                        if (footerView != null) {
                                                            // The root is cast to LinearLayout without a check,
                                                            // so passing any other view type throws
                                                            // ClassCastException here after all thirteen lookups
                                                            // have succeeded.
                                                            return new LayoutItemRowBinding((LinearLayout) view, icon,
                                                                    container,
                                                                    row,
                                                                    titleView,
                                                                    subtitleView,
                                                                    valueView,
                                                                    detailView,
                                                                    statusView,
                                                                    dateView,
                                                                    amountView,
                                                                    noteView,
                                                                    labelView,
                                                                    footerView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into its resource name
        // for the message, and throws Resources.NotFoundException instead if the id is unknown to
        // these resources.
        String resourceName = view.getResources().getResourceName(missingId);
        // Reported as NullPointerException, with the message naming the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Private, so every instance comes from bind with all references already checked for null.
     */
    private LayoutItemRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull RelativeLayout row, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView valueView, @NonNull TextView detailView, @NonNull TextView statusView, @NonNull TextView dateView, @NonNull TextView amountView, @NonNull TextView noteView, @NonNull TextView labelView, @NonNull TextView footerView) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.row = row;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.dateView = dateView;
        this.amountView = amountView;
        this.noteView = noteView;
        this.labelView = labelView;
        this.footerView = footerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind.
        return rootView;
    }
}
