/*
 * Keeps one shared, ordered list of RestAdaptor instances and hands each request to the first
 * adaptor that accepts its type string. Adaptors are added through registerAdaptor; PlSqlAdaptor
 * does this in its static initializer. Callers get the shared instance from getChain and call
 * handle.
 */
package oracle.apps.fnd.services.rest.adaptor;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class deals with handling all the http requests 
 * And acts as a central request handling class
 *
 */

public class ChainofRestAdaptor {

public static final String RCS_ID="$Header: ChainofRestAdaptor.java 120.0.12010000.1 2009/08/16 20:25:18 devuser noship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.adaptor");

	private ArrayList<RestAdaptor> adaptorsList = new ArrayList<RestAdaptor>();

	/**
	 * Duplicates are kept as separate entries, and the result is always true.
	 */
	public boolean registerAdaptor(RestAdaptor adap)
	{
		adaptorsList.add(adap);
		
		return true;
	}

	/**
	 * ArrayList.remove drops only the first equal entry, and true is returned even when nothing
	 * matched.
	 */
	public boolean deRegisterAdaptor(RestAdaptor o)
	{
		adaptorsList.remove(o);
		
		return true;
	}
	
	private static ChainofRestAdaptor chain = new ChainofRestAdaptor();

	public static ChainofRestAdaptor getChain()
	{
		return chain;
	}


	/**
	 * Scans adaptors in registration order and delegates to the first one whose handlesRequest
	 * accepts type. Returns null when none does.
	 */
	public String handle(String type, ArrayList<String> paramNames, ArrayList<String> paramValues, Connection conn)
	{
		boolean gotIt = false;	
		String opXML = null;

		Iterator <RestAdaptor> iter = adaptorsList.listIterator();

		RestAdaptor adap = null;
	
		while(iter.hasNext())
		{
			adap = iter.next();
				
			if(adap.handlesRequest(type))
			{
				gotIt = true;
				break;
			}
		}

		if(gotIt)
		{
			opXML = adap.handleRequest(conn, type, paramNames, paramValues);
		}

		return opXML;
	}

		
}
