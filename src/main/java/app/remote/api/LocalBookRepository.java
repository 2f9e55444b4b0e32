package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.BookContentBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.FileSeletBean;
import com.pelritec.readbook.bean.LocBookShelfBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.db.BookContentStore;
import app.db.ChapterListStore;
import app.http.BaseRepository;
import app.listener.BookShelfListener;
import app.util.AppLogger;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Imports local text files to the shelf, each through LocalBookOnSubscribe; the callback hears of
 * every book loaded, or of a failure.
 */
public final class LocalBookRepository extends BaseRepository {
    public BookShelfListener listener;

    /** A chapter's heading line: 第, a number in figures or Chinese numerals, 章, then its title. */
    private static final Pattern CHAPTER_HEADING = Pattern.compile("\\s*第[0-9０-９零〇一二两三四五六七八九十百千万]+章.*");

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
     * Stores the file's chapters under its md5, the book's note URL: a chapter begins at a heading
     * line of the form 第…章 and holds the text up to the next one; text before the first heading,
     * or a file with none, is one chapter named after the file. The file is read as UTF-8, and each
     * chapter's text is stored under its own chapter URL, as a cached chapter.
     */
    public static final void attachFile(LocalBookRepository repository, File file, String md5) throws IOException {
        List<String> names = new ArrayList<>();
        List<StringBuilder> texts = new ArrayList<>();
        names.add(file.getName().replaceFirst("\\.[^.]*$", ""));
        texts.add(new StringBuilder());
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (CHAPTER_HEADING.matcher(line).matches()) {
                    names.add(line.trim());
                    texts.add(new StringBuilder());
                } else {
                    texts.get(texts.size() - 1).append(line).append('\n');
                }
            }
        } finally {
            reader.close();
        }
        // text before the first heading that is only blank makes no chapter
        if (names.size() > 1 && texts.get(0).toString().trim().isEmpty()) {
            names.remove(0);
            texts.remove(0);
        }
        for (int i = 0; i < names.size(); i++) {
            String chapterUrl = md5 + "_" + i;
            ChapterListStore.companion.get(repository.getContext()).saveChapter(new ChapterListBean(md5, i, chapterUrl, names.get(i), true, "content", "1"));
            BookContentStore.companion.get(repository.getContext()).saveContent(new BookContentBean(chapterUrl, md5, i, i, texts.get(i).toString(), "loc_book"));
        }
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
