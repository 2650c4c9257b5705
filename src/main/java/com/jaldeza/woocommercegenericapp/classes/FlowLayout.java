/*
 * Arranges child views left to right in rows, starting a new row whenever the next child would
 * overflow the width inside the padding, the way words wrap in a paragraph. onMeasure sums row
 * widths and heights to size the container. onLayout then repeats the same wrapping with the
 * children's measured sizes, fills three parallel per-row lists, and places each child. The
 * container gravity shifts every row horizontally and the whole block vertically, while each
 * child's FlowLayoutParams gravity aligns it vertically within its own row.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.jaldeza.woocommercegenericapp.AttributeStyles;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup {
    /**
     * Parallel per-row lists rebuilt on every onLayout: index i of lines, lineHeights and
     * lineStarts all describe the same row, namely its visible children, its tallest child height
     * plus margins, and the x of its first child including left padding.
     */
    private final List<List<View>> lines;
    private final List<Integer> lineHeights;
    private final List<Integer> lineStarts;

    /**
     * Combined horizontal and vertical Gravity bits for the whole block; setGravity fills in
     * whichever axis is missing before storing.
     */
    private int gravity;

    /**
     * LayoutParams subclass for FlowLayout children.
     */
    public static class FlowLayoutParams extends MarginLayoutParams {
        /**
         * Vertical gravity of the child within its line.
         */
        public int gravity = -1;

        /**
         * Instantiates a new FlowLayoutParams instance.
         */
        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Instantiates a new FlowLayoutParams instance.
         */
        public FlowLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs,
                    AttributeStyles.FlowLayout_Layout);
            try {
                // Reads index 0 of the FlowLayout_Layout attribute set; an unset attribute leaves
                // -1, which Gravity.isVertical rejects, so the child sits at the top of its row.
                gravity = a.getInt(0, -1);
            } finally {
                a.recycle();
            }
        }

        public FlowLayoutParams(LayoutParams lp) {
            // MarginLayoutParams copies only width and height from a plain LayoutParams, so
            // margins start at zero and gravity stays -1.
            super(lp);
        }
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lines = new ArrayList<List<View>>();
        lineHeights = new ArrayList<Integer>();
        lineStarts = new ArrayList<Integer>();
        // Default of start (left before ICE_CREAM_SANDWICH) and top, kept when the XML attribute
        // is absent.
        gravity = ((supportsRtl() ? Gravity.START : Gravity.LEFT) | Gravity.TOP);
        TypedArray a = context.obtainStyledAttributes(attrs,
                AttributeStyles.FlowLayout, defStyle, 0);
        try {
            final int gravity = a.getInt(0, -1);
            // An absent attribute gives -1 and 0 carries no gravity bits, so only positive values
            // replace the default; setGravity then fills any missing axis.
            if (gravity > 0) {
                setGravity(gravity);
            }
        } finally {
            a.recycle();
        }
    }

    private static boolean supportsRtl() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    @Override
    protected FlowLayoutParams generateDefaultLayoutParams() {
        // Children added without params fill both dimensions, so onMeasure sizes each one to the
        // full inner width.
        return new FlowLayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected FlowLayoutParams generateLayoutParams(LayoutParams lp) {
        return new FlowLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other params makes ViewGroup convert them through
        // generateLayoutParams when a child is added, which the unchecked casts in onMeasure and
        // onLayout depend on.
        return p instanceof FlowLayoutParams;
    }

    public int getGravity() {
        return gravity;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        lineStarts.clear();

        // Width available to rows inside the horizontal padding; height is the full view height,
        // padding included, and is used only for vertical gravity.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight();

        int linewidth = 0;
        int lineheight = 0;
        int totalheight = getPaddingTop();

        // Break content up into lines.
        List<View> line = new ArrayList<View>();
        // Only the low horizontal bits are kept, so START reduces to LEFT, CENTER to
        // CENTER_HORIZONTAL and END to RIGHT whatever the layout direction; position_fact is the
        // share of a row's leftover width placed before its first child.
        final int gravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        float position_fact;
        switch (gravity) {
            case Gravity.CENTER_HORIZONTAL:
                position_fact = 0.5f;
                break;
            case Gravity.RIGHT:
                position_fact = 1.0f;
                break;
            default:
                position_fact = 0.0f;
                break;
        }
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            FlowLayoutParams lp = ((FlowLayoutParams) view.getLayoutParams());
            int childw = view.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childh = view.getMeasuredHeight() + lp.bottomMargin
                    + lp.topMargin;

            // A child that does not fit closes the current row first; if that row is still empty,
            // as when the first child is wider than the whole width, an empty row of height 0 is
            // recorded and the wide child starts a row of its own.
            if (linewidth + childw > width) // End of line.
            {
                lineHeights.add(lineheight);
                lines.add(line);
                // Example: width 300, a row of 200 and center gravity give (int)(0.5 * 100) = 50,
                // so the row starts 50 px after the left padding; with RIGHT it starts 100 px
                // after.
                int offset = (int) (position_fact * (width - linewidth));
                lineStarts.add(offset + getPaddingLeft());
                totalheight += lineheight;
                lineheight = 0;
                linewidth = 0;
                line = new ArrayList<View>();
            }

            linewidth += childw;
            lineheight = Math.max(lineheight, childh);
            line.add(view);
        }
        // The last row is always recorded, even with no visible children, so every list holds at
        // least one entry.
        lineHeights.add(lineheight);
        lines.add(line);
        int offset = (int) (position_fact * (width - linewidth));
        lineStarts.add(offset + getPaddingLeft());
        totalheight += lineheight;

        // Apply the vertical gravity.
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                // totalheight now becomes the vertical offset added to every child. Example:
                // height 500, top padding 10 and rows summing 200 give totalheight 210, so BOTTOM
                // shifts by 290 and, since top starts at the padding, the last row ends at 500;
                // CENTER_VERTICAL shifts by 145.
                totalheight = height - totalheight;
                break;
            case Gravity.CENTER_VERTICAL:
                totalheight = (height - totalheight) / 2;
                break;
            case Gravity.TOP:
            default:
                // TOP and any unmatched value add no offset, leaving the first row right under the
                // top padding.
                totalheight = 0;
                break;
        }

        // Layout children,
        int linecount = lines.size();
        int top = getPaddingTop();

        for (int i = 0; i < linecount; i++) {
            lineheight = lineHeights.get(i);
            line = lines.get(i);

            int left = lineStarts.get(i);
            for (View view : line) {
                if (view.getVisibility() == GONE) {
                    continue;
                }
                FlowLayoutParams lp = ((FlowLayoutParams) view
                        .getLayoutParams());
                final int childh;
                // A MATCH_PARENT height child is measured again so that its height exactly fills
                // the row minus its vertical margins.
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    int childWidth;
                    int childWidthMode;
                    if (lp.width == LayoutParams.MATCH_PARENT) {
                        childWidth = linewidth;
                        childWidthMode = MeasureSpec.EXACTLY;
                    } else if (lp.width < 0) {
                        childWidth = linewidth;
                        childWidthMode = MeasureSpec.AT_MOST;
                    } else {
                        childWidth = lp.width;
                        childWidthMode = MeasureSpec.EXACTLY;
                    }
                    int childHeight = lineheight - lp.topMargin - lp.bottomMargin;
                    view.measure(MeasureSpec.makeMeasureSpec(childWidth, childWidthMode),
                            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                    childh = view.getMeasuredHeight();
                } else {
                    childh = view.getMeasuredHeight();
                }

                final int childw = view.getMeasuredWidth();

                int layoutGravity = lp.gravity;
                int vgravity = 0;
                // Gravity.isVertical needs a positive value with a vertical bit, so the default -1
                // leaves the child at the row top; the switch matches the whole value, so a
                // combination such as BOTTOM | LEFT falls to the default and also stays at the
                // top.
                if (Gravity.isVertical(layoutGravity)) {
                    switch (layoutGravity) {
                        case Gravity.BOTTOM:
                            // Example: row height 60, child height 20 and margins of 5 and 5 give
                            // 30 for BOTTOM and 15 for centering.
                            vgravity = lineheight - childh - lp.topMargin
                                    - lp.bottomMargin;
                            break;
                        case Gravity.CENTER_VERTICAL:
                        case Gravity.CENTER:
                            vgravity = (lineheight - childh - lp.topMargin - lp.bottomMargin) / 2;
                            break;
                        case Gravity.TOP:
                        default:
                            vgravity = 0;
                    }
                }

                // The child's x comes from the running left plus its left margin, and its y from
                // the row top plus its top margin, its own vertical gravity and the block offset.
                view.layout(left + lp.leftMargin, top + lp.topMargin
                                + vgravity + totalheight, left + lp.leftMargin + childw,
                        top + childh + lp.topMargin + vgravity + totalheight);
                // Advances by the full margin box so the next child starts after this child's
                // right margin.
                left += childw + lp.leftMargin + lp.rightMargin;
            }
            top += lineheight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base call sets a provisional size that setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                - getPaddingRight();
        final int h = MeasureSpec.getSize(heightMeasureSpec);
        // hmode is the width mode and hmode2 the height mode; together they decide the final size
        // in the measurement contract below.
        final int hmode = MeasureSpec.getMode(widthMeasureSpec);
        final int hmode2 = MeasureSpec.getMode(heightMeasureSpec);
        int lineheight = 0;
        int linewidth = 0;
        int rw = 0;
        int rh = getPaddingTop() + getPaddingBottom();
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // The final row is added to the totals only while handling the last child, visible or
            // gone, so with no children the size is just the padding.
            final boolean isellipsize = i == count - 1;
            if (view.getVisibility() == GONE) {
                if (isellipsize) // Last child: account for the final line anyway.
                {
                    rw = Math.max(rw, linewidth);
                    rh += lineheight;
                }
                continue;
            }

            int linewidth_last = linewidth;
            // The child is measured once with the standard margin-aware specs and then again below
            // with specs from its own params; the second result is the one used.
            measureChildWithMargins(view, widthMeasureSpec, linewidth,
                    heightMeasureSpec, rh);

            FlowLayoutParams lp = (FlowLayoutParams) view.getLayoutParams();
            int childw;
            int childwmode;
            // MATCH_PARENT fills the inner width minus margins exactly, a fixed size is exact, and
            // WRAP_CONTENT is capped at the inner width.
            if (lp.width == LayoutParams.MATCH_PARENT) {
                childw = w - (lp.leftMargin + lp.rightMargin);
                childwmode = MeasureSpec.EXACTLY;
            } else if (lp.width >= 0) {
                childw = lp.width;
                childwmode = MeasureSpec.EXACTLY;
            } else {
                childw = w;
                childwmode = MeasureSpec.AT_MOST;
            }

            int childh;
            int childhmode;
            // Non-fixed heights are unbounded when the parent is unbounded and otherwise capped at
            // the full height spec size, with no padding subtracted.
            if (lp.height >= 0) {
                childh = lp.height;
                childhmode = MeasureSpec.EXACTLY;
            } else {
                if (hmode2 == MeasureSpec.UNSPECIFIED) {
                    childh = 0;
                    childhmode = MeasureSpec.UNSPECIFIED;
                } else {
                    childh = h;
                    childhmode = MeasureSpec.AT_MOST;
                }
            }

            view.measure(MeasureSpec.makeMeasureSpec(childw, childwmode),
                    MeasureSpec.makeMeasureSpec(childh, childhmode));

            int cw = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            linewidth += cw;

            // Example: inner width 300 and children 120, 120 and 120 wide and 40, 50 and 30 tall:
            // the third brings the row to 360, so the first row closes with rw 240 and rh gaining
            // 50, and the third starts a new row of width 120 and height 30.
            if (linewidth > w) // Wrap.
            {
                rw = Math.max(rw, linewidth_last);
                rh += lineheight;
                linewidth = cw;
                lineheight = view.getMeasuredHeight() + lp.topMargin
                        + lp.bottomMargin;
            } else {
                lineheight = Math.max(lineheight, view.getMeasuredHeight()
                        + lp.topMargin + lp.bottomMargin);
            }

            // For the example above this adds the last row: rw stays 240 and rh gains 30, ending
            // at the vertical padding plus 80.
            if (isellipsize) {
                rw = Math.max(rw, linewidth);
                rh += lineheight;
            }
        }
        rw = rw + getPaddingLeft() + getPaddingRight();

        // Measurement contract.
        w = hmode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : rw;
        rh = hmode2 == MeasureSpec.EXACTLY ? h : rh;

        setMeasuredDimension(w, rh);
    }

    /**
     * Alignment of the view within the arrangement of views. Must be a combination of
     * {@link Gravity#TOP},
     * {@link Gravity#BOTTOM}, {@link Gravity#LEFT}, {@link Gravity#RIGHT}, {@link Gravity#START},
     * {@link Gravity#END}, {@link Gravity#CENTER_VERTICAL}, {@link Gravity#FILL_VERTICAL},
     * {@link Gravity#CENTER_HORIZONTAL}, {@link Gravity#FILL_HORIZONTAL},
     * {@link Gravity#CENTER}, {@link Gravity#FILL}.
     * <p>
     * <p>The default is {@link Gravity#TOP} | {@link Gravity#START}.</p>
     *
     * @param gravity the gravity to apply to this view
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setGravity(int gravity) {
        // Only a changed value is applied; missing axes are filled before storing, and
        // requestLayout reruns measure and layout, which read the new value through getGravity.
        if (this.gravity != gravity) {
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0)
                gravity |= supportsRtl() ? Gravity.START : Gravity.LEFT; // None specified; default to left/start.
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0)
                gravity |= Gravity.TOP; // None specified; default to top.
            this.gravity = gravity;
            requestLayout();
        }
    }
}
