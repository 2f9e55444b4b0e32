/*
 * Infinite-scroll helper for a RecyclerView driven by a LinearLayoutManager. On each scroll it
 * compares item counts to tell when the last page has arrived and when the user is near the end,
 * then requests the next page through onLoadMore.
 */
package app.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    public int currentPage = 0;
    public int previousTotal = 0;
    /**
     * Starts true, so nothing is requested until the first batch lifts the item count above
     * previousTotal.
     */
    public boolean loading = true;
    public LinearLayoutManager layoutManager;

    /**
     * Leaves loading as it is. If loading is still true, any count above zero clears it on the
     * next scroll.
     */
    public void reset() {
        this.previousTotal = 0;
        this.currentPage = 0;
    }

    public abstract void onLoadMore(int page);

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        try {
            // Until setLayoutManager is called, scrolling never triggers paging.
            if (this.layoutManager == null) {
                return;
            }

            this.visibleItemCount = recyclerView.getChildCount();
            this.totalItemCount = this.layoutManager.getItemCount();
            this.firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
            // A load counts as finished once the count grows, for example from 20 to 40 items.
            if (this.loading && this.totalItemCount > this.previousTotal) {
                this.loading = false;
                this.previousTotal = this.totalItemCount;
            }

            // Near the end of the list: request the next page
            if (!this.loading && this.totalItemCount - this.visibleItemCount <= this.firstVisibleItem) {
                this.loading = true;
                ++this.currentPage;
                this.onLoadMore(this.currentPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
