// Stand-in for the host IDE's URLUtil: URL spec helpers.
package oracle.bm.util;

public final class URLUtil {
    private URLUtil() {
    }

    /** The suffix (with its dot) of a spec's path, leaving out any query or fragment; null for null. */
    public static String getSuffixSansExtras(String spec) {
        if (spec == null)
            return null;
        int end = spec.length();
        for (char c : new char[] { '?', '#' })
            if (spec.indexOf(c) != -1)
                end = Math.min(end, spec.indexOf(c));
        String path = spec.substring(0, end);
        int dot = path.lastIndexOf('.');
        return dot == -1 || dot < path.lastIndexOf('/') ? "" : path.substring(dot);
    }
}
