/*
 * Picasso transformation that redraws a bitmap as a rounded rectangle with the given corner
 * radius, inset by margin on every side, into a new ARGB_8888 bitmap of the same size.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
	private final int margin;
	private final int radius;

	public RoundedTransformation(int radius, int margin) {
		this.radius = radius;
		this.margin = margin;
	}

	@Override
	public String key() {
		return "rounded";
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP));

		Bitmap output = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		// For example, a 100x80 source with margin 4 fills the rectangle from (4,4) to (96,76);
		// pixels outside it stay transparent.
		canvas.drawRoundRect(new RectF(margin, margin, source.getWidth()
				- margin, source.getHeight() - margin), radius, radius,
				paint);

		// Picasso expects a transformation to recycle the source bitmap when it returns a
		// different one.
		if (source != output) {
			source.recycle();
		}

		return output;
	}
}
