/*
 * Loads descriptive flexfield metadata from the application dictionary tables over JDBC and keeps
 * it in two levels of cache. A per-flexfield DFFValue is looked up through
 * Utilities.getCachedValue under a Key built from the application short name and flexfield name.
 * It holds the language-independent base value and the column usages, and it creates per-language
 * definitions and per-context ContextValue objects on demand. Each ContextValue holds one
 * context's enabled segments and caches a StructureDefinition per language. getStructureDefinition
 * joins the global data elements structure, the context segment and, when a context is given, the
 * context-sensitive segments into one ordered array. SQL failures become DefinitionException
 * carrying a message that names the routine, and missing rows become DefinitionNotFoundException.
 */
package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Hashtable;
import com.sun.java.util.collections.List;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.DescriptiveFlexfieldDefinition;
import oracle.apps.fnd.flexj.metadata.DescriptiveFlexfieldStructureDefinition;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.flexj.metadata.StructureDefinition;
import oracle.jdbc.OraclePreparedStatement;

/**
 * This class holds static methods to obtain DescriptiveFlexfieldDefinition 
 * and StructureDefinition objects for a flexfield.
 *
 * @see DescriptiveFlexfieldDefinition
 * @see StructureDefinition
 */
public class DescriptiveFlexfieldDefinitionFactory
{
  // RCS Id
  public static final String RCS_ID = "$Header: DescriptiveFlexfieldDefinitionFactory.java 120.5.12010000.8 2008/11/19 19:39:01 devuser ship $";
  /**
   * Passes the header string to VersionInfo once, when the class is initialized; the flag keeps
   * whatever that call returns.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");
  
/*============================================================================
 * CONSTRUCTOR                                       <DescriptiveFlexfieldDefinitionFactory> 
 *===========================================================================*/

  /**
   * Private zero-arg constructor to prevent instantiation.
   */
  private DescriptiveFlexfieldDefinitionFactory() {}

/*============================================================================
 *                              INNER CLASS DFFValue
 *===========================================================================*/

  /**
   * Holds metadata for a descriptive flexfield.
   */
  static final class DFFValue
  {
    /**
     * Together with name, identifies the flexfield; both are bound again as query parameters
     * whenever a language or a context is loaded later.
     */
    private String appShortName;
    private String name;
    /**
     * Read once in the constructor and shared by every per-language DescriptiveFlexfieldDefinition
     * that getDefinition builds.
     */
    private DescriptiveFlexfieldDefinition.BaseValue baseValue;
    /**
     * Unmodifiable list from createColumnUsages, built once and returned as the same object to
     * every caller.
     */
    private List columnUsages;
    /** Cache DescriptiveFlexfieldDefinition objects by language code */
    private Hashtable definitions;
    /** Cache ContextValue objects by context code */
    private Hashtable contextValues;

    /**
     * Constructor.
     */
    DFFValue(Key key, Connection con)
      throws DefinitionNotFoundException, DefinitionException
    {
      // Splits the Key back into its two parts so each can be bound separately in the queries.
      this(key.getAppShortName(), key.getName(), con);
    }

    /**
     * Both queries run eagerly, base value first; if the flexfield row is missing, createBaseValue
     * throws, no DFFValue exists, and the column usage query never runs.
     */
    private DFFValue(String appShortName, String name, Connection con)
      throws DefinitionNotFoundException, DefinitionException
    {
      this.appShortName = appShortName;
      this.name = name;
      baseValue = createBaseValue(appShortName, name, con);
      columnUsages = createColumnUsages(appShortName, name, con);
      // Both caches start empty and are filled lazily by getDefinition and getContextValue.
      definitions = new Hashtable();
      contextValues = new Hashtable();
    }

   /**
    * Returns the frozen flag of the base value of the descriptive
    * flexfield definition.
    */
   boolean isFlexDefinitionFrozen()
   {
      // Answered from the language-independent base value, so it needs neither a language nor a
      // query.
      return baseValue.isFlexDefinitionFrozen();
   }

    /**
     * Returns the definition for the given language; only compiled
     * definitions are cached.
     */
    DescriptiveFlexfieldDefinition getDefinition(String lang, Connection con)
      throws DefinitionNotFoundException, DefinitionException
    {
      // Looks up the per-language cache; language codes come from AppsContext.getLangCode in the
      // callers.
      DescriptiveFlexfieldDefinition definition = 
        (DescriptiveFlexfieldDefinition)definitions.get(lang);
      if (definition == null)
      {
        // On a miss, createTLValue runs two queries: the translated texts, then the compiled
        // check.
        DescriptiveFlexfieldDefinition.TLValue tlValue = 
          createTLValue(appShortName, name, lang, con);
        definition = new DescriptiveFlexfieldDefinition(baseValue, tlValue);

        // Only compiled definitions are cached, so a later call re-reads the compiled flag and
        // picks up a flexfield compiled after the first lookup; the outer getDefinition rejects an
        // uncompiled result with its own error.
        if (definition.isFlexDefinitionCompiled())
        {
          definitions.put(lang, definition);
        }
      }
      return definition;
    }

    /**
     * Returns the cached ContextValue for a context code, creating it on demand.
     */
    ContextValue getContextValue(String context, Connection con)
      throws DefinitionNotFoundException, DefinitionException
    {
      // Keyed by context code; callers in this class pass either the global context code or a
      // non-null context, which matters because Hashtable rejects null keys.
      ContextValue contextValue = (ContextValue)contextValues.get(context);
      if (contextValue == null)
      {
        // The ContextValue constructor validates the context and reads its segments; if it throws,
        // nothing is stored, so an invalid context is queried again on each call.
        contextValue = new ContextValue(appShortName, name, context, con);
        contextValues.put(context, contextValue);
      }
      return contextValue;
    }

    List getColumnUsages()
    {
      return columnUsages;
    }

