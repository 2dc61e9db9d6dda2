/*
 * Mutable holder for one worksheet's name, path, string key, workbook key and key object, with a
 * getter and setter for each. The fields have no access modifier, so code in the same package can
 * read or change them without going through these methods.
 */
package oracle.xdo.service.report.disco.wrapper;

/**
 * Container to hold worksheet data.
 */
public class Worksheet {
    String m_name;
    String m_keyStr;
    String m_path;
    String m_wbookKey;
    /**
     * Kept as an Object, unlike the String in m_keyStr; nothing here links the two keys or checks
     * that they agree.
     */
    Object m_wsKey;

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getM_keyStr() {
        return m_keyStr;
    }

    public void setM_keyStr(String m_key) {
        this.m_keyStr = m_key;
    }

    public String getM_path() {
        return m_path;
    }

    public void setM_path(String m_path) {
        this.m_path = m_path;
    }

    public String getM_wbookKey() {
        return m_wbookKey;
    }

    public void setM_wbookKey(String m_wbookKey) {
        this.m_wbookKey = m_wbookKey;
    }

    public Object getM_wsKey() {
        return m_wsKey;
    }

    public void setM_wsKey(Object m_wsKey) {
        this.m_wsKey = m_wsKey;
    }
}
