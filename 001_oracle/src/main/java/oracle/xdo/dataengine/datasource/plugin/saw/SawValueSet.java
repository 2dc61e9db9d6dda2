package oracle.xdo.dataengine.datasource.plugin.saw;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.ConnectionContext;
import oracle.xdo.dataengine.InputObjectImpl;
import oracle.xdo.dataengine.ValueSetObjectImpl;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.definition.InputObject;
import oracle.xdo.dataengine.definition.ParameterObject;
import oracle.xdo.dataengine.definition.ValueSetObject;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.schema.DataType;

/**
 *  ValueSet implementation for SAW data source system.
 *
 */
public class SawValueSet extends ValueSetObjectImpl {
    protected String m_encodedXdoParamName;
    protected String m_sawDataColumnName;
    protected String m_sawExprColunmName;
    protected String m_sawRowColumnName;
    protected String m_paramType;
    protected String m_subjectArea;
    protected static final String s_saw_valueset_prefix = "saw.valueset.";
    /**
     * Starts empty. getLovData returns this same table, not a copy built by the handler.
     */
    protected Hashtable m_lovData = new Hashtable();

    /**
     * Constructor for SawValueSet
     */
    public SawValueSet() {
        super();
    }

    /**
     * Gets Value of SAW generated Parameter name
     * @return String
     */
    public String getM_encodedXdoParamName() {
        return this.getLovName();
    }

    /**
     * Sets the XDO Parameter name
     */
    public void setM_encodedXdoParamName(String m_encodedXdoParamName) {
        super.setLovName(m_encodedXdoParamName);
    }

    /**
     * Gets Data column name
     * @return String
     */
    public String getM_sawDataColumnName() {
        return m_sawDataColumnName;
    }

    /**
     * sets saw data coumn name
     * @param m_sawDataColumnName 
     */
    public void setM_sawDataColumnName(String m_sawDataColumnName) {
        this.m_sawDataColumnName = m_sawDataColumnName;
    }

    /**
     * Gets Saw Expression column name
     * @return String
     */
    public String getM_sawExprColunmName() {
        return m_sawExprColunmName;
    }

    /**
     * Sets saw expression column name
     * @param m_sawExprColunmName 
     */
    public void setM_sawExprColunmName(String m_sawExprColunmName) {
        this.m_sawExprColunmName = m_sawExprColunmName;
    }

    /**
     * Gets SAW Row column name
     * @return String
     */
    public String getM_sawRowColumnName() {
        return m_sawRowColumnName;
    }

    /**
     * Sets SAW row column Name  
     * @param m_sawRowColumnName 
     */
    public void setM_sawRowColumnName(String m_sawRowColumnName) {
        this.m_sawRowColumnName = m_sawRowColumnName;
    }

    /**
     * Gets Data for LOV Based parameters
     * @return Hashtable
     */
    public Hashtable getM_lovData() {
        return m_lovData;
    }

    /**
     * Sets Data for LOV Based parameters
     * @param m_lovData 
     */
    public void setM_lovData(Hashtable m_lovData) {
        this.m_lovData = m_lovData;
    }

    /**
     * Gets Subject area corresponding to this ValueSet  
     * @return String
     */
    public String getM_subjectArea() {
        return m_subjectArea;
    }

    /**
     * Sets Subject area  
     * @param subjectArea 
     */
    public void setM_subjectArea(String subjectArea) {
        this.m_subjectArea = subjectArea;
    }

    /**
     * Gets the parameter type
     * @return String
     */
    public String getM_paramType() {
        return m_paramType;
    }

    /**Sets the parameter type
     * @param m_paramType 
     */
    public void setM_paramType(String m_paramType) {
        this.m_paramType = m_paramType;
    }

    /**
     * Poplulates the ValueSet with the LOV data provided by SAW for given parameters
     * 
     * @param conn
     * @param paramValues
     * @return LOV data
     * @throws XDOException
     */
    @Override
    public Hashtable<String, String> getValues(ConnectionContext conn,
                                               ParameterObject[] paramValues) throws XDOException {
        SawConnection sawConn = (SawConnection)conn.getConnectionValue();

        // A null or empty parameter array gives an empty Vector. getLovData then leaves the
        // handler's parameters unset.
        Vector sawParams = new Vector();
        if (paramValues != null && paramValues.length > 0) {
            for (ParameterObject p : paramValues) {
                sawParams.add(p);
            }
        }

        SawLovDataHandler sawLovDataHandler = new SawLovDataHandler();
        // The LOV name must start with "saw.valueset.", which is replaced by "saw.param."; e.g.
        // "saw.valueset.Region" becomes "saw.param.Region". This setter overwrites the LOV name
        // itself, so getLovName returns the new form afterwards.
        setM_encodedXdoParamName("saw.param." +
                                 getLovName().substring(SawValueSet.s_saw_valueset_prefix.length()));
        // getLovObjects stores the parameter's SQL expression as the LOV source, so the expression
        // column name is that expression text.
        setM_sawExprColunmName((String)super.getLovSource());
        // Reads the inputs built by getLovObjects by name, not by position. columnID and
        // xdoParamName are not used here.
        for (int i = 0; i < m_inputs.length; i++) {
            if (m_inputs[i].getName().equals("subjectArea")) {
                setM_subjectArea((String)m_inputs[i].getValue());
            } else if (m_inputs[i].getName().equals("dataColumnName")) {
                setM_sawDataColumnName((String)m_inputs[i].getValue());
            }
        }

        // Registers this value set in the handler's table, keyed by the SQL expression.
        sawLovDataHandler.getLovData().put(getM_sawExprColunmName(), this);
        return getLovData(getDataSourceRef(), sawLovDataHandler, sawConn,
                          sawParams);
    }

