/*
 * Click handler for one mall entry: it reads the DataBean at its captured position from the
 * MallAdapter2 list, passes the mall name and id to selectMall, then the id to loadMall. A null
 * mall name throws in the Intrinsics check before either call.
 */
package app.mall.adapter;

import android.view.View;

import com.pelritec.readbook.bean.BookMallInfo;

import kotlin.jvm.internal.Intrinsics;
public final class MallClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        BookMallInfo.DataBean bookInfoBean = (BookMallInfo.DataBean) MallAdapter2.getMallList(adapter).get(position);
        MallAdapter2 mallAdapter = adapter;
        String mallName = bookInfoBean.getMall_name();
        Intrinsics.checkExpressionValueIsNotNull(mallName, "bookInfoBean.mall_name");
        MallAdapter2.selectMall(mallAdapter, mallName, bookInfoBean.getMall_id());
        MallAdapter2.loadMall(adapter, bookInfoBean.getMall_id());
    }

    public MallClickListener(MallAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final MallAdapter2 adapter;

    public final int position;
}
