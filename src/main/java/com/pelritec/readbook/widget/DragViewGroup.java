/*
 * A LinearLayout that the user drags with one finger, which snaps to the left or right screen edge
 * on release and keeps that place across relayouts. onInterceptTouchEvent records the press point
 * and takes the gesture from the children once the finger has moved far enough. onTouchEvent then
 * shifts the view with offsetLeftAndRight and offsetTopAndBottom. The vertical shift is summed in
 * totalOffsetY and the side chosen on release is kept in snappedLeft, and onLayout reapplies both
 * after the parent positions the view again.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;

import app.util.AppLogger;
import app.util.DensityUtil;

public class DragViewGroup extends LinearLayout {
    //记录累计的偏移量
    public int totalOffsetX;
    public int totalOffsetY;
    //记录手指按下的位置
    public float downX = 0;
    public float downY = 0;
    //记录手指按下后移动的位置
    public float moveX = 0;
    public float moveY = 0;
    /**
     * The bounds the view would have after the current move, clamped to the screen. The view
     * itself is moved by offsets, not by these values.
     */
    public float viewLeft,viewTop,viewRight,viewBottom;
    /**
     * The side chosen on the last release. onLayout pins the view to the left edge when this is
     * true and to the right edge otherwise, and that includes the time before any release.
     */
    public boolean snappedLeft = false;
    public boolean snappedRight = false;
    /**
     * True only for a move event that would cross the left edge. snappedRight is the matching flag
     * for the right edge.
     */
    public boolean overflowLeft = false;
    /**
     * These are static, so every instance shares the screen size last read by any onMeasure. The
     * defaults hold only until the first measure.
     */
    public static int screenWidth = 1080;
    public static int screenHeight  = 1920;
    public Context context;

    public DragViewGroup(Context context) {
        this(context, null);
        this.context = context;
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public DragViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Masking the action keeps the pointer-index bits out of the comparison.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //记录手指按下的位置
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //记录 手指移动的位置
                moveX = ev.getX();
                moveY = ev.getY();
                //水平和垂直方向都移动了至少5像素时才拦截事件
                if( Math.abs(moveX-downX)<5 || Math.abs(moveY-downY)<5 ){
                    return false;
                }else{
                    return true;
                }
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        //恢复记录的偏移量，并贴回左边或右边
        offsetTopAndBottom(totalOffsetY);
        // Example: on a 1080 wide screen, a right edge at 900 when not snapped left gives an
        // offset of 180, which pins the right edge to the screen edge.
        int widthDelte = this.snappedLeft ? -getLeft() : screenWidth - getRight();
        offsetLeftAndRight(widthDelte);
    }

    @Override          
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {             
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);           
        //获取屏幕宽和高 
        screenWidth = DensityUtil.getScreenWidth(context);
        screenHeight = DensityUtil.getScreenHeight(context);          
        //打印屏幕参数                 
        AppLogger.instance.logDebug(" screenWidth "+screenWidth+" "+screenHeight);
    } 

    @Override  
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing is done on press here, because downX and downY were already recorded when the
        // press passed through onInterceptTouchEvent.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:                
                break;
            case MotionEvent.ACTION_MOVE:
                // The edge flags are cleared on every move, so a correction applies only to the
                // event that crossed the edge.
                overflowLeft = snappedRight = false;
                //当前的坐标
                float x = event.getX();
                float y = event.getY();
                //计算移动的距离
                float xDistance = x - downX;
                float yDistance = y - downY;

                viewLeft = xDistance + getLeft();
                viewTop = yDistance + getTop();
                viewRight = xDistance + getRight();
                viewBottom = yDistance + getBottom();
                //检测是否滑动到屏幕的边界，如果是，则记录边界的坐标
                if (viewLeft < 0f) {
                    overflowLeft = true;
                    viewLeft = 0;
                    viewRight = viewLeft + getWidth();
                }
                if (viewRight > screenWidth) {
                    snappedRight = true;
                    viewRight = screenWidth;
                    viewLeft = viewRight - getWidth();
                }

                // The vertical clamp only adjusts viewTop and viewBottom. The view itself is
                // pulled back inside vertically on release.
                if (viewTop < 0) {
                    viewTop = 0;
                    viewBottom = viewTop + getHeight();
                }
                if (viewBottom > screenHeight) {
                    viewBottom = screenHeight;
                    viewTop = viewBottom - getHeight();
                }
                //记录布局 新增的偏移量
                totalOffsetX += xDistance;
                totalOffsetY += yDistance;
                //移动View
                offsetLeftAndRight((int)xDistance);
                offsetTopAndBottom((int)yDistance);
                //检测View滑出边界，校正位置
                if (overflowLeft) {
                    offsetLeftAndRight( -getLeft() );
                }
                if (snappedRight) {
                    offsetLeftAndRight(screenWidth - getRight());
                }     
                break;            
            case MotionEvent.ACTION_UP:            
                // The side is decided by the finger's screen position, not by the view's position.
                // A release at raw X 700 on a 1080 wide screen is past 540, so the view goes to
                // the right edge.
                if( (int) event.getRawX() > screenWidth/2 ){
                    //标记状态，用于onLayout中恢复位置
                    snappedLeft = false;
                    offsetLeftAndRight(screenWidth - getRight());
                }else{
                    //标记状态，用于onLayout中恢复位置
                    snappedLeft = true;
                    offsetLeftAndRight( -getLeft() );
                }  
                //强制刷新View 
                invalidate();               
                //检测View滑出边界，校正偏移总量 
                if (getTop() < 0) {
                    totalOffsetY += -getTop();
                    offsetTopAndBottom(-getTop());
                }                
                if (getBottom() > screenHeight) {
                    totalOffsetY += screenHeight - getBottom();
                    offsetTopAndBottom(screenHeight - getBottom());
                }
                break;     
        }            
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true;
    } 
}
