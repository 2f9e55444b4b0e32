package app.mvp2;

import android.content.Intent;

import app.mvp.Presenter;

/**
 * Extends Presenter for cache handling: an int cache type toggled by a flag, and String keys
 * added, loaded or removed. It also covers saving a named file, clearing, and opening an Intent.
 */
public interface CacheView extends Presenter {
    void setCacheEnabled(int cacheType, boolean isUsing);
    void openCacheIntent(Intent intent);
    void clearCache();
    void loadCacheKey(String entryName);
    void addCacheKey(String cacheKey);
    void saveCacheFile(String cacheFileName);
    void removeCacheKey(String cacheKey);
}
