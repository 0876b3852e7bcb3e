/*
 * Accepts a file only when its path ends in ".aac".
 */
package app.ui.files;

import java.io.File;
import java.io.FileFilter;

public final class AacFileFilter implements FileFilter {

    public static final AacFileFilter INSTANCE = new AacFileFilter();

    @Override
    public final boolean accept(File file) {
        String path = file.getPath();
        // The match is case-sensitive, so "X.AAC" is rejected; a shared stateless INSTANCE is
        // enough.
        return path.endsWith(".aac");
    }
}
