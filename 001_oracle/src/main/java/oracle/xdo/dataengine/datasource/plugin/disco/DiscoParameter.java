/*
 * Holds one parameter's settings as plain fields with matching getters and setters and no other
 * logic. The fields cover text properties such as name, label, operation, m_sql_expr, type,
 * subject area and expression type, plus column names and an XDO parameter name. They also hold
 * flags for multiple values and m_hasAll, and current and default values of any object type.
 * Setters store the given reference as is and getters return the field itself, so nothing is
 * checked or copied.
 */
package oracle.xdo.dataengine.datasource.plugin.disco;

import java.util.Hashtable;

public class DiscoParameter {
    protected String m_name;
    protected String m_label;
    protected String m_description;
    protected String m_operation;
    protected String m_sql_expr;
    /**
     * Boolean fields start false until set.
     */
    protected boolean m_isMultiValue;
    protected String m_type;

    /**
     * Starts as an empty Hashtable, so it is non-null unless setM_lovValues is given null.
     * getM_lovValues returns this same table, so entries a caller adds or removes change the
     * parameter.
     */
    protected Hashtable m_lovValues = new Hashtable();

    protected boolean m_hasAll;

    /**
     * Typed as Object, so callers must know what kind of value was stored before casting it.
     */
    protected Object m_value;

    protected Object m_default_value;
    
    protected String m_subjectArea;
    protected String m_exprType;
    
  /**
   * m_dataColummName and m_rowColumnName are independent strings; setting one never updates the
   * other.
   */
  protected String m_dataColummName;
  protected String m_rowColumnName;
  protected String m_xdoParamName;
    

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getM_label() {
        return m_label;
    }

    public void setM_label(String m_label) {
        this.m_label = m_label;
    }

    public String getM_description() {
        return m_description;
    }

    public void setM_description(String m_description) {
        this.m_description = m_description;
    }

    public String getM_operation() {
        return m_operation;
    }

    public void setM_operation(String m_operation) {
        this.m_operation = m_operation;
    }

    public String getM_sql_expr() {
        return m_sql_expr;
    }

    public void setM_sql_expr(String m_sql_expr) {
        this.m_sql_expr = m_sql_expr;
    }

    public boolean isM_isMultiValue() {
        return m_isMultiValue;
    }

    public void setM_isMultiValue(boolean m_isMultiValue) {
        this.m_isMultiValue = m_isMultiValue;
    }

    public String getM_type() {
        return m_type;
    }

    public void setM_type(String m_type) {
        this.m_type = m_type;
    }

    public Hashtable getM_lovValues() {
        return m_lovValues;
    }

    /**
     * Replaces the table reference rather than merging entries into the current one.
     */
    public void setM_lovValues(Hashtable m_lovValues) {
        this.m_lovValues = m_lovValues;
    }

    public boolean isM_hasAll() {
        return m_hasAll;
    }

    public void setM_hasAll(boolean m_hasAll) {
        this.m_hasAll = m_hasAll;
    }

    public Object getM_value() {
        return m_value;
    }

    public void setM_value(Object m_value) {
        this.m_value = m_value;
    }
    public Object getM_default_value() {
        return m_default_value;
    }

    public void setM_default_value(Object m_default_value) {
        this.m_default_value = m_default_value;
    }

    /**
     * @return the m_subjectArea
     */
    public String getM_subjectArea() {
        return m_subjectArea;
    }

    /**
     * @param subjectArea the m_subjectArea to set
     */
    public void setM_subjectArea(String subjectArea) {
        m_subjectArea = subjectArea;
    }

    public String getM_exprType() {
        return m_exprType;
    }

    public void setM_exprType(String type) {
        m_exprType = type;
    }

    public String getM_dataColummName() {
        return m_dataColummName;
    }

    public void setM_dataColummName(String columnName) {
        m_dataColummName = columnName;
    }

    public String getM_rowColumnName() {
        return m_rowColumnName;
    }

    public void setM_rowColumnName(String columnName) {
        m_rowColumnName = columnName;
    }

    public String getM_xdoParamName() {
        return m_xdoParamName;
    }

    public void setM_xdoParamName(String paramName) {
        m_xdoParamName = paramName;
    }
}
