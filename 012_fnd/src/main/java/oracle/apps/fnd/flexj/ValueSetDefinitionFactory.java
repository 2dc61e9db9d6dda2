/*
 * Loads flexfield value set definitions from the FND metadata tables and turns them into
 * ValueSetDefinition objects. The public getDefinition lookups go through Utilities.getCachedValue
 * with a Key (by id) or a NameKey (by name). The package-level retrieveValueSetId and
 * createValueSetDefinition take those same key types plus a Connection and run the queries that
 * build the values. Building a definition reads one fnd_flex_value_sets row and decodes its flag
 * columns to int codes. It then attaches a validation table definition, either read from
 * fnd_flex_validation_tables or synthesized over fnd_flex_values_vl, with its additional where
 * clause split into where and order by parts, and finally loads the qualifiers. Every query closes
 * its statement in a finally block and wraps SQLException in a DefinitionException.
 */
package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.QualifierDefinition;
import oracle.apps.fnd.flexj.metadata.ValidationTableDefinition;
import oracle.apps.fnd.flexj.metadata.ValueSetDefinition;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated.
 */
public class ValueSetDefinitionFactory
{
    public static final String RCS_ID = "$Header: ValueSetDefinitionFactory.java 120.2.12010000.2 2008/11/14 21:30:37 devuser ship $";
    /**
     * Evaluated at class load, so the header string is registered with VersionInfo as soon as the
     * class is first used; the same header text also opens every SQL statement below as a comment.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

    /**
     * Width used both to define the minimum/maximum value columns of the value set query and as
     * the size of the synthesized flex_value column.
     */
    private static final int FLEX_VALUE_COLUMN_SIZE = 150;
    /**
     * Size given to the synthesized flex_value_meaning column used for the validation types 5 and
     * 6.
     */
    private static final int FLEX_VALUE_MEANING_COLUMN_SIZE = 150;
    /**
     * Size given to the synthesized description column for every validation type from 3 to 6.
     */
    private static final int FLEX_VALUE_DESCRIPTION_COLUMN_SIZE = 240;

    private ValueSetDefinitionFactory() { }

    /**
     * Returns the ValueSetDefinition object for a value set, taken from
     * the definition cache.
     *
     * @param  valueSetId       ID of value set
     *
     * @return                  a ValueSetDefinition
     *
     * @exception DefinitionNotFoundException   the definition could not be found
     * @exception DefinitionException           various database-related problems
     */
    public static final ValueSetDefinition getDefinition(int valueSetId, AppsContext appsContext)
        throws DefinitionNotFoundException, DefinitionException
    {
        // Keys compare by id only, so every lookup for the same id maps to one cache entry; the
        // cast assumes the entry cached for a Key is a ValueSetDefinition.
        Key key = new Key(valueSetId);
        return((ValueSetDefinition) Utilities.getCachedValue(key, appsContext));
    }

    /**
     * Returns the ValueSetDefinition object for a value set, taken from
     * the definition cache.
     *
     * @param valueSetName       Name of the value set.
     * @param appsContext        AppsContext.
     *
     * @return                   A ValueSetDefinition.
     *
     * @exception DefinitionNotFoundException   the definition could not be found
     * @exception DefinitionException           various database-related problems
     */
    final static ValueSetDefinition getDefinition(String valueSetName, AppsContext appsContext)
        throws DefinitionNotFoundException, DefinitionException
    {
        // Resolves in two cached steps, name to id through a NameKey and then id to definition
        // through a Key, so name and id entries are cached separately.
        int valueSetId = getValueSetId(valueSetName, appsContext);
        return(getDefinition(valueSetId, appsContext));
    }

    /**
     * Returns a ValueSetDefinition for the internal NONE value set.
     *
     * @param  maximumSize               Maximum size of value set
     *
     * @return                           a ValueSetDefinition
     */
    public static final ValueSetDefinition getDefinition(int maximumSize)
    {
        // Builds a fresh definition that never goes to the database or the cache; the codes match
        // the decoders below: listType 2 is what decodeListType gives for "N", securityType 0 for
        // "N", validationType 1 for "N" (no validation table) and format 1 for "C".
        int valueSetId = -1;
        String valueSetName = "FLEX INTERNAL NONE VALUE SET";
        boolean numbersOnly = false;
        boolean uppercaseOnly = false;
        boolean zeroFill = false;
        int listType = 2;
        int securityType = 0;
        int validationType = 1;
        int format = 1;
        int precision = 0;
        // precisionNull is false here, so precision 0 is treated as a real precision rather than a
        // missing one.
        boolean precisionNull = false;
        String minimumValue = null;
        String maximumValue = null;
        int parentValueSetId = 0;
        String parentValueSetName = null;
        ValidationTableDefinition validationTableDefinition = null;
        // Qualifiers are left null here, whereas createQualifierDefinitions returns an empty array
        // when a set has none.
        QualifierDefinition [] qualifierDefinitions = null;

        ValueSetDefinition definition =
            new ValueSetDefinition(valueSetId, valueSetName, numbersOnly, uppercaseOnly,
                                   zeroFill, listType, securityType, validationType,
                                   format, maximumSize, precision, precisionNull,
                                   minimumValue, maximumValue, parentValueSetId,
                                   parentValueSetName, validationTableDefinition,
                                   qualifierDefinitions);

        return(definition);
    } 

