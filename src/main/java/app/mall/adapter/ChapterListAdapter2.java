/*
 * Supplies rows for a chapter list built from Track objects, marking one checked row and showing a
 * status label for tracks whose download has finished. getView reuses rows through a holder stored
 * as the view tag, styles the title by checked state and by day or night mode, and asks the
 * download manager for each track's state. Any failure while building a row is logged, and the row
 * view is returned as it stands.
 */
package app.mall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.TextSettings;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Adapter for chapter/track list
 */
public class ChapterListAdapter2 extends BaseAdapter {

    public Context context;
    public List<Track> tracks;
    /**
     * Index of the row drawn bold in the check colour; it starts at 0, so the first row is checked
     * until another position is set.
     */
    public int checkedPosition = 0;
    public boolean isEditMode = false;
    public boolean isSelectAll = false;
    public WeakReference<Context> contextRef = null;

    public ChapterListAdapter2(Context context, List<Track> tracks) {
        this.tracks = tracks;
        // The context is taken from the weak reference right away and kept in the plain context
        // field, which every row build uses.
        this.contextRef = new WeakReference<>(context);
        this.context = contextRef.get();
    }

    /**
     * Returns true only when the manager reports FINISHED for this id; a null id, a null state or
     * any thrown error is logged and yields false, which hides the status label.
     */
    public final Boolean isDownloaded(Long trackId) {
        try {
            DownloadState downloadState = app.download.manager.DownloadManager
                    .getInstance()
                    .getDownloadState(trackId.longValue());
            return downloadState.value() == DownloadState.FINISHED.value();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return false;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows; a list of three tracks gives 3.
        if (tracks != null && tracks.size() > 0) {
            return tracks.size();
        }
        return 0;
    }

    @Override
    public Track getItem(int position) {
        // There is no bounds or null check here, so an out-of-range position or a null list
        // throws.
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than track identity.
        return position;
    }

    /**
     * Chooses which row getView styles as checked; every other row gets the day or night colours.
     */
    public void setCheckedPosition(int checkedPosition) {
        notifyDataSetChanged();
        this.checkedPosition = checkedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ChapterViewHolder viewHolder;
            // Without a recycled view, the item layout is inflated and its four child views are
            // looked up once and cached in a holder set as the view tag.
            if (convertView == null) {
                // inflate item layout
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(LayoutRes.item_chapter, null);
                viewHolder = new ChapterViewHolder();
                viewHolder.titleView = convertView.findViewById(ViewIds.tv_chapter_item_name);
                viewHolder.statusView = convertView.findViewById(ViewIds.tv_chapter_item_status);
                viewHolder.volumeView = convertView.findViewById(ViewIds.tv_chapter_volume_name);
                viewHolder.containerView = convertView
                        .findViewById(ViewIds.ll_catalog_name_container);
                convertView.setTag(viewHolder);
            } else {
                // A recycled view carries the holder that was set when it was first inflated.
                viewHolder = (ChapterViewHolder) convertView.getTag();
            }
            Track item = tracks.get(position);
            // The volume header is hidden and the name container shown on each bind, so a recycled
            // row does not keep another row's state for these two views.
            viewHolder.volumeView.setVisibility(View.GONE);
            viewHolder.containerView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(item.getTrackTitle());
            if (checkedPosition == position) {
                // checked position
                viewHolder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.titleView.setTextColor(context.getResources()
                        .getColor(ColorRes.catalog_item_txt_check));
            } else { // unchecked position
                viewHolder.titleView.setTypeface(Typeface.DEFAULT);
                // Night mode, as read from TextSettings, switches both the title colour and the
                // status colour.
                if (TextSettings.getInstance(context).isNightMode()) {
                    viewHolder.titleView.setTextColor(context.getResources()
                            .getColor(ColorRes.catalog_item_txt_yewan));
                    viewHolder.statusView.setTextColor(context.getResources()
                            .getColor(ColorRes.catalog_item_status_yewan));
                } else {
                    viewHolder.titleView.setTextColor(context.getResources()
                            .getColor(ColorRes.catalog_item_txt_nor));
                    viewHolder.statusView.setTextColor(context.getResources()
                            .getColor(ColorRes.catalog_item_status_nor));
                }
            }
            // The download state is looked up on every bind, so the label reflects the manager's
            // state at the moment the row is drawn.
            if (isDownloaded(item.getDataId())) {
                // downloaded
                viewHolder.statusView.setVisibility(View.VISIBLE);
            } else { // not downloaded
                viewHolder.statusView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return convertView;
    }

    class ChapterViewHolder {
        public TextView titleView;
        public TextView statusView;
        public TextView volumeView;
        public LinearLayout containerView;

        public ChapterViewHolder() {}
    }
}
