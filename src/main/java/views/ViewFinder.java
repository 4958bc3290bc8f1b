package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up the views of an inflated layout for the binding classes.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View rootView, int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static <T extends View> T findViewById(View rootView, int id) {
        return find(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return find(rootView, id);
    }

    /** The view with the id among the root's children and their descendants, not the root itself. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return (T) found;
        }
        return null;
    }

    /** Like find, but a layout without the view is an error. */
    public static <T extends View> T findRequiredView(View rootView, int id) {
        T view = find(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
