/*
 * Plain holder for one checkout shipping option: its display title, description and price as
 * strings, its method and shipping ids, and whether it is the selected option.
 */
package com.jaldeza.woocommercegenericapp.classes;

public class ShippingMethod {

    private String title;
    /**
     * Key under which ShippingClickListener2 stores the chosen shippingId in the selection map.
     */
    private String methodId;
    private String description;
    private String price;
    /**
     * Toggled by ShippingClickListener2 as the user switches between options.
     */
    private boolean selected;
    private String shippingId;


    public String getShippingId() {
        return shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMethodId() {
        return methodId;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }
}