    private static final int getValueSetId(String valueSetName, AppsContext appsContext)
        throws DefinitionNotFoundException, DefinitionException
    {
        NameKey key = new NameKey(valueSetName);
        // The cast assumes the value cached under a NameKey is an Integer holding the id.
        Integer valueSetIdInteger = (Integer) Utilities.getCachedValue(key, appsContext);
        return(valueSetIdInteger.intValue());
    }

    final static int retrieveValueSetId(NameKey key, Connection con)
        throws DefinitionNotFoundException, DefinitionException
    {
        // Unwraps the name from the cache key so the query can bind it.
        return(retrieveValueSetId(key.getValueSetName(), con));
    }

    private final static int retrieveValueSetId(String valueSetName, Connection con)
        throws DefinitionNotFoundException, DefinitionException
    {
        int valueSetId = 0;
        OraclePreparedStatement ops = null;

        try
        {
            String sql = "/* $Header: ValueSetDefinitionFactory.java 120.2.12010000.2 2008/11/14 21:30:37 devuser ship $ */\n" +
                "select flex_value_set_id\n" +
                "from fnd_flex_value_sets\n" +
                "where flex_value_set_name = :VALUE_SET_NAME";

            // The statement is assigned before any bind or execute, so the finally block can close
            // it whatever step fails.
            ops = (OraclePreparedStatement) con.prepareStatement(sql);
            ops.setString(1, valueSetName);
            // clearDefines drops any earlier column defines before defineColumnType tells the
            // Oracle driver to fetch column 1 as an integer.
            ops.clearDefines();
            ops.defineColumnType(1, Types.INTEGER);
            ResultSet rs = ops.executeQuery();            
            // No matching name gives DefinitionNotFoundException with the name as token; if
            // several rows match, only the first is read.
            if (!rs.next())
            {
                Message errorMessage = new Message("FND", "FLEX-ERROR LOADING VALUE SET");
                errorMessage.setToken("VALUE_SET_NAME", valueSetName, false);
                throw new DefinitionNotFoundException(errorMessage);
            }
            valueSetId = rs.getInt(1);
        }

        catch (SQLException ex)
        {
            // Wraps the driver error in a message carrying its error code, its text and the
            // routine name, so callers only ever see DefinitionException here.
            Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
            errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
            errorMessage.setToken("REASON", ex.toString(), false);
            errorMessage.setToken("ROUTINE", "ValueSetDefinitionFactory.retrieveValueSetId", false);
            throw new DefinitionException(errorMessage);
        }

        finally
        {
            // Runs on the normal path, the not-found throw and the SQL error path alike.
            Utilities.closePreparedStatement(ops);
        }
        
        return(valueSetId);
    }

    final static ValueSetDefinition createValueSetDefinition(Key key, Connection con)
        throws DefinitionNotFoundException, DefinitionException
    {
        // Unwraps the id from the cache key so the query can bind it.
        int valueSetId = key.getValueSetId();
        return(createValueSetDefinition(valueSetId, con));
    }

