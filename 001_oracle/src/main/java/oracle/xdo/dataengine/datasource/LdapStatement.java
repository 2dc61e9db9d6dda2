/*
 * Runs an LDAP search for one data set and returns a RowSet or streams the result to the output
 * stream. The first execute creates the LdapDataSet, opens it, sets the connection and copies
 * every data source parameter onto it. Every execute then applies bind variables and sort order
 * before running, and filter conditions come from LinkUtil.
 */
package oracle.xdo.dataengine.datasource;

import java.util.Iterator;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.LinkUtil;
import oracle.xdo.dataengine.OrderBy;
import oracle.xdo.dataengine.datasource.plugin.LdapDataSet;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;

public class LdapStatement extends DataSetStatement
{
  private LdapDataSet mLdapDataSet;

  public LdapStatement(DataSource ds) {
     super(ds);
  }



  public RowSet execute()
  {
      RowSet rs = null;

      try
      {
       
       // Setup runs only on the call that created the dataset; here open is called before
       // setConnection.
       if(initDataSetIfNecessary())
       {
          //set connection
          mLdapDataSet.open();
          mLdapDataSet.setConnection(m_datasource.getConnection());
          Iterator paramIter = m_datasource.getParameterNames();
          while( paramIter.hasNext())
          {
            String key = (String)paramIter.next();
            mLdapDataSet.setParameter (key,(String)m_datasource.getParameter(key) );
          }
        }

        // Set up the bind variables
        Iterator bindIter = m_datasource.getBindVariableList();
        while( bindIter.hasNext() )
        {
          BindAttribute ba = (BindAttribute)bindIter.next();
          // Each bind variable's value source serves as the parameter name.
          mLdapDataSet.setParameter((String)ba.getValueSource(), ba.getValueAsString());
        }
 
        // Sort order
        if (m_datasource.isOrderByFlag()) {
          int n = m_datasource.getDsOrderBy().size();
          for (int i=0; i<n; ++i) {
            OrderBy col = (OrderBy)m_datasource.getDsOrderBy().get(i);          
            mLdapDataSet.setSortOrder(col.getColumnName(), col.getSortType());
          }
        }

        // Mode 1 returns a RowSet; other modes stream to m_outputStream, close the dataset and
        // return null.
        if( m_mode == 1 ) {
          rs = mLdapDataSet.execute();
        }
        else
        {
          mLdapDataSet.execute(m_outputStream);
          mLdapDataSet.close();
        }
      } catch(Exception e) {
        // Failures in every mode are logged and rethrown as RuntimeException.
        Logger.log(e);        
        throw new RuntimeException(e);
      }
      return rs;
  }
      

  public void getDSFilterCondition(DataSource ds)
  {
    
    LinkUtil.getLDAPFilterCondition(ds);
      
  }
  
  /**
   * Returns true only on the call that creates the dataset.
   */
  protected boolean initDataSetIfNecessary()
  {
    if( !m_iscalledFirstTime )
    {
      mLdapDataSet = new LdapDataSet();
      m_iscalledFirstTime = true;
      return m_iscalledFirstTime;
    }
    else
      return !m_iscalledFirstTime;
  }
  
  public void updateMetaData(DataSource ds, MetaData md)
  {
  }
  
  


}
