package app.presenter

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.util.AppLogger
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ChapterTextSource (
    private val presenter: ReaderPresenter,
    private val text: String
) : ObservableOnSubscribe<List<String>> {
    override fun subscribe(e: ObservableEmitter<List<String>>) {
        try {
            val contentPaint = presenter.view.textPaint
            // A paint that is not a TextPaint throws here and is logged and reported as an error.
            val activity = contentPaint as TextPaint
            activity.isSubpixelText = true
            // The third argument is the layout width in pixels.
            val staticLayout = StaticLayout(text, activity, presenter.view.currentPageIndex, Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
            val lineList = ArrayList<String>()

            // split the text into the lines laid out by StaticLayout
            for (i in 0 until staticLayout.lineCount) {
                val lineStart = staticLayout.getLineStart(i)
                val lineEnd = staticLayout.getLineEnd(i)
                // Each line keeps any trailing space or newline that StaticLayout put at its end.
                val line = text.substring(lineStart, lineEnd)
                lineList.add(line)
            }

            e.onNext(lineList)
            e.onComplete()
        } catch (exception: Exception) {
            // A failure is logged and passed on through onError.
            AppLogger.logException(exception)
            if (!e.isDisposed) e.onError(exception)
        }
    }
}
