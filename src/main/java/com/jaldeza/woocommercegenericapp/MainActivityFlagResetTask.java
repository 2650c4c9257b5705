/*
 * Runnable that clears the main activity's backPressedOnce flag when run, so a later back press
 * counts as a first press again.
 */
package com.jaldeza.woocommercegenericapp;

class MainActivityFlagResetTask implements Runnable {
    final MainActivity mainActReference;

    MainActivityFlagResetTask(MainActivity activity) {
        this.mainActReference = activity;
    }

    public void run() {
        this.mainActReference.backPressedOnce = false;
    }
}
