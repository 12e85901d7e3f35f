package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage template: the areas pieces go into, each a rectangle in fractions (0 to 1) of the
 * square puzzle. The layout is built as lines (rows or columns), each cut into equal cells.
 */
public class PuzzleLayout {

    private final List<RectF> areas = new ArrayList<>();

    /**
     * rows true: lines are rows stacked top to bottom, cells side by side; false: lines are
     * columns. cellsPerLine[i] cells go in line i, which gets weights[i] of the height (width).
     */
    public PuzzleLayout(boolean rows, int[] cellsPerLine, float[] weights) {
        float total = 0;
        for (float weight : weights) {
            total += weight;
        }
        float start = 0;
        for (int line = 0; line < cellsPerLine.length; line++) {
            float end = start + weights[line] / total;
            int cells = cellsPerLine[line];
            for (int cell = 0; cell < cells; cell++) {
                float from = (float) cell / cells;
                float to = (float) (cell + 1) / cells;
                areas.add(rows ? new RectF(from, start, to, end) : new RectF(start, from, end, to));
            }
            start = end;
        }
    }

    public int getAreaCount() {
        return areas.size();
    }

    /** Area index in fractions of the puzzle. */
    public RectF getArea(int index) {
        return areas.get(index);
    }
}
