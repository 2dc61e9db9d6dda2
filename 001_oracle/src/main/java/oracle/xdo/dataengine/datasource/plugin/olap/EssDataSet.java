/*
 * Turns an MDX query, its bind values and a connection into an EssRowSet. Call order matters:
 * setConnection, then setParameter with "olapQuery", which parses the query, then
 * setBindParameterValue for each bind name, then execute. close closes the connection. Application
 * and database names are only stored in inherited fields.
 */
package oracle.xdo.dataengine.datasource.plugin.olap;

import com.garsaza.access.Rowset;

import java.io.OutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.essjdbcacc.EssJdbcConnection;
import oracle.xdo.essjdbcacc.EssJdbcDimVariables;

/**
 * Runs an MDX query over an Ralnetia connection. Bind values are substituted by the MdxParser made
 * when the query is set.
 */
public class EssDataSet extends OlapDataSet implements DataSet
{
    private EssJdbcConnection mEssConnection = null;
    private EssJdbcDimVariables mEssQueryVariables;


    /**
     * Null until the olapQuery parameter is set; setBindParameterValue dereferences it, so it must
     * not be called before the query.
     */
    protected MdxParser mParser = null;

    public RowSet execute() throws DataAccessException
    {
        RowSet resultRowSet = null;
        try
        {
            String newQuery = mQuery;
            // With no bind parameters the query runs exactly as given.
            if (!mBindParameters.isEmpty())
            {
                newQuery = mParser.substituteBindValues(newQuery);
            }

            Logger.log ("Final query for execution:" + newQuery, Logger.STATEMENT);
            
            Rowset rowset = mEssConnection.execute (newQuery);
            resultRowSet = new EssRowSet (rowset);
            return resultRowSet;
        }
        catch (Exception e)
        {
            Logger.log ("Error while execute Ralnetia query ....", Logger.ERROR);
            Logger.log (e.toString(), Logger.ERROR);
            throw new DataAccessException (e);
        }
    }

    public void setParameter (int parameterIndex, Object x)
    {
    }

    /**
     * Unrecognised names are ignored; each value is cast to String.
     */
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

            this.mParser = new MdxParser (this.mQuery);
            this.mParser.parseQuery();

            // Copy the bind parameter map created by MDX Parser
            // to olapDataSet bind parameter map.
            
            this.mBindParameters = mParser.getBindParameters();

            Logger.log (mQuery, Logger.STATEMENT);
        }
        
    }

    @Override
    public void setBindParameterValue (String name, String datatype, String format, Object value)
    {
        // A null value is ignored, so the parameter keeps any value it had before.
        if (null==value)
        {
            return;
        }
        
        // The name must be one the parser found; an unknown name gives null here, and the next
        // line throws NullPointerException.
        MdxParameter mparam = (MdxParameter) this.mParser.m_param.get(name);
        
        if(mparam.name.equals(name))
        {
            mparam.value = String.valueOf(value);
            mparam.setDatatype(datatype);
            mparam.setDateFormat(format);
            //If data type is DATE then get the formated date string
            if((mparam.getDatatype()!=null && mparam.getDatatype().equals("DATE")) && (mparam.getDateFormat()!=null && !mparam.getDateFormat().isEmpty()) && 
            (null!=mparam.value && !mparam.value.isEmpty()))
                {
                    mparam.value = MdxParser.getFormatedString(mparam.getDateFormat(), mparam.value);
                    Logger.log("MdxParser.substituteBindValues.Formatted String Value:" + mparam.value, Logger.STATEMENT);
                }
        }
    }

    public void setMDXQuery()
    {
        // Parsing is done in the setParameter method.
    }

    public void setConnection(Object connection)
    {
      this.mEssConnection = (EssJdbcConnection) connection;
    }

    public void execute(OutputStream os) throws DataAccessException
    {
      // Runs the query and hands the rows to the inherited executeRowSet, which writes them to the
      // stream.
      this.executeRowSet(this.execute(), os);    
    }
    
    
    // Only Ralnetia connection to use.
    public EssJdbcDimVariables getQueryVariables() throws DataAccessException
    {
        return mEssQueryVariables;
    }

    public void close()
    {
        mEssConnection.close();
    }
}
