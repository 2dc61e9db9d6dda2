package oracle.xdo.servlet.data.server;

import HTTPClient.CookieModule;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import oracle.xdo.servlet.data.DataException;

/**
 * HTTPCall is the basic implementation of DataCall.
 * It fetches the remote data by giving a URL, post/get
 * method, HTTP name-value pairs, HTTP auth realm, user name
 * and password.
 *
 */

public class HTTPCall extends AbstractDataCall
{

    /**
     * Input: HTTP url, String url.
     */
    public static final String HTTP_URL="HTTP_URL";
    
    /**
     * Input: HTTP method, String method. GET or POST
     */
    public static final String HTTP_METHOD="HTTP_METHOD";
    
    /**
     * Input: HTTP name value pairs, Vector nv. A Vecort contains String[] to
     * represent name value pairs. Each vector element is a String array whose
     * length muse be two. 0 index for name and 1 index for value.
     */
    public static final String HTTP_NVPAIRS="HTTP_NVPAIRS";

    /**
     * Input: HTTP auth realm, String realm.
     */
    public static final String HTTP_REALM="HTTP_REALM";
    
    /**
     * Input: HTTP auth user name, String username.
     */
    public static final String HTTP_USERNAME="HTTP_USERNAME";
    
    /**
     * Input: HTTP auth password, String password.
     */
    public static final String HTTP_PASSWORD="HTTP_PASSWORD";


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
        Boolean enableCache = null;
        // Caching is on only when ENABLE_CACHE holds Boolean.TRUE; a value of another type fails
        // the cast. Returning null makes execute fetch without locking or caching.
        if((enableCache = (Boolean)command.getParameter(ENABLE_CACHE)) != null && enableCache.booleanValue())
        {
            String urlStr =(String)command.getParameter(HTTP_URL);
            String httpMethod = (String)command.getParameter(HTTP_METHOD);
            Vector pairs = (Vector)command.getParameter(HTTP_NVPAIRS);
            String realm = (String)command.getParameter(HTTP_REALM);
            String username = (String)command.getParameter(HTTP_USERNAME);
            String password = (String)command.getParameter(HTTP_PASSWORD);

            // Every request input, credentials included, goes into the key in a fixed order.
            Vector v = new Vector(15);
            v.addElement(urlStr);
            v.addElement(httpMethod);
            if(pairs != null)
            {
                Enumeration pe = pairs.elements();
                while(pe.hasMoreElements())
                {
                    String[] pair = (String[])pe.nextElement();
                    if(pair.length == 2)
                    {
                        v.addElement(pair[0]);
                        v.addElement(pair[1]);
                    }
                }
            }
            v.addElement(realm);
            v.addElement(username);
            v.addElement(password);
            return new MultiStringKey((String[])v.toArray(new String[0]));
        }

        return null;
    }

    /**
     * Fecths HTTP data from remote.
     * @param command Actual command with input data
     * @return DataSet a valid data set or a runtime exception.
     */
    public DataSet doFetch(Command command)
        throws DataException
    {
        // Taken before the parameters are read, so the recorded cost covers the whole call.
        long startTime = System.currentTimeMillis();

        String urlStr =(String)command.getParameter(HTTP_URL);
        String httpMethod = (String)command.getParameter(HTTP_METHOD);
        Vector pairs = (Vector)command.getParameter(HTTP_NVPAIRS);
        String realm = (String)command.getParameter(HTTP_REALM);
        String username = (String)command.getParameter(HTTP_USERNAME);
        String password = (String)command.getParameter(HTTP_PASSWORD);

        HTTPResponse response = null;
        CookieModule.setCookiePolicyHandler(null);

        try
        {
            URL url = new URL(urlStr);
            HTTPConnection conn = new HTTPConnection(url);
            conn.setTimeout(1800000);

            Enumeration e = pairs.elements();
            
            Vector httpParameters = new Vector(10);
            while(e.hasMoreElements())
            {
                String[] pair = (String[])e.nextElement();
                // Pairs whose array length is not exactly two are skipped without error.
                if(pair.length == 2)
                {
                    NVPair nvPair = new NVPair(pair[0], pair[1]);
                    httpParameters.add(nvPair);
                }
            }

            // Basic authorization is added only when both user name and password are non-empty;
            // the realm is passed as given, even if null.
            if((username != null && username.length() > 0) && (password != null && password.length() > 0))
            {
                conn.addBasicAuthorization(realm, username, password);
            }

            // Any method other than POST, compared case-insensitively and including null, is sent
            // as GET.
            if("POST".equalsIgnoreCase(httpMethod))
            {
                // Without name-value pairs, the URL's own query string is sent as the request
                // data.
                if(httpParameters.size() == 0)
                {
                    response = conn.Post(url.getFile(), url.getQuery());
                }
                else
                {
                    response = conn.Post(url.getFile(), (NVPair[])httpParameters.toArray(new NVPair[0]));
                }
            }
            else
            {
                if(httpParameters.size() == 0)
                {
                    response = conn.Get(url.getFile(), url.getQuery());
                }
                else
                {
                    response = conn.Get(url.getFile(), (NVPair[])httpParameters.toArray(new NVPair[0]));
                }
            }

            // Any status of 300 or above, redirects included, is treated as a failure.
            if(response.getStatusCode() >= 300)
            {
                throw new DataException("HTTPProcess Error: " + response.getReasonLine());
            }
            
            DefaultDataSet dataSet = new DefaultDataSet(1);
            // Only output slot 0 is filled, with the response body. With nothing registered the
            // position is Integer.MIN_VALUE and the key null, so the body is stored nowhere.
            dataSet.set(command.getOutDataPosition(0),
                        command.getOutDataKey(0),
                        response.getText());

            long timeSpent = System.currentTimeMillis() - startTime;
            dataSet.setTimestampInMillis(System.currentTimeMillis());
            dataSet.setTimeCostInMillis(timeSpent);
            return dataSet;
        }
        catch(Exception e)
        {
            // Every failure, including the status DataException above and a null URL or pair list,
            // leaves here wrapped in a new DataException.
            throw new DataException(e);
        }
        finally
        {
            if(response != null)
            {
                try
                {
                    // The stream is closed on both success and failure; a failed close does not
                    // replace the result or the exception.
                    response.getInputStream().close();
                }
                catch(IOException e)
                {
                }
                catch (ModuleException e)
                {
                   e.printStackTrace();
                }
            }
        }
    }
}