    /**
     * Gets SAWParameters objects from saw report specified by data source object
     * 
     * @param dataSourceName name of the data source
     * @param conn 
     * @return ValueSetObject array
     * @throws XDOException
     */
    @Override
    public ValueSetObject[] getLovObjects(String dataSourceName,
                                          ConnectionContext conn) throws XDOException {

        List<ValueSetObject> vsList = new ArrayList<>();
        SawConnection sawConn = (SawConnection)conn.getConnectionValue();
        try {
            ParameterObject[] params = null;
            SawParameter sawParam = new SawParameter();
            params = sawParam.getParameterObjects(dataSourceName, conn);

            for (ParameterObject sp : params) {
                // Only LOV-type parameters produce a value set; all others are skipped. Each entry
                // is cast to SawParameter.
                if (sp.getParameterType().equals(String.valueOf(ParameterObject.ParameterType.LOV))) {
                    ValueSetObject vs = new SawValueSet();

                    // Each value set is cached, typed as an answer source, and refers back to the
                    // report it came from.
                    vs.setCacheEnabled(true);
                    vs.setLovName(sp.getLovName());
                    vs.setDataSourceName(DataSourceObject.Type.answer);
                    vs.setDataSourceRef(dataSourceName);
                    vs.setLovSource(((SawParameter)sp).getM_sql_expr());

                    List inputs = new ArrayList();
                    InputObject ip = new InputObjectImpl();
                    ip.setDataType(DataType.String);
                    ip.setName("subjectArea");
                    ip.setValue(((SawParameter)sp).getM_subjectArea());
                    inputs.add(ip);
                    InputObject ip2 = new InputObjectImpl();
                    ip2.setDataType(DataType.String);
                    ip2.setName("columnID");
                    ip2.setValue(((SawParameter)sp).getM_name());
                    inputs.add(ip2);
                    InputObject ip3 = new InputObjectImpl();
                    ip3.setDataType(DataType.String);
                    ip3.setName("dataColumnName");

                    // Only the data column name is escaped before storing. The other inputs keep
                    // their raw values.
                    ip3.setValue(DEUtil.escapeText(((SawParameter)sp).getM_dataColummName()));
                    inputs.add(ip3);

                    InputObject ip4 = new InputObjectImpl();
                    ip4.setDataType(DataType.String);
                    ip4.setName("xdoParamName");
                    ip4.setValue(((SawParameter)sp).getM_xdoParamName());
                    inputs.add(ip4);

                    // Inputs are stored in the order subjectArea, columnID, dataColumnName,
                    // xdoParamName.
                    vs.setInput((InputObject[])inputs.toArray(new InputObject[0]));
                    vsList.add(vs);
                }
            }
        } catch (Exception e) {
            // Any failure, including a null parameter array, is wrapped. Value sets built so far
            // are discarded.
            throw new XDOException(e);
        }
        return vsList.toArray(new ValueSetObject[0]);
    }

    /**
     * Gets Data returned from SAW server for LOV data
     * 
     * @param sawReportName
     * @param sawLovData
     * @param sc
     * @param sawParams
     * @return Hashtable
     * @throws XDOException
     */
    public Hashtable getLovData(String sawReportName,
                                SawLovDataHandler sawLovData,
                                SawConnection sc,
                                Vector sawParams) throws XDOException {
        SawDataSet sds = new SawDataSet();
        try {
            // The source type, report name and connection are set before open(). The parameters
            // are only set after it.
            sds.setDataSourceType("complex");
            sds.setReportName(sawReportName);
            sds.setConnection(sc);
            sds.open();

            sds.setSAWParameters(sawParams);
            if (sawParams != null && sawParams.size() > 0) //set the parameters for the LOV data handler
            {
                sawLovData.setParameters(sawParams);

            }


            // The text is turned into bytes as UTF-8.
            String data = sds.getResultSet("both");
            sawLovData.parseData(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8)));
            return m_lovData;
        } catch (Exception e) {
            throw new XDOException(e);
        } finally {
            // Runs on success and on failure, so the data set is always closed.
            sds.close();
        }
    }
}
