// Stand-in for the letter drawable library's TextDrawable (com.amulyakhare:textdrawable): not
// served by any registry; only the members this app calls.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round shape in one colour with a short text centred on it.
 */
public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    private TextDrawable(Builder builder, String text, int color) {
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

    public static Builder builder() {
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

        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder toUpperCase() {
            upperCase = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        /** A round drawable with the text on the colour. */
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
