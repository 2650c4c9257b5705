/*
 * Turns long, fast horizontal flings into calls on a DualActionCallback: a rightward fling calls
 * onHide and a leftward one calls onShow.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.jaldeza.woocommercegenericapp.interfaces.DualActionCallback;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	private DualActionCallback navigator;

	public SwipeGestureListener(DualActionCallback nav) {
		navigator = nav;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY) {
		// Either event may be null, and then the fling is left unconsumed.
		if (event1 == null || event2 == null) {
			return false;
		}

		// A fling counts when the finger moved more than 300 pixels and the horizontal speed
		// exceeds 3000; for example, x going from 100 to 450 at velocity 3500 is a rightward
		// swipe.
		if (event2.getX() > event1.getX()
				&& (event2.getX() - event1.getX()) > 300.0F
				&& Math.abs(velocityX) > 3000.0F) {
			navigator.onHide();
			return true;
		}
		else if (event1.getX() > event2.getX() && (event1.getX() - event2.getX() > 300.0F)
				&& Math.abs(velocityX) > 3000.0F) {
			navigator.onShow();
			return true;
		}
		return false;
	}
}
