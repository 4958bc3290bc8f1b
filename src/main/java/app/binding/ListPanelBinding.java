/*
 * Looks up nine required child views of a RelativeLayout by id and keeps them in final fields,
 * without using the data binding library. inflate always inflates detached, optionally adds the
 * root to a parent, and then calls bind. bind checks the children one at a time in a fixed order
 * and throws on the first one missing, so a successful instance always has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
/**
 * ListPanelBinding - Generated view binding class
 * Provides direct references to all UI components
 */
public final class ListPanelBinding {
    /**
     * The view passed to bind, returned by getRoot.
     */
    private final RelativeLayout rootView;

    public final Button actionButton;
    public final TextView titleText;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final LinearLayout thirdPanel;
    public final RecyclerView contentList;
    public final TextView headerText;
    public final TextView footerText;
    public final TextView statusText;

    private ListPanelBinding(RelativeLayout root, Button actionButton,
            TextView titleText, LinearLayout firstPanel,
            LinearLayout secondPanel, LinearLayout thirdPanel,
            RecyclerView contentList, TextView headerText,
            TextView footerText, TextView statusText) {
        this.rootView = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.contentList = contentList;
        this.headerText = headerText;
        this.footerText = footerText;
        this.statusText = statusText;
    }

    /**
     * Returns the root, cast to RelativeLayout during bind.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ListPanelBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must place the root itself.
        return inflate(inflater, null, false);
    }

    public static ListPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's root rather than
        // the parent. Attaching is then done by hand below.
        View root = inflater.inflate(2131558588, parent, false);
        if (attachToParent) {
            // Runs only when asked. The parent must then be non-null.
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing child still throws even though the root was
        // already added to the parent.
        return bind(root);
    }

    /**
     * The children must be present, and view must be a RelativeLayout or the cast in the return
     * throws ClassCastException.
     */
    public static ListPanelBinding bind(View view) {
        // Declared outside the block so the exception can report whichever id was being checked
        // when the lookup failed.
        int id;

        // Leaving this block early means a required child view is absent
        missing: {
            id = 2131362035;
            // A null result counts as missing. Checks stop at the first null, so only that view's
            // id is reported, even if later ones are also absent.
            Button actionButton = ViewFinder.findChildViewById(view, id);
            if (actionButton == null) {
                break missing;
            }

            id = 2131362753;
            TextView titleText = ViewFinder.findChildViewById(view, id);
            if (titleText == null) {
                break missing;
            }

            id = 2131363001;
            LinearLayout firstPanel = ViewFinder.findChildViewById(view, id);
            if (firstPanel == null) {
                break missing;
            }

            id = 2131363020;
            LinearLayout secondPanel = ViewFinder.findChildViewById(view, id);
            if (secondPanel == null) {
                break missing;
            }

            id = 2131363062;
            LinearLayout thirdPanel = ViewFinder.findChildViewById(view, id);
            if (thirdPanel == null) {
                break missing;
            }

            id = 2131363664;
            RecyclerView contentList = ViewFinder.findChildViewById(view, id);
            if (contentList == null) {
                break missing;
            }

            id = 2131363923;
            TextView headerText = ViewFinder.findChildViewById(view, id);
            if (headerText == null) {
                break missing;
            }

            id = 2131364418;
            TextView footerText = ViewFinder.findChildViewById(view, id);
            if (footerText == null) {
                break missing;
            }

            id = 2131364598;
            TextView statusText = ViewFinder.findChildViewById(view, id);
            if (statusText == null) {
                break missing;
            }

            // Reached only when all nine lookups returned non-null views.
            return new ListPanelBinding((RelativeLayout) view, actionButton, titleText,
                    firstPanel, secondPanel, thirdPanel, contentList, headerText,
                    footerText, statusText);
        }

        // Reached through any break. The message names id with getResourceName, which throws
        // Resources.NotFoundException if that id has no resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
