package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.KeyFlexfieldDefinition;
import oracle.apps.fnd.flexj.metadata.KeyFlexfieldStructureDefinition;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.jdbc.OracleCallableStatement;
import oracle.apps.fnd.common.Log;

/**
 * The KeyFlexfield class represents an instance of a key flexfield.
 * It loads the flexfield and structure definitions through
 * KeyFlexfieldDefinitionFactory, validates and cross validates segment
 * values, looks up or dynamically inserts code combinations, and builds
 * code combination lists of values.
 *
 *          @rep:scope public
 *          @rep:product FND
 *          @rep:displayname KeyFlexfield
 * @rep:category BUSINESS_ENTITY FND_KEY_FLEXFIELD
 * @rep:category BUSINESS_ENTITY FND_FLEXFIELD
 */
public class KeyFlexfield extends Flexfield
{
// ---------------------------------------------------------------------------
// ------------------------ Declarations -------------------------------------
// ---------------------------------------------------------------------------

// Version header string
  public static final String RCS_ID = "$Header: KeyFlexfield.java 120.8.12010000.3 2008/11/14 21:37:18 devuser ship $";

// Register RCS String with VersionInfo
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

// -------------------------- CONSTANTS -------------------------------------
  /**
   * The CCID_NOT_FOUND constant means you tried to get a ccid from a
   * combination that doesn't exist (or appear to exist) in the database,
   * and we couldn't insert it dynamically either.
   */
  public static final int CCID_NOT_FOUND = -10;

  /**
   * The CCID_VALID_DINSERT_OFF constant means you tried to get a ccid
   * from a combination that doesn't exist in the database, and dynamic
   * insertion is disabled.
   */
  public static final int CCID_VALID_DINSERT_OFF = -20;

    /**
     * Internal result of getCCIDPrivate for a found but duplicated, disabled or out-of-date
     * combination; getCCID returns CCID_NOT_FOUND instead.
     */
    private static final int CCID_NOT_VALID = -30;

  /**
   * The NO_CCID_ALL_SEGMENTS_NULL return code means that you tried to get 
   * the ccid for a combination in which all of the segments were null.
   */
  public static final int NO_CCID_ALL_SEGMENTS_NULL = -40;

// -------------------------- Private Members -------------------------------

  private KeyFlexfieldDefinition definition;
  private KeyFlexfieldStructureDefinition structureDefinition;
  private String structureId;
  /**
   * Value stored in the structure column; see setDataSet.
   */
  private int dataSet;

/*------------information retrieved from CROSS VALIDATION rule--------------*/

  // When isCrossValidated detects a failure, it speaks via these.
  private String errorSegmentColumnName;

/*--------------information retrieved from Shorthand Flex Alias--------------*/

  private Segment shorthandAliasSegment;

/*------------------------------Statements-----------------------------------*/

  // Statements used to retrieve the xval rules that the values
  // entered for the segments of the flexfield structure violate
  private SQLStatement includeRulesStmt;
  private SQLStatement excludeRulesStmt;

  // Statement used to retrieve the message to apply to
  // the cross validation exception.
  private SQLStatement errorMessageStmt;

  // Statement used to retrieve segment values given a CCID.
  private SQLStatement setCCIDStmt;

  private SQLStatement whereClauseStmt;
  private Message whereClauseErrorMessage;

  //Certain clauses needed to create a Code Combination Lov
  private String codeCombinationLovSelectClause;
  private String codeCombinationLovFromClause;
  private String codeCombinationLovWhereClause;
  private String[] codeCombinationLovLikeClauses;
  private String codeCombinationLovOrderByClause;
  /**
   * Resolved bind variables for the code combination lov, in the order their placeholders appear
   * in its where clause.
   */
  private ArrayList codeCombinationLovBindVariables;

  // Information about the Columns in the Code Combination Lov, needed
  // to reselect
  private CodeCombinationLov.Column ccidColumn;
  private CodeCombinationLov.Column[] segmentColumns;
  private CodeCombinationLov.Column concatenatedDisplayColumn;

/*------------------information from Dynamic Insertion----------------------*/

  private boolean dynamicInsertionEnabled;

/*-------------------------------VRules-------------------------------------*/

  // VRules that have been applied to this key flexfield
  private ArrayList vrules;

/*---------------------------Flexfield Qualifiers---------------------------*/

  private FlexfieldQualifier[] flexfieldQualifiers;

// ============================ KeyFlexfield ============================
/**
   Creates a KeyFlexfield for the structure with the given number.
   Segment values are defaulted.
        @rep:scope public
        @rep:displayname Instantiate KeyFlexfield
        @rep:lifecycle active
        @rep:compatibility S
@@param appShortName    String
@@param code            String
@@param structureNumber int
@@param appsContext     AppsContext
*/
  public KeyFlexfield(String appShortName,
                      String code,
                      int    structureNumber,
                      AppsContext appsContext)
    throws FlexException
  {
    super(appShortName, code, appsContext);

    String methodName = "KeyFlexfield";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
  "(String appShortName, String code, int structureNumber, AppsContext appsContext)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write(this, "appShortName = " + appShortName, Log.PROCEDURE);
      log.write(this, "code = " + code, Log.PROCEDURE);
      log.write(this, "structureNumber = " + structureNumber, Log.PROCEDURE);
    }

    // init loads the flexfield definition, which setStructure needs for the structure column and
    // dynamic insertion checks.
    init();
    setStructure(structureNumber);
    defaultValues();

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);
  }
// KeyFlexfield

// ============================ KeyFlexfield ============================
/**
   Creates a KeyFlexfield for the structure with the given number.
   Values are loaded through the given FlexListener, and its
   onLoadSegment handler must be prepared to handle related
   exceptions.
@@param appShortName
@@param code
@@param structureNumber
@@param l
@@param appsContext
*/
  public KeyFlexfield(String appShortName,
                      String code,
                      int    structureNumber,
                      FlexListener l,
                      AppsContext appsContext)
    throws FlexException
  {
    super(appShortName, code, appsContext);

    String methodName = "KeyFlexfield";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
  "(String appShortName, String code, int structureNumber, FlexListener l, AppsContext appsContext)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write(this, "appShortName = " + appShortName, Log.PROCEDURE);
      log.write(this, "code = " + code, Log.PROCEDURE);
      log.write(this, "structureNumber = " + structureNumber, Log.PROCEDURE);
    }

    init();
    setStructure(structureNumber);
    // The listener must be set before loadValues, which loads every segment through it.
    setFlexListener(l);
    loadValues();

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);

  }

// ============================ KeyFlexfield ============================
/**
   Creates a KeyFlexfield for the structure with the given code.
   Segment values are defaulted.  This is "normal" data-entry use of the 
   KeyFlexfield object.
        @rep:scope public
        @rep:displayname Instantiate KeyFlexfield
        @rep:lifecycle active
        @rep:compatibility S
@@param appShortName    String
@@param code            String
@@param structureCode   String
@@param appsContext     AppsContext
*/
  public KeyFlexfield(String appShortName,
                      String code,
                      String structureCode,
                      AppsContext appsContext)
    throws FlexException
  {
    super(appShortName, code, appsContext);

    String methodName = "KeyFlexfield";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
  "(String appShortName, String code, String structureCode, AppsContext appsContext)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write(this, "appShortName = " + appShortName, Log.PROCEDURE);
      log.write(this, "code = " + code, Log.PROCEDURE);
      log.write(this, "structureCode = " + structureCode, Log.PROCEDURE);
    }

    init();
    setStructure(structureCode);
    defaultValues();

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);

  }


// ============================ KeyFlexfield ============================
/**
   Creates a KeyFlexfield for the structure with the given code.
   Values are loaded through the given FlexListener, and its
   onLoadSegment handler must be prepared to handle related
   exceptions.
@@param appShortName
@@param code
@@param structureCode
@@param l
@@param appsContext
*/
  public KeyFlexfield(String appShortName,
                      String code,
                      String structureCode,
                      FlexListener l,
                      AppsContext appsContext)
    throws FlexException
  {
    super(appShortName, code, appsContext);

    String methodName = "KeyFlexfield";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
   "(String appShortName, String code, String structureCode, FlexListener l, AppsContext appsContext)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write(this, "appShortName = " + appShortName, Log.PROCEDURE);
      log.write(this, "code = " + code, Log.PROCEDURE);
      log.write(this, "structureCode = " + structureCode, Log.PROCEDURE);
    }

    init();
    setStructure(structureCode);
    setFlexListener(l);
    loadValues();

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);


  }

// =======================  private init ===============================
/*
This is a private method used to initialize the KeyFlexfield
so it can be used for data entry
*/
  private void init() throws FlexException
  {
    String methodName = "init";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "()";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    try
    {
      vrules = new ArrayList();
      definition = KeyFlexfieldDefinitionFactory.getDefinition(
                       getAppShortName(),
                       getName(),
                       getAppsContext());
      // Needs the definition loaded by the previous step.
      flexfieldQualifiers = loadFlexfieldQualifiers();
    }
    catch (DefinitionException ex)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage(ex.getErrorMessage());
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);
    }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);

  } //init

// =======================  loadValues() ======================================
/**
   Loads the segment values through the FlexListener.  Failures of the
   FlexListener are rethrown with related error information.
   @@exception FlexException
*/
  public void loadValues() throws FlexException
  {
    String methodName = "loadValues";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "()";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    try
    {
      super.loadValues();
    }
    //FlexListener.onLoadSegment failed.  Rethrow error with more information.
    catch (FlexListenerException ex)
    {
      Segment segment = ex.getSegment();

      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-KFF GET LISTENER FAILURE");
      errorStack.addToken("SEGMENT_NAME", segment.getLeftPrompt());
      errorStack.addToken("COLUMN_NAME",
                          segment.getTableColumn().getName());
      errorStack.addToken("APPLICATION_SHORT_NAME", getAppShortName());
      errorStack.addToken("KEY_FLEXFIELD_CODE", getName());
      errorStack.addToken("KEY_FLEXFIELD_STRUCTURE", structureId);
      errorStack.addToken("ERROR_MESSAGE", ex.getException().toString());
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);
    }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);

  } //loadValues



// ============================ loadFlexfieldQualifiers ============================
// Builds the flexfield qualifiers from the flexfield definition.
  private FlexfieldQualifier[] loadFlexfieldQualifiers()
  {

    int flexfieldQualifierCount = definition.getFlexfieldQualifierCount();
    FlexfieldQualifier[] flexfieldQualifiers =
      new FlexfieldQualifier[flexfieldQualifierCount];
    for (int i = 0; i < flexfieldQualifierCount; i++)
    {
      flexfieldQualifiers[i] =
        new FlexfieldQualifier(definition.getFlexfieldQualifierDefinition(i));
    }


    return flexfieldQualifiers;


  }

/**
* Returns the application table (record) name for an instance of the
* flexfield.
        @rep:scope public
        @rep:displayname ApplicationTableName
        @rep:lifecycle active
        @rep:compatibility S
@@return String
*/
  public String getAppTableName()
  {
    return(definition.getApplicationTableName());
  }

// ============================ getTitle ============================
/** Returns the title for the flexfield based on currently defined structure
    context.
        @rep:scope public
        @rep:displayname Title
        @rep:lifecycle active
        @rep:compatibility S
@@return String
*/
  public String getTitle()
  {

    return (structureDefinition.getName());

  }

  /**
   * Returns the description of the current structure.
   */
  public String getDescription()
  {
    return (structureDefinition.getDescription());
  }
  
// ============================ getDelimiter ============================
/**
   Returns the delimiter that is used to separate segments in the concatenated
   segment display.
        @rep:scope public
        @rep:displayname Delimiter
        @rep:lifecycle active
        @rep:compatibility S
@@return String
*/
  public String getDelimiter()
  {
    return structureDefinition.getConcatenatedSegmentDelimiter();
  }

// ============================ getFlexName ============================
/* Returns the name of the flexfield.
*/
  private String getFlexName()
  {
    return definition.getName();
  }

  private String getCCIDColumnName()
  {
    return definition.getCCIDColumnName();
  }

  private String getStructureColumnName()
  {
    return definition.getStructureColumnName();
  }

  private boolean hasStructureColumn()
  {
    return definition.getStructureColumnName()!=null;
  }

