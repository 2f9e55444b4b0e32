/*
 * Scales a pop-up layout designed for a 1080x1620 reference screen to the real screen. init stores
 * the screen size, and scale() computes one uniform factor, the smaller of the width and height
 * ratios. It then fills the public static sizes and paddings from the DEFAULT_ constants. These
 * statics are shared global state, valid only after init and reflecting its latest call.
 */
package com.ralnevio.ads.internal;

public class PopMoreGameSize
{

	public static class Size
	{
		public int w;
		public int h;

		public Size(int width, int height)
		{
			this.w = width;
			this.h = height;
		}

		@Override
		public Size clone()
		{
			return new Size(w, h);
		}

		/**
		 * Multiplies in place and truncates through the compound int assignment, so 972 at 0.5
		 * becomes 486. scale() clones first so the default sizes stay unchanged.
		 */
		public Size scale(float scaleX, float scaleY)
		{
			w *= scaleX;
			h *= scaleY;
			return this;
		}
	}

	public final static Size DEFAULT_SCREEN_SIZE = new Size(1080, 1620);
	public final static Size DEFAULT_POP_VIEW_SIZE = new Size(972, 796);

	/**
	 * Null until init runs; scale() reads it, so scale() must not be called first.
	 */
	public static Size CURRENT_SCREEN_SIZE = null;
	public static Size POP_VIEW_SIZE = null;

	public final static int DEFAULT_ROOT_LEFT_PADDING = 0;
	public final static int DEFAULT_ROOT_RIGHT_PADDING = 0;
	public final static int DEFAULT_ROOT_TOP_PADDING = 5;

	public final static int DEFAULT_TITLE_VIEW_HEIGHT = 126;
	public final static int DEFAULT_TITLE_VIEW_LEFT_PADDING = 36;

	public final static int DEFAULT_BOTTOM_VIEW_TOP_PADDING = 0;
	public final static int DEFAULT_BOTTOM_VIEW_BOTTOM_PADDING = 26;
	public final static int DEFAULT_BOTTOM_VIEW_LEFT_PADDING = 26;
	public final static int DEFAULT_BOTTOM_VIEW_RIGHT_PADDING = 26;

	public final static int DEFAULT_BODY_VIEW_LEFT_PADDING = 26;
	public final static int DEFAULT_BODY_VIEW_RIGHT_PADDING = 26;
	public final static int DEFAULT_BODY_VIEW_BOTTOM_PADDING = 26;
	public final static int DEFAULT_BODY_VIEW_TOP_PADDING = 26;

	public final static int DEFAULT_BODY_VIEW_HEIGHT = 466;

	public final static int DEFAULT_BUTTON_HEIGHT = 104;

	public static int ROOT_LEFT_PADDING;
	public static int ROOT_RIGHT_PADDING;
	public static int ROOT_TOP_PADDING;

	public static int TITLE_VIEW_HEIGHT;
	public static int TITLE_VIEW_LEFT_PADDING;

	public static int BOTTOM_VIEW_TOP_PADDING;
	public static int BOTTOM_VIEW_BOTTOM_PADDING;
	public static int BOTTOM_VIEW_LEFT_PADDING;
	public static int BOTTOM_VIEW_RIGHT_PADDING;

	public static int BODY_VIEW_LEFT_PADDING;
	public static int BODY_VIEW_RIGHT_PADDING;
	public static int BODY_VIEW_BOTTOM_PADDING;
	public static int BODY_VIEW_HEIGHT;

	public static int BUTTON_HEIGHT;

	public static void init(int width, int height)
	{
		CURRENT_SCREEN_SIZE = new Size(width, height);
		scale();
	}

	public static void scale()
	{

		// For example, a 540x810 screen gives min(0.5, 0.5) = 0.5, and a 2160x1620 screen gives
		// min(2.0, 1.0) = 1.0.
		float scale = Math.min(CURRENT_SCREEN_SIZE.w / (float) DEFAULT_SCREEN_SIZE.w,
				CURRENT_SCREEN_SIZE.h / (float) DEFAULT_SCREEN_SIZE.h);

		POP_VIEW_SIZE = DEFAULT_POP_VIEW_SIZE.clone().scale(scale, scale);

		ROOT_LEFT_PADDING = (int) (DEFAULT_ROOT_LEFT_PADDING * scale);
		ROOT_RIGHT_PADDING = (int) (DEFAULT_ROOT_RIGHT_PADDING * scale);
		ROOT_TOP_PADDING = (int) (DEFAULT_ROOT_TOP_PADDING * scale);

		TITLE_VIEW_HEIGHT = (int) (DEFAULT_TITLE_VIEW_HEIGHT * scale);
		TITLE_VIEW_LEFT_PADDING = (int) (DEFAULT_TITLE_VIEW_LEFT_PADDING * scale);

		// Takes the scaled root left padding, which is 0 at any scale, the same as its own
		// default.
		BOTTOM_VIEW_TOP_PADDING = ROOT_LEFT_PADDING;

		BOTTOM_VIEW_BOTTOM_PADDING = (int) (DEFAULT_BOTTOM_VIEW_BOTTOM_PADDING * scale);
		// These paddings reuse the scaled bottom padding; their defaults are all 26, so the result
		// is the same as scaling each one.
		BOTTOM_VIEW_LEFT_PADDING = BOTTOM_VIEW_BOTTOM_PADDING;
		BOTTOM_VIEW_RIGHT_PADDING = BOTTOM_VIEW_BOTTOM_PADDING;

		BODY_VIEW_LEFT_PADDING = BOTTOM_VIEW_BOTTOM_PADDING;
		BODY_VIEW_RIGHT_PADDING = BOTTOM_VIEW_BOTTOM_PADDING;
		BODY_VIEW_BOTTOM_PADDING = BOTTOM_VIEW_BOTTOM_PADDING;

		BODY_VIEW_HEIGHT = (int) (DEFAULT_BODY_VIEW_HEIGHT * scale);
		BUTTON_HEIGHT = (int) (DEFAULT_BUTTON_HEIGHT * scale);
	}

}
