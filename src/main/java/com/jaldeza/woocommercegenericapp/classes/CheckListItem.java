/*
 * Plain data holder for one checklist row: a title, an id, an optional colour string that the
 * adapter parses, and a selection flag that the adapter and its listeners read and set.
 */
package com.jaldeza.woocommercegenericapp.classes;

public class CheckListItem {
	private String title;
	private String id;
	private String color;
	private boolean selected;

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isSelected() {
		return selected;
	}
}