/**
* This method returns the data set that defines how the key flexfield
* is shared across responsibilities or across windows.  Each window defines
* its data set value and responsibiilities can also have a data
* set value set in their responsibility definition.
        @rep:scope public
        @rep:displayname Dataset
        @rep:lifecycle active
        @rep:compatibility S
@@return int
*/
  public int getDataSet()
  {
    return (dataSet);
  }

/**
* Sets the data set that defines how the key flexfield is shared
* across responsibilities or across windows.  Each window defines
* its data set value and responsibiilities can also have a data
* set value set in their responsibility definition.
        @rep:scope public
        @rep:displayname Dataset
        @rep:lifecycle active
        @rep:compatibility S
@@param dataSet int
*/
  public void setDataSet(int dataSet)
  {

    // The data set is the value bound to the structure column in CCID lookups, setCCID and dynamic
    // inserts. Every structure change resets it to the structure number.
    String methodName = "setDataSet";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "(int dataSet)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write(this, "dataSet = " + dataSet, Log.PROCEDURE);
    }


    //Only these flexfields accept a data set other than the structure
    //number; all others use the structure number as data set.
    String appShortName = getAppShortName();
    String name = getName();
    // For any other flexfield the argument is ignored.
    if ("INV".equals(appShortName) &&
        ("MDSP".equals(name) ||
         "MICG".equals(name) ||
         "MSTK".equals(name) ||
         "MTLL".equals(name) ||
         "SERV".equals(name)))
      this.dataSet = dataSet;
    else
      this.dataSet = getStructureNumber();


    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit",  Log.PROCEDURE);
  }

// ============================ getStructureNumber ============================
/**
   Returns the structure number.
        @rep:scope public
        @rep:displayname Number
        @rep:lifecycle active
        @rep:compatibility S
@@return int
*/
  public int getStructureNumber()
  {
    return (structureDefinition.getNumber());
  }

// ============================ setStructure ============================
/**
   Sets the flexfield structure using the flexfield structure number.
   All segments are replaced with the segments in the structure.
   @@param structureNumber int number identifying the structure
   @@exception FlexException
        @rep:scope private
        @rep:lifecycle active
        @rep:compatibility S
*/
  private void setStructure(int structureNumber)
    throws FlexException
  {
    String methodName = "setStructure";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "(int structureNumber)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write(this, "structureNumber = " + structureNumber, Log.PROCEDURE);
    }

    try
    {
      // Kept only as the token naming the structure in error messages.
      structureId = Integer.toString(structureNumber);
      // Assigned to the field before setStructurePrivate, because getStructureNumber and the
      // dynamic insertion checks read the field.
      structureDefinition =
        KeyFlexfieldDefinitionFactory.getStructureDefinition(
          getAppShortName(),
          getName(),
          structureNumber,
          getAppsContext());
      setStructurePrivate(structureDefinition);
    }
    catch (DefinitionException ex)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage(ex.getErrorMessage());
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);
    }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);
  } //setStructure (int)

// ============================ getStructureCode ============================
/**
   Returns the structure code.
        @rep:scope public
        @rep:displayname Code
        @rep:lifecycle active
        @rep:compatibility S
@@return String
*/
  public String getStructureCode()
  {
    return (structureDefinition.getCode());
  }

// ============================ setStructure ============================
/**
   Sets the flexfield structure using the flexfield structure code.
   All segments are replaced with the segments in the structure.
@@param structureCode String code identifying the structure
@@exception FlexException
*/
  private void setStructure(String structureCode)
    throws FlexException
  {
    String methodName = "setStructure";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "(String structureCode)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write(this, "structureCode = " + structureCode, Log.PROCEDURE);
    }

    try
    {
      structureId = structureCode;
      structureDefinition =
        KeyFlexfieldDefinitionFactory.getStructureDefinition(
          getAppShortName(),
          getName(),
          structureCode,
          getAppsContext());
      setStructurePrivate(structureDefinition);
    }
    catch (DefinitionException ex)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage(ex.getErrorMessage());
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);
    }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);
  } //setStructure (String)

// ============================ setStructurePrivate ============================
  private void setStructurePrivate(
    KeyFlexfieldStructureDefinition structureDefinition)
    throws FlexException
  {
    // Called only after the caller has assigned the structureDefinition field; the helpers here
    // read that field, not this parameter. Dynamic insertion is reset to on only when it is both
    // feasible and allowed, and any earlier setDynamicInsertion is lost.
    String methodName = "setStructurePrivate";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "(StructureDefinition structureDefinition)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
    }
    // Reset dyn. insert. to default (but allow only on or off).
    dynamicInsertionEnabled = (isDynamicInsertionFeasible() && isDynamicInsertionAllowed());

    // Remove old segments
    for (int i = getSegmentCount()-1; i >= 0; --i)
    {
      // Removed from the end so the indices of the segments still to be removed do not shift.
      removeSegment(i);
    }

    // Add new segments
    for (int i = 0; i < structureDefinition.getSegmentCount(); ++i)
    {
      // Get the segment definition and create segment.
      SegmentDefinition segmentDefinition =
        structureDefinition.getSegmentDefinition(i);
      Segment segment = new Segment(segmentDefinition, this, getAppsContext());

      // Add the segment.
      addSegment(segment);
    }

    // Reset the data set to the structure number.
    setDataSet(getStructureNumber());

    // Prepare the statements that depend on the segments of the structure.
    setCCIDStmt = prepareSetCCIDStatement();
    // These statements list the structure's segment columns, so they must be built after the new
    // segments are added.
    includeRulesStmt = prepareIncludeRulesStatement();
    excludeRulesStmt = prepareExcludeRulesStatement();
    errorMessageStmt = prepareErrorMessageStatement();

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);
  } // setStructurePrivate (StructureDefinition)

// ============================ prepareSetCCIDStatement =====================
/** Private convenience method to prepare statement for setCCID, based on
    the code combination table and the segments of the current structure.
@@return SQLStatement Statement used to query segment values by CCID
*/
  private SQLStatement prepareSetCCIDStatement() throws FlexException
  {
    SQLStatement stmt = null;
    String sql = null;

    try
    {
      StringBuffer sb = new StringBuffer(500);
      sb.append("/* $Header: KeyFlexfield.java 120.8.12010000.3 2008/11/14 21:37:18 devuser ship $ */\n");
      // The null first column lets every segment column be appended with a leading comma.
      sb.append("select null\n");
      for (int i = 0; i < getSegmentCount(); i++)
      {
        Segment segment = getSegment(i);
        String columnName = segment.getTableColumn().getName();
        sb.append(", ").append(columnName).append("\n");
      }
      sb.append("from ").append(getAppTableName()).append("\n");
      // With no structure column the statement has only the :CCID bind.
      sb.append("where ").append(getCCIDColumnName()).append(" = :CCID\n");
      if (hasStructureColumn())
        sb.append("and ").append(getStructureColumnName()).
          append(" = :STRUCTURE");

      sql = sb.toString();
      stmt = new SQLStatement(sql);
    }
    catch (BindVariableFormatException ex)
    {
      // Reformat the bind variable exception into a flex exception.
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
      errorStack.addToken("VARIABLE", ex.getMessage());
      errorStack.addToken("SQL", sql);
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);
    }

    return (stmt);
  } //prepareSetCCIDStatement

// ============================ prepareIncludeRulesStatement ===============
/** Private convenience method to prepare statement for includeRules.
@@return SQLStatement Statement used to query for include cross validation rules
*/
  private SQLStatement prepareIncludeRulesStatement() throws FlexException
  {
    SQLStatement stmt = null;
    String sql = null;

    try
    {
      StringBuffer sb = new StringBuffer(2000);
      sb.append("/* $Header: KeyFlexfield.java 120.8.12010000.3 2008/11/14 21:37:18 devuser ship $ */\n");
      sb.append("select r.flex_validation_rule_name\n");
      sb.append("from fnd_flex_validation_rules r\n");
      sb.append("where r.enabled_flag = 'Y'\n");
      // A null validation date falls back to the current date. The rule must be enabled and active
      // at that date.
      sb.append("and (r.start_date_active is null or trunc(r.start_date_active) <= nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))\n");
      sb.append("and (r.end_date_active is null or trunc(r.end_date_active) >= nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))\n");
      sb.append("and r.application_id = :$FLEX$.$APPLICATION_ID$\n");
      sb.append("and r.id_flex_code = :$FLEX$.$ID_FLEX_CODE$\n");
      sb.append("and r.id_flex_num = :$FLEX$.$ID_FLEX_NUM$\n");
      // The rows left are the enabled, active rules for this structure that have no enabled
      // include line whose ranges cover every segment value. isCrossValidated treats any such row
      // as a failure.
      sb.append("minus\n");
      sb.append("select l.flex_validation_rule_name\n");
      sb.append("from fnd_flex_include_rule_lines l\n");
      sb.append("where (1 = 1)\n");
      for (int i = 0; i < getSegmentCount(); i++)
      {
        Segment segment = getSegment(i);
        // The rule line column is chosen by the segment's position, not its table column. Example:
        // i = 0 uses l.segment1_low, l.segment1_high and :$FLEX$.$SEGMENT0$.
        String minColumn = "l.segment" + (i+1) + "_low";
        String maxColumn = "l.segment" + (i+1) + "_high";
        String bindVar = ":$FLEX$.$SEGMENT" + i + "$";
        sb.append("and ").append(segment.getValueSet().
          getBetweenSQL(bindVar, minColumn, maxColumn)).append("\n");
      }
      sb.append("and l.application_id = :$FLEX$.$APPLICATION_ID$\n");
      sb.append("and l.id_flex_code = :$FLEX$.$ID_FLEX_CODE$\n");
      sb.append("and l.id_flex_num = :$FLEX$.$ID_FLEX_NUM$\n");
      sb.append("and l.enabled_flag = 'Y'");

      sql = sb.toString();
      stmt = new SQLStatement(sql);
    }
    catch (BindVariableFormatException ex)
    {
      // Reformat the bind variable exception into a flex exception.
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
      errorStack.addToken("VARIABLE", ex.getMessage());
      errorStack.addToken("SQL", sql);
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);
    }

    return (stmt);
  } //prepareIncludeRulesStatement

// ============================ prepareExcludeRulesStatement ===============
/** Private convenience method to prepare statement for excludeRules.
@@return SQLStatement Statement used to query for exclude cross validation rules
*/
  private SQLStatement prepareExcludeRulesStatement() throws FlexException
  {
    SQLStatement stmt = null;
    String sql = null;

    try
    {
      StringBuffer sb = new StringBuffer(2000);
      sb.append("/* $Header: KeyFlexfield.java 120.8.12010000.3 2008/11/14 21:37:18 devuser ship $ */\n");
      sb.append("select r.flex_validation_rule_name\n");
      sb.append("from fnd_flex_validation_rules r, fnd_flex_exclude_rule_lines l\n");
      sb.append("where r.enabled_flag = 'Y'\n");
      sb.append("and (r.start_date_active is null or trunc(r.start_date_active) <= nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))\n");
      sb.append("and (r.end_date_active is null or trunc(r.end_date_active) >= nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))\n");
      sb.append("and r.application_id = :$FLEX$.$APPLICATION_ID$\n");
      sb.append("and r.id_flex_code = :$FLEX$.$ID_FLEX_CODE$\n");
      sb.append("and r.id_flex_num = :$FLEX$.$ID_FLEX_NUM$\n");
      // A row means an enabled exclude line whose ranges cover every segment value. The rule must
      // be enabled and active at the validation date.
      sb.append("and r.flex_validation_rule_name = l.flex_validation_rule_name\n");
      for (int i = 0; i < getSegmentCount(); i++)
      {
        Segment segment = getSegment(i);
        String minColumn = "l.segment" + (i+1) + "_low";
        String maxColumn = "l.segment" + (i+1) + "_high";
        String bindVar = ":$FLEX$.$SEGMENT" + i + "$";
        sb.append("and ").append(segment.getValueSet().
          getBetweenSQL(bindVar, minColumn, maxColumn)).append("\n");
      }
      sb.append("and l.application_id = :$FLEX$.$APPLICATION_ID$\n");
      sb.append("and l.id_flex_code = :$FLEX$.$ID_FLEX_CODE$\n");
      sb.append("and l.id_flex_num = :$FLEX$.$ID_FLEX_NUM$\n");
      sb.append("and l.enabled_flag = 'Y'\n");
      // Only the first matching exclude rule is returned, so only one message is reported.
      sb.append("and rownum = 1");

      sql = sb.toString();
      stmt = new SQLStatement(sql);
    }
    catch (BindVariableFormatException ex)
    {
      // Reformat the bind variable exception into a flex exception.
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
      errorStack.addToken("VARIABLE", ex.getMessage());
      errorStack.addToken("SQL", sql);
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);
    }

    return (stmt);
  } //prepareExcludeRulesStatement

