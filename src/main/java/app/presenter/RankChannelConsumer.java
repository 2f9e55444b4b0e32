/*
 * Applies a rank channel list for RankPresenter2. Code 2 tells the view the data failed. Otherwise
 * the bean is stored on the presenter and the channel with id 3 may be dropped. The channel names
 * then become titles, the entry matching channelId is selected, and the bean is cached under
 * "tag_rank_channel".
 */
package app.presenter;

import com.pelritec.readbook.bean.RankChannelBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads.AdConfig;
import app.ads.CacheStore;

public final class RankChannelConsumer<T> implements io.reactivex.functions.Consumer<RankChannelBean> {
    public final RankPresenter2 presenter;
    public final int channelId;

    public RankChannelConsumer(RankPresenter2 presenter, int channelId) {
        this.presenter = presenter;
        this.channelId = channelId;
    }

    @Override
    public final void accept(RankChannelBean bean) {
        if (bean.getCode() == 2) {
            RankPresenter2.getView(presenter).showDataError();
        } else {
            RankPresenter2.setChannelBean(presenter, bean);
            // without SDK support the channel with id 3 is hidden
            if (!AdConfig.Companion.getInstance().isSdkSupported()) {
                RankChannelBean channelBean = RankPresenter2.getChannelBean(presenter);
                Iterator<RankChannelBean.DataBean> iterator = channelBean.getData().iterator();
                while (iterator.hasNext()) {
                    RankChannelBean.DataBean item = iterator.next();
                    if (item.getId() == 3) {
                        iterator.remove();
                        // Only the first channel with id 3 is removed; the break ends the loop
                        // right after iterator.remove.
                        break;
                    }
                }
            }
            // Picks the index of the channel whose id equals channelId. For example, ids [1, 4, 6]
            // with channelId 6 give index 2, and no match leaves index 0. If ids repeat, the last
            // match wins.
            List<String> titles = new ArrayList<>();
            int size = bean.getData().size();
            int index = 0;
            for (int i = 0; i < size; i++) {
                RankChannelBean.DataBean item = bean.getData().get(i);
                titles.add(item.getName());
                if (bean.getData().get(i).getId() == channelId) {
                    index = i;
                }
            }
            RankPresenter2.getView(presenter).showBookTitles(titles, index);
            CacheStore.Companion.getInstance().put("tag_rank_channel", bean);
        }
    }
}
