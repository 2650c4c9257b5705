/*
 * Describes a product as the checkout model reads it: id, title, image, price, discount values and
 * nested product items. It differs from the cart package's Products by using the key id_product,
 * and Checkout_page holds the cart version rather than this one.
 */
package com.jaldeza.woocommercegenericapp.models.checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class to store products.
 */
public class Products implements Serializable
{
    @SerializedName("price")
    private String price;

    /**
     * Mapped from "id_product", whereas the cart Products reads "product_id", so the two classes
     * are not interchangeable.
     */
    @SerializedName("id_product")
    private String id_product;

    @SerializedName("discount_price")
    private String discount_price;

    @SerializedName("images")
    private String images;

    @SerializedName("title")
    private String title;

    /**
     * The element type is taken from the cart package and must be Serializable for this class to
     * serialize.
     */
    @SerializedName("product_items")
    private com.jaldeza.woocommercegenericapp.models.cart.Product_items[] product_items;

    @SerializedName("discount_percentage")
    private String discount_percentage;

    /**
     * Discount percentage and discount price are independent strings; neither is computed from
     * price here.
     */
    public String getDiscount_percentage ()
    {
        return discount_percentage;
    }

    public String getDiscount_price ()
    {
        return discount_price;
    }

    public String getId_product ()
    {
        return id_product;
    }

    public String getImages ()
    {
        return images;
    }

    public String getPrice ()
    {
        return price;
    }

    public com.jaldeza.woocommercegenericapp.models.cart.Product_items[] getProduct_items ()
    {
        return product_items;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setDiscount_percentage (String discount_percentage)
    {
        this.discount_percentage = discount_percentage;
    }

    public void setDiscount_price (String discount_price)
    {
        this.discount_price = discount_price;
    }

    public void setId_product (String id_product)
    {
        this.id_product = id_product;
    }

    public void setImages (String images)
    {
        this.images = images;
    }

    public void setPrice (String price)
    {
        this.price = price;
    }

    public void setProduct_items (com.jaldeza.woocommercegenericapp.models.cart.Product_items[] product_items)
    {
        this.product_items = product_items;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    @Override
    public String toString()
    {
        // Arrays concatenate as their type and identity hash, so product_items prints no element
        // data.
        return "ClassPojo [title = "+title+", price = "+price+", id_product = "+id_product+", discount_price = "+discount_price+", images = "+images+", product_items = "+product_items+", discount_percentage = "+discount_percentage+"]";
    }
}
