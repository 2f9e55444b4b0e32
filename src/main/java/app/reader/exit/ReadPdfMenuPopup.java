/*
 * Full-screen menu shown over a PDF reader, with previous and next controls, a page progress bar,
 * a chapter title, four background choices and a back row. The constructor inflates the layout,
 * looks up every view and then binds a listener object to each control. The caller later supplies
 * state through setProgress, setChapterName and the two listener setters. The background buttons
 * behave as a radio group: each selectBg method shows one image as selected and the other three as
 * unselected. Static accessors forward to the menu's fields and methods for code that holds only a
 * menu reference.
 */
package app.reader.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;
import app.util.SharedPrefs;

import com.pelritec.readbook.widget.MHorProgressBar;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * PDF 阅读菜单弹窗。
 */
public final class ReadPdfMenuPopup extends PopupWindow {
    public WeakReference<Context> contextRef;
    /**
     * Strong reference taken from contextRef in the constructor. restoreBgSelection uses it to
     * read the saved background.
     */
    public final Context context;
    public FrameLayout rootFrame;
    public TextView preText;
    public TextView nextText;
    public TextView progressText;
    /**
     * Supplies the denominator shown by updateProgressText and receives the page values from
     * setProgress.
     */
    public MHorProgressBar progressBar;
    public ImageView bgOne;
    public ImageView bgTwo;
    public ImageView bgThree;
    public ImageView bgFour;
    public TextView chapterNameText;
    public LinearLayout progressContainer;
    public LinearLayout backLayout;
    public final View rootView;
    /**
     * Both listeners stay null until their setters are called.
     */
    public MenuProgressListener progressListener;
    public BgColorListener bgColorListener;

