// Stand-in for the host IDE's InPlaceEditorProviderMap: the in-place editors of a shape, by the
// name of the child graphic each edits.
package oracle.modeler.shape.edit;

import java.util.HashMap;
import java.util.Map;

public class InPlaceEditorProviderMap implements InPlaceEditorProvider {
    private final Map<String, InPlaceEditorProvider> m_providers = new HashMap<String, InPlaceEditorProvider>();

    public void registerProvider(Object key, String graphicName, InPlaceEditorProvider provider) {
        m_providers.put(graphicName, provider);
    }
}
