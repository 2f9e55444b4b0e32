/*
 * Callbacks reporting an ad status code and the loaded ad data.
 */
package app.listener;

import com.pelritec.readbook.bean.AdBean;

public interface AdListener2 {
    void onAdStatus(int adStatus);

    void onAdLoaded(AdBean data);
}
