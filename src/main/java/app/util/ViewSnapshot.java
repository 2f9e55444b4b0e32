/*
 * Draws a laid-out view onto a new ARGB_8888 bitmap of the given size, and anything beyond that
 * size is cut off.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class ViewSnapshot {
    public static final ViewSnapshot INSTANCE = new ViewSnapshot();

    public final Bitmap capture(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
