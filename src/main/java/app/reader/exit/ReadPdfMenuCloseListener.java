/*
 * Click handler that only dismisses the given ReadPdfMenuPopup. It is bound to the menu's root
 * frame and calls no menu callback.
 */
package app.reader.exit;

import android.view.View;

/**
 * PDF 阅读菜单关闭点击监听器。
 */
public final class ReadPdfMenuCloseListener implements View.OnClickListener {
    public final ReadPdfMenuPopup menu;

    public ReadPdfMenuCloseListener(ReadPdfMenuPopup readPdfMenuPopup) {
        this.menu = readPdfMenuPopup;
    }

    @Override
    public final void onClick(View view) {
        menu.dismiss();
    }
}
