// Stand-in for the host IDE's URLFileSystem: file operations on file: URLs.
package oracle.ide.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class URLFileSystem {
    private URLFileSystem() {
    }

    /**
     * The local path of a file: URL, its escapes decoded: ".../Borrow%20Book.xhtml_usc" and
     * ".../Borrow Book.xhtml_usc" name the same file.
     */
    public static String toPath(URL url) {
        return new File(decode(url.getPath())).getPath();
    }

    /** The path with its %XX escapes decoded (a "+" stays as it is). */
    static String decode(String path) {
        return URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static File file(URL url) {
        return new File(toPath(url));
    }

    public static boolean exists(URL url) {
        return file(url).exists();
    }

    public static boolean delete(URL url) {
        return file(url).delete();
    }

    public static boolean mkdirs(URL url) {
        return file(url).mkdirs();
    }

    /** Moves the file. */
    public static boolean renameTo(URL src, URL dst) {
        return file(src).renameTo(file(dst));
    }

    /** True when the file can be written: it is writable, or its nearest existing folder is. */
    public static boolean canCreate(URL url) {
        File f = file(url);
        while (!f.exists() && f.getParentFile() != null)
            f = f.getParentFile();
        return f.canWrite() && (f.isDirectory() || f.equals(file(url)));
    }

    /** Opens the file for writing, creating its missing folders. */
    public static OutputStream openOutputStream(URL url) throws IOException {
        File f = file(url);
        f.getParentFile().mkdirs();
        return new FileOutputStream(f);
    }

    public static boolean isReadOnly(URL url) {
        File f = file(url);
        return f.exists() && !f.canWrite();
    }

    /** Sets or clears the file's read-only state; a file not yet written is left as it is. */
    public static boolean setReadOnly(URL url, boolean readOnly) {
        File f = file(url);
        return !f.exists() || f.setWritable(!readOnly);
    }

    /** The URL of the folder holding the URL's file or folder. */
    public static URL getParent(URL url) {
        String s = url.toString();
        int end = s.endsWith("/") ? s.length() - 1 : s.length();
        return URLFactory.newURL(s.substring(0, s.lastIndexOf('/', end - 1) + 1));
    }

    /** The file name without its suffix. */
    public static String getName(URL url) {
        String name = fileName(url);
        int dot = name.lastIndexOf('.');
        return dot == -1 ? name : name.substring(0, dot);
    }

    /** The file name's suffix with its dot, or "" when it has none. */
    public static String getSuffix(URL url) {
        String name = fileName(url);
        int dot = name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot);
    }

    private static String fileName(URL url) {
        String path = decode(url.getPath());
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The spec that resolves against the base URL to the target, going up with "../" as needed
     * unless it must stay below the base's folder (then null when it cannot).
     */
    public static String toRelativeSpec(URL target, URL base, boolean mustBeBelow) {
        Path from = new File(toPath(getParent(base))).toPath();
        String spec = from.relativize(file(target).toPath()).toString().replace(File.separatorChar, '/');
        return mustBeBelow && spec.startsWith("../") ? null : spec;
    }
}
