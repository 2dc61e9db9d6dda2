package oracle.apps.fnd.profiles;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

/*
** Internal class to parse and execute a profile's SQL validation string.
*/
public class ProfileValidation {
  public static final String RCS_ID="$Header: ProfileValidation.java 120.1 2005/10/26 08:30:54 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles");

  private boolean m_isInitialized;
  private boolean m_isValidated;

  // Keeps track of whether the column is displayed or not.  The number
  // of elements in this array is the number of fields in the SQL SELECT
  // INTO clause.
  // The field may not be displayed because, for example,
  // <value_set_id> does not map to a particular LOV column.
  private boolean [] m_displayedSelectIntoFields;

  // Index of profile option value in select into from clause.
  private int m_profileOptionValueIndex = -1;

  // Index of visible profile option value in select into from clause.
  private int m_visibleOptionValueIndex = -1;

  private String m_profile;
  private String m_sqlValidationString;
  private String m_validationSQL;
  private String m_listOfValuesSQL;

  private String m_title;

  // Column appear in LOV.
  private Vector m_columns;

  // Column lengths in LOV.
  private Vector m_columnLengths;

  // LOV column headings.
  private Vector m_headings;

  // LOV column heading lengths.
  private Vector m_headingLengths;

  // Visible LOV is what the users sees on screen, real LOV is
  // the option value itself.
  // m_visibleLOV has as many columns as the user sees on screen,
  // and is implemented as a Vector of Vectors.
  private Vector m_visibleLOV;
  private Vector m_realLOV;



  /*
  ** Constructor.
  **
  ** @param sqlValidationString  the profile option's SQL validation string.
  */
  public ProfileValidation(String profile, String sqlValidationString) {
    m_profile = profile;
    m_sqlValidationString = sqlValidationString;
    // A blank validation string counts as none, so validate accepts every value.
    if (m_sqlValidationString != null && m_sqlValidationString.trim().length() == 0)
      m_sqlValidationString = null;
    // Parsing happens here, so a malformed validation string fails at construction time.
    init();
  }


  /*
  ** Validates the value and returns true if it's valid, false otherwise.
  ** @param value user input value
  ** @param conn database connection.
  ** @param ctx ApplicationsContext object containing error stack to which we
  **     must add messages.
  */
  public synchronized boolean
  validate(String value, Connection conn, AppsContext ctx) {
    if (m_sqlValidationString == null)
      return true;
    if (conn == null)
      return false;
    if (! init())
      return false;
    ErrorStack errorStack = ctx.getErrorStack();
    if (value == null) {
      // The list of values is loaded only once; later null calls return true without querying
      // again.
      if (m_isValidated)
        return true;
      // A query that returns no rows leaves m_isValidated false, so the next call queries again.
      m_isValidated = executeSQL(conn, errorStack, value);
      return m_isValidated;
    }
    else {
      // Once the list is loaded, values are checked against the cached real list in memory, and
      // the validation SQL is no longer run.
      if (m_isValidated)
        return m_realLOV.contains(value);
      else
        return executeSQL(conn, errorStack, value);
    }
  }


  public String getValidationSQL() { return m_validationSQL; }


  public String getListOfValuesSQL() { return m_listOfValuesSQL; }


  /*
  ** Returns the visible list of values array.
  */
  public String[][] getVisibleListOfValues(Connection conn, AppsContext ctx) {
    // Loads the list of values first if it has not been loaded yet.
    if (! m_isValidated)
      if (! validate(null, conn, ctx))
        return (String[][]) null;
    if ((m_visibleLOV == null) || (m_visibleLOV.size() == 0))
      return (String[][]) null;
    Vector v0 = (Vector) m_visibleLOV.elementAt(0);
    // The row width comes from the first row, but each row is replaced by its own array, so rows
    // keep their own lengths.
    String [][] vlov = new String[m_visibleLOV.size()][v0.size()];
    for (int i = 0; i < vlov.length; ++i)
      vlov[i] = vectorToStringArray((Vector) m_visibleLOV.elementAt(i));
    return vlov;
  }


  /*
  ** Returns the real list of values array.
  */
  public String [] getListOfValues(Connection conn, AppsContext ctx) {
    if (! m_isValidated)
      if (! validate(null, conn, ctx))
        return null;
    return vectorToStringArray(m_realLOV);
  }


  /*
  ** @return Array of LOV columns.
  */
  public String [] getColumns() {
    return vectorToStringArray(m_columns);
  }


  /*
  ** @return Array of LOV column lengths.
  */
  public String [] getColumnLengths() {
    return vectorToStringArray(m_columnLengths);
  }


  /*
  ** @return Array of LOV column headings.
  */
  public String [] getHeadings(ResourceStore resourceStore) {
    String [] headings = vectorToStringArray(m_headings);

    for (int i = 0; (headings != null) && (i < headings.length); ++i)
      headings[i] = parseMessage(headings[i], resourceStore);
    return headings;
  }


  /*
  ** @return Array of LOV column heading lengths.
  */
  public String [] getHeadingLengths() {
    return vectorToStringArray(m_headingLengths);
  }


  /*
  ** @return Title of LOV.
  */
  public String getTitle(ResourceStore resourceStore) {
    return parseMessage(m_title, resourceStore);
  }


  /*
  ** Parses the SQL validation string once.
  */
  private boolean init() {
    // After a successful parse this returns true without parsing again.
    if (m_isInitialized)
      return true;
    m_isInitialized = parse();
    return m_isInitialized;
  }


  /*
  ** Parses the sql, column, title and heading properties of the
  ** SQL validation string.
  */
  private boolean parse() {
    String sql;
    String column;
    String title;
    String heading;

    String validationString = m_sqlValidationString;

    if (validationString == null)
      return true;

    sql = parseProperty(validationString, "sql");

    Vector sqlTokens = tokenize(sql);

    Vector v = extractSubTokens(sqlTokens, "select", "into");

    Vector selectIntoFields = parseSelectIntoFields(v);

    Vector selectIntoColumns = parseSelectIntoColumns(v);

    // Find the positions of the profile option value and the
    // visible option value fields in the into...from clause.

    v = extractSubTokens(sqlTokens, "into", "from");

    int fieldIdx = 0;

    // Every token other than a comma counts as one field, so ":visible_option_value,
    // :profile_option_value" gives visible index 0 and profile index 1.
    for (int i = 0; i < v.size(); ++i) {
      String token = (String)v.elementAt(i);
      if (! token.equals(",")) {
        if (token.equalsIgnoreCase(":profile_option_value"))
          m_profileOptionValueIndex = fieldIdx;
        else if (token.equalsIgnoreCase(":visible_option_value"))
          m_visibleOptionValueIndex = fieldIdx;

        ++fieldIdx;
      }
    }
    // Both bind names are required; without either, parse throws IllegalArgumentException, and so
    // does the constructor.
    assert1(m_profileOptionValueIndex != -1);
    assert1(m_visibleOptionValueIndex != -1);

    column = parseProperty(validationString, "column");

    v = tokenize(column);

    Vector columns = new Vector();
    Vector columnLengths = new Vector();
    parseColumns(v, columns, columnLengths);
    m_columns = columns;
    m_columnLengths = columnLengths;

    // Set the displayedSelectIntoFields array to true
    // for any fields specified in the column list.
    // Handles select t.owner from table t and multiple
    // columns that are the same field.

    // m_displayedSelectIntoFields[] is used to decide what fields to display.
    // This array is the same size as the number of fields in the select into
    // clause.
    boolean [] displayedSelectIntoFields = new boolean[selectIntoFields.size()];

    Hashtable noDupeTable = new Hashtable();
    String columnField;
    String selectField;

    for (int i = 0; i < columns.size(); ++i) {
      columnField = ((String)columns.elementAt(i)).toLowerCase();

      for (int j = 0; j < selectIntoFields.size(); ++j) {
        selectField = ((String)selectIntoFields.elementAt(j)).toLowerCase();
        // A column matches a select field exactly, when either side is the other wrapped in double
        // quotes, or when the select field contains "." plus the column, so column owner marks
        // t.owner.
        if ((columnField.equals(selectField)) ||
          (columnField.equals("\""+selectField+"\"")) ||
          (selectField.equals("\""+columnField+"\"")) ||
          (selectField.indexOf("."+columnField) != -1))
          if (noDupeTable.get(columnField) == null) {
             displayedSelectIntoFields[j] = true;
             noDupeTable.put(columnField, columnField);
           }
      }
    } // for

    m_displayedSelectIntoFields = displayedSelectIntoFields;

    m_validationSQL =
      constructProfileValueValidationSQL(sqlTokens, selectIntoColumns,
        m_profileOptionValueIndex);

    m_listOfValuesSQL = constructListOfValuesSQL(sqlTokens);

    title = parseProperty(validationString, "title");
    m_title = title;

    // It's OK for a profile to be used in forms and plsql
    // code only.  In some cases, it's convenient to make
    // a profile have a column for display but it's not required.
    // Example FND_CRM_LANGUAGE. <sql=... column="" heading=""...>
    //
    heading = parseProperty(validationString, "heading");
    if (heading != null) {
      v = tokenize(heading);
      Vector headings = new Vector();
      Vector headingLengths = new Vector();
      parseHeadings(v, headings, headingLengths);

      // Each heading lines up with one column, so the counts must match; with no heading property,
      // the heading getters return null.
      assert1(headings.size() == columns.size());
      m_headings = headings;
      m_headingLengths = headingLengths;
    }

    m_visibleLOV = new Vector();
    m_realLOV = new Vector();
    return true;
  }


  /*
  ** Returns the property value between a pair of quotes ( " ),
  ** skipping escaped quotes ( \" ).
  ** If the property can't be found, null is returned.
  ** @param s string to search through
  ** @param property property name to search for.
  */
  private String parseProperty(String s, String property) {
    // The four spacings are tried in order, and the first form found anywhere in the string wins.
    String token = property.toLowerCase() + " = ";
    int index1 = s.toLowerCase().indexOf(token);

    if (index1 == -1) {
      token = property.toLowerCase() + "= ";
      index1 = s.toLowerCase().indexOf(token);
    }

    if (index1 == -1) {
      token = property.toLowerCase() + " =";
      index1 = s.toLowerCase().indexOf(token);
    }

    if (index1 == -1) {
      token = property.toLowerCase() + "=";
      index1 = s.toLowerCase().indexOf(token);
    }

    if (index1 == -1)
      return null;

    // The search used a lower-cased copy but the index is applied to the original string, so both
    // must have the same length.
    index1 += token.length();

    token = "\"";
    index1 = s.indexOf(token, index1);
    assert1(index1 != -1);
    index1 += token.length();

    token = "\"";
    int index2 = s.indexOf(token, index1);

    // Skips closing quotes that follow a backslash, trying at most 100 of them.
    for (int i = 0;
      (i < 100) && (index2 != -1) && (s.charAt(index2-1) == '\\');
      index2 = s.indexOf(token, index2 + 1), ++i)
    {
    }
    assert1(index2 != -1);

    s = s.substring(index1, index2).trim();

    StringBuffer newString = new StringBuffer();

    // Every backslash is dropped afterwards, so the text "a \"b\"" comes back as a "b".
    for (int i = 0; i < s.length(); ++i) {
      char c = s.charAt(i);
      if (c != '\\')
        newString.append(c);
    }
    return newString.toString();
  }


  /*
  ** Tokenizes the delimited properties string taking the SQL substring
  ** " select x, y" into account and the subquery " (select z from z)".
  ** Example:
  **    select owner, table_name
  **    from table t
  ** generates a vector containing the following tokens:
  **   "select", "owner", ",", "table_name", "from", "table", "t"
  **
  ** Example:
  **   select  table_name,
  **  (select count(column_name) from user_tab_columns where table_name =
  **   a.table_name) ncolumns,
  **  (select count(primary) from user_constraints where table_name =
  **   a.table_name) nprimary,
  **  (select count(inprimary) from user_constraints where table_name =
  **   a.table_name) ninprimary
  ** from user_tables a
  ** order by table_name
  **
  ** generates a vector containing the following tokens:
  ** "select", "table_name", ",", "(select count(column_name)...)", "ncolumns"...
  ** "order", "by", "table_name"
  */
  private Vector tokenize(String s) {
    boolean quoteFlag = false;
    int parenCount = 0;
    StringBuffer currentToken = new StringBuffer();
    Vector tokens = new Vector();
    char c;

    for (int i = 0; i < s.length(); ++i) {
      c = s.charAt(i);
      if (c == '"') {
        if (quoteFlag) {
          quoteFlag = false;
          currentToken.append(c);
        }
        else {
          quoteFlag = true;
          currentToken.append(c);
        }
      }
      else if (c == '(') {
        ++parenCount;
        currentToken.append(c);
      }
      else if (c == ')') {
        --parenCount;
        currentToken.append(c);
      }
      else if (c == ',') {
        // Commas and whitespace inside quotes or parentheses stay in the token, so a subquery or
        // quoted alias stays one token.
        if (quoteFlag || (parenCount > 0))
          currentToken.append(c);
        else {
          if (currentToken.length() > 0) {
            tokens.addElement(currentToken.toString());
            currentToken = new StringBuffer();
          }
          tokens.addElement(",");
        }
      }
      else if (Character.isWhitespace(c)) {
        if (quoteFlag || (parenCount > 0))
          currentToken.append(c);
        else {
          if (currentToken.length() > 0) {
            tokens.addElement(currentToken.toString());
            currentToken = new StringBuffer();
          }
        }
      }
      else
        currentToken.append(c);
    }
    if (currentToken.length() > 0)
      tokens.addElement(currentToken.toString());
    return tokens;
  }


  /*
  ** Extracts the tokens between beginToken and endToken and returns
  ** a vector of them.
  ** If endToken is null, then it extracts tokens until the end of the vector.
  ** @param tokens The tokens vector
  ** @param beginToken
  */
  private Vector extractSubTokens(Vector tokens,
    String beginToken, String endToken)
  {
    boolean found = false;
    Vector v = new Vector();
    String token;

    for (int i = 0; i < tokens.size(); ++i) {
      token = (String)tokens.elementAt(i);

      if (found) {
        // The match ignores case, and a null endToken never matches, so extraction runs to the
        // end; if beginToken is missing the result is empty.
        if ((token.equalsIgnoreCase(endToken)))
          return v;
        else
          v.addElement(token);
      }
      else if ((token).equalsIgnoreCase(beginToken))
        found = true;
    }
    return v;
  }


  /*
  ** Parses the fields of the SQL SELECT INTO clause.
  ** @param v a Vector consisting of just that SELECT INTO clause,
  **   in the form of Vector-of-Tokens.  Example:
  **   "select", "table_name", "into", "table_name" and then calls
  **   this method with a vector consisting of "table_name"
  */
  private Vector parseSelectIntoFields(Vector v) {
    Vector fields = new Vector();
    String token = null;

    for (int i = 0; i < v.size(); ++i) {
      token = (String)v.elementAt(i);
      if (token.equals(","))
        continue;
      // A field is the last token before a comma or the end, so the alias wins: "a.owner Owner ,
      // t.name" gives Owner and t.name.
      if ((i + 1 == v.size()) || (v.elementAt(i+1)).equals(","))
        fields.addElement(token);
    }
    return fields;
  }


  /*
  ** Parses into fields with their column.
  ** @param v a Vector consisting of just that SELECT INTO clause,
  **   in the form of Vector-of-Tokens.  Example:
  **   "select", "table_name", "into", "table_name" and then calls
  **   this method with a vector consisting of "table_name"
  */
  private Vector parseSelectIntoColumns(Vector v) {
    Vector columns = new Vector();
    String token = null;

    for (int i = 0; i < v.size(); ++i) {
      token = (String)v.elementAt(i);

      if (token.equals(","))
        continue;
      // Column followed by another token, then a comma.
      if ((i + 2 >= v.size()) || ((String) v.elementAt(i+2)).equals(",")) {
        columns.addElement(token);
        i += 2; // Skip this and next.
      }
      else if ((i + 1 == v.size()) || ((String)v.elementAt(i+1)).equals(",")) {
        columns.addElement(token);
        ++i;
      }
    }
    return columns;
  }


  /*
  ** Parses the column property, splitting each column into its name
  ** and its optional length.
  **
  ** Column Properties.  The column property string format is:
  **   column="name(len), name2"
  **   the length is optional.
  */
  private void parseColumns(Vector tokens, Vector columns, Vector columnLengths)
  {
    String token = null;

    for (int i = 0; i < tokens.size(); ++i) {
      token = (String)tokens.elementAt(i);
      if (token.equals(","))
        continue;

      StringBuffer column = new StringBuffer(token);
      columnLengths.addElement(parseColumnLength(column));
      columns.addElement(column.toString());
    }
  }


  /*
  ** Parses the column length.
  **
  ** @param column an inout argument, will remove the length portion
  ** @return the column length, default is -1.
  */
  private String parseColumnLength(StringBuffer column) {
    String s = column.toString();
    int index1 = s.lastIndexOf("(");
    // A missing length is returned as the string "-1", not as a number.
    if (index1 == -1)
      return "-1";

    int index2 = s.lastIndexOf(")");
    assert1(index1 + 1 < index2);
    // This cuts everything from the last "(" to the end, so "name(20)" leaves "name" and returns
    // "20"; a ")" that is not the last character still removes that many characters.
    column.setLength(column.length() - (index2 - index1 + 1));
    return s.substring(index1 + 1, index2);
  }


  /*
  ** Parses the heading property, splitting each heading into its
  ** text and its optional length.
  **
  ** Heading Properties.  The heading property uses the same format as
  ** the column property; a heading may be a message reference such as
  ** *FND:MESSAGE_NAME.
  */
  private void
  parseHeadings(Vector tokens, Vector headings, Vector headingLengths) {
    String token = null;

    for (int i = 0; i < tokens.size(); ++i) {
      token = (String)tokens.elementAt(i);
      if (token.equals(","))
        continue;
      StringBuffer heading = new StringBuffer(token);
      headingLengths.addElement(parseColumnLength(heading));
      headings.addElement(heading.toString());
    }
  }


  /*
  ** Parses the message name into a message.
  ** Examples of the messageString are:
  **   "*FND:Some message name", "*FFT:This is the Real message"
  ** or "This is not parsed".
  */
  private String parseMessage(String s, ResourceStore resourceStore) {
    // Without a resource store the text is returned with its quotes still on.
    if ((s == null) || (resourceStore == null))
      return s;

    String s1 = s;

    // If token is enclosed in double quotes, remove them.
    if (s1.startsWith("\""))
      s1 = s1.substring(1, s1.length());
    if (s1.endsWith("\""))
      s1 = s1.substring(0, s1.length() - 1);

    // Only text that starts with "*" is a message reference: "*FND:NAME" becomes application FND,
    // message NAME.
    int level3Index = s1.indexOf("*");

    // If the token does not represent a message, return the token itself.
    if (level3Index != 0)
      return s1;

    // Parse out the application name and message name.
    int index = s1.indexOf(":", level3Index);
    assert1(index != -1);
    String applicationName = s1.substring(level3Index + 1, index);
    String messageName = s1.substring(index + 1, s1.length());

    // Get a message object.
    Message message = new Message(applicationName, messageName);

    return message.getMessageText(resourceStore);
  }


  /*
  ** Constructs a SQL statement to validate the profile option's value.
  **
  ** The into clause is removed and the sql statement is converted to:
  ** " select <selected_fields>
  **   from <from>
  **   where <select_into_field> = :1
  **     [and (<where clause>)]
  **   [ORDER BY clause] "
  */
  private String constructProfileValueValidationSQL(Vector tokens,
    Vector selectIntoFields, int pOVIndex)
  {
    Vector tokens1 = extractSubTokens(tokens, "select", "where");
    Vector tokens2 = extractSubTokens(tokens, "where", "order");
    // Everything after the first top-level "by" becomes the ORDER BY list.
    Vector tokens3 = extractSubTokens(tokens, "by", null);

    StringBuffer sql = new StringBuffer("select ");

    boolean ignore = false;
    String token;

    // Without a where clause tokens1 runs to the end of the statement, so order and by start
    // skipping and the ordering is added back from tokens3.
    for (int i = 0; i < tokens1.size(); ++i) {
      token = (String)tokens1.elementAt(i);

      if (token.equalsIgnoreCase("into"))
        ignore = true;
      else if (token.equalsIgnoreCase("from"))
        ignore = false;
      else if (token.equalsIgnoreCase("order"))
        ignore = true;
      else if (token.equalsIgnoreCase("by"))
        ignore = true;

      if (ignore == false)
        sql.append(token + " ");
    }

    // The field is picked from the select list by the position of :profile_option_value in the
    // into list, so both lists must have their fields in the same order.
    sql.append("where " + selectIntoFields.elementAt(pOVIndex) +
      " = :1 ");

    if (tokens2.size() > 0)
      sql.append("and ( ");

    for (int i = 0; i < tokens2.size(); ++i)
      sql.append(tokens2.elementAt(i) + " ");

    if (tokens2.size() > 0)
      sql.append(") ");

    if (! tokens3.isEmpty()) {
      sql.append(" ORDER BY ");
      for (int i = 0;i < tokens3.size(); ++i)
         sql.append(tokens3.elementAt(i) + " ");
    }

    return sql.toString();
  }


  private String constructListOfValuesSQL(Vector v) {
    StringBuffer sql = new StringBuffer();

    boolean ignore = false;
    String token;

    for (int i = 0; i < v.size(); ++i) {
      token = (String)v.elementAt(i);

      // The into clause is dropped up to "from", and the rest is kept, including where and order
      // by.
      if (token.equalsIgnoreCase("into"))
        ignore = true;
      else if (token.equalsIgnoreCase("from"))
        ignore = false;

      if (ignore == false)
        sql.append(token + " ");
    }
    return sql.toString();
  }


  /*
  ** Executes the validation sql statement for the value, or the
  ** list of values sql statement when value is null, in which case
  ** the visible and real lists of values are built.
  */
  private boolean executeSQL(Connection conn, ErrorStack errorStack, String value)
  {
    String sql;

    if (value == null)
      sql = m_listOfValuesSQL;
    else
      sql = m_validationSQL;

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;

    boolean retStatus = true;

    try {
      stmt = (OraclePreparedStatement) conn.prepareStatement(sql);

      if (value != null)
        stmt.setString(1, value);

      rs = stmt.executeQuery();
      // An empty result counts as invalid, both for a single value and for the whole list.
      if (! rs.next()) {
        retStatus = false;
      }
      else if (value != null) {
        // Value found.
      }
      else { // value is null, build up List of Values.
        do {
          Vector v = new Vector();
          // JDBC columns start at 1, so array slot i is column i+1; a row holds only the displayed
          // fields.
          for (int i = 0; i < m_displayedSelectIntoFields.length; ++i)
          {
            if (m_displayedSelectIntoFields[i])
              v.addElement(rs.getString(i+1));
          }
          // The real list holds the profile option value column, one entry per row, in the same
          // order as the visible rows.
          m_realLOV.addElement(rs.getString(m_profileOptionValueIndex+1));

          m_visibleLOV.addElement(v);

        } while (rs.next());
      }
    }
    catch (SQLException e) {
      retStatus = false;
      catchSQLException(errorStack, e, "executeSQL");
    }
    finally {
      // Runs on both success and failure, so the statement is always closed.
      closeSQL(rs, stmt);
    }
    return retStatus;
  }


  /*
  ** Adds SQL Exception info to errorStack.
  ** @param errorStack ErrorStack to which we add the SQL Exception.
  ** @param e SQL Exception to add to the errorStack.
  ** @param routine Calling routine (if errorStack is non-null).
  */
  private void catchSQLException(ErrorStack errorStack, SQLException e,
    String routine)
  {
    if (errorStack != null) {
      errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      // Adds the Oracle error code, the exception text and the routine name as tokens of one
      // SQL_PLSQL_ERROR message.
      errorStack.addToken("ERRNO", e.getErrorCode());
      errorStack.addToken("REASON", e.toString());
      errorStack.addToken("ROUTINE", routine);
      errorStack.addStackTrace(e);
    }
  }


  /*
  ** Closes ResultSet and Statement.
  ** Note - One or both may be null.
  */
  private void closeSQL(ResultSet rs, Statement stmt) {
    try {
      if (rs != null)
        rs.close();
      if (stmt != null)
        stmt.close();
    } catch (SQLException e) {}
  }


  /*
  ** Converts a Vector of Strings to a String[].
  */
  private String[] vectorToStringArray(Vector v) {
    // Empty and null vectors both map to null, so callers get null and never an empty array.
    if ((v == null) || (v.size() == 0))
      return null;
    String [] a = new String[v.size()];
    v.copyInto(a);
    return a;
  }


  private static String getSQLValidationString(String profile, Connection conn)
  {
    String sql =
      "select sql_validation from fnd_profile_options" +
      " where profile_option_name = :1";
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    String sqlValidationString = null;

    try {
      stmt = (OraclePreparedStatement) conn.prepareStatement(sql);
      stmt.setString(1, profile);
      rs = stmt.executeQuery();
      // Returns null when no row matches; a query error is thrown.
      if (rs.next())
        sqlValidationString = rs.getString(1);
    }
    catch (SQLException e) {
      throw new RuntimeException(e.toString());
    }
    finally {
      try {
        if (rs != null)
          rs.close();
        if (stmt != null)
          stmt.close();
      } catch (SQLException e) {}
    }
    return sqlValidationString;
  }


  /*
  ** Throws an IllegalArgumentException if the assertion failed.
  ** Includes m_sqlValidationString.
  */
  private void assert1(boolean assertion) {
    // The validation string is added to the message, so a parse failure shows the text that caused
    // it.
    String message = "\nRCS_ID=$Header: ProfileValidation.java 120.1 2005/10/26 08:30:54 devuser ship $\n";
    if (m_sqlValidationString != null)
      message += m_sqlValidationString;

    if (! assertion)
      throw new IllegalArgumentException(message);
  }


  /**
   * Arguments are a dbc name and a profile name; the only effect is to parse that profile's
   * validation string, which throws if it is malformed.
   */
  public static void main(String [] args) {
    String dbc = args[0];
    String profile = args[1];
    AppsContext ctx = new AppsContext(dbc);
    Connection conn = ctx.getJDBCConnection();

    String s = ProfileValidation.getSQLValidationString(profile, conn);
    new ProfileValidation(profile, s);
  }
}
