/*
 * Reruns the document-access query for a single document id, passed in as the only bind value
 * before the query executes.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DocumentAccessVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: DocumentAccessVOImpl.java 120.0 2005/05/07 08:38:05 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    public DocumentAccessVOImpl()
    {
    }

    public void initDocumentAccess(oracle.jbo.domain.Number documentId)
    {
        // Clears every earlier bind value first, so a value left from a previous call cannot reach
        // the new query.
        setWhereClauseParams(null);
        // Index 0 is the first bind placeholder of the query's where clause.
        setWhereClauseParam(0, documentId);
        executeQuery();
    }
}
