/*
 * Supplies the pages of a ranking pager. setPagerPosition stores the selected index in channelId
 * and fetches the rank channel list, and getPagerFragments turns the stored channelBean into one
 * RankFragment per channel. channelBean is filled only through the static setter, so until then
 * getPagerFragments returns an empty list. Fetch errors, and exceptions in either method, are
 * ignored.
 */
package app.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bookshelf.ui.RankFragment;
import app.mvp.base.BasePresenter;
import app.mvp2.PagerView;
import app.remote.api.RankRepository;
import app.view.KeywordView;
import com.pelritec.readbook.bean.RankChannelBean;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class RankPresenter2 extends BasePresenter<KeywordView> implements PagerView {
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by setPagerPosition and compared with channel ids in getPagerFragments to choose which
     * fragment gets the sort arguments.
     */
    public int channelId;
    public RankChannelBean channelBean;

    // Accessors for the subscriber classes
    public static final KeywordView getView(RankPresenter2 presenter) {
        return presenter.mView;
    }

    public static final void setChannelBean(RankPresenter2 presenter, RankChannelBean channelBean) {
        presenter.channelBean = channelBean;
    }

    public static final RankChannelBean getChannelBean(RankPresenter2 presenter) {
        return presenter.channelBean;
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void setPagerPosition(int currentIndex) {
        // Stored before the request, so getPagerFragments uses the new value even if the fetch
        // fails.
        channelId = currentIndex;
        try {
            Context context = mView.getContext();
            RankRepository rankService = new RankRepository(context);
            // The consumer receives the presenter and currentIndex; fetch errors go only to the
            // empty handler, so a failed fetch leaves channelBean as it was.
            io.reactivex.functions.Consumer consumer = new RankChannelConsumer(this, currentIndex);
            // The fetch runs on the scheduler from io.reactivex.schedulers.Schedulers.io() and is delivered on the one from
            // io.reactivex.android.schedulers.AndroidSchedulers.mainThread(); the subscription is kept in disposables so destroy can end it.
            disposables.add(rankService.fetchRankChannels()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer, throwable -> { }));
        } catch (Exception ignored) {

        }

    }

    @Override
    public List<Fragment> getPagerFragments(int channelType, int rankType) {
        List<Fragment> mFragmentList = new ArrayList<>();
        try {
            // With nothing stored yet the caller gets an empty list, never null.
            if(channelBean == null) return mFragmentList;
            RankFragment mFragment;
            RankChannelBean bean;
            if(channelBean != null) {
                int mSize = channelBean.getData().size();
                int i = 0;
                while (i < mSize) {
                    bean = channelBean;
                    if(bean != null) {
                        RankChannelBean.DataBean dataBean = (RankChannelBean.DataBean)bean.getData().get(i);
                        mFragment = new RankFragment();
                        Bundle bundle = new Bundle();
                        Intrinsics.checkExpressionValueIsNotNull((Object)dataBean, "data");
                        bundle.putInt("tag_rank_channel",dataBean.getId());
                        int dataId = channelId;
                        bean = channelBean;
                        if (bean != null) {
                            RankChannelBean.DataBean rankChannel = (RankChannelBean.DataBean)bean.getData().get(i);
                            Intrinsics.checkExpressionValueIsNotNull(rankChannel, "rankChannelBean!!.data[i]");
                            // A channelType of -1 leaves out the extra arguments, even on the
                            // matching channel.
                            if( (dataId == rankChannel.getId()) && channelType!=-1) {
                                bundle.putInt("tag_rank_id", channelType);
                                bundle.putInt("tag_sort_id", rankType);
                            }
                        } else {
                            Intrinsics.throwNpe();
                        }
                        mFragment.setArguments(bundle);
                        mFragmentList.add(mFragment);
                        i++;
                    } else {
                        Intrinsics.throwNpe();
                    }
                }
            } else {
                Intrinsics.throwNpe();

            }
        } catch (Exception ignored) {

        }
        // After an exception, such as from a null data list, the list holds the fragments built
        // before it.
        return mFragmentList;
    }
}
