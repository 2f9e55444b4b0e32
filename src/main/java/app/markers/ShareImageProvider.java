package app.markers;

import android.content.Context;
import android.view.View;

import io.reactivex.Observable;

/**
 * Builds a share image of a view; the Observable gives the saved image's path.
 */
public interface ShareImageProvider {
    Observable<String> buildShareImage(View view, Context context);
}
