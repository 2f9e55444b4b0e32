/*
 * Routes an XMBean to the WheelVideoPresenter's view by its string code: "1" means success, "2"
 * means empty, and any other code means failure.
 */
package app.presenter

import com.pelritec.readbook.bean.XMBean
import io.reactivex.functions.Consumer

class XMBeanConsumer(private val presenter: WheelVideoPresenter) : Consumer<XMBean> {

    override fun accept(xmBean: XMBean) {
        when (xmBean.code) {
            (1.toString()) -> {
                presenter.view.onXMBeanSuccess(xmBean)
            }
            (2.toString()) -> {
                presenter.view.onXMBeanEmpty()
            }
            else -> {
                presenter.view.onXMBeanFailure()
            }
        }

    }
}
