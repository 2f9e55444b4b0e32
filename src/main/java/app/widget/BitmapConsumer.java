/*
 * Receives each Bitmap from an RxJava stream and shows it in the player's cover image view,
 * replacing any earlier image.
 */
package app.widget;

import android.graphics.Bitmap;

import com.pelritec.readbook.widget.MyVideoPlayer;

import io.reactivex.functions.Consumer;

public class BitmapConsumer implements Consumer<Bitmap> {
    public final MyVideoPlayer player;

    public BitmapConsumer(MyVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void accept(Bitmap bitmap) {
        MyVideoPlayer.getCoverImage(this.player).setImageBitmap(bitmap);
    }
}
