/*
 * Tests TextHighLight's search colouring: matcherSearchContent must put a ForegroundColorSpan of
 * #ff5656 on every occurrence of each search word, ignoring case and taking signs such as +, [ and
 * . literally. matcherContentBlack must find "[b" as typed. Results are read back from the spans
 * on the returned SpannableStringBuilder.
 */
package com.mideno.print.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextHighLightTest {

    @Test
    public void searchWordsAreColouredWhereverTheyStandWhateverTheirCase() {
        SpannableStringBuilder text = TextHighLight.matcherSearchContent("Label (A) and label", new String[]{"label", "(A)"});

        // Only the span starts are collected, and every span's colour is checked along the way.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        int[] starts = new int[spans.length];
        for (int i = 0; i < spans.length; i++) {
            starts[i] = text.getSpanStart(spans[i]);
            assertEquals(Color.parseColor("#ff5656"), spans[i].getForegroundColor());
        }
        java.util.Arrays.sort(starts);
        // In "Label (A) and label", "Label" starts at 0, "(A)" at 6 and "label" at 14; the starts
        // are sorted first because getSpans does not promise an order.
        assertArrayEquals(new int[]{0, 6, 14}, starts);
    }

    @Test
    public void searchWordsWithOtherSignsAreFoundAsTyped() {
        SpannableStringBuilder text = TextHighLight.matcherSearchContent("C++ [1].txt", new String[]{"c++", "[1]."});
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        // Joining the two span texts gives "C++[1].", so "c++" matched "C++" regardless of case
        // and "[1]." matched literally at index 4 rather than as a pattern.
        assertEquals("C++[1].", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString()
                + text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])));
        // Spans of any type over the four characters of "a [b" are counted, and exactly one is
        // expected.
        assertEquals(1, TextHighLight.matcherContentBlack("a [b", new String[]{"[b"}).getSpans(0, 4, Object.class).length);
    }
}
