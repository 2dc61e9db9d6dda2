package oracle.apps.fnd.profiles.server;

import com.sun.java.util.collections.ArrayList;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*******************************************************************************
 * View object implementation class used for querying all profile option names.
 * It searches profile option names prefixed by the query value. Query result
 * displays profile option names that start with that value.
 *******************************************************************************
 ******************************************************************************/
public class ProfilesByNameVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ProfilesByNameVOImpl.java 120.0 2005/05/07 10:45:04 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");


  /**
   * The lookup errors of this instance's rows. Each query with a name replaces it.
   */
  public ArrayList attrList;

 /**
   * initQuery, a method used for initial query dynamic where clause.
   * @param profileName
   *     profile option name given from prompted query of PPI.
   * @param searchType
   *     search criteria to be used for the query.
   */
  public void initQuery(String profileName, String searchType)
  {
    // A null or empty name runs no query and leaves the current error list untouched.
    if ((profileName != null) && (profileName.length() > 0))
    {
      setWhereClauseParams(null);
      attrList = new ArrayList();
      Hashtable dic = new Hashtable(1);

      // searchType must be non-null. An unrecognized type leaves the criteria dictionary empty.
      if (searchType.equals("DEVELOPER"))
      {
         // Developer names are matched in upper case as a prefix: "fnd_" becomes "FND_%". The
         // other search types keep the case as typed.
         dic.put("Name", profileName.toUpperCase() +"%");
      }
      else if (searchType.equals("USER"))
      {
         dic.put("Friendlyname", profileName +"%");
      }
      else if (searchType.equals("CATEGORY"))
      {
         dic.put("CategoryName", profileName +"%");
      }

      initQuery(dic);
      executeQuery();
    }
  }

  /**
   * Returns null until a query has been started with a non-empty name.
   */
  public ArrayList getVoErrors()
  {

    return attrList;

  }

  /**
   * Over-ride Jbo executeQuery();
   */
  public void executeQuery()
  {
    if(attrList != null) {
       attrList.clear();
    }
    super.executeQuery();

    // Row errors gathered during the query are raised together as one bundled exception once the
    // query has run.
    if(attrList != null && attrList.size() > 0) {

       OAAttrValException.raiseBundledOAAttrValException(attrList);

    }
  }

  // Intentionally empty.
  public void samplevaluesByNameVOImplExportable(){
  }

  // Intentionally empty.
  public void samplevaluesByNameVOImplExportable2(String testParam1){
  }
}
