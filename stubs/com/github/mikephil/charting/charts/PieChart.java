// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting), which the registry does not serve.
// It draws its data plainly: one slice per entry in the data set's colours, the hole, and each entry's
// formatted value (inside the slice, or outside at the end of a value line) with its label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private PieData data;
    private final Legend legend = new Legend();
    private Description description = new Description();
    private boolean usePercentValues;
    private boolean drawHoleEnabled = true;
    private boolean rotationEnabled = true;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private float extraTopOffset;
    private float extraBottomOffset;
    private float extraLeftOffset;
    private float extraRightOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieData getData() { return data; }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    public void setUsePercentValues(boolean usePercentValues) { this.usePercentValues = usePercentValues; }

    public void setDrawHoleEnabled(boolean enabled) { this.drawHoleEnabled = enabled; }

    public boolean isRotationEnabled() { return rotationEnabled; }

    public void setRotationEnabled(boolean enabled) { this.rotationEnabled = enabled; }

    public float getHoleRadius() { return holeRadius; }

    /** Percent of the pie's radius. */
    public void setHoleRadius(float percent) { this.holeRadius = percent; }

    public float getRotationAngle() { return rotationAngle; }

    public void setRotationAngle(float angle) { this.rotationAngle = angle; }

    public void setEntryLabelColor(int color) { this.entryLabelColor = color; }

    public void setEntryLabelTextSize(float size) { this.entryLabelTextSize = size; }

    public float getExtraTopOffset() { return extraTopOffset; }

    public void setExtraTopOffset(float offset) { this.extraTopOffset = offset; }

    public float getExtraBottomOffset() { return extraBottomOffset; }

    public void setExtraBottomOffset(float offset) { this.extraBottomOffset = offset; }

    public float getExtraLeftOffset() { return extraLeftOffset; }

    public void setExtraLeftOffset(float offset) { this.extraLeftOffset = offset; }

    public float getExtraRightOffset() { return extraRightOffset; }

    public void setExtraRightOffset(float offset) { this.extraRightOffset = offset; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) total += entry.getValue();
        if (total <= 0f) return;

        // Sizes are in dp, as the chart library takes them.
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + extraLeftOffset * density;
        float top = getPaddingTop() + extraTopOffset * density;
        float right = getWidth() - getPaddingRight() - extraRightOffset * density;
        float bottom = getHeight() - getPaddingBottom() - extraBottomOffset * density;
        float valueSize = set.getValueTextSize() * density;
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        // Values written outside the slices need room around the pie.
        float radius = Math.min(right - left, bottom - top) / 2f - (outside ? valueSize * 3f : 0f);
        if (radius <= 0f) return;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        float hole = drawHoleEnabled ? radius * holeRadius / 100f : 0f;
        if (hole > 0f) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, paint);
        }

        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getValue() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            angle += sweep;

            float shown = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            String value = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
            String label = entry.getLabel();
            boolean labelOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            float ring = (radius + hole) / 2f;

            paint.setTypeface(set.getValueTypeface());
            if (outside) {
                float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float bend = radius * (1f + set.getValueLinePart1Length());
                float x1 = cx + cos * bend;
                float y1 = cy + sin * bend;
                float x2 = x1 + Math.signum(cos) * radius * set.getValueLinePart2Length();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(set.getValueLineWidth() * density);
                paint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : Color.BLACK);
                canvas.drawLine(cx + cos * start, cy + sin * start, x1, y1, paint);
                canvas.drawLine(x1, y1, x2, y1, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getValueTextColor(i));
                paint.setTextSize(valueSize);
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                String text = labelOutside && label != null ? value + " " + label : value;
                canvas.drawText(text, x2, y1 + valueSize / 3f, paint);
            } else {
                paint.setColor(set.getValueTextColor(i));
                paint.setTextSize(valueSize);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(value, cx + cos * ring, cy + sin * ring, paint);
            }
            if (label != null && !(outside && labelOutside)) {
                paint.setTypeface(null);
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize * density);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, cx + cos * ring, cy + sin * ring + entryLabelTextSize * density, paint);
            }
        }
    }
}
