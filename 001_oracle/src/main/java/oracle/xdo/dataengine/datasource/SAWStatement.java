/*
 * Drives a SAW data set for a data source. init is reached from execute, getDSFilterCondition and
 * setDataSetProperties, but it sets up the data set only once. That setup creates, connects and
 * opens it, forwards the "answer" parameter, and registers bind parameters on the data source: a
 * hidden dashboard-expression one and one per SAW parameter the data set reports. execute then
 * sets tag naming, bind variables, the sample row limit and sort order, and forwards bind values
 * through setBindParameters. It then either streams the output or returns a RowSet. close releases
 * the data set.
 */
package oracle.xdo.dataengine.datasource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.DataModelProps;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.LinkUtil;
import oracle.xdo.dataengine.OrderBy;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.plugin.saw.SawDataSet;
import oracle.xdo.dataengine.datasource.plugin.saw.SawParameter;
import oracle.xdo.dataengine.util.DEUtil;

/**
* Data set statement for the SAW data source.
 */
public class SAWStatement  extends DataSetStatement{
    /**
     * Created by the first init; null before it, which is why close checks for null.
     */
    private SawDataSet m_SAWDataSet;
    /**
     * After the first init this holds the data set's own SAW parameter list; until then it is
     * empty.
     */
    private Vector m_parameters = new Vector();
    private String m_sawReportPath = null;

    public SAWStatement (DataSource ds) {
        super(ds);

    }

    /*
     * Initialize the SAW data set, pass parameters and sort order, and execute it.
     */
     public RowSet execute() {
         RowSet rs = null;
         try{
             // init must come first because every following call uses m_SAWDataSet.
             init();
             m_SAWDataSet.setXMLTagCase(m_dataModelProps.mXMLTagCase);
                if(m_dataModelProps.mTagRowChange){
                    // With row tag change on, a source named "sales" gives "SALES_ROW", made a
                    // valid XML name and then cased per mXMLTagCase. Otherwise the row tag is
                    // "ROW" in that case.
                    m_SAWDataSet.setRowTagName(DEUtil.getStringCase(DEUtil.getValidXmlTagName(m_datasource.getName().toUpperCase()+"_ROW"), m_dataModelProps.mXMLTagCase));
                }else{
                    m_SAWDataSet.setRowTagName(DEUtil.getStringCase("ROW", m_dataModelProps.mXMLTagCase));
                }
                // Asks the data set for its "both" return data format.
                m_SAWDataSet.setM_returnDataFormat("both");

                Iterator varIter = m_datasource.getBindVariableList();

                while (varIter.hasNext()) {
                    BindAttribute ba = (BindAttribute)varIter.next();
                    // Each bind variable is passed under its value source, not its name, with its
                    // value as a string.
                    m_SAWDataSet.setParameter((String)ba.getValueSource(),ba.getValueAsString());
                }
                //pass the sample data row limit
                m_SAWDataSet.setNumSampleDataRows(m_dataModelProps.getMSampleDataMaxRows());

                // Sort columns reach the data set in the order of the source's order-by list.
                if(m_datasource.isOrderByFlag()){
                    //pass sort order to the data set
                    for(int i=0;i<m_datasource.getDsOrderBy().size() ; i++){
                        OrderBy col  = (OrderBy) m_datasource.getDsOrderBy().get(i);
                        m_SAWDataSet.setSortOrder(col.getColumnName(),col.getSortType());
                    }
                }
                //Setting the dashboard expression and saw.param bind parameters
                setBindParameters();
                // Streaming happens only with an output stream and a mode other than 1; rs then
                // stays null. Otherwise the data set is run in DOM mode and its RowSet is
                // returned.
                if ((m_outputStream != null) && m_mode != 1){
                    if(m_outputStream != null){
                        m_SAWDataSet.execute(m_outputStream);

                    }
                }else { //in DOM.
                    rs = m_SAWDataSet.execute();
                }

         }catch (Exception e) {
             // Errors are logged and then passed on to the caller unchecked.
             Logger.log (e,Logger.EXCEPTION);
             // Failures are logged and rethrown unchecked.
             throw new RuntimeException(e);
         }
         return rs;
     }
     /** this method will release resources associated with this dataset.
      */
      public void close () {
          Logger.log("closing saw session....", Logger.STATEMENT);
          // The null check lets close run before the data set was ever created.
          if (m_SAWDataSet != null)
            m_SAWDataSet.close();
      }

