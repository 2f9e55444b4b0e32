/*
 * Downloads the file at a URL through a synchronous Retrofit call and writes it to local storage.
 * The target is the download directory, or the cache directory when the repository's external flag
 * is set, followed by AppUtils.md5 of the URL, with .mp4 added when its video flag is set. A file
 * that already has the full content length is reported as finished without downloading. Otherwise
 * progress is emitted on each whole-percent change, followed by a finished bean carrying the path.
 * A failure instead emits the bean with an error flag and the URL, and the emitter is never
 * completed.
 */
package app.remote.api;

import android.content.Context;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.FileUtils;
import app.readbook.repo.api.FileDownloadApi;

import com.pelritec.readbook.bean.DownFileBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class DownloadOnSubscribe<T> implements ObservableOnSubscribe<DownFileBean> {

    /**
     * Supplies the context, the external and video flags, and the Retrofit instance. The url is
     * both the download source and the seed of the file name.
     */
    public final DownloadRepo downloader;
    public final String url;

    public DownloadOnSubscribe(DownloadRepo downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    @Override
    public final void subscribe(ObservableEmitter<DownFileBean> emitter) {
        // One bean instance is reused for every emission, so each onNext carries the latest size,
        // progress and flags. An observer that keeps a reference sees it change afterwards.
        DownFileBean downBean = new DownFileBean();


        try {
            Retrofit retrofit = DownloadRepo.retrofitOf(downloader, "https://api.bookservice.example/");

            FileDownloadApi loader = (FileDownloadApi)retrofit.create(FileDownloadApi.class);
            // execute runs the request synchronously, blocking the thread the observable is
            // subscribed on.
            Response<ResponseBody> srcResponse = loader.downloadFile(this.url).execute();

            if (srcResponse == null)
                return;

            // An unsuccessful status falls through with nothing emitted and no error, the same as
            // the null check above.
            if (srcResponse.isSuccessful()) {
                ResponseBody body = srcResponse.body();
                // Stored as the file size, then compared with the local file length and used as
                // the divisor for progress.
                long contentLen = body.contentLength();
                downBean.setFileSize(contentLen);


                StringBuilder pathSteam = new StringBuilder();
                FileUtils fileUtils = FileUtils.INSTANCE;
                Context hostContext = downloader.getContext();

                if (hostContext != null) {
                    // The name depends only on the URL, so the same URL maps to the same file and
                    // a finished earlier download can be recognised below.
                    String downDir = pathSteam.append(fileUtils.getDownloadPath(hostContext)).append(File.separator).append(AppUtils.INSTANCE.md5(url)).toString();

                    // The external flag swaps in the cache directory; the md5 file name stays the
                    // same.
                    if (DownloadRepo.isExternal(downloader)) {
                        StringBuilder externalDownDir = new StringBuilder();
                        FileUtils utils = FileUtils.INSTANCE;
                        Context targetContext = downloader.getContext();

                        if (targetContext == null) {
                            Intrinsics.throwNpe();
                        }
                        downDir = externalDownDir.append(utils.getCachePath(targetContext)).append(File.separator).append(AppUtils.INSTANCE.md5(url)).toString();
                    }


                    // The suffix is added after the directory choice, so it applies to both
                    // directories.
                    if (DownloadRepo.isVideo(downloader))
                        downDir = downDir + ".mp4";

                    File destFile = new File(downDir);
                    // A file of the full size is taken as an already finished download
                    if (destFile.exists() && destFile.length() == contentLen) {
                        downBean.setDownPath(downDir);
                        downBean.setDownloadFinish(true);
                        emitter.onNext(downBean);
                        return;
                    }

                    // A file whose length differs is deleted; a missing file gets its parent
                    // directories and an empty file. After a delete, opening in rw mode below
                    // creates the file again.
                    if (destFile.exists())
                        destFile.delete();
                    else if (!destFile.exists()) {
                        File destParentDir = destFile.getParentFile();
                        destParentDir.mkdirs();
                        destFile.createNewFile();
                    }


                    // rw mode writes from offset 0, and any old file was deleted above, so the
                    // file holds only this download's bytes.
                    RandomAccessFile desFile = new RandomAccessFile(downDir, "rw");
                    InputStream srcStream = null;
                    try {
                        byte[] data = new byte[1024 * 4];
                        int progress = 0;
                        // progress is the last emitted percent and contentLenCache the bytes
                        // written so far.
                        long contentLenCache = 0;
                        srcStream = srcResponse.body().byteStream();

                        while (true) {
                            int length = srcStream.read(data);
                            if (length != -1) {
                                desFile.write(data, 0, length);
                                contentLenCache += length;

                                // Progress is only emitted when the percentage changes
                                int contentLenCurr = (int) (100 * contentLenCache / contentLen);
                                // For example, with contentLen 10000, the first 4096 bytes give
                                // 100*4096/10000 = 40, which is emitted once; the next chunk gives
                                // 81. The multiply happens in long before the int cast.
                                if (progress != contentLenCurr) {
                                    downBean.setProgress(contentLenCurr);
                                    emitter.onNext(downBean);
                                    progress = contentLenCurr;
                                }
                                // The bean was just emitted with progress 100; it is emitted again
                                // with the finish flag and path, and the loop stops without
                                // reading to end of stream.
                                if (contentLenCurr == 100) {
                                    downBean.setDownloadFinish(true);
                                    downBean.setDownPath(downDir);
                                    emitter.onNext(downBean);
                                    break;
                                }
                            } else {
                                // End of stream before the percentage reaches 100 is also reported
                                // as finished with the path.
                                downBean.setDownloadFinish(true);
                                downBean.setDownPath(downDir);
                                emitter.onNext(downBean);
                                break;
                            }
                        }
                    } catch (Exception logError) {
                        // The error bean carries the URL rather than the file path. The partial
                        // file stays on disk and is deleted on the next attempt if its length
                        // differs from contentLen.
                        AppLogger.Companion.logException(logError);
                        downBean.setDowningPath(this.url);
                        downBean.setDownloadError(true);
                        emitter.onNext(downBean);
                    } finally {
                        // The nested finally closes the file even if closing the network stream
                        // throws; an exception from either close reaches the outer catch.
                        try {
                            if (srcStream != null) {
                                srcStream.close();
                            }
                        } finally {
                            desFile.close();
                        }
                    }
                }
                else {
                    // A null context throws here and is caught below, so it is reported as a
                    // download error.
                    Intrinsics.throwNpe();
                }
            }
        }
        catch (Exception e) {
            // Failures before the copy loop, such as the request or file creation, are reported
            // the same way as copy failures.
            downBean.setDowningPath(this.url);
            downBean.setDownloadError(true);
            emitter.onNext(downBean);
        }
    }
}