    /**
     * Reads the language independent part of the descriptive flexfield
     * definition, including its context segment.
     */
    private static final DescriptiveFlexfieldDefinition.BaseValue createBaseValue(
      String appShortName, String name, Connection con)
        throws DefinitionNotFoundException, DefinitionException
    {
      // Stays null only if an exception leaves the method, so a normal return always carries a
      // built value.
      DescriptiveFlexfieldDefinition.BaseValue baseValue = null;
      OraclePreparedStatement ops = null;
      OraclePreparedStatement opsSrs = null;
      try
      {
        // The inner joins reach fnd_columns through the context column, so a flexfield whose
        // context column has no dictionary row is reported as not found; the type and width of
        // that column come from the same row.
        String sql =
          "/* $" + "Header" +
          ": DescriptiveFlexfieldDefinitionFactory.java 120.5.12010000.8 2008/11/19 19:39:01 devuser ship $ " +
          "*/\n" +
          "select f.freeze_flex_definition_flag, f.application_table_name,\n" +
          "f.concatenated_segment_delimiter, f.context_required_flag,\n" +
          "f.context_user_override_flag, f.default_context_value,\n" +
          "f.default_context_field_name, f.context_column_name,\n" +
          "c.column_type, c.width, f.context_override_value_set_id,\n" +
          "f.context_synchronization_flag\n" +
          "from fnd_columns c, fnd_tables t, fnd_application a, fnd_descriptive_flexs f\n" +
          "where c.application_id = t.application_id\n" +
          "and c.table_id = t.table_id\n" +
          "and c.column_name = f.context_column_name\n" +
          "and t.application_id = f.table_application_id\n" +
          "and t.table_name = f.application_table_name\n" +
          "and f.application_id = a.application_id\n" +
          "and a.application_short_name = :APPLICATION_SHORT_NAME\n" +
          "and f.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME";
        
        // SRS flag of the concurrent program behind a $SRS$ flexfield
        String sqlSrs = "/* $" + "Header" + 
          ": DescriptiveFlexfieldDefinitionFactory.java 120.5.12010000.8 2008/11/19 19:39:01 devuser ship $ " +
          "*/\n" +
          "select p.srs_flag\n" +
          "from fnd_columns c, fnd_tables t, fnd_application a,\n" +
          "fnd_descriptive_flexs f, fnd_concurrent_programs p\n" +
          "where c.application_id = t.application_id\n" +
          "and c.table_id = t.table_id\n" +
          "and c.column_name = f.context_column_name\n" +
          "and t.application_id = f.table_application_id\n" +
          "and t.table_name = f.application_table_name\n" +
          "and f.application_id = a.application_id\n" +
          "and SUBSTR(f.descriptive_flexfield_name,7,40) =\n"+
          "p.concurrent_program_name\n" +
          "and a.application_short_name = :APPLICATION_SHORT_NAME\n" +
          "and f.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME";

        // Parameters are bound by position, so the order must match the placeholders: short name
        // first, flexfield name second.
        ops = (OraclePreparedStatement)con.prepareStatement(sql);
        ops.setString(1, appShortName);
        ops.setString(2, name);
        // Each defineColumnType tells the driver a column's type and maximum length before
        // fetching; positions 1 to 12 must follow the select list exactly.
        ops.clearDefines();
        ops.defineColumnType(1, Types.VARCHAR, 1);
        ops.defineColumnType(2, Types.VARCHAR, 30);
        ops.defineColumnType(3, Types.VARCHAR, 1);
        ops.defineColumnType(4, Types.VARCHAR, 1);
        ops.defineColumnType(5, Types.VARCHAR, 1);
        ops.defineColumnType(6, Types.VARCHAR, 30);
        ops.defineColumnType(7, Types.VARCHAR, 200);
        ops.defineColumnType(8, Types.VARCHAR, 30);
        ops.defineColumnType(9, Types.VARCHAR, 1);
        // Width and override value set id are fetched as integers; a SQL NULL then reads as 0
        // through getInt.
        ops.defineColumnType(10, Types.INTEGER);
        ops.defineColumnType(11, Types.INTEGER);
        ops.defineColumnType(12, Types.VARCHAR, 1);
        ResultSet rs = ops.executeQuery();
        // No row means the short name and flexfield name match no flexfield with a dictionary
        // context column.
        if (!rs.next())
        {
          Message errorMessage = new Message(
            "FND", "FLEX-DESC DEF NOT FOUND");
          errorMessage.setToken("DESCR_FLEX_NAME", name, false);
          errorMessage.setToken("APPID", appShortName, false);
          throw new DefinitionNotFoundException(errorMessage);
        }
        // Flag columns are compared with "Y"; every other value gives false.
        boolean flexDefinitionFrozen = rs.getString(1).equals("Y");
        String applicationTableName = rs.getString(2);
        String concatenatedSegmentDelimiter = rs.getString(3);
        boolean contextRequired = rs.getString(4).equals("Y");
        boolean contextDisplayed = rs.getString(5).equals("Y");
        String contextDefaultValue = rs.getString(6);
        // 0 when no default context value exists and 1 when one does, the same number
        // decodeDefaultType gives for the code "C".
        int contextDefaultType = 0;
        if (contextDefaultValue != null)
        {
          contextDefaultType = 1;
        }
        String referenceFieldName = rs.getString(7);
        String contextColumnName = rs.getString(8);
        String contextColumnType = rs.getString(9);
        int contextColumnSize = rs.getInt(10);
        // A NULL override id reads as 0 here, which is the case the next test catches.
        int contextOverrideValueSetId = rs.getInt(11);
        // Example: NULL gives 0, which becomes CONTEXT_VALUE_SET_ID (1); getStructureDefinition
        // later tests this id to choose how a context is resolved.
        if (contextOverrideValueSetId == 0)   // no override value set: use the context value set
        {
          contextOverrideValueSetId = CONTEXT_VALUE_SET_ID;
        }
        boolean contextSyncFlag = rs.getString(12).equals("Y");
        // Closed before the second statement is prepared on the same connection.
        rs.close();

        // Disabled values are allowed only for $SRS$ flexfields whose program has SRS flag 'Q'
        boolean allowDisabledValues; 
        // The prefix "$SRS$." is six characters, so SUBSTR(name, 7, 40) in sqlSrs yields the rest
        // of the name; for "$SRS$.ABC" the program name compared is "ABC".
        if (name.startsWith("$SRS$."))
        {
          opsSrs = (OraclePreparedStatement)con.prepareStatement(sqlSrs);
          opsSrs.setString(1, appShortName);
          opsSrs.setString(2, name);
          opsSrs.clearDefines();
          opsSrs.defineColumnType(1, Types.VARCHAR, 1);
          ResultSet rsSrs = opsSrs.executeQuery();
          // No matching program row leaves disabled values off.
          if (rsSrs.next())
          {
            // Only the SRS flag "Q" turns disabled values on.
            allowDisabledValues = rsSrs.getString(1).equals("Q");
          }
          else
          {
            allowDisabledValues = false;
          }
          rsSrs.close();
        }
        else
        {
          allowDisabledValues = false;
        }

        // Build the context segment base value.
        // Here we assemble a TableColumn object and a SegmentDefinition.BaseValue 
        // for the context segment, given only the context column name.
        TableColumn contextColumn =
          new TableColumn(contextColumnName,
            ValueSetDefinitionFactory.decodeColumnType(contextColumnType),
            contextColumnSize);
        // Arguments follow the order used in createSegmentBaseValues: required, security (always
        // false here), displayed, default type, default value, the name "Context", display size
        // CONTEXT_DISPLAY_SIZE, value set id, null, range type 0, the column and an empty array.
        SegmentDefinition.BaseValue contextSegmentBaseValue =
          new SegmentDefinition.BaseValue(contextRequired, false, contextDisplayed,
          contextDefaultType, contextDefaultValue, "Context", CONTEXT_DISPLAY_SIZE, 
          contextOverrideValueSetId, null, 0, contextColumn, new String[0]);
        
        // Joins the flexfield-level fields with the context segment's base value into the object
        // shared by every language.
        baseValue = new DescriptiveFlexfieldDefinition.
          BaseValue(appShortName, name,
                    flexDefinitionFrozen, applicationTableName,
                    concatenatedSegmentDelimiter,
                    referenceFieldName, contextSegmentBaseValue, contextSyncFlag,
                    allowDisabledValues);
      }
      catch (SQLException ex)
      {
        // The SQL error code and text go into ERRNO and REASON, and ROUTINE names the method where
        // the failure happened.
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE", 
                              "DescriptiveFlexfield.createBaseValue", false);
        throw new DefinitionException(errorMessage);
      }
      finally
      {
        // opsSrs is still null unless the name carried the "$SRS$." prefix; any exception while
        // closing is discarded, so it cannot replace the value being returned or an exception
        // already on its way out.
        try
        {
          Utilities.closePreparedStatement(ops);
          Utilities.closePreparedStatement(opsSrs);
        }
        catch (Exception ex)
        {
        }
      }
      return baseValue;
    }

