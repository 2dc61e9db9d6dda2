/*
 * Defines a data source whose connect string has the form protocol:subprotocol:rest. The
 * constructor checks the first two parts against SAPBW and JNI, case-insensitively, and hands the
 * rest, with the property sheet, to BWSession.setLogonProperties. Checking happens only at
 * construction, and problems there are logged rather than thrown. open then builds a connection
 * from the full connect string and the same property sheet.
 */
package com.garsaza.bwacc;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSourceAdapter;
import com.garsaza.access.DataSourceManager;

public class BWDataSource extends DataSourceAdapter
	implements BWacc {

    static final String classname = BWDataSource.class.getName();

    static final String PROTOCOL = "SAPBW";
    static final String SUBPROTOCOL = "JNI";
	
    private String conn = null;

    public BWDataSource(String pName,
			String pDesc,
			String pConn) {

	super( pName, pDesc, pConn, classname );

	try {

	    getPropertySheet();

	    // parse protocol:subprotocol:rest of the string

	    String temp = pConn;
	    // For example, "SAPBW:JNI:host:1" gives proto "SAPBW", sub "JNI" and name "host:1", since
	    // only the first two colons split the string; a string with fewer than two colons makes
	    // substring throw, and the catch below handles it.
	    String proto = temp.substring( 0, temp.indexOf(':') );
	    temp = temp.substring( temp.indexOf(':') + 1 );
	    String sub = temp.substring( 0, temp.indexOf(':') );
	    String name = temp.substring( temp.indexOf(':') + 1 );

	    if ( !proto.equalsIgnoreCase(PROTOCOL) ) {
		// invalid protocol name in connect string
		DataAccessException.rethrow
		    ( "InvalidProtocolName",
		      new Object[]{ "com.garsaza.bwacc.BWacc",
				    "open",
				    proto,
				    PROTOCOL,
				    getConnectString() } );
	    }
	    else if ( !sub.equalsIgnoreCase(SUBPROTOCOL) ) {
	// invalid subprotocol name in connect string
		DataAccessException.rethrow
		    ( "InvalidSubProtocolName",
		      new Object[]{ "com.garsaza.bwacc.BWacc",
				    "open",
				    sub,
				    SUBPROTOCOL,
				    getConnectString() } );
	    }
	    else {

		conn = BWSession.setLogonProperties( name, getPropertySheet() );

	    }

	} catch (Exception e) {

	    // Every exception ends here, including the DataAccessException raised for a wrong protocol
	    // or subprotocol, so the constructor always completes and a bad connect string shows up
	    // only in the log.
	    DataSourceManager.logMsg
		( "ExceptionCaught",
		  new Object[] { classname, "open", e.getMessage() } );
      
	}

    }

    //
    // public methods
    //
    
    public Connection open() throws DataAccessException {
	
	// Each call creates a new BWConnection; nothing is reused from earlier calls.
	return new BWConnection( getConnectString(), getPropertySheet() );
	
    }
    

}
