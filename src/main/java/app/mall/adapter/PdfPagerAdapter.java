/*
 * Shows each page of a PdfRenderer document as an image in a ViewPager. instantiateItem inflates a
 * page view, colors its background by the current mode, renders the page into a screen-sized
 * bitmap and adds the view to the pager. destroyItem removes the view again. pageViews maps each
 * live position to its image view, so setBackgroundMode can recolor the pages already built.
 */
package app.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;
import app.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class PdfPagerAdapter extends PagerAdapter {

    public PdfRenderer pdfRenderer;
    public WeakReference<Context> contextRef;
    /**
     * Maps page position to image view. Entries are added in instantiateItem once the position is
     * known to be a real page, and removed in destroyItem.
     */
    public Map<Integer, ImageView> pageViews;
    public int mode;    //修改背景色操作标记

    public PdfPagerAdapter(@NotNull Context context, @NotNull PdfRenderer pdfRenderer) {
        this.pdfRenderer = pdfRenderer;
        this.contextRef = new WeakReference<>(context);
        this.pageViews = new HashMap<>();
    }

    @Override
    public int getCount() {
        return pdfRenderer.getPageCount();
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        View view = LayoutInflater.from(contextRef.get()).inflate(LayoutRes.item_pdf, null);

        try {
            ImageView imageView = view.findViewById(ViewIds.iv_pdf);
            applyPageBackground(imageView);

            // A position at or past the page count gets the inflated view back without rendering
            // it or adding it to the container.
            if (getCount() <= position) {
                return view;
            }

            pageViews.put(position, imageView);
            PdfRenderer.Page page = pdfRenderer.openPage(position);
            // Each page gets a new bitmap the size of the screen at 4 bytes per pixel. For
            // example, a 1080 x 1920 screen needs 8,294,400 bytes per page.
            Bitmap bitmap = Bitmap.createBitmap(DensityUtil.getScreenWidth(contextRef.get()), DensityUtil.getScreenHeight(contextRef.get()), Bitmap.Config.ARGB_8888);
            // With a null clip and a null transform, the renderer scales the whole page to fill
            // the bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            imageView.setImageBitmap(bitmap);
            // PdfRenderer allows only one open page at a time, so the page must be closed before
            // the next instantiateItem can open another.
            page.close();
            container.addView(view);
        } catch (Exception e) {
            // A rendering failure is only logged, and the view is still returned to the pager.
            AppLogger.logException(e);
        }

        return view;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        try {
            container.removeView((View) object);

            // Dropping the entry stops setBackgroundMode from recoloring a view that has left the
            // pager.
            if (pageViews.containsKey(position)) {
                pageViews.remove(position);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Modes 0 to 3 each select one of four background colors. Any other mode leaves the view's
     * background unchanged.
     */
    public final void applyPageBackground(ImageView imageView) {
        switch (mode) {
            case 0:
                imageView.setBackgroundColor(contextRef.get().getResources().getColor(ColorRes.read_pdf_bg_1));
                break;
            case 1:
                imageView.setBackgroundColor(contextRef.get().getResources().getColor(ColorRes.read_pdf_bg_2));
                break;
            case 2:
                imageView.setBackgroundColor(contextRef.get().getResources().getColor(ColorRes.read_pdf_bg_3));
                break;
            case 3:
                imageView.setBackgroundColor(contextRef.get().getResources().getColor(ColorRes.read_pdf_bg_4));
        }
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough to match them.
        return view == object;
    }

    /**
     * Stores the new mode for pages built later and reapplies it at once to every view in
     * pageViews. Any error is logged.
     */
    public final void setBackgroundMode(int backgroundMode) {
        try {
            mode = backgroundMode;

            if (!pageViews.isEmpty()) {
                Map<Integer, ImageView> views = this.pageViews;
                Map destination = new LinkedHashMap(MapsKt.mapCapacity(views.size()));
                Iterator iterator = views.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry it = (Map.Entry) iterator.next();
                    applyPageBackground((ImageView) it.getValue());
                    destination.put(Unit.INSTANCE, it.getValue());
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