    private final static ValueSetDefinition createValueSetDefinition(int valueSetId, Connection con)
        throws DefinitionNotFoundException, DefinitionException
    {
        ValueSetDefinition valueSetDefinition = null;
        OraclePreparedStatement ops = null;

        try
        {
            // The (+) outer join to a second copy of fnd_flex_value_sets lets a set with no parent
            // still return its row, with a null parent name.
            String sql = "/* $Header: ValueSetDefinitionFactory.java 120.2.12010000.2 2008/11/14 21:30:37 devuser ship $ */\n" +
                "select a.flex_value_set_id, a.flex_value_set_name,\n" +
                "a.alphanumeric_allowed_flag, a.uppercase_only_flag,\n" +
                "a.numeric_mode_enabled_flag, a.longlist_flag,\n" +
                "a.security_enabled_flag, a.validation_type,\n" +
                "a.format_type, a.maximum_size, a.number_precision,\n" +
                "a.minimum_value, a.maximum_value,\n" +
                "a.parent_flex_value_set_id,\n" +
                "b.flex_value_set_name parent_flex_value_set_name\n" +
                "from fnd_flex_value_sets a, fnd_flex_value_sets b\n" +
                "where a.parent_flex_value_set_id = b.flex_value_set_id(+)\n" +
                "and a.flex_value_set_id = :VALUE_SET_ID";

            // Defines declare each fetched column's type and width: the name columns get 60, the
            // single-character flags 1, and the minimum and maximum values FLEX_VALUE_COLUMN_SIZE.
            ops = (OraclePreparedStatement) con.prepareStatement(sql);
            ops.setInt(1, valueSetId);
            ops.clearDefines();
            ops.defineColumnType(1, Types.INTEGER);
            ops.defineColumnType(2, Types.VARCHAR, 60);
            ops.defineColumnType(3, Types.VARCHAR, 1);
            ops.defineColumnType(4, Types.VARCHAR, 1);
            ops.defineColumnType(5, Types.VARCHAR, 1);
            ops.defineColumnType(6, Types.VARCHAR, 1);
            ops.defineColumnType(7, Types.VARCHAR, 1);
            ops.defineColumnType(8, Types.VARCHAR, 1);
            ops.defineColumnType(9, Types.VARCHAR, 1);
            ops.defineColumnType(10, Types.INTEGER);
            ops.defineColumnType(11, Types.INTEGER);
            ops.defineColumnType(12, Types.VARCHAR, FLEX_VALUE_COLUMN_SIZE);
            ops.defineColumnType(13, Types.VARCHAR, FLEX_VALUE_COLUMN_SIZE);
            ops.defineColumnType(14, Types.INTEGER);
            ops.defineColumnType(15, Types.VARCHAR, 60);

            ResultSet rs = ops.executeQuery();
            if (!rs.next())
            {
                // The name is not known yet, so the id string fills the VALUE_SET_NAME token.
                Message errorMessage = new Message("FND", "FLEX-ERROR LOADING VALUE SET");
                errorMessage.setToken("VALUE_SET_NAME", Integer.toString(valueSetId), false);
                throw new DefinitionNotFoundException(errorMessage);
            }
            String valueSetName = rs.getString(2);
            // numbersOnly is the inverse of alphanumeric_allowed_flag: "N" gives true and "Y"
            // gives false, and any value other than "Y" also gives true.
            boolean numbersOnly = ! rs.getString(3).equals("Y");
            boolean uppercaseOnly = rs.getString(4).equals("Y");
            // zeroFill comes from numeric_mode_enabled_flag; only "Y" turns it on.
            boolean zeroFill = rs.getString(5).equals("Y");
            int listType = decodeListType(rs.getString(6));
            int securityType = decodeSecurityType(rs.getString(7));
            // Validation and format decoding throw DefinitionException on unknown codes and pass
            // the set name for the message, while list and security types silently fall back to
            // defaults.
            int validationType =
                decodeValidationType(rs.getString(8), valueSetName);
            int format = decodeFormatType(rs.getString(9), valueSetName);
            int maximumSize = rs.getInt(10);
            // getInt returns 0 for a SQL NULL, so wasNull must come directly after this read to
            // tell a null precision from a real 0.
            int precision = rs.getInt(11);
            boolean precisionNull = rs.wasNull();
            String minimumValue = rs.getString(12);
            String maximumValue = rs.getString(13);
            // A null parent id also reads back as 0.
            int parentValueSetId = rs.getInt(14);
            String parentValueSetName = rs.getString(15);            
            // The result set is closed before the nested queries below run on the same connection.
            rs.close();
            
            ValidationTableDefinition validationTableDefinition = null;
            // Validation code "F" decodes to 2 and reads its table from
            // fnd_flex_validation_tables; codes "I", "D", "X" and "Y" (3 to 6) get a synthesized
            // table over fnd_flex_values_vl; "N" (1) gets no table at all.
            if (validationType == 2)
            {
                validationTableDefinition =
                    createValidationTableDefinition(valueSetId, valueSetName, con);
            }
            else if (validationType == 3 ||
                     validationType == 4 ||
                     validationType == 5 ||
                     validationType == 6)
            {
                validationTableDefinition =
                    createValidationTableDefinition(validationType,
                                                    parentValueSetName);
            }
            
            // Now resolve validation table where/order by clauses.
            if (null != validationTableDefinition)
            {
                // The synthesized definitions also pass through here; for type 3 the clause "...=
                // :$FLEX$.$VALUE_SET_ID$\norder by FLEX_DISPLAY" splits into
                // "(fnd_flex_values_vl.flex_value_set_id = :$FLEX$.$VALUE_SET_ID$)" and "
                // FLEX_DISPLAY".
                String additionalWhereClause =
                    validationTableDefinition.getAdditionalWhereClause();
                String[] clauses = splitAdditionalWhereClause(additionalWhereClause);
                validationTableDefinition.setWhereClause(clauses[0]);
                validationTableDefinition.setOrderByClause(clauses[1]);
            }
                    
            // Qualifiers are loaded for every validation type, including sets with no validation
            // table.
            QualifierDefinition[] qualifierDefinitions =
                createQualifierDefinitions(valueSetId, con);
                    
            valueSetDefinition =
                new ValueSetDefinition(valueSetId, valueSetName, numbersOnly,
                                       uppercaseOnly, zeroFill, listType,
                                       securityType, validationType, format,
                                       maximumSize, precision, precisionNull,
                                       minimumValue, maximumValue,
                                       parentValueSetId, parentValueSetName,
                                       validationTableDefinition, qualifierDefinitions);
        }

        catch (SQLException ex)
        {
            // Same wrapping as in retrieveValueSetId, with this routine's name in the ROUTINE
            // token.
            Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
            errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
            errorMessage.setToken("REASON", ex.toString(), false);
            errorMessage.setToken("ROUTINE", "ValueSetDefinitionFactory.createValueSetDefinition", false);
            throw new DefinitionException(errorMessage);
        }

        finally
        {
            // Closes only the outer statement; the nested helpers close their own statements.
            Utilities.closePreparedStatement(ops);
        }
        
        return(valueSetDefinition);
    }
    
