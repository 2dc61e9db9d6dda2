/*
 * Loads key flexfield metadata from the FND tables over JDBC and serves it through the cache
 * reached via AppsContext. Public lookups build a key object (Key, StructureKey or
 * StructureCodeKey) and ask Utilities.getCachedValue for the value. The package-level create and
 * retrieve methods run the queries that produce those values. A lookup by structure code goes
 * through two cache entries: code to structure number, then number to a StructureValue. That
 * StructureValue keeps language-independent data and builds, and memoizes only when compiled, one
 * KeyFlexfieldStructureDefinition per language. Every query method prepares, runs and closes its
 * own statement and rewraps SQLException as DefinitionException.
 */
package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Hashtable;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.FlexfieldQualifierDefinition;
import oracle.apps.fnd.flexj.metadata.KeyFlexfieldDefinition;
import oracle.apps.fnd.flexj.metadata.KeyFlexfieldStructureDefinition;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.flexj.metadata.SegmentQualifierDefinition;
import oracle.jdbc.OraclePreparedStatement;

/**
 * The KeyFlexfieldDefinitionFactory class contains static factory methods
 * for retrieving key flexfield definitions.  The factory methods will
 * either create definitions using the {@link java.sql.Connection connection}
 * in the {@link oracle.apps.fnd.common.AppsContext AppsContext} object,
 * or fetch the definitions out of the Applications cache.
 *
 * @see oracle.apps.fnd.flexj.metadata.KeyFlexfieldDefinition
 * @see oracle.apps.fnd.common.AppsContext
 */
public class KeyFlexfieldDefinitionFactory {
  public static final String RCS_ID = "$Header: KeyFlexfieldDefinitionFactory.java 120.5.12010000.2 2008/11/14 21:40:31 devuser ship $";
  /**
   * Evaluated once when the class is initialized, so registering RCS_ID under the package name
   * with VersionInfo happens as a side effect of loading the class.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * The value set ID used for the shorthand alias segment.
   */
  private static final int SHORTHAND_ALIAS_VALUE_SET_ID = 4;

  /**
   * Suppress the default constructor, to ensure non-instantiability.
   */
  private KeyFlexfieldDefinitionFactory() {
  }

  /**
   * Retrieve a {@link oracle.apps.fnd.flexj.metadata.KeyFlexfieldDefinition KeyFlexfieldDefinition}
   * for a given key flexfield.
   * A key flexfield definition specifies information that applies to all structures
   * in a key flexfield.
   * <p>
   * For example:
   * <p>
   * <code>
   * String appShortName = "AR";<br>
   * String code = "SCAH";<br>
   * KeyFlexfieldDefinition definition =<br>
   *&nbsp;&nbsp;KeyFlexfieldDefinitionFactory.getDefinition(appShortName, code,
   * appsContext);
   * </code>
   *
   * @param appShortName The application short name.
   * @param code The key flexfield code.
   * @param appsContext An {@link oracle.apps.fnd.common.AppsContext}.
   * @return KeyFlexfieldDefinition A {@link oracle.apps.fnd.flexj.metadata.KeyFlexfieldDefinition KeyFlexfieldDefinition}.
   */
  public static final KeyFlexfieldDefinition getDefinition
      (String appShortName, String code, AppsContext appsContext)
      throws DefinitionNotFoundException, DefinitionException {
    // The key's joined string, e.g. AR^SCAH for the example above, decides cache identity, so
    // calls with equal short name and code share one cached entry.
    Key key = new Key(appShortName, code);
    // The cast assumes the value stored under a Key is a KeyFlexfieldDefinition, which is what
    // createDefinition(Key, Connection) builds.
    return (KeyFlexfieldDefinition) Utilities.getCachedValue(key, appsContext);
  }

  /**
   * Creates a new definition for the given cache key.
   */
  static KeyFlexfieldDefinition createDefinition(Key key, Connection con)
      throws DefinitionNotFoundException, DefinitionException {
    // Unpacks the key so the query code works on plain strings; the result depends only on the
    // short name and flexfield code held in the key.
    String appShortName = key.getAppShortName();
    String code = key.getCode();
    return createDefinition(appShortName, code, con);
  }

  /**
   * This routine creates a new definition object from metadata tables.
   */
  private static KeyFlexfieldDefinition createDefinition
      (String appShortName, String code, Connection con)
      throws DefinitionNotFoundException, DefinitionException {
    // Stays null only if an exception leaves the method, because a missing row throws before the
    // constructor runs; a normal return always carries a built definition.
    KeyFlexfieldDefinition definition = null;
    OraclePreparedStatement ops = null;

    try {
      // Joins fnd_application to fnd_id_flexs so callers can pass the short name; the numeric
      // application_id comes back as column 6 and is handed to the qualifier query.
      String sql =
"/* $Header: KeyFlexfieldDefinitionFactory.java 120.5.12010000.2 2008/11/14 21:40:31 devuser ship $ */\n" +
"select i.id_flex_name, i.application_table_name, i.unique_id_column_name,\n" +
"i.set_defining_column_name, i.dynamic_inserts_feasible_flag,\n" +
"a.application_id\n" +
"from fnd_application a, fnd_id_flexs i\n" +
"where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
"and i.application_id = a.application_id\n" +
"and i.id_flex_code = :ID_FLEX_CODE";

      // The cast is needed for clearDefines and defineColumnType, which are extensions of the
      // driver's statement class and not part of java.sql.PreparedStatement.
      ops = (OraclePreparedStatement) con.prepareStatement(sql);
      ops.setString(1, appShortName);
      ops.setString(2, code);
      // clearDefines drops any earlier column defines; each defineColumnType then fixes the fetch
      // type and maximum length of one select column by position, so these numbers must follow the
      // select list if it changes.
      ops.clearDefines();
      ops.defineColumnType(1, Types.VARCHAR, 30);
      ops.defineColumnType(2, Types.VARCHAR, 30);
      ops.defineColumnType(3, Types.VARCHAR, 30);
      ops.defineColumnType(4, Types.VARCHAR, 30);
      ops.defineColumnType(5, Types.VARCHAR, 1);
      ops.defineColumnType(6, Types.INTEGER);
      ResultSet rs = ops.executeQuery();
      // No row means the short name or code matched nothing; the tokens carry both input values so
      // the message names what was asked for.
      if (!rs.next()) {
        Message errorMessage = new Message("FND", "FLEX-CANNOT RETURN MAIN KDEF");
        errorMessage.setToken("ROUTINE", "KeyFlexfieldDefinitionFactory.createDefinition", false);
        errorMessage.setToken("APPID", appShortName, false);
        errorMessage.setToken("CODE", code, false);
        throw new DefinitionNotFoundException(errorMessage);
      }
      String name = rs.getString(1);
      String applicationTableName = rs.getString(2);
      String ccidColumnName = rs.getString(3);
      String structureColumnName = rs.getString(4);
      // Only the exact string Y counts as true; N or any other value gives false. The same
      // convention is used for every flag column in this class.
      boolean dynamicInsertionFeasible = rs.getString(5).equals("Y");
      int appId = rs.getInt(6);

      // Rollup groups are emulated as a qualifier set that contains
      // the single qualifier SUMMARY_FLAG.
      FlexfieldQualifierDefinition[] flexfieldQualifierDefinitions =
          createFlexfieldQualifierDefinitions(appId, code, con);

      // Qualifiers are built first because the constructor takes them; that second query runs on
      // the same connection while this result set is still open.
      definition = new KeyFlexfieldDefinition(appShortName, code,
          name, applicationTableName,
          ccidColumnName, structureColumnName,
          dynamicInsertionFeasible,
          flexfieldQualifierDefinitions);
      rs.close();
    } catch (SQLException ex) {
      // Driver errors are rewrapped with the vendor error code and the exception text, so callers
      // only see DefinitionException; the ROUTINE token names the method that failed.
      Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
      errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
      errorMessage.setToken("REASON", ex.toString(), false);
      errorMessage.setToken("ROUTINE", "KeyFlexfieldDefinitionFactory.createDefinition", false);
      throw new DefinitionException(errorMessage);
    } finally {
      // Runs on success and on every throw, so the statement is released even when no row is
      // found.
      Utilities.closePreparedStatement(ops);
    }

    return definition;
  }

