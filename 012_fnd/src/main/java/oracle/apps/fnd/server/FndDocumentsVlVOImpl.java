/*
 * Runs a filtered search over document rows for an attachments region. It builds a WHERE clause
 * with numbered bind placeholders, then binds the values in the same order. Blank search fields
 * become a '%' wildcard and other fields become uppercase prefix patterns. The region's displayed
 * document types, security type and id, and misc-category flag are read from transaction values
 * keyed by attachRegKey, and they restrict datatype, security and category. Both the placeholder
 * sequence and the parameter sequence are driven by bindCount and must stay in step before
 * executeQuery runs.
 */
package oracle.apps.fnd.server;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.StringTokenizer;

import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * The class oracle.apps.fnd.server.FndDocumentsVlVOImpl extends OAViewObjectImpl
 *
 */
public class FndDocumentsVlVOImpl extends OAViewObjectImpl
{
  public final static String RCS_ID="$Header: FndDocumentsVlVOImpl.java 120.3.12010000.2 2008/10/07 09:13:20 devuser ship $";



  /**
   *
   * This is the default constructor
   */
  public FndDocumentsVlVOImpl()
  {
  }

  /**
   * Initial sample method.
   */
  public void sampleFndDocumentsVlVOImplExportable()
  {
  }

  /**
   * Initial sample method.
   */
  public void sampleFndDocumentsVlVOImplExportable2(String testParam1)
  {
  }

