package com.jaldeza.woocommercegenericapp;

/**
 * "Continue shopping" screen of the cart: the category tree to browse on from.
 */
public class CategoriesActivity extends RecursiveCategoryActivity {
}
