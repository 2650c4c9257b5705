package com.jaldeza.woocommercegenericapp.models.home;

/**
 * One entry of a home "manufacturer_list"; nothing reads its fields, so Gson keeps none.
 */
public class Manufacturer_list {
}
