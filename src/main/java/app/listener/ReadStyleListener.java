/*
 * Callbacks for changes to line spacing, paragraph spacing, margin and font scale.
 */
package app.listener;

public interface ReadStyleListener {
    void onLineSpacingChanged(float scale);

    void onParagraphSpacingChanged(float scale);

    void onMarginChanged(float scale);

    void onFontScaleChanged(float scale);
}
