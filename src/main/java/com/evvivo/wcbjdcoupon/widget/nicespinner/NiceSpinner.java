/*
 * A TextView that works as a drop-down picker. attachDataSource turns any list into strings held
 * in items, and an ArrayAdapter shares that list with a ListPopupWindow anchored to this view.
 * Tapping the view opens the popup when items is non-empty. Picking a row sets the text, closes
 * the popup and then notifies the listener. onDraw paints a triangle in the extra right padding
 * reserved in init, pointing up while the popup shows and down otherwise. The click and dismiss
 * handlers invalidate so the arrow flips.
 */
package com.evvivo.wcbjdcoupon.widget.nicespinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：显示当前选中项，右侧画一个三角箭头；点击弹出列表，选中后回调
 * AdapterView.OnItemSelectedListener（position 为在数据源中的下标）。
 * setSelectedIndex 只改显示，不回调。
 */
public class NiceSpinner extends TextView {

    /**
     * The adapter holds this same list, so attachDataSource changes it in place and notifies the
     * adapter rather than replacing it.
     */
    private final List<String> items = new ArrayList<>();
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    /**
     * Arrow width in pixels, 8dp (density 3 gives 24). It is set before init runs, because init
     * reserves arrowSize * 2 of right padding from it.
     */
    private final int arrowSize;
    private ListPopupWindow popupWindow;
    private ArrayAdapter<String> adapter;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context) {
        super(context);
        arrowSize = (int) (8 * getResources().getDisplayMetrics().density);
        init(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowSize = (int) (8 * getResources().getDisplayMetrics().density);
        init(context);
    }

    private void init(Context context) {
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
        // The arrow is drawn inside this extra right padding, so the text never runs under it.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + arrowSize * 2, getPaddingBottom());
        arrowPaint.setStyle(Paint.Style.FILL);

        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        // The text is set and the popup closed before the callback, so the listener already sees
        // the new text. position is the index in items.
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                popupWindow.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Redraws so the arrow turns back to pointing down.
                invalidate();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With empty data nothing opens. The isShowing check keeps a second tap from
                // calling show again, and the invalidate flips the arrow up.
                if (!items.isEmpty() && !popupWindow.isShowing()) {
                    popupWindow.show();
                    invalidate();
                }
            }
        });
    }

    /**
     * 设置下拉数据，并显示第一项
     */
    public <T> void attachDataSource(List<T> dataset) {
        // Elements are copied with String.valueOf, so a null element shows as "null". The caller's
        // list is not kept.
        items.clear();
        for (T item : dataset) {
            items.add(String.valueOf(item));
        }
        adapter.notifyDataSetChanged();
        // Shows the first item without calling the listener. On an empty dataset, index 0 is out
        // of range, so the old text stays.
        setSelectedIndex(0);
    }

    public <T> void setItems(List<T> dataset) {
        attachDataSource(dataset);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setSelectedIndex(int position) {
        // Out-of-range indexes are ignored silently, and this method never fires the listener.
        if (position < 0 || position >= items.size()) {
            return;
        }
        setText(items.get(position));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 右侧三角：收起时朝下，展开时朝上
        arrowPaint.setColor(getCurrentTextColor());
        // The arrow centre sits in the middle of the 2 * arrowSize strip. For example, with width
        // 300, original right padding 12 and arrowSize 24, the padding is 60 and the strip runs
        // 240..288, so cx is 264.
        float cx = getWidth() - getPaddingRight() + arrowSize;
        float cy = getHeight() / 2f;
        float half = arrowSize / 2f;
        arrowPath.reset();
        // Popup open: flat edge at the bottom and tip at the top, so the arrow points up. Each
        // triangle is arrowSize wide and arrowSize / 2 tall.
        if (popupWindow != null && popupWindow.isShowing()) {
            arrowPath.moveTo(cx - half, cy + half / 2);
            arrowPath.lineTo(cx + half, cy + half / 2);
            arrowPath.lineTo(cx, cy - half / 2);
        } else {
            arrowPath.moveTo(cx - half, cy - half / 2);
            arrowPath.lineTo(cx + half, cy - half / 2);
            arrowPath.lineTo(cx, cy + half / 2);
        }
        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);
    }
}
