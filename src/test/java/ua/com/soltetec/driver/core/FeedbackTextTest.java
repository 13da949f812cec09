/*
 * Turns feedback bit masks into option lists through the Kotlin companions of DriverFeedback and
 * PassengerFeedback. It checks the texts, their order and the colour spans that buildSpannedText
 * gives each option by its sign.
 */
package ua.com.soltetec.driver.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Feedback bit masks turn into option texts, each coloured as positive or negative. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackTextTest {

    @Test
    public void driverFeedbackFlagsGiveColouredTexts() {
        Context context = RuntimeEnvironment.getApplication();
        // Two distinct opaque colours, so each span can be traced back to the sign it was given.
        int positive = 0xFF00AA00;
        int negative = 0xFFAA0000;

        // 0x10001 sets bits 0 and 16, which yields exactly two options. The late option comes
        // first in the text.
        Spanned text = DriverFeedback.Companion.buildSpannedText(context,
                DriverFeedback.Companion.getByFlags(0x10001), positive, negative);

        // The three joining spaces collapse to one when the text is read as HTML.
        assertEquals("The driver was late Everything is fine", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // One span per option, so two options give two spans.
        assertEquals(2, spans.length);
        assertEquals(negative, spans[0].getForegroundColor());
        assertEquals(positive, spans[1].getForegroundColor());
    }

    @Test
    public void passengerFeedbackFlagsGiveTexts() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList(PassengerFeedback.GoodPassenger, PassengerFeedback.HadToWait),
                PassengerFeedback.Companion.getByFlags(1 | 1 << 4));
        assertEquals("Had to wait", PassengerFeedback.HadToWait.getText(context));
    }
}
