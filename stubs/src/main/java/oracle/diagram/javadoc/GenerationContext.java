// Stand-in for the host IDE's GenerationContext: where and how documentation is published.
package oracle.diagram.javadoc;

import java.net.URL;

public interface GenerationContext {
    URL getOutputDirectory();

    String getEncodingType();
}
