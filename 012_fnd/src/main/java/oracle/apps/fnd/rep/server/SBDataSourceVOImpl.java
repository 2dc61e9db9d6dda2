package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object with no behaviour beyond its superclass and definition.
 */
public class SBDataSourceVOImpl extends OAViewObjectImpl {

    /**This is the default constructor (do not remove)
     */
    public SBDataSourceVOImpl() {
    }
    public static final String RCS_ID = "$Header: SBDataSourceVOImpl.java 120.0 2005/08/31 05:45:19 builduser noship $";

}
