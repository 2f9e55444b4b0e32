package app.mvp2;

import android.app.Activity;

import app.mvp.Presenter;

/**
 * Extends Presenter to attach settings to an Activity, store String values by tag, and set the
 * index and title.
 */
public interface SettingsView extends Presenter {
    void attachSettings(Activity activity);
    void setSettingIndex(int position);
    void putSettingValue(String tag, String strResult);
    void resetSettings();
    void showSettingTitle(String title);
}