  /**
   * Create an array containing the definitions for all of the key
   * flexfield qualifiers.
   */
  private static FlexfieldQualifierDefinition[] createFlexfieldQualifierDefinitions
      (int appId, String code, Connection con) throws DefinitionException {
    // Result list; index 0 always holds the emulated SUMMARY_FLAG qualifier set, followed by one
    // entry per qualifier group read from the query.
    ArrayList flexfieldQualifierDefinitions = new ArrayList();

    // Emulate a qualifier set (rollup group) using a special,
    // statically-defined, qualifier.
    String segmentQualifierName = "SUMMARY_FLAG";
    String applicationColumnName = "SUMMARY_FLAG";
    // These fixed values describe the single segment qualifier of the emulated rollup group: a
    // column backed by the YES_NO lookup type, defaulting to N, with derivation values N and Y
    // passed through as given.
    String lookupType = "YES_NO";
    String defaultValue = "N";
    String derivationRuleCode = "G12";
    String derivationRuleValue1 = "N";
    String derivationRuleValue2 = "Y";
    SegmentQualifierDefinition segmentQualifierDefinition =
        new SegmentQualifierDefinition
            (segmentQualifierName, applicationColumnName,
            lookupType, defaultValue,
            derivationRuleCode, derivationRuleValue1, derivationRuleValue2);
    // An empty name marks the emulated qualifier set; it is global and required but not unique,
    // whereas the real qualifiers below take these flags from the table.
    String flexfieldQualifierName = "";
    boolean global = true;
    boolean unique = false;
    boolean required = true;
    FlexfieldQualifierDefinition flexfieldQualifierDefinition =
        new FlexfieldQualifierDefinition
            (flexfieldQualifierName, global, unique, required,
            new SegmentQualifierDefinition[] {segmentQualifierDefinition});
    // Added before the query runs, so it stays first, and it is still returned when the flexfield
    // has no qualifiers of its own and the query yields no rows.
    flexfieldQualifierDefinitions.add(flexfieldQualifierDefinition);

    // Create the real qualifiers.
    OraclePreparedStatement ops = null;

    try {
      // The (+) outer join keeps a row for every segment attribute type even when it has no value
      // attribute types, with the vat columns then null; ordering by type and then value type puts
      // all rows of one qualifier next to each other, which the grouping loop below depends on.
      String sql =
"/* $Header: KeyFlexfieldDefinitionFactory.java 120.5.12010000.2 2008/11/14 21:40:31 devuser ship $ */\n" +
"select sat.segment_attribute_type, sat.global_flag,\n" +
"sat.unique_flag, sat.required_flag,\n" +
"vat.value_attribute_type, vat.application_column_name,\n" +
"vat.lookup_type, vat.default_value, \n" +
"vat.derivation_rule_code, vat.derivation_rule_value1, vat.derivation_rule_value2\n" +
"from fnd_segment_attribute_types sat, fnd_value_attribute_types vat\n" +
"where sat.application_id = :APPLICATION_ID\n" +
"and sat.id_flex_code = :ID_FLEX_CODE\n" +
"and vat.application_id(+) = sat.application_id\n" +
"and vat.id_flex_code(+) = sat.id_flex_code\n" +
"and vat.segment_attribute_type(+) = sat.segment_attribute_type\n" +
"order by sat.segment_attribute_type, vat.value_attribute_type";

      ops = (OraclePreparedStatement) con.prepareStatement(sql);
      // Binds the numeric application id found by createDefinition rather than the short name, so
      // this query needs no join to fnd_application.
      ops.setInt(1, appId);
      ops.setString(2, code);
      ops.clearDefines();
      ops.defineColumnType(1, Types.VARCHAR, 30);
      ops.defineColumnType(2, Types.VARCHAR, 1);
      ops.defineColumnType(3, Types.VARCHAR, 1);
      ops.defineColumnType(4, Types.VARCHAR, 1);
      ops.defineColumnType(5, Types.VARCHAR, 30);
      ops.defineColumnType(6, Types.VARCHAR, 30);
      ops.defineColumnType(7, Types.VARCHAR, 30);
      ops.defineColumnType(8, Types.VARCHAR, 30);
      ops.defineColumnType(9, Types.VARCHAR, 30);
      ops.defineColumnType(10, Types.VARCHAR, 30);
      ops.defineColumnType(11, Types.VARCHAR, 30);

      ResultSet rs = ops.executeQuery();
      // An empty result skips the loop and leaves only the emulated qualifier in the list.
      if (rs.next()) {
        // Set when the cursor runs past the last row; the inner loop breaks out at that point and
        // the outer loop uses this flag to stop instead of starting another group.
        boolean done = false;
        // One list is reused for every qualifier group and cleared at the start of each; that is
        // fine because toArray copies the elements into a new array before the next clear.
        ArrayList segmentQualifierDefinitions = new ArrayList();

        // Each pass starts with the cursor already on the first row of a group. Example: rows (A,
        // v1), (A, v2), (B, null) give qualifier A with v1 and v2, the cursor stops on the B row,
        // then qualifier B with no segment qualifiers, and next returns false so done ends the
        // loop. The list then holds three entries: the emulated set, A and B.
        do {

          // The outer join to vat returns at least one row for each
          // flexfield qualifier.  If the vat columns of a row are not
          // empty, then vat describes a segment qualifier.  Create another
          // segmentQualifierDefinition and add it to segmentQualifierDefinitions.
          flexfieldQualifierName = rs.getString(1);
          // The qualifier flags are read from the group's first row only; the outer join repeats
          // the same sat values on every row of the group.
          global = rs.getString(2).equals("Y");
          unique = rs.getString(3).equals("Y");
          required = rs.getString(4).equals("Y");
          segmentQualifierDefinitions.clear();

          String nextFlexfieldQualifierName;
          do {
            // A null value type means the outer join found no segment qualifier for this attribute
            // type, so nothing is added; such a qualifier still gets an entry, with an empty
            // array.
            segmentQualifierName = rs.getString(5);
            if (segmentQualifierName != null) {
              applicationColumnName = rs.getString(6);
              lookupType = rs.getString(7);
              defaultValue = rs.getString(8);
              derivationRuleCode = rs.getString(9);
              derivationRuleValue1 = rs.getString(10);
              derivationRuleValue2 = rs.getString(11);
              segmentQualifierDefinition = new SegmentQualifierDefinition
                  (segmentQualifierName, applicationColumnName,
                  lookupType, defaultValue,
                  derivationRuleCode,
                  derivationRuleValue1, derivationRuleValue2);
              segmentQualifierDefinitions.add(segmentQualifierDefinition);
            }

            // Advancing here both consumes the current row and positions the cursor on the next
            // one, so the outer loop must not call next again when it starts the next group.
            if (!rs.next()) {
              done = true;
              break;
            }
            // A name that differs from the current group ends the inner loop with the cursor left
            // on the new group's first row.
            nextFlexfieldQualifierName = rs.getString(1);
          } while (nextFlexfieldQualifierName.equals(flexfieldQualifierName));

          SegmentQualifierDefinition[] segmentQualifierDefinitionArray =
              (SegmentQualifierDefinition[])
                  segmentQualifierDefinitions.toArray
                      (new SegmentQualifierDefinition[0]);
          // Built once per group after the inner loop, so the definition receives every value type
          // collected for that qualifier.
          flexfieldQualifierDefinition = new FlexfieldQualifierDefinition
              (flexfieldQualifierName, global, unique, required,
              segmentQualifierDefinitionArray);
          flexfieldQualifierDefinitions.add(flexfieldQualifierDefinition);
        } while (!done);
      }
      rs.close();
    } catch (SQLException ex) {
      // Unlike createDefinition, an empty result is not an error here, so only DefinitionException
      // can leave this method.
      Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
      errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
      errorMessage.setToken("REASON", ex.toString(), false);
      errorMessage.setToken("ROUTINE",
                            "KeyFlexfieldDefinitionFactory.createFlexfieldQualifierDefinitions",
                            false);
      throw new DefinitionException(errorMessage);
    } finally {
      Utilities.closePreparedStatement(ops);
    }

    // The returned array always has at least one element, the emulated rollup qualifier at index
    // 0.
    return (FlexfieldQualifierDefinition[])
        flexfieldQualifierDefinitions.toArray(new FlexfieldQualifierDefinition[0]);
  }

