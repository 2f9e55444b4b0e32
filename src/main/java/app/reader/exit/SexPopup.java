/*
 * Full-screen chooser with two options and a cancel button that reports the pick to a
 * ClickCountListener as an index. The constructor inflates view_base_info_sex_pop, binds all three
 * buttons to onClick and makes the popup focusable and touchable. Errors while building are
 * printed, not thrown, so a failed build leaves null views.
 */
package app.reader.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.listener.ClickCountListener;
import app.res.LayoutRes;
import app.res.ViewIds;

public class SexPopup extends PopupWindow implements View.OnClickListener {
    public ClickCountListener sexListener;
    public TextView sexCancel;
    public TextView sexNan;
    public TextView sexNv;
    public Context context;
    public View rootView;

    public SexPopup(Context context) {
        super(-1, -1);
        try {
            this.context = context;
            this.rootView = LayoutInflater.from(context).inflate(LayoutRes.view_base_info_sex_pop, null);
            setContentView(this.rootView);
            initViews();
            setFocusable(true);
            setTouchable(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void initViews() {
        try {
            this.sexCancel = (TextView) this.rootView.findViewById(ViewIds.tv_base_info_sex_cancel);
            this.sexNan = (TextView) this.rootView.findViewById(ViewIds.tv_base_info_sex_nan);
            this.sexNv = (TextView) this.rootView.findViewById(ViewIds.tv_base_info_sex_nv);
            this.sexCancel.setOnClickListener(this);
            this.sexNan.setOnClickListener(this);
            this.sexNv.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setSexListener(ClickCountListener sexListener) {
        this.sexListener = sexListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        try {
            // sexNan maps to 0 and sexNv to 1, while cancel sends nothing. All three then dismiss,
            // even with no listener set. A click from an unknown view returns and leaves the popup
            // open.
            if (v.getId() != ViewIds.tv_base_info_sex_cancel) {
                if (v.getId() == ViewIds.tv_base_info_sex_nan) {
                    if (this.sexListener != null) {
                        this.sexListener.onCountClick(0);
                    }
                } else if (v.getId() != ViewIds.tv_base_info_sex_nv) {
                    return;
                } else {
                    if (this.sexListener != null) {
                        this.sexListener.onCountClick(1);
                    }
                }
            }
            dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
