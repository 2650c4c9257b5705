/*
 * Captures the generic type ArrayList<String> for Gson through a TypeToken subclass.
 */
package com.jaldeza.woocommercegenericapp.classes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class StringListTypeToken extends TypeToken<ArrayList<String>> {
	// Place-holder for ArrayList<String>
}
