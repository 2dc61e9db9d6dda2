/*
 * Runs an OLAP data set whose implementation depends on the connection class. The constructor
 * creates it through OlapExecutor with a type code, opens it, and passes it the connection and
 * every data source parameter. It then builds the MDX query and, for type 0, registers the query's
 * MDX parameters as bind parameters on the data source. execute passes bind parameter values and,
 * for types other than 0, filter strings built from bind variables. It then returns a row set in
 * mode 1 or streams otherwise.
 */
package oracle.xdo.dataengine.datasource;

import com.garsaza.bwacc.BWConnection;
import com.garsaza.msmdacc.MsmdConnection;

import java.util.Iterator;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.LinkUtil;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.plugin.olap.MdxParameter;
import oracle.xdo.dataengine.datasource.plugin.olap.OlapDataSet;
import oracle.xdo.dataengine.datasource.plugin.olap.OlapExecutor;
import oracle.xdo.essjdbcacc.EssJdbcConnection;

public class DimOlapStatement extends DataSetStatement {
    /**
     * Created once by initDataSet from the constructor, so it exists before any execute.
     */
    private OlapDataSet mOlapDataSet  ;
    public DimOlapStatement(DataSource ds) {
    	super(ds);
        Logger.log("DimOlapStatement:datasource Name:"+ds.getName()+
            ":type:"+ds.getType(), 3);
        initDataSet();
    }

    @Override
    public void getDSFilterCondition(DataSource ds) {
          LinkUtil.getOlapFilterCondition(ds);
    }

    @Override
    public RowSet execute() {
        RowSet rs = null;
        try {
            // Each bind parameter is passed with its datatype and date format, looked up again by
            // index on every loop pass.
            for (int i = 0; i < m_datasource.getBindParameters().size(); i++) {
              InParam p = (InParam) m_datasource.getBindParameters().get(i);
               mOlapDataSet.setBindParameterValue(p.getName(),p.getDatatype(),
                   p.getDateFormat(), p.getValue());
            }

            // Accumulative Filter Condition
            Iterator varIter = m_datasource.getBindVariableList();
            while (varIter.hasNext()) {
              BindAttribute ba = (BindAttribute) varIter.next();
              // Type 0 connections get no filter strings, since their parameters travel as bind
              // parameters.
              if(getOlapConnectionType()==0){
                  continue;
              }
              // The key is the variable's value source. The value wraps that source twice, then
              // the variable's value, between the filter, member, current-member and end
              // constants.
              mOlapDataSet.setParameter((String)ba.getValueSource(),Constants.FILTER_SUFFIX+
                      (String)ba.getValueSource()+Constants.MEMBER_SUFFIX+(String)ba.getValueSource()+
                      Constants.CURRMEMBER_SUFFIX+ba.getValueAsString() +Constants.END_TAG);
            }

            if (m_mode == 1) {
            	Logger.log("DimOlapStatement:Structure Mode execution()..", Logger.STATEMENT);
                rs = mOlapDataSet.execute();
               // For type 0 without the metadata flag, getMetaData is called on the row set and
               // its result is discarded.
               if(getOlapConnectionType()==0 && 
                       !m_datasource.getMetaDataFlag()){
                   rs.getMetaData();
               }
            } else {
            	Logger.log("DimOlapStatement:Simple Mode execution()...", Logger.STATEMENT);
                mOlapDataSet.execute(m_outputStream);
             }
        } catch (Exception e) {
          // Errors are logged and passed on to the caller.
          Logger.log(e);
          throw new RuntimeException(e);
        }
        return rs;
     }

    /**
     * Maps the connection class to a code for OlapExecutor: 0, 2 and 1 for the three classes
     * checked, and -1 for any other connection.
     */
    private int getOlapConnectionType(){
        int type= -1;
        if(m_datasource.getConnection() instanceof EssJdbcConnection){
            type=0;
        }else if(m_datasource.getConnection() instanceof BWConnection){ 
            type=2;
        }else if(m_datasource.getConnection() instanceof MsmdConnection){ 
            type=1;
        }
        return type;
    }

    @Override
    protected boolean initDataSetIfNecessary() {
      // The flag is false only before the first call, so the data set is created once and later
      // calls return false.
      if(!isOlapTypecheck()) {
          createDataSetState(getOlapConnectionType());
          m_iscalledFirstTime = true;
          return m_iscalledFirstTime;
      }
      else {
          return !m_iscalledFirstTime;
      }
    }
    
    private void createDataSetState(int type){
         mOlapDataSet  =    OlapExecutor.createOlapDataSet(type);
    }
    
    private boolean isOlapTypecheck(){
           return m_iscalledFirstTime;
    }
    

    public void updateMetaData(DataSource ds, MetaData md) {

    }

    /**
     * Registers a bind parameter that uses the same string as both source and value.
     */
    private void addDataSetParameter(String name, String value) {
        InParam para = new InParam();
        para.setName(name);
        para.setSource(value);
        para.setValue(value);
        m_datasource.setBindParameter(para);
    }
    /**
     * Called from the constructor. Open precedes setConnection, and all parameters must be set
     * before setMDXQuery builds the query.
     */
    public void initDataSet(){
        if(initDataSetIfNecessary()){
            // initialize OlapDataSet
          mOlapDataSet.open();
          mOlapDataSet.setConnection(m_datasource.getConnection());
          Iterator paramIter = m_datasource.getParameterNames();
          while (paramIter.hasNext()) {
            String key = (String) paramIter.next();
             mOlapDataSet.setParameter(key,
                (String) m_datasource.getParameter(key));
          }
          mOlapDataSet.setMDXQuery();

          // setup virtual parameters as olap datasource parameter
          if (getOlapConnectionType() == 0
              && !( mOlapDataSet.getBindParameters()).isEmpty()) {
              Iterator it =  mOlapDataSet.getBindParameters()
                  .iterator();
              while (it.hasNext()) {
                  MdxParameter mdxParam = (MdxParameter) it.next();
                addDataSetParameter(mdxParam.getName(), mdxParam.getSource());
              }
          }
        }
    }
 }
