/*
 * Picasso load callback that, once an image has loaded, applies CommonMethods.setImageTint to the
 * target view using the stored placeholder id; load errors do nothing.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

final class ImageLoadCallback implements Callback {
	final ImageView imageView;
	final int placeholderId;

	ImageLoadCallback(ImageView imageView, int placeholderId) {
		this.imageView = imageView;
		this.placeholderId = placeholderId;
	}

	@Override
	public void onError() {
	}

	@Override
	public void onSuccess() {
		CommonMethods.setImageTint(imageView, placeholderId);
	}

}
