/*
 * Runs a profile-option search. initQuery with string arguments picks which attribute to match
 * from searchType and sets two where-clause binds from UserSearch. It then passes those criteria
 * to the framework's initQuery(Hashtable), stores the level context on the transaction and
 * executes the query. A null or empty profileName does nothing.
 */
package oracle.apps.fnd.profiles.server;

import com.sun.java.util.collections.ArrayList;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.profiles.server.common.ProfileNameVO;

public class ProfileNameVOImpl extends OAViewObjectImpl implements
    ProfileNameVO {
    public static final String RCS_ID =
"$Header: ProfileNameVOImpl.java 120.0 2005/05/07 10:44:32 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
"oracle.apps.fnd.profiles.server");
    /**
     * Returned by getVoErrors. Each non-empty search replaces it with a new empty list, and it
     * stays null until the first such search.
     */
    public ArrayList attrList;

    public void initQuery(String profileName,
                          String searchType,
                          String SiteValue,
                          String AppId,
                          String RespId,
                          String UserId,
                          String RespAppId,
                          String UserSearch) {
        if (profileName != null && profileName.length() > 0) {
            // Clears any bind values left from an earlier search before positions 0 and 1 are set
            // again.
            setWhereClauseParams(null);
            attrList = new ArrayList();
            // Search criteria keyed by attribute name
            Hashtable dic = new Hashtable(1);

            // UserSearch must not be null here. "Y" binds Y,Y and any other value binds Y,N.
            if (UserSearch.equals("Y"))
                {
                setWhereClauseParam(0, "Y");
                setWhereClauseParam(1, "Y");
            } else {
                setWhereClauseParam(0, "Y");
                setWhereClauseParam(1, "N");
            }

            // searchType must not be null. DEVELOPER upper-cases the text and adds a wildcard, so
            // "fnd" becomes "FND%". An unmatched type leaves dic empty.
            if (searchType.equals("DEVELOPER"))
                dic.put("ProfileOptionName", profileName.toUpperCase() +
                        "%");
            else if (searchType.equals("USER"))
                dic.put("UserProfileOptionName", profileName + "%");
            else if (searchType.equals("CATEGORY")) {

                // For a user search, CATEGORY matches the exact category name. Otherwise it
                // matches a description prefix.
                if (UserSearch.equals("Y"))
                    dic.put("CategoryName", profileName);
                else
                    dic.put("CategoryDescription", profileName + "%");

            }
            else if (searchType.equals("CATEGORYCODE"))
                dic.put("CategoryName", profileName);

            initQuery(dic);
            // These context values are stored before executeQuery, so they are in place when the
            // query runs.
            OADBTransactionImpl dbTrx =
                (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
            // Store the level context values on the transaction
            dbTrx.putValue("pAppId", AppId);
            dbTrx.putValue("pRespId", RespId);
            dbTrx.putValue("pUserId", UserId);
            dbTrx.putValue("pSite", SiteValue);
            dbTrx.putValue("pRespAppId", RespAppId);

            executeQuery();
        }
    }

    public ArrayList getVoErrors() {
        return attrList;
    }

    public void sampleProfileNameVOImplExportable() {
    }

    public void sampleProfileNameVOImplExportable2(String testParam1) {
    }
}
