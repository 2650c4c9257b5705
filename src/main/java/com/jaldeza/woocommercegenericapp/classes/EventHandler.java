/*
 * Single-method callback that receives any number of untyped arguments.
 */
package com.jaldeza.woocommercegenericapp.classes;

public interface EventHandler {
    void handleEvent(Object... args);
}
