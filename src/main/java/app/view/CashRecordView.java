package app.view;

import app.mvp.BaseView;

import com.pelritec.readbook.bean.CashMingXiBean;

/**
 * View that receives a single cash record bean.
 */
public interface CashRecordView extends BaseView {
        void showCashRecord(CashMingXiBean cashRecord);
}
