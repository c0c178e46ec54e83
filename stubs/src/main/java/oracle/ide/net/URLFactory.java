// Stand-in for the host IDE's URLFactory: makes URLs, answering null where the spec makes none.
package oracle.ide.net;

import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory {
    private URLFactory() {
    }

    /** The URL of an absolute spec, or null when the spec is not one. */
    public static URL newURL(String spec) {
        try {
            return new URL(spec);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * The spec resolved against the base URL, its path in the plain, decoded form: "Borrow%20Book"
     * and "Borrow Book" give equal URLs, as the other URL parts take them for one file.
     */
    public static URL newURL(URL base, String spec) {
        try {
            URL url = new URL(base, spec);
            return new URL(url.getProtocol(), url.getHost(), url.getPort(), URLFileSystem.decode(url.getPath()));
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
