/*
 * Shows ranking lists: a vertical list of rank names and, beside it, a list of the selected rank's
 * books. createView reads the channel, the requested rank id and a sort position from arguments.
 * initData then shows a loading overlay and passes the channel and rank id to the presenter. The
 * RankView callbacks showRankNames and showRankBooks fill the two lists, select the requested rank
 * and scroll to the requested position. onDestroyView clears both lists and drops the adapters, so
 * the next view builds new ones.
 */
package app.bookshelf.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.mall.adapter.RankListAdapter
import app.mall.adapter.RankNameAdapter
import app.mvp.base.BaseFragment
import app.mvp2.TimerView
import app.presenter.RankPresenter
import app.res.ColorRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util.AppLogger
import app.view.RankView
import com.pelritec.readbook.bean.RankBook
import com.pelritec.readbook.bean.RankName
import com.pelritec.readbook.view.activity.BookDetailActivity

class RankFragment : BaseFragment<TimerView>(), RankView {
    /**
     * Throws NullPointerException when the fragment is not attached; intents, adapters and
     * analytics all get their context here.
     */
    override fun getViewContext(): Context {
        return super.getContext() ?: throw NullPointerException()
    }

    private val rankNameListener = RankSelectListener(this)
    override fun createPresenter(): TimerView {
        return RankPresenter()
    }

    /**
     * -1 means no rank was requested, so the first name is selected.
     */
    var rankId = -1
    /**
     * Logs a "Rank_show" event whose type is the channel number, whose name is a display string
     * chosen by channel (2 picks nvpin, any other value nanpin), and whose listid is the rank id.
     * Failures are ignored without logging.
     */
    fun reportRankShow(itemId: Int) {
        try {
            val maps: MutableMap<String?, String?> = HashMap()
            maps["type"] = rankChannel.toString()
            var channel = getString(StringRes.nanpin)
            if (rankChannel == 2) {
                channel = getString(StringRes.nvpin)
            }
            maps["name"] = channel
            maps["listid"] = itemId.toString()
            Analytics.getInstance(getViewContext()).logEvent("Rank_show", maps)
        } catch (e: Exception) {
        }
    }

