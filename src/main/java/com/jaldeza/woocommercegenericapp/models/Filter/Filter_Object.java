/*
 * Pairs a name with a selection flag held in public fields. Because setIsSelected unboxes its
 * Boolean argument, passing null throws a NullPointerException.
 */
package com.jaldeza.woocommercegenericapp.models.Filter;

public class Filter_Object {

    public boolean mIsSelected;
    public String mName;

    public void setName(String name) {
        mName = name;
    }

    public void setIsSelected(Boolean isSelected) {
        mIsSelected =  isSelected;
    }

    public String getName() {
        return mName;
    }

    public Boolean getIsSelected() {
        return mIsSelected;
    }
}
