package com.jaldeza.woocommercegenericapp;

/**
 * Attribute sets that FlowLayout reads from its XML tag and from its children's tags; index 0 of
 * each is the gravity value FlowLayout asks for.
 */
public final class AttributeStyles {

    private AttributeStyles() {
    }

    /** On the FlowLayout tag: the gravity of the lines. */
    public static final int[] FlowLayout = {android.R.attr.gravity};

    /** On a child's tag: its gravity within its line. */
    public static final int[] FlowLayout_Layout = {android.R.attr.layout_gravity};
}
