/*
 * Looks up the views of a ScrollView-rooted layout by id and holds them in a plain object, without
 * ViewDataBinding. inflate and inflateAttached inflate the layout and pass its root to bind. bind
 * requires all seven child views and throws if any is absent. Callers reach the root through
 * getRootView and the children through the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

public final class ScrollLayoutBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView firstTitle;

    @NonNull
    public final TextView secondTitle;

    @NonNull
    public final TextView thirdTitle;

    /**
     * Private, so instances come only from bind after every view has been found. No field is ever
     * null.
     */
    private ScrollLayoutBinding(@NonNull ScrollView rootView,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout,
            @NonNull TextView firstTitle,
            @NonNull TextView secondTitle,
            @NonNull TextView thirdTitle) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
    }

    @NonNull
    public ScrollView getRootView() {
        return rootView;
    }

    @NonNull
    public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root is inflated without layout params from a
        // parent.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ScrollLayoutBinding inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
        // than the parent; the parent only supplies layout params. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(2131558582, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the first view
        // that was not found. Example: if both buttons and the first layout are found but the
        // lookup for the second layout returns null, id keeps that layout's id and the exception
        // names it.
        missingId: {
            id = 2131361977;
            Button firstButton = ViewFinder.findChildViewById(rootView, 2131361977);
            if (firstButton == null) {
                break missingId;
            }
            id = 2131362010;
            Button secondButton = ViewFinder.findChildViewById(rootView, 2131362010);
            if (secondButton == null) {
                break missingId;
            }
            id = 2131362756;
            LinearLayout firstLayout = ViewFinder.findChildViewById(rootView, 2131362756);
            if (firstLayout == null) {
                break missingId;
            }
            id = 2131362776;
            LinearLayout secondLayout = ViewFinder.findChildViewById(rootView, 2131362776);
            if (secondLayout == null) {
                break missingId;
            }
            id = 2131363919;
            TextView firstTitle = ViewFinder.findChildViewById(rootView, 2131363919);
            if (firstTitle == null) {
                break missingId;
            }
            id = 2131363922;
            TextView secondTitle = ViewFinder.findChildViewById(rootView, 2131363922);
            if (secondTitle == null) {
                break missingId;
            }
            id = 2131363923;
            TextView thirdTitle = ViewFinder.findChildViewById(rootView, 2131363923);
            if (thirdTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ScrollView.
            return new ScrollLayoutBinding((ScrollView) rootView, firstButton, secondButton,
                    firstLayout, secondLayout, firstTitle, secondTitle, thirdTitle);
        }
        // getResourceName turns the id into its resource name for the message. Lookups stop at the
        // first missing view, so only that one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
