// Stand-in for the host IDE's MediationManager: the kinds of model change told to the mediators.
package oracle.modeler.mediation;

public class MediationManager {
    public static final MediationEventKind SEMANTIC_CREATE = new MediationEventKind("SEMANTIC_CREATE");
    public static final MediationEventKind SEMANTIC_UPDATE = new MediationEventKind("SEMANTIC_UPDATE");
    public static final MediationEventKind SEMANTIC_DELETE = new MediationEventKind("SEMANTIC_DELETE");
}
