/*
 * Sets per-item offsets so that grid cells keep equal widths while gaps of spacing pixels separate
 * columns and rows. The item's column and span come from GridLayoutManager layout params when
 * present. Otherwise the position is treated as a plain grid of spanCount columns. Each cell's
 * left/right share of the gaps is then derived from its column range.
 */
package com.evvivo.wcbjdcoupon.widget.RecyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格（或列表）条目间距：相邻两列之间、相邻两行之间各留 spacing 像素，每列宽度保持一样。
 * includeEdge 为 true 时最外一圈（左右两边、首行上方、每行下方）也留 spacing。
 * 在 GridLayoutManager 里按条目的 span 位置计算，占满整行的条目（如头部）不留左右间距。
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Clamped to at least 1 in the constructor, so the divisions and modulo below never divide by
     * zero.
     */
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public RecyclerViewSpacesItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position get no offset.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column;
        int spanSize;
        boolean firstRow;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // The column is clamped to this decoration's spanCount, which may differ from the
            // layout manager's own span count.
            column = Math.min(lp.getSpanIndex(), spanCount - 1);
            spanSize = Math.max(1, lp.getSpanSize());
            // The first row is the span group with index 0, so a full-width header at position 0
            // counts as the first row on its own.
            firstRow = gridLayoutManager.getSpanSizeLookup()
                    .getSpanGroupIndex(position, gridLayoutManager.getSpanCount()) == 0;
        } else {
            // Outside a grid layout each item takes one column and row membership follows from the
            // position. With spanCount 3, positions 0–2 are the first row.
            column = position % spanCount;
            spanSize = 1;
            firstRow = position < spanCount;
        }
        // One past the last column the item covers. A full-width item in 3 spans has column 0 and
        // columnEnd 3.
        int columnEnd = Math.min(column + spanSize, spanCount);

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 30/10, 20/20 and
            // 10/30. Every cell loses 40 pixels, so widths stay equal. A full-width item gets
            // 30/30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = columnEnd * spacing / spanCount;
            outRect.top = firstRow ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Without the edge, the same example gives 0/20, 10/10 and 20/0, and a full-width item
            // gets 0/0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - columnEnd * spacing / spanCount;
            outRect.top = firstRow ? 0 : spacing;
            outRect.bottom = 0;
        }
    }
}
