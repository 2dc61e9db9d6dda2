/*
 * Turns the raw fields of a queue message into the matching OPPMessage subclass by type code: 0 a
 * command, 1 a request, 2 a return message. The failures it catches are logged and give null
 * rather than an exception, so callers must test for null.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

public class OPPMessageFactory {

	private OPPMessageFactory() {
	}
	
	public static OPPMessage makeMessage(int type, String message, String params, String sender) {
	
		return makeMessage(type, message, params, sender, null);
		
	}
	
	public static OPPMessage makeMessage(int type, String message, String params, String sender, String recipient) {
	
		return makeMessage(type, message, params, sender, recipient, null);
		
	}
	
	/**
	 * For commands, message is a class name: "OPPListThreadsCommand" is tried as given and,
	 * failing that, as "oracle.apps.fnd.cp.opp.OPPListThreadsCommand"; a name that already starts
	 * with the package is not retried. Recipient and correlation are kept only for return
	 * messages.
	 */
	public static OPPMessage makeMessage(int type, String message, String params, String sender, String recipient, String correlation) {
		
		switch (type) {
		
			case 0:
				// command message: message is the command class name
				OPPCommand cmd = instantiateCommand(message);
				
				if (cmd == null) {
					if (message.startsWith(OPP_PACKAGE_NAME)) return null;
					cmd = instantiateCommand(OPP_PACKAGE_NAME + "." + message);
					if (cmd == null) return null;
				}
				
				cmd.type = 0;
				cmd.params = params;
				cmd.sender = sender;
			    
				return cmd;
			case 1:
				// request message: message is the request id
				OPPRequest req;
				try {
					// The request ID must parse as a long; otherwise the error is logged and null
					// returned.
					req = new OPPRequest(Long.parseLong(message), params, sender);
				} catch (Exception e) {
					CPLog.logException(CPLog.EXCEPTION, e);
					return null;
				}
					
				return req;
			case 2:
				// return message
				OPPReturnMessage rm = new OPPReturnMessage(message, params, sender, recipient);
				rm.correlation = correlation;
				
				return rm;
				
			default:
				CPLog.log(CPLog.ERROR, "Unknown message type: "+type);
				return null;
			
		}
	}
	
	private static OPPCommand instantiateCommand(String classname) {
		
        OPPCommand cmd;

        try {
            // The class needs an accessible no-argument constructor.
            cmd = (OPPCommand)Class.forName(classname).newInstance();
        }
		catch (ClassNotFoundException e)	 {
			CPLog.log(CPLog.ERROR, "Class not found: "+classname); 
			return null; 
		}
		catch (InstantiationException e)	 { 
			CPLog.log(CPLog.ERROR, "Unable to instantiate class: "+classname); 
			return null; 
		}
		catch (IllegalAccessException e)	 { 
			CPLog.log(CPLog.ERROR, "Unable to instantiate class: "+classname); 
			return null; 
		}
        
        return cmd;
        
	}

    public static final String  RCS_ID          = "$Header: OPPMessageFactory.java 120.1 2006/09/15 17:16:09 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

    public static final String  OPP_PACKAGE_NAME = "oracle.apps.fnd.cp.opp";

}
