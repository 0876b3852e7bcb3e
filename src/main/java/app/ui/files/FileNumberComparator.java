/*
 * Compares File objects by the integer value of their names without extension; any other element
 * type fails the cast.
 */
package app.ui.files;

import kotlin.io.FilesKt;

import java.io.File;
import java.util.Comparator;

// orders files by their numeric name, highest first
public final class FileNumberComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Arguments are swapped: for 3.aac and 10.aac, v1=10 and v2=3, so 10 sorts first. A
        // non-numeric name throws NumberFormatException.
        Comparable v1 = Integer.parseInt(FilesKt.getNameWithoutExtension((File) second));
        Comparable v2 = Integer.parseInt(FilesKt.getNameWithoutExtension((File) first));
        return v1 == v2 ? 0 : v1 == null ? -1 : v2 == null ? 1 : v1.compareTo(v2);
    }
}
