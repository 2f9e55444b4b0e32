/*
 * Applies a background color chosen in the PDF menu. The pager adapter, if present, switches its
 * background mode. Then the activity's theme is set and the presenter saves the color.
 */
package app.ui.listener;

import app.mall.adapter.PdfPagerAdapter;
import app.reader.exit.ReadPdfMenuPopup;
import com.pelritec.readbook.view.activity.ReadBookPdfActivity;

public final class ReadBookPdfSeekListener implements ReadPdfMenuPopup.BgColorListener{

    public final ReadBookPdfActivity activity;

    public ReadBookPdfSeekListener(ReadBookPdfActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBgColorChanged(int color) {
        // The adapter can be null; the theme and the saved color are still updated in that case.
        if (ReadBookPdfActivity.getPagerAdapter(activity) != null) {
            PdfPagerAdapter pdfPagerAdapter = ReadBookPdfActivity.getPagerAdapter(activity);
            pdfPagerAdapter.setBackgroundMode(color);
        }
        ReadBookPdfActivity.setBackgroundTheme(activity,color);
        ReadBookPdfActivity.getPresenter(activity).saveBgColor(color);
    }
}