  /**
   * Retrieve a
   * {@link oracle.apps.fnd.flexj.metadata.KeyFlexfieldStructureDefinition KeyFlexfieldStructureDefinition}
   * for a specified key flexfield structure.  This definition describes
   * a single structure instance.
   * @param appShortName The application short name.
   * @param code The key flexfield code.
   * @param structureNumber The structure number, an internal identifier
   *        for the structure.
   * @param appsContext An {@link oracle.apps.fnd.common.AppsContext AppsContext}.
   * @return KeyFlexfieldStructureDefinition A {@link oracle.apps.fnd.flexj.metadata.KeyFlexfieldStructureDefinition KeyFlexfieldStructureDefinition}.
   */
  static final KeyFlexfieldStructureDefinition getStructureDefinition
      (String appShortName, String code, int structureNumber,
       AppsContext appsContext)
          throws DefinitionNotFoundException, DefinitionException {
    StructureKey key =
        new StructureKey(appShortName, code, structureNumber);
    // The cached StructureValue holds language-independent data; the per-language definition is
    // built or fetched below from that value, so one cache entry serves every language.
    StructureValue value =
        (StructureValue) Utilities.getCachedValue(key, appsContext);
    // The language code derived from the session's NLS language keys the per-language map inside
    // StructureValue and is bound to the :LANGUAGE parameters of its queries.
    String lang = appsContext.getLangCode(appsContext.getNLSLanguage());
    // The connection is used only when the StructureValue has no compiled definition cached for
    // this language yet.
    Connection con = appsContext.getJDBCConnection();

    KeyFlexfieldStructureDefinition structureDefinition =
        value.getStructureDefinition(lang, con);
    // An unfrozen structure is rejected even though its definition exists; because this check
    // comes first, a structure that is neither frozen nor compiled reports the frozen error.
    if (!structureDefinition.isFlexDefinitionFrozen()) {
      // The flexfield definition is loaded only to put its name in the message; that lookup can
      // itself throw before the intended error is raised.
      KeyFlexfieldDefinition definition =
          getDefinition(appShortName, code, appsContext);
      Message errorMessage = new Message("FND", "FLEX-KFF DEFINITION NOT FROZEN");
      errorMessage.setToken
          ("APPLICATION_NAME", appsContext.getAppInfo(appShortName).getDisplayName(), false);
      errorMessage.setToken("APPLICATION_SHORT_NAME", appShortName, false);
      errorMessage.setToken("KEY_FLEXFIELD_NAME", definition.getName(), false);
      errorMessage.setToken("KEY_FLEXFIELD_CODE", code, false);
      errorMessage.setToken
          ("KEY_FLEXFIELD_STRUCTURE_NAME", structureDefinition.getName(), false);
      errorMessage.setToken
          ("KEY_FLEXFIELD_STRUCTURE_CODE", structureDefinition.getCode(), false);
      throw new DefinitionException(errorMessage);
    }

    // Uncompiled definitions are never stored in the StructureValue map, so each call for such a
    // structure reruns the translated queries until a compiled row exists for the language.
    if (!structureDefinition.isFlexDefinitionCompiled()) {
      KeyFlexfieldDefinition definition =
          getDefinition(appShortName, code, appsContext);
      Message errorMessage = new Message("FND", "FLEX-KFF DEF NOT COMPILED");
      errorMessage.setToken
          ("APPLICATION_NAME", appsContext.getAppInfo(appShortName).getDisplayName(), false);
      errorMessage.setToken("APPLICATION_SHORT_NAME", appShortName, false);
      errorMessage.setToken("KEY_FLEXFIELD_NAME", definition.getName(), false);
      errorMessage.setToken("KEY_FLEXFIELD_CODE", code, false);
      errorMessage.setToken
          ("KEY_FLEXFIELD_STRUCTURE_NAME", structureDefinition.getName(), false);
      errorMessage.setToken
          ("KEY_FLEXFIELD_STRUCTURE_CODE", structureDefinition.getCode(), false);
      throw new DefinitionException(errorMessage);
    }

    // Reaching here means the definition is both frozen and compiled in the session language.
    return structureDefinition;
  }

