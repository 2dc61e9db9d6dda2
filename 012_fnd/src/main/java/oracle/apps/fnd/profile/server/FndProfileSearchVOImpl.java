package oracle.apps.fnd.profile.server;

import com.sun.java.util.collections.HashMap;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * The view object implementation for the query to search for profile options
 */
public class FndProfileSearchVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndProfileSearchVOImpl.java 120.5 2006/09/01 06:47:13 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * 
   * 
   * This is the default constructor (do not remove)
   */
  public FndProfileSearchVOImpl()
  {
  }

  /**
   * 
   * 
   * This is the service method to initialize the View Object query. It takes in a 
   * hashmap of attribute:value for searching the database for profiles.
   * It takes a boolean whether to execute the query or not
   */ 
  public void initQuery(HashMap attrList, Boolean executeQuery) 
  {
    // Builds two groups of conditions. whereClause1 ANDs the name, code, application and hierarchy
    // filters, and whereClause2 ORs the level filters. The result is whereClause1 AND
    // (whereClause2). With an empty attrList the where clause ends up empty and every row
    // qualifies. A null attrList fails at the size call.
    StringBuffer  whereClause1   = new StringBuffer(300);
    StringBuffer  whereClause2   = new StringBuffer(200);
    // Bind values are added in the same order as their :n placeholders, so the n-th element must
    // always belong to :n. Every placeholder append must be paired with exactly one addElement.
    Vector        parameters     = new Vector(3);
    int           bindPosition   = 0;
    int           whereCnt1      = 0;
    int           whereCnt2      = 0;

    // clear out any prev where clause
    setWhereClauseParams(null);

    // build the WHERE clause        
    
    int len = attrList.size();
    String NAME_VALUE = "";

    /* **************************** */
    // Here, the name of the Profile Option is checked.
    NAME_VALUE = (String)attrList.get("profileName");  
    if (NAME_VALUE != null)
    {
        // The trailing % makes this a case-insensitive prefix match; for example, "FND" is bound
        // as "FND%".
        NAME_VALUE = NAME_VALUE + "%";
        if (whereCnt1 > 0)
          whereClause1.append(" AND ");
        whereClause1.append(" UPPER(USER_PROFILE_OPTION_NAME) like UPPER(:");
        ++bindPosition;
        whereClause1.append(bindPosition);
        whereClause1.append(")");
        parameters.addElement(NAME_VALUE);  
        ++whereCnt1;
    }

    /* **************************** */
    // Here, the code of the Profile Option is checked.
    NAME_VALUE = (String)attrList.get("profileCode");  
    if (NAME_VALUE != null)
    {
        NAME_VALUE = NAME_VALUE + "%";
        if (whereCnt1 > 0)
          whereClause1.append(" AND ");
        whereClause1.append(" UPPER(PROFILE_OPTION_NAME) like UPPER(:");
        ++bindPosition;
        whereClause1.append(bindPosition);
        whereClause1.append(")");
        parameters.addElement(NAME_VALUE);  
        ++whereCnt1;
    }

    /* **************************** */
    // Here, the APPLICATION of the Profile Option is checked.
    NAME_VALUE = (String)attrList.get("profileAppName");  
    // Only the presence of profileAppName decides whether this condition is added. The value bound
    // is the profileAppId string.
    if (NAME_VALUE != null)
    {
        if (whereCnt1 > 0)
          whereClause1.append(" AND ");
        String numValue = (String)attrList.get("profileAppId");  
        oracle.jbo.domain.Number  numVal = null;
        try
        {
          numVal = new oracle.jbo.domain.Number(numValue);
        }
        catch (Exception n) {}
        // No closing parenthesis is appended here, since no UPPER( is opened.
        whereClause1.append(" APPLICATION_ID = :");
        ++bindPosition;
        whereClause1.append(bindPosition);
        parameters.addElement(numValue);  
        ++whereCnt1;
    }

    /* **************************** */
    // Here, the HIERARCHY type of the Profile Option is checked.
    NAME_VALUE = (String)attrList.get("profileHrchyType");  
    if (NAME_VALUE != null)
    {
        if (whereCnt1 > 0)
          whereClause1.append(" AND ");
        // No % is appended, so this matches the whole type, ignoring case, unless the entered
        // value holds its own wildcards.
        whereClause1.append(" UPPER(HIERARCHY_TYPE) like UPPER(:");
        ++bindPosition;
        whereClause1.append(bindPosition);
        whereClause1.append(")");
        parameters.addElement(NAME_VALUE);  
        ++whereCnt1;
    }

    /* **************************** */
    // Here, check for profiles with hierarchy level set to SITE.
    NAME_VALUE = (String)attrList.get("LevelSiteId");  
    if (NAME_VALUE != null)  
    {
      // The site level takes no bind value. Only "Y" adds it; any other value is ignored.
      if ("Y".equals(NAME_VALUE))
      {  
        if (whereCnt2 > 0)
          whereClause2.append(" OR ");
        whereClause2.append(" ( LEVEL_ID = 10001 ");
        whereClause2.append(")");
        ++whereCnt2;
      }
    }  

    /* **************************** */
    // Here, check for profiles with hierarchy level set to APPL.
    NAME_VALUE = (String)attrList.get("LevelAppId");  
    if (NAME_VALUE != null)  
    {
        if (whereCnt2 > 0)
          whereClause2.append(" OR ");
          
        // an invalid number value entered at the search form is left
        // as null, so the search does not break.
        //
        oracle.jbo.domain.Number numValue = null;
        try
        {
          numValue = new oracle.jbo.domain.Number(NAME_VALUE);
        }
        catch (Exception n) {}
          
        // If the entry was not numeric, null is bound, and LEVEL_VALUE = NULL matches no row, so
        // this term adds nothing to the result.
        whereClause2.append(" ( LEVEL_ID = 10002 AND LEVEL_VALUE = :");
        ++bindPosition;
        whereClause2.append(bindPosition);
        whereClause2.append(")");
        parameters.addElement(numValue);  
        ++whereCnt2;
    }

    /* **************************** */
    // Here, check for profiles defined at Oracle USER hierarchy level
    NAME_VALUE = (String)attrList.get("LevelUserId");  
    if (NAME_VALUE != null)
    {
        if (whereCnt2 > 0)
          whereClause2.append(" OR ");

        // an invalid number value entered at the search form is left
        // as null, so the search does not break.
        //
        oracle.jbo.domain.Number numValue = null;
        try
        {
          numValue = new oracle.jbo.domain.Number(NAME_VALUE);
        }
        catch (Exception n) {}

        whereClause2.append(" ( LEVEL_ID = 10004 AND LEVEL_VALUE = :");
        ++bindPosition;
        whereClause2.append(bindPosition);
        whereClause2.append(")");
        parameters.addElement(numValue);  
        ++whereCnt2;
    }

    /* **************************** */
    // Here, check for profiles defined for Oracle Applications ORG hierarchy
    NAME_VALUE = (String)attrList.get("LevelOrgId");  
    if (NAME_VALUE != null)
    {
        if (whereCnt2 > 0)
          whereClause2.append(" OR ");
        
        // an invalid number value entered at the search form is left
        // as null, so the search does not break.
        //
        oracle.jbo.domain.Number numValue = null;
        try
        {
          numValue = new oracle.jbo.domain.Number(NAME_VALUE);
        }
        catch (Exception n) {}

        whereClause2.append(" ( LEVEL_ID = 10006 AND LEVEL_VALUE = :");
        ++bindPosition;
        whereClause2.append(bindPosition);
        whereClause2.append(")");
        parameters.addElement(numValue);  
        ++whereCnt2;
    }

    /* **************************** */  
    // Here, check for profiles defined for Oracle Applications RESP hierarchy
    NAME_VALUE = (String)attrList.get("LevelRespId");  
    // Read here but only used when LevelRespId is also given.
    String LevelRespAppId = (String)attrList.get("LevelRespAppId");  
    if (NAME_VALUE != null)
    {
        if (whereCnt2 > 0)
          whereClause2.append(" OR ");
         
        // an invalid number value entered at the search form is left
        // as null, so the search does not break.
        //
        oracle.jbo.domain.Number numValue = null;
        try
        {
          numValue = new oracle.jbo.domain.Number(NAME_VALUE);
        }
        catch (Exception n) {}

        String profileHrchyType = (String)attrList.get("profileHrchyType");  
        // With no hierarchy type, both responsibility levels 10003 and 10007 are searched.
        if (profileHrchyType != null && ("SECURITY".equals(profileHrchyType.toUpperCase()) || "SERVRESP".equals(profileHrchyType.toUpperCase())))
        {
          if ("SECURITY".equals(profileHrchyType.toUpperCase()))        
            whereClause2.append(" ( LEVEL_ID = 10003 ");
          else
          if ("SERVRESP".equals(profileHrchyType.toUpperCase()))
            whereClause2.append(" ( LEVEL_ID = 10007 ");
        }
        else
          whereClause2.append(" ( LEVEL_ID IN ( 10003, 10007) ");
          
        // The parenthesis opened above stays open until after the optional RESP_APPLICATION_ID
        // condition.
        whereClause2.append(" AND LEVEL_VALUE = :");
        ++bindPosition;
        whereClause2.append(bindPosition);
        parameters.addElement(numValue);  

        if (LevelRespAppId != null)
        {    
            // an invalid number value entered at the search form is left
            // as null, so the search does not break.
            //
            oracle.jbo.domain.Number numResAppValue = null;
            try
            {
              numResAppValue = new oracle.jbo.domain.Number(LevelRespAppId);
            }
            catch (Exception n) {}

            whereClause2.append(" AND RESP_APPLICATION_ID = :");
            ++bindPosition;
            whereClause2.append(bindPosition);
            parameters.addElement(numResAppValue);  
        }
        
        // Closes the group opened with the LEVEL_ID test, after any RESP_APPLICATION_ID condition.
        whereClause2.append(")");
      
        ++whereCnt2;
    }

    /* **************************** */
    // Here, check for profiles defined at the SERVER or SERVRESP node level;
    // without a hierarchy type both levels are searched.
    NAME_VALUE = (String)attrList.get("LevelNodeId");  
    if (NAME_VALUE != null)
    {
        if (whereCnt2 > 0)
          whereClause2.append(" OR ");

        // an invalid number value entered at the search form is left
        // as null, so the search does not break.
        //
        oracle.jbo.domain.Number numValue = null;
        try
        {
          numValue = new oracle.jbo.domain.Number(NAME_VALUE);
        }
        catch (Exception n) {}
        String profileHrchyType = (String)attrList.get("profileHrchyType");  
        
        if (profileHrchyType != null && ("SERVER".equals(profileHrchyType.toUpperCase()) || "SERVRESP".equals(profileHrchyType.toUpperCase())))
        {
          if ("SERVER".equals(profileHrchyType.toUpperCase()))
            whereClause2.append(" ( LEVEL_ID = 10005 AND LEVEL_VALUE = :");
          else
          if ("SERVRESP".equals(profileHrchyType.toUpperCase()))
            whereClause2.append(" ( LEVEL_ID = 10007 AND LEVEL_VALUE2 = :");

          ++bindPosition;
          whereClause2.append(bindPosition);
          whereClause2.append(")");
          parameters.addElement(numValue);  
          ++whereCnt2;
        }
        else
        {
          whereClause2.append(" ( LEVEL_ID = 10005 AND LEVEL_VALUE = :");
          ++bindPosition;
          whereClause2.append(bindPosition);
          parameters.addElement(numValue);  
          ++whereCnt2;

          // Without a hierarchy type, the same number is bound twice at two positions. whereCnt2
          // is raised twice so the two OR terms are later wrapped in parentheses even when no
          // other level filter is set.
          whereClause2.append(") OR (LEVEL_ID = 10007 AND LEVEL_VALUE2 = :");
          ++bindPosition;
          whereClause2.append(bindPosition);
          whereClause2.append(")");
          parameters.addElement(numValue);  
          ++whereCnt2;
        }
    }

    /* **************************************************************** */
    // Here, also check for profiles not defined at any of the levels 
    // in the profile hierarchy

    NAME_VALUE = (String)attrList.get("LevelProfNoValsId");  
    if (NAME_VALUE != null)
    {
        if ("Y".equals(NAME_VALUE))
        {
          if (whereCnt2 > 0)
            whereClause2.append(" OR ");
          whereClause2.append(" ( LEVEL_ID IS NULL ) ");
          ++whereCnt2;            
        }          
    }

    
    /* **************************************************************** */
    if (whereCnt2 > 0)
    {
      // AND binds tighter than OR, so more than one level term must be parenthesized, or the
      // first-group filters would apply only to the first term. Example: profileName "FND",
      // LevelSiteId "Y" and LevelUserId "5" give "UPPER(USER_PROFILE_OPTION_NAME) like UPPER(:1)
      // AND ( ( LEVEL_ID = 10001 ) OR ( LEVEL_ID = 10004 AND LEVEL_VALUE = :2))" with binds "FND%"
      // and 5.
      if (whereCnt1 > 0)
      {
        whereClause1.append(" AND ");
        if (whereCnt2 > 1)
        {
          whereClause1.append("(");
          whereClause1.append(whereClause2);
          whereClause1.append(")");
        }
        else
        {
          whereClause1.append(whereClause2);
        }
      }
      else
      {
        // With no first-group condition, the level terms stand alone and need no parentheses.
        whereClause1.append(whereClause2);
      } 
    }
    // set the where clause
    setWhereClause(whereClause1.toString());

    // now set the bind param values
    if (bindPosition > 0)
    {
      // The array is sized by the placeholder count, and copyInto throws if the vector holds more
      // elements than that.
      Object[] params = new Object[bindPosition];
      parameters.copyInto(params);
      setWhereClauseParams(params);
    }

    // A null executeQuery only sets the where clause and binds without running the query.
    if (executeQuery != null && executeQuery.booleanValue() == true)
      executeQuery();
  }  // end method initQuery
        
}  // end class
