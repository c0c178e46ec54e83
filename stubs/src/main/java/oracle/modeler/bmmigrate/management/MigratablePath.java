// Stand-in for the host IDE's MigratablePath: a model path being migrated, with the values the
// migrators keep on it.
package oracle.modeler.bmmigrate.management;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLPath;

public class MigratablePath {
    private final URLPath m_path;
    private final Map<MigrationProperty<?>, Object> m_properties =
        new HashMap<MigrationProperty<?>, Object>();

    public MigratablePath(URLPath path) {
        m_path = path;
    }

    public URLPath getPath() {
        return m_path;
    }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(MigrationProperty<T> property) {
        return (T) m_properties.get(property);
    }

    public <T> void setProperty(MigrationProperty<T> property, T value) {
        m_properties.put(property, value);
    }
}
