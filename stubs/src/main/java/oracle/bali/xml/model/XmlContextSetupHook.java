// Stand-in for the host IDE's XmlContextSetupHook: called by the host for each XML context it creates.
package oracle.bali.xml.model;

public interface XmlContextSetupHook {
    void setup(XmlContext context);
}
