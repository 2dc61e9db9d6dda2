/*
 * Builds the view object's dynamic WHERE clause and its positional bind values from a map of
 * search criteria, then optionally runs the query. Attribute filters such as the name, code,
 * application, category and hierarchy type are ANDed together in one buffer. Level filters are
 * ORed together in a second buffer, and that group is ANDed onto the first, in parentheses when it
 * holds more than one term. A single counter numbers the bind markers across both buffers, while a
 * Vector collects the values in the same order, so marker :n always receives the n-th element. The
 * version header is recorded with VersionInfo when the class initializes.
 */
package oracle.apps.fnd.profile.server;

import com.sun.java.util.collections.HashMap;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
*This VO is used for fetching profile info. for the category hierarchy
*search.
*/
public class FndProfileSearchByCategoryVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndProfileSearchByCategoryVOImpl.java 120.5 2006/09/01 06:58:56 jsmith noship $";
  /**
   * Runs recordClassVersion once during static initialization and keeps its boolean result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");


  /** This is the default constructor (do not remove)
   */
  public FndProfileSearchByCategoryVOImpl()
  {
  }




  /*
   * Builds the where clause and its bind params from the search criteria
   * in attrList and optionally executes the query.
   * @param attrList the search criteria, keyed by attribute name
   * @param executeQuery whether to execute the query afterwards
   */
  public void initQuery(HashMap attrList, Boolean executeQuery)
  {



      // The capacities are only starting sizes; both buffers grow as needed.
      StringBuffer whereClause1 = new StringBuffer(300);
      StringBuffer whereClause2 = new StringBuffer(200);
      // The element order must match the bind numbering, so every ++pIdx below is paired with
      // exactly one addElement.
      Vector params = new Vector(3);
      // cAttr counts the ANDed terms in whereClause1, and levelAttr counts the ORed terms in
      // whereClause2. pIdx is shared by both, so level markers continue numbering after the
      // attribute markers.
      int cAttr = 0;
      int pIdx = 0;
      int levelAttr = 0;

      // Clear any where clause params left from a previous query
      setWhereClauseParams(null);

      attrList.size();
      // attrList must be non-null, because the size() call above and every get() dereference it.
      String profileName = (String)attrList.get("profileName");

      if ( profileName!= null )
      {
          // The appended % and the UPPER on both sides make this a case-insensitive prefix match;
          // "po" matches "PO Approval".
          profileName = profileName +"%";

          if ( cAttr > 0 )
              whereClause1.append(" AND ");

          whereClause1.append(" UPPER(USER_PROFILE_OPTION_NAME) like UPPER(:");
          whereClause1.append(++pIdx);
          whereClause1.append(")");
          params.addElement(profileName);
          cAttr++;
      }


      String profileCode = (String)attrList.get("profileCode");

      if ( profileCode!= null )
      {
          profileCode = profileCode +"%";

          if ( cAttr > 0 )
              whereClause1.append(" AND ");

          whereClause1.append(" UPPER(PROFILE_OPTION_NAME) like UPPER(:");
          whereClause1.append(++pIdx);
          whereClause1.append(")");
          params.addElement(profileCode);
          cAttr++;
      }


      String profileAppName = (String)attrList.get("profileAppName");

      if ( profileAppName!= null )
      {
          if ( cAttr > 0 )
              whereClause1.append(" AND ");

          // This term is triggered by profileAppName, but the bound value comes from profileAppId,
          // so a missing id binds null.
          String profileAppId = (String)attrList.get("profileAppId");
          Number profileAppIdNum = null;

          try
          {
              profileAppIdNum = new Number (profileAppId);
          } catch (Exception e)
          {}

	  whereClause1.append(" APPLICATION_ID = :");
          whereClause1.append(++pIdx);
          params.addElement(profileAppId);
          cAttr++;
      }

      String profileCatName = (String)attrList.get("profileCatName");

      if ( profileCatName!= null )
      {
          if ( cAttr > 0 )
              whereClause1.append(" AND ");

          // No % is appended here, so the match is exact (ignoring case) unless the caller
          // supplies wildcards.
          whereClause1.append(" UPPER(CATEGORY_NAME) like UPPER(:");
          whereClause1.append(++pIdx);
          whereClause1.append(")");
          params.addElement(profileCatName);
          cAttr++;
      }
      String profileCategoryAppId = (String) attrList.get("profileCategoryAppId");

      if ( profileCategoryAppId != null)
      {
          Number catAppId = null;

          try {
            // Any parse failure is swallowed, leaving catAppId null, and that null is still bound.
            catAppId = new Number(profileCategoryAppId);
          } catch (Exception e)
          {}

          if ( cAttr > 0 )
              whereClause1.append(" AND ");

          whereClause1.append(" CATG_APPLICATION_ID = :");
          whereClause1.append(++pIdx);

          params.addElement(catAppId);
          cAttr++;
      }

            String profileHrchyType = (String)attrList.get("profileHrchyType");

      if ( profileHrchyType!= null )
      {
          if ( cAttr > 0 )
              whereClause1.append(" AND ");

          // The hierarchy type read here is also reused below to choose which LEVEL_ID values the
          // responsibility and node filters allow.
          whereClause1.append(" UPPER(HIERARCHY_TYPE) like UPPER(:");
          whereClause1.append(++pIdx);
          whereClause1.append(")");
          params.addElement(profileHrchyType);
          cAttr++;
      }

     // handle the level related attributes

     String LevelSiteId = (String)attrList.get("LevelSiteId");
     // Only the exact string "Y" adds this term, and it binds no parameter, so pIdx is unchanged.
     if (LevelSiteId != null && "Y".equals(LevelSiteId))
     {
        if ( levelAttr > 0 )
            whereClause2.append(" OR ");

        whereClause2.append(" ( LEVEL_ID = 10001 ");
        whereClause2.append(")");
        levelAttr++;
     }
     String LevelAppId = (String)attrList.get("LevelAppId");
     if (LevelAppId != null)
     {
        if ( levelAttr > 0 )
            whereClause2.append(" OR ");

        Number LevelAppIdNum = null;

        try
        {
            // A non-numeric LevelAppId leaves LevelAppIdNum null, and null is then bound to the
            // marker.
            LevelAppIdNum = new Number (LevelAppId);
        } catch (Exception e)
        {}

        // Example: profileName "Foo" plus LevelUserId "5" yields " UPPER(USER_PROFILE_OPTION_NAME)
        // like UPPER(:1) AND  ( LEVEL_ID = 10004 AND LEVEL_VALUE = :2)" with params ["Foo%", 5].
        whereClause2.append(" ( LEVEL_ID = 10002 AND LEVEL_VALUE = :");
        whereClause2.append(++pIdx);
        whereClause2.append(")");
        params.addElement(LevelAppIdNum);
        levelAttr++;
     }
     String LevelUserId = (String)attrList.get("LevelUserId");
     if (LevelUserId != null)
     {
        if ( levelAttr > 0 )
            whereClause2.append(" OR ");

        Number LevelUserIdNum = null;

        try
        {
            LevelUserIdNum = new Number (LevelUserId);
        } catch (Exception e)
        {}

        whereClause2.append(" ( LEVEL_ID = 10004 AND LEVEL_VALUE = :");
        whereClause2.append(++pIdx);
        whereClause2.append(")");
        params.addElement(LevelUserIdNum);
        levelAttr++;
     }
     String LevelOrgId = (String)attrList.get("LevelOrgId");
     if (LevelOrgId != null)
     {
        if ( levelAttr > 0 )
            whereClause2.append(" OR ");

        Number LevelOrgIdNum = null;

        try
        {
            LevelOrgIdNum = new Number (LevelOrgId);
        } catch (Exception e)
        {}

        whereClause2.append(" ( LEVEL_ID = 10006 AND LEVEL_VALUE = :");
        whereClause2.append(++pIdx);
        whereClause2.append(")");
        params.addElement(LevelOrgIdNum);
        levelAttr++;
     }
     String LevelRespId = (String)attrList.get("LevelRespId");
     // LevelRespAppId is read here but only applied when LevelRespId is present.
     String LevelRespAppId = (String)attrList.get("LevelRespAppId");
     if (LevelRespId != null)
     {
        if ( levelAttr > 0 )
            whereClause2.append(" OR ");

        Number LevelRespIdNum = null;

        try
        {
            LevelRespIdNum = new Number (LevelRespId);
        } catch (Exception e)
        {}

        // Each branch opens a parenthesis that stays open until the closing append after the
        // optional RESP_APPLICATION_ID test, so both conditions sit inside one OR term.
        if (profileHrchyType != null && ("SECURITY".equals(profileHrchyType.toUpperCase())
            || "SERVRESP".equals(profileHrchyType.toUpperCase())))
        {
           // The hierarchy type is upper-cased before comparison. SECURITY selects LEVEL_ID 10003,
           // SERVRESP selects 10007, and a null or other type allows both.
           if ("SECURITY".equals(profileHrchyType.toUpperCase()))
           {
              whereClause2.append(" ( LEVEL_ID = 10003 ");
           }
           else if("SERVRESP".equals(profileHrchyType.toUpperCase()))
           {
              whereClause2.append(" ( LEVEL_ID = 10007 ");
           }
        }
        else
        {
           whereClause2.append(" ( LEVEL_ID IN ( 10003, 10007) ");
        }


        whereClause2.append(" AND LEVEL_VALUE = :");
        whereClause2.append(++pIdx);
        params.addElement(LevelRespIdNum);
        // Example: type "security", LevelRespId "20" and LevelRespAppId "0" give " ( LEVEL_ID =
        // 10003  AND LEVEL_VALUE = :k AND RESP_APPLICATION_ID = :k+1)".
        if (LevelRespAppId != null)
        {
          Number LevelRespAppIdNum = null;

          try
          {
              LevelRespAppIdNum = new Number (LevelRespAppId);
          } catch (Exception e)
          {}

          whereClause2.append(" AND RESP_APPLICATION_ID = :");
          whereClause2.append(++pIdx);
          params.addElement(LevelRespAppIdNum);
        }
        whereClause2.append(")");
        levelAttr++;
     }
     String LevelNodeId = (String)attrList.get("LevelNodeId");
     if (LevelNodeId != null)
     {
        if ( levelAttr > 0 )
            whereClause2.append(" OR ");

        Number LevelNodeIdNum = null;

        try
        {
            LevelNodeIdNum = new Number (LevelNodeId);
        } catch (Exception e)
        {}

        // Unlike the responsibility branch, SERVER compares LEVEL_VALUE while SERVRESP compares
        // LEVEL_VALUE2, and each branch closes its own parenthesis.
        if (profileHrchyType != null && ("SERVER".equals(profileHrchyType.toUpperCase())
            || "SERVRESP".equals(profileHrchyType.toUpperCase())))
        {
           if ("SERVER".equals(profileHrchyType.toUpperCase()))
           {
              whereClause2.append(" ( LEVEL_ID = 10005 AND LEVEL_VALUE = :");
           }
           else if ("SERVRESP".equals(profileHrchyType.toUpperCase()) )
           {
              whereClause2.append(" ( LEVEL_ID = 10007 AND LEVEL_VALUE2 = :");
           }
           whereClause2.append(++pIdx);
           whereClause2.append(")");
           params.addElement(LevelNodeIdNum);
           levelAttr++;
        }
        else
        {
          // With no hierarchy type, or one other than SERVER or SERVRESP, one node id produces two
          // OR terms. Both markers bind the same
          // LevelNodeIdNum. levelAttr rises by 2, which forces the parentheses wrap below.
          whereClause2.append(" ( LEVEL_ID = 10005 AND LEVEL_VALUE = :");
          whereClause2.append(++pIdx);
          params.addElement(LevelNodeIdNum);
          levelAttr++;
          // The closing parenthesis of the first term and the opening of the second share this
          // append, giving "( ... :n) OR (LEVEL_ID = 10007 AND LEVEL_VALUE2 = :n+1)".
          whereClause2.append(") OR (LEVEL_ID = 10007 AND LEVEL_VALUE2 = :");
          whereClause2.append(++pIdx);
          whereClause2.append(")");
          params.addElement(LevelNodeIdNum);
          levelAttr++;
        }
     }
     String LevelProfNoValsId = (String)attrList.get("LevelProfNoValsId");
     if (LevelProfNoValsId != null && "Y".equals(LevelProfNoValsId))
     {
        if ( levelAttr > 0 )
            whereClause2.append(" OR ");

        // Like the site flag, this term binds nothing and is added only for the exact value "Y".
        whereClause2.append(" ( LEVEL_ID IS NULL ) ");
        levelAttr++;
     }

     // check if we have to combine the parts of sql with an AND clause
     if ( levelAttr > 0 )
     {
        // The joining " AND " is skipped when no attribute filter exists, so a level-only search
        // starts directly with the level group.
        if ( cAttr > 0 )
            whereClause1.append(" AND ");

        // check if we have more than one part of the where clause
        if (levelAttr > 1)
        {
          // Without these parentheses, "A AND B OR C" would parse as "(A AND B) OR C" under SQL
          // precedence, and the attribute filters would apply to the first level term only.
          whereClause1.append("(");
          whereClause1.append(whereClause2);
          whereClause1.append(")");
        }
        else
        {
          whereClause1.append(whereClause2);
        }
     }

      // The where clause is set even when empty, which replaces any clause left from a prior call.
      setWhereClause(whereClause1.toString());

      // With no markers, the params stay null as cleared at the start.
      if( pIdx >0 )
      {
          // pIdx equals params.size(), so copyInto fills the array exactly.
          Object paramsArray[] = new Object[pIdx];
          params.copyInto(paramsArray);
          setWhereClauseParams(paramsArray);
      }

      // A null executeQuery is treated as false, so the clause and params are only prepared.
      if (executeQuery!=null && executeQuery.booleanValue())
      {
          executeQuery();
      }
  }




}
