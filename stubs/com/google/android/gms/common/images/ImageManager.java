/*
 * Stand-in for Google Play services' ImageManager (not served here, not rebuilt): every image
 * it is asked for is a plain placeholder, a solid square, handed back at once. Kept out of the
 * plug-in jar.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ImageManager {

	public interface OnImageLoadedListener {
		void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
	}

	private final Context context;

	private ImageManager(Context context) {
		this.context = context;
	}

	public static ImageManager create(Context context) {
		return new ImageManager(context);
	}

	/**
	 * Answers at once with a placeholder; Play services loads the uri.
	 */
	public void loadImage(OnImageLoadedListener listener, Uri uri) {
		Bitmap placeholder = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
		placeholder.eraseColor(0xFF3F51B5);
		listener.onImageLoaded(uri, new BitmapDrawable(context.getResources(), placeholder), true);
	}
}
