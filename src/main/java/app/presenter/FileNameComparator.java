/*
 * Orders files so that directories come before plain files, then by name ignoring case within the
 * same kind. It is a shared singleton with no state.
 */
package app.presenter;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
public final class FileNameComparator<T> implements Comparator<File> {
    public static final FileNameComparator INSTANCE = new FileNameComparator<>();

    @Override
    public final int compare(File file, File otherFile) {
        Intrinsics.checkExpressionValueIsNotNull(file, "lhs");
        boolean isDirectory = file.isDirectory();
        Intrinsics.checkExpressionValueIsNotNull(otherFile, "rhs");
        boolean otherIsDirectory = otherFile.isDirectory();
        // Starts at 1 so that, when the kinds differ and the left file is not a directory, it
        // sorts after the right one.
        int result = 1;
        if (isDirectory != otherIsDirectory) {
            // directories sort before files
            if (file.isDirectory()) {
                result = -1;
            }
        } else {
            String name = file.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "lhs.name");
            String otherName = otherFile.getName();
            Intrinsics.checkExpressionValueIsNotNull(otherName, "rhs.name");
            // Same kind: "b.txt" against "A.txt" gives a positive result, so "A.txt" sorts first.
            result = name.compareToIgnoreCase(otherName);
        }
        return result;
    }
}
