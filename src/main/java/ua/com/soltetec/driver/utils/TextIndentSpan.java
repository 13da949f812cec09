/*
 * Indents every line of the spanned text by indent pixels and paints a string at indent times
 * scale, on the baseline of the line where the span starts.
 */
package ua.com.soltetec.driver.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Leading margin span that draws the given string (e.g. a bullet) in the margin of its first line
 */
public final class TextIndentSpan implements LeadingMarginSpan {
    private final int indent;
    private final int scale;
    private final String text;

    public TextIndentSpan(int indent, int scale, String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        this.indent = indent;
        this.scale = scale;
        this.text = string;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The same indent is returned for the first and later lines, so wrapped lines stay
        // aligned.
        return this.indent;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout l) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(l, "l");
        // This runs for every line of the span, and only the line starting at the span start gets
        // the text. The cast requires the span to be attached to Spanned text.
        if (((Spanned) text).getSpanStart(this) == start) {
            // The x and dir arguments are ignored: indent 20 with scale 2 draws at x 40 from the
            // canvas origin.
            int xOffset = this.indent * this.scale;
            c.drawText(this.text, (float) xOffset, (float) baseline, p);
        }
    }
}
