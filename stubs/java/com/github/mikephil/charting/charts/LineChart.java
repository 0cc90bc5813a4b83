// Stand-in for MPAndroidChart's LineChart: not served by any registry; only the members this app calls.
// A plain View that keeps its data and draws each line with its x labels and the description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final Description description = new Description();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(0, 121, 107));
        linePaint.setStrokeWidth(4f);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(24f);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float labelHeight = textPaint.getTextSize() * 1.5f;
        // The description is written at the top left here; the library draws it in the bottom
        // right corner by default.
        canvas.drawText(description.getText(), 8f, textPaint.getTextSize(), textPaint);
        // With no data, the library writes its no-data text instead; this stub draws only the
        // description.
        if (data == null) {
            return;
        }
        for (LineDataSet dataSet : data.getDataSets()) {
            List<Entry> entries = dataSet.getValues();
            if (entries.isEmpty()) {
                continue;
            }
            // Each line here is scaled from 0 to its own largest x and y; the library fits all
            // lines on shared axes ranged over the data.
            float maxX = 0f;
            float maxY = 0f;
            for (Entry entry : entries) {
                maxX = Math.max(maxX, entry.getX());
                maxY = Math.max(maxY, entry.getY());
            }
            float plotTop = labelHeight;
            float plotBottom = height - labelHeight;
            float previousX = 0f;
            float previousY = 0f;
            float labelsEnd = 0f;
            for (int index = 0; index < entries.size(); index++) {
                Entry entry = entries.get(index);
                float x = maxX == 0f ? width / 2 : 16f + (width - 32f) * entry.getX() / maxX;
                float y = maxY == 0f ? plotBottom : plotBottom - (plotBottom - plotTop) * entry.getY() / maxY;
                if (index > 0) {
                    canvas.drawLine(previousX, previousY, x, y, linePaint);
                }
                canvas.drawCircle(x, y, 6f, linePaint);
                // A label is centred under its point, kept inside the view, and left out where it
                // would overlap the one drawn before it.
                String label = xAxis.getFormattedLabel(entry.getX());
                float labelWidth = textPaint.measureText(label);
                float labelStart = Math.max(0f, Math.min(x - labelWidth / 2, width - labelWidth));
                if (labelStart >= labelsEnd) {
                    canvas.drawText(label, labelStart, height - 8f, textPaint);
                    labelsEnd = labelStart + labelWidth + 8f;
                }
                previousX = x;
                previousY = y;
            }
        }
    }
}
