/*
 * A freehand drawing surface. Touch events build a Path, and each finished stroke is painted into
 * an off-screen bitmap through canvas. onDraw shows that bitmap under the stroke still in
 * progress. The bitmap is created in onSizeChanged or supplied through setImage, and getImage
 * returns that same bitmap object. The public drawn flag records that a touch arrived since the
 * last clear.
 */
package com.alrelio.threesixty.common.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawingView extends View {
    private Path path;
    private Paint paint;
    private Canvas canvas;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;
    /**
     * Set by every touch event and reset only by clear. Because it is public, callers can also
     * write it directly.
     */
    public boolean drawn = false;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        setFocusable(true);
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    private void startStroke(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    /**
     * Movement threshold in pixels. A move shorter than this on both axes is ignored.
     */
    private static final float TOUCH_TOLERANCE = 4.0f;
    private void extendStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The curve uses the last accepted point as control and ends at the midpoint to the
            // new point, which smooths corners. For example, last (10,10) and new (16,12) give dx
            // 6, which passes the tolerance, so the curve ends at (13,11). Small moves do not
            // update lastX/lastY, so they add up until one exceeds the tolerance.
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    private void finishStroke() {
        // The stroke ends at the last accepted point, not the up position. It is then painted into
        // the bitmap and reset so onDraw stops drawing it separately.
        path.lineTo(lastX, lastY);
        // canvas is created here only when neither onSizeChanged nor setImage has set it, and it
        // is bound to the current bitmap.
        if (canvas == null) {
            canvas = new Canvas();
            canvas.setBitmap(bitmap);
        }
        canvas.drawPath(path, paint);
        path.reset();
    }

    public void clear() {
        // Paints the whole bitmap white through canvas, so canvas must already have been set by
        // onSizeChanged, setImage or a finished stroke.
        canvas.drawColor(Color.WHITE);
        path.reset();
        drawn = false;
        invalidate();
    }

    public boolean isDrawn() { return drawn; }

    public Bitmap getImage() { return bitmap; }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws white first, then the stored strokes from the bitmap, then the stroke in progress
        // on top.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        int currentWidth = (bitmap != null) ? bitmap.getWidth() : 0;
        int currentHeight = (bitmap != null) ? bitmap.getHeight() : 0;

        // The bitmap only grows: each side becomes the larger of old and new, and the old content
        // is copied to the top-left corner. For example, a 100x200 bitmap resized to 150x150
        // becomes 150x200. A view that shrinks keeps its bitmap unchanged.
        if (currentWidth < w || currentHeight < h) {
            int newWidth = (currentWidth >= w) ? currentWidth : w;
            int newHeight = (currentHeight >= h) ? currentHeight : h;
            Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas();
            newCanvas.setBitmap(newBitmap);
            newCanvas.drawColor(Color.WHITE);
            if (bitmap != null) {
                newCanvas.drawBitmap(bitmap, 0, 0, null);
            }
            bitmap = newBitmap;
            canvas = newCanvas;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(eventX, eventY);
                break;
            case MotionEvent.ACTION_MOVE:
                extendStroke(eventX, eventY);
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                break;
        }
        invalidate(); // Request a redraw
        // Set for every action, including those the switch ignores, so a touch that only starts a
        // stroke also counts as drawn.
        drawn = true;
        return true;
    }

    /**
     * Replaces the bitmap and rebinds canvas to it, so later strokes go to the new bitmap. An
     * immutable bitmap is replaced by a mutable copy.
     */
    public void setImage(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        this.bitmap = bitmap;
        canvas = new Canvas();
        canvas.setBitmap(bitmap);
        invalidate();
    }
}
