package files;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/** File copy, delete and size helpers used by backup, sync and reset; the work is done by commons-io. */
public class FileSizeFormat {

    public static void copyFile(File src, File dest) throws IOException {
        FileUtils.copyFile(src, dest);
    }

    public static void copyDirectory(File src, File dest, boolean preserveFileDate) throws IOException {
        FileUtils.copyDirectory(src, dest, preserveFileDate);
    }

    public static void clearDirectory(File dir) throws IOException {
        FileUtils.cleanDirectory(dir);
    }

    public static void deleteRecursively(File file) throws IOException {
        if (file.exists()) FileUtils.forceDelete(file);
    }

    public static String readText(File file, String encoding) throws IOException {
        return FileUtils.readFileToString(file, encoding);
    }

    public static String format(long bytes) {
        return FileUtils.byteCountToDisplaySize(bytes);
    }
}
