/*
 * Runs the template-name query for a program, binding the template application short name and the
 * program short name to the view object's first two bind positions.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestTemplateNameVOImpl extends OAViewObjectImpl {
    public static final String         RCS_ID = "$Header: RequestTemplateNameVOImpl.java 120.1 2006/04/11 04:58:12 tlee noship $";
    public static final boolean        RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");

   /* Method to get Template names for a prog */
    public void initQuery(String templ_app_short_name, String prog_short_name) {
	 // Any exception raised while binding or querying is rethrown as an OAException that carries
	 // only its message.
	 try {
	    // Clearing first stops values from an earlier call from staying bound.
	    setWhereClauseParams(null);

            setWhereClauseParam(0, templ_app_short_name);
            setWhereClauseParam(1, prog_short_name);

            executeQuery();
         }
          catch (Exception ex) {
           throw new OAException(ex.getMessage());
         }
    }

}
