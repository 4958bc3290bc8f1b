/*
 * View binding for a bottom sheet panel, built without the data binding library. inflate loads the
 * layout and optionally attaches it. bind then looks up seven required children by id in a fixed
 * order and wraps them, with the LinearLayout root, in an immutable holder. The first lookup that
 * returns null stops the search and raises an exception naming that id's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import views.ViewFinder;

public final class BottomSheetButtonPanelBinding {

    public final Button bn;

    public final Button bn2;

    public final LinearLayout ll;

    public final LinearLayout ll2;
    /**
     * Exposed only through getRoot; bind casts the view it receives to LinearLayout, so the layout
     * root must be one.
     */
    private final LinearLayout rootView;

    public final TextView te;

    public final TextView tx;

    public final TextView ty;

    private BottomSheetButtonPanelBinding(LinearLayout rootView2, Button bn, Button bn2, LinearLayout ll, LinearLayout ll2, TextView te, TextView tx, TextView ty) {
        this.rootView = rootView2;
        this.bn = bn;
        this.bn2 = bn2;
        this.ll = ll;
        this.ll2 = ll2;
        this.te = te;
        this.tx = tx;
        this.ty = ty;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the root gets no container layout params and is left unattached.
     */
    public static BottomSheetButtonPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetButtonPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand, so the parent only supplies layout
        // params and bind gets the layout root rather than the parent; with attachToParent true a
        // null parent fails at addView.
        View root = inflater.inflate(2131558567, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetButtonPanelBinding bind(View rootView2) {
        // id of the first required view that is missing
        int i;
        View view = rootView2;
        // Each level handles one view: if it is found, it is cast and the next lookup runs; if it
        // is null, its id goes into i and the rest are skipped.
        View bn = ViewFinder.findChildViewById(view, 2131362021);
        if (bn != null) {
            Button button = (Button) bn;
            View bn2 = ViewFinder.findChildViewById(view, 2131362030);
            if (bn2 != null) {
                Button button2 = (Button) bn2;
                View ll = ViewFinder.findChildViewById(view, 2131362756);
                if (ll != null) {
                    LinearLayout linearLayout = (LinearLayout) ll;
                    View ll22 = ViewFinder.findChildViewById(view, 2131362951);
                    if (ll22 != null) {
                        LinearLayout linearLayout2 = (LinearLayout) ll22;
                        View te = ViewFinder.findChildViewById(view, 2131364343);
                        if (te != null) {
                            TextView textView = (TextView) te;
                            View tx = ViewFinder.findChildViewById(view, 2131364344);
                            if (tx != null) {
                                TextView textView2 = (TextView) tx;
                                View ty = ViewFinder.findChildViewById(view, 2131364548);
                                if (ty != null) {
                                    // Reached only when all seven lookups return non-null; a view
                                    // of the wrong type fails earlier, at its cast, with
                                    // ClassCastException.
                                    return new BottomSheetButtonPanelBinding((LinearLayout) rootView2, button, button2, linearLayout, linearLayout2, textView, textView2, (TextView) ty);
                                }
                                i = 2131364548;
                            } else {
                                i = 2131364344;
                            }
                        } else {
                            i = 2131364343;
                        }
                    } else {
                        i = 2131362951;
                    }
                } else {
                    i = 2131362756;
                }
            } else {
                i = 2131362030;
            }
        } else {
            i = 2131362021;
        }
        // getResourceName turns the id in i into a name for the message; for example, with bn and
        // bn2 found but ll null, i holds the ll lookup id and the exception names that resource.
        String resourceName = rootView2.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
