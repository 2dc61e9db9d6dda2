/*
 * Backs lists of values for profile options. ParseSQL reads a profile's SQL validation string: it
 * pulls out the quoted sql and column properties, tokenizes them, splits the select list into
 * field and column vectors, finds where the :profile_option_value and :visible_option_value binds
 * sit in the INTO list, and flags which select fields are display columns. Its results live in the
 * m_ fields and every parse replaces them, so createLovVO and getDisplayed parse first and then
 * read them, while getDisplayedSelectIntoField reads whatever the last parse left. getLovSql,
 * getColumns and getHeadings build a fresh ProfileValidationObject instead, and the other getters
 * return view object instances by name.
 */
package oracle.apps.fnd.profiles.server;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.ProfileValidationObject;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.profiles.server.common.ProfilesLovAM;

public class ProfilesLovAMImpl extends OAApplicationModuleImpl implements ProfilesLovAM {
    public static final String RCS_ID =
        "$Header: ProfilesLovAMImpl.java 120.2 2005/10/26 03:40:40 stadepal noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

    // For ParseSQL
    private Vector m_sqlTokens;
    private Vector m_selectIntoTokens;
    /**
     * Last token of each select item, the alias when one is given, paired by position with
     * m_selectIntoColumns.
     */
    private Vector m_selectIntoFields;
    /**
     * Expression part of each select item: for a.x Name this holds a.x while m_selectIntoFields
     * holds Name.
     */
    private Vector m_selectIntoColumns;
    private Vector m_intoFromFields;

    /**
     * Last string passed to ParseSQL; it is read only by myAssert, for its exception message.
     */
    private String m_sqlValidationString;
    // the following are 0-based indices into the INTO list : "into :a, :b, :c" etc.
    public int m_profileOptionValueIndex;
    /**
     * Positions skip comma tokens, so into :visible_option_value, :profile_option_value gives 0
     * here and 1 for m_profileOptionValueIndex.
     */
    public int m_visibleOptionValueIndex;
    public int m_derivedNameIndex;
    public int m_derivedValueIndex;

    /**
     * One flag per entry of m_selectIntoFields, true where that field is shown as a display
     * column.
     */
    private boolean[] m_displayedSelectIntoFields;
    private Vector m_columns;

    private Vector m_columnLengths;

    /**
     * Reads the flags left by the last ParseSQL call, so a parse must come first. A non-numeric
     * argument throws NumberFormatException, and an index past the field count throws
     * ArrayIndexOutOfBoundsException. The answer is the string TRUE or FALSE.
     */
    public String getDisplayedSelectIntoField(String intString) {
        Integer i = new Integer(intString);
        if (m_displayedSelectIntoFields[i.intValue()])
            return "TRUE";
        else
            return "FALSE";
    }

    public OAViewObjectImpl getprofileOptionsLOV() {
        return (OAViewObjectImpl)findViewObject("profileOptionsLOV");
    }

    public void sampleProfilesLOVImplExportable() {
    }

