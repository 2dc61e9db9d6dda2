/*
 * Picks the request implementation: HTTP_SECURITY mode gives WSHttpRequest, and any other mode
 * gives WSSoapRequest.
 */
package oracle.xdo.dataengine.datasource.webservice;

public class WSFactory {
	
	public static WSRequest createRequest(int securityMode) {
		
		WSService service = null;
		
		if (securityMode == WSRequest.HTTP_SECURITY)
			service = new WSHttpRequest();
		else
			service = new WSSoapRequest();
		
		return service;
	}

}
