/*
 * Wraps a text in a SpannableStringBuilder and marks every case-insensitive occurrence of each
 * keyword, either drawn bold and underlined through SearchStyleSpan or coloured red. Keywords are
 * escaped before being compiled as patterns.
 */
package com.mideno.print.tools;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHighLight {

    public TextHighLight() {
    }

    /**
     * Matches keep their colour but get a SearchStyleSpan. A null keyword array or null element
     * throws NullPointerException.
     */
    public static SpannableStringBuilder matcherContentBlack(String content, String[] keyword) {
        // The copy lets the escaping below rewrite entries without changing the caller's array.
        String[] keywords = new String[keyword.length];
        System.arraycopy(keyword, 0, keywords, 0, keyword.length);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        // Every regex sign in a keyword is escaped, so each keyword is matched as typed.
        for (int index = 0; index < keywords.length; ++index) {
            // escape the regex signs so they match literally
            if (!keywords[index].matches("[^\\\\^$.|?*+()\\[\\]{}]*")) {
                // Reached only when the keyword holds at least one sign; each sign gets a
                // backslash, so "a.b" becomes a\.b and the dot no longer matches any character.
                char[] chars = keywords[index].toCharArray();
                String escaped = "";

                for (int i = 0; i < chars.length; ++i) {
                    if ("\\^$.|?*+()[]{}".indexOf(chars[i]) < 0) {
                        escaped = escaped + String.valueOf(chars[i]);
                    } else {
                        escaped = escaped + "\\" + String.valueOf(chars[i]);
                    }
                }

                keywords[index] = escaped;
            }

            // (?i) makes matching case-insensitive. Matching runs on the original content, so
            // spans from later keywords overlap earlier ones rather than replacing them.
            String pattern = "(?i)" + keywords[index];
            Matcher matcher = Pattern.compile(pattern).matcher(content);
            while (matcher.find()) {

                // A fresh span object is needed per match, since setting an already attached span
                // again moves it instead of adding a second range.
                TextHighLight.SearchStyleSpan span = new TextHighLight.SearchStyleSpan(1);
                builder.setSpan(span, matcher.start(), matcher.end(), 17);

            }
        }

        return builder;
    }

    /**
     * Same search and escaping as matcherContentBlack, but each match gets a red foreground colour
     * instead of bold and underline.
     */
    public static SpannableStringBuilder matcherSearchContent(String content, String[] keyword) {
        String[] keywords = new String[keyword.length];
        System.arraycopy(keyword, 0, keywords, 0, keyword.length);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        for (int index = 0; index < keywords.length; ++index) {
            // escape the regex signs so they match literally
            if (!keywords[index].matches("[^\\\\^$.|?*+()\\[\\]{}]*")) {
                char[] chars = keywords[index].toCharArray();
                String escaped = "";

                for (int i = 0; i < chars.length; ++i) {
                    if ("\\^$.|?*+()[]{}".indexOf(chars[i]) < 0) {
                        escaped = escaped + String.valueOf(chars[i]);
                    } else {
                        escaped = escaped + "\\" + String.valueOf(chars[i]);
                    }
                }

                keywords[index] = escaped;
            }

            String pattern = "(?i)" + keywords[index];
            Matcher matcher = Pattern.compile(pattern).matcher(content);
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff5656"));
                builder.setSpan(colorSpan, matcher.start(), matcher.end(), 17);
            }
        }

        return builder;
    }



    @SuppressLint("ParcelCreator")
    public static class SearchStyleSpan extends StyleSpan {
        public SearchStyleSpan(int style) {
            super(style);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setFakeBoldText(true);
            // setFlags adds 8 (underline) to the paint's existing flags before the
            // superclass applies bold.
            paint.setFlags(paint.getFlags() | 8);
            super.updateDrawState(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setFakeBoldText(true);
            super.updateMeasureState(paint);
        }
    }
}
