/*
 * View binding for a row layout whose LinearLayout root holds a button, an icon, a Lottie
 * animation view, an inner layout and three texts. inflate creates the view tree and optionally
 * attaches it, and bind resolves the seven children in a fixed order. The private constructor is
 * reached only when all seven were found, so every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import views.ViewFinder;

public final class ButtonRowBinding
{
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    private ButtonRowBinding(@NonNull final LinearLayout rootLayout, @NonNull final Button actionButton,
                             @NonNull final ImageView iconImage, @NonNull final LottieAnimationView animationView,
                             @NonNull final LinearLayout contentLayout, @NonNull final TextView titleText,
                             @NonNull final TextView subtitleText, @NonNull final TextView captionText)
    {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    /**
     * Returns the LinearLayout that was given to bind.
     */
    @NonNull
    public LinearLayout getRoot()
    {
        return rootLayout;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating with attach set to false keeps the returned view as this layout's root;
        // attachToParent set to true needs a non-null parent for the addView call.
        View root = inflater.inflate(2131558565, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run top to bottom and stop at the first null, whose id is the one reported; the root
     * is cast to LinearLayout without a check.
     */
    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView)
    {
        // Leaves the block with the id of the first required view that is missing
        int id;
        missingId:
        {
            id = 2131361958;
            Button actionButton = ViewFinder.findViewById(rootView, id);
            if (actionButton == null)
            {
                break missingId;
            }

            id = 2131362635;
            ImageView iconImage = ViewFinder.findViewById(rootView, id);
            if (iconImage == null)
            {
                break missingId;
            }

            id = 2131362717;
            LottieAnimationView animationView = ViewFinder.findViewById(
                    rootView, id);
            if (animationView == null)
            {
                break missingId;
            }

            id = 2131362776;
            LinearLayout contentLayout = ViewFinder.findViewById(rootView, id);
            if (contentLayout == null)
            {
                break missingId;
            }

            // The three TextView lookups come last, so a missing text is reported only when every
            // view before it was found.
            id = 2131363919;
            TextView titleText = ViewFinder.findViewById(rootView, id);
            if (titleText == null)
            {
                break missingId;
            }

            id = 2131363922;
            TextView subtitleText = ViewFinder.findViewById(rootView, id);
            if (subtitleText == null)
            {
                break missingId;
            }

            id = 2131363923;
            TextView captionText = ViewFinder.findViewById(rootView, id);
            if (captionText == null)
            {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the lookup order.
            return new ButtonRowBinding((LinearLayout) rootView, actionButton, iconImage,
                    animationView, contentLayout, titleText, subtitleText, captionText);
        }
        // Example: if only the subtitle text is absent, the five lookups before it succeed, id
        // still holds the subtitle's id when the break runs, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
