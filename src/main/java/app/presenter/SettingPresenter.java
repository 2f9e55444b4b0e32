/*
 * Backs a settings screen through the ChapterListView methods: cache size and clearing, app
 * version name, click and login analytics, update checks and install, and a server status request.
 * showChapterEmpty looks for a downloaded update and sets installPath, which reloadChapters then
 * installs, so it has to run first. closeChapterList fetches the server status off the main thread
 * and hands it to ServerStatusConsumer2. Subscriptions are collected in disposables and cleared by
 * destroy.
 */
package app.presenter;

import android.text.TextUtils;

import app.ads.VersionCache;
import app.analytics.Analytics;
import app.mvp.base.BasePresenter;
import app.mvp2.ChapterListView;
import app.remote.api.UserService;
import app.res.R;
import app.util.AppLogger;
import app.util.CacheUtils;
import app.util.DeviceInfo;
import app.view.VersionUpdateView;
import com.pelritec.readbook.bean.ServerStatus;
import com.pelritec.readbook.bean.VersionUpdateBean;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public final class SettingPresenter extends BasePresenter<VersionUpdateView> implements ChapterListView {
    public VersionCache updater;
    public VersionUpdateBean versionUpdate;
    /**
     * Empty until showChapterEmpty finds version info; while empty, reloadChapters does nothing.
     */
    public String installPath = "";
    public CompositeDisposable disposables = new CompositeDisposable();

    public SettingPresenter() {
    }

    public static final VersionUpdateView getView(SettingPresenter presenter) {
        return presenter.mView;
    }

    @Override
    public String getBookTitle() {
        // Returns the cache size text computed by CacheUtils for the view's context.
        return CacheUtils.getCacheSize(mView.getContext());
    }

    @Override
    public void scrollToCurrentChapter() {
        CacheUtils.clearCache(mView.getContext());
    }

    @Override
    public String getChapterName() {
        return DeviceInfo.INSTANCE.getVersionName(mView.getContext());
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    @Override
    public void selectChapter(String type) {
        Analytics.holder.getTracker(mView.getContext()).trackClick(type);
    }

    @Override
    public void markChapterRead(String logType, boolean isLogin) {
        try {
            // Not logged in sends type 1 with the not_login string, logged in sends type 2 with
            // yi_login, under the event name the caller passes.
            int type = 1;
            String name = mView.getContext().getString(R.string.not_login);
            if (isLogin) {
                type = 2;
                name = mView.getContext().getString(R.string.yi_login);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("name", name);
            Analytics.holder.getTracker(mView.getContext()).trackEvent(logType, map);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void showChapterEmpty() {
        try {
            updater = VersionCache.companion.getInstance(mView.getContext());
            if (updater.hasNewVersion()) {
                versionUpdate = updater.loadVersionInfo();
                // If version info cannot be loaded, nothing is shown and installPath keeps its
                // value.
                if (versionUpdate != null) {
                    // installPath is the local cache path for the update URL; it is set only on
                    // this branch, so a later call that finds no new version keeps the earlier
                    // path.
                    installPath = updater.getCachePath(versionUpdate.getData().getUrl());
                    // The update is shown only if a package name can be read from the file at that
                    // path, else the view gets null.
                    if (!TextUtils.isEmpty(DeviceInfo.INSTANCE.getPackageNameFromApk(installPath,
                            mView.getContext()))) {
                        mView.showVersionUpdate(versionUpdate);
                    } else {
                        mView.showVersionUpdate(null);
                    }
                }
            } else {
                // With no new version the view gets null and the stored version info is dropped.
                mView.showVersionUpdate(null);
                updater.clearVersionInfo();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void reloadChapters() {
        try {
            if (!TextUtils.isEmpty(installPath)) {
                AppLogger.INSTANCE.logDebug("install path " + installPath);
                DeviceInfo.INSTANCE.installApk(mView.getContext(), installPath);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void closeChapterList() {
        try {
            Observable<ServerStatus> obs = new UserService(mView.getContext()).getServerStatus();
            Disposable disposable = obs
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ServerStatusConsumer2(this));
            disposables.add(disposable);
        } catch (Exception e) {
        }
    }
}
