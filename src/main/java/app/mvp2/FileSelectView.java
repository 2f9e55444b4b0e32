/*
 * Extends Presenter for picking files. A List of FileSeletBean is shown and read back, one entry's
 * checked state is set by position within a passed list, and a File is opened. The current path is
 * exposed as a String.
 */
package app.mvp2;

import com.pelritec.readbook.bean.FileSeletBean;

import app.mvp.Presenter;

import java.io.File;
import java.util.List;

public interface FileSelectView extends Presenter {
    void clearFileSelection();
    void setFileSelection(int position, List<FileSeletBean> fileSeletBeans, boolean isChecked);
    void openFile(File userIdentity);
    List<FileSeletBean> getSelectedFiles();
    String getFilePath();
    void showFileList(List<FileSeletBean> fileSeletBeans);

}
