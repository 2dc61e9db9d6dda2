/*
 * Holds one session key as an untyped Object, which stays null until the setter is called.
 */
package oracle.xdo.service.report.disco.wrapper;

public class SessionKey {
    protected Object m_sKey=null;
    public SessionKey() {
        super();
    }

    public Object getM_sKey() {
        return m_sKey;
    }

    public void setM_sKey(Object m_sKey) {
        this.m_sKey = m_sKey;
    }
}
