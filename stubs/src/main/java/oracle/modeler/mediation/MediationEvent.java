// Stand-in for the host IDE's MediationEvent: a change told to a mediator.
package oracle.modeler.mediation;

public class MediationEvent {
    private final MediationEventKind m_kind;

    public MediationEvent(MediationEventKind kind) {
        m_kind = kind;
    }

    public MediationEventKind getKind() {
        return m_kind;
    }
}
