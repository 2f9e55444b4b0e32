/*
 * Handles a tap on a MallAdapter2 row. It looks up the mall record at the bound position, opens
 * that mall's books by name and id, and then reports the click with the same id.
 */
package app.mall.adapter;

import android.view.View;

import com.pelritec.readbook.bean.BookMallInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MallItemClickListener3 implements View.OnClickListener {

    public MallItemClickListener3(MallAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BookMallInfo.DataBean bookInfoBean = (BookMallInfo.DataBean)MallAdapter2.getMalls(this.owner).get(this.position);
        MallAdapter2 owner = this.owner;
        String mall_name = bookInfoBean.getMall_name();
        // A null mall name fails this check before either call, so nothing opens and no click is
        // reported.
        Intrinsics.checkExpressionValueIsNotNull(mall_name, "bookInfoBean.mall_name");
        MallAdapter2.startMallBooks(owner, mall_name, bookInfoBean.getMall_id());
        MallAdapter2.reportMallClick(this.owner, bookInfoBean.getMall_id());
    }

    public final MallAdapter2 owner;

    public final int position;
}
