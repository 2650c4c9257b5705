package com.jaldeza.woocommercegenericapp.models.home;

/**
 * Older home-reply holder ("newproducts"); the home screen now reads "elements" and nothing reads this.
 */
public class Newproducts {
}