    /**
     * Reads the translated part of the descriptive flexfield definition
     * and whether it is compiled for the language.
     */
    private static final DescriptiveFlexfieldDefinition.TLValue createTLValue(
      String appShortName, String name, String lang, Connection con)
        throws DefinitionNotFoundException, DefinitionException
    {
      String title = null;
      String description = null;
      String contextPrompt = null;
      DescriptiveFlexfieldDefinition.TLValue tlValue = null;
      OraclePreparedStatement ops = null;
      // Filled by the first query and bound in the second, so the compiled check can filter by
      // numeric application id without joining fnd_application again.
      int appId = 0;
      try
      {
        // One row per flexfield and language; with no translation for the language the flexfield
        // is reported as not found even though its base row exists.
        String sql =
          "/* $" + "Header" +
          ": DescriptiveFlexfieldDefinitionFactory.java 120.5.12010000.8 2008/11/19 19:39:01 devuser ship $ " +
          "*/\n" +
          "select f.title, f.description, f.form_context_prompt, a.application_id\n" +
          "from fnd_application a, fnd_descriptive_flexs_tl f\n" +
          "where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
          "and f.application_id = a.application_id\n" +
          "and f.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n" +
          "and f.language = :LANGUAGE";
        ops = (OraclePreparedStatement)con.prepareStatement(sql);
        ops.setString(1, appShortName);
        ops.setString(2, name);
        ops.setString(3, lang);
        ops.clearDefines();
        ops.defineColumnType(1, Types.VARCHAR, 60);
        ops.defineColumnType(2, Types.VARCHAR, 240);
        ops.defineColumnType(3, Types.VARCHAR, 45);
        ops.defineColumnType(4, Types.INTEGER);
        ResultSet rs = ops.executeQuery();
        if (!rs.next())
        {
          Message errorMessage = new Message(
            "FND", "FLEX-DESC DEF NOT FOUND");
          errorMessage.setToken("DESCR_FLEX_NAME", name, false);
          errorMessage.setToken("APPID", appShortName, false);
          throw new DefinitionNotFoundException(errorMessage);
        }

        title = rs.getString(1);
        description = rs.getString(2);
        contextPrompt = rs.getString(3);
        appId = rs.getInt(4);
        rs.close();
      }
      catch (SQLException ex)
      {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE", 
                              "DescriptiveFlexfield.createTLValue", false);
        throw new DefinitionException(errorMessage);
      }
      finally
      {
        // Closes the first statement before the second one is prepared.
        Utilities.closePreparedStatement(ops);
      }

      // Cleared so that, if preparing the second statement fails, its finally block cannot close
      // the first statement a second time.
      ops = null;
      try
      {
        // Only the existence of a row matters: a compiled row with sequence 1 for this language;
        // rownum = 1 stops after the first match.
        String sql =
          "/* $" + "Header" +
          ": DescriptiveFlexfieldDefinitionFactory.java 120.5.12010000.8 2008/11/19 19:39:01 devuser ship $ " +
          "*/\n" +
          "select compiler_version_num\n" +
          "from fnd_compiled_descriptive_flexs\n" +
          "where application_id = :APPLICATION_ID\n" +
          "and descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n" +
          "and sequence = 1\n" + "and language = :LANGUAGE\n" +
          "and rownum = 1";
        ops = (OraclePreparedStatement)con.prepareStatement(sql);
        ops.setInt(1, appId);
        ops.setString(2, name);
        ops.setString(3, lang);
        ops.clearDefines();
        ops.defineColumnType(1, Types.INTEGER);
        ResultSet rs = ops.executeQuery();
        // Stays false when no row is found; the selected column value itself is never read.
        boolean flexDefinitionCompiled = false;
        if (rs.next())
        {
          flexDefinitionCompiled = true;
        }
        rs.close();

        // Assemble the tlValue for the context segment.
        SegmentDefinition.TLValue contextSegmentTLValue =
          new SegmentDefinition.TLValue(contextPrompt, contextPrompt, contextPrompt);

        // The single context prompt is passed as all three texts of the context segment's
        // translated value, then combined with the compiled flag, title and description.
        tlValue =
            new DescriptiveFlexfieldDefinition.TLValue(flexDefinitionCompiled, title,
                                                       description, contextSegmentTLValue);
      }
      catch (SQLException ex)
      {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE", 
                              "DescriptiveFlexfield.createTLValue", false);
        throw new DefinitionException(errorMessage);
      }
      finally
      {
        Utilities.closePreparedStatement(ops);
      }
      return tlValue;
    }
  }

  // class DFFValue


/*============================================================================
 *                              INNER CLASS Key
 *===========================================================================*/

