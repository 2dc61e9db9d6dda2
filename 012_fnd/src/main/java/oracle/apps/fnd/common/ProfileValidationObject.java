package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OraclePreparedStatement;

/**
 * This class encapsulates the SQL validation string associated with a
 * profile. Generally, the constructor of this class should only be called
 * once per session, per profile, so that the SQL validation string will only
 * have to be parsed once and the results cached. Clients should then call the
 * public methods of this class to validate profile values, get a list of
 * values for the profile's LOV, etc.
 *
 */
public class ProfileValidationObject implements DatabaseClass
{
   public static final String RCS_ID = "$Header: ProfileValidationObject.java 120.1.12010000.5 2009/09/01 08:58:04 devuser ship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

   // Private member variables
   private boolean m_isInitialized;
   private boolean m_isValidated;
   private boolean[] m_displayedSelectIntoFields;
   /**
    * The value is -1 until parse finds the bind name in the INTO list, and parse throws if either
    * index stays -1.
    */
   private int m_profileOptionValueIndex = -1;
   private int m_visibleOptionValueIndex = -1;
   private String m_profile;
   private String m_sqlValidationString;
   private String m_validationSQL;
   private String m_listOfValuesSQL;
   private String m_title;
   private Vector m_columns;
   private Vector m_columnLengths;
   private Vector m_headings;
   private Vector m_headingLengths;
   private Vector m_visibleLOV;
   private Vector m_realLOV;

   /**
    * This is the failure value of the String validate and executeSQL. A real value equal to it
    * reads as a failure.
    */
   public static String exception_occured = "FND_INTERNAL_EXECUTE_EXCEPTION";

   /**
    * Construct a new ProfileValidationObject to handle validation of
    * a profile with the supplied sqlValidationString.
    *
    * @param  profile              the profile's name
    * @param  sqlValidationString  the profile's SQL validation string
    */
   public ProfileValidationObject(String profile, String sqlValidationString)
   {
      m_profile = profile;
      m_sqlValidationString = sqlValidationString;
      // init() parses now, so a malformed validation string throws IllegalArgumentException from
      // the constructor. Every later call reuses the parsed state.
      init();
   }


   /**
    * Validate the profileValue and visibleValue.
    *
    * <br>If there is no SQL validation string, profileValue is returned.
    * <br>If both profileValue and visibleValue are null, the list of values
    * SQL is executed (unless the cache is already built, in which case null
    * is returned) and the first column of the first row is returned.
    * <br>Otherwise, if the cache is already built, profileValue is returned
    * when it exists in the cache. If the cache is not built, the validation
    * SQL is executed with the values bound to :PROFILE_OPTION_VALUE and
    * :VISIBLE_OPTION_VALUE and the first column of the first row is returned.
    * <br>If the value is not found, or an exception occurs executing the
    * validation SQL, then the string "FND_INTERNAL_EXECUTE_EXCEPTION" will be
    * returned.
    *
    * @param  profileValue  the value stored in the database
    * @param  visibleValue  the value displayed to the user
    * @param  conn          a valid database connection
    * @param  ctx           an application context object for error stack updates
    * @return               the value found by validation, or
    *                       "FND_INTERNAL_EXECUTE_EXCEPTION" if there was an error
    */
   public synchronized String validate(String profileValue, String visibleValue,
                                       Connection conn, AppsContext ctx)
   {
      // ctx must be non-null whenever a validation string is set and conn is non-null, since its
      // error stack is fetched before any query.
      String result = null;

      // If there's no SQL validation string for this profile, then we report
      // success
      if (m_sqlValidationString == null) return profileValue;

      // No point continuing with a null Connection, we're all done here
      if (conn == null) return exception_occured;

      // Parse the SQL validation string
      if (!init()) return exception_occured;

      // Get the error stack so we can update it later
      ErrorStack errorStack = ctx.getErrorStack();

      // Both profileValue and visibleValue are null, so use the list of values SQL
      if (profileValue == null && visibleValue == null)
      {
         // The client is checking a NULL profile value, so
         // see if SQL validation tells us it is valid (unlikely,
         // since we're querying based on the profileValue)
         if (m_isValidated) return profileValue;

         // This runs only while the cache is unbuilt. It neither reads nor fills the cache, and
         // returns the first column of the first list of values row, or the sentinel on no row or
         // error.
         result = executeSQL(conn, errorStack, null, null);
         return result;
      }

      // Once the cache is built, visibleValue is ignored and only profileValue is looked up among
      // the real values. A null/null call with the cache built returns null.
      if (m_isValidated)
      {
         // We have already validated and built our memory cache, so just see
         // if the profileValue exists in the cache
         if (m_realLOV.contains(profileValue)) return profileValue;
         else return exception_occured;
      }
      else
      {
         // Execute the validation SQL
         return executeSQL(conn, errorStack, profileValue, visibleValue);
      }
   }

   /**
    * Validate the supplied profileValue and return true if valid.
    *
    * @param  profileValue  the value to validate
    * @param  conn          a valid database connection
    * @param  ctx           an application context object for error stack updates
    * @return               true if profileValue is valid, false otherwise
    */
   public synchronized boolean validate(String profileValue, Connection conn,
                                        AppsContext ctx)
   {
      // If there's no SQL validation string for this profile, then we report
      // success
      if (m_sqlValidationString == null) return true;

      // No point continuing with a null Connection, we're all done here
      if (conn == null) return false;

      // Parse the SQL validation string
      if (!init()) return false;

      // Get the error stack so we can update it later
      ErrorStack errorStack = ctx.getErrorStack();

      // A null value is treated as a request to build the list of values cache. The result is true
      // only when that query yields at least one row.
      if (profileValue == null)
      {
         // The client is checking a NULL profile value, so
         // see if SQL validation tells us it is valid (unlikely,
         // since we're querying based on the profileValue)
         if (m_isValidated) return true;

         // Only this path sets m_isValidated. It becomes true once the list of values query
         // returns at least one row and the caches are filled. On no rows or an SQLException it
         // stays false, and the next call queries again.
         m_isValidated = executeSQL(conn, errorStack, profileValue);
         return m_isValidated;
      }

      if (m_isValidated)
      {
         // We have already validated and built our memory cache, so just see
         // if the profileValue exists in the cache
         return m_realLOV.contains(profileValue);
      }
      else
      {
         // Execute the validation SQL
         return executeSQL(conn, errorStack, profileValue);
      }
   }

