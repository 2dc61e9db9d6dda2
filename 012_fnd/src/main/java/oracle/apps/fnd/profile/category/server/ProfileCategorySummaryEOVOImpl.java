/*
 * Declares a view object class that adds no query behavior of its own to OAViewObjectImpl. Its
 * only members are a version string and a flag that holds the result of recording that string.
 */
package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
+==================================================================+
| File Name     :ProfileCategorySummaryEOVOImpl.java    
|                                                               
| Description   : ProfileCategorySummaryEOVO - View object, join is on Entity object              
|                                                                 
+==================================================================+
*/

public class ProfileCategorySummaryEOVOImpl extends OAViewObjectImpl 
{

     public static final String RCS_ID="$Header: ProfileCategorySummaryEOVOImpl.java 120.2 2005/08/17 08:34:37 devuser noship $";
	     
	 /**
	  * Runs when the class initializes, so the version is recorded once per class load.
	  */
	 public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.category.server");
    
}
