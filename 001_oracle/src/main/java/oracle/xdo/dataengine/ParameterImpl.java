/*
 * Holds the definition of a report parameter as plain fields: name, default text, date format,
 * data type, label, list-of-values name, type and source, multi-select and "all" flags, parameter
 * type and a refresh flag. Subclasses supply getParameterObjects, which turns a data source into
 * parameter definitions. The static createParameterObjects picks the subclass from the data source
 * type and calls it, so callers never name a concrete subclass. Every setter just stores its
 * argument, and the getters hand it back, apart from the label, type-name and parameter-type
 * getters, which derive a value.
 */
package oracle.xdo.dataengine;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.plugin.qas.QasParameter;
import oracle.xdo.dataengine.datasource.plugin.saw.SawParameter;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.definition.ParameterObject;
import oracle.xdo.dataengine.definition.ValueSetObject;
import oracle.xdo.dataengine.util.schema.DataType;

/**
 * Represents a standard Parameter Object used for Dynamic SQL Statements and Parameter Substitution.
 *
 */
public abstract class ParameterImpl implements ParameterObject {

    protected String m_name;

    protected String m_default;

    protected String m_dateformat;

    protected String m_lovName;

    /**
     * Null until setDataType is called; getDataTypeToString then passes null on to DataType.
     */
    protected DataType m_dataType;

    protected String m_label;

    protected boolean m_multiple = false;

    protected boolean m_all = false;

    /**
     * Starts as the empty string rather than null, so getAllValue never returns null unless null
     * is set.
     */
    protected String m_allValue = "";
    
    protected ParameterType m_parameterType;
    
    // type of the list of values
    protected ValueSetObject.LovType m_lovType;

    // source of the list of values
    protected Object m_lovSource;

    /**
     * Kept separately from m_all, with its own accessors; both start false.
     */
    protected boolean m_selectAll = false;

    // determine if the Parameters are to be auto refreshed.
    protected boolean m_refreshParams = false;

    /**
     * Always returns null here, and setParameterObject below does nothing, so a subclass must
     * override them for either to have an effect.
     */
    public Object getParameterObject() {
        return null;
    }

    public void setParameterObject() {
    }

    public String getName() {
        return this.m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public String getDefaultValue() {
        return this.m_default;
    }

    public void setDefaultValue(String string) {
        this.m_default = string;
    }

    public String getDateFormat() {
        return this.m_dateformat;
    }

    public void setDateFormat(String string) {
        this.m_dateformat = string;
    }

    public String getLovName() {
        return this.m_lovName;
    }

    public void setLovName(String string) {
        this.m_lovName = string;
    }

    public DataType getDataType() {
        return this.m_dataType;
    }

    /**
     * The text form comes from DataType.getDataTypeToString, not from this class.
     */
    public String getDataTypeToString() {
        return DataType.getDataTypeToString(this.m_dataType);
    }

    public void setDataType(DataType dataType) {
        this.m_dataType = dataType;
    }

    /**
     * Only a null label falls back to the name, so an empty label set through setLabel is returned
     * as the empty string.
     */
    public String getLabel() {
            return this.m_label==null? this.m_name : this.m_label;
    }

    public void setLabel(String string) {
        this.m_label = string;
    }

    public boolean isMultiple() {
        return m_multiple;
    }

    public void setMultiple(boolean multi) {
        m_multiple = multi;
    }

    public boolean isAll() {
        return m_all;
    }

    public void setAll(boolean all) {
        m_all = all;
    }

    public String getAllValue() {
        return m_allValue;
    }

    public void setAllValue(String allValue) {
        m_allValue = allValue;
    }

    /**
     * String.valueOf turns an unset type into the text "null" rather than returning null.
     */
    public String getParameterType() {
        return String.valueOf(m_parameterType);
    }
    
    public void setParameterType(ParameterType type) {
        m_parameterType = type;
    }

    public void setLovType(ValueSetObject.LovType type) {
        m_lovType = type;
    }

    public ValueSetObject.LovType getLovType() {
        return m_lovType;
    }

    public void setLovSource(Object value) {
        m_lovSource = value;
    }

    public Object getLovSource() {
        return m_lovSource;
    }
    
    public void setIsSelectAll(boolean flag) {
        m_selectAll = flag;
    }

    public boolean isSelectAll() {
        return m_selectAll;
    }

    public void setRefreshParams(boolean flag) {
        m_refreshParams = flag;
    }

    public boolean isRefreshParams() {
        return m_refreshParams;
    }

    /**
     * The factory below passes the data source name as the first argument, so implementations
     * receive that name here.
     */
    public abstract ParameterObject[] getParameterObjects(String usr, ConnectionContext ctx) throws XDOException;

    /**
     * QasQuery sources go to QasParameter and answer sources go to SawParameter, each a fresh
     * instance built for this one call.
     */
    public static ParameterObject[] createParameterObjects(DataSourceObject.Type type, String name, ConnectionContext ctx) throws XDOException {
        if (type == DataSourceObject.Type.QasQuery) {
            return new QasParameter().getParameterObjects(name, ctx);
        } else if (type == DataSourceObject.Type.answer) {
            return new SawParameter().getParameterObjects(name, ctx);
        } 
        // Any other source type gets an empty array, not null, so callers can loop over the result
        // without a null check.
        return new ParameterObject[0]; 
    }
}
