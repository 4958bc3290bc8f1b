/*
 * Extends the Material bottom sheet behavior and changes only touch handling, where a
 * NullPointerException thrown by the base class is caught instead of propagating.
 */
package com.alrelio.threesixty.common.bottomSheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    @SuppressWarnings("unused")
    public BottomSheetBehavior() { super(); }

    /**
     * CoordinatorLayout calls the (Context, AttributeSet) constructor when a layout names this
     * class as a behavior; the no-argument one is for creating it in code.
     */
    @SuppressWarnings("unused")
    public BottomSheetBehavior(Context context, AttributeSet attrs) { super(context, attrs); }

    // A NullPointerException from the base behavior is treated as "event not handled".
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        try { return super.onTouchEvent(parent, child, event); }
        catch (NullPointerException e) { return false; }
    }
}