/**
 * The key to our DescriptiveFlexfieldDefinition Cache, consisting of 
 * application short name and descriptive flexfield name. 
 */
  static class Key implements Serializable
  {
    /**
     * Kept separately from keyString so the queries can bind each part.
     */
    private String appShortName;
    private String name;
    private String keyString;

    Key(String appShortName, String name)
    {
      this.appShortName = appShortName;
      this.name = name;
      // Joined with "^" into the single string that equality, hashing and toString use; ("FND",
      // "MY_DFF") becomes "FND^MY_DFF".
      keyString = appShortName + "^" + name;
    }

    String getAppShortName()
    {
      return appShortName;
    }

    String getName()
    {
      return name;      
    }

    /************************************************************************
     * This method overrides Object.equals. 
     * Returns true if and only if the argument is not null 
     * and is a Key object that represents the same
     * application short name and flexfield name as does this object.
     ************************************************************************/
    @Override
    public boolean equals(Object obj)
    {
      // Two Keys are equal exactly when their joined strings match; hashCode below uses the same
      // string, so the two stay consistent for hash-based caches.
      return (obj != null && 
              obj instanceof Key &&
              this.keyString.equals(((Key)obj).keyString));
    }

    /************************************************************************
     * This method overrides Object.hashCode. 
     * Returns a hash code computed from keyString.
     ************************************************************************/
    @Override
    public int hashCode() { return keyString.hashCode(); }

    /**
     * Overrides Object.toString
     */
    @Override
    public String toString()
    {
      // The joined "short name^flexfield name" string.
      return keyString;
    }
  }

  // class Key

  /**
   * Get the descriptive flexfield structure metadata for a flexfield 
   * and context value.
   * @param appShortName Application short name 
   * @param name Name of descriptive flexfield
   * @param context Context value
   * @param appsContext AppsContext object to use for lookup 
   *                    (helps provide language and connection)
   * @return DescriptiveFlexfieldStructureDefinition object containing
   *         the metadata for the specified descriptive flexfield and 
   *         context value
   * @throws DefinitionNotFoundException The descriptive flexfield or 
   *                                     context value could not be found
   * @throws DefinitionException Something went wrong attempting to obtain the 
   *                             metadata definition, usually a SQL error.
   */
  public static final DescriptiveFlexfieldStructureDefinition getStructureDefinition(
    String appShortName, String name, String context, AppsContext appsContext)
      throws DefinitionNotFoundException, DefinitionException
  {
    //------------------------------------------------------------------------
    // Resolve descriptive flexfield metadata to [optional] global segments
    // and [required] context segment and optional context sensitive segments.
    //------------------------------------------------------------------------

    StructureDefinition globalStructureDefinition =
      getStructureDefinitionInternal(appShortName, name, "Global Data Elements", appsContext);

    // Runs after the global structure is loaded, so a flexfield without an enabled global context
    // fails in validateContext before the frozen and compiled checks here run.
    DescriptiveFlexfieldDefinition definition =
      getDefinition(appShortName, name, appsContext);

    // The context segment as built in DFFValue.createBaseValue, with its override value set id.
    SegmentDefinition contextSegmentDefinition =
      definition.getContextSegmentDefinition();

    // These stay null when no context is given, so the returned structure then has no code, name
    // or description.
    String contextCode = null;
    String contextName = null;
    String contextDescription = null;

    // Stays null when no context is given, or when the context has no segments after the context
    // segment.
    StructureDefinition contextSensitiveStructureDefinition = null;

    // With a null context the result holds only the global segments and the context segment.
    if (context != null)
    {
      // With the built-in context value set, the context code names a context row directly, so its
      // structure definition supplies the code, name and description.
      if (contextSegmentDefinition.getValueSetId() == CONTEXT_VALUE_SET_ID)
      {
        // Throws DefinitionNotFoundException from validateContext when the context is missing or
        // not enabled.
        contextSensitiveStructureDefinition =
          getStructureDefinitionInternal(appShortName, name, context, appsContext);

        // Derive context details from structure definition 
        // in order to save a round trip to the database.
        contextCode = contextSensitiveStructureDefinition.getCode();
        // Name and description are the translated texts for the caller's language.
        contextName = contextSensitiveStructureDefinition.getName();
        contextDescription = contextSensitiveStructureDefinition.getDescription();
      }
      else
      {
        // Any other value set is resolved through a DescriptiveFlexfield's context segment, which
        // applies that value set to the given context value.
        try
        {
          // Obtain list of context sensitive segments for context value.
          // Use open segment as a quick and easy way (using APIs to do as
          // much metadata resolution as possible) to resolve context value.

          DescriptiveFlexfield dff = 
            new DescriptiveFlexfield(appShortName, name, appsContext);
          // Built fresh for this call with the same application, flexfield and context as the
          // lookup.
          Segment contextSegment = dff.getContextSegment();
          // When setStorage returns false, the segment's first error message becomes
          // DefinitionNotFoundException.
          if (!contextSegment.setStorage(context))
          {
            throw new DefinitionNotFoundException(
              contextSegment.getErrorStack().nextMessageObject());
          }
          // Code, name and description come from the resolved value's id, display value and
          // description.
          Value contextValue = contextSegment.getValue();
          contextCode = contextValue.getId();
          contextName = contextValue.getValue();
          contextDescription = contextValue.getDescription();

          // Only get other segments if necessary.
          if (dff.getSegmentCount() > dff.indexOfContextSegment() + 1)
          {
            // Other segments exist only when the segment count exceeds indexOfContextSegment() +
            // 1; a count of 4 with the context at index 2 leaves one. The lookup uses the context
            // argument as passed.
            contextSensitiveStructureDefinition =
              getStructureDefinitionInternal(appShortName, name, context, appsContext);
          }
        }
        catch (FlexException ex)
        {
          // Turns the flex error stack's first message into the exception this method declares.
          throw new DefinitionException(ex.getErrorStack().nextMessageObject());
        }
      }
    }

    //------------------------------------------------------------------------
    // Assemble descriptive flexfield structure definition
    //------------------------------------------------------------------------

    // Assemble all segments in the form:
    // 1 through globalSegmentCount      Global segments
    // globalSegmentCount + 1            Context segment
    // globalSegmentCount + 2 to n       Context sensitive segments

    int segmentCount = globalStructureDefinition.getSegmentCount() + 1;
    // One slot is reserved for the context segment in addition to the global and context-sensitive
    // counts.
    if (contextSensitiveStructureDefinition != null)
    {
      segmentCount += contextSensitiveStructureDefinition.getSegmentCount();
    }
    // Example: 2 global and 3 context-sensitive segments give 6 slots: globals at 0 and 1, the
    // context segment at 2, the others at 3 to 5.
    SegmentDefinition[] segmentDefinitions = new SegmentDefinition[segmentCount];
    // Running write position shared by the three copy steps, so each group starts where the
    // previous one ended.
    int j = 0;
    for (int i = 0; i < globalStructureDefinition.getSegmentCount(); i++)
    {
      segmentDefinitions[j++] = globalStructureDefinition.getSegmentDefinition(i);
    }
    segmentDefinitions[j++] = contextSegmentDefinition;
    if (contextSensitiveStructureDefinition != null)
    {
      for (int i = 0; i < contextSensitiveStructureDefinition.getSegmentCount(); i++)
      {
        segmentDefinitions[j++] =
          contextSensitiveStructureDefinition.getSegmentDefinition(i);
      }
    }

    // Zero-based position of the context segment, equal to the number of global segments; 2 in the
    // example above.
    int contextSegmentIndex = globalStructureDefinition.getSegmentCount();
    // contextCode, contextName and contextDescription may all be null here when no context was
    // given.
    StructureDefinition.BaseValue baseValue =
      new StructureDefinition.BaseValue(contextCode);
    StructureDefinition.TLValue tlValue =
      new StructureDefinition.TLValue(contextName, contextDescription);
    DescriptiveFlexfieldStructureDefinition structureDefinition =
      new DescriptiveFlexfieldStructureDefinition(baseValue, tlValue,
                                                  segmentDefinitions, contextSegmentIndex);
    return structureDefinition;
  }

  /**
   * Get the structure metadata for a structure definition.  
   * Provides internal worker method for getStructureDefinition.
   */
  static final StructureDefinition getStructureDefinitionInternal(
    String appShortName, String name, String context, AppsContext appsContext)
      throws DefinitionNotFoundException, DefinitionException
  {
    // Each call goes through the shared cache, so the flexfield-level queries run only for the
    // first request of a given flexfield.
    DFFValue value = getDFFValue(appShortName, name, appsContext);
    Connection con = appsContext.getJDBCConnection();
    ContextValue contextValue = value.getContextValue(context, con);
    // Converts the session's NLS language into the language code used as the cache key and query
    // parameter.
    String lang = appsContext.getLangCode(appsContext.getNLSLanguage());
    return contextValue.getStructureDefinition(lang, con);
  }

