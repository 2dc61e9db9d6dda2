package oracle.xdo.dataengine.datasource.http;

import HTTPClient.CookieModule;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.DataRequest;
import oracle.xdo.dataengine.datasource.ParameterHandler;

/**
 * Description: Provide the method to talk to a remote HTTP service.
 *
 *
 */

public class HTTPHandler implements DataRequest {

    /**
     * Connection timeout used when the "timeout" parameter is absent or empty.
     */
    final static int TIMEOUT = 18000;
    
    /**
     * This method will take the parameters and request data from a remote web service.
     * @param ph parameters
     * @return String of senddata 
     */
    public String execute(ParameterHandler ph) throws Exception {
        String urlStr = (String)ph.getParameter("url");
        String httpMethod = (String)ph.getParameter("method");
        Vector pairs = (Vector)ph.getParameter("HTTP_NVPAIRS");
        String realm = (String)ph.getParameter("realm");
        String username = (String)ph.getParameter("username");
        String password = (String)ph.getParameter("password");
        String timeout = (String)ph.getParameter("timeout");
        String proxyHost = (String)ph.getParameter("host");
        String proxyPort = (String)ph.getParameter("port");
    	
    	HTTPResponse response = null;

		// This static call changes the cookie policy for the whole cookie module, not just this
		// connection.
		CookieModule.setCookiePolicyHandler(null);
        try {
            URL url = new URL(urlStr);
            HTTPClient.HTTPConnection conn = new HTTPClient.HTTPConnection(url);
            
            // A non-numeric timeout throws NumberFormatException, which the catch below wraps.
            if (timeout != null && timeout.length() > 0) {
            	conn.setTimeout(Integer.parseInt(timeout));
            } else {
            	conn.setTimeout(TIMEOUT);
            }
            
			// A proxy is set only when both host and port are non-empty; a non-numeric port fails
			// the request.
			if (proxyHost != null && proxyHost.length() > 0 && proxyPort != null && proxyPort.length() > 0) {
				conn.setCurrentProxy(proxyHost, Integer.parseInt(proxyPort));
			}
        	
    		Enumeration e = pairs.elements();
    		Vector httpParameters = new Vector(10);
    		while(e.hasMoreElements()) {
    			String[] pair = (String[])e.nextElement();
    			// Entries that are not exactly a name and a value are dropped without notice.
    			if (pair.length == 2) {
    				NVPair nvPair = new NVPair(pair[0], pair[1]);
    				httpParameters.add(nvPair);
    			}
    		}
        	
    	    // Credentials are registered for both basic and digest so either scheme the server
    	    // asks for is answered. Both username and password must be non-empty.
    	    if (username != null && username.length() > 0 && password != null && password.length() > 0) {
    			conn.addBasicAuthorization(realm, username, password);
    			conn.addDigestAuthorization(realm, username, password);
    	    }

            // Any method other than POST (in any case), including null, is sent as GET. With no
            // pairs, a POST passes the URL's own query as the request data.
            if ("POST".equalsIgnoreCase(httpMethod)) {
                if (httpParameters.size() == 0) {
                    response = conn.Post(url.getFile(), url.getQuery());
                } else {
                    response = conn.Post(url.getFile(), (NVPair[])httpParameters.toArray(new NVPair[0]));
                }
            } else {
                if (httpParameters.size() == 0) {
                    // the URL's file holds its query already, and Get(file, query) would add it
                    // once more, encoded
                    response = conn.Get(url.getFile());
                } else {
                    response = conn.Get(url.getFile(), (NVPair[])httpParameters.toArray(new NVPair[0]));
                }
            }
        	
        	// Any status of 300 or more, redirects included, fails the call.
        	if (response.getStatusCode() >= 300) {
        		Logger.log("HTTP response status code: " + response.getStatusCode(), Logger.STATEMENT);
                throw new Exception("HTTP Process Error: " + response.getReasonLine());
        	}
			
            // The body is always decoded as UTF-8, whatever charset the response declares.
            String data = new String(response.getData(), "UTF-8");
	        return data;
            
        } catch (Exception e) {
            // Every failure is rethrown wrapped, so callers find the original as the cause.
            throw new Exception(e);
        } finally {
        	// The response stream is closed on success and on error status alike; a failed close
        	// is only logged.
        	if (response != null) {
            	try {
					response.getInputStream().close();
				} catch (IOException e) {
					Logger.log(e, Logger.EXCEPTION);
				}
        	}
        }
    }
    
	
}
