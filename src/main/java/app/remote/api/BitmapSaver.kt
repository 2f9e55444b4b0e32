/*
 * Writes the bitmap held in the shared ref to a PNG file in external storage and emits that file's
 * absolute path. Any exception is logged and nothing is emitted; onComplete is never called here.
 */
package app.remote.api

import android.content.Context
import android.graphics.Bitmap
import app.util.AppLogger
import app.util.FileUtils
import io.reactivex.ObservableEmitter
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

class BitmapSaver(private val mContext: Context, private val bitmapRef: Ref.ObjectRef<Bitmap>) : io.reactivex.ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        try {
            val path = FileUtils.INSTANCE.getExternalStoragePath()
            // The name depends only on the package name, so each save replaces the previous share
            // image.
            val fileName = "IMG_SHARE_" + mContext.getPackageName() + ".png"
            val f = File("$path/$fileName")
            if (f.exists()) {
                f.delete()
            }
            f.createNewFile()
            val saveFile = FileOutputStream(f)
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmapRef.element.compress(Bitmap.CompressFormat.PNG, 100, saveFile)
            saveFile.flush()
            saveFile.close()
            emitter.onNext(f.absolutePath)
        } catch (exception: Exception) {
            AppLogger.logException(exception)
        }

    }
}
