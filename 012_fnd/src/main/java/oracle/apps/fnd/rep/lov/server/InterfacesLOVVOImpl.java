/*
 * Turns three caller filters into three string bind values for the interfaces list query, then
 * marks the query ready so it can run later.
 */
package oracle.apps.fnd.rep.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfacesLOVVOImpl extends OAViewObjectImpl {
  
  public static final String RCS_ID = 
    "$Header: InterfacesLOVVOImpl.java 120.0 2005/05/07 08:52:01 appldev noship $";
    
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**This is the default constructor (do not remove)
   */
  public InterfacesLOVVOImpl() {
  }
  
  public void initQuery(String pClassType, Boolean pPrivate, Boolean pInternal) 
  {
    String s1, s2, s3;
    // With no class type, the first value is PUBLIC and the other two follow the flags; for
    // example, pPrivate true and pInternal false gives PUBLIC, PRIVATE, PUBLIC.
    if(pClassType == null)
    {
      s1 = "PUBLIC";
              
      if(pPrivate)
          s2 = "PRIVATE";
      else    s2 = "PUBLIC";
      
      if(pInternal)
           s3 = "INTERNAL";
      else s3 = "PUBLIC";
    }
    else if(pClassType.equals("PUBLIC")){
        s1 = "PUBLIC";
        s2 = "PUBLIC";
        s3 = "PUBLIC";
    }
    else if(pClassType.equals("PRIVATE") && pPrivate){
        s1 = "PRIVATE";
        s2 = "PRIVATE";
        s3 = "PRIVATE";
    }
    else if(pClassType.equals("INTERNAL") && pInternal){
        s1 = "INTERNAL";
        s2 = "INTERNAL";
        s3 = "INTERNAL";
    }else s1 = s2 = s3 = "";      

    setWhereClauseParam(0, s1);
    setWhereClauseParam(1, s2);
    setWhereClauseParam(2, s3);
    // Only marks the query prepared; unlike FamilyTreeVOImpl.initQuery, it does not execute it
    // here.
    setPreparedForExecution(true);
  }
}