  /**
   * Retrieve a
   * {@link oracle.apps.fnd.flexj.metadata.KeyFlexfieldStructureDefinition KeyFlexfieldStructureDefinition}
   * for a specified key flexfield structure.  This definition describes
   * a single structure instance.
   * <p>
   * For example:
   * <p>
   * <code>
   * String appShortName = "AR";<br>
   * String code = "SCAH";<br>
   * String structureCode = "Sales Credit Accounting";<br>
   * KeyFlexfieldStructureDefinition structureDefinition =<br>
   *&nbsp;&nbsp;KeyFlexfieldDefinitionFactory.getStructureDefinition<br>
   *&nbsp;&nbsp;&nbsp;&nbsp;(appShortName, code, structureCode, appsContext);
   * </code>
   * @param appShortName The application short name.
   * @param code The key flexfield code.
   * @param structureCode The structure code, a human-readable
   *        string describing the structure.
   * @param appsContext An {@link oracle.apps.fnd.common.AppsContext AppsContext}.
   * @return KeyFlexfieldStructureDefinition A {@link oracle.apps.fnd.flexj.metadata.KeyFlexfieldStructureDefinition KeyFlexfieldStructureDefinition}.
   */
  public static final KeyFlexfieldStructureDefinition getStructureDefinition
      (String appShortName, String code,
       String structureCode, AppsContext appsContext)
      throws DefinitionNotFoundException, DefinitionException {
    // Resolution takes two cache steps: StructureCodeKey to structure number, then StructureKey to
    // the definition; each step has its own cache key, so the code-to-number query is separate
    // from the structure queries.
    int structureNumber =
        getStructureNumber(appShortName, code, structureCode, appsContext);
    return getStructureDefinition(appShortName, code, structureNumber, appsContext);
  }

  /**
   * Retrieve a structure number given a structure code.
   * The structure code is a human-readable string describing the
   * structure; the structure number is a numeric value that serves
   * as the key for internal lookups.
   * @param appShortName The application short name.
   * @param code The key flexfield code.
   * @param structureCode The structure code, a human-readable
   *        string describing the structure.
   * @param appsContext An
   *        {@link oracle.apps.fnd.common.AppsContext AppsContext}.
   * @return int The structure number, a numeric value suitable for
   *         internal lookups such as the ones performed by
   *         {@link #getStructureDefinition(String appShortName, String code, int structureNumber, AppsContext appsContext)}.
   */
  private static final int getStructureNumber
      (String appShortName, String code,
       String structureCode, AppsContext appsContext)
      throws DefinitionNotFoundException, DefinitionException {
    // Cache identity comes from the joined key string, e.g. AR^SCAH^Sales Credit Accounting for
    // the example above.
    StructureCodeKey key =
        new StructureCodeKey(appShortName, code, structureCode);
    Integer structureNumberInteger =
        (Integer) Utilities.getCachedValue(key, appsContext);
    // The cast and unboxing assume the value cached for a StructureCodeKey is an Integer, matching
    // the int that retrieveStructureNumber produces.
    return structureNumberInteger.intValue();
  }

  /**
   * Retrieves the structure number for the given cache key.
   */
  static int retrieveStructureNumber(StructureCodeKey key, Connection con)
      throws DefinitionNotFoundException, DefinitionException {
    // Package-visible entry taking a StructureCodeKey, in the same shape as createDefinition(Key,
    // Connection); it only unpacks the three parts.
    return retrieveStructureNumber
        (key.getAppShortName(), key.getCode(), key.getStructureCode(), con);
  }

  /**
   * This routine queries the metadata tables to get the structure
   * number based on the structure code (a human-readable name for
   * the structure).  It throws an exception if the structure number
   * cannot be found (key flexfield structure does not exist).
   */
  private static int retrieveStructureNumber
      (String appShortName, String code, String structureCode, Connection con)
          throws DefinitionNotFoundException, DefinitionException {
    // The initial 0 is never returned: a missing row throws, and a found row overwrites it.
    int structureNumber = 0;
    OraclePreparedStatement ops = null;

    try {
      // Matches on the structure code and does not filter on enabled_flag, so a disabled structure
      // still resolves to a number; createBaseValue does filter on it and then reports the
      // structure as not found.
      String sql =
"/* $Header: KeyFlexfieldDefinitionFactory.java 120.5.12010000.2 2008/11/14 21:40:31 devuser ship $ */\n" +
"select s.id_flex_num\n" +
"from fnd_application a, fnd_id_flex_structures s\n" +
"where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
"and s.application_id = a.application_id\n" +
"and s.id_flex_code = :ID_FLEX_CODE\n" +
"and s.id_flex_structure_code = :ID_FLEX_STRUCTURE_CODE";

      ops = (OraclePreparedStatement) con.prepareStatement(sql);
      ops.setString(1, appShortName);
      ops.setString(2, code);
      ops.setString(3, structureCode);
      ops.clearDefines();
      ops.defineColumnType(1, Types.INTEGER);

      ResultSet rs = ops.executeQuery();
      // The NUM token here carries the structure code, while the other structure-not-found errors
      // put the structure number in it.
      if (!rs.next()) {
        Message errorMessage = new Message("FND", "FLEX-CANNOT FIND STRUCT DEF");
        errorMessage.setToken("ROUTINE", "KeyFlexfieldDefinitionFactory.getStructureNumber", false);
        errorMessage.setToken("APPL", appShortName, false);
        errorMessage.setToken("CODE", code, false);
        errorMessage.setToken("NUM", structureCode, false);
        throw new DefinitionNotFoundException(errorMessage);
      }
      structureNumber = rs.getInt(1);
      rs.close();
    } catch (SQLException ex) {
      Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
      errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
      errorMessage.setToken("REASON", ex.toString(), false);
      errorMessage.setToken("ROUTINE", "KeyFlexfieldDefinitionFactory.retrieveStructureNumber", false);
      throw new DefinitionException(errorMessage);
    } finally {
      Utilities.closePreparedStatement(ops);
    }

    return structureNumber;
  }

