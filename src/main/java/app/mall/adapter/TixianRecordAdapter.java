/*
 * Lists records in a RecyclerView, each row showing a record's name, status, points and time in
 * four text views that TixianViewHolder finds once. onCreateViewHolder inflates the
 * item_tixian_jilu layout, and onBindViewHolder copies the DataBean at the given position into
 * those views. A null list shows no rows.
 */
package app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ViewIds;
import com.pelritec.readbook.bean.HDTiXianJiLuBean;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TixianRecordAdapter extends RecyclerView.Adapter<TixianRecordAdapter.TixianViewHolder>{

    public TixianRecordAdapter(Context context, List<HDTiXianJiLuBean.DataBeanX.DataBean> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty and the list size otherwise, e.g. 7 records
        // give 7.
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
    public void onBindViewHolder(TixianViewHolder holder, int position) {

        // A null list leaves the holder as it was.
        if (this.items == null) {

        } else {
            // RecyclerView supplies a position within 0..getItemCount()-1.
            HDTiXianJiLuBean.DataBeanX.DataBean tempData = this.items.get(position);
            TextView textView = holder.getNameView();
            // The four views are filled in the order name, status, points, time; the first missing
            // one throws a null-pointer exception and leaves the later views with their previous
            // values.
            if (textView != null) {
                textView.setText(tempData.getName());
                textView = holder.getDescView();
                if (textView != null) {
                    textView.setText(tempData.getStatus());
                    textView = holder.getNumView();
                    if (textView != null) {
                        textView.setText(tempData.getPoints());
                        textView = holder.getTimeView();
                        if (textView != null) {
                            textView.setText(tempData.getTime());
                            this.bindItemClick(holder, position);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public TixianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutId = LayoutRes.item_tixian_jilu;
        // The parent supplies the layout params, while attachToRoot false leaves adding the row to
        // RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
        return new TixianViewHolder(view);
    }

    public final void bindItemClick(TixianViewHolder holder, int position) {
    }

    public Context context;

    public List<HDTiXianJiLuBean.DataBeanX.DataBean> items;

    /**
     * Caches the four text views per inflated row; an id absent from the layout leaves its field
     * null, and onBindViewHolder turns that into an exception.
     */
    public static final class TixianViewHolder extends RecyclerView.ViewHolder {

        public TixianViewHolder(View view) {
            super(view);

            this.nameView = (TextView)view.findViewById(ViewIds.tv_item_name);
            this.descView = (TextView)view.findViewById(ViewIds.tv_item_des);
            this.numView = (TextView)view.findViewById(ViewIds.tv_item_num);
            this.timeView = (TextView)view.findViewById(ViewIds.tv_item_time);
        }


        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getDescView() {
            return this.descView;
        }

        public final TextView getNumView() {
            return this.numView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public TextView nameView;

        public TextView descView;

        public TextView numView;

        public TextView timeView;
    }
}
