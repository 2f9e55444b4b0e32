/*
 * Shows the HaiDou exchange mall: the user's balance and a three-column grid of tickets. initView
 * styles the status bar, calls retryLoading on the presenter and binds the listeners, and the
 * presenter answers through showHaiDouCount, showTickets, showExchangeResult and
 * showExchangeError. The tickets list is shared with outside code through ticketsOf, and
 * exchangeCost is set from outside through setExchangeCost and then subtracted from the shown
 * balance when an exchange succeeds. After a successful exchange, result code 16 is set when the
 * back key is pressed or when setResultIfExchangedOf is called.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.mall.adapter.MallAdapter;
import app.mvp2.LoadView;
import app.presenter.HaiDouPresenter;
import app.ui.listener.HaiDouMallExchangeListener;
import app.ui.listener.HaiDouMallBackClickListener;
import app.ui.listener.HaiDouEntryClickListener;
import app.ui.listener.HaiDouMallMainClickListener;
import app.view.HaiDouMallView;
import app.util.AppLogger;
import app.util.StatusBarHelper;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.ExchangeHaiDouBean;
import com.pelritec.readbook.bean.HaiDouMallBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HaiDouMallActivity extends BaseActivity<LoadView> implements HaiDouMallView {
    public HashMap _$_findViewCache;
    /**
     * The amount subtracted from myHaidouCount when an exchange result arrives. Only
     * setExchangeCost sets it, and it is 0 until then.
     */
    public int exchangeCost;
    /**
     * Becomes true on the first successful exchange and is never reset here, so every later
     * setResultIfExchanged call sets the result.
     */
    public boolean exchangeSuccess;
    /**
     * The last balance from showHaiDouCount. showExchangeResult reads it but does not lower it.
     */
    public int myHaidouCount;
    public HaiDouMallExchangeListener ticketListener = new HaiDouMallExchangeListener(this);
    /**
     * Owned by this activity and refilled in place by showTickets, so a reference handed out by
     * ticketsOf stays the live list across reloads.
     */
    public List<HaiDouMallBean.DataBean.TicketsBean> tickets = new ArrayList<>();

    // Static helpers used by the listener classes
    public static final LoadView presenterOf(HaiDouMallActivity activity) {
        return activity.presenter;
    }

    public static final List<HaiDouMallBean.DataBean.TicketsBean> ticketsOf(HaiDouMallActivity activity) {
        return activity.tickets;
    }

    public static final void setExchangeCost(HaiDouMallActivity activity, int cost) {
        activity.exchangeCost = cost;
    }

    public static final void setResultIfExchangedOf(HaiDouMallActivity activity) {
        activity.setResultIfExchanged();
    }

    public final void bindClickListeners() {
        try {
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_haidou_mall_back)).setOnClickListener(new HaiDouMallBackClickListener(this));
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_haidou_mall_my)).setOnClickListener(new HaiDouEntryClickListener(this));
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_haidou_mall_zhuan)).setOnClickListener(new HaiDouMallMainClickListener(this));
        } catch (Exception e) {
        }
    }

    /**
     * Sets result code 16 only after a successful exchange. Otherwise the result is left
     * unchanged. Exceptions are ignored.
     */
    public final void setResultIfExchanged() {
        try {
            if (this.exchangeSuccess) {
                setResult(16);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initParams() {
        try {
            setContentView(LayoutRes.activity_haidou_mall);
        } catch (Exception e) {
        }
    }

    @Override
    public void initView() {
        try {
            StatusBarHelper with = StatusBarHelper.with(this);
            with.setBackgroundDrawable(getResources().getDrawable(DrawableRes.shape_rectangle_haidou_mall_bg));
            with.apply();
            // retryLoading runs after the status bar is styled and before the listeners are bound.
            // Any exception ends the method silently and leaves the later steps undone.
            this.presenter.retryLoading();
            bindClickListeners();
        } catch (Exception e) {
        }
    }

    @Override
    public LoadView createPresenter() {
        return new HaiDouPresenter();
    }

    @Override
    public void showExchangeError(String str) {
        // 0 is Toast.LENGTH_SHORT. This callback has no try block, so a failure propagates to the
        // caller.
        Toast.makeText(getContext(), str, 0).show();
    }

    @Override
    public void showHaiDouCount(int i) {
        try {
            this.myHaidouCount = i;
            TextView tv_haidou_mall_my_haidou = (TextView) _$_findCachedViewById(ViewIds.tv_haidou_mall_my_haidou);
            tv_haidou_mall_my_haidou.setText(String.valueOf(i));
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK. The result is set before super handles the key, so it is
        // already in place for the default back handling.
        if (i == 4) {
            setResultIfExchanged();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void showExchangeResult(ExchangeHaiDouBean exchangeHaiDouBean) {
        try {
            // Success is marked first, so the result code is still set on exit even if the toast
            // or balance update below fails.
            this.exchangeSuccess = true;
            Toast.makeText(getContext(), getString(StringRes.exchange_success, exchangeHaiDouBean.getData()), 0).show();
            TextView tv_haidou_mall_my_haidou = (TextView) _$_findCachedViewById(ViewIds.tv_haidou_mall_my_haidou);
            // Shows the balance minus the cost: 500 with a cost of 120 shows 380. myHaidouCount
            // stays 500, so a second exchange before a new count would show 500 minus that cost
            // again.
            tv_haidou_mall_my_haidou.setText(String.valueOf(this.myHaidouCount - this.exchangeCost));
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void showTickets(List<HaiDouMallBean.DataBean.TicketsBean> list) {
        try {
            // Clearing and refilling keeps the same list object. A null list throws at addAll
            // after the clear and is logged, leaving tickets empty.
            if (this.tickets.size() > 0) {
                this.tickets.clear();
            }
            this.tickets.addAll(list);
            MallAdapter mallAdapter = new MallAdapter(getContext(), this.tickets);
            mallAdapter.setListener(this.ticketListener);
            // Three columns. A new adapter and layout manager are built on every call, each wired
            // to the same ticketListener.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rcv_haidou_mall_data);
            recyclerView.setAdapter(mallAdapter);
            recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rcv_haidou_mall_data);
            recyclerView.setLayoutManager(gridLayoutManager);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    // Looks up views by id once and caches them.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but get then returns null again, so the id is
        // looked up anew on every later call until the view exists.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