//===================== prepareErrorMessageStatement ===============
/** Private convenience method to prepare statement for errorMessage.
@@return SQLStatement Statement used to query for error message for cross validation rules
*/
  private SQLStatement prepareErrorMessageStatement() throws FlexException
  {
    SQLStatement stmt = null;
    String sql = null;

    try
    {
      // Bound by position in isCrossValidated, so the placeholder order here must stay as is.
      sql =
"/* $Header: KeyFlexfield.java 120.8.12010000.3 2008/11/14 21:37:18 devuser ship $ */\n" +
"select error_message_text, error_segment_column_name\n" +
"from fnd_flex_vdation_rules_vl\n" +
"where application_id = :APPLICATION_ID\n" +
"and id_flex_code = :ID_FLEX_CODE\n" +
"and id_flex_num = :ID_FLEX_NUM\n" +
"and flex_validation_rule_name = :RULE_NAME";

      stmt = new SQLStatement(sql);
    }
// Reformat the bind variable exception into a flex exception.
    catch (BindVariableFormatException ex)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
      errorStack.addToken("VARIABLE", ex.getMessage());
      errorStack.addToken("SQL", sql);
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);
    }

    return (stmt);
  }  // prepareErrorMessageStatement


// ============================ getCodeCombinationLov ============================
/**
   Returns a Lov which for a selected row can be resolved into a KeyFlexfield
   object.
   @@return LOV returns a Code Combination Lov base on the current state of KFF
           object - based not only on the structure  definition and table, but
           also on the value sets of the segments and whether a where clause has
           been applied.
   @@exception FlexException for general problems
        @rep:scope public
        @rep:displayname CodeCombinationLov
        @rep:lifecycle active
        @rep:compatibility S
*/
  public CodeCombinationLov getCodeCombinationLov()
    throws FlexException
  {
    String methodName = "getCodeCombinationLov";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "()";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    // Prepare all of the clauses necessary to construct a code
    // combination lov based on current information about the
    // KeyFlexfield.
    prepareCodeCombinationLov();

    // Bind values must follow the order their placeholders appear in the assembled SQL. That order
    // is the select clause (:SEGMENT_DELIMITER, :SEGMENT_COUNT), then the three :VDATE, then
    // :STRUCTURE, then the where-clause and value set binds in the order prepareCodeCombinationLov
    // added them.
    ArrayList bindValues = new ArrayList();

    bindValues.add(getDelimiter());
    // This count must equal the number of displayed segment expressions added to the concatenated
    // display.
    bindValues.add(Integer.toString(getDisplayedSegmentCount()));

    String vDateString = "";
    Date validationDate = getValidationDate();
    if (validationDate != null)
      vDateString = AppsDateFormatter.formatCanonical(validationDate);
    // Bound three times because :VDATE occurs three times in the where clause.
    bindValues.add(vDateString);
    bindValues.add(vDateString);
    bindValues.add(vDateString);

    // Added only when the where clause contains :STRUCTURE, so the remaining values keep their
    // positions.
    if (hasStructureColumn())
      bindValues.add(Integer.toString(getDataSet()));

    for (int i = 0; i < codeCombinationLovBindVariables.size(); i++)
    {
      BindVariable bindVariable =
        (BindVariable)codeCombinationLovBindVariables.get(i);
      bindValues.add(bindVariable.getValue());
    }

    // Create the lov.
    CodeCombinationLov lov = new CodeCombinationLov(
                                   codeCombinationLovSelectClause,
                                   codeCombinationLovFromClause,
                                   codeCombinationLovWhereClause,
                                   codeCombinationLovLikeClauses,
                                   codeCombinationLovOrderByClause,
                                   bindValues,
                                   ccidColumn,
                                   segmentColumns,
                                   concatenatedDisplayColumn);

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);
    return (lov);
  } //getCodeCombinationLov()

