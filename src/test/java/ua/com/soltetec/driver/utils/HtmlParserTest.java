/*
 * Checks that HtmlParser's toSpanned turns lists into lines marked with TextIndentSpan. Every list
 * item, ordered or not, gets its own line and one span. A nested item is covered by both its own
 * span and its parent's span. A null input gives empty text.
 */
package ua.com.soltetec.driver.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HtmlParserTest {

    @Test
    public void listItemsGetOwnLinesAndMarkers() {
        Spanned text = HtmlParser.instance.toSpanned("<p>Rules:</p><ol><li>First</li><li>Second</li></ol><ul><li>Dot</li></ul>");
        String plain = text.toString();
        assertEquals(true, plain.contains("First\nSecond\n"));

        TextIndentSpan[] spans = text.getSpans(0, text.length(), TextIndentSpan.class);
        // One span for each of the three li elements.
        assertEquals(3, spans.length);
        assertEquals("First\n", plain.substring(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])));
        // The first span covers its item's text and newline, and gives a leading margin of 40 on
        // the first line.
        assertEquals(40, spans[0].getLeadingMargin(true));
    }

    @Test
    public void nestedItemIsCoveredByItsParent() {
        Spanned text = HtmlParser.instance.toSpanned("<ul><li>Outer<ul><li>Inner</li></ul></li></ul>");
        TextIndentSpan[] spans = text.getSpans(0, text.length(), TextIndentSpan.class);
        assertEquals(2, spans.length);
        int inner = text.toString().indexOf("Inner");
        // The inner item's first character lies inside two spans, the outer item's and its own.
        assertEquals(2, text.getSpans(inner, inner + 1, TextIndentSpan.class).length);
    }

    @Test
    public void nullGivesEmptyText() {
        assertEquals("", HtmlParser.instance.toSpanned(null).toString());
    }
}
