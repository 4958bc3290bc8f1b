/*
 * A SwipeRefreshLayout that stops intercepting a gesture once its total horizontal travel exceeds
 * its vertical travel, so horizontally scrolling children keep those touches.
 */
package com.alrelio.threesixty.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefresh extends SwipeRefreshLayout {
    public VerticalSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                // Travel is summed as absolute distance per move since the down event. For
                // example, moves of (5,2) then (3,4) give 8 against 6, so that move is left to the
                // children. Each move is checked again, and equal totals fall through to the base
                // class.
                totalDx += Math.abs(currentX - lastX);
                totalDy += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                if (totalDx > totalDy) return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
