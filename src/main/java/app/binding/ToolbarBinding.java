/*
 * Looks up five views, a logo image, an AppCompat Toolbar and three text views, under a
 * LinearLayout root, without data binding. bind finds them in a fixed order and builds the binding
 * only if every lookup succeeds. Otherwise it throws with the resource name of the first missing
 * view. There is no inflate method here, so the caller must supply an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alrelio.threesixty.R;

import views.ViewFinder;

public final class ToolbarBinding {
    /**
     * Private and never exposed by a getter here.
     */
    private final LinearLayout rootView;

    /**
     * The public view fields are final and non-null whenever bind returns.
     */
    public final ImageView logoView;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;

    private ToolbarBinding(LinearLayout rootView, ImageView logoView, Toolbar toolbar,
            TextView titleText, TextView subtitleText, TextView actionText) {
        this.rootView = rootView;
        this.logoView = logoView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    /**
     * A null from ViewFinder.find counts as missing. rootView is cast to LinearLayout only after
     * all five lookups succeed, so a root of another type throws ClassCastException at that point.
     */
    public static ToolbarBinding bind(View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Breaking out skips the return and lands on the error path, with id still set to the
        // failed lookup.
        missingId: {
            id = R.id.logoView;
            ImageView logoView = ViewFinder.find(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.find(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Title and subtitle use the toolbarTitleText and toolbarSubtitleText IDs, not names
            // matching their fields; renaming them in the layout requires changing these lines
            // too.
            id = R.id.toolbarTitleText;
            TextView titleText = ViewFinder.find(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbarSubtitleText;
            TextView subtitleText = ViewFinder.find(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.actionText;
            TextView actionText = ViewFinder.find(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only once all five views were found.
            return new ToolbarBinding((LinearLayout) rootView, logoView, toolbar, titleText,
                    subtitleText, actionText);
        }
        // Converts the failing ID into its full resource name for the message; an ID unknown to
        // these resources makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get an exception, never a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
