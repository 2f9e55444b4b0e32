/*
 * Lists books in a RecyclerView. Each row shows the title, a category/status/count line, a shelf
 * value and a cover image that Picasso loads with rounded corners, and the row's detail view gets
 * a BookDetailClickListener for that position. The adapter keeps the context both weakly in
 * contextRef and strongly in context; inflation and the corner radius use the strong one. Binding
 * runs inside a try block, so a failure in one row is logged and leaves that row partly filled
 * instead of crashing the list.
 */
package app.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.DensityUtil;
import app.util.RoundedCornersTransform;
import app.util.AppLogger;
import com.pelritec.readbook.bean.LastPageBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.List;

public final class LastPageAdapter extends RecyclerView.Adapter<LastPageAdapter.LastPageViewHolder>{

   public LastPageAdapter(Context context, List<LastPageBean.DataBean> items) {

      // The referent is read straight back and stored strongly; a null context makes the
      // constructor throw, so a built adapter always has a non-null context field.
      this.contextRef = new WeakReference<>(context);
      Context referent = this.contextRef.get();
      if (referent != null) {
         this.context = referent;
         this.items = items;

      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   /**
    * Static accessors that hand the adapter's context and items fields to other classes.
    */
   public static final Context getContext( LastPageAdapter adapter) {
      return adapter.context;
   }

   public static final List getItems( LastPageAdapter adapter) {
      return adapter.items;
   }

   @Override
   public int getItemCount() {
      // Returns 0 for a null or empty list, otherwise its size.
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
   public void onBindViewHolder( LastPageViewHolder holder, int position) {

      // Every exception below is caught and passed to AppLogger.logException, including the
      // null-pointer ones thrown when a row view is missing and any error from the data getters;
      // steps after the failing one are skipped, the click binding among them.
      try {
         if (this.items == null) {

         } else {
            LastPageBean.DataBean tempData = this.items.get(position);
            TextView textView = holder.getNameView();
            if (textView != null) {
               textView.setText(tempData.getBook_title());
               textView = holder.getTypeCountView();
               if (textView != null) {

                  // Joins three fields with a middle dot, e.g. category name A, status B and count
                  // 12 give "A · B · 12"; a null category throws here and is caught below.
                  textView.setText(tempData.getCategory().getCat_l1_name() + " · " + tempData.getSerial_status() + " · " + tempData.getCount());
                  textView = holder.getShelfView();
                  if (textView == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  } else {
                     textView.setText(tempData.getShelf_count());

                     String coverImg = tempData.getCover_img();
                     if (TextUtils.isEmpty(coverImg) ^ true) {
                        // The corner radius is computed from 10.0 by DensityUtil.dipToPx for this
                        // adapter's context and then handed to RoundedCornersTransform.
                        int radius = DensityUtil.dipToPx(this.context, 10.0F);
                        RequestCreator request = Picasso.get().load(tempData.getCover_img());
                        RoundedCornersTransform transform = new RoundedCornersTransform(radius);
                        // The transform is added before into(), because into() starts the request.
                        request.transform(transform);
                        request.into(holder.getCoverView());
                     } else {

                     }

                     // Reached only when every earlier step succeeded.
                     this.bindItemClick(holder, position);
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
      } catch (Exception exception) {
         AppLogger.logException(exception);
      }
   }

   @Override
   public LastPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      int layoutId = LayoutRes.item_last_pager;
      View view = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
      LastPageAdapter.LastPageViewHolder holder = new LastPageAdapter.LastPageViewHolder(view);

      return holder;
   }

   /**
    * Only the detail view is made clickable, not the whole row; a layout without it throws, and
    * onBindViewHolder's catch logs that.
    */
   public final void bindItemClick(LastPageAdapter.LastPageViewHolder holder, int position) {
      TextView detailView = holder.getDetailView();
      if (detailView != null) {
         detailView.setOnClickListener(new BookDetailClickListener(this, position));
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   /**
    * Holds the same context weakly; the strong context field below still keeps it reachable for as
    * long as the adapter is.
    */
   public WeakReference<Context> contextRef;

   public Context context;

   public List<LastPageBean.DataBean> items;

   public static final class LastPageViewHolder extends RecyclerView.ViewHolder {

      public LastPageViewHolder( View view) {
         super(view);

         this.coverView = (ImageView)view.findViewById(ViewIds.iv_last_pager_item_icon);
         this.nameView = (TextView)view.findViewById(ViewIds.tv_last_pager_item_name);
         this.typeCountView = (TextView)view.findViewById(ViewIds.tv_last_pager_item_type_count);
         this.shelfView = (TextView)view.findViewById(ViewIds.tv_last_pager_item_shelf);
         this.detailView = (TextView)view.findViewById(ViewIds.tv_last_pager_detail);
      }

      public final TextView getDetailView() {
         return this.detailView;
      }

      public final ImageView getCoverView() {
         return this.coverView;
      }

      public final TextView getNameView() {
         return this.nameView;
      }

      public final TextView getShelfView() {
         return this.shelfView;
      }

      public final TextView getTypeCountView() {
         return this.typeCountView;
      }

      public ImageView coverView;

      public TextView nameView;

      public TextView typeCountView;

      public TextView shelfView;

      public TextView detailView;
   }
}
