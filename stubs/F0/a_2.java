/*
 * Stand-in for the letter-avatar drawable library that the list adapters call as F0.a_2, which no
 * registry serves: a round drawable in one colour with a short text in its centre.
 * a() starts a builder: d() begins its settings, g(textColor), h(typeface), f(fontSize in px),
 * e() upper-cases the text, c() makes it bold, a() ends the settings, and b(text, colour) builds
 * the drawable.
 */
package F0;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class a_2 extends Drawable {

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int fontSize;

    private a_2(Builder builder, String text, int color) {
        this.text = builder.upperCase ? text.toUpperCase() : text;
        this.fontSize = builder.fontSize;
        shapePaint.setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.bold ? Typeface.create(builder.typeface, Typeface.BOLD) : builder.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder a() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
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

        public Builder d() {
            return this;
        }

        public Builder g(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder h(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder f(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder e() {
            upperCase = true;
            return this;
        }

        public Builder c() {
            bold = true;
            return this;
        }

        public Builder a() {
            return this;
        }

        public a_2 b(String text, int color) {
            return new a_2(this, text, color);
        }
    }
}
