/*
 * Maps a local file to the observable that LocalBookRepository.load returns for the given
 * repository. This lets it be passed to any operator that takes a Function returning an
 * ObservableSource, such as flatMap.
 */
package app.remote.api;

import com.pelritec.readbook.bean.LocBookShelfBean;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

public final class LocalBookMapper<T, R> implements Function<File, ObservableSource<LocBookShelfBean>> {

    public final LocalBookRepository loader;

    public LocalBookMapper(LocalBookRepository loader) {
        this.loader = loader;
    }

    @Override
    public final ObservableSource<LocBookShelfBean> apply(File localFile) {
        return LocalBookRepository.load(loader, localFile);
    }
}