    /**
     * Splits a where clause into a parenthesized where part and an order by part (null when
     * absent). A copy of the text has string literals and comments overwritten with 'x', so an
     * "order by" inside them is not matched. The copy keeps the same length, so positions found in
     * it slice the original, and literals and comments reach the result unchanged.
     */
    private static String[] splitAdditionalWhereClause(String s)
    {
        if (s == null)
        {
            // Null is treated as an empty clause, which ends up as "(1 = 1)" with a null order by.
            s = "";
        }
        
        StringBuffer sb = new StringBuffer(s);
        int i = 0;
        while (i < s.length())
        {
            char c = s.charAt(i);
            // Both single and double quotes start a literal, and it ends at the next occurrence of
            // the same quote character; a doubled quote such as 'it''s' is simply scanned as two
            // adjacent literals.
            if (c == '\'' || c == '"')
            {
                // Found a string constant.
                int iend = s.indexOf(c, i + 1);
                if (iend == -1)
                {
                    // End quote not found.
                    iend = s.length();
                }
                
                // Blot out the string constant.
                for (int j = i + 1; j < iend; j++)
                {
                    sb.setCharAt(j, 'x');
                }
                
                // Moves past the closing quote; the quote characters themselves stay unmasked.
                i = iend + 1;
            }
            else if (c == '-' && i + 1 < s.length() && s.charAt(i + 1) == '-')
            {
                // Found the start of a comment ("--" at end of line).
                int iend = s.indexOf('\n', i + 2);
                if (iend == -1)
                {
                    iend = s.length();
                }
                
                for (int j = i + 2; j < iend; j++)
                {
                    sb.setCharAt(j, 'x');
                }
                
                i = iend + 1;
            }
            else if (c == '/' && i + 1 < s.length() && s.charAt(i + 1) == '*')
            {
                // Found the start of a comment ("/*" ... "*/").
                int iend = s.indexOf("*/", i + 2);
                if (iend == -1)
                {
                    iend = s.length();
                }
                
                for (int j = i + 2; j < iend; j++)
                {
                    sb.setCharAt(j, 'x');
                }
                
                i = iend + 2;
            }
            else
            {
                i++;
            }
        }
        
        // Now, either there is no occurence of the "order by" clause, in which
        // case our original string is the where clause, or else there is one
        // and we have to break on that.
        String sx = sb.toString();
        // Lower-casing makes the match case-insensitive, and lastIndexOf picks the last
        // occurrence; only the exact text "order by" with one space is recognized. Example: "where
        // a = 'order by' order by b" is masked to "where a = 'xxxxxxxx' order by b", so only the
        // second one matches.
        int iorderby = sx.toLowerCase().lastIndexOf("order by");
        String where = null;
        String orderby = null;
        if (iorderby == -1)
        {
            where = s;
        }
        else
        {
            where = s.substring(0, iorderby);
            // 8 is the length of "order by"; the rest, leading whitespace included, becomes the
            // order by part, e.g. " b".
            orderby = s.substring(iorderby + 8);
        }
        
        // Strip a leading "where" keyword, if any.
        where = where.trim();
        // A leading "where" is dropped case-insensitively, so "where a = 1" and "a = 1" give the
        // same result; in the example above the where part becomes " a = 'order by'".
        if (where.length() >= 5)
        {
            if (where.substring(0, 5).equalsIgnoreCase("where"))
            {
                where = where.substring(5);
            }
        }
        
        // An empty condition becomes "1 = 1", so the result is always a valid condition, e.g.
        // "order by x" alone yields "(1 = 1)" and " x".
        if (where.length() == 0)
        {
            where = "1 = 1";
        }
        where = "(" + where + ")";
        return (new String[] {where, orderby});
    }
    
