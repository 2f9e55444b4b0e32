/*
 * Scrolls the category tag list so that the chosen position sits at the top, with zero offset;
 * stopping does nothing.
 */
package app.ui.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ReadStateListener
import app.res.ViewIds
import com.pelritec.readbook.view.activity.BookCategoryActivity

class CategoryTagScrollListener(private val activity: BookCategoryActivity): ReadStateListener {

    /**
     * The cast requires the list to use a LinearLayoutManager.
     */
    override fun onReadStart(position: Int) {
        (activity.findViewById<RecyclerView>(ViewIds.rcv_categry_tag_data).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position,0)
    }

    override fun onReadStop(position: Int) {

    }

}
