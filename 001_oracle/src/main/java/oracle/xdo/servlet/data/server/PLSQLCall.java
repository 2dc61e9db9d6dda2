/*
 * Runs a PL/SQL call against a configured data source and packs its output parameters into a
 * DefaultDataSet. The command supplies everything: a data source reference name, the call text, an
 * array of SQLParam inputs and the registered output metadata. createKey builds a MultiStringKey
 * from the same parameters, so the inherited execute can share one fetched set among equal calls
 * when caching is on. doFetch borrows a connection, binds the inputs in order, registers every
 * output, executes once and then reads each output back by its position. The statement is always
 * closed and the connection always returned to its data source.
 */
package oracle.xdo.servlet.data.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.sql.CLOB;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.resources.DataSourceConfig;
import oracle.xdo.servlet.util.IOUtil;

/**
 * PLSQLCall is the basic implementation of DataCall.
 * It fetches the remote data by giving a data source reference name,
 * plsql query string and input arguments.
 *
 */

public class PLSQLCall extends AbstractDataCall
{

    /**
     * Names of the command parameters holding the data source reference (String), the call text
     * (String) and the inputs (SQLParam[]).
     */
    public static final String DATASOURCE = "0";
    public static final String QUERY = "1";
    public static final String INPUTS = "2";

    /***********************************************************************
     * Common fucntions for data set process
     **********************************************************************/

    /**
     * Create DataSetKey by given command.
     * @param command Actual command with input data
     * @throws DataException if can not create a good DataSetKey.
     */
    public DataSetKey createKey(Command command)
        throws DataException 
    {
        // Caching applies only when the ENABLE_CACHE parameter is a Boolean true; a missing
        // parameter means no key, so execute fetches directly.
        Boolean enableCache = null;
        if((enableCache = (Boolean)command.getParameter(ENABLE_CACHE)) != null && enableCache.booleanValue())
        {
            String dataSourceRef =(String)command.getParameter(DATASOURCE);
            String query =(String)command.getParameter(QUERY);
            SQLParam[] inputs = (SQLParam[])command.getParameter(INPUTS);

            // Both the data source and the query must be present for a key; without them the call
            // cannot be identified and a DataException is raised instead of returning null.
            if(dataSourceRef != null && query != null)
            {
                Vector v = new Vector(10);
                v.addElement(dataSourceRef);
                v.addElement(query);

                if(inputs != null)
                {
                    // Each input adds its toString in array order, so two inputs give a
                    // four-string key such as [ref, query, in0, in1]; calls share a cached set
                    // only if all of these strings match in the same order.
                    for(int i=0; i<inputs.length; i++)
                    {
                        v.addElement(inputs[i].toString());
                    }
                }
                return new MultiStringKey((String[])v.toArray(new String[0]));
            }

            throw new DataException("Invalid data set key");
        }

        return null;
    }

