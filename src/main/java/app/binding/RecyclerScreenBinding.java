/*
 * Looks up four child views of a RelativeLayout-rooted layout by id and holds them, plus the root,
 * in public final fields. inflate builds the tree and calls bind, which stops at the first missing
 * view and throws with its resource name. The private constructor is reached only when every
 * lookup succeeds.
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

public final class RecyclerScreenBinding {
    private final RelativeLayout rootView;
    public final Button actionButton;
    public final LinearLayout headerContainer;
    public final RelativeLayout contentPanel;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;

    private RecyclerScreenBinding(RelativeLayout rootView, Button actionButton,
            LinearLayout headerContainer, RelativeLayout contentPanel,
            RecyclerView recyclerView, TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.headerContainer = headerContainer;
        this.contentPanel = contentPanel;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attaching, though a given parent still shapes the root's
        // layout params. A null parent with attachToParent true makes addView throw
        // NullPointerException.
        View root = inflater.inflate(2131558585, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerScreenBinding bind(View rootView) {
        // on the first missing view, leave the block and report its id below
        int id;
        missingId: {
            id = 2131361976;
            Button actionButton = ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362948;
            LinearLayout headerContainer = ViewFinder.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            // Not looked up: the root itself serves as contentPanel, so it is never reported
            // missing. A root that is not a RelativeLayout throws ClassCastException here, before
            // the later lookups run.
            RelativeLayout contentPanel = (RelativeLayout) rootView;

            id = 2131363664;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363922;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363923;
            TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // contentPanel is passed twice, so getRoot() and the contentPanel field return the
            // same view.
            return new RecyclerScreenBinding(contentPanel, actionButton, headerContainer,
                    contentPanel, recyclerView, titleText, subtitleText);
        }
        // id still holds the lookup that failed. For example, if the header lookup returns null,
        // the message names that second id, not the button's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
