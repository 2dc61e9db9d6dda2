package oracle.apps.fnd.services.rest.adaptor;

import java.sql.Connection;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

//Every Adaptor has to follow this interface

public interface RestAdaptor {

public static final String RCS_ID="$Header: RestAdaptor.java 120.0.12010000.1 2009/08/16 20:25:30 devuser noship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.adaptor");


	/**
	 * The chain's handle returns this result unchanged.
	 */
	public String handleRequest(Connection conn,String operation, ArrayList<String> paramNames,
	ArrayList<String> paramValues);
	
	/**
	 * The chain calls this to route; the first registered adaptor returning true gets the request.
	 */
	public boolean handlesRequest(String type);
	
	// The type of request this adaptor handles.
	public String getType();
	
}
