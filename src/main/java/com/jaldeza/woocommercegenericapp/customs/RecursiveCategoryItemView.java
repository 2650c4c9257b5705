/*
 * LinearLayout for one category entry that keeps its id, name and image URL and writes the name
 * and image into child views found by id. Child views are found lazily: field initializers run
 * during construction, and any that come back null are looked up again by the setter or getter
 * that needs them. getLinearLayoutRecursiveItems and getViewDivider hand those children to
 * callers.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vipspar.androidapp.R;

public class RecursiveCategoryItemView extends LinearLayout {
    private String categoryId;
    private String categoryImageUrl;
    private String categoryName;
    /**
     * Initializers run before the constructor body, when the view may have no children yet, so
     * these fields can start out null.
     */
    private ImageView imageView = ((ImageView) findViewById(R.id.imageViewIcon));
    private LinearLayout linearLayoutRecursiveItems = ((LinearLayout) findViewById(R.id.linearLayoutRecursiveItems));
    private TextView textView = ((TextView) findViewById(R.id.textViewName));
    private View viewDivider = findViewById(R.id.viewDivider);

    public RecursiveCategoryItemView(Context context) {
        super(context);
    }

    public RecursiveCategoryItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setCategoryImageUrl(Context context, String str) {
        this.categoryImageUrl = str;
        if (this.imageView == null) {
            this.imageView = ((ImageView) findViewById(R.id.imageViewIcon));
        }
        // Loads and shows the image only for a non-null, non-blank URL once the ImageView is
        // found; otherwise the view's visibility is left as it was.
        if (!(this.imageView == null || str == null || str.trim().isEmpty())) {
            Picasso.with(context).load(str).into(this.imageView);
            this.imageView.setVisibility(View.VISIBLE);
        }
    }

    public void setCategoryName(Context context, String str) {
        this.categoryName = str;
        if (this.textView == null) {
            this.textView = ((TextView) findViewById(R.id.textViewName));
        }
        if (this.textView != null) {
            this.textView.setText(str);
            // MEASURED_STATE_MASK is 0xFF000000, so the name is drawn in opaque black.
            this.textView.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        }
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryImageUrl() {
        return this.categoryImageUrl;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public LinearLayout getLinearLayoutRecursiveItems() {
        // Looks the container up again on first use if the initializer found nothing, and keeps it
        // once found.
        if (this.linearLayoutRecursiveItems == null) {
            this.linearLayoutRecursiveItems = ((LinearLayout) findViewById(R.id.linearLayoutRecursiveItems));
        }
        return this.linearLayoutRecursiveItems;
    }

    public View getViewDivider() {
        if (this.viewDivider == null) {
            this.viewDivider = findViewById(R.id.viewDivider);
        }
        return this.viewDivider;
    }

    public void setCategoryId(String str) {
        this.categoryId = str;
    }
}