  /**
   * This class represents structure definitions in the Cache.
   * All fields are populated with NLS untranslated values, except
   * the TLValue field contains the appropriate NLS translations.
   * <p>
   * A key flexfield structure definition has a separate definition
   * in each language.  So, the StructureValue contains a cache of
   * KeyFlexfieldStructureDefinition objects indexed by
   * language code.  A KeyFlexfieldStructureDefinition is cached only
   * if it is currently compiled.
   */
  static final class StructureValue {
    private String appShortName;
    private String code;
    private int structureNumber;
    /**
     * Language-independent structure data, queried once when the value is built;
     * isFlexDefinitionFrozen reads its frozen flag without any query.
     */
    private KeyFlexfieldStructureDefinition.BaseValue baseValue;
    /**
     * Segment base values in segment_num order; getStructureDefinition pairs them by index with
     * the translated values from createSegmentTLValues.
     */
    private SegmentDefinition.BaseValue[] segmentDefinitionBaseValues;
    /**
     * Language code to compiled definition; entries are only added, and only for definitions that
     * are compiled.
     */
    private Hashtable definitions;  // String -> KeyFlexfieldStructureDefinition

    StructureValue(StructureKey key, Connection con)
        throws DefinitionNotFoundException, DefinitionException {
      // Both metadata queries run inside construction, so a missing or disabled structure makes
      // the constructor throw and no value is created.
      this(key.getAppShortName(), key.getCode(), key.getStructureNumber(), con);
    }

    private StructureValue(String appShortName, String code,
                           int structureNumber, Connection con)
        throws DefinitionNotFoundException, DefinitionException {
      this.appShortName = appShortName;
      this.code = code;
      this.structureNumber = structureNumber;
      // createBaseValue throws DefinitionNotFoundException when the structure is missing or
      // disabled, so the segment query only runs for an existing enabled structure.
      baseValue = createBaseValue(appShortName, code, structureNumber, con);
      segmentDefinitionBaseValues = createSegmentBaseValues(appShortName, code, structureNumber, con);
      // Starts empty; per-language definitions are built lazily on the first request for each
      // language.
      definitions = new Hashtable();
    }

    /**
     * This is a quick check that does no metadata querying.
     */
    boolean isFlexDefinitionFrozen() {
      return baseValue.isFlexDefinitionFrozen();
    }

    private KeyFlexfieldStructureDefinition getStructureDefinition
        (String lang, Connection con)
        throws DefinitionNotFoundException, DefinitionException {
      KeyFlexfieldStructureDefinition definition =
          (KeyFlexfieldStructureDefinition) definitions.get(lang);

      // If definition is NULL, this could mean that the structure is not
      // yet compiled, or that it has not yet been loaded for this language.
      // If definition is not NULL, we know that it is compiled in
      // this language.
      if (definition == null) {
        // Both translated queries run for the requested language every time no compiled definition
        // is cached, including repeat requests after an earlier attempt found the structure
        // uncompiled.
        KeyFlexfieldStructureDefinition.TLValue tlValue =
            createTLValue(appShortName, code, structureNumber,
            lang, con);
        SegmentDefinition.TLValue[] segmentDefinitionTLValues =
            createSegmentTLValues(appShortName, code, structureNumber,
            lang, con);
        // Segment i of the base values is paired with translated row i; both queries keep only
        // enabled segments and order by segment_num, and this index pairing depends on that shared
        // filtering and ordering.
        SegmentDefinition[] segmentDefinitions =
            new SegmentDefinition[segmentDefinitionBaseValues.length];
        for (int i = 0; i < segmentDefinitionBaseValues.length; i++) {
          segmentDefinitions[i] =
              new SegmentDefinition(segmentDefinitionBaseValues[i],
              segmentDefinitionTLValues[i]);
        }
        definition = new KeyFlexfieldStructureDefinition
            (baseValue, tlValue, segmentDefinitions);
        // Only compiled results are cached, so a structure compiled later is picked up on a later
        // call; an uncompiled one is still returned, and the outer getStructureDefinition rejects
        // it.
        if (definition.isFlexDefinitionCompiled()) {
          definitions.put(lang, definition);
        }
      }

      return definition;
    }

    private KeyFlexfieldStructureDefinition.BaseValue createBaseValue
        (String appShortName, String code,
         int structureNumber, Connection con)
        throws DefinitionNotFoundException, DefinitionException {
      this.appShortName = appShortName;
      this.code = code;
      this.structureNumber = structureNumber;
      KeyFlexfieldStructureDefinition.BaseValue baseValue = null;
      OraclePreparedStatement ops = null;

      try {
        // Reads the language-independent structure settings; enabled_flag = 'Y' makes a disabled
        // structure come back with no row and therefore fail as not found.
        String sql =
"/* $Header: KeyFlexfieldDefinitionFactory.java 120.5.12010000.2 2008/11/14 21:40:31 devuser ship $ */\n" +
"select s.freeze_flex_definition_flag, s.id_flex_structure_code,\n" +
"s.concatenated_segment_delimiter, s.cross_segment_validation_flag,\n" +
"s.dynamic_inserts_allowed_flag, s.shorthand_length,\n" +
"s.shorthand_enabled_flag\n" +
"from fnd_application a, fnd_id_flex_structures s\n" +
"where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
"and s.application_id = a.application_id\n" +
"and s.id_flex_code = :ID_FLEX_CODE\n" +
"and s.id_flex_num = :ID_FLEX_NUM\n" +
"and s.enabled_flag = 'Y'";

        ops = (OraclePreparedStatement) con.prepareStatement(sql);
        ops.setString(1, appShortName);
        ops.setString(2, code);
        ops.setInt(3, structureNumber);
        ops.clearDefines();
        ops.defineColumnType(1, Types.VARCHAR, 1);
        ops.defineColumnType(2, Types.VARCHAR, 30);
        ops.defineColumnType(3, Types.VARCHAR, 1);
        ops.defineColumnType(4, Types.VARCHAR, 1);
        ops.defineColumnType(5, Types.VARCHAR, 1);
        ops.defineColumnType(6, Types.INTEGER);
        ops.defineColumnType(7, Types.VARCHAR, 1);

        ResultSet rs = ops.executeQuery();
        if (!rs.next()) {
          Message errorMessage = new Message("FND", "FLEX-CANNOT FIND STRUCT DEF");
          errorMessage.setToken("ROUTINE", "KeyFlexfieldDefinitionFactory.StructureValue.createBaseValue", false);
          errorMessage.setToken("APPL", appShortName, false);
          errorMessage.setToken("CODE", code, false);
          errorMessage.setToken("NUM", Integer.toString(structureNumber), false);
          throw new DefinitionNotFoundException(errorMessage);
        }
        boolean flexDefinitionFrozen = rs.getString(1).equals("Y");
        String structureCode = rs.getString(2);
        String delimiter = rs.getString(3);
        boolean crossValidationEnabled = rs.getString(4).equals("Y");
        boolean dynamicInsertionAllowed = rs.getString(5).equals("Y");
        // getInt returns 0 for a SQL NULL, so a structure without a shorthand_length gives the
        // alias segment a display size of 0.
        int shorthandAliasDisplaySize = rs.getInt(6);
        boolean shorthandAliasEnabled = rs.getString(7).equals("Y");
        // The shorthand alias is modeled as an extra segment bound to an ALIAS_NAME column; it is
        // built whether or not shorthandAliasEnabled is set, and that flag is stored alongside it
        // in the base value.
        TableColumn shorthandAliasColumn =
            new TableColumn("ALIAS_NAME", 9, 30);
        // By position the arguments are: not required, security enabled, displayed, default type
        // 0, no default value, name Shorthand Alias, the shorthand display size, the fixed value
        // set id, no additional where clause, range type 0, the alias column and no qualifier
        // names.
        SegmentDefinition.BaseValue shorthandAliasBaseValue =
            new SegmentDefinition.BaseValue
                (false, true, true, // required, securityEnabled, displayed
                0,
                null, "Shorthand Alias", shorthandAliasDisplaySize,
                SHORTHAND_ALIAS_VALUE_SET_ID,
                null, 0,
                shorthandAliasColumn, new String[0]);
        baseValue = new KeyFlexfieldStructureDefinition.BaseValue
            (structureNumber, structureCode, flexDefinitionFrozen,
            delimiter, crossValidationEnabled, dynamicInsertionAllowed,
            shorthandAliasEnabled, shorthandAliasBaseValue);
        rs.close();
      } catch (SQLException ex) {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE", "KeyFlexfieldDefinitionFactory.StructureValue.createBaseValue", false);
        throw new DefinitionException(errorMessage);
      } finally {
        Utilities.closePreparedStatement(ops);
      }

      return baseValue;
    }

