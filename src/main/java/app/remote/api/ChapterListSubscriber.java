/*
 * Loads a book's chapter list with one blocking request per subscription and emits it as
 * ChapterListBean items. When the server reports code 0 with the off-shelf message, a one-item
 * list coded "BOOKOFF" is emitted first and the converted list still follows. A null or
 * unsuccessful reply, a null body or any exception emits a one-item list coded "2" instead.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.ReadApi;

import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ChapterListServerBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class ChapterListSubscriber<T> implements ObservableOnSubscribe<List<ChapterListBean>> {
    public final BookRepository repository;
    public final int readBookId;

    public ChapterListSubscriber(BookRepository repository, int readBookId) {
        this.repository = repository;
        this.readBookId = readBookId;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<ChapterListBean>> emitter) {
        try {
            Retrofit retrofit = BookRepository.accessRetrofit(repository, "https://api.novel-reader.example/");
            Response<ChapterListServerBean> response = retrofit.create(ReadApi.class).fetchChapterList(readBookId).execute();
            if (response != null && response.isSuccessful()) {
                ChapterListServerBean chapterServerBean = response.body();
                if (chapterServerBean != null) {
                    if (chapterServerBean.getCode() == 0) {
                        AppLogger.instance.logDebug("get chapter error msg " + chapterServerBean.getMsg());
                        // A null message makes contains throw, which lands in the catch and emits
                        // the code "2" list.
                        String msg = chapterServerBean.getMsg();
                        // The book has been taken off the shelves
                        if (msg.contains("下架")) {
                            List<ChapterListBean> localBeans = new ArrayList<>();
                            ChapterListBean bookOffBean = new ChapterListBean();
                            bookOffBean.setCode("BOOKOFF");
                            bookOffBean.setMsg(chapterServerBean.getMsg());
                            localBeans.add(bookOffBean);
                            emitter.onNext(localBeans);
                        }
                    }
                    List<ChapterListBean> localBeans2 = new ArrayList<>();
                    List<ChapterListServerBean.DataBean> remoteData = chapterServerBean.getData();
                    if (remoteData != null && !remoteData.isEmpty()) {
                        int size = remoteData.size();
                        for (int i = 0; i < size; i++) {
                            // The first chapter gets a fresh bean, and every later one is a clone
                            // of that first bean, so any field not set below carries over from it.
                            // With chapters 5, 6 and 7, the second and third beans start as copies
                            // of the chapter 5 bean and then have their index, url, name, type and
                            // volume overwritten.
                            ChapterListBean local = localBeans2.size() == 0 ? new ChapterListBean() : localBeans2.get(0).clone();
                            local.setDurChapterIndex(remoteData.get(i).getChapter());
                            // The chapter number doubles as the url string, so chapter 12 gives
                            // "12". LocalChapterListSubscriber looks up stored content by this
                            // same value.
                            local.setDurChapterUrl(String.valueOf(remoteData.get(i).getChapter()));
                            local.setDurChapterName(remoteData.get(i).getTitle());
                            local.setType(remoteData.get(i).getType());
                            // Volume is stored as text, so a volume of 3 becomes "3".
                            local.setVolume(String.valueOf(remoteData.get(i).getVolume()));
                            localBeans2.add(local);
                        }
                    }
                    if (remoteData != null && remoteData.size() > 0) {
                        // The converted beans are separate objects, so dropping the server list
                        // here leaves localBeans2 intact.
                        chapterServerBean.getData().clear();
                        chapterServerBean.setData(null);
                    }
                    // An empty or null data list still emits an empty list; a failed reply or a
                    // null body emits the code "2" list below.
                    emitter.onNext(localBeans2);
                    return;
                }
            }
            // Reached for a null reply, an unsuccessful reply or a null body.
            throw new IllegalStateException("server load chapter list failed");
        } catch (Exception e) {
            List<ChapterListBean> localBeans3 = new ArrayList<>();
            ChapterListBean local2 = new ChapterListBean();
            local2.setCode(String.valueOf(2));
            localBeans3.add(local2);
            emitter.onNext(localBeans3);
            AppLogger.instance.logDebug("getBookCatalog Net thread interrupted");
        }
    }
}