   /**
    * Get the validation SQL (e.g. the SQL string used as a prepared
    * statement to validate a profile value), which has been post-processed
    * from the original SQL validation string.
    *
    * @return  the profile's validation SQL, or null if a parse error occurred
    */
   public String getValidationSQL() { return m_validationSQL; }

   /**
    * Get the list of values SQL (e.g. the SQL string used as a prepared
    * statement to get the list of values for this profile), which has been
    * post-processed from the original SQL validation string.
    *
    * @return  the profile's list of values SQL, or null if a parse error
    *          occurred
    */
   public String getListOfValuesSQL() { return m_listOfValuesSQL; }

   /**
    * Execute the profile's list of values SQL and return an array of the
    * visible list of values.
    *
    * @return  an array of the profile's visible list of values, or null
    *          if there was a problem executing the list of values SQL, or if
    *          an error occurred parsing the SQL validation string
    */
   public String[][] getVisibleListOfValues(Connection conn, AppsContext ctx)
   {
      // The first call builds the cache through validate(null, ...). Later calls reuse it without
      // querying. A failed or empty build yields null.
      if (!m_isValidated && !validate(null, conn, ctx)) return (String[][]) null;

      // The list of values cache is built by the validate() method
      if (m_visibleLOV == null || m_visibleLOV.size() == 0) return (String[][]) null;

      // Convert the Vectors into a String[][] array
      Vector firstRow = (Vector) m_visibleLOV.elementAt(0);
      int numRows = m_visibleLOV.size();
      int numColumns = firstRow.size();

      String[][] visibleLOV = new String[numRows][numColumns];

      // Each row is replaced by its own array, so a row with no displayed fields becomes null
      // rather than an empty array.
      for (int i = 0; i < numRows; i++)
         visibleLOV[i] = vectorToStringArray((Vector) m_visibleLOV.elementAt(i));

      return visibleLOV;
   }

   /**
    * Execute the profile's list of values SQL and return an array of the
    * underlying (real) list of values
    *
    * @return  an array of the profile's actual list of values, or null
    *          if there was a problem executing the list of values SQL, or if
    *          an error occured parsing the SQL validation string
    */
   public String[] getListOfValues(Connection conn, AppsContext ctx)
   {
      // This is also null when the list of values query returned no rows.
      if (!m_isValidated && !validate(null, conn, ctx)) return null;

      // The list of values cache is built by the validate() method
      return vectorToStringArray(m_realLOV);
   }

   /**
    * Get an array of the column names parsed out of the SQL validation string.
    *
    * @return  an array of the profile's column names, or null if an error
    *          occurred parsing the SQL validation string
    */
   public String[] getColumns() { return vectorToStringArray(m_columns); }

   /**
    * Get an array with the column lengths parsed out of the SQL validation
    * string. If a column was specified without a length, then its length
    * will be -1. (Note that the ith column and its length will both be added
    * at the same index)
    *
    * @return  an array of the profile's column lengths, or null if an error
    *          occurred parsing the SQL validation string
    */
   public String[] getColumnLengths() {  return vectorToStringArray(m_columnLengths); }

   /**
    * Get an array of the column headings parsed out of the SQL validation
    * string. This array will be non-null only if a "heading" was specified in
    * the SQL validation string. This method will resolve messages from the
    * resource store.
    *
    * @return  an array of the profile's column headings, or null if an error
    *          occurred parsing the SQL validation string, or no heading
    *          was specified in the SQL validation string
    */
   public String[] getHeadings(ResourceStore resourceStore)
   {
      // vectorToStringArray copies into a new array, so resolving messages below leaves m_headings
      // unchanged.
      String[] headings = vectorToStringArray(m_headings);

      // Now resolve any Messages
      for (int i = 0; headings != null && i < headings.length; i++)
         headings[i] = parseMessage(headings[i], resourceStore);

      return headings;
   }

   /**
    * Get an array with the heading lengths parsed out of the SQL validation
    * string. The array position i will be the length for heading i.
    * The headingLength of a heading is specified right after
    * the column heading in the SQL validation string. The default value is -1.
    *
    * @return  an array of the profile's heading lengths, or null if an error
    *          occurred parsing the SQL validation string
    */
   public String[] getHeadingLengths()
   {
      return vectorToStringArray(m_headingLengths);
   }

   /**
    * Get the title parsed out of the SQL validation string. This method will
    * resolve messages from the resource store.
    *
    * @return  the title, or null if an error occurred parsing the SQL validation
    *          string, or no title was specified in SQL validation string
    */
   public String getTitle(ResourceStore resourceStore)
   {
      return parseMessage(m_title, resourceStore);
   }

  /****************************************************************************
   * PRIVATE METHODS
   ***************************************************************************/

   /**
    * Initialize this object by parsing the validation string. This method will
    * set m_isInitialized to true if successful, or false otherwise.
    *
    * @return  the m_isInitialized flag
    */
   private boolean init()
   {
      // If we've already been initialized, then nothing more to do
      if (m_isInitialized) return true;

      // Parse the SQL validation string
      m_isInitialized = parse();
      // parse() either returns true or throws. After a throw, m_isInitialized stays false and the
      // next call parses again.
      return m_isInitialized;
   }

