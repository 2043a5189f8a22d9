/*
 * Grid layout manager whose column count follows the view size: it starts with one span and, on
 * the next layout after a column width is set, sets the span count to how many columns of that
 * width fit across the scroll direction.
 */
package com.bradezo.likeboost;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    private boolean columnWidthChanged = true;
    private int columnWidth;

    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        setColumnWidth(columnWidth);
    }

    public void setColumnWidth(int columnWidth) {
        // Ignoring zero, negative or unchanged widths keeps the span count from being recomputed
        // when nothing changed.
        if (columnWidth <= 0 || columnWidth == this.columnWidth) {
            return;
        }
        this.columnWidth = columnWidth;
        this.columnWidthChanged = true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int totalSpace;
        int padding;
        if (this.columnWidthChanged && this.columnWidth > 0) {
            // Span count is the available space across the scroll direction divided by the column width.
            if (getOrientation() == VERTICAL) {
                totalSpace = getWidth() - getPaddingRight();
                padding = getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop();
                padding = getPaddingBottom();
            }
            // Example: width 1080 with 20 padding on each side and 300-wide columns gives (1060 -
            // 20) / 300 = 3 spans; Math.max keeps at least one span when less than a column fits.
            setSpanCount(Math.max(1, (totalSpace - padding) / this.columnWidth));
            this.columnWidthChanged = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
