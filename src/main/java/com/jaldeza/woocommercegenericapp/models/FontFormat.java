package com.jaldeza.woocommercegenericapp.models;

/**
 * One entry of the fonts.json asset: the title shown in the font spinner and the font's asset path
 * (e.g. "fonts/Cairo-Regular.ttf").
 */
public class FontFormat {
    private String title;
    private String fontType;

    public String getTitle() {
        return title;
    }

    public String getFontType() {
        return fontType;
    }
}
