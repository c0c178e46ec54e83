// Stand-in for the host IDE's Query: a read of a facility, run by Facility.execute.
package oracle.mof.model;

public interface Query<R> {
    R execute(QueryFacility qf);
}
