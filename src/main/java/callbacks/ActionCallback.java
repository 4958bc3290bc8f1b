package callbacks;

import android.view.View;

/**
 * Told of an action on a row or form field: the view acted on (may be null) and its item.
 */
public interface ActionCallback {
    void onAction(View view, Object item);
}
