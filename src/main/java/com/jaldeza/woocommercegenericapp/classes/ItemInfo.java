/*
 * Plain data holder for a listed item with a title, subtitle, string code and integer count,
 * filled through its setters and exposed as public fields.
 */
package com.jaldeza.woocommercegenericapp.classes;

public class ItemInfo {
    public String title;
    public String subtitle;
    public int count;
    public String code;

    /**
     * Note the argument order: code comes before count.
     */
    public ItemInfo(String title, String subtitle, String code, int count) {
        setTitle(title);
        setSubtitle(subtitle);
        setCount(count);
        setCode(code);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
