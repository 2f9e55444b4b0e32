/*
 * Callbacks for an item click and for a slide view opening.
 */
package app.listener;

import android.view.View;

import com.pelritec.readbook.widget.LeftSlideView;

public interface SlideItemListener {
    void onItemClick(View view);
    void onSlideOpen(LeftSlideView slideView);

}
