/*
 * Static helpers that write and read text, delete, rename and create files and directories, and
 * join path strings. Failures mostly come back as false or null, while the makeDirs overloads wrap
 * any failure in a RuntimeException naming the path. Recursive deletion alternates between
 * deleteContents and deleteRecursively, one call pair per directory level.
 */
package com.sysator.file;

import com.sysator.app.App2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {
    /**
     * Writes with the platform default charset, replacing existing content; on an IOException it
     * closes the stream, deletes any regular file at the path and returns false.
     */
    public static boolean writeText(String path, String text) {
        final File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            BufferedWriter writer = new BufferedWriter((new OutputStreamWriter(out)));
            writer.write(text);
            writer.flush();
            writer.close();
            return true;
        } catch (IOException e) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            return false;
        }
    }

    /**
     * Returns null when the asset cannot be opened or read.
     */
    public static String readAsset(String path) {
        try {
            return readStream(App2.getInstance().getAssets().open(path));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the whole stream in 4096-char chunks using the default charset, and closes it, also
     * on an error. An empty stream yields "".
     */
    private static String readStream(InputStream in) throws IOException {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        final char chunk[] = new char[4096];
        String all = "";
        int count;

        try {
            while ((count = reader.read(chunk)) != -1) {
                all += String.copyValueOf(chunk, 0, count);
            }
        } finally {
            reader.close();
        }

        return all;
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    /**
     * Only regular files are deleted; a directory or a missing path returns false and is left
     * untouched.
     */
    public static boolean deleteFile(File file) {
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * False unless from is an existing regular file; otherwise whatever File.renameTo returns.
     */
    public static boolean renameFile(File from, File to) {
        if (from.exists() && from.isFile()) {
            return from.renameTo(to);
        }
        return false;
    }

    /**
     * Contents go first because File.delete fails on a non-empty directory; the directory delete
     * is tried even if emptying partly failed, and true needs both. A plain file or a missing path
     * gives false.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        boolean success = false;

        if (fileOrDirectory.exists() && fileOrDirectory.isDirectory()) {
            boolean deletedContents = deleteContents(fileOrDirectory);
            boolean deletedDirectory = fileOrDirectory.delete();
            success = deletedContents && deletedDirectory;
        }

        return success;
    }

    public static boolean deleteContents(File directory) {
        if (directory.exists() && directory.isDirectory()) {
            boolean success = true;
            // list returns null on an I/O error, which is reported as failure before anything is
            // deleted.
            String[] children = directory.list();
            if (children == null) {
                return false;
            }
            // A failed child does not stop the loop; an empty directory returns true.
            for (String child : children) {
                File file = new File(directory, child);
                if (file.isDirectory()) {
                    boolean deleted = deleteRecursively(file);
                    if (!deleted) {
                        success = false;
                    }
                } else {
                    boolean deleted = deleteFile(file);
                    if (!deleted) {
                        success = false;
                    }
                }
            }
            return success;
        }
        return false;
    }

    public static String makeDirs(String path) {
        try {
            return makeDirs(new File(path));
        } catch (Throwable throwable) {
            throw new RuntimeException("mkDir error: path: " + path, throwable);
        }
    }

    public static String makeDirs(File file) {
        try {
            // Success is judged by existence after mkdirs, not by its return value, so a directory
            // created concurrently still counts; an existing regular file at the path is returned
            // as is.
            if (!file.exists()) {
                file.mkdirs();
                if (!file.exists()) {
                    throw new FileNotFoundException();
                }
            }
            return file.toString();
        } catch (Throwable throwable) {
            // The String overloads wrap this RuntimeException once more with their own arguments.
            throw new RuntimeException("mkDir error: dir: " + file, throwable);
        }
    }

    public static String makeDirs(String path, String name) {
        try {
            return makeDirs(new File(joinPaths(path, name)));
        } catch (Throwable throwable) {
            throw new RuntimeException("mkDir error: path: " + path + " suffix:" + name, throwable);
        }
    }

    /**
     * A slash is inserted only when the text so far is non-empty and lacks a trailing one; a null
     * array gives null and the first null part ends the join. So ("a/", "b", "c") gives "a/b/c",
     * ("", "b") gives "b", ("a", "/b") gives "a//b" and ("a", null, "c") gives "a".
     */
    public static String joinPaths(String... paths) {
        if (paths == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (String path : paths) {
            if (path == null) {
                break;
            }
            if (isFirst) {
                isFirst = false;
            } else if (sb.length() > 0 && !sb.substring(sb.length() - 1).equals("/")) {
                sb.append("/");
            }
            sb.append(path);
        }
        return sb.toString();
    }

    // The names callers use for the members above.

    public static String appendPath(String path, String name) {
        return joinPaths(path, name);
    }

    public static String appendPaths(String[] paths) {
        return joinPaths(paths);
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    public static boolean deletePath(String path) {
        return deleteFile(path);
    }

    public static boolean clearDirectory(File directory) {
        return deleteContents(directory);
    }

    public static String makeDir(File file) {
        return makeDirs(file);
    }

    public static boolean writeString(String path, String text) {
        return writeText(path, text);
    }
}