   /**
    * Parse the SQL validation string. Return true if successful, or false
    * if a problem occured parsing the SQL validation string
    *
    * @return  true on successful parse, false on error
    */
   private boolean parse()
   {
      String sqlValidationString = m_sqlValidationString;

      // If there's no sqlValidationString, then there's nothing to parse
      if (sqlValidationString == null) return true;

      // Parse sql out of the SQL validation string, then tokenize it
      String sqlString = parseProperty(sqlValidationString, "sql");
      Vector sqlTokens = tokenize(sqlString);

      // Extract the sub tokens from the SELECT INTO fields
      Vector selectIntoTokens = extractSubTokens(sqlTokens, "select", "into");

      // Parse out the fields between SELECT and INTO
      Vector selectIntoFields = parseSelectIntoFields(selectIntoTokens);

      // Now, check if the value for profile or visibility options were entered in the into..from
      Vector intoFromFields = extractSubTokens(sqlTokens, "into", "from");
      int intoFromFieldCount = 0;

      for (int i = 0; i < intoFromFields.size(); i++)
      {
         String field = (String) intoFromFields.elementAt(i);

         if (!field.equals(","))
         {
            if (field.equalsIgnoreCase(":profile_option_value"))
               m_profileOptionValueIndex = intoFromFieldCount;
            else
            if (field.equalsIgnoreCase(":visible_option_value"))
               m_visibleOptionValueIndex = intoFromFieldCount;

            ++intoFromFieldCount;
         }
      }

      // Both bind names must appear between INTO and FROM, or this throws
      // IllegalArgumentException. Because the constructor parses, a validation string without them
      // fails construction. Only non-comma tokens are counted, so "into :visible_option_value,
      // :profile_option_value" gives visible 0 and profile 1.
      fndassert(m_profileOptionValueIndex != -1);
      fndassert(m_visibleOptionValueIndex != -1);

      //-----------------
      // Columns
      //-----------------

      // Parse out the columns to use in the drop-down list, and figure out which
      // fields from the SELECT ... INTO part we should display.
      // If a column parameter was not specified in the SQL validation string,
      // then the profile name is used as the column.
      String columnString = parseProperty(sqlValidationString, "column");

      // Without a column property, the quoted profile name with a "(*)" suffix is used, so the
      // parsed length of that column is "*".
      if (columnString == null)
         columnString = new StringBuffer().append("\"").append(m_profile).append("(*)\"").toString();

      Vector columnTokens = tokenize(columnString);
      Vector columns = new Vector();
      Vector columnLengths = new Vector();

      parseColumns(columnTokens, columns, columnLengths);

      m_columns = columns;
      m_columnLengths = columnLengths;

      // There is one flag per SELECT field. A field is displayed only when some column matched it
      // below.
      boolean [] displayedSelectIntoFields = new boolean[selectIntoFields.size()];

      Hashtable noDupeTable = new Hashtable();

      // Mark which SELECT INTO fields should be shown by matching up the fields
      // with the columns. The rules for doing this are of course hideous.
      for (int i = 0; i < columns.size(); i++)
      {
         String field1 = ((String) columns.elementAt(i)).toLowerCase();

         for (int j = 0; j < selectIntoFields.size(); j++)
         {
            String field2 = ((String) selectIntoFields.elementAt(j)).toLowerCase();

            // Use the fields between SELECT and INTO if:
            //  (field1 equals field2) or
            //  (field1 equals quoted(field2)) or
            //  (field2 equals quoted(field1)) or
            //  (field2 contains ".field1")
            if (field1.equals(field2) ||
                field1.equals(new StringBuffer().append("\"").append(field2).append("\"").toString()) ||
                field2.equals(new StringBuffer().append("\"").append(field1).append("\"").toString()) ||
                field2.indexOf(new StringBuffer().append(".").append(field1).toString()) != -1)
            {
               // Each distinct column marks only the first SELECT field it matches. Later matches,
               // and repeats of the same column, are skipped. A column "name" with fields "a.name"
               // and "b.name" shows only "a.name".
               if (noDupeTable.get(field1) == null)
               {
                  displayedSelectIntoFields[j] = true;
                  noDupeTable.put(field1, field1);
               }
            }
         }
      }

      m_displayedSelectIntoFields = displayedSelectIntoFields;

      // Constructing the validation and LOV SQL
      m_validationSQL = constructProfileValueValidationSQL(sqlTokens,
          selectIntoFields, m_profileOptionValueIndex);
      m_listOfValuesSQL = constructListOfValuesSQL(sqlTokens);

      // Get the title
      m_title = parseProperty(sqlValidationString, "title");

      // Get the column headings (if any)
      String headingString = parseProperty(sqlValidationString, "heading");

      if (headingString != null)
      {
         Vector headingTokens = tokenize(headingString);
         Vector headings = new Vector();
         Vector headingLengths = new Vector();

         parseHeadings(headingTokens, headings, headingLengths);

         // The heading list must have exactly as many entries as the column list, or this throws.
         fndassert(headings.size() == columns.size());
         m_headings = headings;
         m_headingLengths = headingLengths;
      }

      // Vectors for holding our list of values cache
      m_visibleLOV = new Vector();
      // The caches start empty and are filled only by the list of values query in the boolean
      // executeSQL.
      m_realLOV = new Vector();

      return true;
   }

   /**
    * Parse the value of the given propertyName out of the sqlValidationString.
    *
    * @param  sqlValidationString  the source string for the parse
    * @param  propertyName         the name of the property to parse out
    * @return                      the property's value, or null if not found
    */
   private String parseProperty(String sqlValidationString, String propertyName)
   {
      // Parse the value for propertyName, e.g. sql = "select..."
      // Also, catch property = "..." with or without spaces around the '='
      String token = new StringBuffer().append(propertyName.toLowerCase()).append(" = ").toString();
      // The property name is matched case-insensitively with four spacings around '=': "title = ",
      // "title= ", "title =" and "title=". The first spacing found anywhere in the string wins.
      int index1 = sqlValidationString.toLowerCase().indexOf(token);

      if (index1 == -1)
      {
         token = new StringBuffer().append(propertyName.toLowerCase()).append("= ").toString();
         index1 = sqlValidationString.toLowerCase().indexOf(token);
      }

      if (index1 == -1)
      {
         token = new StringBuffer().append(propertyName.toLowerCase()).append(" =").toString();
         index1 = sqlValidationString.toLowerCase().indexOf(token);
      }

      if (index1 == -1)
      {
         token = new StringBuffer().append(propertyName.toLowerCase()).append("=").toString();
         index1 = sqlValidationString.toLowerCase().indexOf(token);
      }

      if (index1 == -1) return null;
      index1 += token.length();

      // Make sure there is a open quote, and parse up to the first close quote
      token = "\"";
      // The value must start with a double quote somewhere after the '=', or this throws.
      index1 = sqlValidationString.indexOf(token, index1);
      fndassert(index1 != -1);
      index1 += token.length();

      // Scan for the next terminating " that is not preceded by a backslash.
      // Please note that we're not going to do any checking of parens
      // within quotes or nested quotes.
      token = "\"";

      int index2 = sqlValidationString.indexOf(token, index1);
      int i = 0;

      // A quote preceded by a backslash counts as escaped and is skipped. At most 100 such quotes
      // are skipped.
      while (i < 100 && index2 != -1 && sqlValidationString.charAt(index2 - 1) == '\\')
      {
         index2 = sqlValidationString.indexOf(token, index2+1);
         i++;
      }

      fndassert(index2 != -1);
      sqlValidationString = sqlValidationString.substring(index1, index2).trim();

      //
      // Remove all backslashes from the value.
      //
      StringBuffer newString = new StringBuffer();

      for (int k = 0; k < sqlValidationString.length(); k++)
      {
         char c = sqlValidationString.charAt(k);

         // Every backslash is dropped, so \" in the value becomes a plain quote.
         if (c != '\\')    // eliminate the backslash
            newString.append(c);
      }

      sqlValidationString = newString.toString();

      return sqlValidationString;
   }

