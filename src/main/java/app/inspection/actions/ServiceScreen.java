package app.inspection.actions;

import android.view.View;

/**
 * The request screen as the action rules see it.
 */
public final class ServiceScreen {

    private ServiceScreen() {
    }

    public interface ServiceView {
        String getString(int resId);

        /** Shows a notice above the actions. */
        void showMessage(String message);

        View findViewById(int viewId);

        /** Drops what an earlier status left on the screen. */
        void clearFlags();
    }
}
