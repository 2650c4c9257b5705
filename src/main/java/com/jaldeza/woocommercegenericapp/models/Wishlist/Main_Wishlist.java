/*
 * Top-level Gson wrapper whose "wishlist_products" key holds an array of Wishlist_products.
 */
package com.jaldeza.woocommercegenericapp.models.Wishlist;

import com.google.gson.annotations.SerializedName;

public class Main_Wishlist {

    @SerializedName("wishlist_products")
    private Wishlist_products[] wishlist_products;

    public Wishlist_products[] getWishlist_products ()
    {
        return wishlist_products;
    }

    public void setWishlist_products (Wishlist_products[] wishlist_products)
    {
        this.wishlist_products = wishlist_products;
    }

    /**
     * Concatenating an array calls its default toString, so the output shows a type and hash code,
     * not the products.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [wishlist_products = "+ wishlist_products +"]";
    }

}
