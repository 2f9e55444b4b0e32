/*
 * On click, shows the rules panel, inflating it from its ViewStub the first time, and logs a
 * "reader_30S_task_click" analytics event.
 */
package app.ui.listener

import android.view.View
import android.widget.LinearLayout
import android.view.ViewStub
import app.analytics.Analytics
import app.res.ViewIds
import com.pelritec.readbook.view.activity.ReadBookActivity

class ReaderRuleClickListener(@JvmField val activity: ReadBookActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // A ViewStub can be inflated only once, so the inflated layout is kept in the activity and
        // reused.
        if(activity.getRuleLayout() == null){
            activity.setRuleLayout(activity.findViewById<ViewStub>(ViewIds.read_stub_rule2).inflate() as LinearLayout)
        }
        activity.getRuleLayout()!!.visibility = View.VISIBLE
        // A tap on the panel goes to a hide listener that is given this object.
        activity.getRuleLayout()!!.setOnClickListener(ReadBookRedPacketHideListener(this))
        Analytics.getInstance(activity.getContext()!!).onEvent("reader_30S_task_click")
    }

}
