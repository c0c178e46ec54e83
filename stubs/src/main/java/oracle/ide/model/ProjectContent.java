// Stand-in for the host IDE's ProjectContent: a project's content sets, read from its project file
// (a properties file: each key a content set, each value its folder relative to the project folder).
package oracle.ide.model;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;

public class ProjectContent {
    private static final Map<Project, ProjectContent> s_contents = new WeakHashMap<Project, ProjectContent>();
    private final Map<String, ContentSet> m_contentSets = new HashMap<String, ContentSet>();

    private ProjectContent(Project project) throws Exception {
        Properties settings = new Properties();
        if (URLFileSystem.exists(project.getURL()))
            try (InputStream in = project.getURL().openStream()) {
                settings.load(in);
            }
        URL folder = URLFileSystem.getParent(project.getURL());
        for (String key : settings.stringPropertyNames())
            m_contentSets.put(key, new ContentSet(new URLPath(URLFactory.newURL(folder, settings.getProperty(key)))));
    }

    public static synchronized ProjectContent getInstance(Project project) {
        ProjectContent content = s_contents.get(project);
        if (content == null) {
            try {
                content = new ProjectContent(project);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the project file " + project.getURL(), e);
            }
            s_contents.put(project, content);
        }
        return content;
    }

    /** The named content set; an empty one when the project file names none. */
    public ContentSet getContentSet(String key) {
        ContentSet set = m_contentSets.get(key);
        if (set == null) {
            set = new ContentSet(new URLPath());
            m_contentSets.put(key, set);
        }
        return set;
    }
}
