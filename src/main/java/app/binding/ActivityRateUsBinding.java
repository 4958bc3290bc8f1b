/*
 * Wraps an inflated layout and holds typed references to its root and sixteen child views, so
 * callers reach them through fields instead of repeated lookups. Callers get an instance from
 * inflate, inflateAttached or bind. Both inflate methods end in bind, which looks up each view by
 * its ID and hands them all to the private constructor. If any lookup comes back null, bind throws
 * instead of returning, so a binding it returns has every field set. The fields are final and are
 * set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
/**
 * Holds the views of the inflated layout, looked up by ID.
 */
@SuppressWarnings("unused")
public final class ActivityRateUsBinding {

    /**
     * The top view of the inflated layout, reached only through getRoot; bind fills it by casting
     * the view it was given to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView textHeader;
    @NonNull
    public final TextView textOptionsHeader;
    @NonNull
    public final TextView textBrandName;
    @NonNull
    public final LinearLayout layoutContent;

    /**
     * Private, so instances come only from bind, which reaches this call only after every view it
     * passes has been checked for null.
     */
    private ActivityRateUsBinding(@NonNull final RelativeLayout rootView,
        @NonNull final Button button, @NonNull final EditText editText,
        @NonNull final LinearLayout container, @NonNull final RatingBar ratingBar,
        @NonNull final RelativeLayout contentLayout, @NonNull final RecyclerView recyclerView,
        @NonNull final ScrollView scrollView, @NonNull final TextView titleText,
        @NonNull final TextView subtitleText, @NonNull final TextView valueText,
        @NonNull final TextView statusText, @NonNull final TextView footerText,
        @NonNull final TextView textHeader, @NonNull final TextView textOptionsHeader,
        @NonNull final TextView textBrandName, @NonNull final LinearLayout layoutContent) {
        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.container = container;
        this.ratingBar = ratingBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.textHeader = textHeader;
        this.textOptionsHeader = textOptionsHeader;
        this.textBrandName = textBrandName;
        this.layoutContent = layoutContent;
    }

    /**
     * Returns the view that was given to bind, already cast to RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the XML root's layout parameters are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static ActivityRateUsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ActivityRateUsBinding inflateAttached(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Always inflates with attach set to false and then adds the view by hand when asked. The
        // parent is still passed so the root's layout parameters are built for that parent's type.
        // parent must be non-null whenever attachToParent is true, or addView is called on null.
        final View root = inflater.inflate(R.layout.activity_rate_us, parent, false);
        if (attachToParent) parent.addView(root);
        // Binding runs after the optional addView, so a missing view throws while the root is
        // already attached to the parent.
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order and stops at the first null one, recording its
     * ID. It builds the binding only when all sixteen are found. rootView must be a
     * RelativeLayout, since it is cast to one for the constructor.
     */
    @NonNull
    public static ActivityRateUsBinding bind(@NonNull final View rootView) {
        // Holds the resource ID of the first missing view. Each else branch sets it once before
        // control falls through to the throw.
        final int id;
        final Button button;
        // Lookups nest, so a later view is searched for only once every earlier one was found.
        // Example: if footer_text and text_brand_name are both absent, footer_text is reported,
        // because its check fails first and the last four lookups never run.
        button = (Button) ViewFinder.findRequiredView(rootView, R.id.button);
        if (button != null) {
            final EditText editText;
            editText = (EditText) ViewFinder.findRequiredView(rootView, R.id.edit_text);
            if (editText != null) {
                final LinearLayout container;
                container = (LinearLayout) ViewFinder.findRequiredView(rootView, R.id.container);
                if (container != null) {
                    final RatingBar ratingBar;
                    ratingBar = (RatingBar) ViewFinder.findRequiredView(rootView, R.id.rating_bar);
                    if (ratingBar != null) {
                        final RelativeLayout contentLayout;
                        contentLayout = (RelativeLayout) ViewFinder.findRequiredView(rootView, R.id.content_layout);
                        if (contentLayout != null) {
                            final RecyclerView recyclerView;
                            recyclerView = (RecyclerView) ViewFinder.findRequiredView(rootView, R.id.recycler_view);
                            if (recyclerView != null) {
                                final ScrollView scrollView;
                                scrollView = (ScrollView) ViewFinder.findRequiredView(rootView, R.id.scroll_view);
                                if (scrollView != null) {
                                    final TextView titleText;
                                    titleText = (TextView) ViewFinder.findRequiredView(rootView, R.id.title_text);
                                    if (titleText != null) {
                                        final TextView subtitleText;
                                        subtitleText = (TextView) ViewFinder.findRequiredView(rootView, R.id.subtitle_text);
                                        if (subtitleText != null) {
                                            final TextView valueText;
                                            valueText = (TextView) ViewFinder.findRequiredView(rootView, R.id.value_text);
                                            if (valueText != null) {
                                                final TextView statusText;
                                                statusText = (TextView) ViewFinder.findRequiredView(rootView, R.id.status_text);
                                                if (statusText != null) {
                                                    final TextView footerText;
                                                    footerText = (TextView) ViewFinder.findRequiredView(rootView, R.id.footer_text);
                                                    if (footerText != null) {
                                                        // Unlike the nested lookups above, these four are
                                                        // all fetched before any is checked. The checks
                                                        // below still run in this order, so the first null
                                                        // among them is the one reported.
                                                        final TextView textHeader = ViewFinder.findRequiredView(rootView, R.id.text_header);
                                                        final TextView textOptionsHeader = ViewFinder.findRequiredView(rootView, R.id.text_options_header);
                                                        final TextView textBrandName = ViewFinder.findRequiredView(rootView, R.id.text_brand_name);
                                                        final LinearLayout layoutContent = ViewFinder.findRequiredView(rootView, R.id.layout_content);
                                                        if (textHeader == null) {
                                                            id = R.id.text_header;
                                                        } else if (textOptionsHeader == null) {
                                                            id = R.id.text_options_header;
                                                        } else if (textBrandName == null) {
                                                            id = R.id.text_brand_name;
                                                        } else if (layoutContent == null) {
                                                            id = R.id.layout_content;
                                                        } else {
                                                            // The only return path, reached only when all
                                                            // sixteen lookups returned non-null.
                                                            return new ActivityRateUsBinding((RelativeLayout) rootView, button, editText, container, ratingBar, contentLayout, recyclerView, scrollView, titleText, subtitleText, valueText, statusText, footerText, textHeader, textOptionsHeader, textBrandName, layoutContent);
                                                        }
                                                    } else {
                                                        id = R.id.footer_text;
                                                    }
                                                } else {
                                                    id = R.id.status_text;
                                                }
                                            } else {
                                                id = R.id.value_text;
                                            }
                                        } else {
                                            id = R.id.subtitle_text;
                                        }
                                    } else {
                                        id = R.id.title_text;
                                    }
                                } else {
                                    id = R.id.scroll_view;
                                }
                            } else {
                                id = R.id.recycler_view;
                            }
                        } else {
                            id = R.id.content_layout;
                        }
                    } else {
                        id = R.id.rating_bar;
                    }
                } else {
                    id = R.id.container;
                }
            } else {
                id = R.id.edit_text;
            }
        } else {
            id = R.id.button;
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the missing view rather than showing a bare number.
        final String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the name appended. inflate and inflateAttached do
        // not catch it, so it reaches their callers unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
