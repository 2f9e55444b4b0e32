/*
 * Handles a version response from MainPresenter.onStartPlay. A code of 1 stores the response on
 * the presenter, records today as the last request day, and saves it through updateHelper. Then,
 * if the advertised version is higher, it starts the APK download.
 */
package app.presenter

import android.text.TextUtils
import app.util.DeviceInfo
import app.util.SharedPrefs
import com.pelritec.readbook.bean.VersionUpdateBean
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class VersionUpdateConsumer(
    private val presenter: MainPresenter,
    private val today: Ref.ObjectRef<String>
) : Consumer<VersionUpdateBean> {

    override fun accept(versionUpdateBean: VersionUpdateBean) {
        if (versionUpdateBean.code == 1) {
            presenter.versionUpdateBean = versionUpdateBean
            SharedPrefs.putString(presenter.mView.mContext, "share_version_update_request", today.element)
            presenter.updateHelper!!.saveVersionInfo(versionUpdateBean)
            val newVersion = versionUpdateBean.data.code
            if (!TextUtils.isEmpty(newVersion)) {
                // Dots are removed before parsing, so "1.2.3" becomes 123 and is compared against
                // the integer version code.
                val newVersionValue = Integer.parseInt(newVersion.replace(".", ""))
                if (newVersionValue > DeviceInfo.getVersionCode(presenter.mView.mContext)) {
                    presenter.downloadApk(versionUpdateBean.data.url)
                }
            }
        }
    }

}
