// Replacement for com.pixplicity.multiviewpager.MultiViewPager (not served here): a ViewPager whose pages are as wide as a page's matchChildWidth view (or at most maxWidth), with the neighbouring pages shown beside the current one.
package com.pixplicity.multiviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import co.renmevex.android.pro.R;

public class MultiViewPager extends ViewPager {

    private final int matchChildWidth;
    private final int maxWidth;

    public MultiViewPager(Context context) {
        this(context, null);
    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiViewPager);
        matchChildWidth = a.getResourceId(R.styleable.MultiViewPager_matchChildWidth, 0);
        maxWidth = a.getDimensionPixelSize(R.styleable.MultiViewPager_maxWidth, -1);
        a.recycle();
        // The neighbouring pages lie in the side padding.
        setClipToPadding(false);
    }

    /**
     * The pages fill the width between equal side paddings; measured twice when those change.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int pageWidth = width;
        View child = matchChildWidth != 0 ? findViewById(matchChildWidth) : null;
        if (child != null) {
            if (child.getLayoutParams() != null && child.getLayoutParams().width > 0) {
                pageWidth = child.getLayoutParams().width;
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageWidth = child.getMeasuredWidth();
            }
        } else if (matchChildWidth != 0 || maxWidth < 0) {
            // No attribute set, or no page yet to take the width from.
            return;
        }
        if (maxWidth >= 0) {
            pageWidth = Math.min(pageWidth, maxWidth);
        }
        int side = Math.max(0, (width - pageWidth) / 2);
        if (side != getPaddingLeft() || side != getPaddingRight()) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