    /**
     * Maps longlist_flag "X" to 1, "N" to 2 and "Y" to 3; any other code falls back to 2 without
     * an error.
     */
    private static int decodeListType(String s)
    {
        int listType = 2; 
        if (s.equals("X"))
        {
            listType = 1;
        }
        else if (s.equals("N"))
        {
            listType = 2;
        }
        else if (s.equals("Y"))
        {
            listType = 3;
        }
        
        return(listType);
    }

    /**
     * Maps security_enabled_flag "N" to 0, "Y" to 10 and "H" to 20; any other code falls back to
     * 0.
     */
    private static int decodeSecurityType(String s)
    {
        int securityType = 0;
        if (s.equals("N"))
        {
            securityType = 0;
        }
        else if (s.equals("Y"))
        {
            securityType = 10;
        }
        else if (s.equals("H"))
        {
            securityType = 20;
        }
        
        return(securityType);
    }

    /**
     * Maps "N", "F", "I", "D", "X" and "Y" to 1 through 6 in that order; any other code throws
     * DefinitionException naming the set and the code.
     */
    private static int decodeValidationType(String s, String valueSetName)
        throws DefinitionException
    {
        int validationType = 1;
        if (s.equals("N"))
        {
            validationType = 1;
        }
        else if (s.equals("F"))
        {
            validationType = 2;
        }
        else if (s.equals("I"))
        {
            validationType = 3;
        }
        else if (s.equals("D"))
        {
            validationType = 4;
        }
        else if (s.equals("X"))
        {
            validationType = 5;
        }
        else if (s.equals("Y"))
        {
            validationType = 6;
        }
        else
        {
            Message message = new Message("FND", "FLEX-VS BAD VDATION TYPE");
            message.setToken("VSNAME", valueSetName, false);
            message.setToken("VTYPE", s, false);
            throw(new DefinitionException(message));
        }
        
        return(validationType);
    }

    /**
     * Maps format "C" to 1, "N" to 2, "X" to 3, "I" to 4 and "Y" to 5; the order differs from the
     * letter order, and any other code throws.
     */
    private static int decodeFormatType(String s, String valueSetName)
        throws DefinitionException
    {
        int format =  1;
        if (s.equals("C"))
        {
            format = 1;
        }
        else if (s.equals("I"))
        {
            format = 4;
        }
        else if (s.equals("N"))
        {
            format = 2;
        }
        else if (s.equals("X"))
        {
            format = 3;
        }
        else if (s.equals("Y"))
        {
            format = 5;
        }
        else
        {
            Message errorMessage = new Message("FND", "FLEX-VS BAD FORMAT");
            errorMessage.setToken("VSNAME", valueSetName, false);
            errorMessage.setToken("FMT", s, false);
            throw new DefinitionException(errorMessage);
        }
        
        return(format);
    }

