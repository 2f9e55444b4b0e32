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
import d.a.b.a_2;
import e.d.b.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the rank pager; keeps the last fetched channel list and builds one RankFragment
 * per channel entry from it.
 */
public final class RankPresenter2 extends BasePresenter<KeywordView> implements PagerView {
    public a_2 disposables = new a_2();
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
        disposables.a();
    }

    @Override
    public void setPagerPosition(int currentIndex) {
        channelId = currentIndex;
        try {
            Context context = mView.getContext();
            RankRepository rankService = new RankRepository(context);
            d.a.d.g consumer = new RankChannelConsumer(this, currentIndex);
            // The fetch runs on the scheduler from d.a.i.b_2.c() and is delivered on the one from
            // d.a.a.b.b_2.a(); the subscription is kept in disposables so destroy can end it.
            disposables.b(rankService.fetchRankChannels()
                    .subscribeOn(d.a.i.b_2.c())
                    .observeOn(d.a.a.b.b_2.a())
                    .subscribe(consumer));
        } catch (Exception ignored) {

        }

    }

    @Override
    public List<Fragment> getPagerFragments(int channelType, int rankType) {
        List<Fragment> mFragmentList = new ArrayList<>();
        try {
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
                        f_2.a((Object)dataBean, "data");
                        bundle.putInt("tag_rank_channel",dataBean.getId());
                        int dataId = channelId;
                        bean = channelBean;
                        if (bean != null) {
                            RankChannelBean.DataBean rankChannel = (RankChannelBean.DataBean)bean.getData().get(i);
                            f_2.a(rankChannel, "rankChannelBean!!.data[i]");
                            // Only the entry whose id equals channelId gets the rank and sort ids,
                            // and only when channelType is not -1; every other fragment receives
                            // just its channel tag.
                            if( (dataId == rankChannel.getId()) && channelType!=-1) {
                                bundle.putInt("tag_rank_id", channelType);
                                bundle.putInt("tag_sort_id", rankType);
                            }
                        } else {
                            f_2.a();
                        }
                        mFragment.m(bundle);
                        mFragmentList.add(mFragment);
                        i++;
                    } else {
                        f_2.a();
                    }
                }
            } else {
                f_2.a();

            }
        } catch (Exception ignored) {

        }
        return mFragmentList;
    }
}
