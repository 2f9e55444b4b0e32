/*
 * On a tap, takes the mall entry at the captured position, records the click with the mall's name
 * and id, and then opens that mall by its id.
 */
package app.mall.adapter;

import android.view.View;

import com.pelritec.readbook.bean.BookMallInfo;

import kotlin.jvm.internal.Intrinsics;
public final class MallClickListener2 implements View.OnClickListener {
    public final MallAdapter2 owner;
    public final int position;

    public MallClickListener2(MallAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BookMallInfo.DataBean bookInfoBean = (BookMallInfo.DataBean) MallAdapter2.getItems(owner).get(position);
        MallAdapter2 adapter = this.owner;
        String mall_name = bookInfoBean.getMall_name();
        // A null mall name throws here, before the report or the navigation runs.
        Intrinsics.checkExpressionValueIsNotNull(mall_name, "bookInfoBean.mall_name");
        MallAdapter2.reportMallClick(adapter, mall_name, bookInfoBean.getMall_id());
        MallAdapter2.openMall(owner, bookInfoBean.getMall_id());
    }
}
