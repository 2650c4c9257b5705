/*
 * Hands a products reply to the activity's handler together with the page number and append flag
 * the request was made with.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class CategoryProductsResponseListener implements NetworkManager.VolleyCallback{
    final CategoryProductsActivity activity;
    /**
     * Captured when the request is made, so the reply is handled with the page and mode it was
     * asked for, even if the activity's paging has moved on.
     */
    final int page;
    final boolean append;

    CategoryProductsResponseListener(CategoryProductsActivity activity,int page,boolean append)
    {
        this.activity=activity;
        this.page=page;
        this.append=append;
    }
    @Override
    public void onSuccess(String results) {
        activity.handleProductsResponse(results,page,append);
    }

    @Override
    public void onError(VolleyError error) {

    }
}
