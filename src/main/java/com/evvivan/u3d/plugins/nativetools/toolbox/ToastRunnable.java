/*
 * Shows an Android toast with a message, a screen position chosen from a code, a short or long
 * duration, and pixel offsets from that position.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.view.Gravity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final String message;
    private final int position;
    private final int duration;
    private final int offsetX;
    private final int offsetY;
    final DialogHelper owner;

    ToastRunnable(DialogHelper owner, int pos, int dur, String mes, int ox, int oy) {
        this.owner = owner;
        position = pos;
        duration = dur;
        message = mes;
        offsetX = ox;
        offsetY = oy;
    }

    @Override
    public void run() {
		int pos;
		
		//Position (Top Left,Top Center,Top Right,Center Left,Center,Center Right,Bottom Left,Bottom Center,Bottom Right)
		switch(position)
		{
			// Codes 0 to 8 walk a 3x3 grid row by row from the top-left. Code 7 has no case, so it
			// and any unknown code give bottom-center.
			case 0:
				pos = Gravity.TOP | Gravity.LEFT;
				break;
			case 1:
				pos = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				break;
			case 2:
				pos = Gravity.TOP | Gravity.RIGHT;
				break;
			case 3:
				pos = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				break;
			case 4:
				pos = Gravity.CENTER;
				break;
			case 5:
				pos = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				break;
			case 6:
				pos = Gravity.BOTTOM | Gravity.LEFT;
				break;
			case 8:
				pos = Gravity.BOTTOM | Gravity.RIGHT;
				break;
			default:
				pos = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				break;
		}
		int dur;
		switch(duration)
		{
			// Only 1 gives the long duration; 0 or any other value is short.
			case 1:
				dur = Toast.LENGTH_LONG;
				break;
				
			default:
				dur = Toast.LENGTH_SHORT;
			break;
		}
		
		Toast toast = Toast.makeText(owner.activity, message, dur);
		// The offsets move the toast away from the gravity edge; for example, x of 20 with left
		// gravity shifts it 20 pixels to the right.
		toast.setGravity(pos,offsetX,offsetY);
		toast.show();
    }
}
