/*
 * Holds sixty views of a layout as public final fields, so callers reach them straight from the
 * binding. Its constructor hands the component, root and local field count to ViewDataBinding,
 * then copies each view argument into the field of the same name. FragmentHomeBinding is the
 * subclass that fills it, casting slots of its mapBindings array in this constructor's parameter
 * order. No field is checked: one whose slot's id is missing from the inflated layout holds null.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh;

/**
 * Base data binding holding the dashboard layout's views.
 */
public abstract class FragmentHomeBindingBase extends ViewDataBinding {
    /**
     * This field and the next five take slots 19, 10, 13, 9, 14 and 12 of FragmentHomeBinding's
     * array.
     */
    public final CircularProgressIndicator loadingIndicator;
    public final EditText searchInput;
    public final ImageButton backButton;
    public final ImageButton filterButton;
    public final ImageButton sortButton;
    public final ImageButton refreshButton;
    /**
     * logoImage takes slot 2, iconImage takes slot 60 (the highest), and progressIndicator takes
     * slot 30.
     */
    public final ImageView logoImage;
    public final ImageView iconImage;
    public final CircularProgressIndicator progressIndicator;
    /**
     * The grids take slots 15 and 26, panelTop and panelBottom take 42 and 5, and progressBar
     * takes 58.
     */
    public final GridLayout gridPrimary;
    public final GridLayout gridSecondary;
    public final LinearLayout panelTop;
    public final LinearLayout panelBottom;
    public final ProgressBar progressBar;
    /**
     * Ordinal names do not follow slot order: rowFirst takes slot 55 while rowEleventh takes slot
     * 1. From here through rowSixth the slots are 55, 48, 11, 50, 54, 18, 47, 40, 43, 52, 37 and
     * 6.
     */
    public final RelativeLayout rowFirst;
    public final RequestActionView actionFirst;
    public final RelativeLayout rowSecond;
    public final RequestActionView actionSecond;
    public final RequestActionView actionThird;
    public final RelativeLayout rowThird;
    public final RequestActionView actionFourth;
    public final RequestActionView actionFifth;
    public final RequestActionView actionSixth;
    public final RelativeLayout rowFourth;
    public final RelativeLayout rowFifth;
    public final RelativeLayout rowSixth;
    /**
     * From rowSeventh through actionThirteenth the slots are 29, 39, 8, 45, 46, 51, 23, 41, 44,
     * 34, 1 and 49.
     */
    public final RelativeLayout rowSeventh;
    public final RequestActionView actionSeventh;
    public final RelativeLayout rowEighth;
    public final RequestActionView actionEighth;
    public final RequestActionView actionNinth;
    public final RequestActionView actionTenth;
    public final RelativeLayout rowNinth;
    public final RequestActionView actionEleventh;
    public final RequestActionView actionTwelfth;
    public final RelativeLayout rowTenth;
    public final RelativeLayout rowEleventh;
    public final RequestActionView actionThirteenth;
    /**
     * recyclerView takes slot 57, refreshIndicator 24, swipeRefresh 3, scrollView 4 and
     * secondaryIndicator 35.
     */
    public final RecyclerView recyclerView;
    public final CircularProgressIndicator refreshIndicator;
    public final VerticalSwipeRefresh swipeRefresh;
    public final ScrollView scrollView;
    public final CircularProgressIndicator secondaryIndicator;
    /**
     * The thirteen text fields from titleText to extraText take slots 56, 17, 20, 53, 38, 7, 28,
     * 31, 59, 22, 25, 33 and 36, in declaration order.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView captionText;
    public final TextView footerText;
    public final TextView hintText;
    public final TextView detailText;
    public final TextView noteText;
    public final TextView statusText;
    public final TextView summaryText;
    public final TextView amountText;
    public final TextView extraText;
    /**
     * The four dividers are plain View fields from slots 16, 27, 21 and 32; any view type in the
     * layout passes the cast to View.
     */
    public final View dividerTop;
    public final View dividerMiddle;
    public final View dividerBottom;
    public final View dividerEnd;