// ============================ prepareCodeCombinationLov ============================
/* Private convenience method run just before code combination lov is used.  Ensures
   code combination lov is up to date with regard to table name, segments, etc.
*/
  private void prepareCodeCombinationLov()
    throws FlexException
  {
    // Column information for ccid.
    String alias = "FLEX_CCID";
    String heading = "CCID";
    int width = 0;
    boolean displayed = false;
    ccidColumn = new CodeCombinationLov.Column(alias,
                                               heading,
                                               width,
                                               displayed);

    // Column information for concatenated display.
    alias = "FLEX_CONCATENATED_DISPLAY";
    heading = "Concatenated Value";
    width = 0;
    displayed = false;
    concatenatedDisplayColumn = new CodeCombinationLov.Column(alias,
                                                               heading,
                                                               width,
                                                               displayed);

    // Column information for segments.
    segmentColumns = new CodeCombinationLov.Column[getSegmentCount()];

    String codeCombinationTableName = getAppTableName();

    StringBuffer selectClause = new StringBuffer(128);
    StringBuffer concatenatedDisplay = new StringBuffer(128);
    StringBuffer fromClause = new StringBuffer(128);
    StringBuffer whereClause = new StringBuffer(128);
    StringBuffer orderByClause = new StringBuffer(128);
    // Rebuilt on every call, so binds and like clauses from an earlier where clause, value set or
    // VRule state do not carry over.
    codeCombinationLovLikeClauses = new String[getSegmentCount()];
    codeCombinationLovBindVariables = new ArrayList();

// Start composing big query that will be code combination lov -
    // the "get me a CCID" query
    selectClause.append("/* $Header: KeyFlexfield.java 120.8.12010000.3 2008/11/14 21:37:18 devuser ship $ */\n").append(codeCombinationTableName).
      append(".").append(getCCIDColumnName()).append(" ").
      append(ccidColumn.getAlias());

    // These two placeholders end up in the select clause, which comes before the where clause. So
    // their values are the first two bind values in getCodeCombinationLov.
    concatenatedDisplay.append("fnd_flex_server.get_concatenated_value(").
      append("\n:SEGMENT_DELIMITER").append("\n, :SEGMENT_COUNT");

    // Determine whether any segment's value set has an id column,
    // in which case its tables are joined into the query.
    boolean singleTable = true;
    // One value set with an id column is enough to join its tables into the query.
    for (int i = 0; i < getSegmentCount(); i++)
    {
      if (getSegment(i).getValueSet().hasId())
      {
        singleTable = false;
        break;
      }
    }

    // When no value set tables are joined, wrap the code combination
    // table in a no_merge inline view.
    if (singleTable)
      fromClause.append("(select /*+ no_merge */ * from ").
        append(codeCombinationTableName).
        append(") ").append(codeCombinationTableName);
    else
      fromClause.append(codeCombinationTableName);

    // An active combination is enabled and has the validation date between its truncated start and
    // end dates. A null date is replaced by the validation date itself, which makes that bound
    // open. With no validation date, today's date is used.
    whereClause.append(codeCombinationTableName).append(".enabled_flag = 'Y'").
    append("\nand nvl(fnd_date.canonical_to_date(:VDATE), trunc(SysDate))").
    append("\nbetween nvl(trunc(").append(codeCombinationTableName).
    append(".start_date_active), nvl(fnd_date.canonical_to_date(:VDATE), trunc(SysDate)))").
    append("\nand nvl(trunc(").append(codeCombinationTableName).
    append(".end_date_active), nvl(fnd_date.canonical_to_date(:VDATE), trunc(SysDate)))");

    if (hasStructureColumn())
      whereClause.append("\nand ").append(codeCombinationTableName).
        append(".").append(getStructureColumnName()).
        append(" = :STRUCTURE");

    // If the WHERE clause has been applied, include it in the select,
    // resolving any bind variables.
    if (hasWhereClause())
    {
      // The where clause is already wrapped in parentheses by setWhereClause. Its bind variables
      // go first in the bind list, ahead of every segment's binds.
      whereClause.append("\nand ").append(whereClauseStmt.getSQL());
      BindVariable[] bindVariables = whereClauseStmt.getBindVariables();
      for (int i = 0; i < bindVariables.length; i++)
      {
        bindVariables[i].resolve(getSegment(0));
        codeCombinationLovBindVariables.add(bindVariables[i]);
      }
    }

    // Fully qualify the value column names, for dependent value sets.
    TableColumn[] qualifiedValueColumns = new TableColumn[getSegmentCount()];

    for (int i = 0; i < getSegmentCount(); i++)
    {
      Segment segment = getSegment(i);

      // The alias FLEX_DISPLAYi must match the alias used in the order by clause for the same
      // segment.
      alias = "FLEX_DISPLAY" + i;
      heading = segment.getAbovePrompt();
      width = 0;
      displayed = segment.isDisplayed();
      segmentColumns[i] = new CodeCombinationLov.Column(alias,
                                                        heading,
                                                        width,
                                                        displayed);

      ValueSet valueSet = segment.getValueSet();

      // Process value set's table if present.
      TableProcessor tableProcessor = null;
      if (valueSet.hasId())
      {
        // Every table of segment i's value set gets a fresh alias. Example: segment 2 with table
        // list "tab_a a" gives FLEX_T2_0, so "a.col" becomes "FLEX_T2_0.col" and two segments can
        // share one table.
        String newAliasPrefix = "FLEX_T" + i + "_";
        tableProcessor =
          new TableProcessor(valueSet.getTableName(), newAliasPrefix);
      }

      // Process value column.
      if (valueSet.hasId())
      {
        TableColumn valueColumn = valueSet.getValueColumn();
        String valueColumnName = valueColumn.getName();
        String qualifiedValueColumnName =
          tableProcessor.getQualifiedColumnName(valueColumnName);
        String realiasedValueColumnName =
          tableProcessor.realias(qualifiedValueColumnName);
        // If realiasing left the column name unchanged, the value set's own column is reused.
        // Otherwise a column with the new name keeps the original type and size.
        if (realiasedValueColumnName.equalsIgnoreCase(valueColumnName))
          qualifiedValueColumns[i] = valueColumn;
        else
          qualifiedValueColumns[i] = new TableColumn(realiasedValueColumnName,
                                                     valueColumn.getType(),
                                                     valueColumn.getSize());
      }
      else
      {
        // Without an id column the displayed value is the combination table's own segment column,
        // qualified with the table name.
        TableColumn segmentTableColumn = segment.getTableColumn();
        qualifiedValueColumns[i] = new TableColumn(
          codeCombinationTableName + "." + segmentTableColumn.getName(),
          segmentTableColumn.getType(),
          segmentTableColumn.getSize());
      }
      String displaySQL =
        valueSet.getFormatter().getDisplaySQL(qualifiedValueColumns[i]);

      // Add segment value to select clause.
      selectClause.append("\n, ").append(displaySQL).append(" ").append(segmentColumns[i].getAlias());

      // Build the like clause used to query this segment; format 3
      // is compared case-insensitively.
      if (valueSet.getFormat() == 3)
        codeCombinationLovLikeClauses[i] = "upper(" + displaySQL + ") like upper(:FLEX_QUERY_VALUE" + i + ")";
      else
        codeCombinationLovLikeClauses[i] = displaySQL + " like :FLEX_QUERY_VALUE" + i;

      // Add to concatenated display clause
      if (segment.isDisplayed())
        concatenatedDisplay.append("\n, ").append(displaySQL);

      // Add value set's tables to from clause.
      if (valueSet.hasId())
      {
        for (int j = 0; j < tableProcessor.getTableCount(); j++)
        {
          String tableName = tableProcessor.getTableName(j);
          String newTableAlias = tableProcessor.getNewTableAlias(j);
          fromClause.append("\n, ").append(tableName).append(" ").
            append(newTableAlias);
        }
      }

      // Construct segment where clause from the table's join
      // clause, the additional whereClause (if any) and the value set-
      // specific security clause (if any).
      // Start with 1 = 1 to simplify appending "and" clauses.
      StringBuffer segmentWhereClauseBuffer = new StringBuffer(128);

      // "1 = 1" lets every later condition start with "and" whether or not a join or security
      // clause exists.
      segmentWhereClauseBuffer.append("1 = 1");

      // Add join condition (if any) and optional additional where clause (if any)
      // for this segment's value set.
      if (valueSet.hasId())
      {
        StringBuffer joinClauseBuffer = new StringBuffer(128);

        String idColumnName = valueSet.getIdColumn().getName();
        String qualifiedIdColumnName =
          tableProcessor.getQualifiedColumnName(idColumnName);

        // Joins the combination table's segment column to the value set's id column. Realiasing
        // below rewrites only the value set table references.
        joinClauseBuffer.append(codeCombinationTableName).append(".").
          append(segment.getTableColumn().getName()).append(" = ").
          append(qualifiedIdColumnName);

        String additionalWhereClause = valueSet.getWhereClause();
        if (additionalWhereClause != null)
          joinClauseBuffer.append("\nand ").append(additionalWhereClause);

        String clause = joinClauseBuffer.toString();

        // Realias the join clause and additional where clause if necessary.
        clause = tableProcessor.realias(clause);

        // Determine if we are going to do an outer join.
        boolean outerJoin = false;
        // The outer join is tried only for a segment that is not always required and whose value
        // set has exactly one table. addOuterJoin ignores multi-table lists.
        if (!segment.isAlwaysRequired() && tableProcessor.getTableCount() == 1)
        {
          outerJoin = true;

          // The outer join is kept only if every flex bind variable
          // can be replaced by a column reference.
          BindVariable[] bindVariables = valueSet.getBindVariables();
          for (int j = 0; j < bindVariables.length; j++)
          {
            BindVariable bindVariable = bindVariables[j];
            if (bindVariable instanceof FlexBindVariable)
            {
              FlexBindVariable flexBindVariable =
                (FlexBindVariable)bindVariable;

              // If the referenced segment's value set has an id column, only output 1 keeps the
              // outer join. Otherwise outputs 1 and 2 keep it. The first bind outside these cases
              // drops the outer join for the segment.
              int bindVariableOutput = flexBindVariable.getOutput();
              Segment bindSegment = bindVariable.getBindSegment(segment);
              if (bindSegment.getValueSet().hasId())
              {
                if (bindVariableOutput != 1)
                  outerJoin = false;
              }
              else
              {
                if (bindVariableOutput != 1 &&
                    bindVariableOutput != 2)
                  outerJoin = false;
              }
              if (!outerJoin)
                break;
            }
          } // for j - bindVariables
        } // not alwaysRequired
        // Every column of the segment's renamed table gets "(+)".
        if (outerJoin)
          clause = tableProcessor.addOuterJoin(clause);
        segmentWhereClauseBuffer.append("\nand ").append(clause);
      }

      // Add value set-specific security clause if necessary.
      if (valueSet.isSecurityEnabled())
      {
        String securityWhereClause =
          valueSet.getSecurityWhereClause(qualifiedValueColumns[i]);
        if (securityWhereClause != null)
          segmentWhereClauseBuffer.append("\nand ").append(securityWhereClause);
      }

      String segmentWhereClause = segmentWhereClauseBuffer.toString();
      try
      {
        // Parse bind variables.  Flex bind variables are replaced by
        // column references; all others are resolved and bound.
        ArrayList bindVariables = new ArrayList();

        // The parsed clause is expected to hold positional markers :1, :2, … in the order of the
        // returned list. The loop below swaps some of them for column names.
        segmentWhereClause =
          BindVariable.parseBindVariables(segmentWhereClause, bindVariables);

        for (int j = 0; j < bindVariables.size(); j++)
        {
          BindVariable bindVariable = (BindVariable)bindVariables.get(j);
          if (bindVariable instanceof FlexBindVariable)
          {
            FlexBindVariable flexBindVariable =
              (FlexBindVariable)bindVariable;
            Segment bindSegment = flexBindVariable.getBindSegment(segment);
            // Output 1 references the bound segment's column in the combination table. Output 2
            // references that segment's display value column, chosen by index from
            // qualifiedValueColumns.
            if (flexBindVariable.getOutput() == 1)
            {
              String columnName = codeCombinationTableName + "." + bindSegment.getTableColumn().getName();
              segmentWhereClause =
                  Utilities.replaceString(segmentWhereClause,
                                          ":" + (j+1),
                                          columnName);
            }
            else if (flexBindVariable.getOutput() == 2)
            {
              // indexOfSegment must find the bound segment among this flexfield's segments. The
              // display column is filled only for segments up to the current one.
              String columnName = qualifiedValueColumns[indexOfSegment(bindSegment)].getName();
              segmentWhereClause =
                  Utilities.replaceString(segmentWhereClause,
                                          ":" + (j+1),
                                          columnName);
            }
          }
          else
          {
            // Non-flex binds are resolved against the segment that owns the value set and are
            // bound in the order they are found.
            bindVariable.resolve(segment);
            codeCombinationLovBindVariables.add(bindVariable);
          }
        }

        // Add parsed where clause for segment to code combination
        // where clause.
        whereClause.append("\nand ").append(segmentWhereClause);

      }
      catch (BindVariableFormatException ex)
      {
        // Reformat the bind variable exception into a flex exception.
        ErrorStack errorStack = getErrorStack();
        errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
        errorStack.addToken("VARIABLE", ex.getMessage());
        errorStack.addToken("SQL", segmentWhereClause);
        errorStack.addStackTrace(ex);
        throw new FlexException(errorStack);
      }
      /*----------------end of adding segmentWhereClause to whereClause-----*/

      /*---build up the order by clause based on all the segments we have----*/

      // Add segment alias to order by clause for displayed segments.
      if (segment.isDisplayed())
      {
        // Only displayed segments are ordered, separated by commas; an order by with no displayed
        // segments stays empty.
        if (orderByClause.length() > 0)
          orderByClause.append("\n, ");
        orderByClause.append(segmentColumns[i].getAlias());
      }

    } // for i = 0 to segment count

    // Finally, add concatenated display clause.
    concatenatedDisplay.append("\n) ").
      append(concatenatedDisplayColumn.getAlias());
    selectClause.append("\n, ").append(concatenatedDisplay);

    /*-----Now we run through the VRules and add those whose qualifier
          matches a segment qualifier of this flexfield to the big where clause
    ---------------------------------------*/
    VRule[] rules = getVRules();

    for (int i = 0; i < rules.length; i++)
    {
      VRule rule = rules[i];
      Qualifier qualifier = rule.getQualifier();
      SegmentQualifier segmentQualifier = getSegmentQualifier(qualifier);
      if (segmentQualifier != null)
      {
        // Only VRules whose qualifier matches a segment qualifier of this flexfield add a
        // condition. An include rule adds "in (...)" and an exclude rule adds "not in (...)" on
        // the qualifier's column.
        whereClause.append("\nand ").append(codeCombinationTableName).
          append(".").append(segmentQualifier.getApplicationColumnName());
        if (!rule.isIncludeRule())
        {
          whereClause.append(" not");
        }

        whereClause.append(" in (");
        String[] values = rule.getValues();
        for (int j = 0; j < values.length; j++)
        {
          if (j > 0)
            whereClause.append(", ");
          // Escape quotes so the value stays a literal.
          String value = (values[j] == null) ? null : values[j].replace("'", "''");
          // Each value is written as a quoted literal. A single quote is doubled, so O'X becomes
          // 'O''X'.
          whereClause.append("'").append(value).append("'");
        }
        whereClause.append(")");
      } //segment qualifer is not null
    } // for i - rules

    // Terminate each of the clauses.
    selectClause.append("\n");
    // Each clause ends with a newline so CodeCombinationLov can join them directly.
    fromClause.append("\n");
    whereClause.append("\n");
    orderByClause.append("\n");

    // Set the code CombinationLov properties.
    codeCombinationLovSelectClause = selectClause.toString();
    codeCombinationLovFromClause = fromClause.toString();
    codeCombinationLovWhereClause = whereClause.toString();
    codeCombinationLovOrderByClause = orderByClause.toString();

  } //prepareCodeCombinationLov

// ============================ isShorthandAliasEnabled ============================
/* Indicates if ShorthandAlias is enabled for this key flex*/
  public boolean isShorthandAliasEnabled()
  {
    return structureDefinition.isShorthandAliasEnabled();
  }

// ============================ getShorthandAliasSegment ============================
/**
 * A key flexfield can allow the user to select a shorthand alias representing
 * a particular string of segment values.  A shorthand alias is a segment for
 * the purpose of data entry - i.e. it can be defaulted, validated, and displayed.
 * @@return Segment returns an information container for the shorthand alias
 *         related information.
        @rep:scope public
        @rep:displayname ShorthandAliasSegment
        @rep:lifecycle active
        @rep:compatibility S
*/
  public Segment getShorthandAliasSegment()
  throws FlexException
  {
    String methodName = "getShorthandAliasSegment";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "()";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    // Created once, on first request, and only when the structure enables shorthand aliases;
    // otherwise null is returned. The alias segment takes the current validation date at creation.
    if ( isShorthandAliasEnabled() && shorthandAliasSegment == null )
    {
      SegmentDefinition shorthandAliasSegmentDefinition =
        structureDefinition.getShorthandAliasSegmentDefinition();
      shorthandAliasSegment = new ShorthandAliasSegment(
                                             shorthandAliasSegmentDefinition,
                                             this,
                                             getAppsContext());

      // Use same validation date.
      Date validationDate = getValidationDate();
      if (validationDate != null)
        shorthandAliasSegment.getValueSet().setValidationDate(validationDate);
    }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);
    return shorthandAliasSegment;
  }

// ============================ setValidationDate ============================
/* Used to set the effective date
@@param date Date
*/
  public void setValidationDate(Date date)
  {

    String methodName = "setValidationDate";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "(Date date)";
      log.write(this, methodName, "BEGIN", args,  Log.PROCEDURE);
      log.write(this, "date = " + date,  Log.PROCEDURE);
    }

    super.setValidationDate(date);

    // Only an alias segment already created is updated; a later one copies the date when it is
    // created.
    if (shorthandAliasSegment != null)
      shorthandAliasSegment.getValueSet().setValidationDate(date);

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit",  Log.PROCEDURE);
  }

