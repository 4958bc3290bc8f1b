/*
 * Finds twenty child views of a LinearLayout-rooted layout by id and holds them in public final
 * fields. inflate builds the view tree and hands it to bind. bind looks up each id in a fixed
 * order and builds the instance only when every view is found; otherwise it throws an exception
 * naming the first id that was missing. The constructor is private, so bind is the only path that
 * creates an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

public final class DialogFormScreenBinding {
    /**
     * Kept private and exposed through getRoot; it is the view passed to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final CheckBox checkBox;
    public final EditText inputField;
    public final ImageView imageView;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final LinearLayout thirdContainer;
    public final LinearLayout fourthContainer;
    public final ProgressBar progressBar;
    public final RelativeLayout topPanel;
    public final RelativeLayout bottomPanel;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView captionText;
    public final TextView footerText;

    private DialogFormScreenBinding(LinearLayout rootView, Button primaryButton,
            Button secondaryButton, CheckBox checkBox, EditText inputField,
            ImageView imageView, LinearLayout firstContainer,
            LinearLayout secondContainer, LinearLayout thirdContainer,
            LinearLayout fourthContainer, ProgressBar progressBar,
            RelativeLayout topPanel, RelativeLayout bottomPanel,
            RecyclerView recyclerView, NestedScrollView scrollView,
            TextView titleText, TextView subtitleText, TextView labelText,
            TextView valueText, TextView captionText,
            TextView footerText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.checkBox = checkBox;
        this.inputField = inputField;
        this.imageView = imageView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.progressBar = progressBar;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    /**
     * Returns the exact view that was passed to bind.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    public static DialogFormScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFormScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, even when attachToParent is true. Passing the parent still
        // lets the inflater give the root layout params suited to that parent.
        View root = inflater.inflate(2131558586, parent, false);
        if (attachToParent) {
            // parent must be non-null here; with attachToParent true and a null parent, this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws only after the root has already been
        // added to the parent.
        return bind(root);
    }

    /**
     * Reports an absent required view as a NullPointerException, not a checked exception. A root
     * that is not a LinearLayout fails the cast at the end with ClassCastException, but only after
     * every lookup has succeeded.
     */
    public static DialogFormScreenBinding bind(View rootView) {
        // on the first missing view, leave the block and report its id below
        int id;
        missingId: {
            id = 2131361946;
            // A null result ends the search, so the lookup order decides which view gets reported
            // when several are absent.
            Button primaryButton = ViewFinder.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131361976;
            Button secondaryButton = ViewFinder.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131362075;
            CheckBox checkBox = ViewFinder.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = 2131362273;
            EditText inputField = ViewFinder.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = 2131362612;
            ImageView imageView = ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362756;
            LinearLayout firstContainer = ViewFinder.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = 2131362776;
            LinearLayout secondContainer = ViewFinder.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = 2131362783;
            LinearLayout thirdContainer = ViewFinder.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }

            id = 2131363044;
            LinearLayout fourthContainer = ViewFinder.findChildViewById(rootView, id);
            if (fourthContainer == null) {
                break missingId;
            }

            id = 2131363224;
            ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131363580;
            RelativeLayout topPanel = ViewFinder.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = 2131363582;
            RelativeLayout bottomPanel = ViewFinder.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = 2131363664;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363723;
            NestedScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) {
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

            id = 2131364348;
            TextView labelText = ViewFinder.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131364405;
            TextView valueText = ViewFinder.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131364476;
            TextView captionText = ViewFinder.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = 2131364569;
            TextView footerText = ViewFinder.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. Argument order must match the
            // private constructor, and swapping two same-typed views, such as the first and second
            // containers, would still compile while exchanging the fields.
            return new DialogFormScreenBinding((LinearLayout) rootView, primaryButton, secondaryButton,
                    checkBox, inputField, imageView, firstContainer, secondContainer, thirdContainer,
                    fourthContainer, progressBar, topPanel, bottomPanel, recyclerView, scrollView,
                    titleText, subtitleText, labelText, valueText, captionText, footerText);
        }
        // getResourceName turns the numeric id into its resource name for the message. For
        // example, if the CheckBox lookup returns null, id still holds that third id, and the
        // message names it rather than either button's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
