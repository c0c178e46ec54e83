// Stand-in for the host IDE's MediationEventKind: the kind of a change told to the mediators.
package oracle.modeler.mediation;

public class MediationEventKind {
}
