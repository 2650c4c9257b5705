package com.jaldeza.woocommercegenericapp.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * GridView that, when expanded, measures to its full content height, so it can sit inside a
 * scrolling parent without scrolling on its own.
 */
public class ExpandableHeightGridView extends GridView {

	boolean expanded = false;

	public ExpandableHeightGridView(Context context) {
		super(context);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded)
    {
		this.expanded = expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
		// HACK! TAKE THAT ANDROID!
		if (isExpanded())
        {
			// Calculate entire height by providing a very large height hint.
			// But do not use the highest 2 bits of this integer; those are
			// reserved for the MeasureSpec mode.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);
			// For example, Integer.MAX_VALUE >> 7 is 16777215, which leaves the mode bits of the
			// MeasureSpec untouched.
			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// Pins the measured height into the layout parameters, and getLayoutParams() must not
			// be null by this point.
			params.height = getMeasuredHeight();
		}
        else
        {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
