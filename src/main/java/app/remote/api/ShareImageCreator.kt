/*
 * Takes the snapshot of the view right away, when buildShareImage is called, and returns an
 * Observable that writes it to a file through BitmapSaver only once subscribed.
 */
package app.remote.api

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.markers.ShareImageProvider
import app.util.ViewSnapshot
import io.reactivex.Observable
import kotlin.jvm.internal.Ref

class ShareImageCreator : ShareImageProvider {
    override fun buildShareImage(view: View, mContext: Context): Observable<String> {
        val bitmapRef = Ref.ObjectRef<Bitmap>()
        // The measured size is used, so the view must already be measured.
        bitmapRef.element = ViewSnapshot.INSTANCE.capture(view, view.measuredWidth, view.measuredHeight)
        return Observable.create(BitmapSaver(mContext, bitmapRef))
    }
}