  /**
   * performSearchDocuments
   * This is the implementation of the search method encapsulated within the VO.
   * The search parameters will be set directly onto the VO.
   * attachRegKey is the prefix of the transaction values that hold the
   * region's displayed document types and security settings.
   */
  public void performSearchDocuments(String desc, String cat, String lupdatedby,
                                      String ldate, String lName, String usageType,
                                      String docType, String attachRegKey, String catsForAddStr
                                    )
  {

    // Parses the comma-separated category ids. StringTokenizer skips empty tokens, so "3,,7"
    // yields {3, 7}, and a non-numeric token makes new Integer throw NumberFormatException. The
    // array stays null when the string is null or empty.
    Integer[] catsForAdd = null;
    if( !"".equals(catsForAddStr) && catsForAddStr != null)
    {
      StringTokenizer intTokenizer = new StringTokenizer(
        catsForAddStr, ",");
      catsForAdd = new Integer[intTokenizer.countTokens()];
      int i = 0 ;
      while(intTokenizer.hasMoreTokens())
      {
        catsForAdd[i++] = new Integer(intTokenizer.nextToken());
      }
    }

    // read the region's settings stored on the transaction
    OADBTransactionImpl trx =
      (OADBTransactionImpl)getApplicationModule().getTransaction();
    // Each region setting is read from the transaction under attachRegKey plus a suffix, so the
    // values must have been stored there beforehand; the casts assume String and Integer values.
    String fileTypeDisplayed = (String)trx.getValue(attachRegKey+"fileTypedDisplayed");
    String textTypeDisplayed =  (String)trx.getValue(attachRegKey+"textTypedDisplayed");
    String urlTypeDisplayed =  (String)trx.getValue(attachRegKey+"urlTypedDisplayed"); 
    Integer securityType =  (Integer)trx.getValue(attachRegKey+"_SECURITY_TYPE");
    Integer securityId =  (Integer)trx.getValue(attachRegKey+"_SECURITY_ID");
    String defaultMiscCatEnabled = (String)trx.getValue
                      (attachRegKey+"_DEFAULT_MISC_CATEGORY_ENABLED");
    // bindCount numbers the :n placeholders in the order they are appended. The bind section below
    // replays that order, so any new placeholder needs a matching setWhereClauseParam at the same
    // position.
    int bindCount = 0;
    // With a blank description the clause also accepts rows whose DESCRIPTION is null, because a
    // null column never matches LIKE '%'.
    String descClause = "DESCRIPTION is null or upper(DESCRIPTION) LIKE :";
    if ( (desc != null) && (desc.trim().length() > 0) )
    {
      descClause = "upper(DESCRIPTION) LIKE :";
    }


    StringBuffer whereClauseBuffer = new StringBuffer(" (").
         append(descClause).append(bindCount++).append(")").
         append(" AND upper(LAST_UPDATED_BY_NAME) LIKE :").append(bindCount++);
    // a given date matches the whole day starting at that date
    if( (ldate != null) && (ldate.trim().length() > 0) )
    {
     // A given date binds the same Timestamp twice, giving the range from that moment to one day
     // later. Without a date, a single placeholder takes '%'.
     whereClauseBuffer.append(" AND LAST_UPDATE_DATE >= :").append(bindCount++).
       append(" AND LAST_UPDATE_DATE < (:").append(bindCount++).append(" +1)");
    }
    else
    {
      whereClauseBuffer.append(" AND LAST_UPDATE_DATE like :").append(bindCount++);
    }

    whereClauseBuffer.append(" AND upper(FILE_NAME_SORT) like :").append(bindCount++)
                     .append(" AND upper(USAGE_TYPE) like :").append(bindCount++)
                     .append(" AND USAGE_TYPE <> 'O'")
                     .append(" AND datatype_id like :").append(bindCount++)
                     .append(" AND NVL(START_DATE_ACTIVE, SYSDATE-1) <= SYSDATE")
                     .append(" AND NVL(END_DATE_ACTIVE, SYSDATE+1) >= SYSDATE")
                     ;

    OANLSServices nlsServices = trx.getOANLSServices();

    if((cat != null) && (cat.trim().length() != 0) )
    {
      whereClauseBuffer.append(" AND CATEGORY_ID = :").append(bindCount++);
    }
    else
    {
      // A blank category becomes '%' so the same single placeholder matches any category id.
      whereClauseBuffer.append(" AND CATEGORY_ID like :").append(bindCount++);
      cat = "%";
    }


    // build the datatype where clause fragment
    if ( "Y".equals(fileTypeDisplayed) &&
         "Y".equals(textTypeDisplayed) &&
         "Y".equals(urlTypeDisplayed)
        )
    {
      whereClauseBuffer.append(" AND DATATYPE_ID in (1, 2, 5, 6)");
    }
    else
    {
        // Collects the codes of the displayed types in a fixed order. For example, file and url
        // displayed but text not gives " AND datatype_id in (6 , 5)". With no type displayed, no
        // datatype list is added.
        int[] doctypes= new int[4];
        int docCount= 0;
        if ( "Y".equals(fileTypeDisplayed) )
        {
          doctypes[docCount++] = 6;//file
        }
        if ( "Y".equals(textTypeDisplayed) )
        {
          doctypes[docCount++] = 1;//text
          doctypes[docCount++] = 2;//text
        }
        if ( "Y".equals(urlTypeDisplayed) )
        {
          doctypes[docCount++] = 5;//url
        }
        if ( docCount > 0)
        {
          whereClauseBuffer.append(" AND datatype_id in (");
          for (int i=0; i< docCount; i++)
          {
            whereClauseBuffer.append(doctypes[i]);
            if ( i!= (docCount-1) )
              whereClauseBuffer.append(" , ");            
          }
          whereClauseBuffer.append(")");
        }

    }

    // add suffix to the where clause based on the SECURITY_TYPE/ID of the region
    // the or condition will get inserted only if both securityType and
    // securityId are not null.
    if (securityType!= null && securityId != null)
    {
      // With both security values present, a row passes when SECURITY_TYPE is 4, when it is
      // published, or when its type and id match the region's; this branch adds two placeholders.
      // The other branches add none. A non-4 type with a null id, or a null type with an id, adds
      // no security condition at all.
      whereClauseBuffer.append(" AND (SECURITY_TYPE=").append(4)
                        .append(" OR PUBLISH_FLAG='Y'")
                        .append(" OR (SECURITY_TYPE= :").append(bindCount++)
                        .append(" AND SECURITY_ID= :").append(bindCount++)
                        .append(") )");
    }
    else if (securityType != null && 4 == securityType.intValue()
              && securityId ==null)
    {
      whereClauseBuffer.append(" AND SECURITY_TYPE=4 ");
    }
    else if (securityType == null && securityId ==null)
    {
      whereClauseBuffer.append(" AND (SECURITY_TYPE=")
        .append(4)
        .append(" OR PUBLISH_FLAG='Y')");

    }
    // restrict to the categories allowed for adding; a single -1 adds no restriction
    if (catsForAdd != null && catsForAdd.length > 0)
    {
      // A list holding only -1 adds no category condition. Otherwise each id gets its own
      // placeholder, preceded by the literal 1 when the default misc category is enabled. For
      // example, ids "3,7" with no date and both security values give " AND CATEGORY_ID IN (1, :9,
      // :10)".
      if (!(catsForAdd.length == 1&& catsForAdd[0].intValue()==-1))
      {
       whereClauseBuffer.append(" AND CATEGORY_ID IN (");
       if ("Y".equals(defaultMiscCatEnabled))
         whereClauseBuffer.append("1, ");
       for (int i = 0; i < catsForAdd.length ; i++)
       {
          whereClauseBuffer.append(":").append(bindCount++);
          if (i+1 < catsForAdd.length)
            whereClauseBuffer.append(", ");
       }
       whereClauseBuffer.append(")");
      }
    }
    else if ("Y".equals(defaultMiscCatEnabled))
    {
       // With no parsed category ids, an enabled misc category limits the search to category 1.
       whereClauseBuffer.append(" AND CATEGORY_ID = 1");
    }
    whereClauseBuffer.toString();

    // prepare various strings. add % to whatever is passed


    if ( (desc != null) && (desc.trim().length() > 0) )
    {
      // Search text is uppercased and given a trailing % so it matches as a prefix against the
      // upper() columns.
      desc = desc.trim();
      desc = new StringBuffer(desc.toUpperCase()).append("%").toString();
    }
    else
      desc = "%";

    if ( (lupdatedby != null) && (lupdatedby.trim().length() > 0) )
    {
      lupdatedby = lupdatedby.trim();
      lupdatedby = new StringBuffer(lupdatedby.toUpperCase()).append("%").toString();
    }
    else
      lupdatedby = "%";

    Date userTimeDate;
    java.util.Date tempServerTimeDate ;
    Timestamp serverTimeDate = null;
    if ((ldate != null) && (ldate.trim().length() > 0) )
    {
      // The date string is parsed with the user's NLS settings and shifted to server time. The
      // Timestamp keeps the fields down to the second and drops any fraction. The deprecated
      // getters and constructor both count years from 1900 and months from 0, so the fields carry
      // over unchanged.
      userTimeDate = nlsServices.stringToDate(ldate.trim());
      tempServerTimeDate = nlsServices.getServerDate(userTimeDate);
      serverTimeDate = new Timestamp(tempServerTimeDate.getYear(),
                                    tempServerTimeDate.getMonth(),
                                    tempServerTimeDate.getDate(),
                                    tempServerTimeDate.getHours(),
                                    tempServerTimeDate.getMinutes(),
                                    tempServerTimeDate.getSeconds(),
                                    0);
    }
    else
      ldate = "%";



    if ((lName != null) && (lName.trim().length() > 0) )
    {
      lName = new StringBuffer(lName.toUpperCase()).append("%").toString();
    }
    else
      lName = "%";

    if ((usageType != null) && (usageType.trim().length() > 0) )
    {
      usageType = new StringBuffer(usageType.toUpperCase()).append("%").toString();
    }
    else
      usageType = "%";

    // docType is bound as given, without uppercasing or a wildcard; only a blank value becomes
    // '%'.
    if ((docType == null) || ("".equals(docType.trim())))
      docType = "%";


    // reset the params and the where clause b4 we set the new values
    bindCount = 0;
    // Clearing the old parameters first stops values from an earlier search from lingering in
    // positions this clause does not use.
    setWhereClauseParams(null);
    setWhereClause(whereClauseBuffer.toString());

    setWhereClauseParam(bindCount++, desc);
    setWhereClauseParam(bindCount++, lupdatedby);
    // ldate is '%' only when no date was given, which matches the single-placeholder branch chosen
    // when the clause was built.
    if ("%".equals(ldate))
    {
      setWhereClauseParam(bindCount++, ldate);
    }
    else
    {
      setWhereClauseParam(bindCount++, serverTimeDate);
      setWhereClauseParam(bindCount++, serverTimeDate);
    }
    setWhereClauseParam(bindCount++, lName);
    setWhereClauseParam(bindCount++, usageType);
    setWhereClauseParam(bindCount++, docType);
    setWhereClauseParam(bindCount++, cat);

    // Tests the same conditions as the clause building, so the two security values fill the two
    // placeholders added there.
    if (securityType!= null && securityId != null)
    {
      setWhereClauseParam(bindCount++, securityType);
      setWhereClauseParam(bindCount++, securityId);
    }
    // Repeats the -1 check from the clause building so that each category placeholder gets its id,
    // in list order.
    if (catsForAdd != null && catsForAdd.length > 0
        &&!(catsForAdd.length == 1&& catsForAdd[0].intValue()==-1))
    {
      for (int i = 0; i < catsForAdd.length ; i++)
      {
        setWhereClauseParam(bindCount++, catsForAdd[i]);
      }
    }
    executeQuery();
  }



}
