/*
 * Replaces a static Typeface field, chosen by name through reflection, with a font loaded from the
 * app's assets, so later uses of that field get the custom font.
 */
package com.jaldeza.woocommercegenericapp.network;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * This class deals with loading custom fonts from assets folder of application
 */
public class FontLoader {

    public static void setTypefaceField(Context context, String font, String fontPath) {

        try {
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);
            Field field_DEFAULT = Typeface.class.getDeclaredField(font);
            field_DEFAULT.setAccessible(true);
            field_DEFAULT.set(null, tf);

        } catch (Exception e) {
            // Any failure, such as a bad asset path or an unknown field name, is only logged and
            // the field keeps its old value.
            Log.e("Font error", "Can not set custom font " + fontPath + " instead of " + font);
        }
    }
}
