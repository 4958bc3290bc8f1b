/*
 * Routes touches that land outside a dialog's content view to the dialog itself, and turns a
 * release outside the content into ACTION_OUTSIDE.
 */
package dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    private final Dialog dialog;
    /**
     * The frame's left and top offsets are kept to place the content view in the touched view's
     * coordinates.
     */
    private final int left;
    private final int top;
    private final int touchSlop;

    public OutsideTouchListener(final Dialog dialog, final Rect frame) {
        this.dialog = dialog;
        this.left = frame.left;
        this.top = frame.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The content bounds are rebuilt from the current layout on every touch, and touches
        // inside return false so normal handling continues.
        final View content = v.findViewById(android.R.id.content);
        final int l = left + content.getLeft();
        final int r = l + content.getWidth();
        final int t = top + content.getTop();
        final int b = t + content.getHeight();
        final RectF localFrame = new RectF(l, t, r, b);
        if (localFrame.contains(event.getX(), event.getY())) return false;

        // Touches outside the content go to the dialog; ACTION_UP is reported as ACTION_OUTSIDE.
        MotionEvent e = MotionEvent.obtain(event);
        // The event is copied with obtain, so changing the action does not alter the caller's
        // event.
        if (event.getAction() == MotionEvent.ACTION_UP) e.setAction(MotionEvent.ACTION_OUTSIDE);

        v.performClick();
        return dialog.onTouchEvent(e);
    }
}