    private var sortId = -1
    fun openBookDetail(itemBean: RankBook.DataBean) {
        try {
            val intent = Intent(getViewContext(), BookDetailActivity::class.java)
            intent.putExtra("book_id", itemBean.book_id)
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private var rankNameAdapter: RankNameAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var rankBookAdapter: RankListAdapter<RankBook.DataBean>? = null
    var rankNames: MutableList<RankName.DataBean> = ArrayList()
    private var rankBooks: MutableList<RankBook.DataBean> = ArrayList()
    var rankChannel = 1
    private val rankBookListener: RankBookClickListener =
        RankBookClickListener(this)

    /**
     * The overlay stays visible until showRankBooks hides it.
     */
    override fun initData() {
        super.initData()
        try {
            requireView().findViewById<LinearLayout>(ViewIds.ll_progress).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.ll_progress).setBackgroundColor(resources.getColor(ColorRes.white))
            requireView().findViewById<TextView>(ViewIds.tv_progress_des).text = getViewContext().getString(StringRes.loading)
            presenter.setTimerStep(rankChannel)
            presenter.setTimerRange(rankChannel, rankId)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun showRankNames(mList: List<RankName.DataBean>) {
        try {
            if (rankNames.isNotEmpty()) {
                rankNames.clear()
            }
            rankNames.addAll(mList)
            var initNamePosition = 0
            // The loop does not stop at the first match, so with duplicate ids the last matching
            // index wins; with no match, position 0 is used.
            if (rankId != -1) {
                for (i in rankNames.indices) {
                    if (rankNames[i].id == rankId) {
                        initNamePosition = i
                    }
                }
            }
            rankNameAdapter = RankNameAdapter(getViewContext(), rankNames)
            requireNotNull(rankNameAdapter).setSelectedPosition(initNamePosition)
            requireNotNull(rankNameAdapter).setAdapterItemListener(rankNameListener)
            val nameLayoutManager = LinearLayoutManager(getViewContext())
            nameLayoutManager.orientation = LinearLayoutManager.VERTICAL
            requireView().findViewById<RecyclerView>(ViewIds.rcv_book_paihangbang_name).adapter = rankNameAdapter
            requireView().findViewById<RecyclerView>(ViewIds.rcv_book_paihangbang_name).layoutManager = nameLayoutManager
            // This is guarded because an empty list has no position 0; mList and rankNames hold
            // the same items here, so either gives the selected id.
            if (rankNames.isNotEmpty()) {
                presenter.setTimerMinutes(mList[initNamePosition].id)
                reportRankShow(
                    rankNames[initNamePosition].id
                )
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun showRankBooks(mList: List<RankBook.DataBean>) {
        try {
            if (rankBooks.isNotEmpty()) {
                rankBooks.clear()
            }
            if (requireView().findViewById<LinearLayout>(ViewIds.ll_progress) == null) {
                return
            }
            requireView().findViewById<LinearLayout>(ViewIds.ll_progress).visibility = View.GONE
            // the first three books form the top list, the rest go to the main list
            val topList: MutableList<RankBook.DataBean> = ArrayList()
            // Example: 10 books put positions 0-2 in the top list and 7 in rankBooks, while 2
            // books both go to the top list and leave rankBooks empty.
            if (mList.size > 3) {
                rankBooks.addAll(mList.subList(3, mList.size))
                topList.addAll(mList.subList(0, 3))
            } else {
                topList.addAll(mList.subList(0, mList.size))
            }
            // The first call creates the adapter and the layout manager. Later calls keep the
            // adapter, refill rankBooks in place, replace the top list and notify the adapter.
            if (rankBookAdapter == null) {
                rankBookAdapter = RankListAdapter(getViewContext(), rankBooks)
                requireNotNull(rankBookAdapter).setTopList(topList)
                requireNotNull(rankBookAdapter).setItemListener(rankBookListener)
                layoutManager = LinearLayoutManager(getViewContext())
                (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.VERTICAL
            } else {
                requireNotNull(rankBookAdapter).setTopList(topList)
                requireNotNull(rankBookAdapter).notifyDataSetChanged()
            }
            requireView().findViewById<RecyclerView>(ViewIds.rcv_book_paihangbang_content).adapter = rankBookAdapter
            requireView().findViewById<RecyclerView>(ViewIds.rcv_book_paihangbang_content).layoutManager = layoutManager
            // Because the top three books are held separately, a sortId of 8 scrolls the main list
            // to position 5 with no offset, while values up to 3 leave it at the top.
            if (sortId != -1 && sortId > 3) {
                val topLayoutManager = requireView().findViewById<RecyclerView>(ViewIds.rcv_book_paihangbang_content).layoutManager as LinearLayoutManager?
                topLayoutManager!!.scrollToPositionWithOffset(sortId - 3, 0)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetData()
    }

    /**
     * A null arguments bundle throws at the first requireNotNull and is only logged, which keeps
     * the defaults 1, -1 and -1. A bundle missing a key yields 0 for that key, so an absent rank
     * id becomes 0, not -1.
     */
    override fun createView(inflater: LayoutInflater?, container: ViewGroup?): View {
        try {
            requireNotNull(arguments)
            rankChannel = requireNotNull(arguments).getInt("tag_rank_channel")
            rankId = requireNotNull(arguments).getInt("tag_rank_id")
            sortId = requireNotNull(arguments).getInt("tag_sort_id")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return inflater!!.inflate(LayoutRes.fragment_nanpin_paihangbang, container, false)
    }

    /**
     * Runs from onDestroyView; with both adapters null, the next showRankBooks builds a new
     * adapter instead of notifying the old one.
     */
    private fun resetData() {
        try {
            if (rankBooks.isNotEmpty()) {
                rankBooks.clear()
            }
            if (rankNames.isNotEmpty()) {
                rankNames.clear()
            }
            if (rankBookAdapter != null) {
                rankBookAdapter = null
            }
            if (rankNameAdapter != null) {
                rankNameAdapter = null
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Static accessors that reach the presenter, the rank state, analytics and book detail from
     * outside the instance.
     */
    companion object {
        @JvmStatic fun getPresenter(fragment: RankFragment): TimerView = fragment.presenter
        @JvmStatic fun getRankId(fragment: RankFragment): Int = fragment.rankId
        @JvmStatic fun setRankId(fragment: RankFragment, id: Int) { fragment.rankId = id }
        @JvmStatic fun getRankChannel(fragment: RankFragment): Int = fragment.rankChannel
        @JvmStatic fun getRankNames(fragment: RankFragment): MutableList<RankName.DataBean> = fragment.rankNames
        @JvmStatic fun reportRankShowAt(fragment: RankFragment, id: Int) = fragment.reportRankShow(id)
        @JvmStatic fun openBookDetailFor(fragment: RankFragment, itemBean: RankBook.DataBean) = fragment.openBookDetail(itemBean)
    }
}
