/*
 * Full-screen picker that shows pictures in a three-column grid and hands the chosen one to a
 * PictureListener on confirm. setPictures builds the adapter and gives it a PictureSelectListener,
 * which writes the tapped position back into selectedIndex through the static setter. onClick then
 * reads that index. The adapter's highlight comes from the share_picture_id preference, but
 * selectedIndex starts at -1, so confirming without tapping an item delivers nothing.
 */
package app.reader.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mall.adapter.PictureAdapter;
import app.listener.PictureListener;
import app.listener.ReadStateListener;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;
import app.util.SharedPrefs;

import com.pelritec.readbook.bean.PictureBean;

import java.util.List;

public class PicturePopup extends PopupWindow implements View.OnClickListener {
    public Context context;
    public TextView picCancel;
    public TextView picSure;
    public RecyclerView recyclerView;
    /**
     * -1 means no item has been tapped; otherwise it is a position in pictures.
     */
    public int selectedIndex = -1;
    public PictureListener pictureCallback;
    public List<PictureBean.DataBean> pictures;
    public View rootView;
    /**
     * Created once per popup and shared by every adapter that setPictures builds.
     */
    public ReadStateListener itemListener = new PictureSelectListener(this);

    public PicturePopup(Context context) {
        super(-1, -1);
        try {
            this.context = context;
            this.rootView = LayoutInflater.from(context).inflate(LayoutRes.view_base_info_picture_pop, null);
            setContentView(this.rootView);
            initViews();
            setFocusable(true);
            setTouchable(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static setter used by PictureSelectListener; it returns the value it stored.
     */
    public static int setSelectedIndex(PicturePopup popup, int selectedIndex) {
        popup.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public final void initViews() {
        try {
            this.picCancel = (TextView) this.rootView.findViewById(ViewIds.tv_base_info_picture_cancel);
            this.picSure = (TextView) this.rootView.findViewById(ViewIds.tv_base_info_sure);
            this.recyclerView = (RecyclerView) this.rootView.findViewById(ViewIds.rcv_base_info_pictures);
            this.picCancel.setOnClickListener(this);
            this.picSure.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setPictureCallback(PictureListener callback) {
        this.pictureCallback = callback;
    }

    public void setPictures(List<PictureBean.DataBean> pictures) {
        try {
            this.pictures = pictures;
            // The stored picture id, or 0 when none is saved, only sets the adapter's initial
            // highlight and is never copied into selectedIndex.
            int selectedId = SharedPrefs.getInt(this.context, "share_picture_id", 0);
            PictureAdapter adapter = new PictureAdapter(this.context, pictures);
            adapter.setSelectedId(selectedId);
            adapter.setAdapterItemListener(this.itemListener);
            GridLayoutManager manager = new GridLayoutManager(this.context, 3);
            this.recyclerView.setAdapter(adapter);
            // Any failure in these steps is logged, and whichever adapter was already attached
            // stays in place.
            this.recyclerView.setLayoutManager(manager);
        } catch (Exception ex) {
            AppLogger.logThrowable(ex);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        try {
            // Cancel and confirm both reach dismiss; clicks from other views return and keep the
            // popup open.
            if (v.getId() != ViewIds.tv_base_info_picture_cancel) {
                if (v.getId() != ViewIds.tv_base_info_sure) {
                    return;
                }
                // Confirm calls back only when an item was tapped, a callback exists and a list
                // was set. An index beyond the list throws into the catch below, which also skips
                // dismiss.
                if (!(this.selectedIndex < 0 || this.pictureCallback == null || this.pictures == null)) {
                    this.pictureCallback.onPictureClick(this.pictures.get(this.selectedIndex));
                }
            }
            dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
