package app.remote.api;

import app.listener.BookShelfListener;

import com.pelritec.readbook.bean.LocBookShelfBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives local shelf books from the repository's load pipeline.
 */
public final class LocalBookObserver implements Observer<LocBookShelfBean> {

    public final LocalBookRepository loader;

    public LocalBookObserver(LocalBookRepository loader) {
        this.loader = loader;
    }

    @Override
    public void onNext(LocBookShelfBean bookShelfBean) {
        Intrinsics.checkParameterIsNotNull(bookShelfBean, "bookShelfBean");
        // Forwards each loaded book to the repository's BookShelfListener as onBookClick. With no
        // listener set, the book is dropped silently.
        if (LocalBookRepository.getListener(loader) != null) {
            BookShelfListener listener = LocalBookRepository.getListener(loader);
            if (listener != null) {
                listener.onBookClick(bookShelfBean);
            } else {
                Intrinsics.throwNpe();
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkParameterIsNotNull(d, "d");
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        // An error calls onRefresh on the listener instead of being passed on. With no listener,
        // the error is dropped.
        if (LocalBookRepository.getListener(loader) != null) {
            BookShelfListener listener = LocalBookRepository.getListener(loader);
            if (listener != null) {
                listener.onRefresh();
            } else {
                Intrinsics.throwNpe();
            }
        }
    }

    @Override
    public void onComplete() {
    }
}
