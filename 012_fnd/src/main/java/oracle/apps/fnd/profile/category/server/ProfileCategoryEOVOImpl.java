package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*****************************************************************************
 * This ViewObject is used to query the ProfileCategory EO for various
 * instances
 *******************************************************************************************************/

public class ProfileCategoryEOVOImpl extends OAViewObjectImpl
{
      public static final String RCS_ID = "$Header: ProfileCategoryEOVOImpl.java 120.1 2005/08/16 06:21:56 asmith noship $";
      public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");


           /**
           * This initQuery queries for in-number of rows based on the parameters passed into it
           * @param categoryName
           * @param applicationId
           */

           public void initQuery(String categoryName,String applicationId)
         {
             // Clears the previous filter and binds first, so a call with blank arguments does not
             // keep an earlier query's conditions.
             setWhereClause(null);
             setWhereClauseParams(null);
             String whereClause = "";

             // if the passed values are not null then incorporate them in where clause
             Object[] params = null;
             // A value counts as given only when it is non-null and not all whitespace. Only the
             // given values are bound: when both are given, category name to :1, application id to :2.
             if ((categoryName != null && !"".equals(categoryName.trim())) || (applicationId != null && !"".equals(applicationId.trim())) )
             {
                if (categoryName == null || "".equals(categoryName.trim()))
                {
                   whereClause = " APPLICATION_ID = :1";
                   params = new Object[1];
                   params[0]=applicationId;
                }
                else if (applicationId == null || "".equals(applicationId.trim()))
                {
                   whereClause = " NAME = :1";
                   params = new Object[1];
                   params[0]=categoryName;
                }
                else
                {
                   whereClause = " NAME = :1 AND APPLICATION_ID = :2";
                   params = new Object[2];
                   params[0]=categoryName;
                   params[1]=applicationId;
                }
             }


             // set for this view object the where clause and the bind values
             setWhereClause(whereClause);
             if(params!=null && params.length > 0)
             setWhereClauseParams(params);

             // The query runs on every call, whether or not a filter was added.
             executeQuery();

         }



}
