/*
 * Holds one product's display data as a plain mutable bean. The constructor stores every argument,
 * and the getters and setters each read or replace a single field. The flags for new, on sale,
 * available for order, show price and in wishlist are strings, so callers compare text. The
 * wishlist listeners in this code set inWishlist to "true" or "false" and test it with
 * equalsIgnoreCase.
 */
package com.jaldeza.woocommercegenericapp.classes;

/**
 * Product data for list and grid items. Prices, discounts and flags stay as strings exactly as
 * received, and no field is validated.
 */
public class ProductItem {


	private String productId;
	private String imageUrl;
	private String name;
	private String price;
	private String activityClassName;
	private String discountPrice;
	private String discountPercentage;
	private String availableForOrder;
	private String showPrice;
	private String isNew;
	private String onSale;
	/**
	 * WishlistClickListener treats "false" in any case as not in the wishlist and any other
	 * non-null value as in it; with null it sends no request.
	 */
	private String inWishlist;
	private int imageSize;
	private String imageContentMode;



	/* Constructor */
	public ProductItem(String productId, String imageUrl, String name, String price, String activityClassName,
					   String discountPrice, String discountPercentage, String isNew,
					   String onSale, String availableForOrder, String showPrice,
					   String inWishlist,int imageSize,String imageContentMode){

		// These setters only assign, so going through them here has the same effect as direct
		// assignment.
		this.setProductId(productId);
		this.setImageUrl(imageUrl);
		this.setName(name);
		this.setPrice(price);
		this.setActivityClassName(activityClassName);
		this.setDiscountPrice(discountPrice);
		this.setDiscountPercentage(discountPercentage);
		this.setIsNew(isNew);
		this.setOnSale(onSale);
		this.setAvailableForOrder(availableForOrder);
		this.setShowPrice(showPrice);
		// The wishlist flag, image size and image content mode are assigned directly, since image
		// content mode and image size have no setters.
		this.inWishlist = inWishlist;
		this.imageSize = imageSize;
		this.imageContentMode = imageContentMode;

	}

	/* Getters and Setters */

	public String getAvailableForOrder() {
		return availableForOrder;
	}


	public void setAvailableForOrder(String availableForOrder) {
		this.availableForOrder = availableForOrder;
	}


	public String getActivityClassName() {
		return activityClassName;
	}


	public void setActivityClassName(String activityClassName) {
		this.activityClassName = activityClassName;
	}


	public String getDiscountPercentage() {
		return discountPercentage;
	}


	public void setDiscountPercentage(String discountPercentage) {
		this.discountPercentage = discountPercentage;
	}


	public String getDiscountPrice() {
		return discountPrice;
	}


	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}


	public String getProductId() {
		return productId;
	}


	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getImageContentMode() {
		return imageContentMode;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}


	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * The wishlist callbacks call this after a successful add ("true") or remove ("false").
	 */
	public void setInWishlist(String inWishlist) {
		this.inWishlist = inWishlist;
	}
	/**
	 * Unlike the other fields, this one is an int.
	 */
	public int getImageSize() {
		return imageSize;
	}

	public void setName(String name) {
		this.name = name;
	}


	public String getInWishlist() {
		return inWishlist;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}


	public String getName() {
		return name;
	}


	public void setOnSale(String onSale) {
		this.onSale = onSale;
	}


	public String getIsNew() {
		return isNew;
	}


	public void setPrice(String price) {
		this.price = price;
	}


	public String getOnSale() {
		return onSale;
	}


	public void setShowPrice(String showPrice) {
		this.showPrice = showPrice;
	}


	public String getPrice() {
		return price;
	}


	public String getShowPrice() {
		return showPrice;
	}



}