    static KeyFlexfieldStructureDefinition.TLValue createTLValue
        (String appShortName, String code, int structureNumber,
         String lang, Connection con)
        throws DefinitionNotFoundException, DefinitionException {
      KeyFlexfieldStructureDefinition.TLValue tlValue = null;
      boolean flexDefinitionCompiled = false;
      OraclePreparedStatement ops = null;

      try {
        // The first of two queries only decides the compiled flag: the selected number is never
        // read, only whether a row with sequence 1 exists for this language, and rownum = 1 stops
        // after one match.
        String sql =
"/* $Header: KeyFlexfieldDefinitionFactory.java 120.5.12010000.2 2008/11/14 21:40:31 devuser ship $ */\n" +
"select s.compiler_version_num\n" +
"from fnd_application a, fnd_compiled_id_flex_structs s\n" +
"where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
"and s.application_id = a.application_id\n" +
"and s.id_flex_code = :ID_FLEX_CODE\n" +
"and s.id_flex_num = :ID_FLEX_NUM\n" +
"and s.sequence = 1\n" +
"and s.language = :LANGUAGE\n" +
"and rownum = 1";

        ops = (OraclePreparedStatement) con.prepareStatement(sql);
        ops.setString(1, appShortName);
        ops.setString(2, code);
        ops.setInt(3, structureNumber);
        ops.setString(4, lang);
        ops.clearDefines();
        ops.defineColumnType(1, Types.INTEGER);

        ResultSet rs = ops.executeQuery();
        if (rs.next()) {
          flexDefinitionCompiled = true;
        }
        rs.close();
      } catch (SQLException ex) {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE", "KeyFlexfieldDefinitionFactory.StructureValue.createTLValue", false);
        throw new DefinitionException(errorMessage);
      } finally {
        Utilities.closePreparedStatement(ops);
      }

      // Reset so that, if preparing the second statement fails, the finally block below does not
      // close the first statement a second time.
      ops = null;
      try {
        String sql =
"/* $Header: KeyFlexfieldDefinitionFactory.java 120.5.12010000.2 2008/11/14 21:40:31 devuser ship $ */\n" +
"select s.shorthand_prompt, s.id_flex_structure_name, s.description\n" +
"from fnd_application a, fnd_id_flex_structures_tl s\n" +
"where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
"and s.application_id = a.application_id\n" +
"and s.id_flex_code = :ID_FLEX_CODE\n" +
"and s.id_flex_num = :ID_FLEX_NUM\n" +
"and s.language = :LANGUAGE";

        ops = (OraclePreparedStatement) con.prepareStatement(sql);
        ops.setString(1, appShortName);
        ops.setString(2, code);
        ops.setInt(3, structureNumber);
        ops.setString(4, lang);
        ops.clearDefines();
        ops.defineColumnType(1, Types.VARCHAR, 80);
        ops.defineColumnType(2, Types.VARCHAR, 30);
        ops.defineColumnType(3, Types.VARCHAR, 240);

        ResultSet rs = ops.executeQuery();
        // A compiled row is not enough on its own: the structure also needs a translated row in
        // this language, otherwise the lookup fails as not found.
        if (!rs.next()) {
          Message errorMessage = new Message("FND", "FLEX-CANNOT FIND STRUCT DEF");
          errorMessage.setToken("ROUTINE", "KeyFlexfieldDefinitionFactory.StructureValue.createTLValue", false);
          errorMessage.setToken("APPL", appShortName, false);
          errorMessage.setToken("CODE", code, false);
          errorMessage.setToken("NUM", Integer.toString(structureNumber), false);
          throw new DefinitionNotFoundException(errorMessage);
        }
        String shorthandAliasPrompt = rs.getString(1);
        String title = rs.getString(2);
        String description = rs.getString(3);
        // The one shorthand prompt fills all three translated slots of the alias segment: above
        // prompt, left prompt and description.
        SegmentDefinition.TLValue shorthandAliasSegmentTLValue =
            new SegmentDefinition.TLValue
                (shorthandAliasPrompt, shorthandAliasPrompt, shorthandAliasPrompt);
        tlValue = new KeyFlexfieldStructureDefinition.TLValue
            (flexDefinitionCompiled, title, description, shorthandAliasSegmentTLValue);
        rs.close();
      } catch (SQLException ex) {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE", "KeyFlexfieldDefinitionFactory.StructureValue.createTLValue", false);
        throw new DefinitionException(errorMessage);
      } finally {
        Utilities.closePreparedStatement(ops);
      }

      return tlValue;
    }

