/*
 * A scroll view that clicks itself once, the first time a scroll leaves its last child's bottom
 * edge exactly at the bottom of the viewport. Click listeners can then tell that the content was
 * scrolled to its end.
 */
package com.lansano.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewDetectingBottomState extends ScrollView {

    private boolean isRead = false;

    public ScrollViewDetectingBottomState(Context context) {
        super(context);
    }

    public ScrollViewDetectingBottomState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewDetectingBottomState(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean bottomIsVisible() {
        View view = getChildAt(getChildCount() - 1);
        // Calculate the scroll diff
        int diff = (view.getBottom() - (getHeight() + getScrollY()));

        // Only an exact match counts: a child bottom of 1200, a height of 800 and scrollY 400 give
        // 0, while a position one pixel short gives 1.
        return diff == 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (bottomIsVisible() && !isRead) {
            Log.d("##", "performClick on ScrollView");
            performClick();
            isRead = true;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
