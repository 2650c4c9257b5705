/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.jaldeza.woocommercegenericapp.classes;

class PlaceholderClass {
}
