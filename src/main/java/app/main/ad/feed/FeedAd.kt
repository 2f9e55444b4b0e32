package app.main.ad.feed

import android.view.View

/**
 * A feed ad the reader can lay into a view of its own (the chapter-end ad panel).
 */
interface FeedAd {
    fun bindView(view: View)
}
