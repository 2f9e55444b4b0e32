/*
 * A looping image carousel built on a ViewPager with a row of dot indicators. setData rebuilds one
 * ImageView per data item and one dot per image. It then gives the pager a very large page count,
 * and each page position maps back to an item by modulo, so swiping appears endless. Auto-play
 * runs on message 1 of a handler: advance moves one page and posts the next message after 3
 * seconds. Static helpers forward to the instance's fields and methods.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listener.ReadStateListener;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;
import app.util.DensityUtil;
import app.util.RoundedCornersTransform;
import app.widget.LunBoHandler;
import app.widget.LunBoItemClickListener;
import app.widget.LunBoPageChangeListener;

import com.squareup.picasso.RequestCreator;

import com.pelritec.readbook.bean.SlideDataBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class LunBoView extends FrameLayout {
	/**
	 * Parallel to dataList: index i holds the image for item i, and that image is reused for every
	 * page position that maps to it.
	 */
	public ArrayList<ImageView> imageViews = new ArrayList<>();
	public ViewPager viewPager;
	public LinearLayout dotsContainer;
	/**
	 * The page count the adapter reports. setData replaces it with the list size when the list has
	 * three or fewer items.
	 */
	public int pageCount = 10000000;
	public List<SlideDataBean.DataBean> dataList = new ArrayList<>();
	public LunBoPagerAdapter adapter = null;
	public ReadStateListener itemListener = null;

	public Handler handler = new LunBoHandler(this);

	public LunBoView(Context context) {
		this(context, null);
	}

	public LunBoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LunBoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public LunBoView(Context context, AttributeSet attrs,int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	public final void initView() {
		LayoutInflater.from(getContext()).inflate(LayoutRes.view_lunbo, this, true);
		findViews();
	}

	public ViewPager.OnPageChangeListener pageChangeListener = new LunBoPageChangeListener(this);

	public final void updateDots(int position) {
		try {
			for (int i = 0; i < dotsContainer.getChildCount(); i++) {
				dotsContainer.getChildAt(i).setSelected(false);
				dotsContainer.getChildAt(i).setBackgroundColor(getContext().getResources().getColor(ColorRes.lunbo_dot_nor));
			}
			// The position is used directly as a dot index and must be below the number of images.
			// Values outside that range end in the logged catch.
			dotsContainer.getChildAt(position).setSelected(true);
			dotsContainer.getChildAt(position).setBackgroundColor(getContext().getResources().getColor(ColorRes.white));
		}catch (Exception e) {
			AppLogger.instance.logException(e);
		}
	}

	public class LunBoPagerAdapter extends PagerAdapter {
		public final LunBoView lunBoView = LunBoView.this;

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages map to items by modulo. For three or fewer items, the page count equals the
			// list size, so each page is its own item.
			int position_ = position % dataList.size();
			ImageView imageView = imageViews.get(position_);

			try {
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// The click listener is given the adapter and the item index, not the page
				// position.
				imageView.setOnClickListener(new LunBoItemClickListener(this,position_));
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				imageView.setLayoutParams(lp);

				// A view can have only one parent, so the image is detached from any container it
				// is still in before it is added.
				if (imageView.getParent() != null) {
					((ViewGroup) imageView.getParent()).removeView(imageView);
				}
				container.addView(imageView);
			}catch (Exception e) {
				AppLogger.instance.logException(e);
			}
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		    try {
			    container.removeView((View) object);
		    }catch (Exception e) {
			    AppLogger.instance.logException(e);
		    }
		}
	}

	public void setData(List<SlideDataBean.DataBean> list) {
		try {
			// The lists are cleared in place rather than replaced.
			if (dataList.size() > 0) {
				dataList.clear();
			}
			if (imageViews.size() > 0) {
				imageViews.clear();
			}
			// Three or fewer items turn off the endless range, and advance then walks back and
			// forth. A larger list restores the large pageCount.
			if(list.size()<=3){
				pageCount = list.size();
			} else {
				pageCount = 10000000;
			}
			dataList.addAll(list);
			createImages();
			createDots();
			// The adapter and the page-change listener are created and registered only on the
			// first call. Later calls only notify the existing adapter.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new LunBoPagerAdapter();
				viewPager.setAdapter(adapter);

				viewPager.addOnPageChangeListener(pageChangeListener);
			}
			// Starting in the middle of the range leaves room to swipe both ways. With 7 items and
			// the large count, the pager opens on page 5000000, which shows item 5 and not item 0,
			// because 7 × 714285 is 4999995.
			viewPager.setCurrentItem(pageCount / 2);
		}catch (Exception e) {
			AppLogger.instance.logException(e);
		}

	}

	public final void createDots() {
		try {
			int width_dot = DensityUtil.dp2px(getContext(), 10);
			int height_dot = DensityUtil.dp2px(getContext(), 2);
			int margin_dot = DensityUtil.dp2px(getContext(), 4);
			// 设置轮播图下的小点
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_dot, height_dot);
			params.setMargins(margin_dot, margin_dot, margin_dot, margin_dot);
			if (dotsContainer.getChildCount() > 0) {
				dotsContainer.removeAllViews();
			}
			// A single image gets no dots. Each dot is a bar 10 dp wide and 2 dp high with 4 dp
			// margins, and all dots share one LayoutParams object.
			if (imageViews.size() > 1) {
				for (int i = 0; i < imageViews.size(); i++) {
					View dot = new View(getContext());
					dot.setBackgroundColor(getContext().getResources().getColor(ColorRes.lunbo_dot_nor));
					dot.setLayoutParams(params);
					dotsContainer.addView(dot);
				}
			}
		}catch (Exception e) {
			AppLogger.instance.logException(e);
		}
	}

	public final void createImages() {
		try {
			for (int i = 0; i < dataList.size(); i++) {
				ImageView moreImage = new ImageView(getContext());
				int radius = DensityUtil.dp2px(getContext(), 10);
				// Each image loads asynchronously, with the default book icon shown until it
				// arrives and its corners rounded by 10 dp.
				RequestCreator requestCreator = Picasso.get().load(dataList.get(i).getSrc());
				requestCreator.placeholder(DrawableRes.default_book_icon);
				requestCreator.transform(new RoundedCornersTransform(radius));
				requestCreator.into(moreImage);
				imageViews.add(moreImage);
			}
		}catch (Exception e) {
			AppLogger.instance.logException(e);
		}
	}

	public final void findViews() {
		try {
			viewPager = (ViewPager) findViewById(ViewIds.viewpager_lunbo);
			dotsContainer = (LinearLayout) findViewById(ViewIds.layout_dot);
		}catch (Exception e) {
			AppLogger.instance.logException(e);
		}
	}

	/**
	 * 开始自动播放
	 */
	public void startAutoPlay() {
		try {
			// Pending messages are cleared first, so repeated calls leave a single pending message
			// 1.
			handler.removeCallbacksAndMessages(null);
			handler.sendEmptyMessage(1);
		}catch (Exception e) {
			AppLogger.instance.logException(e);
		}
	}

	/**
	 * 停止自动播放
	 */
	public void stopAutoPlay() {
		try {
			handler.removeCallbacksAndMessages(null);
		}catch (Exception e) {
			AppLogger.instance.logException(e);
		}
	}

	/**
	 * 跳到下一页，并发送延时handler消息
	 */
	public final void advance() {
        try {
	        int cur = viewPager.getCurrentItem();
	        if(pageCount <= 3) {
		        // Example with pageCount 3, starting at page 1: page 1 moves forward to 2 and page
		        // 2 steps back to 1, so auto-play alternates between those two pages. With
		        // pageCount 2, it alternates between pages 1 and 0.
		        if((cur >= (pageCount-1))&& cur != 0) {
			        viewPager.setCurrentItem(cur-1);
		        }else {
			        viewPager.setCurrentItem(cur+1);
		        }
	        }else {
		        viewPager.setCurrentItem(cur+1);
	        }

	        // Each call posts the next message 1 for 3 seconds later, and stopAutoPlay removes it.
	        handler.sendEmptyMessageDelayed(1, 3 * 1000);
        }catch (Exception e) {
            AppLogger.instance.logException(e);
        }
	}



	public void setAdapterItemListener(ReadStateListener i){
		itemListener = i;
	}


	public static void advanceFromHandler(LunBoView view) {
		view.advance();
	}

	public static void updateDotsFor(LunBoView view, int position) {
		view.updateDots(position);
	}

	public static List<SlideDataBean.DataBean> getDataList(LunBoView view) {
		return view.dataList;
	}

	public static ReadStateListener getItemListener(LunBoView view) {
		return view.itemListener;
	}

	public static ViewPager getViewPager(LunBoView view) {
		return view.viewPager;
	}

	public static Handler getHandler(LunBoView view) {
		return view.handler;
	}

	public static ArrayList<ImageView> getImageViews(LunBoView view) {
		return view.imageViews;
	}

}