     /*
     * Initialize the SAW data set on the first call and register its parameters.
     */
     private void init() throws XDOException {

        // Only the first call does the setup; later calls return at once.
        if ( initDataSetIfNecessary()){
            Logger.log("SAWStatement: Initialize dataset", Logger.STATEMENT);
            // The connection is set before open is called.
            m_SAWDataSet.setConnection(m_datasource.getConnection());
            m_SAWDataSet.open();
            m_SAWDataSet.setDataSourceType(m_datasource.getType()); // set SAW default type.

            Iterator paramIter = m_datasource.getParameterNames();
            Object o;
            while (paramIter.hasNext()){
                o = paramIter.next();
                // Only a String name equal to "answer" is forwarded, and the loop stops at the
                // first match.
                if(o instanceof String && o.equals("answer")){
                    String key = (String) o;
                    m_SAWDataSet.setParameter(key, (String) m_datasource.getParameter(key));
                    break;
                }
            }

            //Adding hidden param here. to indicate it comes from dashboard
            InParam exprParam = new InParam();
            // The hidden parameter starts with an empty value. setBindParameters later sends
            // whatever value it holds to the data set as the dashboard prompt.
            exprParam.setName("XDO_DASHBOARD_EXPR");
            exprParam.setSource(":PARAM.XDO_DASHBOARD_EXPR");
            exprParam.setValue("");
            m_datasource.setBindParameter(exprParam);

            // The data set reports its SAW parameters after open. They are kept for
            // getSAWParameters.
            Vector params =  m_SAWDataSet.getSAWParameters();
            m_parameters = params;


            // Each SAW parameter becomes a bind parameter whose name and source are its xdo
            // parameter name and whose value is the SawParameter object itself.
            for(int i=0; i < params.size(); i++){
                InParam xmlParam = new InParam();
                xmlParam.setName(((SawParameter)params.get(i)).getM_xdoParamName());
                xmlParam.setSource(((SawParameter)params.get(i)).getM_xdoParamName());
                xmlParam.setValue((SawParameter)params.get(i));
                m_datasource.setBindParameter(xmlParam);
            }

        }else {
            return;
        }
    }

    /**
       This method is used to get DataSet filter condition associated with DataSource. It
       initializes the data set and looks up the SAW filtered link parameters of the data source.
     **/
    public void getDSFilterCondition(DataSource ds){
        // An init failure is only printed here; the lookup below still runs.
        try {
            init();
        }catch (Exception e) {e.printStackTrace();}

        Vector linkparams = (Vector) LinkUtil.getSawFilteredLink (m_datasource);

        // condition for metadata only.
        if (m_datasource.getMetaDataFlag()) {
            for (int i =0;i <linkparams.size();i++) {
            }
        }
    }
    /**
       This method is used to initialize dataset based on the type.
     **/

     protected boolean initDataSetIfNecessary () {
       // Creates the data set and returns true on the first call only; after that the flag makes
       // it return false.
       if (!m_iscalledFirstTime) {
            m_SAWDataSet = new SawDataSet();
            m_iscalledFirstTime = true;
            return m_iscalledFirstTime;
        }
        return !m_iscalledFirstTime;
    }
    /**
     * Returns the list set by init, or the initial empty Vector before it.
     */
    public Vector getSAWParameters(){
        return m_parameters;
    }
    public String getSAWReportPath(){
        return m_sawReportPath;
    }

    public void updateMetaData(DataSource ds,MetaData md) {
    }
    public void setParameters(ArrayList params){
    }

     public void setBindParameters () throws Exception{
       try{
           String pName,pValue;

           // This list includes the bind parameters init added to the data source.
           List vp = m_datasource.getBindParameters();
           Iterator it = vp.iterator();
           while (it.hasNext()) {
           pValue = null;
           String [] pValueArry = new String[1];
           InParam p = (InParam)it.next();

           // An exact name match for the hidden parameter sends its value as the dashboard prompt.
           if(p.getName().equals("XDO_DASHBOARD_EXPR")){
               m_SAWDataSet.setDashboardPrompt(p.getValue());
           }else if(p.getName().startsWith("saw.param")){

           pName = p.getName();
           // For a String value, null, "" and "*" are sent as null, while any other value is
           // wrapped in a one-element array. For example, "East" becomes {"East"} and "*" becomes
           // null. Values of other types are ignored.
           if ( p.getValue() instanceof String) {
             pValue = (String)p.getValue();
               if (pValue != null && !pValue.equals("*") && !pValue.equals("")){
                 pValueArry[0] = pValue;
                 m_SAWDataSet.setReportParameterValue(pName,pValueArry);
               }else {
                 m_SAWDataSet.setReportParameterValue(pName,null);
             }
             }else if (p.getValue() instanceof String[]) {
                 m_SAWDataSet.setReportParameterValue(pName,(String[])p.getValue());
             }else if (p.getValue() instanceof Object[]){
                 String[] stringArray=Arrays.copyOf((Object[])p.getValue(),((Object[])p.getValue()).length,String[].class);
             m_SAWDataSet.setReportParameterValue(pName,stringArray);
             }
           }//end of else if saw params


           }
       }catch(Exception e) {
       // Any failure is rethrown as a plain Exception whose message is the original exception's
       // text.
       throw new Exception(e+"");
       }
    }

    public void setDataSetProperties( DataModelProps props) throws DataAccessException{
       try {
        // The inherited properties are set first, then the data set is set up. Any failure is
        // logged and wrapped as a DataAccessException.
        super.setDataSetProperties(props);
        init();
       } catch (Exception e) {
           Logger.log (e, Logger.ERROR);
           throw new DataAccessException(e);
       }
    }
}
