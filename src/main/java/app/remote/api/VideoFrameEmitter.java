/*
 * Produces a preview Bitmap for a local or http video path. It first looks in the download
 * directory for a file named by AppUtils.md5 of the path. If that file exists, it is decoded,
 * sampled to screen width by 211 dp. Otherwise a frame is taken with MediaMetadataRetriever, saved
 * to that file and emitted. Exceptions are only logged and emit nothing.
 */
package app.remote.api;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.HashMap;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class VideoFrameEmitter<T> implements ObservableOnSubscribe<Bitmap> {

    public VideoFrameEmitter(BookService bookServer,String str){

        this.service=bookServer;
        this.path=str;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {

        try {
            final int width= DensityUtil.getScreenWidth(this.service.getContext());
            final int height=DensityUtil.dpToPx(this.service.getContext(),211f);
            final String filePath=FileUtils.INSTANCE.getDownloadPath(service.getContext())+File.separator
                    +AppUtils.INSTANCE.md5(path);
            // Cached frames are decoded at a sampled size, but a freshly taken frame is emitted at
            // full size.
            if(new File(filePath).exists()){
                final Bitmap fileBp= FileUtils.INSTANCE.decodeSampledBitmap(filePath,width,height);
                emitter.onNext(fileBp);
                return;
            }
            final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                // Paths starting with http, https included, use the overload with a header map;
                // the empty map adds no headers.
                if (path.startsWith("http")) {
                    mmr.setDataSource(path,new HashMap());
                } else {
                    mmr.setDataSource(path);
                }
                // With no time argument the retriever returns a representative frame, or null if
                // it cannot.
                final Bitmap bitmap=mmr.getFrameAtTime();
                FileUtils.INSTANCE.saveBitmap(bitmap,filePath);
                emitter.onNext(bitmap);
            } finally {
                // Releasing in finally frees the retriever even when setDataSource, frame grabbing
                // or saving throws.
                mmr.release();
            }
        } catch (Exception e) {
            AppLogger.Companion.logDebug("getVideoImg Net thread interrupted");
        }
    }

    public final BookService service;
    public final String path;
}
