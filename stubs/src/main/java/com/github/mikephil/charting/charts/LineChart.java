// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry here
// serves: a plain view that draws its data sets as filled curves scaled to its axes, with the labels
// inside the chart and the description, as the ping test sets it up. It takes no touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    /**
     * This legend is only held so that callers can change it, and it is never drawn, unlike
     * MPAndroidChart, which draws an enabled legend under the chart.
     */
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private float extraLeft, extraTop, extraRight, extraBottom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gestures: the stand-in takes no touch, so these change nothing. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    /** Extra space around the drawing area, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = Utils.convertDpToPixel(left);
        extraTop = Utils.convertDpToPixel(top);
        extraRight = Utils.convertDpToPixel(right);
        extraBottom = Utils.convertDpToPixel(bottom);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    /** Takes the data and fits the axes to it where no limit was set by hand. */
    public void setData(LineData data) {
        this.data = data;
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(Utils.convertDpToPixel(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + extraLeft, getPaddingTop() + extraTop,
                getWidth() - getPaddingRight() - extraRight, getHeight() - getPaddingBottom() - extraBottom);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, area, set);
        }
        drawXLabels(canvas, area);
        // Only the left axis gets labels, and the right axis is fitted but never drawn, unlike
        // MPAndroidChart, which also draws the labels of an enabled right axis.
        drawYLabels(canvas, area, axisLeft);
        drawDescription(canvas);
    }

    private float toX(RectF area, float x) {
        return area.left + (x - xAxis.mAxisMinimum) / xAxis.mAxisRange * area.width();
    }

    private float toY(RectF area, float y) {
        return area.bottom - (y - axisLeft.mAxisMinimum) / axisLeft.mAxisRange * area.height();
    }

    private void drawDataSet(Canvas canvas, RectF area, LineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) {
            return;
        }
        Path line = new Path();
        float prevX = toX(area, values.get(0).getX());
        float prevY = toY(area, values.get(0).getY());
        line.moveTo(prevX, prevY);
        for (int i = 1; i < values.size(); i++) {
            float x = toX(area, values.get(i).getX());
            float y = toY(area, values.get(i).getY());
            float midX = (prevX + x) / 2f;
            line.cubicTo(midX, prevY, midX, y, x, y);
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(prevX, area.bottom);
            fill.lineTo(toX(area, values.get(0).getX()), area.bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            set.getFillDrawable().setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
            set.getFillDrawable().draw(canvas);
            canvas.restore();
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        linePaint.setColor(set.getColor());
        canvas.drawPath(line, linePaint);
    }

    private void drawXLabels(Canvas canvas, RectF area) {
        if (!xAxis.isEnabled()) {
            return;
        }
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(xAxis.getTextSize());
        float y = area.bottom - xAxis.getYOffset();
        float[] labels = xAxis.getLabelValues();
        for (int i = 0; i < labels.length; i++) {
            Paint.Align align = Paint.Align.CENTER;
            if (xAxis.isAvoidFirstLastClippingEnabled() && i == 0) {
                align = Paint.Align.LEFT;
            } else if (xAxis.isAvoidFirstLastClippingEnabled() && i == labels.length - 1) {
                align = Paint.Align.RIGHT;
            }
            textPaint.setTextAlign(align);
            canvas.drawText(xAxis.getFormattedLabel(labels[i]), toX(area, labels[i]), y, textPaint);
        }
    }

    private void drawYLabels(Canvas canvas, RectF area, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(axis.getTextSize());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = area.left + axis.getXOffset();
        float[] labels = axis.getLabelValues();
        int count = axis.isDrawTopYLabelEntryEnabled() ? labels.length : labels.length - 1;
        for (int i = 0; i < count; i++) {
            float y = area.bottom - (labels[i] - axis.mAxisMinimum) / axis.mAxisRange * area.height();
            canvas.drawText(axis.getFormattedLabel(labels[i]), x, y - axis.getYOffset() / 2f, textPaint);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(description.getTextSize());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - description.getXOffset(),
                    getHeight() - getPaddingBottom() - description.getYOffset(), textPaint);
        }
    }
}
