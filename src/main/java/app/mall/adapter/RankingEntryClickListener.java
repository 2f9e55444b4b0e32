/*
 * On a tap, opens PaiHangBangActivity with an explicit Intent; the same MallAdapter2 context both
 * builds the Intent and starts it.
 */
package app.mall.adapter;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.PaiHangBangActivity;

public final class RankingEntryClickListener implements View.OnClickListener {
    public final MallAdapter2 owner;
    public RankingEntryClickListener(MallAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(MallAdapter2.getContext(this.owner), PaiHangBangActivity.class);
        MallAdapter2.getContext(this.owner).startActivity(intent);
    }
}
