// Stand-in for the host IDE's MediationManager: the kinds of model change told to the mediators.
package oracle.modeler.mediation;

public class MediationManager {
    public static final MediationEventKind SEMANTIC_CREATE = new MediationEventKind();
    public static final MediationEventKind SEMANTIC_UPDATE = new MediationEventKind();
    public static final MediationEventKind SEMANTIC_DELETE = new MediationEventKind();
}
