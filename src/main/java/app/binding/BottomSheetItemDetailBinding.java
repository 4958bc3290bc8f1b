/*
 * Plain view binding for a bottom-sheet layout with twenty-two required child views under a
 * RelativeLayout root, without a data-binding base class. The inflate overloads inflate the layout
 * resource without attaching it, optionally add the result to the parent, and then hand the root
 * to bind. bind looks up each child by id in a fixed order, and the private constructor only
 * stores what bind found, so every public field is non-null once an instance exists. A missing
 * child stops the lookup and becomes an exception that names the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

public final class BottomSheetItemDetailBinding
{
    /**
     * Kept private and exposed through getRoot; bind fills it by casting the view it was given.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final View headerView;

    @NonNull
    public final View footerView;

    @NonNull
    public final View badgeView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final RelativeLayout firstPanel;

    @NonNull
    public final RelativeLayout secondPanel;

    @NonNull
    public final RelativeLayout thirdPanel;

    @NonNull
    public final RelativeLayout fourthPanel;

    @NonNull
    public final RelativeLayout fifthPanel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView statusText;

    /**
     * Only reached from bind after all twenty-two lookups have succeeded, so no argument here is
     * null.
     */
    private BottomSheetItemDetailBinding(@NonNull final RelativeLayout root, @NonNull final View headerView,
                               @NonNull final View footerView, @NonNull final View badgeView,
                               @NonNull final View dividerView, @NonNull final View overlayView,
                               @NonNull final ImageView iconImage, @NonNull final LinearLayout contentLayout,
                               @NonNull final LinearLayout actionLayout, @NonNull final RelativeLayout firstPanel,
                               @NonNull final RelativeLayout secondPanel, @NonNull final RelativeLayout thirdPanel,
                               @NonNull final RelativeLayout fourthPanel, @NonNull final RelativeLayout fifthPanel,
                               @NonNull final TextView titleText, @NonNull final TextView subtitleText,
                               @NonNull final TextView detailText, @NonNull final TextView captionText,
                               @NonNull final TextView valueText, @NonNull final TextView labelText,
                               @NonNull final TextView noteText, @NonNull final TextView hintText,
                               @NonNull final TextView statusText)
    {
        this.root = root;
        this.headerView = headerView;
        this.footerView = footerView;
        this.badgeView = badgeView;
        this.dividerView = dividerView;
        this.overlayView = overlayView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.statusText = statusText;
    }

    /**
     * Returns the same RelativeLayout that was passed to bind, already typed so callers need no
     * cast.
     */
    @NonNull
    public RelativeLayout getRoot()
    {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static BottomSheetItemDetailBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the parent must be non-null, because the inflated root is added
     * to it with addView.
     */
    @NonNull
    public static BottomSheetItemDetailBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Passing false keeps the return value as the layout's own root rather than the parent, so
        // bind gets the right view; the parent still supplies layout params, and attaching is done
        // by hand below.
        View root = inflater.inflate(2131558563, parent, false);
        if (attachToParent)
        {
            // The root is added after inflation, so it keeps the layout params that were generated
            // from parent.
            parent.addView(root);
        }
        // In both cases bind runs on the inflated root, never on the parent.
        return bind(root);
    }

    /**
     * rootView must be the RelativeLayout at the top of this layout, because it is cast without a
     * check at the end, after all lookups have passed.
     */
    @NonNull
    public static BottomSheetItemDetailBinding bind(@NonNull View rootView)
    {
        // Leaves the block with the id of the first required view that is missing
        int id;
        // Each step first writes the id it is about to look for into id, so when a break leaves
        // the block, id still names the view that was not found.
        missingId:
        {
            id = 2131362159;
            // A null result is treated as a missing view; the typed return of
            // ViewFinder.findViewById is assigned straight to the declared local.
            View headerView = ViewFinder.findViewById(rootView, id);
            if (headerView == null)
            {
                break missingId;
            }

            id = 2131362161;
            View footerView = ViewFinder.findViewById(rootView, id);
            if (footerView == null)
            {
                break missingId;
            }

            id = 2131362162;
            View badgeView = ViewFinder.findViewById(rootView, id);
            if (badgeView == null)
            {
                break missingId;
            }

            id = 2131362163;
            View dividerView = ViewFinder.findViewById(rootView, id);
            if (dividerView == null)
            {
                break missingId;
            }

            id = 2131362164;
            View overlayView = ViewFinder.findViewById(rootView, id);
            if (overlayView == null)
            {
                break missingId;
            }

            // From this lookup on, the locals are typed as ImageView, LinearLayout and
            // RelativeLayout, while the first five lookups are plain View.
            id = 2131362728;
            ImageView iconImage = ViewFinder.findViewById(rootView, id);
            if (iconImage == null)
            {
                break missingId;
            }

            id = 2131362991;
            LinearLayout contentLayout = ViewFinder.findViewById(rootView, id);
            if (contentLayout == null)
            {
                break missingId;
            }

            id = 2131363009;
            LinearLayout actionLayout = ViewFinder.findViewById(rootView, id);
            if (actionLayout == null)
            {
                break missingId;
            }

            id = 2131363480;
            RelativeLayout firstPanel = ViewFinder.findViewById(rootView, id);
            if (firstPanel == null)
            {
                break missingId;
            }

            id = 2131363546;
            RelativeLayout secondPanel = ViewFinder.findViewById(rootView, id);
            if (secondPanel == null)
            {
                break missingId;
            }

            id = 2131363547;
            RelativeLayout thirdPanel = ViewFinder.findViewById(rootView, id);
            if (thirdPanel == null)
            {
                break missingId;
            }

            id = 2131363550;
            RelativeLayout fourthPanel = ViewFinder.findViewById(rootView, id);
            if (fourthPanel == null)
            {
                break missingId;
            }

            id = 2131363585;
            RelativeLayout fifthPanel = ViewFinder.findViewById(rootView, id);
            if (fifthPanel == null)
            {
                break missingId;
            }

            // The nine TextView lookups end the chain, and their order decides which id is
            // reported when several of them are missing.
            id = 2131363923;
            TextView titleText = ViewFinder.findViewById(rootView, id);
            if (titleText == null)
            {
                break missingId;
            }

            id = 2131364346;
            TextView subtitleText = ViewFinder.findViewById(rootView, id);
            if (subtitleText == null)
            {
                break missingId;
            }

            id = 2131364398;
            TextView detailText = ViewFinder.findViewById(rootView, id);
            if (detailText == null)
            {
                break missingId;
            }

            id = 2131364016;
            TextView captionText = ViewFinder.findViewById(rootView, id);
            if (captionText == null)
            {
                break missingId;
            }

            id = 2131364418;
            TextView valueText = ViewFinder.findViewById(rootView, id);
            if (valueText == null)
            {
                break missingId;
            }

            id = 2131364456;
            TextView labelText = ViewFinder.findViewById(rootView, id);
            if (labelText == null)
            {
                break missingId;
            }

            id = 2131364495;
            TextView noteText = ViewFinder.findViewById(rootView, id);
            if (noteText == null)
            {
                break missingId;
            }

            id = 2131364500;
            TextView hintText = ViewFinder.findViewById(rootView, id);
            if (hintText == null)
            {
                break missingId;
            }

            id = 2131364578;
            TextView statusText = ViewFinder.findViewById(rootView, id);
            if (statusText == null)
            {
                break missingId;
            }

            // Reached only when every lookup succeeded; the argument order must match the
            // constructor's parameter order, which is also the field order.
            return new BottomSheetItemDetailBinding((RelativeLayout) rootView, headerView, footerView,
                    badgeView, dividerView, overlayView, iconImage, contentLayout, actionLayout,
                    firstPanel, secondPanel, thirdPanel, fourthPanel, fifthPanel, titleText,
                    subtitleText, detailText, captionText, valueText, labelText, noteText, hintText,
                    statusText);
        }
        // getResourceName turns the saved numeric id into a resource name for the message. For
        // example, if both the header view and the icon are absent, the first break happens at the
        // header lookup, so only its id is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that does not match this binding fails here at bind time, not later when a
        // field is accessed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
