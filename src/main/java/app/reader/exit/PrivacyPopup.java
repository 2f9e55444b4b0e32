package app.reader.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.res.R;
import app.res.ViewIds;

/**
 * Full-screen reading preference picker of the first launch: "later" reports 0, the male button 1
 * and the female button 2 through ClickListener.
 */
public class PrivacyPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Receives the chosen preference.
     */
    public interface ClickListener {
        void onSelect(int type);
    }

    public ClickListener listener;
    public Context context;
    public View rootView;

    public PrivacyPopup(Context context) {
        super(-1, -1);
        try {
            this.context = context;
            this.rootView = LayoutInflater.from(context).inflate(R.layout.view_come_pianhao_pop, null);
            setContentView(this.rootView);
            this.rootView.findViewById(ViewIds.tv_come_pianhao_yihou).setOnClickListener(this);
            this.rootView.findViewById(ViewIds.fl_come_pianhao_nan).setOnClickListener(this);
            this.rootView.findViewById(ViewIds.fl_come_pianhao_nv).setOnClickListener(this);
            setFocusable(true);
            setTouchable(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        try {
            int type;
            if (v.getId() == ViewIds.tv_come_pianhao_yihou) {
                type = 0;
            } else if (v.getId() == ViewIds.fl_come_pianhao_nan) {
                type = 1;
            } else if (v.getId() == ViewIds.fl_come_pianhao_nv) {
                type = 2;
            } else {
                return;
            }
            if (this.listener != null) {
                this.listener.onSelect(type);
            }
            dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