    /**
     * 以“当前页/总页数”的形式显示进度。
     */
    public void updateProgressText(float progress) {
        try {
            // A null progress text or progress bar throws inside the try block. The failure is
            // only logged, and the label keeps its previous text.
            if (this.progressText != null) {
                StringBuilder sb = new StringBuilder();
                // Example: a progress of 12.7 with a bar maximum of 40 gives the text 12/40,
                // because both values are truncated by the int casts.
                sb.append((int) progress);
                sb.append('/');
                MHorProgressBar bar = this.progressBar;
                if (bar != null) {
                    sb.append((int) bar.getMaxProgress());
                    progressText.setText(sb.toString());
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    public ReadPdfMenuPopup(Context context) {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the menu fills the window.
        super(-1, -1);
        Intrinsics.checkParameterIsNotNull(context, "context");
        contextRef = new WeakReference<Context>(context);
        // The argument still references the context here, so this branch is taken. The else branch
        // throws only if get() returned null.
        Context temp = this.contextRef.get();
        if (temp != null) {
            this.context = temp;
            View popupView = LayoutInflater.from(this.context).inflate(LayoutRes.include_read_pdf_menu, null);
            Intrinsics.checkExpressionValueIsNotNull(popupView, "LayoutInflater.from(mCon…lude_read_pdf_menu, null)");
            this.rootView = popupView;
            setContentView(rootView);
            rootFrame = (FrameLayout) rootView.findViewById(ViewIds.fl_read_pdf_menu);
            this.progressBar = (MHorProgressBar) rootView.findViewById(ViewIds.mhpb_menu_pdf_page);
            preText = (TextView) rootView.findViewById(ViewIds.tv_menu_bottom_pre);
            nextText = (TextView) rootView.findViewById(ViewIds.tv_menu_bottom_next);
            progressText = (TextView) rootView.findViewById(ViewIds.tv_progress_pdf);
            chapterNameText = (TextView) rootView.findViewById(ViewIds.tv_menu_chapter_name);
            // The four background images are kept in display order. restoreBgSelection maps stored
            // values 0 to 3 onto them in that order.
            this.bgOne = (ImageView) rootView.findViewById(ViewIds.iv_book_set_bg_1);
            this.bgTwo = (ImageView) rootView.findViewById(ViewIds.iv_book_set_bg_2);
            this.bgThree = (ImageView) rootView.findViewById(ViewIds.iv_book_set_bg_3);
            this.bgFour = (ImageView) rootView.findViewById(ViewIds.iv_book_set_bg_4);
            progressContainer = (LinearLayout) rootView.findViewById(ViewIds.ll_menu_bottom_progress);
            backLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_menu_back);
            // Binding needs every view found above. bindClicks has no try block, so a missing view
            // makes the constructor throw.
            bindClicks();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * The static accessors below forward to the given menu's fields and methods.
     */
    public static final LinearLayout getProgressContainer(ReadPdfMenuPopup menu) {
        return menu.progressContainer;
    }

    public static final void accessUpdateProgressText(ReadPdfMenuPopup menu, float progress) {
        menu.updateProgressText(progress);
    }

    public static final Context getContext(ReadPdfMenuPopup menu) {
        return menu.context;
    }

    public static final BgColorListener getBgColorListener(ReadPdfMenuPopup menu) {
        return menu.bgColorListener;
    }

    public static final MenuProgressListener getProgressListener(ReadPdfMenuPopup menu) {
        return menu.progressListener;
    }

    public static final void accessSelectBgOne(ReadPdfMenuPopup menu) {
        menu.selectBgOne();
    }

    public static final void accessSelectBgTwo(ReadPdfMenuPopup menu) {
        menu.selectBgTwo();
    }

    public static final void accessSelectBgThree(ReadPdfMenuPopup menu) {
        menu.selectBgThree();
    }

    public static final void accessSelectBgFour(ReadPdfMenuPopup menu) {
        menu.selectBgFour();
    }

    /**
     * Shows background one as selected and the others as unselected. Images are updated in order
     * from one to four. A null image stops the sequence with the earlier images already changed,
     * and the exception is logged.
     */
    public void selectBgOne() {
        try {
            ImageView imageView = this.bgOne;
            if (imageView != null) {
                imageView.setImageResource(DrawableRes.icon_set_read_pdf_bg_1_p);
                ImageView imageView2 = this.bgTwo;
                if (imageView2 != null) {
                    imageView2.setImageResource(DrawableRes.icon_set_read_pdf_bg_2_n);
                    ImageView imageView3 = this.bgThree;
                    if (imageView3 != null) {
                        imageView3.setImageResource(DrawableRes.icon_set_read_pdf_bg_3_n);
                        ImageView imageView4 = this.bgFour;
                        if (imageView4 != null) {
                            imageView4.setImageResource(DrawableRes.icon_set_read_pdf_bg_4_n);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    /**
     * Same pattern as selectBgOne, with background four marked selected.
     */
    public void selectBgFour() {
        try {
            ImageView imageView = this.bgOne;
            if (imageView != null) {
                imageView.setImageResource(DrawableRes.icon_set_read_pdf_bg_1_n);
                ImageView imageView2 = this.bgTwo;
                if (imageView2 != null) {
                    imageView2.setImageResource(DrawableRes.icon_set_read_pdf_bg_2_n);
                    ImageView imageView3 = this.bgThree;
                    if (imageView3 != null) {
                        imageView3.setImageResource(DrawableRes.icon_set_read_pdf_bg_3_n);
                        ImageView imageView4 = this.bgFour;
                        if (imageView4 != null) {
                            imageView4.setImageResource(DrawableRes.icon_set_read_pdf_bg_4_p);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    /**
     * Same pattern as selectBgOne, with background two marked selected.
     */
    public void selectBgTwo() {
        try {
            ImageView imageView = this.bgOne;
            if (imageView != null) {
                imageView.setImageResource(DrawableRes.icon_set_read_pdf_bg_1_n);
                ImageView imageView2 = this.bgTwo;
                if (imageView2 != null) {
                    imageView2.setImageResource(DrawableRes.icon_set_read_pdf_bg_2_p);
                    ImageView imageView3 = this.bgThree;
                    if (imageView3 != null) {
                        imageView3.setImageResource(DrawableRes.icon_set_read_pdf_bg_3_n);
                        ImageView imageView4 = this.bgFour;
                        if (imageView4 != null) {
                            imageView4.setImageResource(DrawableRes.icon_set_read_pdf_bg_4_n);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    /**
     * Sets the bar's current value to i and then its maximum to i2. It does no range check and
     * refreshes no text label. With no try block, it throws to the caller if the bar is missing.
     */
    public final void setProgress(int i, int i2) {
        MHorProgressBar bar = this.progressBar;
        if (bar != null) {
            bar.setDurProgress(i);
            MHorProgressBar bar2 = this.progressBar;
            if (bar2 != null) {
                bar2.setMaxProgress(i2);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Background-change callback, stored in bgColorListener and returned by getBgColorListener.
     */
    public interface BgColorListener {
        /**
         * 响应阅读 PDF 背景变化。
         *
         * @param nextColor 选中的背景。
         */
        void onBgColorChanged(int nextColor);
    }

    /**
     * Storing the listener also re-applies the saved background selection. The background views
     * already exist, because the constructor finds them.
     */
    public final void setBgColorListener(BgColorListener onBgColorListener) {
        Intrinsics.checkParameterIsNotNull(onBgColorListener, "onBgColorListener");
        this.bgColorListener = onBgColorListener;
        restoreBgSelection();
    }

    public final void setProgressListener(MenuProgressListener onProgressListener) {
        Intrinsics.checkParameterIsNotNull(onProgressListener, "onProgressListener");
        this.progressListener = onProgressListener;
    }

    /**
     * Sets the chapter title. A null name fails the parameter check and a missing view throws;
     * neither failure is caught.
     */
    public final void setChapterName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        TextView textView = this.chapterNameText;
        if (textView != null) {
            textView.setText(str);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Same pattern as selectBgOne, with background three marked selected.
     */
    public void selectBgThree() {
        try {
            ImageView imageView = this.bgOne;
            if (imageView != null) {
                imageView.setImageResource(DrawableRes.icon_set_read_pdf_bg_1_n);
                ImageView imageView2 = this.bgTwo;
                if (imageView2 != null) {
                    imageView2.setImageResource(DrawableRes.icon_set_read_pdf_bg_2_n);
                    ImageView imageView3 = this.bgThree;
                    if (imageView3 != null) {
                        imageView3.setImageResource(DrawableRes.icon_set_read_pdf_bg_3_p);
                        ImageView imageView4 = this.bgFour;
                        if (imageView4 != null) {
                            imageView4.setImageResource(DrawableRes.icon_set_read_pdf_bg_4_n);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    /**
     * Binds, in order, the root frame, previous, next, progress bar, four background images and
     * back row, each listener built with this menu. With no try block, the first missing view
     * throws, and the listeners bound before it stay attached.
     */
    public void bindClicks() {
        FrameLayout frameLayout = this.rootFrame;
        if (frameLayout != null) {
            frameLayout.setOnClickListener(new ReadPdfMenuCloseListener(this));
            TextView textView = this.preText;
            if (textView != null) {
                textView.setOnClickListener(new DismissClickListener(this));
                TextView textView2 = this.nextText;
                if (textView2 != null) {
                    textView2.setOnClickListener(new ConfirmClickListener(this));
                    MHorProgressBar bar = this.progressBar;
                    if (bar != null) {
                        bar.setProgressListener(new DialogSlideListener(this));
                        ImageView imageView = this.bgOne;
                        if (imageView != null) {
                            imageView.setOnClickListener(new ShareBackgroundClickListener(this));
                            ImageView imageView2 = this.bgTwo;
                            if (imageView2 != null) {
                                imageView2.setOnClickListener(new BgTwoClickListener(this));
                                ImageView imageView3 = this.bgThree;
                                if (imageView3 != null) {
                                    imageView3.setOnClickListener(new BgThreeClickListener(this));
                                    ImageView imageView4 = this.bgFour;
                                    if (imageView4 != null) {
                                        imageView4.setOnClickListener(new BgFourClickListener(this));
                                        LinearLayout linearLayout = this.backLayout;
                                        if (linearLayout != null) {
                                            linearLayout.setOnClickListener(new BackClickListener(this));
                                        } else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * 按已保存的 PDF 阅读背景序号（0-3）恢复背景按钮的选中状态。
     */
    public final void restoreBgSelection() {
        try {
            // 0 is passed as the default argument. Only the values 0 to 3 change the images; any
            // other value leaves all four buttons as they were. A failed read is logged.
            int readInt2 = SharedPrefs.getInt(context, "share_read_pdf_bg", 0);
            if (readInt2 == 0) {
                selectBgOne();
            } else if (readInt2 == 1) {
                selectBgTwo();
            } else if (readInt2 == 2) {
                selectBgThree();
            } else if (readInt2 == 3) {
                selectBgFour();
            }
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }


    /**
     * Navigation and progress callbacks, supplied through setProgressListener and returned by
     * getProgressListener. This class's own methods call none of them directly.
     */
    public interface MenuProgressListener {
        void onPreviousPage();

        /**
         * 响应 PDF 阅读进度变化。
         *
         * @param progress 目标进度。
         */
        void onProgressChanged(int progress);

        void onNextPage();

        void onBack();
    }
}
