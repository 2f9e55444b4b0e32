/*
 * Browses device storage for directories and .txt files, marks files already on the shelf and
 * imports the chosen ones. openFile sets the current directory, starting at the external storage
 * root, and loadFiles rebuilds allFiles from it. The screen keeps its selection through
 * setFileSelection. showFileList records that selection in selectedFiles and passes it to
 * LocalBookRepository with ImportCallbackImpl, which reaches this presenter's fields through the
 * companion accessors. clearFileSelection then flags those names as imported, so getSelectedFiles
 * stops offering them.
 */
package app.presenter

import app.ads.BookShelfCache
import app.mvp.base.BasePresenter
import app.mvp2.FileSelectView
import app.remote.api.LocalBookRepository
import app.res.IconRes
import app.res.StringRes
import app.util.AppLogger
import app.util.FileUtils
import app.view.ShelfSelectView
import com.pelritec.readbook.bean.BookShelfBean
import com.pelritec.readbook.bean.FileSeletBean
import java.io.File
import java.util.Arrays

class BookshelfImportPresenter : BasePresenter<ShelfSelectView>(), FileSelectView {

    /**
     * Stays null until openFile or loadFiles sets it, and getFilePath dereferences it with !!, so
     * one of those must run first.
     */
    private var currentDir: File? = null;
    var position: Int = 0;
    var sortType = 0;

    /**
     * allFiles is the listing of the current directory that indices from the screen refer to.
     * selectedFiles is the last batch sent to import.
     */
    private var allFiles = mutableListOf<FileSeletBean>()
    private var selectedFiles = mutableListOf<FileSeletBean>()
    private var shelfBooks = mutableListOf<BookShelfBean>()
    // Books of the running import that succeeded, and those only refreshed.
    private var successCount = 0
    private var refreshCount = 0

    companion object {
        // Accessors of the presenter's fields for ImportCallbackImpl.
        @JvmStatic
        fun getView(presenter: BookshelfImportPresenter): ShelfSelectView = presenter.mView

        @JvmStatic
        fun getImportedBooks(presenter: BookshelfImportPresenter): MutableList<BookShelfBean> = presenter.shelfBooks

        @JvmStatic
        fun getAllBooks(presenter: BookshelfImportPresenter): List<FileSeletBean> = presenter.selectedFiles

        @JvmStatic
        fun getSuccessCount(presenter: BookshelfImportPresenter): Int = presenter.successCount

        @JvmStatic
        fun setSuccessCount(presenter: BookshelfImportPresenter, count: Int) {
            presenter.successCount = count
        }

        @JvmStatic
        fun getRefreshCount(presenter: BookshelfImportPresenter): Int = presenter.refreshCount

        @JvmStatic
        fun setRefreshCount(presenter: BookshelfImportPresenter, count: Int) {
            presenter.refreshCount = count
        }
    }

    /**
     * Returns the parent of the current directory, except at the storage root, which returns
     * itself. For example, a current directory of /sdcard/books gives /sdcard. If cutting the path
     * throws, the error is logged and the current path is returned unchanged.
     */
    override fun getFilePath(): String {
        var path = currentDir!!.absolutePath
        try {
            val sdcard: String = FileUtils.INSTANCE.getExternalStoragePath()
            if (path == sdcard) return path
            // parent directory of the current one
            val index = path.lastIndexOf("/")
            path = path.substring(0, index)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return path
    }

    override fun destroy() {
    }

    /**
     * A null file only reloads the current directory and leaves the view state alone. Any other
     * file becomes the current directory, with showEmpty at the storage root and showSelectDone
     * elsewhere.
     */
    override fun openFile(file: File?) {
        try {
            if (currentDir == null)
                currentDir = File(FileUtils.INSTANCE.getExternalStoragePath())
            if (file == null) {
                loadFiles(currentDir)
                return
            }
            currentDir = file;
            val path = currentDir!!.absolutePath
            if (path == FileUtils.INSTANCE.getExternalStoragePath())
                view.showEmpty()
            else
                view.showSelectDone()
            loadFiles(currentDir)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    fun sortFiles(files: Array<File>) {
        Arrays.sort(files, FileNameComparator<Any>())
    }

    fun loadFiles(file: File?) {
        // An unreadable directory or a null listing returns early, keeping the previous allFiles
        // and currentDir.
        if (!file!!.canRead()) return
        val files = file.listFiles() ?: return
        currentDir = file
        allFiles.clear()
        sortFiles(files)
        for (f in files) {
            val err =
                !f.isDirectory && (!f.name.endsWith(".txt"))
            if (err || f.name.startsWith(".")) continue
            // A file counts as imported when the shelf cache knows its name, regardless of
            // directory.
            val isImported: Boolean = BookShelfCache.getInstance().hasBook(f.name)
            val fb = FileSeletBean()
            fb.name = f.name
            fb.mFile = f
            fb.isImported = isImported
            if (f.isDirectory) {
                fb.subName = view.getContext().getString(StringRes.directory)
                fb.icon = IconRes.ic_directory
                fb.isFile = false
            } else {
                fb.subName = FileUtils.INSTANCE.formatFileSize(f.length())
                fb.isFile = true
            }
            allFiles.add(fb)
        }
        view.showFiles(allFiles)
    }

    /**
     * index points into allFiles. Entries are matched by name, so selecting twice adds one entry.
     * The loop breaks right after remove, because removing while iterating further would raise
     * ConcurrentModificationException.
     */
    override fun setFileSelection(index: Int, prepareList: MutableList<FileSeletBean>, isSelect: Boolean) {
        val fb = allFiles[index]
        if (isSelect) {
            var isDuplicate = false
            for (fs in prepareList) {
                if (fs.name == fb.name) {
                    isDuplicate = true
                    break
                }
            }
            if (!isDuplicate)
                prepareList.add(fb)
        } else {
            for (fs in prepareList) {
                if (fs.name == fb.name) {
                    prepareList.remove(fs)
                    break
                }
            }
        }
    }

    /**
     * Marks every name of the last import batch as imported in the current listing, then redraws
     * it.
     */
    override fun clearFileSelection() {
        for (fs: FileSeletBean in selectedFiles) {
            for (f: FileSeletBean in allFiles) {
                if (fs.name == f.name) {
                    f.isImported = true
                    break
                }
            }
        }
        view.showFiles(allFiles)
    }

    /**
     * Returns files that are not yet imported and leaves out directories. An empty listing returns
     * allFiles itself rather than a new list.
     */
    override fun getSelectedFiles(): List<FileSeletBean> {
        if (allFiles.isEmpty()) return allFiles
        val sb = mutableListOf<FileSeletBean>()
        for (fs: FileSeletBean in allFiles) {
            if (!fs.isFile || fs.isImported) continue;
            sb.add(fs)
        }
        return sb;
    }

    // Names the file screen's listeners use.
    fun deleteFiles(prepareList: List<FileSeletBean>) {
        showFileList(prepareList)
    }

    fun getParentPath(): String {
        return getFilePath()
    }

    /**
     * One callback serves every import run; it reads and writes the counters through the companion
     * accessors.
     */
    private val listener: ImportCallbackImpl = ImportCallbackImpl(this);

    override fun showFileList(prepareList: List<FileSeletBean>) {
        // selectedFiles is replaced before the import starts, so the callback sees this batch.
        // Each call builds a new repository.
        if (selectedFiles.isNotEmpty()) selectedFiles.clear()
        selectedFiles.addAll(prepareList)
        val local = LocalBookRepository(view.getContext())
        local.setCallback(listener)
        local.importFiles(prepareList)
    }
}
