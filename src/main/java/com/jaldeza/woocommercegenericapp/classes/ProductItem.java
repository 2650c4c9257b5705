package com.jaldeza.woocommercegenericapp.classes;

/**
 * Product data for list and grid items. Prices, rating, stock and flags stay as strings exactly as
 * received, and no field is validated.
 */
public class ProductItem {


	private String productId;
	private String productName;
	private String productSlug;
	private String productImageUrl;
	private String productThumbnail;
	private String productRating;
	private String productStock;
	private String productBrand;
	private String productDescription;
	private String productSpecialPrice;
	private String productOldPrice;
	private String productFlags;
	private int productMaxQuantity;
	private String productVariantId;



	/* Constructor */
	public ProductItem(String productId, String productName, String productSlug, String productImageUrl, String productThumbnail,
					   String productRating, String productStock, String productSpecialPrice,
					   String productOldPrice, String productBrand, String productDescription,
					   String productFlags,int productMaxQuantity,String productVariantId){

		this.setProductId(productId);
		this.setProductName(productName);
		this.setProductSlug(productSlug);
		this.setProductImageUrl(productImageUrl);
		this.setProductThumbnail(productThumbnail);
		this.setProductRating(productRating);
		this.setProductStock(productStock);
		this.setProductSpecialPrice(productSpecialPrice);
		this.setProductOldPrice(productOldPrice);
		this.setProductBrand(productBrand);
		this.setProductDescription(productDescription);
		// Flags, max quantity and variant id are assigned directly, since variant id and max
		// quantity have no setters.
		this.productFlags = productFlags;
		this.productMaxQuantity = productMaxQuantity;
		this.productVariantId = productVariantId;

	}

	/* Getters and Setters */

	public String getProductBrand() {
		return productBrand;
	}


	public void setProductBrand(String productBrand) {
		this.productBrand = productBrand;
	}


	public String getProductThumbnail() {
		return productThumbnail;
	}


	public void setProductThumbnail(String productThumbnail) {
		this.productThumbnail = productThumbnail;
	}


	public String getProductStock() {
		return productStock;
	}


	public void setProductStock(String productStock) {
		this.productStock = productStock;
	}


	public String getProductRating() {
		return productRating;
	}


	public void setProductRating(String productRating) {
		this.productRating = productRating;
	}


	public String getProductId() {
		return productId;
	}


	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductVariantId() {
		return productVariantId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}


	public String getProductName() {
		return productName;
	}

	/**
	 * Wishlist code stores "true" or "false" here. A null value makes the wishlist click handler
	 * do nothing apart from the animation.
	 */
	public void setProductFlags(String productFlags) {
		this.productFlags = productFlags;
	}
	public int getProductMaxQuantity() {
		return productMaxQuantity;
	}

	public void setProductSlug(String productSlug) {
		this.productSlug = productSlug;
	}


	public String getProductFlags() {
		return productFlags;
	}

	public void setProductSpecialPrice(String productSpecialPrice) {
		this.productSpecialPrice = productSpecialPrice;
	}


	public String getProductSlug() {
		return productSlug;
	}


	public void setProductOldPrice(String productOldPrice) {
		this.productOldPrice = productOldPrice;
	}


	public String getProductSpecialPrice() {
		return productSpecialPrice;
	}


	public void setProductImageUrl(String productImageUrl) {
		this.productImageUrl = productImageUrl;
	}


	public String getProductOldPrice() {
		return productOldPrice;
	}


	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}


	public String getProductImageUrl() {
		return productImageUrl;
	}


	public String getProductDescription() {
		return productDescription;
	}



}
