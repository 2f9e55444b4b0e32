/*
 * Reports two choice screens to analytics. setTtsSpeed logs a preference_click event and
 * setTtsPitch logs a welcome_click event, each carrying the numeric choice as type and a localized
 * label as name. Any exception is swallowed, so analytics never interrupts the caller.
 */
package app.presenter;

import app.analytics.Analytics;
import app.mvp.base.BasePresenter;
import app.mvp2.TtsView;
import app.res.StringRes;
import app.view.SimpleBaseView;

import java.util.HashMap;
import java.util.Map;

public final class PreferencePresenter extends BasePresenter<SimpleBaseView> implements TtsView {

    @Override
    public void setTtsSpeed(int speed) {
        try {
            Map<String, String> prefs = new HashMap<>();
            prefs.put("type", String.valueOf(speed));
            String name = mView.getContext().getString(StringRes.nanpin);
            // Values other than 2 and 3 keep the default label. For example, speed 1 is logged as
            // type "1" with the nanpin string, and speed 3 with the yihou_zaishuo string.
            switch (speed) {
                default:
                    break;
                case 2:
                    name = mView.getContext().getString(StringRes.nvpin);
                    break;
                case 3:
                    name = mView.getContext().getString(StringRes.yihou_zaishuo);
                    break;
            }
            prefs.put("name", name);
            Analytics.EventTracker.get(mView.getContext())
                    .log("preference_click", prefs);
        } catch (Exception e) {
        }

    }

    @Override
    public void setTtsPitch(int type) {
        try {
            Map<String, String> prefs = new HashMap<>();
            prefs.put("type", String.valueOf(type));
            // Only type 2 switches the label to not_tongyi; every other value is logged with
            // tongyi.
            String name = mView.getContext().getString(StringRes.tongyi);
            if (type == 2) {
                name = mView.getContext().getString(StringRes.not_tongyi);
            }
            prefs.put("name", name);
            Analytics.EventTracker.get(mView.getContext())
                    .log("welcome_click", prefs);
        } catch (Exception e) {
        }
    }

    @Override
    public void destroy() {

    }
}
