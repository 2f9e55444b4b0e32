/*
 * Decides where a book's PDF comes from once the local record for it is known, storing the
 * record's fileSize in pdfHolder first. A positive id means a saved copy exists under downName in
 * the PDF folder, and the first page is rendered from it. Otherwise, a file named by the MD5 of
 * fileNameRef is downloaded into that folder.
 */
package app.presenter

import com.pelritec.readbook.bean.LocalPdfBean
import com.pelritec.readbook.bean.ReadPdfBean
import app.util.AppLogger
import app.util.AppUtils
import app.util.FileUtils
import io.reactivex.functions.Consumer
import java.io.File

class PdfLoadCallback<T>(private val owner: BookReadPdfPresenter, private val pdfHolder: ReadPdfBean, private val fileNameRef: String) : Consumer<LocalPdfBean> {

    override fun accept(localPdfBean: LocalPdfBean) {
        try {
            pdfHolder.totalSize = localPdfBean!!.fileSize
            //是否有缓存的id，大于0就是有
            if (Integer.parseInt(localPdfBean.id) > 0) {
                AppLogger.logDebug("local exist pdf file")
                val pdfFile = File(FileUtils.INSTANCE.getPdfPath(owner.view.context), localPdfBean.downName) //书籍的地址

                owner.renderFirstPage(pdfFile)
            } else {
                AppLogger.logDebug("local not exist pdf file")
                val pdfFile = File(FileUtils.INSTANCE.getPdfPath(owner.view.context), AppUtils.md5(fileNameRef))
                owner.downloadPdfFor(pdfFile, pdfHolder)
            }

        } catch (e: Exception) {
            // A non-numeric id makes parseInt throw; it is only logged, and no page is rendered or
            // downloaded.
            AppLogger.logException(e)
        }
    }
}