   /**
    * Tokenize a string, and return a vector of the tokens.
    *
    * <br>CASE I: Completely ignore anything between quotes.
    * <br>Example: dangerous stuff (,"VARIABLES) ignored inside quotes".
    *
    * <br>CASE II: Ignore anything inside of parentheses.
    * <br>Example: complete stuff (,(inside of parentheses is ignored)).
    *
    * <br>CASE III: Commas and whitespace denote a token (to separate select columns).
    * <br>Example: select a, b from t would return "select", "a", and "b".
    *
    * <br>CASE IV: Tokenize SQL
    * <br>Example: select * from fnd_xml where x >= c (whitespace) would return
    * <br>"select", "*", "from", "fnd_xml", "where", "x", ">=", "c"
    *
    * <br>CASE V: Completely ignore anything between quotes. Example:
    * dangerous stuff ,"VARIABLES) ignored". This vector of tokens can then
    * be used for select column parsing.
    *
    * @param  s  the string to be tokenized
    * @return    a Vector of the tokens in the string
    */
   private Vector tokenize(String s)
   {
      boolean quoteFlag = false;
      int parenCount = 0;
      StringBuffer current = new StringBuffer();
      Vector tokens = new Vector();

      // Quotes and parentheses are kept in the token text. Parentheses are only counted, so an
      // extra ")" drives parenCount below zero and splitting continues.
      for (int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);

         if (c == '\"')      // CASE I
         {
            if (quoteFlag)
            {
               // Reached the close quote, we're no longer in quotes
               quoteFlag = false;
               current.append(c);
            }
            else  // the same as incrementing quoteCount to 1
            {
                  // We've entered quotes
               quoteFlag = true;
               current.append(c);
            }
         }
         else if (c == '(')  // CASE II
         {
            // Increment parenCount
            parenCount++;
            current.append(c);
         }
         else if (c == ')')   // CASE II
         {
            // Decrement parenCount
            parenCount--;
            current.append(c);
         }
         else if (c == ',')  // CASE III and V
         {

            // Commas inside quotes or parentheses stay in the current token, so "substr(y, 1, 20)"
            // remains one token.
            if (quoteFlag || parenCount > 0)
            {
               // Add immersed commas
               current.append(c);
            }
            else
            {
               // avoid adding empty tokens
               if (current.length() > 0)
               {
                  tokens.addElement(current.toString());
                  current = new StringBuffer();
               }

                        // ALWAYS add the comma token, don't group it
                        // in a word
               tokens.addElement(",");
            }
         }
         else if (Character.isWhitespace(c)) // CASE III, IV, and V
         {
            // Outside quotes and parentheses, whitespace only ends a token. For example, "select
            // a, b into :x from t" gives "select", "a", ",", "b", "into", ":x", "from", "t".
            if (quoteFlag || parenCount > 0)
            {
                    // Add single whitespaces
                current.append(c);
            }
            else
            {
               if (current.length() > 0)
               {
                  tokens.addElement(current.toString());
                  current = new StringBuffer();
               }
            }
         }
         else current.append(c);  // process other characters like normal
      }

      // grab any leftovers
      if (current.length() > 0)
         tokens.addElement(current.toString());

