package oracle.uml.v2.usecase;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Pages of the shop package written by hand from the shipped templates, for the tests. */
public final class TestPages {
    private TestPages() {
    }

    /**
     * Writes pages/shop/name under dir from the template, with the guid (null keeps the template's)
     * and, for each section and page named, a link with the given text in that section.
     */
    public static void write(Path dir, String name, String template, String guid, String linkText,
                             String... sectionsAndLinks) throws Exception {
        String text;
        // A template missing from the classpath gives a null stream and fails here.
        try (InputStream in = TestPages.class.getResourceAsStream("/templates/usecase/" + template)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Every guid="0" in the template is replaced, not just the first.
        if (guid != null)
            text = text.replace("guid=\"0\"", "guid=\"" + guid + "\"");
        // The arguments come in pairs, section then href. Each link goes right after the section's
        // opening tag, inside a p, so a repeated section lists its last link first.
        for (int i = 0; i < sectionsAndLinks.length; i += 2)
            text = text.replace("<uml:" + sectionsAndLinks[i] + ">", "<uml:" + sectionsAndLinks[i] +
                "><p><a href=\"" + sectionsAndLinks[i + 1] + "\">" + linkText + "</a></p>");
        Files.createDirectories(dir.resolve("pages/shop"));
        Files.writeString(dir.resolve("pages/shop/" + name), text);
    }
}
