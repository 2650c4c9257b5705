package com.jaldeza.woocommercegenericapp.classes;

/**
 * Class for storing the public int values for the request codes passed to the activities in the application
 */

public class RequestCodes {
    /**
     * Fixed request codes for activity results; callers compare results against these exact
     * values.
     */
    public static int requestCodeFirst = 100;
    public static int requestCodeSecond = 101;
}
