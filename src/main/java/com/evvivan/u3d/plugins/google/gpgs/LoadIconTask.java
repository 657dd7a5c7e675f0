package com.evvivan.u3d.plugins.google.gpgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Player;

import java.io.FileOutputStream;

/**
 * Saves the player's icon as a PNG in the app's files and sends its file name under "d".
 */
class LoadIconTask implements ImageManager.OnImageLoadedListener {

	final PlayGamesManager manager;
	private final Player player;

	LoadIconTask(PlayGamesManager manager, Player player) {

		this.manager = manager;
		this.player = player;

	}

	@Override
	public void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable) {

		// Nothing was loaded: no file is written and Unity gets no "d".
		if (drawable == null) {
			return;
		}

		// The intrinsic size is -1 for a drawable without one; 1 is the floor because createBitmap
		// rejects 0 or less.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new Canvas(bmp));

		// Example: player "g01" gives "GPGS_ICON_g01.png"; a later load overwrites it.
		String fileName = "GPGS_ICON_" + player.getPlayerId() + ".png";
		try {
			// Written in this app's private files directory.
			FileOutputStream out = manager.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// Sent only after the file is closed, so Unity never gets the name of a half-written
			// icon.
			DebugLog.send("d", fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
