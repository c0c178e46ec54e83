package oracle.uml.v2.usecase.config;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.diagram.javadoc.ContentItem;
import oracle.diagram.javadoc.GenerationContext;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.model.ContentSet;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.util.BundleLoader;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.config.DiagramJavaDocProvider;
import oracle.uml.v2.usecase.html.XHTMLModel;

/**
 * The javadoc content generation provider for the UCDiagram.<br>
 * Each model file (.xhtml_act, .xhtml_sub and .xhtml_usc) is copied
 * to the javadoc output with .html appended to its name.<br>
 * Its body is wrapped in a page header and footer and
 * links to other model files are redirected to their .html copies.
 * 
 */
public class UCDiagramJavaDocProvider implements DiagramJavaDocProvider {
    /**
     * Groups 1 and 4 keep the anchor text around the href; group 2 is the model file path, so
     * links become the path plus .html.
     */
    private static final String PATTERN = "(<a\\s+href\\s*=\\s*\")([^\"]*[.]xhtml_(usc|act|sub))(\"\\s*>)";

    private static final Pattern REGEX = Pattern.compile(PATTERN);

    protected static final ResourceBundle RB = BundleLoader.getBundle("oracle.uml.v2.usecase.res.JavaDocResources");

    private static final String START_BODY = "<body>";

    private static final String END_BODY = "</body>";

    /**
     * Only files that were copied get a content item; failed copies are left out of the result.
     */
    public final Collection<ContentItem> generateDiagramJavaDoc(GenerationContext context, ModelerConfig diagramConfig,
                                                                ContentSet contentSet, String relPath, URL url)
        throws Exception {
        URL javaDocRoot = context.getOutputDirectory();
        Collection<ContentItem> items = new ArrayList<ContentItem>();

        URLPath urlPath = contentSet.getURLPath();

        List<URL> files = getFiles(urlPath);
        for (URL file : files) {
            if (copyXHTMLFile(urlPath, javaDocRoot, file, context.getEncodingType())) {
                ContentItem item = createContentItem(urlPath, file);
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Collects the model files below the given path.
     * 
     * @param path <code>URLPath</code> to search
     * @return <code>List</code> of model file URLs, empty on failure
     */
    private List<URL> getFiles(URLPath path) {
        // walk the directory and get all model files
        // can't use the contentSpec and project references at this stage
        List<URL> files = new ArrayList<URL>();
        try {
            // On failure the empty list is kept, so generation continues with no items.
            files = XHTMLModel.getModelFiles(path);
        } catch (Exception e) {
            FeedbackManager.reportException(e);
        }
        return files;
    }

    /**
     * Gets the package name from the input parameters.
     * 
     * @param modelPath <code>URLPath</code> containing the path to the source
     * root directory
     * @param file <code>URL</code> source path for the current object
     * the package name is going to be taken from
     * @return <code>String</code> contianing the package name formatted as per
     * java.
     */
    private String getPackageName(URLPath modelPath, URL file) {
        // get directory from the file (don't want XHTML file name)

        URL pkgURL = URLFileSystem.getParent(file);

        String pkgName = modelPath.toRelativePath(pkgURL);
        // Relative directory path becomes a dotted name, e.g. a/b becomes a.b.
        pkgName = pkgName.replace('/', '.');
        return pkgName;
    }

    private ContentItem createContentItem(URLPath modelPath, URL file) {
        String section = getSection(URLFileSystem.getSuffix(file));

        String name = URLFileSystem.getName(file);

        // Suffixed with .html below to match the name written by copyXHTMLFile.
        String relativeURL = modelPath.toRelativePath(file);

        String pkgName = getPackageName(modelPath, file);

        // Add the html extension as the xhtml is
        // converted to html during the html copy
        return new UCContentItem(section, name, pkgName, relativeURL + ".html");
    }
    
    private String getElementName(String suffix) {

        if (".xhtml_act".equals(suffix)) {
            return RB.getString("Actor.text");
        } else if (".xhtml_sub".equals(suffix)) {
            return RB.getString("Subject.text");
        } else if (".xhtml_usc".equals(suffix)) {
            return RB.getString("UseCase.text");
        }
        
        // Unknown suffixes give an empty element name.
        return "";
    }

    private boolean copyXHTMLFile(URLPath modelPath, URL javaDocRoot, URL file, String charSet) {
        boolean copied = false;
        String relativePath = modelPath.toRelativePath(file);

        // add the .html to the source file name
        URL dstURL = URLFactory.newURL(javaDocRoot, relativePath + ".html");

        // Nothing is written, and false returned, when the destination cannot be created.
        if (URLFileSystem.canCreate(dstURL)) {
            try {
                String name = URLFileSystem.getName(file);
                String pkgName = getPackageName(modelPath, file);
                String elementName = getElementName(URLFileSystem.getSuffix(file));
                
                File f = new File(file.toURI());
                FileInputStream input = new FileInputStream(f);
                FileChannel fileChannel = input.getChannel();
                // The whole file is read into memory; the cast limits files to int range.
                int length = (int) fileChannel.size();
                byte[] data = new byte[length];
                input.read(data);
                input.close();
                String body = new String(data, "UTF-8");

                // Extract the <body> data
                int startIndex = body.indexOf(START_BODY) + START_BODY.length();
                // Body text lies between the first opening tag and the last closing tag.
                int endIndex = body.lastIndexOf(END_BODY, body.length());
                body = body.substring(startIndex, endIndex);

                // replace any model links
                // and set link to .html
                Matcher m = REGEX.matcher(body);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    // Only the matched model links gain .html; all other text is copied unchanged.
                    m.appendReplacement(sb, "$1$2.html$4");
                }
                m.appendTail(sb);
                body = sb.toString();

                OutputStream output = URLFileSystem.openOutputStream(dstURL);
                // The page is read as UTF-8; the same charset is used for writing and the declared content type.
                PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(output, charSet)));
                printHTMLHeader(pw, pkgName, name, elementName, charSet);
                pw.print(body);
                printHTMLFooter(pw);

                pw.close();
                copied = true;
            } catch (Exception e) {
                // Errors are printed and the file is skipped, returning false.
                e.printStackTrace();
            }
        }
        return copied;
    }

