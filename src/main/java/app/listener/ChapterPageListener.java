/*
 * Page selection callbacks; the second one also passes an isSmooth flag.
 */
package app.listener;

public interface ChapterPageListener {
    void onPageSelected(int position);
    void onPageSelectedSmooth(int position,boolean isSmooth);
}
