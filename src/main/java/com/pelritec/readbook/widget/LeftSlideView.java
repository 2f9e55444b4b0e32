/*
 * A horizontally scrolling row item that reveals a delete button when swiped and settles fully
 * open or fully closed on release. onMeasure finds the delete button once, and onLayout records
 * its width as the distance to scroll open. onTouchEvent calls settle on release or cancel, which
 * picks a side from that width and notifies the listener.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import app.listener.SlideItemListener;
import app.res.ViewIds;

public class LeftSlideView extends android.widget.HorizontalScrollView {
    public int contentWidth;//移动区域的宽度
    public Boolean isOpen = false;
    public SlideItemListener slidingListener;//滑动监听
    public TextView deleteButton;//删除按钮
    public Boolean initialized = false;
    public LeftSlideView(Context context) {
        super(context);
    }
    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public LeftSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public LeftSlideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        //设置滑动头模式：始终不显示
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }
    /**
     * 松手后根据滑动距离打开或关闭菜单
     */
    public void settle() {
        // Example: with a delete button 200 wide, a release at scroll 100 or more opens the row,
        // and a release at 99 closes it.
        if (getScrollX() >= contentWidth/2) {
            this.smoothScrollTo(contentWidth, 0);
            isOpen = true;
            if (slidingListener != null){
                // The listener is told on every settle that ends open, even when the item was
                // already open.
                slidingListener.onItemClick(this);
            }
        } else {
            //关闭菜单
            this.smoothScrollTo(0, 0);
            isOpen = false;
        }
    }
    /**
     * 关闭选项菜单
     */
    public void close(){
        if (isOpen==false){
            return;
        }
        //关闭菜单
        this.smoothScrollTo(0, 0);
        isOpen = false;
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // A layout change returns the row to its closed scroll position and rereads the open
            // distance. This relies on onMeasure having found deleteButton first, and the view
            // system measures before it lays out.
            this.scrollTo(0, 0);
            contentWidth = deleteButton.getWidth();
        }
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if( !initialized ){
            // The lookup runs once, and later measures reuse the view that was found.
            this.deleteButton = (TextView)this.findViewById(ViewIds.tv_bookself_item_delete);
            initialized = true;
        }
    }
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        deleteButton.setTranslationX(1);
    }

    //处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Release and cancel return without calling the superclass, so its fling handling
                // does not run and settle alone decides the final position.
                this.settle(); //松手后归位
                return true;
            case MotionEvent.ACTION_CANCEL: //触摸取消
                this.settle();
                return true;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if(slidingListener!=null){
                    // The listener hears about every press and every move event, not only the
                    // first one.
                    slidingListener.onSlideOpen(this);
                }
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
    /**
     * 设置滑动的监听
     */
    public void setSlidingButtonListener(SlideItemListener listener){
        this.slidingListener = listener;
    }
}
