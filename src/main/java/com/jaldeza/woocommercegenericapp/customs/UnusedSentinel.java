/*
 * An empty package-private class with no fields, constructors or methods.
 */
package com.jaldeza.woocommercegenericapp.customs;

class UnusedSentinel {
}
