/*
 * Gets the device OAID through MdidSdk, registering itself as the callback target. OnSupport
 * forwards the value to the listener and saves it under SHARE_OAID. getOAID later reads the saved
 * value, returning "" when none has been stored.
 */
package com.ralnevio.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class OAIDHelper implements IIdentifierListener {
    public Context mContext;
    public OAIDListener oaidListener;
    public final static String SHARE_OAID = "share_oaid";

    public OAIDHelper(Context context){
        this.mContext = context;
    }

    public void getDeviceIds() {
        try {
            DirectCall(mContext);
        } catch (Exception e) {
            PBLog.e("view", e);
        }

    }

    /**
     * Returns the SDK's init result, or a fixed fallback code when initialization throws;
     * getDeviceIds ignores the return value.
     */
    private int DirectCall(Context cxt) {
        try {
            int mdidret = new MdidSdk().InitSdk(cxt, this);
            return mdidret;
        } catch (Exception e) {
            e.printStackTrace();
            return 1008615;
        }
    }

    @Override
    public void OnSupport(boolean ids, IdSupplier supplier) {
        if(supplier == null){
            return;
        }
        try {
            String oaid = supplier.getOAID();

            // The OAID is saved only when a listener is set, so setOAIDListener must be called
            // before getDeviceIds for the value to be stored.
            if(oaidListener != null){
                oaidListener.onOAIDResult(oaid);
                BasePresenter basePresenter = new BasePresenter(mContext);
                basePresenter.putString(SHARE_OAID,oaid);
            }

        } catch (Exception e) {
            PBLog.e("view", e);
        }

    }

    public void setOAIDListener(OAIDListener oaidListener) {
        this.oaidListener = oaidListener;
    }

    public static String getOAID(Context context){
        BasePresenter basePresenter = new BasePresenter(context);
        return basePresenter.getString(SHARE_OAID,"");
    }

}