    /**
     * Constructor.
     *
     * @param component       Binding component.
     * @param root            Root view.
     * @param localFieldCount Number of local fields.
     */
    protected FragmentHomeBindingBase(Object component, View root, int localFieldCount,
                                     CircularProgressIndicator loadingIndicator,
                                     EditText searchInput,
                                     ImageButton backButton,
                                     ImageButton filterButton,
                                     ImageButton sortButton,
                                     ImageButton refreshButton,
                                     ImageView logoImage,
                                     ImageView iconImage,
                                     CircularProgressIndicator progressIndicator,
                                     GridLayout gridPrimary,
                                     GridLayout gridSecondary,
                                     LinearLayout panelTop,
                                     LinearLayout panelBottom,
                                     ProgressBar progressBar,
                                     RelativeLayout rowFirst,
                                     RequestActionView actionFirst,
                                     RelativeLayout rowSecond,
                                     RequestActionView actionSecond,
                                     RequestActionView actionThird,
                                     RelativeLayout rowThird,
                                     RequestActionView actionFourth,
                                     RequestActionView actionFifth,
                                     RequestActionView actionSixth,
                                     RelativeLayout rowFourth,
                                     RelativeLayout rowFifth,
                                     RelativeLayout rowSixth,
                                     RelativeLayout rowSeventh,
                                     RequestActionView actionSeventh,
                                     RelativeLayout rowEighth,
                                     RequestActionView actionEighth,
                                     RequestActionView actionNinth,
                                     RequestActionView actionTenth,
                                     RelativeLayout rowNinth,
                                     RequestActionView actionEleventh,
                                     RequestActionView actionTwelfth,
                                     RelativeLayout rowTenth,
                                     RelativeLayout rowEleventh,
                                     RequestActionView actionThirteenth,
                                     RecyclerView recyclerView,
                                     CircularProgressIndicator refreshIndicator,
                                     VerticalSwipeRefresh swipeRefresh,
                                     ScrollView scrollView,
                                     CircularProgressIndicator secondaryIndicator,
                                     TextView titleText,
                                     TextView subtitleText,
                                     TextView valueText,
                                     TextView labelText,
                                     TextView captionText,
                                     TextView footerText,
                                     TextView hintText,
                                     TextView detailText,
                                     TextView noteText,
                                     TextView statusText,
                                     TextView summaryText,
                                     TextView amountText,
                                     TextView extraText,
                                     View dividerTop,
                                     View dividerMiddle,
                                     View dividerBottom,
                                     View dividerEnd) {
        // The superclass records the component, root and local field count (0 from
        // FragmentHomeBinding) before any view field is set.
        super(component, root, localFieldCount);

        // Parameter order is the contract the subclass's positional casts follow. Swapping two
        // parameters of different types breaks the build, but swapping two of the same type
        // compiles and silently exchanges the views.
        this.loadingIndicator = loadingIndicator;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.filterButton = filterButton;
        this.sortButton = sortButton;
        this.refreshButton = refreshButton;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.progressIndicator = progressIndicator;
        this.gridPrimary = gridPrimary;
        this.gridSecondary = gridSecondary;
        this.panelTop = panelTop;
        this.panelBottom = panelBottom;
        this.progressBar = progressBar;
        this.rowFirst = rowFirst;
        this.actionFirst = actionFirst;
        this.rowSecond = rowSecond;
        this.actionSecond = actionSecond;
        this.actionThird = actionThird;
        this.rowThird = rowThird;
        this.actionFourth = actionFourth;
        this.actionFifth = actionFifth;
        this.actionSixth = actionSixth;
        this.rowFourth = rowFourth;
        this.rowFifth = rowFifth;
        this.rowSixth = rowSixth;
        this.rowSeventh = rowSeventh;
        this.actionSeventh = actionSeventh;
        this.rowEighth = rowEighth;
        this.actionEighth = actionEighth;
        this.actionNinth = actionNinth;
        this.actionTenth = actionTenth;
        this.rowNinth = rowNinth;
        this.actionEleventh = actionEleventh;
        this.actionTwelfth = actionTwelfth;
        this.rowTenth = rowTenth;
        this.rowEleventh = rowEleventh;
        this.actionThirteenth = actionThirteenth;
        this.recyclerView = recyclerView;
        this.refreshIndicator = refreshIndicator;
        this.swipeRefresh = swipeRefresh;
        this.scrollView = scrollView;
        this.secondaryIndicator = secondaryIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.summaryText = summaryText;
        this.amountText = amountText;
        this.extraText = extraText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.dividerEnd = dividerEnd;
    }
}
