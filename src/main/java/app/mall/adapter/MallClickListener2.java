package app.mall.adapter;

import android.view.View;

import com.pelritec.readbook.bean.BookMallInfo;

import kotlin.jvm.internal.Intrinsics;
public final class MallClickListener2 implements View.OnClickListener {
    public final BookMallAdapter owner;
    public final int position;

    public MallClickListener2(BookMallAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The item is looked up by the position captured at bind time. The click is reported with
        // the mall name and id before the mall is opened.
        BookMallInfo.DataBean bookInfoBean = (BookMallInfo.DataBean) BookMallAdapter.getItems(owner).get(position);
        BookMallAdapter adapter = this.owner;
        String mall_name = bookInfoBean.getMall_name();
        Intrinsics.checkExpressionValueIsNotNull(mall_name, "bookInfoBean.mall_name");
        BookMallAdapter.reportMallClick(adapter, mall_name, bookInfoBean.getMall_id());
        BookMallAdapter.openMall(owner, bookInfoBean.getMall_id());
    }
}
