/*
 * Holds sixteen views as public final fields, set once by the protected constructor after
 * ViewDataBinding receives the component, root and local field count. EditProfileBinding keeps one
 * of these as its toolbar, so those views are reached through that nested object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;

public abstract class AppleDiagnosticsToolbarBindingBase extends ViewDataBinding {
    /**
     * These six carry no nullness annotation, unlike the ten below, and they arrive as the last
     * six constructor parameters.
     */
    public final Button backButton;
    public final ImageView headerLogo;
    public final ImageView actionIcon;
    public final Button homeButton;
    public final TextView progressText;
    public final LinearLayout toolbarLayout;

    @NonNull
        public final ImageView coverImage;
    @NonNull
        public final ImageView avatarImage;
    @NonNull
        public final LinearLayout infoRow;
    @NonNull
        public final LinearLayout actionRow;
    @NonNull
        public final RelativeLayout bodyContainer;
    @NonNull
        public final TextView titleText;
    @NonNull
        public final TextView subtitleText;
    @NonNull
        public final TextView dateText;
    @NonNull
        public final TextView countText;
    @NonNull
        public final TextView statusText;
    /**
     * Parameter order differs from field order: a subclass passes the ten annotated views first,
     * then the six others. Same-typed views sit side by side, such as two ImageViews and five
     * TextViews, so swapping two compiles and misplaces a view.
     */
    protected AppleDiagnosticsToolbarBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView coverImage
        , ImageView avatarImage
        , LinearLayout infoRow
        , LinearLayout actionRow
        , RelativeLayout bodyContainer
        , TextView titleText
        , TextView subtitleText
        , TextView dateText
        , TextView countText
        , TextView statusText
        , Button backButton, ImageView headerLogo, ImageView actionIcon, Button homeButton, TextView progressText, LinearLayout toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.infoRow = infoRow;
        this.actionRow = actionRow;
        this.bodyContainer = bodyContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
        this.backButton = backButton;
        this.headerLogo = headerLogo;
        this.actionIcon = actionIcon;
        this.homeButton = homeButton;
        this.progressText = progressText;
        this.toolbarLayout = toolbarLayout;
    }
}
