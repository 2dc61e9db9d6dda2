package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
+==================================================================+
| File Name     :ProfileOptionsLOVVOImpl.java    
|                                                               
| Description   : ProfileOptionsLOVVO - View object, join is on Entity object              
|                                                                 
+==================================================================+
*/

public class ProfileOptionsLOVVOImpl extends OAViewObjectImpl 
{

  /**This is the default constructor (do not remove)
   */
  public ProfileOptionsLOVVOImpl()
  {
  }
    public static final String RCS_ID="$Header: ProfileOptionsLOVVOImpl.java 120.1 2005/08/16 16:27:41 devuser noship $";

     /**
      * Initializing this static field calls recordClassVersion once, when the class is loaded.
      * This class has no other logic.
      */
     public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.category.server");
  
}
