/*
 * Zips files into one archive and restores archives into a directory, plus helpers to create
 * directories and to list files by extension recursively. zipFiles stores each file flat under its
 * own name with its modification time. unzipFile writes entries back and reapplies that time, so a
 * round trip keeps names and timestamps. The backup and export directories come from
 * BaseApplication paths through ensureDirectory.
 */
package app.util;

import au.com.alrirex.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

// util to support dir data / zip file usage : backup / zip etc
public class FileArchiveUtil {
    // ---------- zip methods ---------------

    public static void zipFiles(File[] targets, String zipFileLocationPath, String zipFileName, boolean removeOrigin) {
        // zip all target files to zip file @ zipFileLocationPath/zipFileName

        if (null == targets || targets.length == 0) {
            // With nothing to archive, no directory or zip file is created.
            DebugLog.logDebug("FileUtil", "no files to archive");
            return;
        }
        // I. make dir on the fly
        File temp = new File(zipFileLocationPath);
        // mkdirs also creates any missing parent directories of the target path.
        if (!temp.exists()) temp.mkdirs();

        // II. start zipping
        File zipFile = new File(temp, zipFileName);
        // 1 . create zip stream and add each file
        try (ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {

            // One 1 KB buffer is reused for every file in the archive.
            byte[] data = new byte[1024];
            for (File f : targets) {
                // Missing files are logged and skipped, and the archive still holds the others.
                if (f.exists()) {
                    // 2. read source
                    ZipEntry zipEntry = new ZipEntry(f.getName());
                    // The stored time is the one unzipFile puts back with setLastModified.
                    zipEntry.setTime(f.lastModified());

                    zipOut.putNextEntry(zipEntry);
                    DebugLog.logDebugFormat("FileUtil", "archiving,,, %s lastModified %d ", f.getName(), zipEntry.getTime());

                    try (InputStream in = new BufferedInputStream(new FileInputStream(f))) {
                        int count;
                        // 3. write : target should be zipped
                        while ((count = in.read(data)) != -1) {
                            zipOut.write(data, 0, count);
                        }
                        // 4. close inputstream and delete origin file
                        in.close();
                    }
                    // The origin is deleted only after its bytes are written to the archive.
                    if (removeOrigin) f.delete();
                } else {
                    DebugLog.logDebug("FileUtil", "target file not exist : " + f.getName());
                }
            }
            zipOut.close();
        } catch (Exception e) {
            // Every failure is caught and only printed, so the caller gets no signal and may find
            // a partial zip.
            e.printStackTrace();
        }
    }

    /**
     * When restore is true, `to` must be an existing directory, because its listing is iterated
     * directly.
     */
    public static void unzipFile(File zip, File to, boolean restore) throws IOException {
        // to is dir in which files need to be generated.
        if (null == zip) return;
        // delete all files in to
        if (restore) {
            // Only files at the top level are removed, and a non-empty subdirectory is not
            // deleted. The clearing happens before the zip file's existence is checked.
            for (File f : to.listFiles()) {
                DebugLog.logDebug("FileUtil", "deleting existing file :" + f.getName());
                f.delete();
            }
        }

        if (!zip.exists()) {
            DebugLog.logDebugFormat("FileUtil", "zip file not found : %s", zip.getPath());
            return;
        }
        try (FileInputStream fis = new FileInputStream(zip);
             ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                //0. prepare file
                File file = new File(to, entry.getName());
                DebugLog.logDebugFormat("FileUtil", "extracting : %s", file.getPath());
                //1. check canonical path : entry must stay inside the dest dir
                String canonPath = file.getCanonicalPath();
                // An entry such as "../x" resolves outside `to`. It stops the whole extraction
                // with an unchecked IllegalStateException.
                if (!canonPath.startsWith(to.getCanonicalPath())) {
                    DebugLog.logDebugFormat("FileUtil", "possible security breach %s : %s", canonPath, to.getCanonicalPath());
                    throw new IllegalStateException("Zip entry is writing outside dest dir");
                }

                // check if it's dir
                if (entry.isDirectory()) {
                    // A directory entry has no data, so it only creates the directory.
                    file.mkdirs();
                    continue;
                }
                // 2. stream read with buffer(filled with zero)
                byte[] buffer = new byte[1024];
                int count;

                //3. ensure parent dir
                File parentDir = file.getParentFile();
                // This creates the parents for nested names such as "a/b.db".
                parentDir.mkdirs();

                //4. write to file
                try (FileOutputStream fos = new FileOutputStream(file);
                     BufferedOutputStream bos = new BufferedOutputStream(fos, 1024)) {
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((count = zis.read(buffer, 0, 1024)) != -1) {
                        bos.write(buffer, 0, count);
                    }
                    bos.flush();
                    bos.close();
                    fos.close();
                }
                // The time is set after the output stream is closed, so no later write changes it.
                file.setLastModified(entry.getTime());
                DebugLog.logDebugFormat("FileUtil", "setting lastModified for %s to : %d", file.getName(), file.lastModified());


            }
            zis.close();
            fis.close();
        }
    }

    // file manipulation methods
    public static File ensureDirectory(String path) {
        // before obtain directory : ensure the directory exist !
        if (null == path) return null;
        File ensuredDir = new File(path);
        // mkdir creates only the last level. The File is returned even if creation failed.
        if (!ensuredDir.exists()) ensuredDir.mkdir();
        return ensuredDir;
    }

    /**
     * Collects bare names only, from the directory and all its subdirectories, with no prefix
     * filter.
     */
    public static List<String> listFileNames(File targetDir, final String extension) {
        List<String> result = new ArrayList<>();
        collectFiles(targetDir, null, result, extension, null);
        DebugLog.logDebug("FileUtil", result.size() + " files found for dir : " + targetDir.getPath() + " ext : " + extension);
        return result;
    }

    public static List<File> listFiles(File targetDir, final String extension) {
        List<File> result = new ArrayList<>();
        collectFiles(targetDir, result, null, extension, null);
        DebugLog.logDebug("FileUtil", result.size() + " files found for dir : " + targetDir.getPath() + " ext : " + extension);
        return result;
    }

    /**
     * Either result list may be null, and only the non-null ones are filled. The filter always
     * accepts directories, so recursion reaches every level. Files must end with the extension,
     * and must also start with the prefix when one is given.
     */
    private static void collectFiles(File targetDirOrFile, List<File> result, List<String> result2, final String extension, final String prefix) {
        File[] files = targetDirOrFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return (new File(dir, name).isDirectory() ||
                        (StringUtil.isNullOrEmpty(prefix) && name.endsWith(extension)) ||
                        (!StringUtil.isNullOrEmpty(prefix) && name.endsWith(extension) && name.startsWith(prefix)));
            }
        });

        // listFiles returns null when the path is not a directory or cannot be read, and nothing
        // is collected then.
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    if (result != null) result.add(f);
                    if (result2 != null) result2.add(f.getName());
                } else {
                    collectFiles(f, result, result2, extension, prefix);
                }
            }
        }
    }

    /**
     * The directory comes from BaseApplication.backupPath and is created if it is absent.
     */
    public static File getBackupDir() {
        return ensureDirectory(BaseApplication.backupPath);
    }

    public static File getExportDir() {
        return ensureDirectory(BaseApplication.exportPath);
    }

}
