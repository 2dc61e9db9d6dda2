/*
 * Runs this view object's query, bound by a category name and an application id. It clears earlier
 * bind values, then sets both binds only when at least one argument is non-blank; otherwise the
 * query runs with no binds.
 */
package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
+==================================================================+
| File Name     :ProfileCategoryQueryVOImpl.java    
|                                                               
| Description   : ProfileCategoryQueryVO VO              
|                                                                 
+==================================================================+
*/

public class ProfileCategoryQueryVOImpl extends OAViewObjectImpl 
{

    public void initQuery(String pcatName,String appId)
    {
        // Cleared first so that binds from an earlier call do not stay in place when both
        // arguments are blank.
        setWhereClauseParams(null);
        Object whereParams[] = null;
        // Blank means null or only whitespace; the values are bound untrimmed, so ("  ", "101")
        // binds "  " and "101".
        if ((pcatName!=null && !"".equals(pcatName.trim())) || (appId!=null && !"".equals(appId.trim())))
        {
            whereParams = new Object[2];
            whereParams[0] = pcatName;
            whereParams[1] = appId;
        
        }
        if(whereParams != null && whereParams.length > 0)
            setWhereClauseParams(whereParams);
        executeQuery();
    }     
     public static final String RCS_ID="$Header: ProfileCategoryQueryVOImpl.java 120.1 2005/08/16 08:13:01 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.category.server");
}
