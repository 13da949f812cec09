package ua.com.soltetec.driver.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the list tags HtmlParser renames (&lt;unordered&gt;, &lt;ordered&gt;, &lt;listitem&gt;):
 * each item starts on its own line and gets a bullet, or its number in an ordered list, drawn in
 * the margin by a TextIndentSpan. An item's span also covers the lists nested in it, so margins
 * add up one step per level and each marker is drawn one step left of its text.
 */
public final class ListTagHandler implements Html.TagHandler {
    private static final int INDENT = 40;

    // Item counter of each open list, innermost first; -1 marks an unordered list.
    private final Deque<int[]> lists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("unordered") || tag.equalsIgnoreCase("ordered")) {
            if (opening) {
                lists.push(new int[]{tag.equalsIgnoreCase("ordered") ? 0 : -1});
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            ensureLineBreak(output);
        } else if (tag.equalsIgnoreCase("listitem")) {
            if (opening) {
                ensureLineBreak(output);
                output.setSpan(new ItemStart(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
            } else {
                ensureLineBreak(output);
                ItemStart start = lastItemStart(output);
                if (start == null) return;
                int from = output.getSpanStart(start);
                output.removeSpan(start);
                int[] list = lists.peek();
                String marker;
                if (list != null && list[0] >= 0) {
                    list[0]++;
                    marker = list[0] + ".";
                } else {
                    marker = "\u2022";
                }
                int depth = Math.max(lists.size(), 1);
                if (from < output.length()) {
                    output.setSpan(new TextIndentSpan(INDENT, depth - 1, marker), from, output.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    private static void ensureLineBreak(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    private static ItemStart lastItemStart(Editable output) {
        ItemStart[] marks = output.getSpans(0, output.length(), ItemStart.class);
        return marks.length == 0 ? null : marks[marks.length - 1];
    }

    private static final class ItemStart {
    }
}