    private static SegmentDefinition.BaseValue[] createSegmentBaseValues
        (String appShortName, String code,
         int structureNumber, Connection con)
        throws DefinitionNotFoundException, DefinitionException {
      OraclePreparedStatement ops = null;
      ArrayList baseValues = new ArrayList();

      try {
        // Joins fnd_columns and fnd_tables through the flexfield's application table to get each
        // segment column's type and width; a segment whose column has no fnd_columns row drops out
        // of this inner join.
        String sql =
"/* $Header: KeyFlexfieldDefinitionFactory.java 120.5.12010000.2 2008/11/14 21:40:31 devuser ship $ */\n" +
"select s.required_flag, s.security_enabled_flag, s.display_flag,\n" +
"s.default_type, s.default_value, s.segment_name, s.display_size,\n" +
"s.flex_value_set_id, s.additional_where_clause, s.range_code,\n" +
"s.application_column_name, c.column_type, c.width, a.application_id\n" +
"from fnd_columns c, fnd_tables t, fnd_application a,\n" +
"fnd_id_flex_segments s, fnd_id_flexs f\n" +
"where c.application_id = t.application_id\n" +
"and c.table_id = t.table_id\n" +
"and c.column_name = s.application_column_name\n" +
"and t.application_id = f.table_application_id\n" +
"and t.table_name = f.application_table_name\n" +
"and a.application_short_name = :APPLICATION_SHORT_NAME\n" +
"and f.application_id = a.application_id\n" +
"and f.id_flex_code = :ID_FLEX_CODE\n" +
"and s.application_id = f.application_id\n" +
"and s.id_flex_code = f.id_flex_code\n" +
"and s.id_flex_num = :ID_FLEX_NUM\n" +
"and s.enabled_flag = 'Y'\n" +
"order by s.segment_num";

        ops = (OraclePreparedStatement) con.prepareStatement(sql);
        ops.setString(1, appShortName);
        ops.setString(2, code);
        ops.setInt(3, structureNumber);
        ops.clearDefines();
        ops.defineColumnType(1, Types.VARCHAR, 1);
        ops.defineColumnType(2, Types.VARCHAR, 1);
        ops.defineColumnType(3, Types.VARCHAR, 1);
        ops.defineColumnType(4, Types.VARCHAR, 1);
        ops.defineColumnType(5, Types.VARCHAR, 2000);
        ops.defineColumnType(6, Types.VARCHAR, 30);
        ops.defineColumnType(7, Types.INTEGER);
        ops.defineColumnType(8, Types.INTEGER);
        ops.defineColumnType(9, Types.VARCHAR, 4000);
        ops.defineColumnType(10, Types.VARCHAR, 1);
        ops.defineColumnType(11, Types.VARCHAR, 30);
        ops.defineColumnType(12, Types.VARCHAR, 1);
        ops.defineColumnType(13, Types.INTEGER);
        ops.defineColumnType(14, Types.INTEGER);

        ResultSet rs = ops.executeQuery();
        // Each row runs createFlexfieldQualifierNames on the same connection while this result set
        // stays open, so a structure with n enabled segments costs n + 1 queries.
        while (rs.next()) {
          boolean required = rs.getString(1).equals("Y");
          boolean securityEnabled = rs.getString(2).equals("Y");
          boolean displayed = rs.getString(3).equals("Y");
          String segmentName = rs.getString(6);
          int displaySize = rs.getInt(7);
          int valueSetId = rs.getInt(8);
          String additionalWhereClause = rs.getString(9);
          // Wrapping keeps a clause such as a = 1 or b = 2 grouped as one term, (a = 1 or b = 2),
          // if other conditions are later joined to it; a null clause stays null.
          if (additionalWhereClause != null) {
            // Wrap the additional where clause in parentheses.
            additionalWhereClause = "(" + additionalWhereClause + ")";
          }
          // Default type and range type are decoded by the descriptive flexfield factory's
          // helpers, so both flexfield kinds share one mapping from the stored codes.
          int defaultType = DescriptiveFlexfieldDefinitionFactory.decodeDefaultType
              (rs.getString(4), segmentName);
          String defaultValue = rs.getString(5);
          int rangeType = DescriptiveFlexfieldDefinitionFactory.decodeRangeType(rs.getString(10));
          String columnName = rs.getString(11);
          String columnType = rs.getString(12);
          int columnSize = rs.getInt(13);
          // Column 14 is the flexfield owner's application_id, which the qualifier query binds in
          // place of the short name.
          int appId = rs.getInt(14);
          // The stored column type code is decoded by ValueSetDefinitionFactory into the type
          // TableColumn expects, with the fnd_columns width as its size.
          TableColumn column = new TableColumn
              (columnName, ValueSetDefinitionFactory.decodeColumnType(columnType),
              columnSize);

          String[] flexfieldQualifierNames =
              createFlexfieldQualifierNames(appId, code, structureNumber, columnName, con);
          SegmentDefinition.BaseValue baseValue = new SegmentDefinition.BaseValue
              (required, securityEnabled, displayed, defaultType, defaultValue, segmentName,
              displaySize, valueSetId, additionalWhereClause, rangeType, column, flexfieldQualifierNames);
          baseValues.add(baseValue);
        }
        rs.close();
      } catch (SQLException ex) {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE", "KeyFlexfieldDefinitionFactory.StructureValue.createSegmentBaseValues", false);
        throw new DefinitionException(errorMessage);
      } finally {
        Utilities.closePreparedStatement(ops);
      }

      return (SegmentDefinition.BaseValue[]) baseValues.toArray(new SegmentDefinition.BaseValue[0]);
    }

    /**
     * Create an array of qualifier names for a given segment.
     */
    private static String[] createFlexfieldQualifierNames
        (int appId, String code,
         int structureNumber, String applicationColumnName, Connection con)
        throws DefinitionException {
      // Collects the qualifier names whose attribute_value is Y for one segment column; an empty
      // array means the segment carries none.
      ArrayList flexfieldQualifierNames = new ArrayList(3);
      OraclePreparedStatement ops = null;

      try {
        // With the column name fixed by a bind, the names come back sorted by
        // segment_attribute_type.
        String sql =
"/* $Header: KeyFlexfieldDefinitionFactory.java 120.5.12010000.2 2008/11/14 21:40:31 devuser ship $ */\n" +
"select segment_attribute_type\n" +
"from fnd_segment_attribute_values\n" +
"where application_id = :APPLICATION_ID\n" +
"and id_flex_code = :ID_FLEX_CODE\n" +
"and id_flex_num = :ID_FLEX_NUM\n" +
"and application_column_name = :APPLICATION_COLUMN_NAME\n" +
"and attribute_value = 'Y'\n" +
"order by application_column_name, segment_attribute_type";

        ops = (OraclePreparedStatement) con.prepareStatement(sql);
        ops.setInt(1, appId);
        ops.setString(2, code);
        ops.setInt(3, structureNumber);
        ops.setString(4, applicationColumnName);
        ops.clearDefines();
        ops.defineColumnType(1, Types.VARCHAR, 30);

        ResultSet rs = ops.executeQuery();
        while (rs.next()) {
          String flexfieldQualifierName = rs.getString(1);
          flexfieldQualifierNames.add(flexfieldQualifierName);
        }

        rs.close();
      } catch (SQLException ex) {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE",
            "KeyFlexfieldDefinitionFactory.StructureValue.createFlexfieldQualifierNames", false);
        throw new DefinitionException(errorMessage);
      } finally {
        Utilities.closePreparedStatement(ops);
      }

      return (String[]) flexfieldQualifierNames.toArray(new String[0]);
    }

