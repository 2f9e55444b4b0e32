/*
 * Bottom tab bar with four tabs: bookshelf, book mall, category and me. Each tab is a container
 * holding an icon and a label. The constructors inflate the bar into this frame, look up all
 * twelve views and give the four containers one shared click listener. Each select method marks
 * one tab by giving it its _p icon and tab_txt_color and resetting the other three to _n icons and
 * tab_txt_color_n, so exactly one tab looks chosen afterwards. setCategoryStatus can hide the
 * category tab, and the ProgressListener given to setClickListener is kept for getTabListener.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.ViewIds;
import app.listener.ProgressListener;
import app.widget.BottomNavClickListener;

public class BottomNavigationView extends FrameLayout {
    /**
     * These containers receive the clicks; the icons and labels below are only restyled.
     */
    public android.widget.LinearLayout llBookshelf;        // 书架布局
    public android.widget.LinearLayout llBookmall;         // 书城布局
    public android.widget.LinearLayout llCategory;         // 分类布局
    public android.widget.LinearLayout llMe;               // 我的布局
    
    // 图标和文本视图
    public ImageView ivBookshelf;          // 书架图标
    public ImageView ivBookmall;           // 书城图标
    public ImageView ivCategory;           // 分类图标
    public ImageView ivMe;                 // 我的图标
    public TextView tvBookshelf;           // 书架文本
    public TextView tvBookmall;            // 书城文本
    public TextView tvCategory;            // 分类文本
    public TextView tvMe;                  // 我的文本
    
    // 点击监听器
    public ProgressListener tabListener;
    /**
     * Initialized at declaration, which runs before the constructor body, so it is already
     * non-null when initViews attaches it; one instance serves all four containers.
     */
    public android.view.View.OnClickListener clickListener = new BottomNavClickListener(this);
    
    public BottomNavigationView(Context context) {
        // Chains to the three-argument constructor, which runs initViews; the two-argument
        // constructor chains the same way.
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Calls the matching FrameLayout constructor directly, so it runs initViews itself; every
        // constructor path runs it exactly once.
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }
    
    /**
     * 初始化视图
     */
    public final void initViews() {
        // attachToRoot is true, so the inflated children become children of this frame and the
        // lookups below find them. Every select and setCategoryStatus call dereferences these
        // fields and depends on this having run.
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_bottom_view, this, true);
        llBookshelf = findViewById(ViewIds.ll_bottom_bookself);
        llBookmall = findViewById(ViewIds.ll_bottom_bookmall);
        llCategory = findViewById(ViewIds.ll_bottom_category);
        llMe = findViewById(ViewIds.ll_bottom_me);
        ivBookshelf = findViewById(ViewIds.iv_bottom_bookself);
        ivBookmall = findViewById(ViewIds.iv_bottom_bookmall);
        ivCategory = findViewById(ViewIds.iv_bottom_category);
        ivMe = findViewById(ViewIds.iv_bottom_me);
        tvBookshelf = findViewById(ViewIds.tv_bottom_bookself);
        tvBookmall = findViewById(ViewIds.tv_bottom_bookmall);
        tvCategory = findViewById(ViewIds.tv_bottom_category);
        tvMe = findViewById(ViewIds.tv_bottom_me);
        llBookshelf.setOnClickListener(clickListener);
        llBookmall.setOnClickListener(clickListener);
        llCategory.setOnClickListener(clickListener);
        llMe.setOnClickListener(clickListener);
    }
    
    /**
     * 选择分类标签
     */
    public void selectCategoryTab() {
        // Each select method sets all four icons and all four label colours, so the result does
        // not depend on which tab was chosen before.
        ivCategory.setImageResource(app.res.DrawableRes.icon_home_tab_category_p);
        ivBookmall.setImageResource( app.res.DrawableRes.icon_home_tab_bookstore_n);
        ivBookshelf.setImageResource( app.res.DrawableRes.icon_home_tab_bookshelf_n);
        ivMe.setImageResource( app.res.DrawableRes.icon_home_tab_writer_n);
        tvCategory.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color));
        tvBookmall.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
        tvBookshelf.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
        tvMe.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
    }
    
    /**
     * 选择书城标签
     */
    public void selectBookmallTab() {
        ivBookmall.setImageResource(app.res.DrawableRes.icon_home_tab_bookstore_p);
        ivBookshelf.setImageResource( app.res.DrawableRes.icon_home_tab_bookshelf_n);
        ivCategory.setImageResource( app.res.DrawableRes.icon_home_tab_category_n);
        ivMe.setImageResource( app.res.DrawableRes.icon_home_tab_writer_n);
        tvBookmall.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color));
        tvBookshelf.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
        tvCategory.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
        tvMe.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
    }
    
    /**
     * 选择书架标签
     */
    public void selectBookshelfTab() {
        ivBookmall.setImageResource(app.res.DrawableRes.icon_home_tab_bookstore_n);
        ivBookshelf.setImageResource(app.res.DrawableRes.icon_home_tab_bookshelf_p);
        ivCategory.setImageResource(app.res.DrawableRes.icon_home_tab_category_n);
        ivMe.setImageResource(app.res.DrawableRes.icon_home_tab_writer_n);
        tvBookmall.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
        tvBookshelf.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color));
        tvCategory.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
        tvMe.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
    }
    
    /**
     * 选择我的标签
     */
    public void selectMeTab() {
        ivBookmall.setImageResource(app.res.DrawableRes.icon_home_tab_bookstore_n);
        ivBookshelf.setImageResource(app.res.DrawableRes.icon_home_tab_bookshelf_n);
        ivCategory.setImageResource(app.res.DrawableRes.icon_home_tab_category_n);
        ivMe.setImageResource(app.res.DrawableRes.icon_home_tab_writer_p);
        tvBookmall.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
        tvBookshelf.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
        tvCategory.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color_n));
        tvMe.setTextColor(getContext().getResources().getColor(app.res.ColorRes.tab_txt_color));
    }
    
    /**
     * 设置分类状态
     */
    public void setCategoryStatus(boolean useNewCategory) {
        // GONE rather than INVISIBLE, so a hidden category tab takes no space in the bar; true
        // shows it again.
        if (!useNewCategory) {
            llCategory.setVisibility(View.GONE);
        } else {
            llCategory.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 设置点击监听器
     */
    public void setClickListener(ProgressListener listener) {
        // Only stores the listener; the click listener on the containers is unchanged.
        this.tabListener = listener;
    }
    
    /**
     * 静态方法：获取点击监听器
     */
    public static ProgressListener getTabListener(BottomNavigationView view) {
        // Returns the stored tabListener, or null if none was set.
        return view.tabListener;
    }
}
