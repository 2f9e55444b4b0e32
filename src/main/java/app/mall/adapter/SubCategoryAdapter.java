/*
 * Binds sub-category entries to RecyclerView rows that show a name and a rounded icon fetched by
 * Picasso. A tap on either the icon or the whole row reaches a ReadStateListener as onReadStart
 * with the row position. Rows are created by inflating the item layout, and the holder resolves
 * its three views once. Each bind sets the name, loads or clears the icon, and replaces both click
 * listeners, which give the icon tap and the row tap the same handling.
 */
package app.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.DensityUtil;
import app.util.RoundedCornersTransform;
import app.util.AppLogger;

import com.pelritec.readbook.bean.BookCategoryInfo;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {

    public WeakReference<Context> contextRef = null;
    public List<BookCategoryInfo.DataBean.SubsBeanX> subCategories;
    public Context context;
    /**
     * Receives taps from both the icon and the whole row; when it is null, taps do nothing.
     */
    public ReadStateListener itemListener;

    public static final ReadStateListener getItemListener(SubCategoryAdapter adapter) {
        return adapter.itemListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0; a list of four sub-categories gives 4 rows.
        return (this.subCategories != null)
                && !this.subCategories.isEmpty() ? this.subCategories.size() : 0;
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        try {
            // A null list binds nothing and leaves the holder's old content in place.
            if (subCategories == null) {
                return;
            }

            BookCategoryInfo.DataBean.SubsBeanX subCategoryInfo = this.subCategories.get(position);
            holder.getNameView().setText(subCategoryInfo.getCat_name());

            // With an empty image URL no load is started, and a recycled holder's pending load and
            // icon from a previous row are cleared.
            if (!TextUtils.isEmpty(subCategoryInfo.getImg())) {
                // get image corners radius
                int radius = DensityUtil.dp2px(context, 10.0F);
                // download & transformation image
                com.squareup.picasso.RequestCreator creator = Picasso.get().load(subCategoryInfo.getImg());
                creator.transform(new RoundedCornersTransform(radius));
                // RGB_565 stores two bytes per pixel and no alpha, which halves the decoded icon's
                // memory compared with ARGB_8888.
                creator.config(Bitmap.Config.RGB_565);
                // Picasso ties the request to this ImageView, so a later load into the same
                // recycled view replaces this one.
                creator.into(holder.getIconView());
            } else {
                Picasso.get().cancelRequest(holder.getIconView());
                holder.getIconView().setImageDrawable(null);
            }

            // bind listeners
            bindListeners(holder, position);
        } catch (Exception e) {
            // A failure is logged and leaves the row partly bound; a failure before the listeners
            // are set also leaves the old listeners in place.
            AppLogger.logException(e);
        }
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so RecyclerView attaches it
        // and the parent's layout params apply.
        View view = LayoutInflater.from(this.context)
                .inflate(LayoutRes.item_child_category_name, parent, false);
        return new SubCategoryViewHolder(view);
    }

    /**
     * Both click listeners read this field through the adapter when a tap happens, so a new
     * listener takes effect without rebinding.
     */
    public final void setItemListener(ReadStateListener adapterItemListener) {
        itemListener = adapterItemListener;
    }

    /**
     * bind item click listeners
     */
    public final void bindListeners(SubCategoryViewHolder holder, final int position) {
        // icon image
        holder.getIconView().setOnClickListener(new SubCategoryIconClickListener(this, position));
        // root layout click listener
        holder.getWholeLayout().
                setOnClickListener(new SubCategoryItemClickListener(this, position));
    }

    public SubCategoryAdapter(Context context,
                              List<BookCategoryInfo.DataBean.SubsBeanX> mList) {
        super();
        this.contextRef = new WeakReference<>(context);
        this.context = this.contextRef.get();
        // Construction fails if the context is null or has already been collected; a null list is
        // allowed and yields no rows.
        if (this.context == null) {
            throw new NullPointerException();
        }
        this.subCategories = mList;
    }

    public static final class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;
        public LinearLayout wholeLayout;

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final LinearLayout getWholeLayout() {
            return this.wholeLayout;
        }

        public SubCategoryViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view
                    .findViewById(ViewIds.tv_child_category_name);
            this.iconView = (ImageView) view
                    .findViewById(ViewIds.iv_child_category_icon);
            this.wholeLayout = (LinearLayout) view
                    .findViewById(ViewIds.ll_child_category_whole);
        }
    }
}
