/*
 * Forwards ad listener events to the owning BenefitTaskPresenter: when adType is "adVideo" each
 * outcome becomes a sign popup report with the points earned, or 0 on failure; otherwise it
 * becomes a video result of true or false.
 */
package app.presenter

import com.pelritec.readbook.bean.AdBean
import app.listener.AdListener2

class AdCallback(private val owner: BenefitTaskPresenter) : AdListener2 {

    override fun onAdStatus(erroeCode: Int) {
        try {
            owner.view.hideLoading()
            if (owner.adType == "adVideo")
                owner.triggerSignPopupReport(0)
            else
                owner.triggerVideoResult(false)
        } catch (e: Exception) {
        }
    }

    override fun onAdLoaded(adBean: AdBean) {
        try {
            owner.triggerRefreshDaily()
            if (owner.adType == "adVideo")
                // Any exception while reading or converting the points is swallowed, so no report
                // is sent.
                owner.triggerSignPopupReport(adBean.data.points.toInt())
            else
                owner.triggerVideoResult(true)


        } catch (e: Exception) {
        }
    }
}
