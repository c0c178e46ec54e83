/*
 * Holds the English labels for the use case diagram extension: its name, owner and description,
 * the diagram name and help text, palette entries with short and long labels, and preference item
 * names. Static helpers load the bundle once by base name, cache it, and fetch or format strings
 * by key. The public constants repeat the keys in the contents array, so callers can refer to them
 * without typing literals. A constant whose text differs from its array key, even only in letter
 * case, would fail lookup.
 */
package oracle.uml.v2.usecase.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class ExtensionResources extends ListResourceBundle {

    /**
     * Cached bundle shared by all the static helpers; it is null until getBundle is first called.
     */
    private static ResourceBundle instance;

    public static final ResourceBundle getBundle() {
        // Resolved against the default locale on first use. For English, ExtensionResources_en or
        // this class serves the request, and this class acts as the parent for any key a variant
        // lacks.
        if (instance == null)
            instance =
                    ResourceBundle.getBundle("oracle.uml.v2.usecase.res.ExtensionResources");
        return instance;
    }

    public static String get(String key) {
        // Throws MissingResourceException when no bundle in the chain has the key; every value
        // here is a String, so getString's cast succeeds.
        return getBundle().getString(key);
    }

    public static String res(String key) {
        // Same as get; both names lead to the same single lookup.
        return get(key);
    }

    public static String format(String key, Object... arguments) {
        // None of the values here hold placeholders or apostrophes, so format returns the text as
        // stored. Arguments only take effect once a value adds {0}-style slots.
        return MessageFormat.format(get(key), arguments);
    }

    /**
     * @return the contents
     */
    @Override
    public Object[][] getContents() {
        // ListResourceBundle calls this to build its key table; each row is a key followed by its
        // value.
        return contents;
    }

    /**
     * Keys are case-sensitive, and their casing is mixed here. The components entry and the uml
     * and dif palette entries use "shortLabel", while the other uml.uc palette entries use
     * "shortlabel". The two description keys hold help text that differs only in letter case and
     * one comma.
     */
    static final Object[][] contents =
    {
      { "EXTENSION_NAME", "UML v2 Use Case Diagram" },
      { "EXTENSION_OWNER", "Oracle" },
      { "EXTENSION_DESCRIPTION", "Unified Modeling Language Use Case Diagram" },
      { "uml.uc.diagram.basename", "Use Case Diagram" },
      { "uml.uc.diagram.name", "Use Case Diagram" },
      { "uml.uc.description",
        "Opens the Create Use Case Diagram dialog, in which you define the name and package for a new diagram. Use Use Case diagrams to visually create actors, use cases and the relationships between them.\n\nTo enable this option, you must select a project or a file within a project in the Application Navigator." },
      { "uml.uc.palette.components.shortLabel", "Components" },
      { "uml.uc.palette.diagram.shortlabel", "Use Case" },
      { "uml.uc.diagram.description",
        "Opens the Create Use Case Diagram dialog, in which you define the name and package for a new diagram. Use use case diagrams to visually create actors, use cases, and the relationships between them.\n\nTo enable this option, you must select a project or a file within a project in the Application Navigator." },
      { "uml.uc.palette.usecase.shortlabel", "Use Case" },
      { "uml.uc.palette.usecase.longlabel", "Defines a Use Case" },
      { "uml.uc.palette.subject.shortlabel", "Subject" },
      { "uml.uc.palette.subject.longlabel", "Defines a Subject" },
      { "uml.uc.palette.actor.shortlabel", "Actor" },
      { "uml.uc.palette.actor.longlabel", "Defines a role" },
      { "uml.uc.palette.communicate.shortlabel", "Communication" },
      { "uml.uc.palette.communicate.longlabel",
        "Defines where a Actor communicates with an Use Case" },
      { "uml.uc.palette.inclusion.shortlabel", "Include" },
      { "uml.uc.palette.inclusion.longlabel",
        "Defines where a Use Case includes another" },
      { "uml.uc.palette.extension.shortlabel", "Extend" },
      { "uml.uc.palette.extension.longlabel",
        "Defines where a Use Case extends another" },
      { "uml.uc.palette.generalization.shortlabel", "Generalization" },
      { "uml.uc.palette.generalization.longlabel",
        "Defines where a Use Case or an Actor generalizes another" },
      { "uml.uc.palette.dependency.shortlabel", "Dependency" },
      { "uml.uc.palette.dependency.longlabel",
        "Defines where a diagram element depend on another" },
      { "uml.palette.annotations.shortLabel", "Diagram Annotations" },
      { "uml.palette.dependency.shortLabel", "Dependency" },
      { "uml.palette.dependency.longLabel",
        "Represent where one diagram element depends on another" },
      { "dif.palette.note.shortLabel", "Note" },
      { "dif.palette.note.longLabel", "Annotates the diagram" },
      { "dif.palette.urllink.shortLabel", "Link" },
      { "dif.palette.urllink.longLabel", "Links to another diagram or URL" },
      { "dif.palette.attachment.shortLabel", "Attachment" },
      { "dif.palette.attachment.longLabel", "Attaches notes to other elements" },
      { "dif.palette.group.shortLabel", "Group" },
      { "dif.palette.group.longLabel", "Groups other elements within container" },
      { "uml.palette.constraint.shortLabel", "Constraint" },
      { "uml.palette.constraint.longLabel", "Defines a constraint" },
      { "uml.palette.attachment.shortLabel", "Constraint Attachment" },
      { "uml.palette.attachment.longLabel",
        "Attaches constraints to other UML elements" },
      { "uml.usecase_preference_group.name", "Use Case" },
      { "uml.usecase_preference_item.name", "Use Case" },
      { "uml.actor_preference_item.name", "Actor" },
      { "uml.subject_preference_item.name", "Subject" },
      { "uml.communicate_preference_item.name", "Communicate" },
      { "uml.inclusion_preference_item.name", "Include" },
      { "uml.extension_preference_item.name", "Extend" } };

    /**
     * These keys are spelled the same as their constant names and describe the extension as a
     * whole.
     */
    public static final String EXTENSION_NAME = "EXTENSION_NAME";
    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
    public static final String EXTENSION_DESCRIPTION = "EXTENSION_DESCRIPTION";
    /**
     * Diagram naming and help keys; basename and name map to the same text.
     */
    public static final String UML_UC_DIAGRAM_BASENAME =
        "uml.uc.diagram.basename";
    public static final String UML_UC_DIAGRAM_NAME = "uml.uc.diagram.name";
    public static final String UML_UC_DESCRIPTION = "uml.uc.description";
    /**
     * The only uml.uc palette key spelled with a capital L; the constant keeps that spelling so
     * that getString finds it.
     */
    public static final String UML_UC_PALETTE_COMPONENTS_SHORTLABEL =
        "uml.uc.palette.components.shortLabel";
    public static final String UML_UC_PALETTE_DIAGRAM_SHORTLABEL =
        "uml.uc.palette.diagram.shortlabel";
    public static final String UML_UC_DIAGRAM_DESCRIPTION =
        "uml.uc.diagram.description";
    /**
     * From here to the dependency pair, each palette tool has a lower-case shortlabel shown in the
     * palette and a longlabel that describes it.
     */
    public static final String UML_UC_PALETTE_USECASE_SHORTLABEL =
        "uml.uc.palette.usecase.shortlabel";
    public static final String UML_UC_PALETTE_USECASE_LONGLABEL =
        "uml.uc.palette.usecase.longlabel";
    public static final String UML_UC_PALETTE_SUBJECT_SHORTLABEL =
        "uml.uc.palette.subject.shortlabel";
    public static final String UML_UC_PALETTE_SUBJECT_LONGLABEL =
        "uml.uc.palette.subject.longlabel";
    public static final String UML_UC_PALETTE_ACTOR_SHORTLABEL =
        "uml.uc.palette.actor.shortlabel";
    public static final String UML_UC_PALETTE_ACTOR_LONGLABEL =
        "uml.uc.palette.actor.longlabel";
    public static final String UML_UC_PALETTE_COMMUNICATE_SHORTLABEL =
        "uml.uc.palette.communicate.shortlabel";
    public static final String UML_UC_PALETTE_COMMUNICATE_LONGLABEL =
        "uml.uc.palette.communicate.longlabel";
    public static final String UML_UC_PALETTE_INCLUSION_SHORTLABEL =
        "uml.uc.palette.inclusion.shortlabel";
    public static final String UML_UC_PALETTE_INCLUSION_LONGLABEL =
        "uml.uc.palette.inclusion.longlabel";
    public static final String UML_UC_PALETTE_EXTENSION_SHORTLABEL =
        "uml.uc.palette.extension.shortlabel";
    public static final String UML_UC_PALETTE_EXTENSION_LONGLABEL =
        "uml.uc.palette.extension.longlabel";
    public static final String UML_UC_PALETTE_GENERALIZATION_SHORTLABEL =
        "uml.uc.palette.generalization.shortlabel";
    public static final String UML_UC_PALETTE_GENERALIZATION_LONGLABEL =
        "uml.uc.palette.generalization.longlabel";
    public static final String UML_UC_PALETTE_DEPENDENCY_SHORTLABEL =
        "uml.uc.palette.dependency.shortlabel";
    public static final String UML_UC_PALETTE_DEPENDENCY_LONGLABEL =
        "uml.uc.palette.dependency.longlabel";
    /**
     * Annotation group and a dependency pair under uml.palette. These keys are separate from
     * uml.uc.palette.dependency and carry their own text.
     */
    public static final String UML_PALETTE_ANNOTATIONS_SHORTLABEL =
        "uml.palette.annotations.shortLabel";
    public static final String UML_PALETTE_DEPENDENCY_SHORTLABEL =
        "uml.palette.dependency.shortLabel";
    public static final String UML_PALETTE_DEPENDENCY_LONGLABEL =
        "uml.palette.dependency.longLabel";
    /**
     * Generic diagram palette entries under the dif prefix: note, link, attachment and group, each
     * with a short and a long label.
     */
    public static final String DIF_PALETTE_NOTE_SHORTLABEL =
        "dif.palette.note.shortLabel";
    public static final String DIF_PALETTE_NOTE_LONGLABEL =
        "dif.palette.note.longLabel";
    public static final String DIF_PALETTE_URLLINK_SHORTLABEL =
        "dif.palette.urllink.shortLabel";
    public static final String DIF_PALETTE_URLLINK_LONGLABEL =
        "dif.palette.urllink.longLabel";
    public static final String DIF_PALETTE_ATTACHMENT_SHORTLABEL =
        "dif.palette.attachment.shortLabel";
    public static final String DIF_PALETTE_ATTACHMENT_LONGLABEL =
        "dif.palette.attachment.longLabel";
    public static final String DIF_PALETTE_GROUP_SHORTLABEL =
        "dif.palette.group.shortLabel";
    public static final String DIF_PALETTE_GROUP_LONGLABEL =
        "dif.palette.group.longLabel";
    /**
     * Constraint and constraint attachment entries, also under uml.palette.
     */
    public static final String UML_PALETTE_CONSTRAINT_SHORTLABEL =
        "uml.palette.constraint.shortLabel";
    public static final String UML_PALETTE_CONSTRAINT_LONGLABEL =
        "uml.palette.constraint.longLabel";
    public static final String UML_PALETTE_ATTACHMENT_SHORTLABEL =
        "uml.palette.attachment.shortLabel";
    public static final String UML_PALETTE_ATTACHMENT_LONGLABEL =
        "uml.palette.attachment.longLabel";
    /**
     * Preference names: one group key and six item keys, covering use case, actor, subject,
     * communicate, include and extend.
     */
    public static final String UML_USECASE_PREFERENCE_GROUP_NAME =
        "uml.usecase_preference_group.name";
    public static final String UML_USECASE_PREFERENCE_ITEM_NAME =
        "uml.usecase_preference_item.name";
    public static final String UML_ACTOR_PREFERENCE_ITEM_NAME =
        "uml.actor_preference_item.name";
    public static final String UML_SUBJECT_PREFERENCE_ITEM_NAME =
        "uml.subject_preference_item.name";
    public static final String UML_COMMUNICATE_PREFERENCE_ITEM_NAME =
        "uml.communicate_preference_item.name";
    public static final String UML_INCLUSION_PREFERENCE_ITEM_NAME =
        "uml.inclusion_preference_item.name";
    public static final String UML_EXTENSION_PREFERENCE_ITEM_NAME =
        "uml.extension_preference_item.name";

}