    private void printHTMLHeader(PrintWriter pw, String pkgName, String name, String elementName, String charSet) {
        pw.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\"\"http://www.w3.org/TR/REC-html40/loose.dtd\">");
        pw.println("<!--NewPage-->");
        pw.println("<HTML>");
        pw.println("<HEAD>");
        pw.println("<META name=\"generator\" content=\"Oracle JDeveloper\">");
        pw.printf("<META http-equiv=\"Content-Type\" content=\"text/html; charset=%s\">\n", charSet);
        pw.printf("<TITLE>%s</TITLE>\n", name);
        pw.printf("<META NAME=\"keywords\" CONTENT=\"%s\">\n", name); // need the quotes for the text to be used as keywords
        pw.println("<LINK REL =\"stylesheet\" TYPE=\"text/css\" HREF=\"../stylesheet.css\" TITLE=\"Style\">");
        pw.println("</HEAD>");
        pw.println("<SCRIPT>");
        pw.println("function asd()");
        pw.println("{");
        pw.printf("parent.document.title=\"%s\";\n", name);
        pw.println("}");
        pw.println("</SCRIPT>");
        pw.println("<BODY BGCOLOR=\"white\" onload=\"asd();\">");
        pw.println("<H2>");
        pw.println("<FONT SIZE=\"-1\">");
        pw.printf("%s\n", pkgName);
        pw.println("</FONT>");
        pw.println("<BR>");
        // Prints the element kind before the name, e.g. the actor label then the file name.
        pw.printf("%s %s", elementName, name);
        pw.println("</H2>");
        pw.println("<HR>");
        pw.println("<div class=\"UseCaseDocumentBlock\">");
    }

    private void printHTMLFooter(PrintWriter pw) {
        pw.println("</div>");
        pw.println("<HR/>");
        pw.println("</BODY>");
        pw.println("</HTML>");
    }

    private String getSection(String suffix) {

        if (".xhtml_act".equals(suffix)) {
            return RB.getString("AllActors.text");
        } else if (".xhtml_sub".equals(suffix)) {
            return RB.getString("AllSubjects.text");
        } else if (".xhtml_usc".equals(suffix)) {
            return RB.getString("AllUseCases.text");
        }
        
        // Unknown suffixes give an empty section.
        return "";
    }

    private static class UCContentItem implements ContentItem {
        String m_section;

        String m_name;

        String m_pkg;

        String m_relURL;

        UCContentItem(String section, String name, String pkg, String relURL) {
            m_section = section;
            m_name = name;
            m_pkg = pkg;
            m_relURL = relURL;
        }

        public String getSection() {
            return m_section;
        }

        public String getName() {
            return m_name;
        }

        public String getPackageName() {
            return m_pkg;
        }

        public String getRelativeURL() {
            return m_relURL;
        }
    }
}
