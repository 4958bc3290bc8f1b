/*
 * Inflates or wraps a layout whose root is a LinearLayout and resolves four required child views
 * into an immutable holder. Both inflate overloads end in bind, the one place where views are
 * looked up. If any lookup returns null, bind fails with a NullPointerException that names the
 * missing view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import views.ViewFinder;
public final class ButtonBarBinding {

    public final LinearLayout actionsLayout;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView titleLabel;
    private final LinearLayout rootView;

    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ButtonBarBinding(LinearLayout rootView2, Button primaryButton2, Button secondaryButton2, LinearLayout actionsLayout2, TextView titleLabel2) {
        this.rootView = rootView2;
        this.primaryButton = primaryButton2;
        this.secondaryButton = secondaryButton2;
        this.actionsLayout = actionsLayout2;
        this.titleLabel = titleLabel2;
    }

    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params; attaching is done
        // explicitly below. parent must be non-null whenever attachToParent is true, because
        // addView is called on it.
        View root = inflater.inflate(2131558579, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonBarBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    public static ButtonBarBinding bind(View rootView2) {
        // id of the view being looked up, reported if it is missing
        int missingId = 2131361977;
        Button primaryButton2 = ViewFinder.findRequiredView(rootView2, 2131361977);
        // Each lookup runs only if the previous one succeeded, and missingId is advanced just
        // before it, so on failure missingId holds the first id not found. For example, if the
        // second lookup returns null, the message names resource 2131362010.
        if (primaryButton2 != null) {
            missingId = 2131362010;
            Button secondaryButton2 = ViewFinder.findRequiredView(rootView2, 2131362010);
            if (secondaryButton2 != null) {
                missingId = 2131362756;
                LinearLayout actionsLayout2 = ViewFinder.findRequiredView(rootView2, 2131362756);
                if (actionsLayout2 != null) {
                    missingId = 2131363973;
                    TextView titleLabel2 = ViewFinder.findRequiredView(rootView2, 2131363973);
                    if (titleLabel2 != null) {
                        // This cast throws ClassCastException if the bound root is not a
                        // LinearLayout.
                        return new ButtonBarBinding((LinearLayout) rootView2, primaryButton2, secondaryButton2, actionsLayout2, titleLabel2);
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String resourceName = rootView2.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
