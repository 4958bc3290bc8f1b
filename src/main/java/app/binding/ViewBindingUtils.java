package app.binding;

import android.view.View;

/**
 * The view lookups the view binding classes of this package call as ViewBindingUtils.ViewFinder;
 * they hand on to views.ViewFinder.
 */
public final class ViewBindingUtils {

    private ViewBindingUtils() {
    }

    public static final class ViewFinder {

        private ViewFinder() {
        }

        public static <T extends View> T find(View rootView, int id) {
            return views.ViewFinder.find(rootView, id);
        }

        public static <T extends View> T findChildViewById(View rootView, int id) {
            return views.ViewFinder.findChildViewById(rootView, id);
        }
    }
}
