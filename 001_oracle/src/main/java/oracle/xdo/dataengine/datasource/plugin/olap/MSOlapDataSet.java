/*
 * Runs an MDX query through an MsmdConnection and returns an MSOlapRowSet. The connection parses
 * the query into dimension variables. The class keeps a map from each variable's dimension name to
 * its position, so named parameters can set values on those variables, and execute runs the query
 * text the variables then produce. Calls must follow the order setConnection, setParameter with
 * "olapQuery", setMDXQuery, dimension parameters, execute.
 */
package oracle.xdo.dataengine.datasource.plugin.olap;

import com.garsaza.access.Rowset;
import com.garsaza.msmdacc.MsmdConnection;
import com.garsaza.msmdacc.MsmdDimensionVariable;
import com.garsaza.msmdacc.MsmdDimensionVariables;

import java.io.OutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.RowSet;

public class MSOlapDataSet extends OlapDataSet implements DataSet
{
    private MsmdConnection mMSMDConnection = null;

    private MsmdDimensionVariables mMSQueryVariables;
    
    /**
     * Package-private, so only classes in this package can create it.
     */
    MSOlapDataSet()
    {
    }

    public RowSet execute() throws DataAccessException
    {
        RowSet resultRowSet = null;
        try
        {
          // The query text comes from the parsed variables, so values set on them through
          // setParameter are part of what runs; mQuery itself is not used here.
          String newQuery = mMSQueryVariables.getNewQuery();
              
          Rowset rowset = mMSMDConnection.execute(newQuery);
          resultRowSet = new MSOlapRowSet (rowset);

          return resultRowSet;
        }
        catch (Exception e)
        {
            Logger.log ("Error while execute MS OLAP query ....");
            Logger.log (e.toString(), Logger.ERROR);
            throw new DataAccessException (e);
        }
    }
    
    public void setParameter (int parameterIndex, Object x)
    {
    }

    /**
     * Ignores its arguments; dimension values are set through setParameter instead.
     */
    @Override
    public void setBindParameterValue (String name, String datatype, String format, Object value){
        
    }
    
    public void setParameter (String name, Object x)
    {
        if (name.equals ("olapApplication"))
        {
            this.mApplication = (String) x;
        }
        else if (name.equals ("olapDatabase"))
        {
            this.mDatabase = (String) x;
        }
        else if (name.equals ("olapQuery"))
        {
            this.mQuery = (String) x;
        } 
        else
        {
            // setMDXQuery fills mDimList, so any name without an entry is ignored, including every
            // name set before setMDXQuery runs.
            Object idx = mDimList.get(name);
            if (idx == null)
            {
                return;
            }
            // The stored string is parsed back into the variable's position in the parsed list.
            int i = Integer.parseInt((String)idx);
            MsmdDimensionVariable vari = this.mMSQueryVariables.get(i);
            if(null != vari)
                vari.setParameter((String)x);
        }
    }

    /**
     * Needs the connection and olapQuery set first. A parse error is logged and clears the
     * parsed variables, so a later execute fails instead of running the previous query.
     */
    public void setMDXQuery()
    {
        try {
            this.mMSQueryVariables = this.mMSMDConnection.parseMDXQuery(this.mQuery);
            this.mVariables = this.mMSQueryVariables.getQueryVariables();

            //Build the hashmap that contains name of the dimension from the dimension object
            for (int cnt=0; cnt <mVariables.size(); cnt++) {
                MsmdDimensionVariable vari = this.mMSQueryVariables.get(cnt);
                // Two variables for dimensions A and B give A→"0" and B→"1"; a repeated dimension
                // name overwrites the earlier index.
                this.mDimList.put(vari.queryDimName, String.valueOf(cnt));
            }
               
        } catch (com.garsaza.access.DataAccessException e) {
            Logger.log (e);
            this.mMSQueryVariables = null;
        }
    }

    public void setConnection(Object connection)
    {
      this.mMSMDConnection = (MsmdConnection) connection;
    }

    public void execute(OutputStream os) throws DataAccessException
    {
      this.executeRowSet(this.execute(), os);    
    }
    
    
    public MsmdDimensionVariables getQueryVariables() throws DataAccessException
    {
        return this.mMSQueryVariables;
    }

    public void close()
    {
        // A failure to close is logged and not rethrown.
        try
        {
            mMSMDConnection.close();
        }
        catch (com.garsaza.access.DataAccessException e)
        {
            Logger.log(e);
        }
    }
}