/*---------------------------------------------------------------------------*/
/*------------------values derived from the segments-------------------------*/

  // ============================ getDerivedEnabledFlag ============================
  /*
  getDerievedEnabledFlag gets the enabled flag value
  from all segments in the key flex field. It loops
  through all segments and accesses Value enabled
  flag. Enabled flag on the key flex field is the
  logical "AND" of the enabled flag for each of
  its segments.
  */
  private String getDerivedEnabledFlag()
  {
    // AND over all segments; a structure with no segments yields "Y".
    boolean derivedEnabledFlag = true;
    int iCount = getSegmentCount();
    for (int i = 0; i < iCount; i++)
      derivedEnabledFlag &= getSegment(i).getValue().isDisabled().isFalse();
    if (derivedEnabledFlag)
      return "Y";
    else
      return "N";
  } //getDerivedEnabledFlag

  // ============================ getDerivedStartDate ============================
  /*
  getDerivedStartDate gets the start date value
  from all segments in the key flex field. It loops
  through all segments and accesses Values start
  date. Start date on the key flex field is the
  maximum of the start dates of its segments.
  */
  private Date getDerivedStartDate()
  {
    // Latest non-null start date. Example: null, Jan 5 and Mar 1 give Mar 1; all null gives null.
    Date derivedStartDate = null;
    int iCount = getSegmentCount();
    for (int i = 0; i < iCount; i++)
    {
      Date startDate = getSegment(i).getValue().getStartDate();
      if (startDate != null &&
          (derivedStartDate == null || startDate.after(derivedStartDate)))
        derivedStartDate = startDate;
    }
    return derivedStartDate;
  } //getDerivedStartDate

  // ============================ getDerivedEndDate ============================
  /*
  getDerivedEndDate gets the end date value
  from all segments in the key flex field. It loops
  through all segments and accesses Values end
  date. End date on the key flex field is the
  minimum of the end dates of its segments.
  */
  private Date getDerivedEndDate()
  {
    // Earliest non-null end date. Example: Dec 31, null and Jun 30 give Jun 30; all null gives
    // null.
    Date derivedEndDate = null;
    int iCount = getSegmentCount();
    for (int i = 0; i < iCount; i++)
    {
      Date endDate = getSegment(i).getValue().getEndDate();
      if (endDate != null &&
          (derivedEndDate == null || endDate.before(derivedEndDate)))
        derivedEndDate = endDate;
    }
    return derivedEndDate;
  } //getDerivedEndDate

  // ============================ getDerivedQualifierValue ===========================
  /*
  getDerivedQualifierValue derives the qualifier value from all segments:
  1.  For a summary flag any segment value of 'Y' gives 'Y'.
  2.  For other qualifiers any segment value of 'N' gives 'N'.
  3.  Otherwise the first non-null segment value is used, falling
  back to the segment qualifier's default value.
  */
  private String getDerivedQualifierValue(SegmentQualifier segmentQualifier)
  {
    String derivedQualifierValue = null;
    Qualifier qualifier = newQualifier(
                              segmentQualifier.getFlexfieldQualifier().getName(),
                              segmentQualifier.getName());
    int iCount = getSegmentCount();
    for ( int i=0; i < iCount; i++)
    {
      String qualifierValue = getSegment(i).getValue().getQualifierValue(qualifier);
      // Keeps the first non-null value seen. Example, non-summary: null, Y, Y gives Y; Y, N gives
      // N at once; summary: N, Y gives Y. All null falls back to the qualifier's default.
      derivedQualifierValue = Utilities.nvl(derivedQualifierValue, qualifierValue);
      if ( qualifier.isSummaryFlag() )
      {
        if ( "Y".equals(qualifierValue) )
        {
          derivedQualifierValue = "Y";
          break;
        }
      } else{
         if ( "N".equals(qualifierValue) )
         {
           derivedQualifierValue = "N";
           break;
         }
      } // if summary flag
    }
    if (derivedQualifierValue == null)
      derivedQualifierValue = segmentQualifier.getDefaultValue();
    return derivedQualifierValue;
  } // getDerivedQualifierValue


// ============================ getCCIDFromDynamicInsertion ============================
/* Private convenience function.
Assumes: validateValues has been called successfully and cross validation
has been performed successfully.
*/
  private int getCCIDFromDynamicInsertion()
    throws FlexException
  {
    String methodName = "getCCIDFromDynamicInsertion";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "()";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    // The assumptions above are not checked here; the combination is built from the current
    // segment values as they are.
    int newCCID = CCID_NOT_FOUND;

    // getCCID checks this before calling. The check here keeps other callers from inserting while
    // dynamic insertion is off.
    if (!isDynamicInsertionEnabled())
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-NO DYNAMIC INSERTS");
      // This exception is never thrown; it only supplies the current call stack to the error
      // stack.
      errorStack.addStackTrace(new java.lang.ArithmeticException());
      throw new FlexException(errorStack);
    }

    StringBuffer sb = new StringBuffer(600);
    StringBuffer bindsBuffer = new StringBuffer(100);

    /*------build the insert portion of the call--------------*/
    sb.append("INSERT /* ").append(RCS_ID).append(" */");
    sb.append("\nINTO ").append(getAppTableName()).append("(\n").
      append(getCCIDColumnName());


    if (hasStructureColumn())
      sb.append("\n, ").append(getStructureColumnName());

    // Append the standard flex columns.
    sb.append("\n, ENABLED_FLAG\n, START_DATE_ACTIVE\n, END_DATE_ACTIVE").
       append("\n, LAST_UPDATE_DATE\n, LAST_UPDATED_BY");

    // Append the qualifer columns.
    sb.append("\n/* qualifier columns */");
    int iCount = getFlexfieldQualifierCount();
    for (int i = 0; i < iCount; i++)
    {
      FlexfieldQualifier flexfieldQualifier = getFlexfieldQualifier(i);
      int jCount = flexfieldQualifier.getSegmentQualifierCount();
      for (int j = 0; j < jCount; j++)
      {
        sb.append("\n, ").append(flexfieldQualifier.getSegmentQualifier(j).
          getApplicationColumnName());
      }
    }

    // Append the segment columns.
    sb.append("\n/* segment columns */");
    iCount = getSegmentCount();
    for (int i = 0; i < iCount; i++)
      sb.append("\n, ").append(getSegment(i).getTableColumn().getName());

    /*------build the "values" portion of the call using bindvars----*/

    int insertBindCount = 0;
    // The column list and the value list must line up item for item: CCID, data set, enabled flag,
    // start, end, last update date, last updated by, qualifiers, segments. Both qualifier loops
    // and both segment loops iterate in the same order.
    sb.append("\n) VALUES (\n:CCID");

    if (hasStructureColumn())
    {
      ++insertBindCount;
      sb.append("\n, :I").append(insertBindCount).append(" /* DATA_SET */");
      bindsBuffer.append(getDataSet()).append("\n");
    }

    // Enabled flag.
    ++insertBindCount;
    sb.append("\n, :I").append(insertBindCount).
      append(" /* ENABLED_FLAG */");
    // Enabled only when no segment value is disabled; see getDerivedEnabledFlag.
    bindsBuffer.append(getDerivedEnabledFlag()).append("\n");

    // Start date active.
    sb.append("\n, :START_DATE_ACTIVE");

    // End date active.
    sb.append("\n, :END_DATE_ACTIVE");

    // Last update date & last updated by.
    sb.append("\n, SYSDATE /* LAST_UPDATE_DATE */");
    ++insertBindCount;
    sb.append("\n, :I").append(insertBindCount).
      append(" /* LAST_UPDATED_BY */");
    bindsBuffer.append(getAppsContext().getUserId()).append("\n");

    // Qualifier values.
    sb.append("\n/* qualifier values */");
    iCount = getFlexfieldQualifierCount();
    for (int i = 0; i < iCount; i++)
    {
      FlexfieldQualifier flexfieldQualifier = getFlexfieldQualifier(i);
      int jCount = flexfieldQualifier.getSegmentQualifierCount();
      for (int j = 0; j < jCount; j++)
      {
        SegmentQualifier segmentQualifier = flexfieldQualifier.getSegmentQualifier(j);
        ++insertBindCount;
        sb.append("\n, :I").append(insertBindCount).append(" /* ").
          append(segmentQualifier.getApplicationColumnName()).
          append(" */");
        // One derived value per segment qualifier, in the same order as the qualifier columns
        // above.
        bindsBuffer.append(getDerivedQualifierValue(segmentQualifier)).append("\n");
      }
    }

    // Segment values.
    sb.append("\n/* segment values */");
    iCount = getSegmentCount();
    for (int i = 0; i < iCount; i++)
    {
      Segment segment = getSegment(i);
      ++insertBindCount;
      sb.append("\n, :I").append(insertBindCount).append(" /* ").
        append(segment.getTableColumn().getName()).append(" */");
      // Every segment gets a bind line, and null storage is written as an empty string. Example:
      // data set 101, flag Y, user 1000, one qualifier Y, segments "01" and null gives
      // "101\nY\n1000\nY\n01\n\n".
      bindsBuffer.append(Utilities.nvl(segment.getValue().getStorage(), "")).append("\n");
    }
    sb.append("\n)");

    String insertSql = sb.toString();
    String insertSqlBinds = bindsBuffer.toString();

    /*-----building the select statement for repeat check---*/

    sb.setLength(0);
    bindsBuffer.setLength(0);
    int selectBindCount = 0;

    sb.append("SELECT /* ").append(RCS_ID).append(" */");
    sb.append("\n").append(getCCIDColumnName());
    sb.append("\nFROM ").append(getAppTableName());
    sb.append("\nWHERE (1 = 1)");

    if (hasStructureColumn())
    {
      ++selectBindCount;
      sb.append("\nAND ").append(getStructureColumnName()).
        append(" = :S").append(selectBindCount).append(" /* DATA_SET */");
      bindsBuffer.append(getDataSet()).append("\n");
    }

    iCount = getSegmentCount();
    for (int i = 0; i < iCount; i++)
    {
      Segment segment = getSegment(i);
      // The check query uses the same data set and segment values as the insert. Null segments are
      // tested with IS NULL and get no :S bind. Example: data set 101, segments "01", null, "300"
      // gives "101\n01\n300\n" for :S1 to :S3.
      if (segment.getValue().getStorage() == null)
        sb.append("\nAND ").append(segment.getTableColumn().getName()).
          append(" IS NULL");
      else
      {
        ++selectBindCount;
        sb.append("\nAND ").append(segment.getTableColumn().getName()).
          append(" = :S").append(selectBindCount);
        bindsBuffer.append(segment.getValue().getStorage()).append("\n");
      }
    }

    String selectSql = sb.toString();
    String selectSqlBinds = bindsBuffer.toString();
    // --------------------------------------------------------------
    // Done generating select call for repeat check.
    // --------------------------------------------------------------

    // --------------------------------------------------------------
    // prepare and execute call to fnd_flex_server.do_dynamic_insert_for_java().
    // --------------------------------------------------------------

    OracleCallableStatement stmt = null;
    try
    {
      String sql = "BEGIN\n" +
        "  fnd_flex_server.do_dynamic_insert_for_java\n" +
        "    (p_application_id         => :APPLICATION_ID,\n" +
        "     p_id_flex_code           => :ID_FLEX_CODE,\n" +
        "     p_id_flex_num            => :ID_FLEX_NUM,\n" +
        "     p_application_table_name => :APPLICATION_TABLE_NAME,\n" +
        "     p_segment_delimiter      => :SEGMENT_DELIMITER,\n" +
        "     p_segment_count          => :SEGMENT_COUNT,\n" +
        "     p_validation_date        => :VALIDATION_DATE,\n" +
        "     p_start_date_active      => :START_DATE,\n" +
        "     p_end_date_active        => :END_DATE,\n" +
        "     p_insert_sql             => :INSERT_SQL,\n" +
        "     p_insert_sql_binds       => :INSERT_SQL_BINDS,\n" +
        "     p_select_sql             => :SELECT_SQL,\n" +
        "     p_select_sql_binds       => :SELECT_SQL_BINDS,\n" +
        "     x_ccid                   => :CCID,\n" +
        "     x_encoded_error          => :ERROR_MESSAGE);\n" +
        "END;";

      Connection con = getAppsContext().getJDBCConnection();

      // Prepare the statement and set bind variable values.
      stmt = (OracleCallableStatement) con.prepareCall(sql);
      // Parameter positions 1 to 15 follow the order of the placeholders in the block above, not
      // their names.
      stmt.setInt(1, getAppId());
      stmt.setString(2, getName());
      stmt.setInt(3, getStructureNumber());
      stmt.setString(4, getAppTableName());
      stmt.setString(5, getDelimiter());
      stmt.setInt(6, getSegmentCount());

      stmt.setDate(7, Utilities.toSQLDate(getValidationDate()));
      stmt.setDate(8,
                   Utilities.toSQLDate(getDerivedStartDate()));
      stmt.setDate(9,
                   Utilities.toSQLDate(getDerivedEndDate()));

      stmt.setString(10, insertSql);
      stmt.setString(11, insertSqlBinds);
      stmt.setString(12, selectSql);
      stmt.setString(13, selectSqlBinds);

      stmt.registerOutParameter(14, Types.INTEGER);
      // The encoded error is read back as VARCHAR with a 2048 maximum length.
      stmt.registerOutParameter(15, Types.VARCHAR, 0, 2048);

      // Execute statement; retrieve ccid and encoded error.
      stmt.executeUpdate();
      newCCID = stmt.getInt(14);
      // -1 from the server means failure. Its encoded error goes onto the error stack, and the
      // caller sees CCID_NOT_FOUND.
      if (newCCID == -1)
      {
        String encodedError = stmt.getString(15);
        ErrorStack errorStack = getErrorStack();
        errorStack.addMessage(ErrorStack.parseEncodedMessage(encodedError));
        newCCID = CCID_NOT_FOUND;
      }
    }
    catch (java.sql.SQLException ex)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      errorStack.addToken("ERRNO", ex.getErrorCode());
      errorStack.addToken("REASON", ex.toString());
      errorStack.addToken("ROUTINE", "KeyFlexfield.getCCIDFromDynamicInsertion");
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);

    }
    finally
    {
      Utilities.closePreparedStatement(stmt);
    }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + newCCID, Log.PROCEDURE);
    return newCCID;
  }     // getCCIDFromDynamicInsertion


