/*
 * Base presenter that keeps the attached View2, cast to T, in both view and mView, and checks
 * connectivity through NetworkUtils.
 */
package app.mvp.base;

import android.content.Context;

import app.mvp.Presenter;
import app.mvp.View2;
import app.util.NetworkUtils;

public abstract class BasePresenter<T extends View2> implements Presenter {
    public T view;
    public T mView;

    @Override
    public void attachView(View2 view) {
        this.view = (T) view;
        this.mView = this.view;
    }

    public boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
