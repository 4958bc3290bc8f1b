/*
 * Looks up fourteen views under a RelativeLayout root, without data binding, and exposes them as
 * final fields. The inflate overloads inflate the row layout and then call bind, which finds each
 * view in a fixed order. bind stops at the first view that is missing and throws with that view's
 * resource name, so a returned binding always has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelio.threesixty.R;

import views.ViewFinder;

public final class ItemRowBinding {
    /**
     * Private; callers reach the root only through getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Each public view field is final and non-null once bind returns.
     */
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final RelativeLayout firstContainer;
    public final RelativeLayout secondContainer;
    public final RelativeLayout thirdContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView statusText;
    public final TextView detailText;

    private ItemRowBinding(RelativeLayout rootView, ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, ImageView fourthImage, LinearLayout firstLayout,
            LinearLayout secondLayout, RelativeLayout firstContainer,
            RelativeLayout secondContainer, RelativeLayout thirdContainer, TextView titleText,
            TextView subtitleText, TextView valueText, TextView statusText, TextView detailText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.detailText = detailText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attachToParent false, so the parent is never used; the root gets
     * no layout params from a parent.
     */
    public static ItemRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached, so the parent only supplies layout params. Attaching is done
        // explicitly below, which keeps the return a fresh root that bind can walk.
        View root = inflater.inflate(R.layout.item_row, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any null result from ViewFinder.find counts as a missing view. The cast of rootView to
     * RelativeLayout happens only after all fourteen lookups succeed, so a root of another type
     * passes every lookup and then throws ClassCastException.
     */
    public static ItemRowBinding bind(View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Leaving the block by break skips the constructor call and falls through to the error
        // path, with id still holding the view that failed.
        missingId: {
            // The lookup order sets which ID is reported: if both firstImage and detailText are
            // missing, only firstImage is named.
            id = R.id.firstImage;
            ImageView firstImage = ViewFinder.find(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.secondImage;
            ImageView secondImage = ViewFinder.find(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.thirdImage;
            ImageView thirdImage = ViewFinder.find(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.fourthImage;
            ImageView fourthImage = ViewFinder.find(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = R.id.firstLayout;
            LinearLayout firstLayout = ViewFinder.find(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.secondLayout;
            LinearLayout secondLayout = ViewFinder.find(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.firstContainer;
            RelativeLayout firstContainer = ViewFinder.find(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.secondContainer;
            RelativeLayout secondContainer = ViewFinder.find(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = R.id.thirdContainer;
            RelativeLayout thirdContainer = ViewFinder.find(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewFinder.find(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewFinder.find(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewFinder.find(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewFinder.find(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = ViewFinder.find(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned a view.
            return new ItemRowBinding((RelativeLayout) rootView, firstImage, secondImage,
                    thirdImage, fourthImage, firstLayout, secondLayout, firstContainer,
                    secondContainer, thirdContainer, titleText, subtitleText, valueText, statusText,
                    detailText);
        }
        // getResourceName turns the ID into its package:type/name string; it throws
        // Resources.NotFoundException if the ID is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null, so callers never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
