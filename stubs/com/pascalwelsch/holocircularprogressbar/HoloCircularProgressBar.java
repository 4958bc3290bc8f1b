// Stand-in for HoloCircularProgressBar (com.pascalwelsch.holocircularprogressbar), which the registry
// does not serve. It shows its progress (0 to 1) as an arc over a grey ring, with a tick at the marker.
package com.pascalwelsch.holocircularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HoloCircularProgressBar extends View {
    private float progress;
    private float markerProgress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public HoloCircularProgressBar(Context context) {
        super(context);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMarkerProgress(float markerProgress) {
        this.markerProgress = markerProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = 6f * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke;
        if (radius <= 0f) return;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawArc(oval, -90f, 360f * Math.max(0f, Math.min(1f, progress)), false, paint);
        // The marker is a short tick across the ring at its share of the circle.
        double angle = Math.toRadians(360f * markerProgress - 90f);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(cx + cos * (radius - stroke), cy + sin * (radius - stroke),
                cx + cos * (radius + stroke), cy + sin * (radius + stroke), paint);
    }
}
