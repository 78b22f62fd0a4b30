/*
 * Stand-in for the TextDrawable letter-avatar library that the list adapters call, which no
 * registry serves: a round drawable in one colour with a short text in its centre.
 * builder() starts a builder: beginConfig() begins its settings, textColor, useFont, fontSize (in
 * px), toUpperCase() and bold() set them, endConfig() ends them, and buildRound(text, colour)
 * builds the drawable.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int fontSize;

    private TextDrawable(Builder builder, String text, int color) {
        this.text = builder.upperCase ? text.toUpperCase() : text;
        this.fontSize = builder.fontSize;
        shapePaint.setColor(color);
        textPaint.setColor(builder.textColor);
        // Bold picks a bold typeface here, where the library sets fake bold text on the paint.
        textPaint.setTypeface(builder.bold ? Typeface.create(builder.typeface, Typeface.BOLD) : builder.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // This draws a circle of the shorter side and sizes text from the height, whereas the
        // library fills the bounds with an oval and uses a set font size as given, falling back to
        // half the shorter side.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, shapePaint);
        // A size that does not fit is scaled to half the height.
        textPaint.setTextSize(fontSize > 0 && fontSize < bounds.height() ? fontSize : bounds.height() / 2f);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        int textColor = Color.WHITE;
        Typeface typeface = Typeface.DEFAULT;
        int fontSize = -1;
        boolean upperCase;
        boolean bold;

        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder useFont(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder fontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder toUpperCase() {
            upperCase = true;
            return this;
        }

        public Builder bold() {
            bold = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
