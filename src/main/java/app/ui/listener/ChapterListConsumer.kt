/*
 * Feeds a loaded chapter list into the chapter list screen and builds its adapter; a single entry
 * with code "2" shows the network error instead.
 */
package app.ui.listener

import app.util.AppLogger
import com.pelritec.readbook.bean.ChapterListBean
import com.pelritec.readbook.view.activity.ChapterListActivity
import io.reactivex.functions.Consumer

class ChapterListConsumer<T>(private val activity: ChapterListActivity): Consumer<List<ChapterListBean>> {

    override fun accept(chapters: List<ChapterListBean>) {
        if(chapters.size == 1 && chapters[0].code.contentEquals(2.toString())){
            activity.callShowNetworkError()
            return
        }
        // An empty list leaves the screen unchanged.
        if(chapters.size>0){
            AppLogger.logDebug("catalog list size ${chapters.size}")
            activity.setChapterList(chapters)
            activity.callSetupAdapter()
        }
    }

}
