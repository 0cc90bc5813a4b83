// Stand-in for the letter drawable library's TextDrawable (minified as com.a.a.a): not served by
// any registry; only the members this app calls, under the names its callers use.
package com.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round shape in one colour with a short text centred on it.
 */
public class a_2 extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    private a_2(Builder builder, String text, int color) {
        super(new OvalShape());
        getPaint().setColor(color);
        // No size of its own (a ShapeDrawable's is 0x0, which an ImageView draws as nothing): it
        // fills the bounds it is given.
        setIntrinsicWidth(-1);
        setIntrinsicHeight(-1);
        this.text = builder.upperCase ? text.toUpperCase() : text;
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** builder() */
    public static Builder a() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    /** Configures the text, then builds the drawable. */
    public static class Builder {
        private int textColor = 0xFFFFFFFF;
        private Typeface font = Typeface.DEFAULT;
        private boolean upperCase;

        /** beginConfig() */
        public Builder b() {
            return this;
        }

        /** textColor(int) */
        public Builder a(int color) {
            textColor = color;
            return this;
        }

        /** useFont(Typeface) */
        public Builder a(Typeface font) {
            this.font = font;
            return this;
        }

        /** toUpperCase() */
        public Builder a() {
            upperCase = true;
            return this;
        }

        /** endConfig() */
        public Builder c() {
            return this;
        }

        /** buildRound(String, int) */
        public a_2 a(String text, int color) {
            return new a_2(this, text, color);
        }
    }
}
