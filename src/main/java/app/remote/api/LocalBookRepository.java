package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.FileSeletBean;
import com.pelritec.readbook.bean.LocBookShelfBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.http.BaseRepository;
import app.listener.BookShelfListener;
import app.util.AppLogger;
import app.util.SharedPrefs;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Imports local text files to the shelf, each through LocalBookOnSubscribe; the callback hears of
 * every book loaded, or of a failure.
 */
public final class LocalBookRepository extends BaseRepository {
    public BookShelfListener listener;

    public LocalBookRepository(Context context) {
        super(context);
    }

    public static final Context getContext(LocalBookRepository repository) {
        return repository.getContext();
    }

    public static final BookShelfListener getListener(LocalBookRepository repository) {
        return repository.listener;
    }

    public static final Observable<LocBookShelfBean> load(LocalBookRepository repository, File file) {
        return Observable.create(new LocalBookOnSubscribe<LocBookShelfBean>(repository, file));
    }

    /**
     * Keeps the file's path under its md5, the book's note URL.
     */
    public static final void attachFile(LocalBookRepository repository, File file, String md5) {
        SharedPrefs.putString(repository.getContext(), "local_book_" + md5, file.getAbsolutePath());
    }

    public final void setCallback(BookShelfListener listener) {
        this.listener = listener;
    }

    public final void importFiles(List<FileSeletBean> files) {
        try {
            List<File> fileList = new ArrayList<>();
            for (FileSeletBean fileBean : files) {
                fileList.add(fileBean.getMFile());
            }
            Observable.fromIterable(fileList).flatMap(new LocalBookMapper<File, LocBookShelfBean>(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LocalBookObserver(this));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
