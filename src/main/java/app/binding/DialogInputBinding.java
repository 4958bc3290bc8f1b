/*
 * Holds the views of a dialog layout with a LinearLayout root, one public final field each.
 * inflate builds the view tree from a layout resource and always passes it to bind. bind looks up
 * each child by ID in a fixed order and either builds the binding or throws, naming the first view
 * it could not find. Callers then read the fields directly, and getRoot returns the root to show
 * or attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DialogInputBinding {
    public final Button positiveButton;
    public final Button negativeButton;
    public final CheckBox checkBox;
    public final EditText inputField;
    public final LinearLayout contentLayout;
    public final LinearLayout buttonLayout;
    public final RelativeLayout headerLayout;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView footerText;

    /**
     * Private and exposed through getRoot. bind fills it by casting the view it was given, not by
     * an ID lookup.
     */
    private final LinearLayout rootLayout;

    private DialogInputBinding(
        LinearLayout rootLayout,
        Button positiveButton,
        Button negativeButton,
        CheckBox checkBox,
        EditText inputField,
        LinearLayout contentLayout,
        LinearLayout buttonLayout,
        RelativeLayout headerLayout,
        TextView titleText,
        TextView messageText,
        TextView footerText
    ) {
        this.rootLayout = rootLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.checkBox = checkBox;
        this.inputField = inputField;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup runs only when the previous one succeeded, so the first null result stops the
     * chain and control falls through to the throw below.
     */
    public static DialogInputBinding bind(View rootView) {
        // id is reassigned before every lookup, so after a failure it still holds the ID that was
        // not found. For example, if the checkbox lookup returns null, id holds the third constant
        // and the message names that resource.
        int id = 2131361977;
        Button positiveButton = ViewBindingUtils.ViewFinder.find(rootView, id);
        if (positiveButton != null) {
            id = 2131362010;
            Button negativeButton = ViewBindingUtils.ViewFinder.find(rootView, id);
            if (negativeButton != null) {
                id = 2131362067;
                CheckBox checkBox = ViewBindingUtils.ViewFinder.find(rootView, id);
                if (checkBox != null) {
                    id = 2131362216;
                    EditText inputField = ViewBindingUtils.ViewFinder.find(rootView, id);
                    if (inputField != null) {
                        id = 2131362756;
                        LinearLayout contentLayout = ViewBindingUtils.ViewFinder.find(rootView, id);
                        if (contentLayout != null) {
                            id = 2131362906;
                            LinearLayout buttonLayout = ViewBindingUtils.ViewFinder.find(rootView, id);
                            if (buttonLayout != null) {
                                id = 2131363394;
                                RelativeLayout headerLayout = ViewBindingUtils.ViewFinder.find(rootView, id);
                                if (headerLayout != null) {
                                    id = 2131363934;
                                    TextView titleText = ViewBindingUtils.ViewFinder.find(rootView, id);
                                    if (titleText != null) {
                                        id = 2131363973;
                                        TextView messageText = ViewBindingUtils.ViewFinder.find(rootView, id);
                                        if (messageText != null) {
                                            id = 2131364256;
                                            TextView footerText = ViewBindingUtils.ViewFinder.find(rootView, id);
                                            if (footerText != null) {
                                                // The root itself is cast here. A root that is not a
                                                // LinearLayout throws ClassCastException even when
                                                // every child was found.
                                                return new DialogInputBinding(
                                                    (LinearLayout) rootView,
                                                    positiveButton,
                                                    negativeButton,
                                                    checkBox,
                                                    inputField,
                                                    contentLayout,
                                                    buttonLayout,
                                                    headerLayout,
                                                    titleText,
                                                    messageText,
                                                    footerText
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message. It throws
        // Resources.NotFoundException if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never gets a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogInputBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no container to build the root's layout params from,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static DialogInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Always inflates unattached, so a non-null parent is used only to create layout params.
        // When attachToRoot is true the view is added to parent here, so parent must then be
        // non-null or addView throws.
        View rootView = inflater.inflate(2131558583, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