    private static SegmentDefinition.TLValue[] createSegmentTLValues
        (String appShortName, String code,
         int structureNumber, String lang, Connection con)
        throws DefinitionNotFoundException, DefinitionException {
      OraclePreparedStatement ops = null;
      ArrayList tlValues = new ArrayList();

      try {
        // Joins to fnd_id_flex_segments for its enabled_flag and segment_num so these rows follow
        // the same filter and order as the base value query and line up with it by index.
        String sql =
"/* $Header: KeyFlexfieldDefinitionFactory.java 120.5.12010000.2 2008/11/14 21:40:31 devuser ship $ */\n" +
"select tl.form_above_prompt, tl.form_left_prompt, tl.description\n" +
"from fnd_application a, fnd_id_flex_segments s, fnd_id_flex_segments_tl tl\n" +
"where s.application_id = tl.application_id\n" +
"and s.id_flex_code = tl.id_flex_code\n" +
"and s.id_flex_num = tl.id_flex_num\n" +
"and s.application_column_name = tl.application_column_name\n" +
"and s.enabled_flag = 'Y'\n" +
"and a.application_short_name = :APPLICATION_SHORT_NAME\n" +
"and tl.application_id = a.application_id\n" +
"and tl.id_flex_code = :ID_FLEX_CODE\n" +
"and tl.id_flex_num = :ID_FLEX_NUM\n" +
"and tl.language = :LANGUAGE\n" +
"order by s.segment_num";

        ops = (OraclePreparedStatement) con.prepareStatement(sql);
        ops.setString(1, appShortName);
        ops.setString(2, code);
        ops.setInt(3, structureNumber);
        ops.setString(4, lang);
        ops.clearDefines();
        ops.defineColumnType(1, Types.VARCHAR, 80);
        ops.defineColumnType(2, Types.VARCHAR, 80);
        ops.defineColumnType(3, Types.VARCHAR, 240);

        ResultSet rs = ops.executeQuery();
        // Each row yields one translated value in the order above prompt, left prompt,
        // description, matching the TLValue constructor.
        while (rs.next()) {
          String abovePrompt = rs.getString(1);
          String leftPrompt = rs.getString(2);
          String description = rs.getString(3);
          SegmentDefinition.TLValue tlValue =
              new SegmentDefinition.TLValue(abovePrompt, leftPrompt, description);
          tlValues.add(tlValue);
        }
        rs.close();
      } catch (SQLException ex) {
        Message errorMessage = new Message("FND", "SQL_PLSQL_ERROR");
        errorMessage.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
        errorMessage.setToken("REASON", ex.toString(), false);
        errorMessage.setToken("ROUTINE",
            "KeyFlexfieldDefinitionFactory.StructureValue.createSegmentTLValues", false);
        throw new DefinitionException(errorMessage);
      } finally {
        Utilities.closePreparedStatement(ops);
      }

      return (SegmentDefinition.TLValue[]) tlValues.toArray(new SegmentDefinition.TLValue[0]);
    }
  }

  /**
   * The Key class is used to identify a single key flexfield in
   * the cache.
   */
  static class Key implements Serializable {
    private String appShortName;
    private String code;
    /**
     * Joined form of the parts, built once in the constructor; equals, hashCode and toString all
     * use it.
     */
    private String keyString;

    Key(String appShortName, String code) {
      this.appShortName = appShortName;
      this.code = code;
      // Example: Key("AR", "SCAH") gives AR^SCAH.
      keyString = appShortName + "^" + code;
    }

    String getAppShortName() {
      return appShortName;
    }

    String getCode() {
      return code;
    }

    /**
     * Only another Key with the same joined string is equal; a StructureKey or StructureCodeKey
     * never equals a Key even with matching text, since none of these classes extends another.
     */
    public boolean equals(Object obj) {
      return obj != null &&
          obj instanceof Key &&
          keyString.equals(((Key) obj).keyString);
    }

    /**
     * Consistent with equals because both rely on keyString alone.
     */
    public int hashCode() {
      return keyString.hashCode();
    }

    public String toString() {
      return keyString;
    }
  }

  /**
   * The StructureKey class is used to identify a single key flexfield
   * structure in the cache.
   * It contains the three pieces of information required to
   * identify a single structure: app short name, code for the key flexfield,
   * and structure number (internal integer id that identifies the
   * underlying row in FND_ID_FLEX_STRUCTURES).
   */
  static class StructureKey implements Serializable {
    private String appShortName;
    private String code;
    private int structureNumber;
    private String keyString;

    StructureKey(String appShortName, String code, int structureNumber) {
      this.appShortName = appShortName;
      this.code = code;
      this.structureNumber = structureNumber;
      // Example: ("AR", "SCAH", 101) gives AR^SCAH^101; the number is appended in decimal form.
      keyString = appShortName + "^" + code + "^" + structureNumber;
    }

    String getAppShortName() {
      return appShortName;
    }

    String getCode() {
      return code;
    }

    int getStructureNumber() {
      return structureNumber;
    }

    /**
     * Compares joined strings, so two keys built from the same three parts are interchangeable in
     * the cache.
     */
    public boolean equals(Object obj) {
      return obj != null &&
          obj instanceof StructureKey &&
          keyString.equals(((StructureKey) obj).keyString);
    }

    public int hashCode() {
      return keyString.hashCode();
    }

    public String toString() {
      return keyString;
    }
  }

  /**
   * The StructureCodeKey class is used to identify a single key flexfield
   * structure in the cache.  It is similar to the StructureKey
   * class, except that it contains the structure code
   * rather than the structure number.  So, this class provides
   * a mechanism for retrieving a structure number given
   * the structure code.
   */
  static class StructureCodeKey implements Serializable {
    private String appShortName;
    private String code;
    private String structureCode;
    private String keyString;

    StructureCodeKey(String appShortName, String code, String structureCode) {
      this.appShortName = appShortName;
      this.code = code;
      this.structureCode = structureCode;
      // Example: ("AR", "SCAH", "Sales Credit Accounting") gives AR^SCAH^Sales Credit Accounting;
      // the code is kept exactly as given, so case and spaces change the key.
      keyString = appShortName + "^" + code + "^" + structureCode;
    }

    String getAppShortName() {
      return appShortName;
    }

    String getCode() {
      return code;
    }

    String getStructureCode() {
      return structureCode;
    }

    /**
     * Compares only against other StructureCodeKey objects, so a StructureKey whose number text
     * happens to equal a code is never equal to this key.
     */
    public boolean equals(Object obj) {
      return obj != null &&
          obj instanceof StructureCodeKey &&
          keyString.equals(((StructureCodeKey) obj).keyString);
    }

    public int hashCode() {
      return keyString.hashCode();
    }

    public String toString() {
      return keyString;
    }
  }
}
