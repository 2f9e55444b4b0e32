/*
 * Shows a list of friend entries in a RecyclerView. onCreateViewHolder inflates one row,
 * FriendViewHolder finds its name, icon and whole-row views once, and onBindViewHolder fills them
 * from the DataBean at the given position. Each bind ends by attaching a FriendItemClickListener
 * to the whole row, which reads the adapter's listener field when clicked and reports the row's
 * position to it. The items list and the listener are public fields that callers can replace, and
 * a null list gives an empty view.
 */
package app.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.res.LayoutRes;
import app.res.ViewIds;
import com.pelritec.readbook.bean.FriendBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.FriendViewHolder>{

    public FriendAdapter(Context context, List<FriendBean.DataBean> items) {

        this.context = context;
        this.items = items;
    }

    public static final ReadStateListener getListener(FriendAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, otherwise its size; e.g. three entries give 3.
        if (this.items == null) {
            return 0;
        } else {
            if (this.items == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                return this.items.isEmpty() ^ true ? this.items.size() : 0;
            }
        }
    }


    @Override
    public void onBindViewHolder(FriendAdapter.FriendViewHolder holder, int position) {

        // With no list nothing is bound, so the row keeps any text, image and click handler it had
        // before.
        if (this.items == null) {

        } else {
            // RecyclerView supplies a position within 0..getItemCount()-1, so get() matches the
            // count reported above.
            FriendBean.DataBean tempData = this.items.get(position);
            TextView nameView = holder.getNameView();
            // A layout without the name view makes this bind throw a null-pointer exception before
            // the icon or the click handler is set.
            if (nameView != null) {
                nameView.setText(tempData.getName());
                String picture = tempData.getPicture();
                // Picasso is only asked to load when a picture address is present; otherwise the
                // icon's pending request is cancelled and the icon is cleared.
                if (TextUtils.isEmpty(picture) ^ true) {
                    RequestCreator request = Picasso.get().load(tempData.getPicture());
                    ImageView iconView = holder.getIconView();
                    request.into(iconView);
                } else {
                    Picasso.get().cancelRequest(holder.getIconView());
                    holder.getIconView().setImageDrawable(null);
                }

                // Re-attached on every bind so the listener carries this row's current position
                // rather than one from an item the holder showed earlier.
                this.bindItemClick(holder, position);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public FriendAdapter.FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutId = LayoutRes.item_friends;
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params come from it.
        View view = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
        return new FriendAdapter.FriendViewHolder(view);
    }

    /**
     * Gives the whole row a new FriendItemClickListener holding this adapter and position,
     * replacing any earlier one; throws if the layout has no whole-row view.
     */
    public final void bindItemClick(FriendAdapter.FriendViewHolder holder, int position) {
        RelativeLayout wholeLayout = holder.getWholeLayout();
        if (wholeLayout != null) {
            wholeLayout.setOnClickListener(new FriendItemClickListener(this, position));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }


    public Context context;
    public List<FriendBean.DataBean> items;

    /**
     * FriendItemClickListener reads this through getListener on each click; while it is null,
     * clicks do nothing.
     */
    public ReadStateListener listener;

    /**
     * Caches the row's child views, found once per inflated layout; an id missing from the layout
     * leaves its field null.
     */
    public static final class FriendViewHolder extends RecyclerView.ViewHolder {

        public FriendViewHolder(View view) {
            super(view);

            this.nameView = (TextView)view.findViewById(ViewIds.tv_item_name);
            this.iconView = (ImageView)view.findViewById(ViewIds.iv_item_icon);
            this.wholeLayout = (RelativeLayout)view.findViewById(ViewIds.ll_item_whole);
        }


        public final TextView getNameView() {
            return this.nameView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final RelativeLayout getWholeLayout() {
            return this.wholeLayout;
        }

        public TextView nameView;


        public ImageView iconView;


        public RelativeLayout wholeLayout;
    }
}
