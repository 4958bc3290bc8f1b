/*
 * Binds a single-text list item whose root is a LinearLayout, without the data-binding runtime.
 * The inflate methods inflate the layout and pass the root to bind. bind looks up the title view
 * and wraps both views in a binding that exposes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

public final class LinearTextItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    private LinearTextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    /**
     * Throws NullPointerException naming the missing id when the title view is not found, because
     * the lookup's null result is treated as missing. The view passed in must itself be a
     * LinearLayout.
     */
    public static LinearTextItemBinding bind(View view) {
        View textView = ViewFinder.find(view, R.id.titleText);
        if (textView == null) {
            // Resolves the id to its resource name so the message shows a readable id instead of
            // an integer.
            String resourceName = view.getResources().getResourceName(R.id.titleText);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Both casts assume the layout's types. A root other than a LinearLayout throws
        // ClassCastException.
        return new LinearTextItemBinding((LinearLayout) view, (TextView) textView);
    }

    @NonNull
    public static LinearTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static LinearTextItemBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, with parent only supplying layout parameters.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.linear_text_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