// ============================ getCCID ============================
/**
   This method retrieves the CCID value for the current segment values.
   @@return int CCID value for current segment values.
           <LI> CCID if successful
           <LI> CCID_NOT_FOUND if combination is not found in the database (and
           could not be inserted), or if it is found but is not valid.
           <LI> CCID_VALID_DINSERT_OFF if combination is not found in the database
           but appears to be valid.  If you want get a ccid dynamically and
           dynamic insertion has been disabled, then you must enable it
           using setDynamicInsertion().
           <LI> NO_CCID_ALL_SEGMENTS_NULL if all segments are null.
        @rep:scope public
        @rep:displayname Id
        @rep:lifecycle active
        @rep:compatibility S
*/
  public int getCCID()
    throws FlexException
  {
    String methodName = "getCCID";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "()";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    // The error stack is cleared first, so every message on it after the call comes from this
    // lookup. A failed validateValues leaves ccid at CCID_NOT_FOUND.
    ErrorStack errorStack = getErrorStack();
    errorStack.clear();
    int ccid = CCID_NOT_FOUND;

/*--------------------PASSED VALIDATION STAGE TESTS --------------------*/
    /*----check whether all segments are null-----------------------------*/

    if (validateValues())
    {
      // A value of null in every segment stops the lookup before any SQL runs. A zero-segment
      // structure also counts as all null.
      boolean allSegmentsNull = true;
      for (int i = 0; i < getSegmentCount(); i++)
      {
         if (getSegment(i).getValue().getValue() != null)
         {
           allSegmentsNull = false;
           break;
         }
      }

      /*-------is the combination exactly (repeat) in the table ?------*/

      if (allSegmentsNull)
      {
         errorStack.addMessage("FND", "FLEX-NO CCID ALL SEGMENTS NULL");
         ccid = NO_CCID_ALL_SEGMENTS_NULL;
      }
      else
      {
         // First lookup applies the where clause. CCID_NOT_VALID means the row exists but is
         // duplicated, disabled or out of date, so it is reported as CCID_NOT_FOUND. getCCID never
         // returns CCID_NOT_VALID.
         ccid = getCCIDPrivate(true);
         if (ccid != CCID_NOT_FOUND) // Not -10.
         {
           if (ccid == CCID_NOT_VALID)
              ccid = CCID_NOT_FOUND;
         }
         else    // Didn't find -10.
         {
           boolean done = false;
           if (hasWhereClause())
           {
              // Repeat the lookup without the filter. Any result other than CCID_NOT_FOUND means
              // the combination exists but the where clause rejects it. In that case the messages
              // so far are replaced by the where-clause message, and nothing is inserted.
              ccid = getCCIDPrivate(false);
              if (ccid != CCID_NOT_FOUND)
              {
                 // The combination exists but is excluded by the where clause.
                 ccid = CCID_NOT_FOUND;
                 errorStack.clear();
                 errorStack.addMessage(whereClauseErrorMessage);
                 done = true;
              }
           }

           // Cross validation runs only for combinations missing from the table. If it fails, ccid
           // stays CCID_NOT_FOUND and the rule's message is on the error stack.
           if ( !done && isCrossValidated() )
           {
              if (isDynamicInsertionEnabled())
              {
                 ccid = getCCIDFromDynamicInsertion();
                 if ( hasWhereClause() && ccid != CCID_NOT_FOUND )
                 {
                    // Look up the inserted row again, this time through the where clause. If the
                    // filter rejects it, the caller gets CCID_NOT_FOUND and the where-clause
                    // message, even though the row was created.
                    ccid = getCCIDPrivate(true);
                    if (ccid == CCID_NOT_FOUND)
                       errorStack.addMessage(whereClauseErrorMessage);
                    else if (ccid == CCID_NOT_VALID )
                       ccid = CCID_NOT_FOUND;
                 }
              }
              else
              {
                 errorStack.addMessage("FND", "FLEX-NO DYNAMIC INSERTS");
                 ccid = CCID_VALID_DINSERT_OFF;
              }
           }
         } // if - no exact combo found
       } // if - allSegmentsNull
    } // if - validateValues

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + ccid, Log.PROCEDURE);
    return ccid;
  } // getCCID

// ============================ getCCIDPrivate ============================
/* Private convenience function that looks up the combination and tests
   whether it is unique, enabled and active at the validation date.
   @@return int CCID value for current segment values.
           <LI> CCID - if exact combination is found and valid.
           <LI> CCID_NOT_FOUND - if exact combination is not found.
           <LI> CCID_NOT_VALID - if it is found but
           is not valid.
*/
  private int getCCIDPrivate(boolean useWhereClause) throws FlexException
  {
    String methodName = "getCCIDPrivate";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "(boolean useWhereClause)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    int ccid = CCID_NOT_FOUND;

    // The validation date for this KeyFlexfield object determines which combinations are
    // considered valid.  If the validation date is null, current date is used.
    java.util.Date vDate;

    PreparedStatement pStmt = null;
    try
    {
      StringBuffer sb = new StringBuffer(500);

      sb.append("/* $Header: KeyFlexfield.java 120.8.12010000.3 2008/11/14 21:37:18 devuser ship $ */\n");
      sb.append("select ").append(getCCIDColumnName());
      sb.append(", enabled_flag, trunc(start_date_active), trunc(end_date_active), trunc(SysDate)\n");
      sb.append("from ").append(getAppTableName()).append("\n");
      sb.append("where (1 = 1)\n");
      // The where clause is added only when the caller asks for it. getCCID uses the unfiltered
      // form to tell a rejected combination from a missing one.
      if (useWhereClause && hasWhereClause())
        sb.append("and ").append(whereClauseStmt.getSQL()).append("\n");
      if (hasStructureColumn())
        sb.append("and ").append(getStructureColumnName()).
          append(" = :STRUCTURE\n");

      // A null segment adds "is null" and no bind. Only non-null segments get a :SEGMENTi
      // placeholder, and the bind loop below must skip nulls the same way.
      for (int i = 0; i < getSegmentCount(); i++)
      {
        Segment segment = getSegment(i);
        String columnName = segment.getTableColumn().getName();
        // If the value is null, just check whether the value column is null too.
        if (segment.getValue().getStorage() == null)
          sb.append("and ").append(columnName).append(" is null\n");
        else
          sb.append("and ").append(columnName).append(" = :SEGMENT").
            append(i).append("\n");
      }

      String sql = sb.toString();
      Connection con = getAppsContext().getJDBCConnection(this);
      pStmt = con.prepareStatement(sql);

      // Bind where clause values, data set and non-null segment values in order.
      int nBinds = 0;

      // Binds are set by position in the order the placeholders appear in the text: where-clause
      // binds first, then the data set, then the non-null segments. Example: structure column
      // present, segments "01", null, "300" gives 1=data set, 2="01", 3="300".
      if (useWhereClause && hasWhereClause())
      {
        BindVariable[] bindVariables = whereClauseStmt.getBindVariables();
        Segment firstSegment = getSegment(0);
        for (int i = 0; i < bindVariables.length; i++)
        {
          // Where-clause bind variables are always resolved against the first segment, here and in
          // the code combination lov.
          bindVariables[i].resolve(firstSegment);
          nBinds++;
          pStmt.setString(nBinds, bindVariables[i].getValue());
        }
     }

    if (hasStructureColumn())
    {
      ++nBinds;
      pStmt.setInt(nBinds, dataSet);
    }
    for (int i = 0; i < getSegmentCount(); i++)
    {
      String val = getSegment(i).getValue().getStorage();
      if (val != null)
      {
        nBinds++;
        pStmt.setString(nBinds, val);
      }
    }
    ResultSet rs = pStmt.executeQuery();
      if (rs.next())
      {
        ccid = rs.getInt(1);
        boolean enabled = rs.getString(2).equals("Y");
        java.util.Date startDate = rs.getDate(3);
        java.util.Date endDate = rs.getDate(4);
        java.util.Date sysDate = rs.getDate(5);

        // Test for uniqueness.
        if (rs.next())
        {
          // A second matching row makes the combination invalid and keeps its ccid only as a
          // message token.
          ErrorStack errorStack = getErrorStack();
          errorStack.addMessage("FND", "FLEX-DUPLICATE CCID");
          errorStack.addToken("CCID", ccid);
          ccid = CCID_NOT_VALID;
        }
        else
        {
        // Test for whether disabled.
          if (!enabled)
          {
            ErrorStack errorStack = getErrorStack();
            errorStack.addMessage("FND", "FLEX-COMB HAS BEEN DISABLED");
            ccid = CCID_NOT_VALID;
          }
        else
        {
          // Test for validitity and dates.
          vDate = sysDate;
          // A validation date set on this object overrides the database date for this check.
          java.util.Date validationDate = getValidationDate();
          if (validationDate != null)
            vDate = validationDate;
          // The combination is valid from its start date through its end date, both inclusive; a
          // null date is open. When no validation date is set, the database's truncated current
          // date is used.
          if ( ( startDate != null && vDate.before(startDate)) ||
               ( endDate != null && vDate.after(endDate)) )
          {
             ErrorStack errorStack = getErrorStack();
             errorStack.addMessage("FND", "FLEX-COMBINATION HAS EXPIRED");
             ccid = CCID_NOT_VALID;
          }
        }
      }
    } // if (rs.next()
    rs.close();
  } // try
  catch (java.sql.SQLException ex)
  {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      errorStack.addToken("ERRNO", ex.getErrorCode());
      errorStack.addToken("REASON", ex.toString());
      errorStack.addToken("ROUTINE", "KeyFlexfield.getCCIDPrivate");
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);
  }
  finally
  {
      Utilities.closePreparedStatement(pStmt);
  }

  if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + ccid, Log.PROCEDURE);
  return ccid;

} // getCCIDPrivate

