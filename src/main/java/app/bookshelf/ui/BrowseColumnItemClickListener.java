/*
 * Forwards a read-start event from the browse column list to the fragment, which opens the book
 * detail for that entry; read-stop is ignored.
 */
package app.bookshelf.ui;

import app.listener.ReadStateListener;
import com.pelritec.readbook.bean.BrowseColumnBean;

public final class BrowseColumnItemClickListener implements ReadStateListener {

    public final MallTingFragment fragment;

    public BrowseColumnItemClickListener(MallTingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReadStart(int position) {
        // position indexes the fragment's ting book data directly, so it must be inside that list,
        // and the element must be a BrowseColumnBean.ValuesBean or the cast fails.
        MallTingFragment.bridgeOpenBookDetail(fragment, (BrowseColumnBean.ValuesBean) MallTingFragment.getTingBookData(fragment).get(position));
    }

    @Override
    public void onReadStop(int position) {
    }

}
