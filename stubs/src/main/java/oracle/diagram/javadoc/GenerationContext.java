// Stand-in for the host IDE's GenerationContext: where and how documentation is published.
package oracle.diagram.javadoc;

import java.net.URL;

public class GenerationContext {
    private final URL m_outputDirectory;
    private final String m_encodingType;

    public GenerationContext(URL outputDirectory, String encodingType) {
        m_outputDirectory = outputDirectory;
        m_encodingType = encodingType;
    }

    public URL getOutputDirectory() {
        return m_outputDirectory;
    }

    public String getEncodingType() {
        return m_encodingType;
    }
}
