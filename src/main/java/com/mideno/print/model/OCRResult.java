/*
 * Holds a recognition answer as a list of Words, each wrapping the text of one line.
 */
package com.mideno.print.model;

import java.util.List;

/**
 * The general text recognition answer, {"words_result":[{"words":"<line>"}, ...]}: one entry per
 * recognised line.
 */
public class OCRResult {
    /**
     * Has no empty default, unlike the other lists here, so it stays null when it is not filled
     * in.
     */
    List<Words> words_result;

    public List<Words> getWords_result() {
        return words_result;
    }

    public void setWords_result(List<Words> words_result) {
        this.words_result = words_result;
    }

    public static class Words {
        String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
