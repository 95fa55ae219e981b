/*
 * Lets registered child views keep touch gestures that the pager would otherwise claim for paging.
 * For each listed id, onInterceptTouchEvent checks whether the touch point lies in that child's
 * hit rectangle. It falls back to normal paging only when the touch lands on the child with
 * firstId and not on any other listed child. With no ids set, it behaves as a plain ViewPager.
 */
package co.renmevex.android.pro.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PropertyDetailViewPager extends ViewPager {

	private int firstId;
	private ArrayList<Integer> childIds = new ArrayList<>();

	public PropertyDetailViewPager(Context context) {
		super(context);
	}

	public PropertyDetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean anyChildrenOnGesture = false;
		boolean allChildrenOnGesture = true;
		if (!childIds.isEmpty()) {
			for (int childId : childIds) {
				View scrollableView = findViewById(childId);
				if (scrollableView != null) {
					Rect childRect = new Rect();
					scrollableView.getHitRect(childRect);
					boolean isChildOnGesture = childRect.contains((int) ev.getX(), (int) ev.getY());
					// Becomes true once the touch lies inside any listed child other than the
					// first one.
					anyChildrenOnGesture |= !anyChildrenOnGesture && (childId != firstId && isChildOnGesture);
					// Stays true only while the touch misses every child found so far, including
					// when no listed view is found.
					allChildrenOnGesture &= allChildrenOnGesture && !isChildOnGesture;
				}
			}
			// Example with ids A (first) and B: a touch inside B, or outside both, returns false
			// and the pager does not intercept. Only a touch inside A alone reaches the normal
			// interception.
			if (anyChildrenOnGesture || allChildrenOnGesture) return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void setChildId(ArrayList<Integer> childIds) {
		// The caller's list is stored, not copied, so later changes to it affect future touches.
		this.childIds = childIds;
	}

	public void setFirstId(int firstId) {
		this.firstId = firstId;
	}
}
