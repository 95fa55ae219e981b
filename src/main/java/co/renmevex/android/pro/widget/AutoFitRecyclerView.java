/*
 * A RecyclerView whose grid layout manager is installed at construction with one column and is
 * resized on every measure. The column width comes from android:columnWidth in the layout
 * attributes. After the view has measured itself, the span count becomes the measured width
 * divided by that column width.
 */
package co.renmevex.android.pro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * An observable grid whose column count fits its width: as many columns of android:columnWidth as
 * the width holds, at least one. Without a column width the grid has one column.
 */
public class AutoFitRecyclerView extends ObservableRecyclerView {

    private GridLayoutManager manager;
    /**
     * -1 means no column width was given, and the grid then keeps its single column.
     */
    private int columnWidth = -1;

    public AutoFitRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
        manager = new GridLayoutManager(context, 1);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Integer division rounds down: 1080 px wide with 300 px columns gives 3 columns,
            // while 200 px wide gives 0, which is raised to 1.
            manager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
        }
    }
}