// ============================ setCCID ============================
/**
   Sets the segment values of the flexfield to correspond to the given CCID.
   @@param ccid  int the code combination id that uniquely identifies the CC
   @@return boolean
   <LI>True  if successful
   <LI>False if not successful.
@@exception FlexException
        @rep:scope public
        @rep:displayname ID
        @rep:lifecycle active
        @rep:compatibility S
*/
  public boolean setCCID(int ccid)
    throws FlexException
  {
    String methodName = "setCCID";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "(int ccid)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write(this, "ccid = " + ccid, Log.PROCEDURE);
    }

    getErrorStack().clear();
    boolean allSegmentsValid = true;

    PreparedStatement pStmt = null;
    try
    {
      java.sql.Connection con = getAppsContext().getJDBCConnection(this);
      pStmt = setCCIDStmt.createPreparedStatement(con);
      // prepareSetCCIDStatement places :CCID first and :STRUCTURE second, so the positions here
      // follow that text.
      pStmt.setInt(1, ccid);
      if (hasStructureColumn())
        pStmt.setInt(2, dataSet);
      ResultSet rs = pStmt.executeQuery();
      // Values are cleared only once a row is found. If the ccid is missing, the earlier values
      // stay and false is returned.
      if (rs.next())
      {

    // Clear all segments before starting
      clearValues();

      // Set segment values
        for (int i = 0; i < getSegmentCount(); i++)
        {
          Segment segment = getSegment(i);
          // Values are read by column name, so the leading "select null" column is never used.
          String val = rs.getString(segment.getTableColumn().getName());

          // Disabled segments only receive the value without validation.
          if (segment.isEnabled())
            allSegmentsValid &= segment.setStorage(val, 2, false);
          else
            segment.setInputValue(val);
        }

        // Test for uniqueness.
        if (rs.next())
        {
          // The duplicate is detected after the segment values have been set, so the exception
          // leaves them filled from the first row.
          ErrorStack errorStack = getErrorStack();
          errorStack.addMessage("FND", "FLEX-DUPLICATE CCID");
          errorStack.addToken("CCID", ccid);
          errorStack.addStackTrace(new java.lang.ArithmeticException());
          throw new FlexException(errorStack);
        }
      }
      else
      {
        // CCID not found.
        ErrorStack errorStack = getErrorStack();
        // structureId holds the structure number as text or the structure code, whichever was used
        // to create this object.
        errorStack.addMessage("FND", "FLEX-COMBINATION NOT FOUND");
        errorStack.addToken("CCID", ccid);
        errorStack.addToken("APNM", getAppShortName());
        errorStack.addToken("CODE", getName());
        errorStack.addToken("NUM", structureId);
        allSegmentsValid = false;
      }
      rs.close();
    } // try
    catch (java.sql.SQLException ex)
    {
        ErrorStack errorStack = getErrorStack();
        errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
        errorStack.addToken("ERRNO", ex.getErrorCode());
        errorStack.addToken("REASON", ex.toString());
        errorStack.addToken("ROUTINE", "KeyFlexfield.setCCID");
        errorStack.addStackTrace(ex);
        throw new FlexException(errorStack);
    }
    finally
    {
        Utilities.closePreparedStatement(pStmt);
    }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + allSegmentsValid,
                Log.PROCEDURE);

    return (allSegmentsValid);
  } // setCCID (int)

// ============================ isCrossValidationEnabled ============================
  private boolean isCrossValidationEnabled()
  {
    return structureDefinition.isCrossValidationEnabled();
  } //isCrossValidationEnabled

// ============================ isCrossValidated ============================
/*
pre: value and vrule validation operations already performed.
Checks the current segment values against the include and exclude
cross validation rules of the structure.  On failure the rule's error
message is added to the error stack and errorSegmentColumnName is set.
*/
  private boolean isCrossValidated ()
    throws FlexException
  {
    String methodName = "isCrossValidated";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "()";
      log.write(this, methodName, "BEGIN", args,  Log.PROCEDURE);
    }

    // Reset first, so getErrorSegment reports nothing once a check passes or cross validation is
    // off.
    errorSegmentColumnName = null;

    /*----------some aids for later use of dynamic sql------*/

    // variables we might need for binding our sql
    Segment segment0 = getSegment(0);
    boolean valid = true;

    // With cross validation disabled the combination always passes.
    if (isCrossValidationEnabled())
    {
      Connection con = getAppsContext().getJDBCConnection(this);
      PreparedStatement pStmt = null;
      PreparedStatement pStmt2 = null;

      // Check the include rules first.
      try
      {
        pStmt = includeRulesStmt.createPreparedStatement(con);

        // Resolve the bind variables in the include rule using includeRuleStmt.
        BindVariable[] bindVariables = includeRulesStmt.getBindVariables();
        // The rule statements' flex bind variables are resolved against the first segment, so the
        // structure must have at least one segment.
        for (int i = 0; i < bindVariables.length; i++)
          bindVariables[i].resolve(segment0);

        // Set the bind values in pStmt using includeRulesStmt.
        includeRulesStmt.setBindValues(pStmt);

        ResultSet rs = pStmt.executeQuery();
        if (rs.next()) // A row signifies an include rule in which no rows match.
        {
          // Get the xval rule name for the include that is not validated.
          String ruleName = rs.getString("flex_validation_rule_name");

          // Get the error message and segment name using errorMessageStmt.
          pStmt2 = errorMessageStmt.createPreparedStatement(con);
          // errorMessageStmt is bound by position: application id, flexfield code, structure
          // number, rule name.
          pStmt2.setInt(1, getAppId());
          pStmt2.setString(2, getName());
          pStmt2.setInt(3, getStructureNumber());
          pStmt2.setString(4, ruleName);

          ResultSet rs2 = pStmt2.executeQuery();
          // If the rule has no message row, the combination still fails, but no message is added
          // and no error segment is set.
          if (rs2.next())
          {
            String message = rs2.getString("error_message_text");
            errorSegmentColumnName = rs2.getString("error_segment_column_name");
            ErrorStack errorStack = getErrorStack();
            errorStack.addMessage("FND", "FLEX-EXCLUDED BY XVAL RULE");
            errorStack.addToken("MESSAGE", message);
          }
          rs2.close();

          valid = false;
        }
        rs.close();

      }
      catch (java.sql.SQLException ex)
      {
        ErrorStack errorStack = getErrorStack();
        errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
        errorStack.addToken("ERRNO", ex.getErrorCode());
        errorStack.addToken("REASON", ex.toString());
        errorStack.addToken("ROUTINE", "KeyFlexfield.isCrossValidated");
        errorStack.addStackTrace(ex);
        throw new FlexException(errorStack);
      }
      finally
      {
        Utilities.closePreparedStatement(pStmt);
        Utilities.closePreparedStatement(pStmt2);
      }

      // Check the exclude rules only if the include rules passed.
      if (valid) // = true, no falures so far.
      {
        // Exclude rules are checked only after every include rule has passed, so at most one rule
        // is reported.
        pStmt = null;
        pStmt2 = null;

        try
        {
          pStmt = excludeRulesStmt.createPreparedStatement(con);

          // Resolve the bind variables in the exclude rule using excludeRuleStmt.
          BindVariable[] bindVariables = excludeRulesStmt.getBindVariables();
          for (int i = 0; i < bindVariables.length; i++)
            bindVariables[i].resolve(segment0);

          // Set the bind values in pStmt using excludeRulesStmt.
          excludeRulesStmt.setBindValues(pStmt);

          ResultSet rs = pStmt.executeQuery();
          if (rs.next()) // A row signifies a validated exclude statement.
          {
            String ruleName = rs.getString("flex_validation_rule_name");

            // Get the error message and segment name using errorMessageStmt.
            pStmt2 = errorMessageStmt.createPreparedStatement(con);
            pStmt2.setInt(1, getAppId());
            pStmt2.setString(2, getName());
            pStmt2.setInt(3, getStructureNumber());
            pStmt2.setString(4, ruleName);
            ResultSet rs2 = pStmt2.executeQuery();
            if (rs2.next())
            {
              String message = rs2.getString("error_message_text");
              errorSegmentColumnName = rs2.getString("error_segment_column_name");
              ErrorStack errorStack = getErrorStack();
              errorStack.addMessage("FND", "FLEX-EXCLUDED BY XVAL RULE");
              errorStack.addToken("MESSAGE", message);
            }
            rs2.close();

            valid = false;
          }
          rs.close();
        }
        catch (java.sql.SQLException ex)
        {
          ErrorStack errorStack = getErrorStack();
          errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
          errorStack.addToken("ERRNO", ex.getErrorCode());
          errorStack.addToken("REASON", ex.toString());
          errorStack.addToken("ROUTINE", "KeyFlexfield.isCrossValidated");
          errorStack.addStackTrace(ex);
          throw new FlexException(errorStack);
        }
        finally
        {
          Utilities.closePreparedStatement(pStmt);
          Utilities.closePreparedStatement(pStmt2);
        }

      } // if - valid
    } //isCrossValidationEnabled()

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + valid,
                Log.PROCEDURE);

    return (valid);
  }


// ======================= getErrorSegment()  ===== ===========================
/**
 * Returns the segment associated with the errorSegmentColumnName property, which
 * should have been set prior to the exception and should correspond to the
 * segment associated with the failed XVal rule.  Returns null if not found.
 */
  public Segment getErrorSegment()
  {
    // Returns null when no failure set a column name or no segment uses that column.
    Segment segment = null;
    for ( int i = 0; i < getSegmentCount(); i++ )
    {
      if (getSegment(i).getTableColumn().getName().equals(errorSegmentColumnName))
        {
           segment = getSegment(i);
           break;
        }
     }
    return(segment);
  }

// ============================ hasWhereClause ============================
/* Convenience method to determine if whereClause had been set.
*/
  private boolean hasWhereClause()
  {
    return whereClauseStmt != null;
  }

// ============================ setWhereClause ============================
/** Assigns or resets a WHERE clause filter on the flexfield's combination
    table. The filter is applied when looking up CCIDs and when building
    the code combination list of values.

@@param whereClause
@@exception  ParseException Indicates an improper SQL WHERE clause
*/
  public void setWhereClause(String whereClause)
    throws ParseException
  {
    // The where clause text becomes the message token, so the default message names the rejected
    // filter.
    Message errorMessage = new Message("FND", "FLEX-WHERE CLAUSE FAILURE");
    errorMessage.setToken("WHERE", whereClause, false);
    setWhereClause(whereClause, errorMessage);
   }

// ============================ setWhereClause ============================
/** Assigns or resets a WHERE clause filter on the flexfield's combination
    table. The filter is applied when looking up CCIDs and when building
    the code combination list of values.  The given message is reported
    when a combination is rejected by the filter.

@@param whereClause
@@param errorMessage
@@exception  ParseException Indicates an improper SQL WHERE clause
*/
  public void setWhereClause(String whereClause, Message errorMessage)
    throws ParseException
  {
    // Null removes both the filter and its message.
    if (whereClause == null)
    {
      whereClauseStmt = null;
      whereClauseErrorMessage = null;
    }
    else
    {
      try
      {
        // The parentheses keep an OR inside the clause from combining with the surrounding "and"
        // conditions.
        whereClauseStmt = new SQLStatement("(" + whereClause + ")");
        whereClauseErrorMessage = errorMessage;
      }
      catch (BindVariableFormatException ex)
      {
        // Reformat the bind variable exception into a parser exception.
        ParseException pe = new ParseException(whereClause, -1);
        // The parse exception carries the clause text and offset -1.
        throw pe;
      }
    }
  } //setWhereClause

/*------------------------methods using DynIns-----------------------------*/

// ============================ isDynamicInsertionFeasible ============================
/**
   Returns true if is feasible to do dynamic insertion
   on the given KeyFlexfield.
        @rep:scope public
        @rep:displayname Is dynamic insertion feasible
        @rep:lifecycle active
        @rep:compatibility S
@@return boolean
*/
  public boolean isDynamicInsertionFeasible()
  {
    return definition.isDynamicInsertionFeasible();
  }

// ============================ isDynamicInsertionAllowed ============================
/**
   Returns true if dynamic insertion is allowed for the given
   structure.  Use this method with isDynamicInsertionFeasible()
   to determine the status of dynamic insertion.
        @rep:scope public
        @rep:displayname Is dynamic insertion allowed
        @rep:lifecycle active
        @rep:compatibility S
@@return boolean
*/
  public boolean isDynamicInsertionAllowed()
  {
    return structureDefinition.isDynamicInsertionAllowed();
  }

// ============================ isDynamicInsertionEnabled ============================
/**
   Returns true if the KeyFlexfield should attempt to create a
   ccid if it needs to.  The value is reset whenever the structure
   is set.
        @rep:scope public
        @rep:displayname Is dynamic insertion enabled
        @rep:lifecycle active
        @rep:compatibility S
@@return boolean
*/
  public boolean isDynamicInsertionEnabled()
  {
    return (dynamicInsertionEnabled);
  }


// ============================ setDynamicInsertion ============================
/**
   This method enables dynamic insertion for the given input parameter, provided
   that it is feasible for the flexfield and allowed for the structure.  Allows
   you to reset the dynamic insertion after setStructure call - structure
   overrides previous settings.
        @rep:scope public
        @rep:displayname Enable or disable dynamic insertion
        @rep:lifecycle active
        @rep:compatibility S
@@param enable boolean
*/
  public void setDynamicInsertion(boolean enable)
  {
    // Ignored when dynamic insertion is not feasible or not allowed, so it stays false in that
    // case.
    if (isDynamicInsertionFeasible() && isDynamicInsertionAllowed())
      dynamicInsertionEnabled = enable;
  }


