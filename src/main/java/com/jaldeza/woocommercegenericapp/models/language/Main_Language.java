package com.jaldeza.woocommercegenericapp.models.language;

/**
 * The field has no SerializedName key, so JSON binding relies on the field name itself matching.
 */
public class Main_Language {
    private Translated_texts[] translated_texts;

    public Translated_texts[] getTranslated_texts ()
    {
        return translated_texts;
    }

    public void setTranslated_texts (Translated_texts[] translated_texts)
    {
        this.translated_texts = translated_texts;
    }

}