    public void sampleProfilesLOVImplExportable2(String testParam1) {
    }

  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.profiles.server", "ProfilesLOVLocal");
  }


    public OAViewObjectImpl getUserLOV() {
        return (OAViewObjectImpl)findViewObject("UserLOV");
    }

    public OAViewObjectImpl getAppLOV() {
        return (OAViewObjectImpl)findViewObject("AppLOV");
    }

    public void validateUser(String userName) {

    }

    public Vector createLovVO(String lovSql, String lovVOName, String SqlValidation) {
        OADBTransaction lovTrans = null;
        OAViewDef lovViewDef = null;
        lovTrans = (OADBTransaction)getOADBTransaction();
        lovViewDef = (OAViewDef)lovTrans.createViewDef();
        lovViewDef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");

        lovViewDef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
        ((OAViewDefImpl)lovViewDef).setExpertMode(true);
        // Parsing first fills m_selectIntoFields and m_selectIntoColumns, which the attribute loop
        // below reads; without it the loop would use the previous parse.
        ParseSQL(SqlValidation);

        Vector SqlToRun = this.tokenize(lovSql);
        String newLovSql = null;
        String token = null;

        for (int i = 0; i < SqlToRun.size(); i++) {
            token = (String)SqlToRun.elementAt(i);

            // Tokens that both start and end with a double quote are dropped and the rest are
            // joined with single spaces, so select a "Name" from t becomes select a from t.
            // Newlines and repeated spaces collapse as well.
            if ((token.startsWith("\"")) && (token.endsWith("\"")))
                continue;
            if (newLovSql == null)
                newLovSql = token;
            else
                newLovSql = newLovSql + " " + token;
        }

        lovViewDef.setSql(newLovSql);

        String attribute = null;
        String column = null;
        // Adds one String VARCHAR attribute per select item from the column and field at the same
        // position, so the columns vector must be at least as long as the fields vector.
        for (int i =0; i < m_selectIntoFields.size(); i++ ) {
            attribute = (String)m_selectIntoFields.elementAt(i);
            column = (String)m_selectIntoColumns.elementAt(i);
            lovViewDef.addSqlDerivedAttrDef(column, attribute,
                                            "java.lang.String", java.sql.Types.VARCHAR ,
                                            false, false, (byte)0);
        }

        // Remove the VO if it already exists
        OAViewObject vo = (OAViewObject)findViewObject(lovVOName);
        // Removing an existing instance of the same name lets this method be called again for the
        // same LOV name.
        if (vo != null) vo.remove();

        // Create the VO of the constructed definition.
        createViewObject(lovVOName, lovViewDef);

        // Returns the field itself, not a copy; the next ParseSQL points the field at a new
        // vector.
        return m_selectIntoColumns;
    }
  /** Populates m_sqlTokens, m_selectIntoTokens, m_selectIntoFields fields from SqlValidation
  */
  public void ParseSQL(String sqlValidationString)
  {

    Vector columns;
    Vector columnLengths;

    m_sqlValidationString = sqlValidationString;

    // For SQL="select a.x, b.y into :visible_option_value, :profile_option_value from t" this
    // gives the text between the quotes, with backslashes removed.
    String sqlString = parseProperty(sqlValidationString, "sql");

    // tokenize sqlString
    Vector sqlTokens = tokenize(sqlString);

    // extract select-into tokens
    Vector selectIntoTokens = extractSubTokens(sqlTokens, "select", "into");

    // extract select-into field names
    Vector selectIntoFields = parseSelectIntoFields(selectIntoTokens);

    // The select tokens a.x , b.y give fields a.x and b.y and the same columns; with an alias, as
    // in a.x Name , b.y, the fields become Name and b.y while the columns stay a.x and b.y.
    Vector selectIntoColumns = parseSelectIntoColumns(selectIntoTokens);

    Vector intoFromFields = extractSubTokens(sqlTokens, "into", "from");

    // Walk through the into list and update m_<field>Index variables
    int intoFromFieldCount = 0;
    // Both required binds are reset to -1 before the walk, so the two asserts after it throw
    // IllegalArgumentException when either bind is missing from the INTO list.
    m_profileOptionValueIndex = -1;
    m_visibleOptionValueIndex = -1;

    for (int i=0; i<intoFromFields.size(); i++) 
      {
        String field = (String)intoFromFields.elementAt(i);     
        if (field.equals(","))
          {
            continue;
          }

        if (field.equalsIgnoreCase(":profile_option_value"))
          {
            m_profileOptionValueIndex = intoFromFieldCount;
          }
        else if (field.equalsIgnoreCase(":visible_option_value"))
          {
            m_visibleOptionValueIndex = intoFromFieldCount;
          }
        else if (field.equalsIgnoreCase(":derived_value"))
          {
            m_derivedValueIndex = intoFromFieldCount;
          }
        else if (field.equalsIgnoreCase(":derived_name"))
          {
            m_derivedNameIndex = intoFromFieldCount;
          }
        intoFromFieldCount++;
      }
    myAssert(m_profileOptionValueIndex != -1);
    myAssert(m_visibleOptionValueIndex != -1);

    // The column property lists names, each with a length in parentheses: name(20), descr(40)
    // gives columns name and descr and lengths 20 and 40.
    String columnString = parseProperty(sqlValidationString, "column");
    Vector columnTokens = tokenize(columnString);
    columns = new Vector();
    columnLengths = new Vector();
    parseColumns(columnTokens, columns, columnLengths);
    m_columns = columns;
    m_columnLengths = columnLengths;
    // now figure out which fields are diplayed in the table

    boolean[] displayedSelectIntoFields = new boolean[selectIntoFields.size()];
    // A column matches a select field when their lower-cased names are equal or the field contains
    // a dot followed by the column, as column x does with field a.x. The table lets each column
    // mark only its first matching field, so with fields a.x and b.x only index 0 is flagged.
    Hashtable noDupeTable = new Hashtable();
    for (int i=0; i<columns.size(); i++)
    {
      String field1 = ((String )columns.elementAt(i)).toLowerCase();
      for (int j=0; j<selectIntoFields.size(); j++)
      {
        String field2 = ((String)selectIntoFields.elementAt(j)).toLowerCase();
        if (field1.equals(field2) || field2.indexOf("." + field1) != -1)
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
  }

    /**
     * Splits on whitespace, and on commas, which each become a token of their own, except inside
     * double quotes or parentheses, where both are kept. For example nvl(a, b) "My Name", c gives
     * nvl(a, b), "My Name", a comma token and c. Quote characters stay in their token.
     */
    private Vector tokenize(String s) {
        boolean quoteFlag = false;
        int parenCount = 0;

        StringBuffer current = new StringBuffer();
        Vector tokens = new Vector();

        for (int i=0; i<s.length(); i++) {
            char c = s.charAt(i);

            if (c=='"') {
                if (quoteFlag) {
                    quoteFlag = false;
                    current.append(c);
                }
                else {
                    quoteFlag = true;
                    current.append(c);
                }
            }
            else
                if (c=='(') {
                    parenCount++;
                    current.append(c);
                }
                else
                    if (c==')') {
                        parenCount--;
                        current.append(c);
                    }
                    else
                        if (c==',') {
                            if (!quoteFlag && parenCount<=0) {
                                if (current.length()>0) {
                                    tokens.addElement(current.toString());
                                    current = new StringBuffer();
                                }

                                tokens.addElement(",");
                            }
                            else {
                                current.append(c);
                            }
                        }
                        else
                            if (Character.isWhitespace(c)) {
                                if (!quoteFlag && parenCount<=0) {
                                    if (current.length()>0) {
                                        tokens.addElement(current.toString());
                                        current = new StringBuffer();
                                    }
                                    else {
                                        // just chew it up
                                    }

                                }
                                else {
                                    current.append(c);
                                }
                            }
                            else {
                                current.append(c);
                            }
        }

        if (current.length()>0) {
            tokens.addElement(current.toString());
        }

        return tokens;
    }

    /**
     * Comma tokens are skipped; every other token is split by parseColumnLength into a name and a
     * length, which are appended in the same order to the two vectors.
     */
    private void parseColumns(Vector tokens, Vector columns, Vector columnLengths) {
        String token = null;
        StringBuffer column;

        for (int i=0; i<tokens.size(); i++) {
            token = (String)tokens.elementAt(i);
            if (token.equals(",")) {
            }
            else {
                column = new StringBuffer(token);
                columnLengths.addElement(parseColumnLength(column));
                columns.addElement(column.toString());
            }
        }
    }

    /**
     * Uses the last pair of parentheses and treats the closing one as the end of the string: for
     * name(20), index1 is 4 and index2 is 7, so the buffer is cut to name and 20 is returned. An
     * empty pair such as name() fails the assert.
     */
    private String parseColumnLength(StringBuffer column) {
        String s = column.toString();
        int index1 = s.lastIndexOf("(");
        int index2 = s.lastIndexOf(")");

        myAssert(index1+1 < index2);

        column.setLength(column.length() - (index2-index1+1));

        return s.substring(index1+1, index2);
    }

  /**
   * Matches the property name and equals sign without regard to case, trying the four spacings in
   * turn, and returns null when none is found. The value runs from the next double quote to the
   * next one not preceded by a backslash, for at most 100 escaped quotes; it is then trimmed and
   * every backslash is removed, so sql = "a \"b\"" returns a "b".
   */
  private String parseProperty(String s, String property)
  {
    String token = property.toLowerCase() + " = ";
    int index1 = s.toLowerCase().indexOf(token);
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
    {
        return null;
    }
    
    index1 += token.length();
        
    token = "\"";
    index1 = s.indexOf(token, index1);
    myAssert(index1 != -1);
    index1 += token.length();

    token = "\"";
    int index2 = s.indexOf(token, index1);

    // Skip escaped quotes.
    for (int i=0; i<100; i++)
    {
      if (index2 != -1 && s.charAt(index2-1) == '\\')
      {
        index2 = s.indexOf(token, index2+1);
      }
      else
      {
        break;
      }
    }

    myAssert(index2 != -1);

    s = s.substring(index1, index2);
    s = s.trim();

    StringBuffer newString = new StringBuffer();
    char c;
    for (int i=0; i<s.length(); i++)
    {
      c = s.charAt(i);
      if (c != '\\')
      {
        newString.append(c);
      }
    }

    return newString.toString();
  }

  /**
   * Builds the message from RCS_ID and the last validation string on every call, but throws
   * IllegalArgumentException only when the assertion is false.
   */
  private void myAssert(boolean assertion)
  {
    String message = "\nRCS_ID=" + RCS_ID + "\n";
    if (m_sqlValidationString != null)
    {
      message += m_sqlValidationString;
    }

    if (assertion == false)
    {
      throw new IllegalArgumentException(message);
    }
  }


  /**
   * A two-token item before a comma, such as a.x Name, adds a.x and jumps past Name and the comma.
   * A single-token item such as b.y adds b.y and steps over its comma. A comma token alone adds
   * nothing.
   */
  private Vector parseSelectIntoColumns(Vector tokens)
  {
    Vector columns = new Vector();
    String token;
    for (int i=0; i<tokens.size(); i++)
    {
      token = (String)tokens.elementAt(i);
      if (token.equals(",") || (i+2<tokens.size() && !tokens.elementAt(i+2).equals(",")))
      {
        // Otherwise take a token directly followed by a comma or ending the list.
        if (token.equals(",") || (i+1<tokens.size() && !tokens.elementAt(i+1).equals(",")))
        {
          ;
        }
        else
        {
          columns.addElement(token);
          i+=1;
        }
      }
      else
      {
        columns.addElement(token);
        i+=2;
      }

    }

    return columns;
  }

    /**
     * Keeps the last token of each select item, so a.x Name yields Name and b.y yields b.y;
     * positions line up with parseSelectIntoColumns for items of one or two tokens.
     */
    private Vector parseSelectIntoFields(Vector tokens) {
        Vector fields = new Vector();
        String token = null;
        for (int i=0; i<tokens.size(); i++) {
            token = (String)tokens.elementAt(i);
            // Collect each token that is followed by a comma or ends the list
            if (token.equals(",") || (i+1<tokens.size() && !tokens.elementAt(i+1).equals(","))) {
                ;
            }
            else {
                fields.addElement(token);
            }
        }
        return fields;
    }

    /**
     * Collects the tokens after the first beginToken up to, but not including, the next endToken,
     * both matched without regard to case. With no beginToken the result is empty; with no
     * endToken, collection runs to the end.
     */
    private Vector extractSubTokens(Vector tokens, String beginToken, String endToken) {

        boolean collectFlag = false;
        Vector subTokens = new Vector();
        for (int i=0; i<tokens.size(); i++) {
            String token = (String)tokens.elementAt(i);

            if (collectFlag) {
                if (token.equalsIgnoreCase(endToken)) {
                    break;
                }
                else {
                    subTokens.addElement(token);
                }
            }
            else {
                if (token.equalsIgnoreCase(beginToken)) {
                    collectFlag = true;
                }
            }
        }

        return subTokens;
    }

	public categoryVOImpl getcategoryVO()
	{
	    return ((categoryVOImpl)findViewObject("categoryVO"));
	}

	public ProfileSearchByVOImpl getProfileSearchByVO()
	{
	    return ((ProfileSearchByVOImpl)findViewObject("ProfileSearchByVO"));
	}

	public ProfileDetailsLovVOImpl getProfileDetailsLovVO()
	{
	    return ((ProfileDetailsLovVOImpl)findViewObject("ProfileDetailsLovVO"));
	}
	
	/**
	 * This and the next two methods build a new ProfileValidationObject from the profile name and
	 * validation string, and never touch the ParseSQL fields.
	 */
	public String getLovSql(String ProfileName, String SQLValidationString) {
        ProfileValidationObject pv = null;
        pv = new ProfileValidationObject(ProfileName, SQLValidationString);
        return pv.getListOfValuesSQL();       
    }
    
    public String[] getColumns(String ProfileName, String SQLValidationString) {
        ProfileValidationObject pv = null;
        pv = new ProfileValidationObject(ProfileName, SQLValidationString);
        String[] originalColumns = pv.getColumns();  

        // Strips at most one leading and one trailing double quote from each entry, writing back
        // into the array that getColumns returned: "Name" becomes Name.
        for(int i=0; i<originalColumns.length;i++) 
        {
            if (originalColumns[i].startsWith("\"")) 
                originalColumns[i]=originalColumns[i].substring(1,originalColumns[i].length());

            if (originalColumns[i].endsWith("\"")) 
                originalColumns[i]=originalColumns[i].substring(0,originalColumns[i].length()-1);
        }
        
        return originalColumns;
    }
    
    public String[] getHeadings(String ProfileName, String SQLValidationString) {
        ProfileValidationObject pv = null;
        pv = new ProfileValidationObject(ProfileName, SQLValidationString);
        
        return pv.getHeadings(null);
        
    }
	
    public String getDisplayed(String sqlValidation, String stringInt) {
        
        // Parsing here makes the flag read next reflect this validation string, and it also
        // replaces every m_ field that other calls read.
        ParseSQL(sqlValidation);
        return getDisplayedSelectIntoField(stringInt);
    }
 
    public OAViewObjectImpl getRespLOV() {
        return (OAViewObjectImpl)findViewObject("RespLOV");
    }

}