    /**
     * Reads the one fnd_flex_validation_tables row of a table-validated set; a missing row throws
     * DefinitionException rather than DefinitionNotFoundException.
     */
    private static ValidationTableDefinition
        createValidationTableDefinition(int valueSetId, String valueSetName,
                                        Connection con)
        throws DefinitionException
    {
        ValidationTableDefinition validationTableDefinition = null;
        OraclePreparedStatement ops = null;

        try
        {
            String sql = "/* $Header: ValueSetDefinitionFactory.java 120.2.12010000.2 2008/11/14 21:30:37 devuser ship $ */\n" +
                "select value_column_name, value_column_type, value_column_size,\n" +
                "id_column_name, id_column_type, id_column_size,\n" +
                "meaning_column_name, meaning_column_type, meaning_column_size,\n" +
                "application_table_name, additional_where_clause,\n" +
                "additional_quickpick_columns, enabled_column_name,\n" +
                "start_date_column_name, end_date_column_name,\n" +
                "compiled_attribute_column_name, summary_column_name\n" +
                "from fnd_flex_validation_tables\n" +
                "where flex_value_set_id = :VALUE_SET_ID";

            ops = (OraclePreparedStatement) con.prepareStatement(sql);
            ops.setInt(1, valueSetId);
            ops.clearDefines();
            // Column names get 240 characters and type codes 1; additional_where_clause is defined
            // as LONGVARCHAR, which takes no length.
            ops.defineColumnType(1, Types.VARCHAR, 240);
            ops.defineColumnType(2, Types.VARCHAR, 1);
            ops.defineColumnType(3, Types.INTEGER);
            ops.defineColumnType(4, Types.VARCHAR, 240);
            ops.defineColumnType(5, Types.VARCHAR, 1);
            ops.defineColumnType(6, Types.INTEGER);
            ops.defineColumnType(7, Types.VARCHAR, 240);
            ops.defineColumnType(8, Types.VARCHAR, 1);
            ops.defineColumnType(9, Types.INTEGER);
            ops.defineColumnType(10, Types.VARCHAR, 240);
            ops.defineColumnType(11, Types.LONGVARCHAR);
            ops.defineColumnType(12, Types.VARCHAR, 240);
            ops.defineColumnType(13, Types.VARCHAR, 240);
            ops.defineColumnType(14, Types.VARCHAR, 240);
            ops.defineColumnType(15, Types.VARCHAR, 240);
            ops.defineColumnType(16, Types.VARCHAR, 240);
            ops.defineColumnType(17, Types.VARCHAR, 240);

            ResultSet rs = ops.executeQuery();
            if (!rs.next())
            {
                Message errorMessage = new Message("FND", "FLEX-SSV MISSING TBLVS");
                errorMessage.setToken("VSNAME", valueSetName, false);
                throw new DefinitionException(errorMessage);
            }
            String valueColumnName = rs.getString(1);
            String valueColumnType = rs.getString(2);
            int valueColumnSize = rs.getInt(3);
            // The value column is required; its type code goes through decodeColumnType, so an
            // unknown code fails the whole definition.
            TableColumn valueColumn =
                new TableColumn(valueColumnName, decodeColumnType(valueColumnType),
                                valueColumnSize);
                    
            TableColumn idColumn = null;
            String idColumnName = rs.getString(4);
            // The id column is optional, and its type and size are read only when a name is
            // present, so unused type columns are never decoded.
            if (idColumnName != null)
            {
                String idColumnType = rs.getString(5);
                int idColumnSize = rs.getInt(6);
                idColumn = new TableColumn(idColumnName, decodeColumnType(idColumnType),
                                           idColumnSize);
            }

            // The description column is built from the meaning_column_* fields and, like the id
            // column, only when a name is present.
            TableColumn descriptionColumn = null;
            String descriptionColumnName = rs.getString(7);
            if (descriptionColumnName != null)
            {
                String descriptionColumnType = rs.getString(8);
                int descriptionColumnSize = rs.getInt(9);
                descriptionColumn =
                    new TableColumn(descriptionColumnName,
                                    decodeColumnType(descriptionColumnType),
                                    descriptionColumnSize);
            }

            String applicationTableName = rs.getString(10);
            String additionalWhereClause = rs.getString(11);
                                                                        
            String additionalLovColumnData = rs.getString(12);
            String enabledColumnName = rs.getString(13);
            String startDateColumnName = rs.getString(14);
            String endDateColumnName = rs.getString(15);
            String compiledValueAttributesColumnName = rs.getString(16);
            String summaryColumnName = rs.getString(17);
            // Closed before the definition is built; the statement itself is closed in the finally
            // block.
            rs.close();
            
            validationTableDefinition =
                new ValidationTableDefinition(valueColumn, idColumn,
                                              descriptionColumn,
                                              applicationTableName,
                                              additionalWhereClause,
                                              additionalLovColumnData,
                                              enabledColumnName,
                                              startDateColumnName,
                                              endDateColumnName,
                                              compiledValueAttributesColumnName,
                                              summaryColumnName);
        }

        catch (SQLException ex)
        {
            // Same wrapping as the other queries, with this routine's name in the ROUTINE token.
            Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
            errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
            errorMessage.setToken("REASON", ex.toString(), false);
            errorMessage.setToken("ROUTINE", "ValueSetDefinitionFactory.createValidationTableDefinition", false);
            throw new DefinitionException(errorMessage);
        }

        finally
        {
            Utilities.closePreparedStatement(ops);
        }

        return(validationTableDefinition);
   }

