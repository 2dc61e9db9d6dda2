/*
 * Holds one report column: its output element name, a numeric data type, label, description and
 * two further names, each with a plain getter and setter.
 */
package oracle.xdo.dataengine.datasource.plugin.disco;

public class DiscoColumn 
{
    /**
     * DiscoDataSAXParser writes this as the element tag for each Item whose label matches the
     * column, so it must be a usable XML element name.
     */
    protected String m_name ; 
    /**
     * Nothing here gives meaning to the integer codes; the field defaults to 0 until set.
     */
    protected int m_dataType;
    protected String m_label;
    protected String m_description;
    //Fully qualifier column name from disco column
    protected String m_discoDataColumnName;
    
    protected String m_deElementName;

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public int getM_dataType() {
        return m_dataType;
    }

    public void setM_dataType(int m_dataType) {
        this.m_dataType = m_dataType;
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

    public String getM_discoDataColumnName() {
        return m_discoDataColumnName;
    }

    public void setM_discoDataColumnName(String m_discoDataColumnName) {
        this.m_discoDataColumnName = m_discoDataColumnName;
    }

    public String getM_deElementName() {
        return m_deElementName;
    }

    public void setM_deElementName(String m_deElementName) {
        this.m_deElementName = m_deElementName;
    }

}
