package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MethodsTableUIVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: MethodsTableUIVOImpl.java 120.1 2006/09/12 06:08:02 devuser4 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    /**
     * Binds objectId at index 0, scopes at indices 1 to 3 and lifecycles at indices 4 to 7. For
     * example, with private allowed and internal not, the scopes are PUBLIC, PRIVATE, PUBLIC; a
     * lifecycle not allowed is bound as ACTIVE. The query's bind positions must follow this order.
     */
    public void initQuery(oracle.jbo.domain.Number objectId,
                          Boolean isPrivateAllowed,
                          Boolean isInternalAllowed, 
                          Boolean isDeprecatedAllowed,
                          Boolean isPlannedAllowed,
                          Boolean isObsoleteAllowed 
    ) {
        // Dropping cached rows and old parameters first keeps a previous filter's results from
        // surviving the rebind.
        clearCache();
        setWhereClauseParams(null); // Always clear old params.
        // -1 lifts the fetch limit so every matching row is fetched.
        setMaxFetchSize(-1);
        String scopePublic = "PUBLIC";
        String scopePrivate  = isPrivateAllowed  ? "PRIVATE"  : scopePublic;
        String scopeInternal = isInternalAllowed ? "INTERNAL" : scopePublic;
        String scopeDeprecated = "ACTIVE"; String scopeObsolete = "ACTIVE";
        String scopeActive = "ACTIVE"; String scopePlanned = "ACTIVE";
        if (isDeprecatedAllowed) {
          scopeDeprecated = "DEPRECATED";
        }
        if (isObsoleteAllowed) {
          scopeObsolete = "OBSOLETE";
        }
        if (isPlannedAllowed) {
          scopePlanned = "PLANNED";
        }
        setWhereClauseParam( 0, objectId ); 
        setWhereClauseParam( 1, scopePublic);
        setWhereClauseParam( 2, scopePrivate);
        setWhereClauseParam( 3, scopeInternal);
        setWhereClauseParam( 4, scopeActive);
        setWhereClauseParam( 5, scopeDeprecated);
        setWhereClauseParam( 6, scopePlanned);
        setWhereClauseParam( 7, scopeObsolete);
        setPreparedForExecution(true);
    }
}
