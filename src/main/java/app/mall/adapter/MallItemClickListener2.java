/*
 * On a tap, looks up the mall entry at the captured position in MallAdapter2's book list. It opens
 * that mall's books by name and id, then marks the same id as the selected mall.
 */
package app.mall.adapter;

import android.view.View;

import com.pelritec.readbook.bean.BookMallInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MallItemClickListener2 implements View.OnClickListener {
    public final MallAdapter2 owner;
    public final int position;

    public MallItemClickListener2(MallAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The list is read at click time, so position must still be a valid index into it.
        BookMallInfo.DataBean bookInfoBean = MallAdapter2.getBookList(owner).get(position);
        MallAdapter2 owner = this.owner;

        String mall_name = bookInfoBean.getMall_name();
        // A null mall name stops here with an exception, before anything is opened or selected.
        Intrinsics.checkNotNullExpressionValue(mall_name, "bookInfoBean.mall_name");
        MallAdapter2.startMallBooks(owner, mall_name, bookInfoBean.getMall_id());

        MallAdapter2.setSelectedMall(owner, bookInfoBean.getMall_id());
    }
}
