/*
 * Receives the chapter list from an Rx stream and shows it on the book detail view; a single entry
 * whose code is "2" shows the error screen instead.
 */
package app.presenter

import app.util.AppLogger
import com.pelritec.readbook.bean.ChapterListBean
import io.reactivex.functions.Consumer

class ChapterListCallback<T>(private val loader: BookDetailPresenter): Consumer<List<ChapterListBean>> {

    override fun accept(list: List<ChapterListBean>) {
        if(list.size == 1 && list[0].code.contentEquals(2.toString())){
            BookDetailPresenter.getView(loader).showError()
            return
        }
        // An empty list shows neither chapters nor an error.
        if(list.size>0){
            AppLogger.logDebug("获取章节数据成功")
            BookDetailPresenter.getView(loader).showChapters(list)

        }
    }

}
