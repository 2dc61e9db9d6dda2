/*
 * Runs a worksheet data set through DiscoDataSet. One-time init creates the data set and gives it
 * the connection, name, type and the "disco" parameter as the worksheet path. It then turns each
 * worksheet parameter into a data source bind parameter. init runs from setDataSetProperties,
 * except for a data source named "disco-unit-test", and again in execute, where the first-call
 * flag keeps it to one run. execute then sets the row tag, return format, bind variables, sort
 * order and bind parameter values, and returns rows or streams them.
 */
package oracle.xdo.dataengine.datasource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.DataModelProps;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.OrderBy;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.plugin.disco.DiscoDataSet;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.service.report.disco.wrapper.Parameter;

public class DiscoStatement extends DataSetStatement {
    private DiscoDataSet m_DiscoDataSet;
    /**
     * Starts empty. init replaces it with the worksheet's parameter list, or with a new empty list
     * when that list is null.
     */
    private List m_parameters = new Vector();

    public DiscoStatement(DataSource ds) {
        super(ds);

    }

    @Override
    public void getDSFilterCondition(DataSource ds) {

    }

    @Override
    public RowSet execute() {
        RowSet rs = null;

        try {
            init();

            // With the flag set, the tag is the valid XML form of the data source name,
            // upper-cased, plus "_ROW". Otherwise it is the fixed "ROW".
            if(m_dataModelProps.mTagRowChange) {
                m_DiscoDataSet.setRowTagName(DEUtil.getValidXmlTagName(m_datasource.getName()).toUpperCase()+"_ROW");
            }else{
                m_DiscoDataSet.setRowTagName("ROW");
            }

            // Any type other than "simple" requests the "data" return format.
            if(!m_datasource.getType().equals("simple"))
                m_DiscoDataSet.setM_returnDataFormat("data");

            Iterator varIter = m_datasource.getBindVariableList();
            while (varIter.hasNext()) {
                BindAttribute ba = (BindAttribute) varIter.next();
                // Each bind variable is keyed by its value source and passed as a string.
                m_DiscoDataSet.setParameter((String) ba.getValueSource(),
                        ba.getValueAsString());
            }

            m_DiscoDataSet.setNumSampleDataRows(m_dataModelProps.getMSampleDataMaxRows());
            if (m_datasource.isOrderByFlag()) {
                // Sort columns are applied in list order, each with its own sort type.
                for (int i = 0; i < m_datasource.getDsOrderBy().size(); i++) {
                    OrderBy col = (OrderBy) m_datasource.getDsOrderBy().get(i);
                    m_DiscoDataSet.setSortOrder(col.getColumnName(),
                                                col.getSortType());
                }
            }
            setBindParameters();
            // Rows are returned in mode 1 or when no stream is set. Streaming needs both a stream
            // and another mode.
            if (m_outputStream == null || m_mode == 1) {
                rs = m_DiscoDataSet.execute();
            } else if(m_outputStream != null) {
            	m_DiscoDataSet.execute(m_outputStream);
			}
        } catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
            throw new RuntimeException(e);
        }
        return rs;
    }

    /**
     * Any later call finds the flag set and does nothing, so parameters are registered only once.
     */
    private void init() throws XDOException{
        if (initDataSetIfNecessary()) {
                        Logger.log("DiscoStatement: Initialize dataset", Logger.STATEMENT );
            m_DiscoDataSet.setConnection(m_datasource.getConnection());
            m_DiscoDataSet.setDataSourceName(m_datasource.getName());
            m_DiscoDataSet.setDataSourceType(m_datasource.getType());

            Iterator paramIter = m_datasource.getParameterNames();
            // Only the first "disco" key is used, and the loop stops there.
            while (paramIter.hasNext()) {
                Object o = paramIter.next();
                if (o instanceof String) {
                    if (o.equals("disco")) {
                        String key = (String) o;
                        m_DiscoDataSet.setM_worksheetPath((String)m_datasource.getParameter(key));
                        break;
                    }
                }
            }
            m_parameters = m_DiscoDataSet.getDiscoParameters();

            if (m_parameters == null) {
                m_parameters = new ArrayList();
            }

            for (int i = 0; i < m_parameters.size(); i++) {
              InParam xmlParam = new InParam();
                xmlParam.setName(((Parameter) m_parameters.get(i)).getName());
                // The source is the name prefixed with ':', so a parameter "Region" gets source
                // ":Region".
                xmlParam.setSource(":" +
                                   ((Parameter) m_parameters.get(i)).getName());
                m_datasource.setBindParameter(xmlParam);
            }
         }
    }

    public void updateMetaData(DataSource ds, MetaData md) {
        // not need yet
    }

    protected boolean initDataSetIfNecessary() {
        if (!m_iscalledFirstTime) {
            m_DiscoDataSet = new DiscoDataSet();
            m_iscalledFirstTime = true;
            return m_iscalledFirstTime;
        } else {
            return !m_iscalledFirstTime;
        }
    }

    public List getDiscoParameters() {
        return m_parameters;
    }

    /**
     * Stores the properties, then runs init unless the name is "disco-unit-test". Any failure is
     * logged and rethrown as DataAccessException.
     */
    public void setDataSetProperties(DataModelProps props) throws DataAccessException {
      try {
	    super.setDataSetProperties(props);
        if(m_datasource.getName().equals("disco-unit-test"))
            return;
        init();
      }
      catch (Exception e) {
		Logger.log(e, Logger.ERROR);
		throw new DataAccessException(e);
	  }
    }

    /**
     * A String value of "*" or "" clears the parameter by setting null. Any other string becomes a
     * one-element array. A null value matches neither instanceof test and is skipped. An Object[]
     * such as {1, "A"} becomes {"1", "A"}, and a null element becomes "null".
     */
    public void setBindParameters() throws Exception{
       try{
           List vp = m_datasource.getBindParameters();
           Iterator it = vp.iterator();
           while(it.hasNext()){
               String pValue = null;
               String[] pValueArry = new String[1];
               InParam p = (InParam)it.next();
               String pName = p.getName();
               if(p.getValue() instanceof String) {
                   pValue = (String)p.getValue();
                   if(pValue == null || pValue.equals("*") || pValue.equals("")) {
                       m_DiscoDataSet.setParameter(pName, null);
                       continue;
                   }
                   pValueArry[0] = pValue;
                   m_DiscoDataSet.setParameter(pName, pValueArry);

               } else if(p.getValue() instanceof Object[]){
                   Object[] list = (Object[])p.getValue();
                   String[] vArray = new String[list.length];
                   for (int i=0;i<list.length;i++){
                       vArray[i] = String.valueOf(list[i]);
                   }
                   m_DiscoDataSet.setParameter(pName, vArray);
               }
           }
       }
       catch(Exception e){
           // The new exception's message is the original exception's toString.
           throw new Exception(e+"");
       }
   }

   /**
    * Skipped for the unit-test name. The null check covers a statement whose init never ran.
    */
   public void close(){
       if(m_datasource.getName().equals("disco-unit-test"))
           return;
       Logger.log("closing disco session....", Logger.STATEMENT );
       if(m_DiscoDataSet!=null)
           m_DiscoDataSet.close();
    }

}
