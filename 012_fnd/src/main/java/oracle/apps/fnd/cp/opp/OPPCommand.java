/*
 * Base for command messages, which the factory builds by class name; setMediator stores the
 * service thread in _st for a subclass's execute to use.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;

public abstract class OPPCommand extends OPPMessage {

	protected OPPServiceThread _st;
	
	public abstract void execute();
	
	public void setMediator(OPPServiceThread st)	{ _st = st; }
	
    public static final String  RCS_ID          = "$Header: OPPCommand.java 120.0 2005/05/07 07:03:53 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

}
