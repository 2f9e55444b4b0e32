/*
 * Single callback that shows a cash record bean.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.CashMingXiBean;

public interface CashRecordView extends View2 {
        void showCashRecord(CashMingXiBean cashRecord);
}