    /**
     * Fecths PLSQL data from remote.
     * @param command Actual command with input data
     * @return DataSet a valid data set or a runtime exception.
     */
    public DataSet doFetch(Command command)
        throws DataException
    {
        // The start time is taken before the connection is borrowed, so the reported cost covers
        // connection, binding, execution and reading the results.
        long startTime = System.currentTimeMillis();

        String dataSourceRef =(String)command.getParameter(DATASOURCE);
        String query =(String)command.getParameter(QUERY);
        SQLParam[] inputs = (SQLParam[])command.getParameter(INPUTS);

        Connection conn = null;
        CallableStatement cs = null;
        DataSource ds = null;
        try
        {
            DataSourceConfig config =
                GlobalContext.getConfigProvider().getDataSourceConfig();
            // A reference with no configured data source leaves conn null and ends in the
            // DataException below.
            ds = config.getDataSource(dataSourceRef);
            if (ds != null) 
            {
                conn = ds.getConnection();
            }

            if(conn == null)
            {
                // This DataException is not an SQLException, so it passes the catch below
                // unchanged; the finally block still runs with both cs and conn null.
                throw new DataException("Can not establish database connection("+dataSourceRef+")");
            }
            cs = conn.prepareCall(query);

            if(inputs != null && inputs.length > 0)
            {
                for(int i=0; i<inputs.length; i++)
                {
                    // Null entries are skipped; each other input binds itself to the statement
                    // through its own set method.
                    if(inputs[i] != null)
                    {
                        /*-------------------------------------------------------------------------+
                         * All input parametres will be set one by one based on their order in the
                         * array.
                         *-------------------------------------------------------------------------*/
                        inputs[i].set(cs);
                    }
                }
            }

            /* Register output parameters; Integer.MIN_VALUE marks the end of the list */
            int type;
            // The loop has no bound: getOutDataType returns Integer.MIN_VALUE once i passes the
            // last registered output, and that branch returns. For example, outputs (pos 1, code
            // 30) and (pos 2, code 33) register VARCHAR at 1 and CLOB at 2, then i = 2 executes
            // with a data set sized 2. Codes not listed here register nothing and are skipped.
            for(int i=0; ; i++)
            {
                if((type = command.getOutDataType(i)) == 30)
                {
                    cs.registerOutParameter(command.getOutDataPosition(i), Types.VARCHAR);
                }
                else if(type == 20)
                {
                    cs.registerOutParameter(command.getOutDataPosition(i), Types.FLOAT);
                }
                else if(type == 10)
                {
                    cs.registerOutParameter(command.getOutDataPosition(i), Types.BOOLEAN);
                }
                else if(type == 21)
                {
                    cs.registerOutParameter(command.getOutDataPosition(i), Types.INTEGER);
                }
                else if(type == 33)
                {
                    cs.registerOutParameter(command.getOutDataPosition(i), Types.CLOB);
                }
                else if(type == Integer.MIN_VALUE)
                {
                    long timeSpent = System.currentTimeMillis();
                    // All outputs must be registered before the single execution, which is why it
                    // waits until the end marker is reached.
                    cs.executeUpdate();

                    DefaultDataSet dataSet = null;
                    // With no outputs registered (i is 0) no data set is built and null is
                    // returned.
                    if(i > 0)
                    {
                        dataSet = new DefaultDataSet(i);
                        for(int index=0; index<i; index++)
                        {
                            int dataType = command.getOutDataType(index);
                            int pos = command.getOutDataPosition(index);
                            switch(dataType)
                            {
                            case 30:
                                // Each value is read from the same position it was registered at
                                // and stored under both that position and the output's key.
                                dataSet.set(pos, command.getOutDataKey(index), cs.getString(pos));
                                break;
                            case 20:
                                dataSet.set(pos, command.getOutDataKey(index), new Float(cs.getFloat(pos)));
                                break;
                            case 10:
                                dataSet.set(pos, command.getOutDataKey(index), new Boolean(cs.getBoolean(pos)));
                                break;
                            case 21:
                                dataSet.set(pos, command.getOutDataKey(index), new Integer(cs.getInt(pos)));
                                break;
                            case 33:
                                // The value is cast to the driver's CLOB type; a null CLOB skips
                                // storing this output.
                                CLOB clob = (CLOB) cs.getClob(pos);
                                if(clob != null)
                                {
                                    int charRead = -1;
                                    char[] cbuf = new char[32000];
                                    // The buffer is presized to the CLOB length, and the text is
                                    // read in chunks of up to 32000 characters.
                                    StringBuffer sb = new StringBuffer((int)clob.length());
                                    Reader xmlResult = null;
                                    try
                                    {
                                        xmlResult = clob.getCharacterStream();
                                        while((charRead = xmlResult.read(cbuf)) != -1)
                                        {
                                            sb.append(cbuf, 0, charRead);
                                        }
                                    }
                                    catch (IOException e)
                                    {
                                        // A read failure is only logged, so whatever text was read
                                        // before it is still stored below.
                                        Logger.log(e, Logger.EXCEPTION);
                                    }
                                    finally
                                    {
                                        IOUtil.closeCloseableIO(xmlResult);
                                    }
                                    dataSet.set(pos,
                                                command.getOutDataKey(index),
                                                sb.toString());
                                }
                                else
                                {
                                    // Nothing is stored for this position, so later reads at it
                                    // raise a DataException.
                                    Logger.log("Data template engine does not return data", 6);
                                }
                            // Case 33 runs on into default, which only breaks, so the flow ends
                            // there either way.
                            default:
                                break;
                            }
                        }

                        long endTime = System.currentTimeMillis();
                        // The cost runs from startTime to endTime, and the data set's timestamp is
                        // the end of the fetch.
                        timeSpent = endTime - startTime;
                        dataSet.setTimestampInMillis(endTime);
                        dataSet.setTimeCostInMillis(timeSpent);
                        Logger.log("Time cost of plsql query:" + timeSpent, Logger.EXCEPTION);
                    }
                    return dataSet;
                }
            }
        }
        catch(SQLException sqle)
        {
            throw new DataException(sqle);
        }
        finally
        {
            // Close failures are ignored so the connection is still released below.
            if(cs != null)
            {
                try
                {
                    cs.close();
                }
                catch(SQLException e)
                {
                }
            }

            if(conn != null)
            {
                // ds is non-null here because conn can only have come from it.
                ds.releaseConnection(conn);
            }
        }
    }

    /**
     * Prints the length and content of a CLOB to standard output.
     * @param p_clob the CLOB to print
     */
    private void printClobOut(Clob p_clob)
    {
        BufferedReader lob = null;
        try
        {
            lob = new BufferedReader(p_clob.getCharacterStream());
            System.out.println("Clob length: " + p_clob.length());
            String line = null;
            while((line = lob.readLine()) != null)
            {
                System.out.println(line);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            IOUtil.closeCloseableIO(lob);
        }
    }
}
