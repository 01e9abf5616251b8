/*
 * Checks that the explanation page colours exactly the intended phrase in each of its two text
 * views.
 */
package com.elredor.ballgame;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.elredor.ballgame.view.sonview.my.ExplainidActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExplainTest {

    @After
    public void tearDown() {
        Harness.closeAll();
    }

    /**
     * Takes the first foreground-colour span, asserts its ARGB colour, and returns the characters
     * between the span's start and end, so a span that is off by one character fails the
     * comparison.
     */
    private static String highlighted(TextView view) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFF58B968, span.getForegroundColor());
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void highlightsCoverTheIntendedWords() {
        ExplainidActivity page = Harness.start(ExplainidActivity.class, null).get();
        assertEquals("100%无打扰，0误删", highlighted(page.findViewById(R.id.text1)));
        assertEquals("特别注意：", highlighted(page.findViewById(R.id.text2)));
    }
}
