/*
 * Shows exchange tickets in a RecyclerView. Each row gets the ticket's name, content and points,
 * and its exchange view gets a MallItemClickListener for that position. The click listener reads
 * the adapter's listener field through getListener when the click happens, so setListener may be
 * called before or after rows are bound. A null items list shows nothing.
 */
package app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.res.LayoutRes;
import app.res.ViewIds;
import com.pelritec.readbook.bean.HaiDouMallBean;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MallAdapter extends RecyclerView.Adapter<MallAdapter.MallViewHolder>{

   public MallAdapter(Context context, List<HaiDouMallBean.DataBean.TicketsBean> items) {

      this.context = context;
      this.items = items;
   }

   public static final ReadStateListener getListener(MallAdapter adapter) {
      return adapter.listener;
   }

   @Override
   public int getItemCount() {
      // Zero for a null or empty list, otherwise the list size.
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
   public void onBindViewHolder( MallViewHolder holder, int position) {

      // No list means the holder is left as it was.
      if (this.items == null) {

      } else {
         HaiDouMallBean.DataBean.TicketsBean tempData = this.items.get(position);
         TextView textView = holder.getNameView();
         // The name, description and points views are each required; a missing one throws a
         // null-pointer exception and stops the bind before the click handler is attached.
         if (textView != null) {
            textView.setText(tempData.getName());
            textView = holder.getDescView();
            if (textView != null) {
               textView.setText(tempData.getContent());

               textView = holder.getHaidouView();
               if (textView != null) {
                  textView.setText(tempData.getPoints());
                  this.bindItemClick(holder, position);
                  // Returns straight after a full bind, so the throw below runs only when the
                  // points view is missing.
                  return;
               }

               Intrinsics.throwNpe();
               throw null;
            }

            Intrinsics.throwNpe();
            throw null;
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      }
   }


   /**
    * Sets the ReadStateListener that exchange clicks report to; passing null makes later clicks do
    * nothing.
    */
   public final void setListener( ReadStateListener adapterItemListener) {

      this.listener = adapterItemListener;
   }

   @Override
   public MallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      int layoutId = LayoutRes.item_haidou_mall;
      View view = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
      MallAdapter.MallViewHolder holder = new MallAdapter.MallViewHolder(view);

      return holder;
   }

   /**
    * Replaces the exchange view's click listener with one holding this position, so a recycled
    * holder does not keep an older row's index.
    */
   public final void bindItemClick(MallAdapter.MallViewHolder holder, int position) {
      TextView exchangeView = holder.getExchangeView();
      if (exchangeView != null) {
         exchangeView.setOnClickListener(new MallItemClickListener(this, position));
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   public Context context;

   public List<HaiDouMallBean.DataBean.TicketsBean> items;

   public ReadStateListener listener;

   /**
    * Caches the row's child views once per inflated layout; an id absent from the layout leaves
    * its field null, and for the text views binding then turns that into an exception.
    */
   public static final class MallViewHolder extends RecyclerView.ViewHolder {

      public MallViewHolder( View view) {
         super(view);

         this.nameView = (TextView)view.findViewById(ViewIds.tv_item_mall_name);
         this.descView = (TextView)view.findViewById(ViewIds.tv_item_mall_des);
         this.haidouView = (TextView)view.findViewById(ViewIds.tv_item_need_haidou);
         this.exchangeView = (TextView)view.findViewById(ViewIds.tv_item_duihuan);
         View background = view.findViewById(ViewIds.iv_item_bg);
         this.bgView = (ImageView)background;
      }

      public final TextView getNameView() {
         return this.nameView;
      }

      public final TextView getDescView() {
         return this.descView;
      }

      public final TextView getHaidouView() {
         return this.haidouView;
      }

      public final TextView getExchangeView() {
         return this.exchangeView;
      }

      public TextView nameView;

      public TextView descView;

      public TextView haidouView;

      public TextView exchangeView;

      public ImageView bgView;
   }
}
