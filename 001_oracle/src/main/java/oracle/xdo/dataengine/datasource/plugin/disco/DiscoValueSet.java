/*
 * Carries the settings of one value set as plain fields: an encoded XDO parameter name, data,
 * expression and row column names, a parameter type, a subject area and a table of list data. The
 * accessors only read and write the fields, with no checks.
 */
package oracle.xdo.dataengine.datasource.plugin.disco;

import java.util.Hashtable;

public class DiscoValueSet {

    protected String m_encodedXdoParamName;
    protected String m_discoDataColumnName;
    protected String m_discoExprColunmName;
    protected String m_discoRowColumnName;
    protected String m_paramType;
    protected String m_subjectArea;
    /**
     * Starts as an empty Hashtable, and the getter returns this same table, so callers fill it in
     * place. The setter swaps in another reference, including null.
     */
    protected Hashtable m_lovData = new Hashtable();
    
    public String getM_encodedXdoParamName() {
        return m_encodedXdoParamName;
    }
    public void setM_encodedXdoParamName(String encodedXdoParamName) {
        m_encodedXdoParamName = encodedXdoParamName;
    }
    public String getM_discoDataColumnName() {
        return m_discoDataColumnName;
    }
    public void setM_discoDataColumnName(String discoDataColumnName) {
        m_discoDataColumnName = discoDataColumnName;
    }
    
    public String getM_discoExprColunmName() {
        return m_discoExprColunmName;
    }

    public void setM_discoExprColunmName(String discoExprColunmName) {
        m_discoExprColunmName = discoExprColunmName;
    }

    public String getM_discoRowColumnName() {
        return m_discoRowColumnName;
    }
    public void setM_discoRowColumnName(String discoRowColumnName) {
        m_discoRowColumnName = discoRowColumnName;
    }
    public String getM_paramType() {
        return m_paramType;
    }
    public void setM_paramType(String paramType) {
        m_paramType = paramType;
    }
    public String getM_subjectArea() {
        return m_subjectArea;
    }
    public void setM_subjectArea(String subjectArea) {
        m_subjectArea = subjectArea;
    }
    public Hashtable getM_lovData() {
        return m_lovData;
    }
    public void setM_lovData(Hashtable lovData) {
        m_lovData = lovData;
    }

}