/*============================================================================
 *                              INNER CLASS ContextValue
 *===========================================================================*/

  /**
   * Holds metadata for one context of a descriptive flexfield.
   */
  private static final class ContextValue
  {
    private String appShortName;
    private String name;
    private String context;
    /**
     * Holds only the context code (see createBaseValue) and is shared by every per-language
     * StructureDefinition.
     */
    private StructureDefinition.BaseValue baseValue; 
    /**
     * Ordered by column_seq_num; getStructureDefinition pairs entry i with entry i of
     * createSegmentTLValues, which uses the same ordering.
     */
    private SegmentDefinition.BaseValue[] segmentDefinitionBaseValues;
    /** Cache StructureDefinition objects by language code */
    private Hashtable definitions;

    /**
     * Validation runs first, so a missing or disabled context throws before any segment query is
     * sent.
     */
    ContextValue(String appShortName, String name, String context, Connection con)
      throws DefinitionNotFoundException, DefinitionException
    {
      this.appShortName = appShortName;
      this.name = name;
      this.context = context;
      validateContext(appShortName, name, context, con);
      baseValue = createBaseValue(appShortName, name, context, con);
      segmentDefinitionBaseValues = createSegmentBaseValues(appShortName, name, context, con);
      definitions = new Hashtable();
    }

    /**
     * Returns the cached structure definition for the given language,
     * creating it on demand.
     */
    StructureDefinition getStructureDefinition(String lang, Connection con)
      throws DefinitionNotFoundException, DefinitionException
    {
      // Unlike DFFValue.getDefinition, every definition built here is cached without further
      // checks.
      StructureDefinition definition =
        (StructureDefinition)definitions.get(lang);
      if (definition == null)
      {
        StructureDefinition.TLValue tlValue = 
          createTLValue(appShortName, name, context, lang, con);
        SegmentDefinition.TLValue[] segmentDefinitionTLValues = 
          createSegmentTLValues(appShortName, name, context, lang, con);
        SegmentDefinition[] segmentDefinitions = 
          new SegmentDefinition[segmentDefinitionBaseValues.length];
        // Requires the translated query to return one row per enabled segment for the language;
        // both queries order by column_seq_num, so row i of each belongs to the same segment.
        for (int i = 0; i < segmentDefinitionBaseValues.length; i++)
        {
          segmentDefinitions[i] =
            new SegmentDefinition(segmentDefinitionBaseValues[i], 
                                  segmentDefinitionTLValues[i]);
        }
        definition = 
          new StructureDefinition(baseValue, tlValue, segmentDefinitions);
        // Later calls for the same language reuse this object and run no queries.
        definitions.put(lang, definition);
      }
      return definition;
    }

    /**
     * Throws DefinitionNotFoundException unless the context exists and is enabled.
     */
    private static void validateContext(String appShortName, String name, String context, Connection con)
      throws DefinitionNotFoundException, DefinitionException
    {
      // Stays null if prepareStatement fails, which is the value the finally block then receives.
      OraclePreparedStatement ops = null;
      try
      {
        // This is sufficient to validate that a context entry exists.
        // A better sanity check would compare the concatenated context segment name
        // in the descriptive flexfield definition against the concatenated context
        // segments name in the case of a global data element context.
        String sql =
          "/* $" + "Header" +
          ": DescriptiveFlexfieldDefinitionFactory.java 120.5.12010000.8 2008/11/19 19:39:01 devuser ship $ " +
          "*/\n" +
          "select descriptive_flex_context_code\n" +
          "from fnd_descr_flex_contexts c, fnd_application a\n" +
          "where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
          "and c.application_id = a.application_id\n" +
          "and c.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n" +
          "and c.descriptive_flex_context_code = :DESCRIPTIVE_FLEX_CONTEXT_CODE\n" +
          "and c.enabled_flag = 'Y'";
        // Three parameters bound by position: short name, flexfield name, context code.
        ops = (OraclePreparedStatement)con.prepareStatement(sql);
        ops.setString(1, appShortName);
        ops.setString(2, name);
        ops.setString(3, context);
        ops.clearDefines();
        ops.defineColumnType(1, Types.VARCHAR, 30);
        ResultSet rs = ops.executeQuery();
        // No row when the context code is unknown for this flexfield or its enabled flag is not
        // "Y".
        if (!rs.next())
        {
          Message errorMessage = new Message(
            "FND", "FLEX-CONTEXT NOT FOUND");
          errorMessage.setToken("VALUE", context, false);
          errorMessage.setToken("DFF", name, false);
          throw new DefinitionNotFoundException(errorMessage);
        }
        rs.close();
      }
      catch (SQLException ex)
      {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE", 
                              "DescriptiveFlexfieldDefinitionFactory.ContextValue.validateContext", 
                              false);
        throw new DefinitionException(errorMessage);
      }
      finally
      {
        Utilities.closePreparedStatement(ops);
      }
    }

    private StructureDefinition.BaseValue createBaseValue(String appShortName,
      String name, String context, Connection con)
        throws DefinitionNotFoundException, DefinitionException
    {
      // The language-independent part of a structure holds only the context code, so no query is
      // needed.
      StructureDefinition.BaseValue baseValue =
        new StructureDefinition.BaseValue(context);
      return baseValue;
    }

    /**
     * Reads the translated name and description of the context.
     */
    static StructureDefinition.TLValue createTLValue(String appShortName, String name,
      String context, String lang, Connection con)
        throws DefinitionNotFoundException, DefinitionException
    {
      // Built only after a row is found; the not-found branch throws before it.
      StructureDefinition.TLValue tlValue = null;
      OraclePreparedStatement ops = null;
      try
      {
        String sql =
          "/* $" + "Header" +
          ": DescriptiveFlexfieldDefinitionFactory.java 120.5.12010000.8 2008/11/19 19:39:01 devuser ship $ " +
          "*/\n" +
          "select s.descriptive_flex_context_name, s.description\n" +
          "from fnd_application a, fnd_descr_flex_contexts_tl s\n" +
          "where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
          "and s.application_id = a.application_id\n" +
          "and s.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n" +
          "and s.descriptive_flex_context_code = :DESCRIPTIVE_FLEX_CONTEXT_CODE\n" +
          "and s.language = :LANGUAGE";
        ops = (OraclePreparedStatement)con.prepareStatement(sql);
        ops.setString(1, appShortName);
        ops.setString(2, name);
        ops.setString(3, context);
        ops.setString(4, lang);
        ops.clearDefines();
        ops.defineColumnType(1, Types.VARCHAR, 80);
        ops.defineColumnType(2, Types.VARCHAR, 240);
        ResultSet rs = ops.executeQuery();
        // A missing translation for the language raises the same "context not found" message as
        // validateContext, even when the context exists and is enabled.
        if (!rs.next())
        {
          Message errorMessage = new Message(
            "FND", "FLEX-CONTEXT NOT FOUND");
          errorMessage.setToken("VALUE", context, false);
          errorMessage.setToken("DFF", name, false);
          throw new DefinitionNotFoundException(errorMessage);
        }
        String title = rs.getString(1);
        String description = rs.getString(2);

        tlValue =
            new StructureDefinition.TLValue(title, description);
        rs.close();
      }
      catch (SQLException ex)
      {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE", 
                              "DescriptiveFlexfieldDefinitionFactory.ContextValue.createTLValue", 
                              false);
        throw new DefinitionException(errorMessage);
      }
      finally
      {
        Utilities.closePreparedStatement(ops);
      }
      return tlValue;
    }

    /**
     * Reads the language independent segment metadata of the enabled
     * segments of the context, in column sequence order.
     */
    private static final SegmentDefinition.BaseValue[] createSegmentBaseValues(
      String appShortName, String name, String context, Connection con)
        throws DefinitionNotFoundException, DefinitionException
    {
      // Collects one base value per enabled segment in fetch order.
      ArrayList baseValues = new ArrayList();  // ArrayList<SegmentDefinition.BaseValue>
      OraclePreparedStatement ops = null;
      try
      {
        // Joins usages to fnd_columns through the flexfield's table to get each segment column's
        // type and width; only enabled segments, in column sequence order.
        String sql =
          "/* $" + "Header" +
          ": DescriptiveFlexfieldDefinitionFactory.java 120.5.12010000.8 2008/11/19 19:39:01 devuser ship $ " +
          "*/\n" +
          "select s.required_flag, s.security_enabled_flag, s.display_flag,\n" +
          "s.default_value, s.default_type, s.end_user_column_name,\n" +
          "s.display_size, s.flex_value_set_id, s.range_code,\n" +
          "s.application_column_name, c.column_type, c.width\n" +
          "from fnd_columns c, fnd_tables t, fnd_application a,\n" +
          "fnd_descr_flex_column_usages s, fnd_descriptive_flexs f\n" +
          "where c.application_id = t.application_id\n" +
          "and c.table_id = t.table_id\n" +
          "and c.column_name = s.application_column_name\n" +
          "and t.application_id = f.table_application_id\n" +
          "and t.table_name = f.application_table_name\n" +
          "and a.application_short_name = :APPLICATION_SHORT_NAME\n" +
          "and f.application_id = a.application_id\n" +
          "and f.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n" +
          "and s.application_id = f.application_id\n" +
          "and s.descriptive_flexfield_name = f.descriptive_flexfield_name\n" +
          "and s.descriptive_flex_context_code = :DESCRIPTIVE_FLEX_CONTEXT_CODE\n" +
          "and s.enabled_flag = 'Y'\n" +
          "order by s.column_seq_num";

        ops = (OraclePreparedStatement)con.prepareStatement(sql);
        ops.setString(1, appShortName);
        ops.setString(2, name);
        ops.setString(3, context);
        ops.clearDefines();
        // Types and maximum lengths for all twelve select-list positions, in select order.
        ops.defineColumnType(1, Types.VARCHAR, 1);
        ops.defineColumnType(2, Types.VARCHAR, 1);
        ops.defineColumnType(3, Types.VARCHAR, 1);
        ops.defineColumnType(4, Types.VARCHAR, 2000);
        ops.defineColumnType(5, Types.VARCHAR, 1);
        ops.defineColumnType(6, Types.VARCHAR, 30);
        ops.defineColumnType(7, Types.INTEGER);
        ops.defineColumnType(8, Types.INTEGER);
        ops.defineColumnType(9, Types.VARCHAR, 1);
        ops.defineColumnType(10, Types.VARCHAR, 30);
        ops.defineColumnType(11, Types.VARCHAR, 1);
        ops.defineColumnType(12, Types.INTEGER);
        ResultSet rs = ops.executeQuery();
        // An empty result gives a zero-length array, so a context with no enabled segments yields
        // a structure with no segments.
        while (rs.next())
        {
          boolean required = rs.getString(1).equals("Y");
          boolean securityEnabled = rs.getString(2).equals("Y");
          boolean displayed = rs.getString(3).equals("Y");
          String segmentName = rs.getString(6);
          int displaySize = rs.getInt(7);
          int valueSetId = rs.getInt(8);
          // Read before the default type because decodeDefaultType needs the segment name, taken
          // from column 6, for its error message.
          String defaultValue = rs.getString(4);
          // An unknown code makes decodeDefaultType throw DefinitionException; that is not a
          // SQLException, so it leaves this method unwrapped.
          int defaultType = decodeDefaultType(rs.getString(5), segmentName);
          // Unknown or null range codes become 0 instead of failing.
          int rangeType = decodeRangeType(rs.getString(9));

          String columnName = rs.getString(10);
          String columnType = rs.getString(11);
          int columnSize = rs.getInt(12);
          // Build table column object for segment 
          TableColumn column = 
            new TableColumn(columnName, 
              ValueSetDefinitionFactory.decodeColumnType(columnType), columnSize);
          // Built with a null argument and an empty array in the same positions as the context
          // segment in DFFValue.createBaseValue.
          SegmentDefinition.BaseValue baseValue =
            new SegmentDefinition.BaseValue(required, securityEnabled,
                                            displayed, defaultType,
                                            defaultValue, segmentName,
                                            displaySize, valueSetId, null, 
                                            rangeType, column, new String[0]);
          baseValues.add(baseValue);
        }
        rs.close();
      }
      catch (SQLException ex)
      {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE", 
                              "DescriptiveFlexfieldDefinitionFactory.ContextValue.createSegmentBaseValues", 
                              false);
        throw new DefinitionException(errorMessage);
      }
      finally
      {
        Utilities.closePreparedStatement(ops);
      }
      // The typed empty array makes toArray return a SegmentDefinition.BaseValue[] that can be
      // cast.
      return (SegmentDefinition.BaseValue[])baseValues.toArray(new SegmentDefinition.BaseValue[0]);
    }

    /**
     * Reads the translated prompts and descriptions of the enabled
     * segments of the context, in column sequence order.
     */
    private static final SegmentDefinition.TLValue[] createSegmentTLValues(
      String appShortName, String name, String context, String lang, Connection con)
        throws DefinitionNotFoundException, DefinitionException
    {
      // Collects one translated value per enabled segment in fetch order.
      ArrayList tlValues = new ArrayList();  // ArrayList<SegmentDefinition.TLValue>
      OraclePreparedStatement ops = null;
      try
      {
        // Joined to the usage rows so the enabled filter and the column_seq_num ordering match
        // createSegmentBaseValues.
        String sql =
          "/* $" + "Header" +
          ": DescriptiveFlexfieldDefinitionFactory.java 120.5.12010000.8 2008/11/19 19:39:01 devuser ship $ " +
          "*/\n" +
          "select tl.form_above_prompt, tl.form_left_prompt, tl.description\n" +
          "from fnd_application a, fnd_descr_flex_column_usages s, fnd_descr_flex_col_usage_tl tl\n" +
          "where s.application_id = tl.application_id\n" +
          "and s.descriptive_flexfield_name = tl.descriptive_flexfield_name\n" +
          "and s.descriptive_flex_context_code = tl.descriptive_flex_context_code\n" +
          "and s.application_column_name = tl.application_column_name\n" +
          "and s.enabled_flag = 'Y'\n" +
          "and a.application_short_name = :APPLICATION_SHORT_NAME\n" +
          "and tl.application_id = a.application_id\n" +
          "and tl.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n" +
          "and tl.descriptive_flex_context_code = :DESCRIPTIVE_FLEX_CONTEXT_CODE\n" +
          "and tl.language = :LANGUAGE\n" +
          "order by s.column_seq_num";

        ops = (OraclePreparedStatement)con.prepareStatement(sql);
        ops.setString(1, appShortName);
        ops.setString(2, name);
        ops.setString(3, context);
        ops.setString(4, lang);
        ops.clearDefines();
        // The two prompts are defined up to 80 characters and the description up to 240.
        ops.defineColumnType(1, Types.VARCHAR, 80);
        ops.defineColumnType(2, Types.VARCHAR, 80);
        ops.defineColumnType(3, Types.VARCHAR, 240);
        ResultSet rs = ops.executeQuery();
        while (rs.next())
        {
          String abovePrompt = rs.getString(1);
          String leftPrompt = rs.getString(2);
          String description = rs.getString(3);
          SegmentDefinition.TLValue tlValue = 
            new SegmentDefinition.TLValue(abovePrompt, leftPrompt, description);
          tlValues.add(tlValue);
        }
        rs.close();
      }
      catch (SQLException ex)
      {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE", 
                              "DescriptiveFlexfield.ContextValue.createSegmentTLValues", false);
        throw new DefinitionException(errorMessage);
      }
      finally
      {
        Utilities.closePreparedStatement(ops);
      }
      // Typed array for the index pairing in getStructureDefinition.
      return (SegmentDefinition.TLValue[])tlValues.toArray(new SegmentDefinition.TLValue[0]);
    }

  } // class ContextValue

  /************************************************************************
   * Returns default type integer value based on the default type string
   * obtained from database
   * @param segmentName Segment prompt, used in error message
   ************************************************************************/
  static int decodeDefaultType(String s, String segmentName)
    throws DefinitionException
  {
    // Mapping: null gives 0, "A" 7, "C" 1, "D" 2, "F" 3, "P" 4, "S" 5, "T" 6; for example "S"
    // yields 5.
    int defaultType = 0;

    if (s == null)
    {
      defaultType = 0;
    }
    else if (s.equals("A"))
    {
      defaultType = 7;
    }
    else if (s.equals("C"))
    {
      defaultType = 1;
    }
    else if (s.equals("D"))
    {
      defaultType = 2;
    }
    else if (s.equals("F"))
    {
      defaultType = 3;
    }
    else if (s.equals("P"))
    {
      defaultType = 4;
    }
    else if (s.equals("S"))
    {
      defaultType = 5;
    }
    else if (s.equals("T"))
    {
      defaultType = 6;
    }
    else
    {
      // Any other code throws, with the segment name in the SEGNAME token.
      Message errorMessage = new Message("FND", "FLEX-INVALID DEFAULT TYPE");
      errorMessage.setToken("SEGNAME", segmentName, false);
      throw new DefinitionException(errorMessage);
    }

    return defaultType;
  }


  /************************************************************************
   * Returns range type integer value based on the RANGE_CODE string
   * obtained from database
   ************************************************************************/
  static int decodeRangeType(String s)
    throws DefinitionException
  {
    // Mapping: "L" gives 1, "H" 2, "P" 3; null and every other code give 0. For example "H" yields
    // 2.
    int rangeType = 0;

    if (s == null)
    {
      rangeType = 0;
    }
    else if (s.equals("L"))
    {
      rangeType = 1;
    }
    else if (s.equals("H"))
    {
      rangeType = 2;
    }
    else if (s.equals("P"))
    {
      rangeType = 3;
    }
    else
    {
      rangeType = 0;
    }

    return rangeType;
  }


  /**
   * Returns the unmodifiable list of table column names used by the
   * descriptive flexfield.
   */
  public static List getColumnUsages(String appShortName, String name, AppsContext appsContext)
    throws DefinitionException
  {
    // Goes through the same cached DFFValue as getDefinition, so the first call for a flexfield
    // also reads its base definition.
    DFFValue value = getDFFValue(appShortName, name, appsContext);
    return value.getColumnUsages();
  }

  private static List createColumnUsages(String appShortName, String name, Connection con)
    throws DefinitionException
  {
    // Filled with column name strings in query order and wrapped before return.
    List columnUsages = new ArrayList(31);
    OraclePreparedStatement ops = null;
    try
    {
      // Selects the table columns assigned to this flexfield with usage code 'C' or 'D'; sorting
      // by usage code first puts every 'C' column before every 'D' column, each group in column
      // sequence order.
      String sql =
        "/* $" + "Header" +
        ": DescriptiveFlexfieldDefinitionFactory.java 120.5.12010000.8 2008/11/19 19:39:01 devuser ship $ " +
        "*/\n" +
        "select c.column_name\n" +
        "from fnd_columns c, fnd_tables t, fnd_application a, fnd_descriptive_flexs f\n" +
        "where c.application_id = t.application_id\n" +
        "and c.table_id = t.table_id\n" +
        "and c.flexfield_application_id = f.application_id\n" +
        "and c.flexfield_name = f.descriptive_flexfield_name\n" +
        "and c.flexfield_usage_code in ('C', 'D')\n" +
        "and t.application_id = f.table_application_id\n" +
        "and t.table_name = f.application_table_name\n" +
        "and a.application_short_name = :APPLICATION_SHORT_NAME\n" +
        "and f.application_id = a.application_id\n" +
        "and f.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n" +
        "order by c.flexfield_usage_code, c.column_sequence";
      ops = (OraclePreparedStatement)con.prepareStatement(sql);
      ops.setString(1, appShortName);
      ops.setString(2, name);
      ops.clearDefines();
      ops.defineColumnType(1, Types.VARCHAR, 30);
      ResultSet rs = ops.executeQuery();
      while (rs.next())
      {
        String columnName = rs.getString(1);
        columnUsages.add(columnName);
      }
      rs.close();
    }
    catch (SQLException ex)
    {
      Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
      errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
      errorMessage.setToken("REASON", ex.toString(), false);
      errorMessage.setToken("ROUTINE", 
                            "DescriptiveFlexfieldDefinitionFactory.createColumnUsages", 
                            false);
      throw new DefinitionException(errorMessage);
    }
    finally
    {
      Utilities.closePreparedStatement(ops);
    }
    // The wrapper stops callers from changing the list that the cached DFFValue shares with
    // everyone.
    return Collections.unmodifiableList(columnUsages);
  }

  /**
   * Looks up the cached DFFValue for the flexfield.
   */
  private static final DFFValue getDFFValue(
    String appShortName, String name, AppsContext appsContext)
      throws DefinitionNotFoundException, DefinitionException
  {
    // A new Key per call; since equal Keys have equal hash codes, it finds the entry stored by an
    // earlier call for the same flexfield.
    Key key = new Key(appShortName, name);
     
    // The cast expects the cache to hold a DFFValue under this Key.
    DFFValue value = (DFFValue)Utilities.getCachedValue(key, appsContext);
    
    return value;
  }

  /**
   * Get the metadata definition of a descriptive flexfield.
   * @param appShortName Application short name
   * @param name Descriptive flexfield name
   * @param appsContext AppsContext object to use for lookup (helps provide
   *                    language and connection)
   * @return DescriptiveFlexfieldDefinition object containing the metadata 
   *         for the specified descriptive flexfield
   * @throws DefinitionNotFoundException The descriptive flexfield does not
   *                                     exist
   * @throws DefinitionException Something went wrong attempting to obtain the 
   *                             metadata definition, usually a SQL error, or
   *                             the definition is not frozen or not compiled.
   */
  public static final DescriptiveFlexfieldDefinition 
    getDefinition(String appShortName, String name, AppsContext appsContext)
      throws DefinitionNotFoundException, DefinitionException
  {
    DFFValue value = getDFFValue(appShortName, name, appsContext);
    String lang = appsContext.getLangCode(appsContext.getNLSLanguage());
    Connection con = appsContext.getJDBCConnection();
    // Either the cached compiled definition or one just read for this language.
    DescriptiveFlexfieldDefinition definition = value.getDefinition(lang, con);

    // Checked before compilation, so a flexfield that is both unfrozen and uncompiled reports as
    // not frozen.
    if (!definition.isFlexDefinitionFrozen()) 
    {
      Message errorMessage = new Message("FND", 
                                         "FLEX-DFF DEFINITION NOT FROZEN");
      // The application's display name comes from AppsContext; the other tokens come from the
      // definition.
      errorMessage.setToken("APPLICATION_NAME", 
                            appsContext.getAppInfo(appShortName).getDisplayName(), false);
      errorMessage.setToken("APPLICATION_SHORT_NAME", 
                            definition.getAppShortName(), false);
      errorMessage.setToken("DESCRIPTIVE_FLEXFIELD_TITLE", 
                            definition.getTitle(), false);
      errorMessage.setToken("DESCRIPTIVE_FLEXFIELD_NAME", 
                            definition.getName(), false);
      throw new DefinitionException(errorMessage);
    }
    // An uncompiled definition is never cached by DFFValue.getDefinition, so this check queries
    // again on each call until the flexfield is compiled.
    if (!definition.isFlexDefinitionCompiled()) 
    {
      Message errorMessage = new Message("FND", 
                                         "FLEX-DFF DEF NOT COMPILED");
      errorMessage.setToken("APPLICATION_NAME", 
                            appsContext.getAppInfo(appShortName).getDisplayName(), false);
      errorMessage.setToken("APPLICATION_SHORT_NAME", 
                            definition.getAppShortName(), false);
      errorMessage.setToken("DESCRIPTIVE_FLEXFIELD_TITLE", 
                            definition.getTitle(), false);
      errorMessage.setToken("DESCRIPTIVE_FLEXFIELD_NAME", 
                            definition.getName(), false);
      throw new DefinitionException(errorMessage);
    }

    return definition;
  }
  
  // DescriptiveFlexfieldDefinitionFactory

/*============================================================================
 *                              PRIVATE CONSTANTS
 *===========================================================================*/

  /**
   * Value set id that marks the built-in context value set.
   */
  static final int CONTEXT_VALUE_SET_ID = 1;

  /**
   * Display size given to the context segment built in DFFValue.createBaseValue.
   */
  private static final int CONTEXT_DISPLAY_SIZE = 30;

}