/* --------------------------end methods using DynIns-------------------------*/

/*-----------------------------methods for Flexfield Qualifiers ------------------*/
/**
* Returns the number of flexfield qualifiers of this flexfield.  Use this
* method in conjunction with the getFlexfieldQualifier(i) method to iterate
* through all of the flexfield qualifiers.
@@return  int
*/
  private int getFlexfieldQualifierCount()
  {
    return flexfieldQualifiers.length;
  }

/**
* Returns the flexfield qualifier at the given index.
* @@param index index between 0 and one less than the flexfieldQualifierCount
* @@return FlexfieldQualifier
*/
  private FlexfieldQualifier getFlexfieldQualifier(int index)
  {
    return flexfieldQualifiers[index];
  }

/**
* Returns the flexfield qualifier.
@@param flexfieldQualifierName
@@return FlexfieldQualifier
*/
  FlexfieldQualifier getFlexfieldQualifier(String flexfieldQualifierName)
  {
    // Null when no qualifier has that name.
    FlexfieldQualifier flexfieldQualifier = null;
    for (int i = 0; i < flexfieldQualifiers.length; i++)
    {
      if (flexfieldQualifiers[i].getName().equals(flexfieldQualifierName))
      {
        flexfieldQualifier = flexfieldQualifiers[i];
        break;
      }
    }
    return flexfieldQualifier;
  }

/**
* Returns segments qualified by the given flexfield qualifier.
@@param flexfieldQualifierName
@@return Segment[]
        @rep:scope public
        @rep:displayname SegmentsQualifiedBy
        @rep:lifecycle active
        @rep:compatibility S
*/
  public Segment[] getSegmentsQualifiedBy(String flexfieldQualifierName)
  {
    // The first pass counts matches to size the array exactly; no match gives an empty array.
    int nSegments = 0;
    for (int i = 0; i < getSegmentCount(); i++)
    {
      if (getSegment(i).hasQualifier(flexfieldQualifierName))
        ++nSegments;
    }

    Segment[] segs = new Segment[nSegments];
    int j = 0;
    for (int i = 0; i < getSegmentCount(); i++)
    {
      if (getSegment(i).hasQualifier(flexfieldQualifierName))
        segs[j++] = getSegment(i);
    }
    return segs;
  }

/**
* Creates a qualifier for this key flexfield.
        @rep:scope public
        @rep:displayname Create
        @rep:lifecycle active
        @rep:compatibility S
@@param flexfieldQualifierName String
@@param segmentQualifierName String
*/
  public Qualifier newQualifier(String flexfieldQualifierName, String segmentQualifierName)
  {
    return new Qualifier(getAppShortName(), getName(), flexfieldQualifierName, segmentQualifierName);
  }

/*---------------------End of methods for Flexfield Qualifiers-------------*/



// ============================= addVrule ===============================
/**
   Add a VRule object to the KeyFlexfield object. VRule objects define
   subsets of flexfield values that are valid and invalid.
@@param rule
@@return boolean
<LI>True  if successful.
<LI>False if not successful.
        @rep:scope public
        @rep:displayname Add rule
        @rep:lifecycle active
        @rep:compatibility S
*/
  public boolean addVRule(VRule rule)
  {
    boolean found = false;

    String methodName = "addVRule";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "(VRule rule)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    // Pass the rule to each of the segments' value sets.
    Qualifier qualifier = rule.getQualifier();
    // A rule is kept only if its qualifier matches this flexfield's application, code and one of
    // its segment qualifiers. Only then is it added to every segment's value set.
    if (getSegmentQualifier(qualifier) != null)
    {
      found = true;
      vrules.add(rule);
      for (int i = 0; i < getSegmentCount(); i++)
      {
        ValueSet valueSet = getSegment(i).getValueSet();
        valueSet.addVRule(rule);
      }
    }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + found, Log.PROCEDURE);
    return (found);
  }

// ============================= removeVrule ===============================
/**
   Remove a VRule object from the KeyFlexfield object.
@@param rule
@@return boolean
<LI>True  if successful.
<LI>False if not successful.
        @rep:scope public
        @rep:displayname Remove rule
        @rep:lifecycle active
        @rep:compatibility S
*/
  public boolean removeVRule(VRule rule)
  {
    String methodName = "removeVRule";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "(VRule rule)";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    // Value sets are updated only for a rule that was in this object's list.
    boolean wasRemoved = vrules.remove(rule);
    if (wasRemoved)
    {
      for (int i = 0; i < getSegmentCount(); i++)
      {
        ValueSet valueSet = getSegment(i).getValueSet();
        valueSet.removeVRule(rule);
      }
    }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + wasRemoved, Log.PROCEDURE);
    return (wasRemoved);
  }

// ============================= removeAllVRules ===============================
/**
   Removes all VRule objects from the KeyFlexfield object.
        @rep:scope public
        @rep:displayname Remove all rules
        @rep:lifecycle active
        @rep:compatibility S
*/
  public void removeAllVRules()
  {
    String methodName = "removeAllVRules";
    if (log.isEnabled(Log.PROCEDURE))
    {
      String args =
      "()";
      log.write(this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    vrules.clear();
    for (int i = 0; i < getSegmentCount(); i++)
    {
      ValueSet valueSet = getSegment(i).getValueSet();
      valueSet.removeAllVRules();
    }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", Log.PROCEDURE);
  }

/**
* Returns an array of the VRule objects applied to this object.
@@return VRule[]
        @rep:scope public
        @rep:displayname Array of the VRule objects applied to this object
        @rep:lifecycle active
        @rep:compatibility S
*/
  public VRule[] getVRules()
  {
    return (VRule[])vrules.toArray(new VRule[0]);
  }


/*----------------------------------------------------------------------------
 ---------------------------  private methods ---------------------------------
 ----------------------------------------------------------------------------------*/

// ============================ getSegmentQualifier ==================
  /** Returns the segment qualifier of this flexfield that matches the
  given qualifier, or null if there is none.
  @@param qualifier
  @@return SegmentQualifier
  */
  private SegmentQualifier getSegmentQualifier(Qualifier qualifier)
  {
    SegmentQualifier segmentQualifier = null;
    // Null when the qualifier belongs to another flexfield or names an unknown flexfield or
    // segment qualifier.
    if (getAppShortName().equals(qualifier.getAppShortName()) &&
        getName().equals(qualifier.getKeyFlexfieldCode()))
    {
      FlexfieldQualifier flexfieldQualifier = getFlexfieldQualifier(qualifier.getFlexfieldQualifierName());
      if (flexfieldQualifier != null)
      {
        segmentQualifier = flexfieldQualifier.getSegmentQualifier(qualifier.getSegmentQualifierName());
      }
    }
    return segmentQualifier;
  }

  public void setStatementSavingEnabled(boolean statementSaving) {}

// ---------------------------------------------------------------------------
//------------------------- Private Classes ---------------------------------
// ---------------------------------------------------------------------------

  /**
   * TableProcessor is a private class for internal use only.  Its purpose
   * is to process a table list.
   */
  private static class TableProcessor
  {
    /**
     * The three lists are parallel, with one entry per table in the value set's table list.
     */
    ArrayList tableNames;
    ArrayList tableAliases;
    ArrayList newTableAliases;

    TableProcessor(String tableName, String newAliasPrefix)
    {
      parseTableList(tableName, newAliasPrefix);
    }

    private void parseTableList(String s, String newAliasPrefix)
    {
      tableNames = new ArrayList();
      tableAliases = new ArrayList();

      // Parse table list
      if (s != null)
      {
        // Items are separated by commas, and each is "name alias" or a bare name. Example: "tab_a
        // a, tab_b" gives names [tab_a, tab_b], aliases [a, null] and new aliases [prefix0,
        // prefix1].
        StringTokenizer st = new StringTokenizer(s, ",");
        while (st.hasMoreTokens())
        {
          String token = st.nextToken().trim();

          // Parse the components of table list by whitespace.
          StringTokenizer st2 = new StringTokenizer(token);
          String tableName = null;
          String tableAlias = null;

          // An item with more than two words is kept whole as the table name with no alias.
          if (st2.countTokens() == 2)
          {
            tableName = st2.nextToken();
            tableAlias = st2.nextToken();
          }
          else
          {
            tableName = token;
            tableAlias = null;
          }

          tableNames.add(tableName);
          tableAliases.add(tableAlias);
        } // while st.hasMoreTokens
      }

      // Prepare new table aliases, one for each table
      newTableAliases = new ArrayList();
      for (int j = 0; j < tableNames.size(); j++)
      {
        String newTableAlias = newAliasPrefix + j;
        newTableAliases.add(newTableAlias);
      }
    }

    int getTableCount()
    {
      return tableNames.size();
    }

    String getTableName(int index)
    {
      return (String)tableNames.get(index);
    }

    private String getTableAlias(int index)
    {
      return (String)tableAliases.get(index);
    }

    private String getTableReference(int index)
    {
      // A table without an alias is referenced by its name.
      String tableReference = getTableAlias(index);
      if (tableReference == null)
        tableReference = getTableName(index);
      return tableReference;
    }

    String getNewTableAlias(int index)
    {
      return (String)newTableAliases.get(index);
    }

    String getQualifiedColumnName(String columnName)
    {
      String qualifiedColumnName = columnName;

      // Prepend table name or alias if table count is 1 and table reference
      // is not already present in column name.
      if (getTableCount() == 1)
      {
        String tableReference = getTableReference(0);
        // Prefixed only when the reference is not already present and the name is a plain
        // identifier, so expressions stay as they are. Example: "col" with alias a becomes
        // "a.col".
        if (columnName.toUpperCase().indexOf(tableReference.toUpperCase() + ".") == -1 &&
            isValidDatabaseColumnName(columnName))
          qualifiedColumnName = tableReference + "." + columnName;
      }

      return qualifiedColumnName;
    }

    /**
     * Replaces every "reference." with "newalias." for each table in the list.
     */
    String realias(String s)
    {
      String t = s;
      for (int i = 0; i < getTableCount(); i++)
      {
        String tableReference = getTableReference(i);
        String newTableAlias = getNewTableAlias(i);
        t =
            Utilities.replaceString(t,
                                    tableReference + ".",
                                    newTableAlias + ".",
                                    false);
      }

      return t;
    }

    String addOuterJoin(String s)
    {
      String t = s;

      // Check if table count is only 1.  We only process single-table lists.
      if (getTableCount() == 1)
      {
        String outerJoinOperator = "(+)";

        String newTableAlias = getNewTableAlias(0);
        int istart = 0;
        while (true)
        {
          // Example: "X.col = FLEX_T1_0.id" becomes "X.col = FLEX_T1_0.id(+)".
          int i = t.indexOf(newTableAlias + ".", istart);
          if (i == -1) break;

          // Find end of column name.
          int j;
          for (j = i + newTableAlias.length() + 1; j < t.length(); j++)
          {
            char c = t.charAt(j);
            if (!isValidCharacter(c))
              break;
          }

          t = t.substring(0, j) + outerJoinOperator + t.substring(j);
          // The search resumes past the inserted operator, so the same column is not marked twice.
          istart = j + outerJoinOperator.length();
        } // forever
      } // tableCount == 1

      return t;
    }

    private static boolean isValidDatabaseColumnName(String columnName)
    {
      boolean valid = true;
      for (int i = 0; i < columnName.length(); i++)
      {
        if (!isValidCharacter(columnName.charAt(i)))
        {
          valid = false;
          break;
        }
      }
      return valid;
    }

    /**
     * Letters, digits, '_', '$' and '#' count as identifier characters; anything else ends a
     * column name.
     */
    private static boolean isValidCharacter(char c)
    {
      return (Character.isLetterOrDigit(c) || (c == '_') || (c == '$') || (c == '#'));
    }

  } // class TableProcessor

} // KeyFlexfield class
