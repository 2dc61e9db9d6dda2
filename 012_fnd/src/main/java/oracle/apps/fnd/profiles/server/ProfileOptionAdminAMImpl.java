package oracle.apps.fnd.profiles.server;

import java.sql.Connection;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBResourceStore;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.ProfileValidationObject;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.profiles.server.common.ProfileOptionAdminAM;
import oracle.jbo.Row;
import oracle.jbo.common.Diagnostic;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Profile option administration module. The m_ parser fields hold the result of the last ParseSQL
 * call, and the methods reading them depend on that call having run on this instance.
 */
public class ProfileOptionAdminAMImpl extends OAApplicationModuleImpl 
implements ProfileOptionAdminAM
{  
  public ProfileOptionAdminAMImpl()
  {
  }

  public    static final String RCS_ID=
    "$Header: ProfileOptionAdminAMImpl.java 120.1 2005/10/26 03:35:44 devuser noship $";
  /**
   * Evaluated at class load so the version string is registered once.
   */
  public    static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  private Vector          m_sqlTokens;       // Contains SQL.
  private Vector          m_selectIntoTokens; // SQL's select into tokens.
  private Vector          m_selectIntoFields; // SQL's select into fields.
  private Vector          m_selectIntoColumns; // SQL's select into columns.                                                                                                                
  private Vector          m_intoFromFields;   // SQL's into to from fields.
  private String          m_sqlValidationString; // The original sql

  /**
   * The four position fields are filled by ParseSQL and count into targets from 0.
   */
  public int m_profileOptionValueIndex; // Pos of ":profile_option_value"
  public int m_visibleOptionValueIndex; // Pos of ":visible_option_value"
  public int m_derivedNameIndex;        // Pos of ":derived_name" 
  public int m_derivedValueIndex;       // Pos of ":derived_value"
  private boolean          []  m_displayedSelectIntoFields; // Should display this?
  private Vector          m_columns;     // list of columns
  private Vector          m_columnLengths;  // list of column lengths
  private Vector          m_headings;   // list of column headings.
  private Vector          m_headingLengths; // list of headings lengths.
   
  /**
   * Needs a prior ParseSQL call. intString must parse as an integer within the select-into field
   * count, or Integer or the array access throws.
   */
  public String getDisplayedSelectIntoField(String intString)
  {
    Integer    i = new Integer(intString);
     
    if (m_displayedSelectIntoFields[i.intValue()] != false) 
        return "TRUE";
    return "FALSE";
   
  }

  public Vector getSelectIntoColumns( )
  {
    return m_selectIntoColumns;
  }

  /**
   * Headings come from the last ParseSQL call on this instance, with *APP:NAME references resolved
   * through the database.
   */
  public String[] getTranslatedHeadings()
  {
    AppsContext appsCtx = ((OADBTransactionImpl)this.getOADBTransaction()).getAppsContext();
    DBResourceStore resourceStore = new DBResourceStore(appsCtx);
    return getHeadings(resourceStore);
  }

  /**
   * A null validation string is accepted as "TRUE". Results are the strings "TRUE" and "FALSE",
   * and the connection is released on both outcomes.
   */
  public String validateValue(String ProfileName, String SQLValidationString, 
                              String ProfileValue)
  {
    if (SQLValidationString == null)
       return "TRUE";
              
      AppsContext appsCtx = ((OADBTransactionImpl)this.getOADBTransaction()).getAppsContext();
      Connection conn = appsCtx.getJDBCConnection();
      ProfileValidationObject pv = null;
      pv = new ProfileValidationObject(ProfileName, SQLValidationString);
      if (pv.validate(ProfileValue, conn, appsCtx))
      {
        appsCtx.releaseJDBCConnection();
        return "TRUE";
      }
      else
      {
        appsCtx.releaseJDBCConnection();
        return "FALSE";
      }
  }

  /**
   * The commit covers the whole transaction, so any other pending changes made through it are
   * committed with this value.
   */
  public void saveValue(String ProfileName, String ProfileValue, 
                       String LevelName, String LevelValue, 
                       String LevelAppId)
  {
    AppsContext appsCtx = ((OADBTransactionImpl)this.getOADBTransaction())
                                                   .getAppsContext();
    NativeProfileStore profiles = (NativeProfileStore)appsCtx.getProfileStore();
    Diagnostic.println("SaveSpecificProfile("+ProfileName+","+ProfileValue+","+
                       LevelName+","+LevelValue+","+LevelAppId+")");
    profiles.saveSpecificProfile(ProfileName, 
                               ProfileValue, LevelName, LevelValue, LevelAppId);
      // Save the changes.
      getTransaction().commit();
  }

  public String getLovSql(String ProfileName, String SQLValidationString)
  {
      ProfileValidationObject pv = null;
      pv = new ProfileValidationObject(ProfileName, SQLValidationString);
      return pv.getListOfValuesSQL();
  }

  public String[] getColumns(String ProfileName, String SQLValidationString)
  {
      ProfileValidationObject pv = null;
      pv = new ProfileValidationObject(ProfileName, SQLValidationString);
      return pv.getColumns();
  }
  
  public String[] getHeadings(String ProfileName, String SQLValidationString)
  {
      ProfileValidationObject pv = null;
      pv = new ProfileValidationObject(ProfileName, SQLValidationString);
      return pv.getHeadings(null);
  }

  /**
   * Any exception, including the null row when nothing matches, turns into null, so null covers
   * both "no site value" and a failed lookup.
   */
  public String getSiteValue(String ProfileOptionName)
  {
      OAViewObjectImpl getValue = (OAViewObjectImpl)this.findViewObject("SiteValueVO");
      getValue.setWhereClauseParam(0, ProfileOptionName);
      getValue.executeQuery();
      try
      {
        return (String)getValue.first().getAttribute("ProfileOptionValue");
      } catch (Exception e)
      {
        return null;
      }
  }

  public Hashtable getLevelLookups()
  {
      AppsContext appsCtx = ((OADBTransactionImpl)this.getOADBTransaction()).getAppsContext();
      Lookups ProfileTypes = new Lookups(appsCtx);
      return ProfileTypes.getLookupObjects("FND_PROFILE_LEVELS");
  }

  /**
   * Bind positions must follow the view object's query: application id at 0, option name at 1.
   */
  public String getApplValue(String ProfileOptionName, String ApplicationId)
  {
      OAViewObjectImpl getValue = (OAViewObjectImpl)this.findViewObject("ApplValueVO");
      getValue.setWhereClauseParam(0, ApplicationId);
      getValue.setWhereClauseParam(1, ProfileOptionName);
      getValue.executeQuery();
      try
      {
        return (String)getValue.first().getAttribute("ProfileOptionValue");
      } catch (Exception e)
      {
        return null;
      }
  }

  /**
   * Bind order: responsibility id, its application id, then option name.
   */
  public String getRespValue(String ProfileOptionName, String RespId, String RespAppId)
  {
      OAViewObjectImpl getValue = (OAViewObjectImpl)this.findViewObject("RespValueVO");
      getValue.setWhereClauseParam(0, RespId);
      getValue.setWhereClauseParam(1, RespAppId);
      getValue.setWhereClauseParam(2, ProfileOptionName);
      getValue.executeQuery();
      try
      {
        return (String)getValue.first().getAttribute("ProfileOptionValue");
      } catch (Exception e)
      {
        return null;
      }
  }

  /**
   * Bind order: user id, then option name.
   */
  public String getUserValue(String ProfileOptionName, String UserId)
  {

      OAViewObjectImpl getValue = (OAViewObjectImpl)this.findViewObject("UserValueVO");
      getValue.setWhereClauseParam(0, UserId);
      getValue.setWhereClauseParam(1, ProfileOptionName);
      getValue.executeQuery();
      try
      {
        return (String)getValue.first().getAttribute("ProfileOptionValue");
      } catch (Exception e)
      {
        return null;
      }

  }

  /**
   * An exact name match wins even if other names share the prefix. Otherwise the name followed by
   * % is retried, and it must match exactly one row: zero or several rows both throw.
   */
  public String[] getUserDetails(String UserName) throws Exception
  {
      OADBTransactionImpl trx = (OADBTransactionImpl) getOADBTransaction();
      trx.getAppsContext();
      // The helper module is created on first use and found again by name afterwards.
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)trx.findApplicationModule("ProfileOptionAdminVAM");
      if (am == null)
      {
        // Create the module...
        am = (OAApplicationModuleImpl) trx.createApplicationModule(
               "ProfileOptionAdminVAM", "oracle.apps.fnd.profiles.server.ProfileOptionAdminVAM");
      }

      OAViewObjectImpl getUserId = (OAViewObjectImpl)am.findViewObject("UserIdVO");
      Row sqlRow = null;
      getUserId.setWhereClauseParam(0, UserName); 
      getUserId.executeQuery();
      sqlRow = getUserId.first();
      if (sqlRow == null)
      {
        getUserId.setWhereClauseParam(0, UserName+"%"); 
        getUserId.executeQuery();
        sqlRow = getUserId.first();
        if ((getUserId.hasNext()) | (sqlRow == null))
        {
          throw new Exception("Too Many Rows");
        }
      }
      String[] UserDetails = new String[2];
      UserDetails[0] = sqlRow.getAttribute("UserId").toString();
      UserDetails[1] = sqlRow.getAttribute("UserName").toString();
      return UserDetails;
  }
  
  public String[] getRespDetails(String RespName) throws Exception
  {
      OADBTransactionImpl trx = (OADBTransactionImpl) getOADBTransaction();
      trx.getAppsContext();
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)trx.findApplicationModule("ProfileOptionAdminVAM");
      if (am == null)
      {
        // Create the module...
        am = (OAApplicationModuleImpl) trx.createApplicationModule(
               "ProfileOptionAdminVAM", "oracle.apps.fnd.profiles.server.ProfileOptionAdminVAM");
      }

      OAViewObjectImpl getRespId = (OAViewObjectImpl)am.findViewObject("RespIdVO");
      Row sqlRow = null;
      getRespId.setWhereClauseParam(0, RespName); 
      getRespId.executeQuery();
      sqlRow = getRespId.first();
      if (sqlRow == null)
      {
        getRespId.setWhereClauseParam(0, RespName+"%"); 
        getRespId.executeQuery();
        sqlRow = getRespId.first();
        if ((getRespId.hasNext()) | (sqlRow == null))
        {
          throw new Exception("Too Many Rows");
        }
      }
      String[] RespDetails = new String[3];
      RespDetails[0] = sqlRow.getAttribute("ResponsibilityId").toString();
      RespDetails[1] = sqlRow.getAttribute("ApplicationId").toString();
      RespDetails[2] = sqlRow.getAttribute("ResponsibilityName").toString();      
      return RespDetails;
  }  
  
  public String[] getAppDetails(String AppName) throws Exception
  {
      OADBTransactionImpl trx = (OADBTransactionImpl) getOADBTransaction();
      trx.getAppsContext();
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)trx.findApplicationModule("ProfileOptionAdminVAM");
      if (am == null)
      {
        // Create the module...
        am = (OAApplicationModuleImpl) trx.createApplicationModule(
               "ProfileOptionAdminVAM", "oracle.apps.fnd.profiles.server.ProfileOptionAdminVAM");
      }

      OAViewObjectImpl getAppId = (OAViewObjectImpl)am.findViewObject("ApplIdVO");
      Row sqlRow = null;
      getAppId.setWhereClauseParam(0, AppName); 
      getAppId.executeQuery();
      sqlRow = getAppId.first();
      if (sqlRow == null)
      {
        getAppId.setWhereClauseParam(0, AppName+"%"); 
        getAppId.executeQuery();
        sqlRow = getAppId.first();
        if ((getAppId.hasNext()) | (sqlRow == null))
        {
          throw new Exception("Too Many Rows");
        }
      }
      String[] AppDetails = new String[2];
      AppDetails[0] = sqlRow.getAttribute("ApplicationId").toString();
      AppDetails[1] = sqlRow.getAttribute("ApplicationName").toString();
      return AppDetails;
  }  

  public void sampleValueByNameAMImplExportable() {

  }

  public void sampleValueByNameAMImplExportable2(String testParam1) {

  }

  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.profiles.server", "ValueByNameAMLocal");
  }

  /**
   * Container's getter for ProfileNameVO
   */
  public ProfileNameVOImpl getProfileNameVO()
  {
    return (ProfileNameVOImpl)findViewObject("ProfileNameVO");
  }

  /**
   * Container's getter for ProfileDetailsMultiVO
   */
  public ProfileDetailsMultiVOImpl getProfileDetailsMultiVO()
  {
    return (ProfileDetailsMultiVOImpl)findViewObject("ProfileDetailsMultiVO");
  }

  public  Vector createLovVO(String lovSql, String lovVOName, 
                             String SqlValidation)
  {

      OADBTransaction       lovTrans = null;  
      OAViewDef             lovViewDef = null;
      String                lovSql2 = lovSql; 

      lovTrans = getOADBTransaction();
      lovViewDef = lovTrans.createViewDef();
      if (lovTrans.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        lovTrans.writeDiagnostics(this, "SSQA: inside lovAM: createLovVO", 
                                          OAFwkConstants.STATEMENT);
        lovTrans.writeDiagnostics(this, "SSQA: param1: "+lovSql, 
                                          OAFwkConstants.STATEMENT);
        lovTrans.writeDiagnostics(this, "SSQA: param2: "+lovVOName, 
                                          OAFwkConstants.STATEMENT);
      }

      lovViewDef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
      lovViewDef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");

      // set the expert mode
      ((OAViewDefImpl)lovViewDef).setExpertMode(true);

      /* Parse all of the incoming sql, making sure tokens are built correctly...*/
      ProfileOptionAdminAMImpl.this.ParseSQL(SqlValidation);

      Vector SqlToRun = ProfileOptionAdminAMImpl.this.tokenize(lovSql2);

      // Lets rebuild the LOV Sql without any special java message strings in it
      String        newLovSql = null;
      String        token = null;
      
      // Tokens wrapped in double quotes are dropped and the rest are rejoined with single spaces.
      // Quoted aliases are removed this way, and whitespace runs outside quotes and parentheses
      // collapse to one space.
      for (int i=0;i<SqlToRun.size();i++)
      {
        //get the current token
        token = (String)SqlToRun.elementAt(i);
        if ((token.startsWith("\"")) && (token.endsWith("\"")))
        {}
        else
        {
          if (newLovSql == null)
            newLovSql = token;
          else
            newLovSql = (newLovSql + " " + token);
        }
      }

      lovViewDef.setSql(newLovSql);


      String             attribute;
      String             column;

      // lets add the select into stuff now...
      for (int i=0;i< m_selectIntoFields.size();i++)
      {
        attribute = (String)m_selectIntoFields.elementAt(i);
        column = (String) ProfileOptionAdminAMImpl.this.m_selectIntoColumns.elementAt(i);

        // A quoted field is not usable as an attribute name, so the column expression stands in
        // for it.
        if (attribute.startsWith("\""))
          attribute = column;


        // add fields to the view object definition
        lovViewDef.addSqlDerivedAttrDef(column, 
                                        attribute,                 
                                        "java.lang.String",                
                                        Types.VARCHAR, 
                                        false,
                                        false,
                                        (byte) 0);
      }

      //  Now create a view object based on this view definition, 
      // this vo will provide the data for the popuplist

      // remove if one alread exist...
      OAViewObject               vo = null;
      // An existing view object with this name is removed first so the new definition can be
      // registered under the same name.
      vo = (OAViewObject)findViewObject(lovVOName);
      if (vo != null)
        vo.remove();

      createViewObject(lovVOName, lovViewDef);

      if (lovTrans.isLoggingEnabled(OAFwkConstants.STATEMENT))
        lovTrans.writeDiagnostics(this, "SSQA: QaLovVO Created", 
                                          OAFwkConstants.STATEMENT);
      
      // This is the instance's own vector, not a copy, and the next ParseSQL call replaces it.
      return m_selectIntoColumns;
  }


  /**
  * The only mandatory tokens for sql-validation string are select into from. Optionally
  * where order by group by may appear. The fields after the select keyword and before
  * the into keyword become the columns that the user can select. Some of these columns
  * may represented by fake fields like 'a profile name' but the real field is
  * specified after the into but before the from keyword. The index variables determine
  * which field is :profile_option_value and which is :visible_option_value.
  * Select into field names that are represented by expressions must either
  * have system like quotes(") delimiting them
  */
  public  void ParseSQL(String sqlValidationString)
  {
    // This method has so many assumptions that it
    // will almost definitely crash if forms gives is bad values.

    m_sqlValidationString = sqlValidationString;

    // Parse out the sql property.
    String sqlString = parseProperty(sqlValidationString, "sql");
    Vector sqlTokens = tokenize(sqlString);

    // get select into tokens
    Vector selectIntoTokens = extractSubTokens(sqlTokens, "select", "into");

    // Extract all the fields from the selectIntoTokens.
    Vector selectIntoFields = parseSelectIntoFields(selectIntoTokens);

    // Also get a list of all the columns that could be selected including
    // fake fields like 'special field'.
    Vector selectIntoColumns = parseSelectIntoColumns(selectIntoTokens);

    Vector intoFromFields = extractSubTokens(sqlTokens, "into", "from");

    // For all the into from fields...look for magic sql values.
    int intoFromFieldCount = 0;
    m_profileOptionValueIndex = -1;
    m_visibleOptionValueIndex = -1;
    m_derivedValueIndex = -1;
    m_derivedNameIndex = -1;
    // Target positions count only non-comma tokens, so "into :visible_option_value,
    // :profile_option_value" sets the visible index to 0 and the profile index to 1. An index is
    // assigned only when its target appears; otherwise it stays -1.
    for (int i=0;i< intoFromFields.size();i++)
    {
      String field = (String)intoFromFields.elementAt(i);
      if (field.equals(","))
      	continue;

      if (field.equalsIgnoreCase(":profile_option_value"))
        m_profileOptionValueIndex = intoFromFieldCount;
      else if (field.equalsIgnoreCase(":visible_option_value"))
        m_visibleOptionValueIndex = intoFromFieldCount;
      else if (field.equalsIgnoreCase(":derived_value"))
        m_derivedValueIndex = intoFromFieldCount;
      else if (field.equalsIgnoreCase(":derived_name"))
        m_derivedNameIndex=intoFromFieldCount;
      intoFromFieldCount++;
    }

    myAssert(m_profileOptionValueIndex != -1);
    myAssert(m_visibleOptionValueIndex != -1);

    String columnString = parseProperty(sqlValidationString, "column");
    Vector columnTokens = tokenize(columnString);
    Vector columns = new Vector();
    Vector columnLengths = new Vector();

    parseColumns(columnTokens, columns, columnLengths);

    m_columns = columns;
    m_columnLengths = columnLengths;

    /***********************************************
     * now we need to find which of the fields in selectIntoFields
     * correspond to the columns. We need to do this because in
     * in cases where the same field can be selected into two
     * different targets, we must make sure that the field only
     * appears in one of the columns associated with those targets.
     */
    boolean []displayedSelectIntoFields = new boolean[selectIntoFields.size()];
    Hashtable noDupeTable = new Hashtable();

    for (int i = 0;i < columns.size();i++)
    {
      String field1 = ((String)columns.elementAt(i)).toLowerCase();

      for (int j = 0;j < selectIntoFields.size();j++)
      {
        String field2 = ((String)selectIntoFields.elementAt(j)).toLowerCase();
        // Remove possible table name (Tab '.' columnName)
        // & compare with field in columns vector
        // if there is a match, include field
        // but screen out multiple matches.
        if ((field1.equals(field2)) ||
                               ((field2.indexOf("."+field1)) != -1))
        {
          if (noDupeTable.get(field1) == null)
          {
            displayedSelectIntoFields[j] = true;
            noDupeTable.put(field1, field1);
          }
        }
      }
    }

    m_displayedSelectIntoFields = displayedSelectIntoFields;

    m_sqlTokens = sqlTokens;
    m_selectIntoTokens = selectIntoTokens;
    m_selectIntoFields = selectIntoFields;
    m_selectIntoColumns = selectIntoColumns;

    // and also get the prompts (overwriting whatever used to be there)
    String headingString = parseProperty(sqlValidationString, "heading");
    // Cleared first so headings from an earlier ParseSQL call never survive a string that has
    // none.
    m_headings = null;
    m_headingLengths = null;

    if (headingString != null)
    {
      Vector headingTokens = tokenize(headingString);
      Vector headings = new Vector();
      Vector headingLengths = new Vector();
      parseHeadings(headingTokens, headings, headingLengths);
      // Every column needs a heading; a count mismatch throws IllegalArgumentException.
      myAssert(headings.size() == columns.size());
      m_headings = headings;
      m_headingLengths = headingLengths;
    }
  }

  // --------------------------------------------------------- Private parser stuff
  private Vector tokenize(String s)
  {
    boolean quoteFlag = false;   // Tells if we are within a quote.
    int parenCount = 0;         // Tells how many parenthesis we are within.
    StringBuffer current = new StringBuffer();   // Stores current token.
    Vector tokens = new Vector();

    for (int i = 0; i < s.length(); i++)
    {
      // A double quote toggles quote mode, and parentheses are counted, not matched.
      char c = s.charAt(i);

      if (c == '"')
      {
        if (quoteFlag)
        {
          quoteFlag = false;
          current.append(c);
        }
        else
        {
          quoteFlag = true;
          current.append(c);
        }
      }
      else if (c == '(')
      {
        parenCount++;
        current.append(c);
      }
      else if (c == ')')
      {
        parenCount--;
        current.append(c);
      }
      else if (c == ',')
      {
        if (quoteFlag || (parenCount > 0)) // inside a quote or paren, just keep adding to current
          current.append(c);
        else        // not inside paren or quote, return token and add comma
        {
          if (current.length() > 0)
          {
            tokens.addElement(current.toString());
            current = new StringBuffer();
          }
          tokens.addElement(",");
        }
      }
      else if (Character.isWhitespace(c))
      {
        if (quoteFlag || (parenCount > 0))
          current.append(c);      // keep white space inside paren or quote
        else
        {
          if (current.length() > 0)
          {
            tokens.addElement(current.toString());
            current = new StringBuffer();
          }
        }
      }
      else
      { // kosher char
        current.append(c);
      }
    }

    if (current.length() > 0)
      tokens.addElement(current.toString());
    return tokens;
  }

  private void parseColumns(Vector tokens, Vector columns, Vector columnLengths)
  {
    String token = null;
    StringBuffer column;
    for (int i = 0; i < tokens.size(); i++)
    {
      token = (String)tokens.elementAt(i);
      if (token.equals(","))
        continue;
      column = new StringBuffer(token);
      columnLengths.addElement(parseColumnLength(column));
      columns.addElement(column.toString());
    }
  }

  /**
   * Strips the last "(...)" from the buffer and returns its contents. For "user_name(20)" the
   * parentheses sit at 9 and 12, so 13 - 4 leaves "user_name" and "20" is returned. This assumes
   * the parenthesis group ends the token; an empty group fails the assertion.
   */
  private String parseColumnLength(StringBuffer column)
  {
    String s = column.toString();
    int index1 = s.lastIndexOf("(");
    int index2 = s.lastIndexOf(")");
    myAssert(index1+1 < index2);

    // Remove the parenthesis from the input string.
    column.setLength(column.length() - (index2-index1+1));

    // Turn the output parenthesis into a string.
    return s.substring(index1+1, index2);
  }

  /**
   * Finds property=, allowing a single space on either side, case-insensitively, and returns the
   * text between the next double quote and the next quote not preceded by a backslash, trimmed and
   * with all backslashes removed. For SQL="..." COLUMN="a(20)", the property column gives a(20).
   * Returns null when the property is absent.
   */
  private String parseProperty(String s, String property)
  {
    // Easy way to find property string...
    String token = property.toLowerCase() + " = ";
    int index1 = s.toLowerCase().indexOf(token);

    // Deal with case where there are no spaces.    // Modify token, remove spaces.
    if (index1 == -1)
    {
      token = property.toLowerCase() + "= ";
      index1 = s.toLowerCase().indexOf(token);
    }

    if (index1 == -1)
    {
      token = property.toLowerCase() + " =";
      index1 = s.toLowerCase().indexOf(token);
    }

    if (index1 == -1)
    {
      token = property.toLowerCase() + "=";
      index1 = s.toLowerCase().indexOf(token);
    }

    if (index1 == -1)
    {    // Return null if property isn't found.
      return null;
    }
    else
    {    // Otherwise, it was found.
      index1 += token.length();
    }

    // Strip off the surrounding quotes.
    token = "\"";
    index1 = s.indexOf(token, index1);
    myAssert(index1 != -1);
    index1 += token.length();

    token = "\"";
    int index2 = s.indexOf(token, index1);

    // Deal with quotes which are really slashes quote.
    int i = 0;
    // At most 100 escaped quotes are skipped.
    while ((i < 100) && (index2 != -1) && (s.charAt(index2-1) == '\\'))
    {
      index2 = s.indexOf(token, index2+1);
      i++;
    }

    myAssert(index2 != -1);

    s = s.substring(index1, index2).trim();

    // Remove the backslashes.
    StringBuffer newString = new StringBuffer();
    for (int i1 = 0; i1 < s.length(); i1++)
    {
      char c = s.charAt(i1);
      if (c != '\\')
        newString.append(c);
    }
    return newString.toString();
  }

  /**
   * Failures carry the header text plus the validation string being parsed, which ParseSQL stores
   * before any check runs.
   */
  private void myAssert(boolean assertion)
  {
    String message = "\nRCS_ID=$Header: ProfileOptionAdminAMImpl.java 120.1 2005/10/26 03:35:44 devuser noship $\n";
    if (m_sqlValidationString != null)
      message += m_sqlValidationString;
    if (!assertion)
    {
        throw new IllegalArgumentException(message);

    }
  }

