/*
 * Limits this list of values to rows whose support_fax column is 'Y' and runs the query. Each
 * initQuery call replaces any earlier where clause.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CPIPPPrinterLOVVOImpl extends OAViewObjectImpl {

    public CPIPPPrinterLOVVOImpl() {
        super();
    }

   public void initQuery(){
        this.setWhereClause(" support_fax = 'Y'  ");
        this.executeQuery();
   }

    public static final String RCS_ID = "$Header: CPIPPPrinterLOVVOImpl.java 120.0.12010000.1 2010/04/12 12:28:19 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
