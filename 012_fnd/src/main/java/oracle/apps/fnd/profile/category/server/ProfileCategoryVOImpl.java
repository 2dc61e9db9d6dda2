package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
+==================================================================+
| File Name     :ProfileCategoryVOImpl.java    
|                                                               
| Description   : ProfileCategoryVO - View object, join is on Entity object              
|                                                                 
+==================================================================+
*/

public class ProfileCategoryVOImpl extends OAViewObjectImpl 
{

    /**This is the default constructor (do not remove)
     */
    public ProfileCategoryVOImpl()
    {
        // Only the superclass setup runs. This class adds no state.
        super();
    }

  
     public static final String RCS_ID="$Header: ProfileCategoryVOImpl.java 120.1 2005/08/16 16:26:09 devuser noship $";
	  
     /**
      * Initializing this static field calls recordClassVersion once, when the class is loaded.
      */
     public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.category.server");
}
