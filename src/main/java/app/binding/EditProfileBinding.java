/*
 * Stores a screen's views, plus its toolbar as a nested binding, in public final fields that the
 * protected constructor sets once after ViewDataBinding receives the component, root and local
 * field count.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base for a screen whose toolbar is a nested AppleDiagnosticsToolbarBindingBase, with Lottie and Guideline views
 * alongside the plain views.
 */
public abstract class EditProfileBinding extends ViewDataBinding {

    /**
     * A nested binding rather than a view: its own fields give the toolbar's buttons and texts, so
     * callers go through it for those.
     */
    @NonNull
        public final AppleDiagnosticsToolbarBindingBase toolbarBinding;
    @NonNull
        public final Button actionButton;
    /**
     * Guidelines only mark positions for ConstraintLayout constraints and are not drawn.
     */
    @NonNull
        public final Guideline startGuideline;
    @NonNull
        public final Guideline endGuideline;
    @NonNull
        public final LottieAnimationView loadingAnimation;
    @NonNull
        public final RelativeLayout headerContainer;
    @NonNull
        public final RelativeLayout contentContainer;
    @NonNull
        public final RecyclerView itemList;
    @NonNull
        public final TextView titleText;
    @NonNull
        public final TextView subtitleText;
    @NonNull
        public final TextView emptyText;
    @NonNull
        public final TextView footerText;
    /**
     * Like-typed parameters are adjacent, two Guidelines, two RelativeLayouts and four TextViews,
     * so swapping a pair compiles but puts views in the wrong fields. Each argument is stored as
     * given, with no null check.
     */
    protected EditProfileBinding(Object bindingComponent, View root, int localFieldCount
        , AppleDiagnosticsToolbarBindingBase toolbarBinding
        , Button actionButton
        , Guideline startGuideline
        , Guideline endGuideline
        , LottieAnimationView loadingAnimation
        , RelativeLayout headerContainer
        , RelativeLayout contentContainer
        , RecyclerView itemList
        , TextView titleText
        , TextView subtitleText
        , TextView emptyText
        , TextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.actionButton = actionButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.loadingAnimation = loadingAnimation;
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.footerText = footerText;
    }
}