     return tokens;
  }

   /**
    * Extract all sub tokens between between beginToken and endToken
    * (case-insensitive).
    *
    * @param  tokens      the Vector of tokens to search
    * @param  beginToken  the token to begin collecting tokens after
    * @param  endToken    the token to stop collecting tokens at
    * @return             the Vector of tokens (possibly of size 0)
    */
   private Vector extractSubTokens(Vector tokens, String beginToken,
                                   String endToken)
   {
      boolean collectFlag = false;
      Vector subTokens = new Vector();

      for (int i = 0; i < tokens.size(); i++)
      {
         String token = (String) tokens.elementAt(i);

         if (collectFlag)
         {
            // If we're collecting, stop if we find the endToken, otherwise
            // add the token to our list
            if (token.equalsIgnoreCase(endToken))
               return subTokens;

            subTokens.addElement(token);
         }
         else if (token.equalsIgnoreCase(beginToken))
         {
            // We're not collecting, but we found the beginToken, so start
            // collecting tokens
            collectFlag = true;
         }
      }

      // This is reached when endToken never appears, returning everything after beginToken.
      return subTokens;
   }

   /**
    * Parse out the SELECT INTO fields from the tokens between SELECT and INTO.
    * A field is the last token before each comma (or the last token overall),
    * so an alias is used in place of the expression it names.
    * <p>
    * Example: the tokens of "a, b x, c" would give "a", "x", "c".
    *
    * @param  tokens  the Vector of tokens between SELECT and INTO
    * @return         the Vector of field names (possibly of size 0)
    */
   private Vector parseSelectIntoFields(Vector tokens)
   {
      Vector fields = new Vector();
      String token = null;

      // CASE III
      for (int i = 0; i < tokens.size(); i++)
      {
            token = (String) tokens.elementAt(i);

            if (token.equals(","))
               continue;
            else if (i + 1 == tokens.size() || tokens.elementAt(i + 1).equals(","))
               fields.addElement(token);
      }

      return fields;
   }

   /**
    * Parse out column tokens from the tokens between SELECT and INTO. A token
    * is taken when the token two places ahead is a comma (or beyond the end),
    * skipping the two following tokens; otherwise it is taken when the next
    * token is a comma (or it is the last), skipping the next token.
    *
    * @param  tokens  the Vector of tokens to search
    * @return         the Vector of column tokens (possibly of size 0)
    */
   private Vector parseSelectIntoColumns(Vector tokens)
   {
      Vector columns = new Vector();
      String token = null;

      // CASE III
      for (int i = 0; i < tokens.size(); i++)
      {
         token = (String) tokens.elementAt(i);

         if (token.equals(","))
         {
            continue;
         }
         else if (i + 2 >= tokens.size() || tokens.elementAt(i + 2).equals(","))
         {
            columns.addElement(token);
            i+=2;
         }
         else if (i + 1 == tokens.size() || tokens.elementAt(i + 1).equals(","))
         {
            columns.addElement(token);
            i++;
         }
      }

      return columns;
   }

   /**
    * Parse out the column name and length from each String in the tokens
    * Vector and add them to the columns and columnLengths vectors respectively.
    *
    * @param  tokens         the tokens to parse the columns and columnLengths out of
    * @param  columns        a vector of column names (to be modified)
    * @param  columnLengths  a vector of column lengths (to be modified)
    */
   private void parseColumns(Vector tokens, Vector columns, Vector columnLengths)
   {
      String token = null;

      for (int i = 0; i < tokens.size(); i++)
      {
         token = (String) tokens.elementAt(i);

         if (token.equals(","))
            continue;
         else
         {
            StringBuffer column = new StringBuffer(token);

            columnLengths.addElement(parseColumnLength(column));
            columns.addElement(column.toString());
         }
      }
   }

   /**
    * Take the string representing the column and parse out the column length.
    * If a length was supplied, then that value will be returned, and the
    * column parameter will be stripped of this length. If no length was
    * supplied, then "-1" is returned and the column parameter is left as is.
    *
    * @param  column  the column heading and length in the format:
    *                 "Order (5)" or "Order(5)" or just "Order"
    * @return         the parsed column length
    */
   private String parseColumnLength(StringBuffer column)
   {
      String s = column.toString();
      int index1 = s.lastIndexOf("(");

      if (index1 == -1) return "-1";

      int index2 = s.lastIndexOf(")");

      // The parentheses must enclose at least one character, with ")" after "(", or this throws.
      fndassert(index1+1 < index2);

      // Chop the column length off the StringBuffer parameter
      column.setLength(column.length()-(index2-index1+1));
      // The chop assumes ")" ends the token. "Order(5)" has 8 characters with "(" at 5 and ")" at
      // 7, so 3 are removed to leave "Order" and "5" is returned. With "Order (5)" the space
      // before "(" is kept.
      return s.substring(index1+1, index2);
   }

   /**
    * Parse out the column heading and length from each String in the tokens
    * Vector and add them to the headings and headingLengths vectors respectively.
    *
    * @param  tokens         the tokens to parse the column headings and lengths out of
    * @param  headings       a vector of column headings (to be modified)
    * @param  headingLengths a vector of column heading lengths (to be modified)
    */
   private void parseHeadings(Vector tokens, Vector headings, Vector headingLengths)
   {
      String token = null;

      for (int i = 0; i < tokens.size(); i++)
      {
         token = (String) tokens.elementAt(i);

         if (token.equals(","))
            continue;
         else
         {
            StringBuffer heading = new StringBuffer(token);

            headingLengths.addElement(parseColumnLength(heading));
            headings.addElement(heading.toString());
         }
      }
   }

   /**
    * Take the string representing the message and parse out the message value.
    * If a message of the form *APPLICATION:MESSAGE was supplied, then the
    * corresponding text will be retrieved from the resource store. If the
    * message string or resource store is null, the message string is returned
    * unchanged; otherwise a string not starting with '*' is returned with its
    * surrounding quotes stripped.
    *
    * @param  messageString  the string referencing the corresponding message
    * @return                the translated message from the supplied resourcstore
    *                        or the original messageString
    */
   private String parseMessage(String messageString,
                               ResourceStore resourceStore)
   {
      // If no message exists or no resource store is supplied, return the
      // message string unmodified.
      if (messageString == null || resourceStore == null)
         return messageString;

      // First, strip out any beginning or trailing quotes
      if (messageString.startsWith("\""))
         messageString =
            messageString.substring(1, messageString.length());

      if (messageString.endsWith("\""))
         messageString =
            messageString.substring(0, messageString.length() - 1);

      // Next, look for our message name and application id delimiter
      int index1 = messageString.indexOf("*");

      // Only a string starting with '*' is looked up. For example, "*APP:NAME" gives application
      // "APP" and message "NAME". Any other string is returned with its quotes stripped.
      if (index1 != 0) return messageString;

      int index2 = messageString.indexOf(":", index1);

      // A '*' reference without ':' throws.
      fndassert(index2 != -1);

      String applicationName =
         messageString.substring(index1+1, index2);

      String messageName =
         messageString.substring(index2+1, messageString.length());

      // Try to resolve the message from the resource store
      Message message = new Message(applicationName, messageName);
      return message.getMessageText(resourceStore);
   }

   /**
    * Construct the validation SQL (e.g. the SQL string used as a prepared
    * statement to validate a profile value.
    *
    * @param  sqlTokens         the list of tokens to search for the where clause
    * @param  selectIntoFields  the list of select into fields to modify with
    *                           respect to the profileIndex
    * @param  profileIndex      the numeric index of the argument passed as a bind
    *                           variable to the where clause
    * @return                   the profile's validation SQL
    */
   private String constructProfileValueValidationSQL(Vector sqlTokens, Vector selectIntoFields, int profileIndex)
   {
      // Collection starts after the first "select", which is why "select " is written first.
      // Without a WHERE, beforeWhere runs to the end and afterWhere is empty, so no "and" is
      // added.
      Vector beforeWhere = extractSubTokens(sqlTokens, "select", "where");
      Vector afterWhere = extractSubTokens(sqlTokens, "where", null);
      StringBuffer sql = new StringBuffer("select ");
      boolean removeFlag = false;  // controls "into" fields removal

      for (int i = 0; i < beforeWhere.size(); i++)
      {
         String token = (String) beforeWhere.elementAt(i);

         // Tokens from INTO up to FROM are dropped. FROM itself is kept because the flag resets
         // before the append.
         if (token.equalsIgnoreCase("into"))
            removeFlag = true;  // begin removing tokens
         else
         if (token.equalsIgnoreCase("from"))
            removeFlag = false; // finished removing tokens

         if (!removeFlag)
            sql.append(new StringBuffer().append(token).append(" ").toString());
      }

      // The field compared to :1 is taken from the SELECT list at the INTO position of
      // :profile_option_value. For "select a, b into :visible_option_value, :profile_option_value
      // from t where c = 1" this yields "select a , b from t where b = :1 and c = 1 ".
      sql.append(new StringBuffer().append("where ").append(selectIntoFields.elementAt(profileIndex)).append(" = :1 ").toString());

      // The validation SQL is pretty screwed if there isn't something after the
      // where... hopefully this won't happen
      if (afterWhere.size() > 0) sql.append("and ");

      for (int i = 0; i < afterWhere.size(); i++)
         sql.append(new StringBuffer().append(afterWhere.elementAt(i)).append(" ").toString());

      return sql.toString();
   }

   /**
    * Construct the list of values SQL (e.g. the SQL string used as a prepared
    * statement to get the list of values for this profile). This method will
    * convert "select x into y" to "select x".
    *
    * <br>In other words, if the SQL validation string is
    * <br><PRE>sql = "select a, b into :x, substr(y, 1, 20) from X.t"</PRE>
    * then the listOfValuesSQL is:
    * <br><PRE>select a, b from X.t</PRE>
    *
    * @return  the profile's list of values SQL
    */
   private String constructListOfValuesSQL(Vector sqlTokens)
   {
      StringBuffer sql = new StringBuffer();
      boolean removeFlag = false;  // controls "into" fields removal

      for (int i = 0; i < sqlTokens.size(); i++)
      {
         String token = (String) sqlTokens.elementAt(i);

         // FROM is kept because the flag resets before the append, giving "select a , b from X.t "
         // for the example above.
         if (token.equalsIgnoreCase("into"))
            removeFlag = true;  // begin removing tokens
         else
         if (token.equalsIgnoreCase("from"))
            removeFlag = false; // finished removing tokens

         if (!removeFlag)
            sql.append(new StringBuffer().append(token).append(" ").toString());
      }

      return sql.toString();
   }

   /**
    * Upper-case the SQL and drop the text between the first WHERE and the
    * first AND following the ":1" bind.
    */
   private String remove_extra_where_claues(String str)
   {
     String result = null;
     String sql = str.toUpperCase();
     int len = 0;                          // length of the sql string
     int indx = 0;                         // the index of substrings

     len = sql.length();
     if (len > 0)
     {
       indx  = sql.indexOf("WHERE",indx);
       if (indx >0)                                 // find "WHERE"
       {
         // The text through "WHERE" (5 characters) is kept. If no ":1" follows, the SQL is
         // returned whole but upper-cased. If no AND follows the ":1", only the text through WHERE
         // remains.
         result = sql.substring(0 , indx + 5);
         indx  = sql.indexOf(":1",indx);
         if (indx > 0)                              // find ":1"
         {
           indx  = sql.indexOf("AND",indx);
           if (indx > 0)                            // find "AND"
             result = result + sql.substring(indx+3, len);
         }
         else
           result = sql;
       }
       else
         result = sql;
     }
     else
       result = null;

     return result;
   }

   /**
    * Upper-case the SQL and cut it off before the first WHERE.
    */
   private String remove_till_where_clause(String str)
   {
     String result = null;
     String sql = str.toUpperCase();
     int len = 0;                          // length of the sql string
     int indx = 0;                         // the index of substrings

     len = sql.length();
     if (len > 0)
     {
       indx  = sql.indexOf("WHERE" , indx);
       // The cut is before the first WHERE. A match at index 0 counts as not found, leaving the
       // SQL whole.
       if (indx >0)                         // find "WHERE"
         result = sql.substring(0 , indx);
       else
         result = sql;
     }
     else
       result = null;

     return result;
   }

   /**
    * Execute the list of values SQL (both values null) or the validation SQL
    * with the values bound by name, and return the first column of the first
    * row.
    *
    * @return  the first column of the first row, or
    *          "FND_INTERNAL_EXECUTE_EXCEPTION" if no row was found or an
    *          error occurred
    */
   private String executeSQL(Connection conn, ErrorStack errorStack, String profileValue, String visibleValue)
   {
      String result = null;
      String sql ;

      if (profileValue == null && visibleValue == null)
         sql = m_listOfValuesSQL;
      else
      {
        sql = m_validationSQL;

        // The DUAL-with-AND test must run first, because SQL that passes it can also satisfy parts
        // of the plain DUAL test.
        if (test4dualWhereAnd(sql))
        {
          // This path handles SQL that selects both bind names from DUAL and has its own WHERE ...
          // AND. The generated "where <field> = :1 and" is cut out so only the original conditions
          // remain. For example, "... FROM DUAL WHERE B = :1 AND C = 1" becomes "... FROM DUAL
          // WHERE C = 1". The whole SQL is upper-cased on the way.
          sql = remove_extra_where_claues(sql);
        }
        else
        {
          if (test4DualWhere(sql))
          {
            // A DUAL select without its own WHERE loses the generated "WHERE <field> = :1"
            // entirely, leaving the upper-cased text before WHERE.
            sql = remove_till_where_clause(sql);
          }
        }

        // The helpers return null only for an empty SQL string.
        if (sql == null)
          // if there are two where clauses and could not remove them
          return exception_occured;
      }

      OraclePreparedStatement stmt = null;
      ResultSet rs = null;

      try
      {
          // Prepare the SQL statement on the database
          stmt = (OraclePreparedStatement) conn.prepareStatement(sql);
          // Bind the named parameters
          stmt.setStringAtName("VISIBLE_OPTION_VALUE",visibleValue);
          stmt.setStringAtName("PROFILE_OPTION_VALUE",profileValue);

          rs = stmt.executeQuery();

          // If we get no row, report the failure
          if (!rs.next()) return exception_occured;

          // Return the string.
          result = rs.getString(1);

          // Close up shop
          rs.close();
          stmt.close();
      }
      catch(SQLException e)
      {
         catchSQLException(errorStack, e, "executeSQL");
         return exception_occured;
      }
      finally
      {
         closeSQL(rs, stmt);
      }

      return result;
   }

   /**
    * Execute the validation SQL prepared statement with the profileValue
    * bound to the :1 parameter.
    *
    * @param  conn          a valid database connection
    * @param  errorStack    the error stack to add SQL exceptions to
    * @param  profileValue  the profileValue to bind to :1
    * @return               true if a result was found, false otherwise,
    *                       or if a SQLException occurred
    */
   private boolean executeSQL(Connection conn, ErrorStack errorStack,String profileValue)
   {
      String sql;

      if (profileValue == null)
         sql = m_listOfValuesSQL;
      else
         sql = m_validationSQL;
      OraclePreparedStatement stmt = null;
      ResultSet rs = null;

      try
      {
         // Prepare the SQL statement on the database
         stmt = (OraclePreparedStatement) conn.prepareStatement(sql);

         // If a value is passed in, do setString, otherwise get the LOV
         if (profileValue != null) stmt.setString(1, profileValue);

         rs = stmt.executeQuery();

         // If we get a row, then return true, otherwise return false.
         if (!rs.next()) return false;

         // A value that validates returns true on the first row and leaves the caches untouched.
         if (profileValue != null) return true;

         // Each pass here appends to the caches. Callers reach it only while m_isValidated is
         // false. Rows read before an SQLException stay in the caches.
         do   // loop through the result set to build the list of values
         {
            // Add the selected fields, be mindful of m_displayedSelectIntoFields,
            // i+1 because JDBC column numbers start at 1
            Vector columnValues = new Vector();

            // There is one flag per SELECT field, so i+1 is that field's JDBC column, and only
            // flagged fields go into the visible row.
            for (int i = 0; i < m_displayedSelectIntoFields.length; i++)
            {
               if (m_displayedSelectIntoFields[i])
                  columnValues.addElement(rs.getString(i+1));
            }

            // The real value is read from the SELECT column at the same position as
            // :profile_option_value in the INTO list, so the SELECT and INTO lists must line up
            // field for field. With a profile index of 1 this reads JDBC column 2.
            m_realLOV.addElement(rs.getString(m_profileOptionValueIndex+1));
            m_visibleLOV.addElement(columnValues);
         }
         while(rs.next());

         // Close up shop
         rs.close();
         stmt.close();
      }
      catch(SQLException e)
      {
         catchSQLException(errorStack, e, "executeSQL");
         return false;
      }
      finally
      {
         closeSQL(rs, stmt);
      }

      return true;
   }

   /**
    * Convert a SQLException to a FND error and add it to the error stack.
    *
    * @param  errorStack  the error stack to add the exception to
    * @param  e           the SQLException to add to the error stack
    * @param  routine     the routine the exception occurred in
    */
   private void catchSQLException(ErrorStack errorStack, SQLException e, String routine)
   {
      // With a null error stack the details are dropped, but the caller still gets its failure
      // value.
      if (errorStack != null)
      {
         errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
         errorStack.addToken("ERRNO", e.getErrorCode());
         errorStack.addToken("REASON", e.toString());
         errorStack.addToken("ROUTINE", routine);
         errorStack.addStackTrace(e);
      }
   }

   /**
    * Close/reset the database resources for the SQLStatement and ResultSet.
    *
    * @param  rs   the ResultSet to be closed
    * @param  stmt the Statement to be closed
    */
   private void closeSQL(ResultSet rs, Statement stmt)
   {
      // Close the result set and statement, ignoring any errors
      try
      {
         if (rs != null) rs.close();
         if (stmt != null) stmt.close();
      }
      catch(SQLException e)
      {
      }
   }

   /**
    * Convert the specified Vector to an array of Strings.
    *
    * @param  v  the Vector to convert
    * @return    array of Strings, or null if the Vector is null or empty
    */
   private String[] vectorToStringArray(Vector v)
   {
      // Empty and null vectors both map to null, never to an empty array.
      if (v == null || v.size() == 0) return null;

      String[] array = new String[v.size()];
      v.copyInto(array);
      return array;
   }

   /**
    * Get the SQL validation string for the specified profile.
    *
    * @param  profile  the name of the profile to look up
    * @param  conn     a valid database connection
    * @return          the SQL validation string, or null if this profile
    *                  has no SQL validation string
    */
   private static String getSQLValidationString(String profile, Connection conn)
   {
      String sql = "select sql_validation from fnd_profile_options where profile_option_name = :1";
      String sqlValidationString = null;
      OraclePreparedStatement stmt = null;
      ResultSet rs = null;

      try
      {
         // Prepare the SQL statement on the database
         stmt = (OraclePreparedStatement) conn.prepareStatement(sql);

         stmt.setString(1, profile);

         // SQL errors are swallowed here, so a failed lookup and a profile without validation SQL
         // both return null.
         rs = stmt.executeQuery();

         // If we get a row, then return it.
         if (rs.next())
            sqlValidationString = rs.getString(1);
      }
      catch(SQLException e)
      {
      }
      finally
      {
         try
         {
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
         }
         catch(SQLException e) { /* don't worry */ }
      }

      return sqlValidationString;
   }


   /**
    * A utility routine for throwing an assertion without having to pull in
    * a whole bunch of dependencies on other classes.
    *
    * @param  assertion  an assertion statement that is expected to be true
    */
   private void fndassert(boolean assertion)
   {
      // The message is built on every call, passing or not, and carries RCS_ID plus the raw
      // validation string.
      String message = new StringBuffer().append("\nRCS_ID=").append(RCS_ID).append("\n").toString();

      if (m_sqlValidationString != null)
         message = new StringBuffer().append(message).append(m_sqlValidationString).toString();

      if (!assertion) throw new IllegalArgumentException(message);
   }

   /**
    * Debug hook; does nothing.
    *
    * @param  obj  the object to debug
    */
   private static void debug(Object obj) { }

   /**
    * Test whether the upper-cased SQL contains VISIBLE_OPTION_VALUE and
    * PROFILE_OPTION_VALUE (in either order), followed by FROM, DUAL, WHERE
    * and AND, in that order.
    */
    public boolean test4dualWhereAnd(String str_test)
    {
      boolean result = false;
      String str = str_test.toUpperCase();
      int len = 0;      // the length of the string.
      // Each search starts at the previous match, so all six words must occur in this order. count
      // is 1 after the first search even when that word is missing, but a miss stops the later
      // searches, so 6 is not reached. Matches are raw substrings, so "AND" also matches inside a
      // longer word, and a match at index 0 counts as a miss.
      int count = 0;    // count up to 6 for the six substrings below if found
                        // in the return string
      int indx = 0;     // indx into the string.

      len = str.length();
      if (len > 0)
      {
        // search for each of the following substrings.
        indx = str.indexOf("VISIBLE_OPTION_VALUE",indx);
        count++;                    // set count to 1
        if ((indx > 0) && (indx < len))
        {
          indx = str.indexOf("PROFILE_OPTION_VALUE",indx);
          if (indx > 0)
            count++;
        }

        if ((indx > 0) && (indx < len))
        {
          indx = str.indexOf("FROM",indx);
          if (indx > 0)
            count++;
        }

        if ((indx > 0) && (indx < len))
        {
          indx = str.indexOf("DUAL",indx);
          if (indx > 0)
            count++;
        }

        if ((indx > 0) && (indx < len))
        {
          indx = str.indexOf("WHERE",indx);
          if (indx > 0)
            count++;
        }

        if ((indx > 0) && (indx < len))
        {
          indx = str.indexOf("AND",indx);
          if (indx > 0)
            count++;
        }

        if (count == 6)
          result = true;  // All substrings found

        if (result == false)
        {
          // we did not find according to this order now
          // check for other possibilities.
          count = 0;
          indx = 0;
          indx = str.indexOf("PROFILE_OPTION_VALUE",indx);
          count++;
          if ((indx > 0) && (indx < len))
          {
            indx = str.indexOf("VISIBLE_OPTION_VALUE",indx);
            if (indx > 0)
              count++;
          }

          if ((indx > 0) && (indx < len))
          {
            indx = str.indexOf("FROM",indx);
            if (indx > 0)
              count++;
          }

          if ((indx > 0) && (indx < len))
          {
            indx = str.indexOf("DUAL",indx);
            if (indx > 0)
              count++;
          }

          if ((indx > 0) && (indx < len))
          {
            indx = str.indexOf("WHERE",indx);
            if (indx > 0)
              count++;
          }

          if ((indx > 0) && (indx < len))
          {
            indx = str.indexOf("AND",indx);
            if (indx > 0)
              count++;
          }

          if (count == 6)
            result = true;
        }
      }
      return result;
    }


    /**
    * Test whether the upper-cased SQL contains PROFILE_OPTION_VALUE,
    * VISIBLE_OPTION_VALUE, FROM, DUAL and WHERE in that order, or else
    * VISIBLE_OPTION_VALUE, PROFILE_OPTION_VALUE, FROM and DUAL in that order
    * with no WHERE after DUAL.
    */
    public boolean test4DualWhere(String str_sql)
    {
      boolean result = false;
      String str = str_sql.toUpperCase();
      int len = 0;                          // length of the string
      int count = 0;                        // counts number of items
      int indx = 0;                         // index into the string.

      len = str.length();

      indx = str.indexOf("PROFILE_OPTION_VALUE", indx);
      count++;                              // set to 1.
      if ((indx > 0) && (indx < len))
      {
        indx = str.indexOf("VISIBLE_OPTION_VALUE", indx);
        if (indx > 0)
           count++;
      }
      if ((indx > 0) && (indx < len))
      {
        indx = str.indexOf("FROM", indx);
        if (indx > 0)
           count++;
      }
      if ((indx > 0) && (indx < len))
      {
        indx = str.indexOf("DUAL", indx);
        if (indx > 0)
           count++;
      }
      if ((indx > 0) && (indx < len))
      {
        indx = str.indexOf("WHERE", indx);
        if (indx > 0)
           count++;
      }
      // This first ordering requires WHERE somewhere after DUAL.
      if (count == 5)
         result = true;              // we found our pattern.
      else
      {
        // we did not find it so change the order of the objects
        // to ensure that we did not miss it.
        count = 0;                    // reset count to zero
        indx = 0;                     // reset indx to the start of sql
        indx = str.indexOf("VISIBLE_OPTION_VALUE", indx);
        count++;                      // set to 1.
        if ((indx > 0) && (indx < len))
        {
          indx = str.indexOf("PROFILE_OPTION_VALUE", indx);
          if (indx > 0)
            count++;
        }
        if ((indx > 0) && (indx < len))
        {
          indx = str.indexOf("FROM", indx);
          if (indx > 0)
            count++;
        }
        if ((indx > 0) && (indx < len))
        {
          indx = str.indexOf("DUAL", indx);
          if (indx > 0)
            count++;
        }
        if ((indx > 0) && (indx < len))
        {
          indx = str.indexOf("WHERE", indx);
          // In the second ordering the last step counts a missing WHERE. This variant therefore
          // needs VISIBLE_OPTION_VALUE, PROFILE_OPTION_VALUE, FROM and DUAL with no WHERE after
          // DUAL.
          if (indx < 0)
            count++;
        }

        if (count == 5)
           result = true;
      }
      return result;
    }


  /**
   * Command line entry point: parses the SQL validation string of a profile.
   */
  public static void main(String[] args)
  {
    //Usage : Give the dbc file as argument 1 and the profile_option_name
    //as argument 2.
    String dbc = args[0];
    String profile = args[1];
    AppsContext ctx = new AppsContext(dbc);
    Connection conn = ctx.getJDBCConnection();
    String s = getSQLValidationString(profile, conn);
    // Constructing the object parses the string, so an unparsable validation string surfaces here
    // as an IllegalArgumentException. A null string parses trivially.
    new ProfileValidationObject(profile, s);

  }

}
