/*
 * Handles a tap on a category row's more control. It flips that row's entry in the adapter's
 * checkedStates; a missing entry counts as collapsed, so the first tap expands. It then rebinds
 * the whole list, so the row shows either all tags or 12 of them, and logs the analytics event
 * with the group's cat_id.
 */
package app.mall.adapter

import android.view.View
import com.pelritec.readbook.bean.BookCategoryInfo

class MoreTagClickListener : View.OnClickListener {
    private lateinit var categoryTagAdapter: CategoryTagAdapter

    private var position = 0
    private lateinit var subsRef : BookCategoryInfo.DataBean.SubsBeanX

    constructor(categoryTagAdapter: CategoryTagAdapter, position : Int, subsRef : BookCategoryInfo.DataBean.SubsBeanX) {
        this.categoryTagAdapter = categoryTagAdapter
        this.position = position
        this.subsRef = subsRef
    }

    override fun onClick(v: View?) {
        val checkedStates = categoryTagAdapter.checkedStates
        var isChecked = true
        if (checkedStates.containsKey(position)) {
            isChecked = !checkedStates[position]!!
        }
        checkedStates[position] = isChecked
        // Rebinds every row, not only this one.
        categoryTagAdapter.notifyDataSetChanged()
        categoryTagAdapter.sendSortMoreEvent(subsRef.cat_id)
    }
}
