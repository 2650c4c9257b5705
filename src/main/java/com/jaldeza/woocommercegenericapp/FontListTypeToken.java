/*
 * Gson type token that keeps the full ArrayList<FontFormat> type, so a JSON array can be parsed
 * into a list of font entries.
 */
package com.jaldeza.woocommercegenericapp;

import com.google.gson.reflect.TypeToken;
import com.jaldeza.woocommercegenericapp.models.FontFormat;

import java.util.ArrayList;

class FontListTypeToken extends TypeToken<ArrayList<FontFormat>> {
    final SplashScreenActivity activity;

    FontListTypeToken(SplashScreenActivity activity) {
        this.activity = activity;
    }
}
