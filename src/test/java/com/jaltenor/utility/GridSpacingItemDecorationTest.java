/*
 * Robolectric tests of the offsets GridSpacingItemDecoration gives the cells of a three-column
 * grid. Six 10x10 cells are laid out in a 300x300 RecyclerView with a spacing of 30, once with the
 * outer edges included and once without.
 */
package com.jaltenor.utility;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    /** Offsets (left, top, right, bottom) of the items at positions 0..5 of a three-column grid. */
    private static Rect[] offsets(boolean includeEdge) {
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 3));
        // The adapter binds nothing; it only supplies six fixed-size cells, so positions 0..2 form
        // the first row and 3..5 the second.
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        // Measuring and laying out attaches all six cells, so getChildAt(i) is the cell at
        // position i.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 30, includeEdge, 0);
        Rect[] result = new Rect[6];
        for (int i = 0; i < 6; i++) {
            result[i] = new Rect();
            decoration.getItemOffsets(result[i], grid.getChildAt(i), grid, new RecyclerView.State());
        }
        return result;
    }

    @Test
    public void withEdgesEveryColumnGetsTheSameShareAndTheOuterEdgesAFullSpace() {
        Rect[] rects = offsets(true);
        // With edges, the left offsets across the columns are 30, 20 and 10, and each column's
        // left plus right is 40. Only the first row gets a top of 30, and every cell gets a bottom
        // of 30.
        assertEquals(new Rect(30, 30, 10, 30), rects[0]);
        assertEquals(new Rect(20, 30, 20, 30), rects[1]);
        assertEquals(new Rect(10, 30, 30, 30), rects[2]);
        assertEquals(new Rect(20, 0, 20, 30), rects[4]);
    }

    @Test
    public void withoutEdgesOnlyTheGapsBetweenCellsAreSpaced() {
        Rect[] rects = offsets(false);
        // Without edges, the left offsets across the columns are 0, 10 and 20 and the right
        // offsets 20, 10 and 0, so only inner gaps are spaced. The first row's top is 0 and the
        // second row's is 30.
        assertEquals(new Rect(0, 0, 20, 0), rects[0]);
        assertEquals(new Rect(10, 0, 10, 0), rects[1]);
        assertEquals(new Rect(20, 30, 0, 0), rects[5]);
    }
}
