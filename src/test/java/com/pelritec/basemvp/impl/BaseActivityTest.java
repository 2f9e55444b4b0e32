package com.pelritec.basemvp.impl;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.mvp.Presenter;
import app.mvp.View2;

/** Every screen rests on this order: params, presenter, attach, views; release on destroy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseActivityTest {
    static final List<String> calls = new ArrayList<>();

    public static class Screen extends BaseActivity<Presenter> {
        @Override public void initParams() { calls.add("params"); }
        @Override public void initView() { calls.add("views"); }
        @Override public Context getContext() { return this; }
        @Override public Presenter createPresenter() {
            calls.add("presenter");
            return new Presenter() {
                @Override public void attachView(View2 view) { calls.add(view == Screen.this ? "attach" : "attach other"); }
                @Override public void destroy() { calls.add("destroy"); }
            };
        }
    }

    @Test
    public void presenterIsAttachedBeforeTheViewsAndReleasedOnDestroy() {
        Robolectric.buildActivity(Screen.class).setup().destroy();
        assertEquals(Arrays.asList("params", "presenter", "attach", "views", "destroy"), calls);
    }
}
