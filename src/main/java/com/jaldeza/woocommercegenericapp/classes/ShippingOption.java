/*
 * Plain data holder for one shipping choice: a display name, a code stored as the app's shipping
 * method when chosen, value and delay text shown in the row, and a selected flag that
 * RadioClickListener2 moves between options.
 */
package com.jaldeza.woocommercegenericapp.classes;

public class ShippingOption {
	private String name;
	private String code;
	private String value;
	private String delayTime;
	private boolean selected;

	public String getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(String delayTime) {
		this.delayTime = delayTime;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isSelected() {
		return selected;
	}
}