    /**
     * Synthesizes the table definition for sets whose values are stored in fnd_flex_values_vl. It
     * reads no table, so no Connection is needed.
     */
    private static ValidationTableDefinition
        createValidationTableDefinition(int validationType,
                                        String parentValueSetName)
        throws DefinitionException
    {
        // Rejects any other type with an unchecked IllegalArgumentException, not a
        // DefinitionException.
        if (validationType != 3 &&
            validationType != 4 &&
            validationType != 6 &&
            validationType != 5)
        {
            throw(new IllegalArgumentException("Illegal validationType: " + validationType));
        }

        // Value sets with their own values are validated against fnd_flex_values_vl.
        String where_clause = null;
        // Types 3 and 5 ("I" and "X") filter only by the set id; types 4 and 6 ("D" and "Y") also
        // require parent_flex_value_low to equal the bound value of the parent set, quoted as
        // :$FLEX$."<parent name>".
        if (validationType == 3 ||
            validationType == 5)
        {
            where_clause =
                "fnd_flex_values_vl.flex_value_set_id = " +
                ":$FLEX$.$VALUE_SET_ID$\norder by FLEX_DISPLAY";
        }
        else
        {
            where_clause =
                "fnd_flex_values_vl.flex_value_set_id = " +
                ":$FLEX$.$VALUE_SET_ID$\nand " +
                "fnd_flex_values_vl.parent_flex_value_low = :$FLEX$.\"" +
                parentValueSetName + "\"\n" +
                "order by " + "FLEX_DISPLAY";
        }
        
        TableColumn valueColumn = null;
        TableColumn idColumn = null;
        // Types 3 and 4 show and store flex_value with no id column; types 5 and 6 show
        // flex_value_meaning and use flex_value as the id. Type code 9 is what decodeColumnType
        // gives for "V".
        if (validationType == 3 ||
            validationType == 4)
        {
            valueColumn =
                new TableColumn("flex_value", 9,
                                FLEX_VALUE_COLUMN_SIZE);
            idColumn = null;
        }
        else
        {
            valueColumn =
                new TableColumn("flex_value_meaning",
                                9,
                                FLEX_VALUE_MEANING_COLUMN_SIZE);
            idColumn =
                new TableColumn("flex_value",
                                9,
                                FLEX_VALUE_COLUMN_SIZE);
        }
        
        TableColumn descriptionColumn =
            new TableColumn("description", 9,
                            FLEX_VALUE_DESCRIPTION_COLUMN_SIZE);
        // These fixed column names are the fnd_flex_values_vl counterparts of the names read from
        // fnd_flex_validation_tables in the other overload.
        String applicationTableName = "fnd_flex_values_vl";
        String enabledColumnName = "enabled_flag";
        String startDateColumnName = "start_date_active";
        String endDateColumnName = "end_date_active";
        String compiledValueAttributesColumnName = "compiled_value_attributes";
        String summaryColumnName = "summary_flag";
        // No additional list columns are set for synthesized tables.
        String additionalLovColumnData = null; 

        ValidationTableDefinition validationTableDefinition =
            new ValidationTableDefinition(valueColumn, idColumn,
                                          descriptionColumn,
                                          applicationTableName,
                                          where_clause,
                                          additionalLovColumnData,
                                          enabledColumnName,
                                          startDateColumnName,
                                          endDateColumnName,
                                          compiledValueAttributesColumnName,
                                          summaryColumnName);      
      return (validationTableDefinition);            
    }