/**
 * Return the column expressions among the tokens between "select" and "into":
 * a token is taken if the comma-separated entry ends with it or with the
 * token after it.
 */
  private Vector parseSelectIntoColumns(Vector tokens)
  {
    // Each comma-separated entry gives one column: the token just before its last one, or its only
    // token. For "user_name \"User Name\" , user_id" this yields user_name and user_id, while
    // parseSelectIntoFields yields "\"User Name\"" and user_id, so both vectors stay index-aligned
    // for createLovVO.
    Vector columns = new Vector();

    String token = null;
    for (int i = 0; i < tokens.size(); i++)
    {
      token = (String)tokens.elementAt(i);
      if (!token.equals(",") &&
                      ((i+2 >= tokens.size()) || (tokens.elementAt(i+2).equals(","))))
      {
        columns.addElement(token);
        // Skipping two lands the loop on the token after the comma, the start of the next entry.
        i += 2;    // increment by 2 here, 1 in loop (make painfully obvious)
      }
      else if (!token.equals(",") &&
                        ((i + 1 == tokens.size()) || (tokens.elementAt(i + 1).equals(","))))
      {
        columns.addElement(token);
        i += 1;    // increment by 1 here, 1 in loop (make painfully obvious)
      }
    }
    return columns;
  }

/**
 * Return the tokens between "select" and "into" that are followed
 * by a comma or end the list.
 */
  private Vector parseSelectIntoFields(Vector tokens)
  {
    Vector fields = new Vector();

    String token = null;
    for (int i = 0; i < tokens.size(); i++)
    {
      token = (String)tokens.elementAt(i);

      if (!token.equals(",") &&
                        ((i + 1 == tokens.size()) || (tokens.elementAt(i + 1).equals(","))))
      {
        fields.addElement(token);
      }
    }
    return fields;
  }

  /**
   * Collects tokens after the first case-insensitive beginToken up to the next endToken. Returns
   * an empty vector when beginToken is absent, and runs to the end of the list when endToken is
   * absent.
   */
  private Vector extractSubTokens(Vector tokens, String beginToken, String endToken)
  {
    boolean collectFlag = false;
    Vector subTokens = new Vector();

    for (int i = 0; i < tokens.size(); i++)
    {
      String token = (String)tokens.elementAt(i);
      if (collectFlag)
      {
        if (token.equalsIgnoreCase(endToken))
        {
          break;
        }
        else
        {
          subTokens.addElement(token);
        }
      }
      else if (token.equalsIgnoreCase(beginToken))
      {
        collectFlag = true;
      }
    }
    return subTokens;
  }

  private void parseHeadings(Vector tokens, Vector headings, Vector headingLengths)
  {
    String token = null;
    StringBuffer heading;
    for (int i = 0; i < tokens.size(); i++)
    {
      token = (String)tokens.elementAt(i);
      if (token.equals(","))
      {
        continue;
      }

      heading = new StringBuffer(token);
      headingLengths.addElement(parseColumnLength(heading));
      headings.addElement(heading.toString());
    }
  }

  /**
   * Only text beginning with "*" (after one surrounding quote pair is removed) is a message
   * reference of the form *APP:NAME. The application is the text before the first colon and the
   * message name is everything after it. Any other text, including text with "*" later on, is
   * returned unchanged.
   */
  private String parseMessage(String messageString, ResourceStore resourceStore)
  {
    if ((messageString == null) || (resourceStore == null))
    {
      return messageString;
    }

    if (messageString.startsWith("\""))
    {
      messageString = messageString.substring(1, messageString.length());
    }

    if (messageString.endsWith("\""))
    {
      messageString = messageString.substring(0, messageString.length()-1);
    }

    int index1 = messageString.indexOf("*");

    if (index1 != 0)
    {
      return messageString;
    }

    int index2 = messageString.indexOf(":", index1);
    myAssert(index2 != -1);

    String applicationName = messageString.substring(index1+1, index2);
    String messageName = messageString.substring(index2+1, messageString.length());
    Message message = new Message(applicationName, messageName);
    return message.getMessageText(resourceStore);
  }

  public String[] getHeadings(ResourceStore resourceStore)
  {
    String[] headings = vectorToStringArray(m_headings);
    for (int i = 0; (headings != null) && (i < headings.length); i++)
    {
      headings[i] = parseMessage(headings[i], resourceStore);
    }
    return headings;
  }

  /**
   * Returns null, not an empty array, for a null or empty vector, so getHeadings returns null when
   * no headings were parsed.
   */
  private String[] vectorToStringArray(Vector v)
  {
    if ((v == null) || (v.size() == 0))
    {
      return null;
    }
    else
    {
      String[] array = new String[v.size()];
      v.copyInto(array);
      return array;
    }
  }  

  /**
   * Container's getter for ProfileDetailsLovVO
   */
  public ProfileDetailsLovVOImpl getProfileDetailsLovVO()
  {
    return (ProfileDetailsLovVOImpl)findViewObject("ProfileDetailsLovVO");
  }

  /**
   * Container's getter for ProfileNameCategoryVO
   */
  public ProfileNameVOImpl getProfileNameCategoryVO()
  {
    return (ProfileNameVOImpl)findViewObject("ProfileNameCategoryVO");
  }

  /**
   * Container's getter for ProfileNameProfileVO
   */
  public ProfileNameVOImpl getProfileNameProfileVO()
  {
    return (ProfileNameVOImpl)findViewObject("ProfileNameProfileVO");
  }

  /**
   * Container's getter for ProfilesByNameCategoryVO
   */
  public ProfilesByNameVOImpl getProfilesByNameCategoryVO()
  {
    return (ProfilesByNameVOImpl)findViewObject("ProfilesByNameCategoryVO");
  }

  /**
   * Container's getter for ProfilesByNameProfileVO
   */
  public ProfilesByNameVOImpl getProfilesByNameProfileVO()
  {
    return (ProfilesByNameVOImpl)findViewObject("ProfilesByNameProfileVO");
  }

  /**
   * Container's getter for ProfilesByNameVO
   */
  public ProfilesByNameVOImpl getProfilesByNameVO()
  {
    return (ProfilesByNameVOImpl)findViewObject("ProfilesByNameVO");
  }

  /**
   * Container's getter for SiteValueVO
   */
  public OAViewObjectImpl getSiteValueVO()
  {
    return (OAViewObjectImpl)findViewObject("SiteValueVO");
  }

  /**
   * Container's getter for ApplValueVO
   */
  public OAViewObjectImpl getApplValueVO()
  {
    return (OAViewObjectImpl)findViewObject("ApplValueVO");
  }

  /**
   * Container's getter for RespValueVO
   */
  public OAViewObjectImpl getRespValueVO()
  {
    return (OAViewObjectImpl)findViewObject("RespValueVO");
  }

  /**
   * Container's getter for UserValueVO
   */
  public OAViewObjectImpl getUserValueVO()
  {
    return (OAViewObjectImpl)findViewObject("UserValueVO");
  }
}
