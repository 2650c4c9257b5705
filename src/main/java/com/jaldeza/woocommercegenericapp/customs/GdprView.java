/*
 * A LinearLayout that reports whether its child checkbox with id gdprViewCheckbox is ticked. All
 * four constructors only pass their arguments to LinearLayout and keep the context.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.vipspar.androidapp.R;

public class GdprView extends LinearLayout {

    private Context context;
    private CheckBox checkBox;

    public GdprView(Context context) {
        super(context);
        this.context = context;
    }

    public GdprView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GdprView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public GdprView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Looks the checkbox up on the first call and caches it. The child must already be inflated by
     * then; otherwise findViewById returns null and isChecked throws.
     */
    public boolean isAccepted() {
        if (checkBox == null)
            checkBox = (CheckBox) findViewById(R.id.gdprViewCheckbox);
        return checkBox.isChecked();
    }
}
