/*
 * Shows two kinds of withdrawal record lists, ordinary and HaiDou, each backed by its own bean
 * type.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.HDTiXianJiLuBean;
import com.pelritec.readbook.bean.TiXianJuLuBean;

import java.util.List;

public interface WithdrawRecordView extends View2 {
        void showWithdrawRecords(List<TiXianJuLuBean.DataBeanX.DataBean> records);
        void showHaiDouWithdrawRecords(List<HDTiXianJiLuBean.DataBeanX.DataBean> records);
}
