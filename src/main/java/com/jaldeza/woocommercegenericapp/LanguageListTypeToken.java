package com.jaldeza.woocommercegenericapp;

import com.google.gson.reflect.TypeToken;
import com.jaldeza.woocommercegenericapp.models.language.LanguageFlags;

import java.util.ArrayList;

/**
 * Gives Gson the generic list type for parsing language flag lists.
 */
class LanguageListTypeToken extends TypeToken<ArrayList<LanguageFlags>> {
    final SplashScreenActivity activity;

    LanguageListTypeToken(SplashScreenActivity activity) {
        this.activity = activity;
    }
}
