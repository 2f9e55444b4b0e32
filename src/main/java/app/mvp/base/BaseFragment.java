/*
 * Base class for MVP fragments. onCreateView builds the layout through createView, creates the
 * presenter and binds it to this fragment. Teardown recycles the view tree and releases the
 * presenter.
 */
package app.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.mvp.Presenter;
import app.mvp.View2;
import app.util.AppLogger;

public abstract class BaseFragment<T extends Presenter> extends Fragment implements View2 {
    public T presenter;
    public T mDeletePresenter;
    public View rootView;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract T createPresenter();

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = createView(inflater, container);
        this.presenter = createPresenter();
        this.mDeletePresenter = this.presenter;
        // initViews runs before bindPresenter, so the presenter has no view there yet. initData
        // runs after binding, so it can call presenter methods that use the view.
        initViews();
        bindPresenter();
        initData();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releasePresenter runs in both onDestroyView and onDestroy, so presenter.destroy can be
        // called more than once on the same presenter and must tolerate that.
        releasePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getView falls back to rootView, so recycling still reaches the tree when the fragment's
        // own view is already gone.
        recycleView(getView());
        releasePresenter();
    }

    /**
     * The root view is also handed out while onCreateView is still running, so initViews and
     * initData can look views up through getView()/requireView().
     */
    @Override
    public View getView() {
        View view = super.getView();
        return view != null ? view : this.rootView;
    }

    public void launchActivity(Context context, Class<?> clazz) {
        startActivity(new Intent(context, clazz));
    }

    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    public void launchIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Exceptions from destroy are printed and swallowed, so the lifecycle callback still
     * completes.
     */
    public final void releasePresenter() {
        try {
            if (this.presenter != null) {
                this.presenter.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindPresenter() {
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
    }

    /**
     * Walks the tree depth first. It detaches each background drawable's callback, then recycles
     * and removes the children of each ViewGroup. AdapterView is skipped because its
     * removeAllViews throws UnsupportedOperationException. A null view throws, and the exception
     * is logged.
     */
    public final void recycleView(View view) {
        try {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            if ((view instanceof ViewGroup) && !(view instanceof AdapterView)) {
                int i = 0;
                while (i < ((ViewGroup) view).getChildCount()) {
                    recycleView(((ViewGroup) view).getChildAt(i));
                    i++;
                }
                ((ViewGroup) view).removeAllViews();
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
