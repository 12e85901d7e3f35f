/*
 * Maps a photo count and a template index to a PuzzleLayout built from a rows-or-columns flag, an
 * array of cell counts and one weight per entry. Both inputs are clamped first, so any pair of
 * numbers yields a layout. In every branch, the cell counts add up to the clamped photo count.
 */
package com.mideno.print.views.picprint.puzzle;

import com.xiaopo.flying.puzzle.PuzzleLayout;

/**
 * The collage templates: five for each photo count from 2 to 7, in the order of the template icons
 * (icon_num_N_1 .. icon_num_N_5). One photo uses the 2-photo templates.
 */
public class PuzzleUtils {

    /**
     * type 1 is the straight (rectangular) kind, the only kind there is; themeId 0-4 picks the
     * template for pieceCount photos.
     */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceCount, int themeId) {
        // Clamps to 2..7: pieceCount 1 becomes 2, so one photo uses a 2-photo template, and 9
        // becomes 7.
        int count = Math.max(2, Math.min(7, pieceCount));
        // Out-of-range indexes go to the nearest template: -1 becomes 0 and 8 becomes 4, which the
        // default branches below handle.
        int theme = Math.max(0, Math.min(4, themeId));
        switch (count) {
            case 2:
                switch (theme) {
                    // Every branch pairs each cell-array entry with exactly one weight. For
                    // example, {1, 3} with weights 2, 1 holds 1 + 3 = 4 cells for count 4.
                    case 0: return columns(new int[]{1, 1}, 1, 1);
                    case 1: return rows(new int[]{1, 1}, 1, 1);
                    case 2: return columns(new int[]{1, 1}, 1, 2);
                    case 3: return rows(new int[]{1, 1}, 1, 2);
                    default: return rows(new int[]{1, 1}, 2, 1);
                }
            case 3:
                switch (theme) {
                    case 0: return columns(new int[]{1, 1, 1}, 1, 1, 1);
                    case 1: return rows(new int[]{1, 1, 1}, 1, 1, 1);
                    case 2: return columns(new int[]{1, 2}, 1, 1);
                    case 3: return rows(new int[]{1, 2}, 1, 1);
                    default: return rows(new int[]{2, 1}, 1, 1);
                }
            case 4:
                switch (theme) {
                    case 0: return rows(new int[]{2, 2}, 1, 1);
                    case 1: return rows(new int[]{1, 1, 1, 1}, 1, 1, 1, 1);
                    case 2: return columns(new int[]{1, 1, 1, 1}, 1, 1, 1, 1);
                    case 3: return rows(new int[]{1, 3}, 2, 1);
                    default: return columns(new int[]{1, 3}, 2, 1);
                }
            case 5:
                switch (theme) {
                    case 0: return rows(new int[]{2, 3}, 1, 1);
                    case 1: return rows(new int[]{3, 2}, 1, 1);
                    case 2: return columns(new int[]{2, 3}, 1, 1);
                    case 3: return rows(new int[]{1, 4}, 2, 1);
                    default: return rows(new int[]{2, 1, 2}, 1, 1, 1);
                }
            case 6:
                switch (theme) {
                    case 0: return rows(new int[]{2, 2, 2}, 1, 1, 1);
                    case 1: return rows(new int[]{3, 3}, 1, 1);
                    case 2: return columns(new int[]{3, 3}, 1, 1);
                    case 3: return rows(new int[]{1, 2, 3}, 2, 1, 1);
                    default: return rows(new int[]{3, 1, 2}, 1, 2, 1);
                }
            // Reached only for count 7, because the clamp leaves no value above it.
            default:
                switch (theme) {
                    case 0: return rows(new int[]{3, 4}, 1, 1);
                    case 1: return rows(new int[]{4, 3}, 1, 1);
                    case 2: return rows(new int[]{2, 3, 2}, 1, 1, 1);
                    case 3: return rows(new int[]{3, 1, 3}, 1, 1, 1);
                    default: return rows(new int[]{1, 3, 3}, 2, 1, 1);
                }
        }
    }

    /**
     * rows passes true and columns passes false as the first constructor argument; nothing else
     * differs between the two helpers.
     */
    private static PuzzleLayout rows(int[] cells, float... weights) {
        return new PuzzleLayout(true, cells, weights);
    }

    private static PuzzleLayout columns(int[] cells, float... weights) {
        return new PuzzleLayout(false, cells, weights);
    }
}