    /**
     * Joins each qualifier of the set to its attribute type to get the default value. Rows are
     * ordered by assignment date and then the qualifier keys, so the array order is repeatable.
     */
    private static QualifierDefinition [] createQualifierDefinitions(int valueSetId, Connection con)
        throws DefinitionException
    {
        ArrayList qualifierDefinitions = new ArrayList();
        OraclePreparedStatement ops = null;

        try
        {
            String sql = "/* $Header: ValueSetDefinitionFactory.java 120.2.12010000.2 2008/11/14 21:30:37 devuser ship $ */\n" +
                "select fvq.id_flex_application_id, fvq.id_flex_code,\n" +
                "fvq.segment_attribute_type, fvq.value_attribute_type,\n" +
                "vat.default_value\n" +
                "from fnd_flex_validation_qualifiers fvq, fnd_value_attribute_types vat\n" +
                "where fvq.flex_value_set_id = :VALUE_SET_ID\n" +
                "and fvq.id_flex_application_id = vat.application_id\n" +
                "and fvq.id_flex_code = vat.id_flex_code\n" +
                "and fvq.segment_attribute_type = vat.segment_attribute_type\n" +
                "and fvq.value_attribute_type = vat.value_attribute_type\n" +
                "order by fvq.assignment_date, fvq.value_attribute_type, fvq.id_flex_application_id,\n" +
                "fvq.id_flex_code, fvq.segment_attribute_type";

            ops = (OraclePreparedStatement) con.prepareStatement(sql);
            ops.setInt(1, valueSetId);
            ops.clearDefines();
            ops.defineColumnType(1, Types.INTEGER);
            // The flexfield code is fetched as up to 4 characters and the qualifier names and
            // default as up to 30.
            ops.defineColumnType(2, Types.VARCHAR, 4);
            ops.defineColumnType(3, Types.VARCHAR, 30);
            ops.defineColumnType(4, Types.VARCHAR, 30);
            ops.defineColumnType(5, Types.VARCHAR, 30);

            ResultSet rs = ops.executeQuery();
            // Each row becomes one QualifierDefinition; no rows give an empty array, never null.
            while (rs.next())
            {
                int appId = rs.getInt(1);
                String code = rs.getString(2);
                String flexfieldQualifierName = rs.getString(3);
                String segmentQualifierName = rs.getString(4);
                String defaultValue = rs.getString(5);
                QualifierDefinition def =
                    new QualifierDefinition(appId, code, flexfieldQualifierName,
                                            segmentQualifierName, defaultValue);
                qualifierDefinitions.add(def);
            }
            rs.close();
        }

        catch (SQLException ex)
        {
            // Same wrapping as the other queries, with its own ROUTINE token.
            Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
            errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
            errorMessage.setToken("REASON", ex.toString(), false);
            errorMessage.setToken("ROUTINE", "ValueSet.createQualifierDefinitions", false);
            throw new DefinitionException(errorMessage);
        }

        finally
        {
            Utilities.closePreparedStatement(ops);
        }

        // The zero-length array only supplies the element type; toArray allocates one of the right
        // size.
        return((QualifierDefinition []) qualifierDefinitions.toArray(new QualifierDefinition[0]));
    }

    /**
     * Maps column type "C" to 1, "D" to 2, "N" to 6, "U" to 8 and "V" to 9; any other code throws
     * DefinitionException. It has package access, so other classes in the package can use it as
     * well.
     */
    static int decodeColumnType(String s)
        throws DefinitionException
    {
        int type = 0;
        if (s.equals("C"))
        {
            type = 1;
        }
        else if (s.equals("D"))
        {
            type = 2;
        }
        else if (s.equals("N"))
        {
            type = 6;
        }
        else if (s.equals("U"))
        {
            type = 8;
        }
        else if (s.equals("V"))
        {
            type = 9;
        }
        else
        {
            Message errorMessage = new Message("FND", "FLEX-UNSUPPORTED COLUMN TYPE");
            errorMessage.setToken("COLUMN_TYPE", s, false);
            throw new DefinitionException(errorMessage);
        }
        
        return(type);
    }

    /**
     * Cache key for lookups by id; equality and hash use only the id, so two Keys built for the
     * same id find the same entry.
     */
    static class Key
        implements Serializable
    {
        private int valueSetId;
    
        Key(int valueSetId)
        {
            this.valueSetId = valueSetId;
        }

        int getValueSetId()
        {
            return(valueSetId);
        }
        
        public boolean equals(Object obj)
        {
            return(obj != null &&
                   obj instanceof Key &&
                   valueSetId == ((Key) obj).valueSetId);
        }

        public int hashCode()
        {
            // The id itself serves as the hash, which matches equals.
            return(valueSetId);
        }

        public String toString()
        {
            return(Integer.toString(valueSetId));
        }
    }

    /**
     * Cache key for lookups by name; names compare case-sensitively, so "ABC" and "abc" are
     * separate entries.
     */
    static class NameKey
        implements Serializable
    {
        private String valueSetName;

        NameKey(String valueSetName)
        {
          this.valueSetName = valueSetName;
        }

        String getValueSetName()
        {
            return(valueSetName);
        }

        public boolean equals(Object obj)
        {
            return(obj != null &&
                   obj instanceof NameKey &&
                   valueSetName.equals(((NameKey) obj).valueSetName));
        }

        public int hashCode()
        {
            // Uses the String hash so that equal names hash alike, matching equals.
            return(valueSetName.hashCode());
        }

        public String toString()
        {
            return(valueSetName);
        }
    }
}
