/*
 * Carries the full detail of one product as Gson parses it from JSON, mapping each @SerializedName
 * key onto a private field, including nested objects and arrays such as the pack data in
 * Pack_products and the seller entries in Seller_details. Gson fills the fields by reflection, so
 * the getters are the read path for callers and the setters serve code that builds or changes a
 * product itself. Most scalar values are Strings, including price, quantity and discount figures,
 * while is_booking_calender_data is the one int. No field is checked or defaulted here, so an
 * absent key leaves null in an object field and 0 in the int.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("accessories")
    private Accessories accessories;

    @SerializedName("allow_out_of_stock")
    private String allow_out_of_stock;

    @SerializedName("available_for_order")
    private String available_for_order;

    /**
     * Each array field, like this one, is null when its key is missing and empty only when the
     * JSON holds [], so a caller looping over it needs a null check first.
     */
    @SerializedName("combinations")
    private Combinations[] combinations;

    /**
     * Numeric flag held as an int, unlike the other flags; when the key is absent it reads 0, the
     * same as an explicit 0, so the two cases cannot be told apart here.
     */
    @SerializedName("is_booking_calender_data")
    private int is_booking_calender_data;

    /**
     * Nested booking data, set only when the JSON has this key; nothing here ties it to the int
     * flag above, so either may be present without the other.
     */
    @SerializedName("booking_calender_data")
    private BookingCalenderData booking_calender_data;

    @SerializedName("customization_fields")
    private Customization_fields customization_fields;

    @SerializedName("customization_message")
    private String customization_message;

    @SerializedName("description")
    private String description;

    @SerializedName("discount_price")
    private String discount_price;

    @SerializedName("discount_percentage")
    private String discount_percentage;

    @SerializedName("has_file_customization")
    private String has_file_customization;

    @SerializedName("id_product")
    private String id_product;

    @SerializedName("images")
    private Images[] images;

    @SerializedName("is_in_wishlist")
    private String is_in_wishlist;

    /**
     * Text, so comparing it with a wanted amount first needs parsing, e.g. "2" to the int 2.
     */
    @SerializedName("minimal_quantity")
    private String minimal_quantity;

    @SerializedName("name")
    private String name;

    @SerializedName("new_products")
    private String new_products;

    @SerializedName("on_sale_products")
    private String on_sale_products;

    @SerializedName("options")
    private Options[] options;

    /**
     * Nested pack data; when present, its pack_items array gives the parts of the pack as
     * Pack_items.
     */
    @SerializedName("pack_products")
    private Pack_products pack_products;

    /**
     * Price arrives as text, e.g. "20.00", so sorting or summing prices needs parsing first; a
     * plain string compare would put "100.00" before "20.00".
     */
    @SerializedName("price")
    private String price;

    @SerializedName("product_url")
    private String product_url;

    @SerializedName("product_youtube_url")
    private String product_youtube_url;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("seller_info")
    private Seller_details[] seller_info;

    /**
     * The JSON key short_description lands in a camelCase field, so Java code reads it through
     * getShortDescription while the JSON name keeps the underscore.
     */
    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("show_price")
    private String show_price;

    @SerializedName("product_attachments_array")
    private Product_attachments[] Product_attachments;

    @SerializedName("product_info")
    private Product_info[] product_info;

    public int getIs_booking_calender_data() {
        return is_booking_calender_data;
    }

    public BookingCalenderData getBooking_calender_data() {
        return booking_calender_data;
    }

    public void setBooking_calender_data(BookingCalenderData booking_calender_data) {
        this.booking_calender_data = booking_calender_data;
    }

    public void setIs_booking_calender_data(int is_booking_calender_data) {
        this.is_booking_calender_data = is_booking_calender_data;
    }

    public Product_attachments[] getProduct_attachments() {
        return Product_attachments;
    }

    public Accessories getAccessories() {
        return accessories;
    }

    public String getAllow_out_of_stock() {
        return allow_out_of_stock;
    }

    public String getAvailable_for_order() {
        return available_for_order;
    }

    public Combinations[] getCombinations() {
        return combinations;
    }

    public Customization_fields getCustomization_fields() {
        return customization_fields;
    }

    public String getCustomization_message() {
        return customization_message;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getHas_file_customization() {
        return has_file_customization;
    }

    public String getId_product() {
        return id_product;
    }

    public Images[] getImages() {
        return images;
    }

    public String getIs_in_wishlist() {
        return is_in_wishlist;
    }

    public String getMinimal_quantity() {
        return minimal_quantity;
    }

    public String getName() {
        return name;
    }

    /**
     * Alias of getNew_products: both read the same new_products field, so either name gives the
     * same value.
     */
    public String getNew_product() {
        return new_products;
    }

    public String getNew_products() {
        return new_products;
    }

    /**
     * Alias of getOn_sale_products over the one on_sale_products field.
     */
    public String getOn_sale_product() {
        return on_sale_products;
    }

    public String getOn_sale_products() {
        return on_sale_products;
    }

    public Options[] getOptions() {
        return options;
    }

    public Pack_products getPack_products() {
        return pack_products;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_url() {
        return product_url;
    }

    public String getProduct_youtube_url() {
        return product_youtube_url;
    }

    public String getQuantity() {
        return quantity;
    }

    public Seller_details[] getSeller_info() {
        return seller_info;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getShow_price() {
        return show_price;
    }

    public Product_info[] getProduct_info() {
        return product_info;
    }

    public void setAccessories(Accessories accessories) {
        this.accessories = accessories;
    }

    public void setAllow_out_of_stock(String allow_out_of_stock) {
        this.allow_out_of_stock = allow_out_of_stock;
    }

    public void setAvailable_for_order(String available_for_order) {
        this.available_for_order = available_for_order;
    }

    public void setCombinations(Combinations[] combinations) {
        this.combinations = combinations;
    }

    public void setCustomization_fields(Customization_fields customization_fields) {
        this.customization_fields = customization_fields;
    }

    public void setCustomization_message(String customization_message) {
        this.customization_message = customization_message;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount_percentage(String discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setHas_file_customization(String has_file_customization) {
        this.has_file_customization = has_file_customization;
    }

    public void setId_product(String id_product) {
        this.id_product = id_product;
    }

    public void setImages(Images[] images) {
        this.images = images;
    }

    public void setIs_in_wishlist(String is_in_wishlist) {
        this.is_in_wishlist = is_in_wishlist;
    }

    public void setMinimal_quantity(String minimal_quantity) {
        this.minimal_quantity = minimal_quantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the same field as setNew_products, so a later call to either overwrites the value
     * seen by all four new_products accessors.
     */
    public void setNew_product(String new_product) {
        this.new_products = new_product;
    }

    public void setNew_products(String new_products) {
        this.new_products = new_products;
    }

    /**
     * Writes the same field as setOn_sale_products; whichever of the two runs last decides what
     * both getters return.
     */
    public void setOn_sale_product(String on_sale_product) {
        this.on_sale_products = on_sale_product;
    }

    public void setOn_sale_products(String on_sale_products) {
        this.on_sale_products = on_sale_products;
    }

    public void setOptions(Options[] options) {
        this.options = options;
    }

    public void setPack_products(Pack_products pack_products) {
        this.pack_products = pack_products;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public void setProduct_youtube_url(String product_youtube_url) {
        this.product_youtube_url = product_youtube_url;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSeller_info(Seller_details[] seller_info) {
        this.seller_info = seller_info;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    /**
     * Stores the array in the capitalised Product_attachments field that getProduct_attachments
     * returns; the JSON key product_attachments_array maps to that field, not to this method's
     * name.
     */
    public void setProduct_attachments(Product_attachments[] product_attachmentss) { Product_attachments = product_attachmentss; }
}
