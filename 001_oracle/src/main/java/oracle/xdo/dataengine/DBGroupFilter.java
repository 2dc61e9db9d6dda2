/*
 * Runs a database-side filter for a data group. The filter string is prepared once as a callable
 * statement, and its parameters are bound from BindAttributes via the DataHandler. The filter
 * passes only when its integer out parameter returns 1. cleanup closes the statement, and the next
 * evaluate prepares it again.
 */
package oracle.xdo.dataengine;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;

public class DBGroupFilter implements GroupFilter {
    /**
     * Cached across calls, so the connection argument to evaluate is used only on the first call
     * after construction or cleanup.
     */
    private CallableStatement m_statement;

    String m_groupFilter;
    List m_filterParameters;

    public DBGroupFilter(){
        m_filterParameters = new ArrayList();
    }

    public boolean evaluate(DataGroup dg,Object connection,DataHandler parser)
                                throws XDOException{

        int success;
        int outIndex = 0;
        BindAttribute ba;
        try
        {
            if(m_statement == null)
                m_statement = ((Connection)connection).prepareCall(m_groupFilter);

            Iterator bindAttr = m_filterParameters.iterator();
              while(bindAttr.hasNext()){
                  ba = (BindAttribute)bindAttr.next();
                  // The attribute named XDO_OUT_PARAMETER marks the out slot and is registered as
                  // INTEGER. Its index is the one read after execution.
                  if(ba.getName().equals("XDO_OUT_PARAMETER")){
                      outIndex = ba.getIndex();
                      m_statement.registerOutParameter(outIndex,java.sql.Types.INTEGER);
                  }
                  else{
                      Object bindValue = parser.getBindValue(ba);
                      // A null bind value goes through setString so that SQL NULL is sent without
                      // needing a type for setObject.
                      if (bindValue==null)
                            m_statement.setString(ba.getIndex(),null);
                      else
                            m_statement.setObject(ba.getIndex(),bindValue);
                  }
              }
              m_statement.execute();
              // Any value other than 1, including 0, counts as filtered out.
              success = m_statement.getInt(outIndex);
              if(success != 1 ) return false;
             return true;

        }catch(SQLException e)
        {
            Logger.log(e,Logger.ERROR);
           // The SQLException is logged, then replaced by an XDOException that does not carry it
           // as its cause.
           throw new XDOException("Error while run DB filter......");
        }

    }

    public String getGroupFilter(){
        return m_groupFilter;
    }
    public void setGroupFilter(String groupFilter){
        m_groupFilter = groupFilter;
    }
    protected void addGroupFilterParameter(BindAttribute attribute){
        m_filterParameters.add(attribute);
    }

    public Iterator getFilterParameterList(){
        return m_filterParameters.iterator();
    }
    public void cleanup(){
		if (m_statement!=null && (m_statement)!=null)
		{
			try {
			(m_statement).close();
			} catch (Exception ex) {
				   Logger.log(ex);
			}

			m_statement=null;
		}
	}
}
