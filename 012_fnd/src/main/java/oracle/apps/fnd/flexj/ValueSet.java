package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Map;
import com.sun.java.util.collections.Set;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

import oracle.apps.fnd.common.AppInfo;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.QualifierDefinition;
import oracle.apps.fnd.flexj.metadata.ValidationTableDefinition;
import oracle.apps.fnd.flexj.metadata.ValueSetDefinition;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.apps.fnd.common.Log;

/**
 * A ValueSet represents a value set to be used in the flex system.
 * A value set has one of the formats CHAR, NUMBER, DATE, TIME or DATETIME.
 * <p>
 * A value is validated using {@link #isValueValid}, an id using {@link #isIdValid}.
 * <p>
 * If the value set is table validated, then {@link #hasLOV} will return true, and {@link #getLOV}
 * can be used to obtain the list of values.  {@link #getBindVariables} can be used to obtain the
 * bind variables required by the queries of this value set.
 * {@link Qualifier}s can be accessed using {@link #hasQualifier} and
 * {@link #getQualifiers}.  {@link VRule}s can be added using {@link #addVRule},
 * removed using {@link #removeVRule}, or removed all at once using {@link #removeAllVRules}.
 * The current list of VRules can be obtained using {@link #getVRules}.
 * @see Value
 */
public class ValueSet
{
/**
 * This header string is also written as a SQL comment at the head of every generated query.
 */
public static final String RCS_ID = "$Header: ValueSet.java 120.7.12010000.7 2009/09/01 20:55:44 hgeorgi ship $";
/**
 * This runs when the class is loaded and records the header with VersionInfo.
 */
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

    /**
     * Optimizer hint for queries on fnd_flex_values_vl.
     */
     public static final String HINT = " /*+ leading(fnd_flex_values_vl.t) */ ";

    /** Value set type: None */
    public static final int NONE = 1;
    /** Value set type: Table */
    public static final int TABLE = 2;
    /** Value set type: Independent */
    public static final int INDEPENDENT = 3;
    /** Value set type: Dependent */
    public static final int DEPENDENT = 4;
    /** Value set type: Translated Independent */
    public static final int TRANSLATED_INDEPENDENT = 5;
    /** Value set type: Translated Dependent */
    public static final int TRANSLATED_DEPENDENT = 6;

    /** Value set format: Character */
    public static final int CHAR = 1;
    /** Value set format: Number */
    public static final int NUMBER = 2;
    /** Value set format: Date */
    public static final int DATE = 3;
    /** Value set format: Time */
    public static final int TIME = 4;
    /** Value set format: DateTime */
    public static final int DATETIME = 5;

    /** List type: poplist */
    public static final int POPLIST = 1;
    /** List type: list of values */
    public static final int LIST_OF_VALUES = 2;
    /** List type: long list of values */
    public static final int LONG_LIST_OF_VALUES = 3;

    /* column aliases used in the generated queries */
    static final String DISPLAY = "FLEX_DISPLAY";
    /**
     * These aliases name the columns that getLOV hands to the LOV. Renaming one means changing
     * getLOV as well. Validation reads columns by position, not by alias.
     */
    private static final String VALUE = "FLEX_VALUE";
    private static final String DESCRIPTION = "FLEX_DESCRIPTION";
    private static final String ID = "FLEX_ID";
    private static final String ENABLED_FLAG = "FLEX_ENABLED_FLAG";
    private static final String START_DATE = "FLEX_START_DATE";
    private static final String END_DATE = "FLEX_END_DATE";
    private static final String SYSDATE = "FLEX_SYSDATE";
    private static final String COMPILED_VALUE_ATTRIBUTES =
                                "FLEX_COMPILED_VALUE_ATTRIBUTES";
    private static final String SUMMARY_FLAG = "FLEX_SUMMARY_FLAG";
    /** The canonical date mask */
    final static String CANONICAL_DATE_MASK = "YYYY/MM/DD HH24:MI:SS";
    /** the canonical date max size */
    private static final int CANONICAL_DATE_MAX_SIZE = 19;
    /** the display date max size */
    private static final int DISPLAY_DATE_MAX_SIZE = 32;
    /** the enabled flag max size */
    private static final int ENABLED_FLAG_MAX_SIZE = 1;
    /** the summary flag max size */
    private static final int SUMMARY_FLAG_MAX_SIZE = 1;
    /** the compiled value attributes max size */
    private static final int COMPILED_VALUE_ATTRIBUTES_MAX_SIZE = 2000;
    /** The system decimal separator character */
    static final char SYSTEM_DECIMAL_SEPARATOR = '.';
    /** The canonical decimal separator character */
    static final char CANONICAL_DECIMAL_SEPARATOR = '.';

/**
 * Every definition getter delegates here, so none may run before init sets it.
 */
private ValueSetDefinition definition;
private AppsContext appsContext;
private AppsLog log;
private String additionalWhereClause;
private boolean securityEnabled;
/** the query used to check values */
private SQLStatement valueQuery;
/** the query used to check ids */
private SQLStatement idQuery;
/** the query used to obtain the lov */
private SQLStatement lovQuery;
/** the max size of the value column */
private int valueMaxSize;
/** the max size of the id column */
private int idMaxSize;
/** the max size of the description column */
private int descriptionMaxSize;
/** the additional lov display sql */
private String additionalLovColumnSQL;
/** the additional lov columns */
private LOV.Column [] additionalLovColumns;
/** map for bind variables */
private Map bindVariableMap;
/** the bind variables required by this ValueSet */
private BindVariable [] bindVariables;
/** the private bind variables for the ValueSet class */
private ArrayList privateBindVariables;
/** the formatter for the ValueSet */
private Formattable formatter;
/** the vrules */
private ArrayList vrules;
/** the qualifiers supported by this value set */
private Qualifier [] qualifiers;
/** the date used for validation */
private Date validationDate;
/** the string version of the date */
private String validationDateString;
/** the segment name */
private String fieldName;

    /**
     * Constructs a ValueSet object without security for the given maximum size.
     * @param maxSize the maximum size
     * @param allowDisabledValues if true, disabled values are allowed
     * @param appsContext the apps context
     * @param errorStack the error stack
     * @exception ValueSetException thrown if the value set cannot be initialized
     */
    ValueSet(final int maxSize,
             boolean allowDisabledValues,
             final AppsContext appsContext,
             final ErrorStack errorStack)
        throws ValueSetException
    {
        /* cache the log */
        log = (AppsLog) appsContext.getLog();

        // Security is always off for this constructor, and no additional where clause applies.
        String methodName = "ValueSet";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters =
                "(final int maxSize, final AppsContext appsContext, final ErrorStack errorStack)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
        }

        // appsContext must be set before init. constructFormatter passes it to the formatter, and
        // loadQualifiers uses it to look up application short names.
        this.appsContext = appsContext;
        // This must be set before init, because prepareSQLQueries reads it to choose the LOV
        // filter.
        this.setAllowDisabledValues(allowDisabledValues);

        /* Get the Definition object */
        ValueSetDefinition definition =
            ValueSetDefinitionFactory.getDefinition(maxSize);

        /* security is disabled */
        final boolean useSecurity = false;

        /* call the guts of initializing a value set with this definition */
        this.init(definition,
                  null,
                  useSecurity,
                  errorStack);

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "normal exit",
                      Log.PROCEDURE);
        }
    }

    /**
     * Constructs a ValueSet object using the value set id.
     * This method (and {@link #ValueSet(String, boolean, AppsContext, ErrorStack)}) will throw
     * a {@link ValueSetNotFoundException ValueSetNotFoundException} if the value set
     * definition cannot be found.
     * @param valueSetId the value set id from the database
     * @param additionalWhereClause the additional where clause (or null if not present)
     * @param useSecurity if true, security rules are applied to the value set
     * @param allowDisabledValues if true, disabled values are allowed
     * @param appsContext the apps context
     * @param errorStack the error stack
     * @exception ValueSetNotFoundException thrown if the value set definition cannot be found
     * @exception ValueSetException thrown if the value set definition cannot be loaded
     *              or the value set cannot be initialized
     */
    ValueSet(final int valueSetId,
             String additionalWhereClause,
             final boolean useSecurity,
             boolean allowDisabledValues,
             final AppsContext appsContext,
             final ErrorStack errorStack)
        throws ValueSetNotFoundException, ValueSetException
    {
        /* cache the log */
        log = (AppsLog) appsContext.getLog();

        String methodName = "ValueSet";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters =
                "(final int valueSetId, String additionalWhereClause, " +
                 "final boolean useSecurity, final AppsContext appsContext, " +
                 "final ErrorStack errorStack)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "valueSetId = " + valueSetId,
                      Log.PROCEDURE);
            log.write(this,
                      "additionalWhereClause = " + additionalWhereClause,
                      Log.PROCEDURE);
            log.write(this,
                      "useSecurity = " + useSecurity,
                      Log.PROCEDURE);
        }

        this.appsContext = appsContext;
        this.setAllowDisabledValues(allowDisabledValues);

        try
        {
            /* Get the Definition object */
            ValueSetDefinition definition =
                ValueSetDefinitionFactory.getDefinition(
                                            valueSetId,
                                            appsContext);

            /* call the guts of initializing a value set with this definition */
            this.init(definition,
                      additionalWhereClause,
                      useSecurity,
                      errorStack);
        }
        catch (DefinitionNotFoundException ex)
        {
            // A missing definition becomes ValueSetNotFoundException and any other definition
            // failure becomes ValueSetException. Both carry the message and stack trace on
            // errorStack.
            Message errorMessage = ex.getErrorMessage();
            errorStack.addMessage(errorMessage);
            errorStack.addStackTrace(ex);
            throw new ValueSetNotFoundException(errorStack);
        }
        catch (DefinitionException ex)
        {
            Message errorMessage = ex.getErrorMessage();
            errorStack.addMessage(errorMessage);
            errorStack.addStackTrace(ex);
            throw new ValueSetException(errorStack);
        }

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "normal exit",
                      Log.PROCEDURE);
        }
    }

    /**
     * Constructs a ValueSet object using the value set name.
     * This method (and {@link #ValueSet(int, String, boolean, boolean, AppsContext, ErrorStack)})
     * will throw
     * a {@link ValueSetNotFoundException ValueSetNotFoundException} if the value set
     * definition cannot be found.
     * @param valueSetName the value set name
     * @param useSecurity if true, security rules are applied to the value set
     * @param appsContext the apps context
     * @param errorStack the error stack
     * @exception ValueSetNotFoundException thrown if the value set definition cannot be found
     * @exception ValueSetException thrown if the value set definition cannot be loaded
     *              or the value set cannot be initialized
     */
    public ValueSet(final String valueSetName,
             final boolean useSecurity,
             final AppsContext appsContext,
             final ErrorStack errorStack)
        throws ValueSetNotFoundException, ValueSetException
    {
        /* cache the log */
        log = (AppsLog) appsContext.getLog();

        String methodName = "ValueSet";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters =
                "(final String valueSetName, final boolean useSecurity, " +
                "final AppsContext appsContext, final ErrorStack errorStack)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "valueSetName = " + valueSetName,
                      Log.PROCEDURE);
            log.write(this,
                      "useSecurity = " + useSecurity,
                      Log.PROCEDURE);
        }

        // This constructor leaves allowDisabledValuesFlag at its initial false, so disabled and
        // expired values are rejected and the LOV is filtered.
        this.appsContext = appsContext;

        try
        {
            /* Get the Definition object */
            ValueSetDefinition definition =
                ValueSetDefinitionFactory.getDefinition(
                                            valueSetName,
                                            appsContext);

            /* call the guts of initializing a value set with this definition */
            this.init(definition,
                      null,
                      useSecurity,
                      errorStack);
        }
        catch (DefinitionNotFoundException ex)
        {
            Message errorMessage = ex.getErrorMessage();
            errorStack.addMessage(errorMessage);
            errorStack.addStackTrace(ex);
            throw new ValueSetNotFoundException(errorStack);
        }
        catch (DefinitionException ex)
        {
            Message errorMessage = ex.getErrorMessage();
            errorStack.addMessage(errorMessage);
            errorStack.addStackTrace(ex);
            throw new ValueSetException(errorStack);
        }

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "normal exit",
                      Log.PROCEDURE);
        }
    }

    /**
     * Initializes a ValueSet object with the required information
     * @param definition the value set definition
     * @param additionalWhereClause the additional where clause
     * @param useSecurity if true, security rules are applied to the value set
     * @param errorStack the error stack
     * @exception ValueSetException thrown if the SQL queries cannot be prepared
     */
    private void init(ValueSetDefinition definition,
                      String additionalWhereClause,
                      boolean useSecurity,
                      ErrorStack errorStack)
        throws ValueSetException
    {
        String methodName = "init";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters =
                "(ValueSetDefinition definition, " +
                "String additionalWhereClause, " +
                "boolean useSecurity, " +
                "ErrorStack errorStack)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "additionalWhereClause = " + additionalWhereClause,
                      Log.PROCEDURE);
            log.write(this,
                      "useSecurity = " + useSecurity,
                      Log.PROCEDURE);
        }

        this.definition = definition;
        this.additionalWhereClause = additionalWhereClause;

        /* no bind variables until the SQL queries are prepared */
        this.bindVariables = new BindVariable[0];

        /* instantiate the vrules */
        vrules = new ArrayList();

        // A security type of 0 turns security off even when the caller asks for it. Only types 10
        // and 20 produce a security where clause.
        boolean securityTypeIsValid =
            definition.getSecurityType() != 0;

        /* security is enabled only if the configured parameter indicates it should be
           enabled and the security type is valid
        */
        securityEnabled = useSecurity && securityTypeIsValid;

        /* construct the formatter here */
        formatter = constructFormatter(this.getFormat(), errorStack);

        /* only do this part if we are table validated */
        if (isTableValidated())
        {
            // The formatter built just above must exist before prepareSQLQueries, which asks it
            // for the value, display and between SQL.
            ValidationTableDefinition def =
                definition.getValidationTableDefinition();

            /* construct the sql queries */
            prepareSQLQueries(errorStack);

            /* the value max size depends on the column type */
            TableColumn valueColumn = def.getValueColumn();
            // For example, a maximum size of 10 gives a value buffer of 11. valueMaxSize only
            // sizes the value column fetched by the id query.
            if (valueColumn.getType() == TableColumn.NUMBER)
            {
                /* add 1 for the decimal point */
                valueMaxSize = getMaxSize() + 1;
            }
            else if (valueColumn.getType() == TableColumn.DATE)
            {
                // 19 is the length of text in CANONICAL_DATE_MASK: 10 characters for the date, 1
                // for the space and 8 for the time.
                valueMaxSize = CANONICAL_DATE_MAX_SIZE;
            }
            else
            {
                valueMaxSize = valueColumn.getSize();
            }

            if (hasId())
            {
                /* the id max size depends on the column type */
                if (getIdColumn().getType() == TableColumn.DATE)
                {
                    // getIdSQL converts a date id with fnd_date.date_to_canonical, so the fetched
                    // id is canonical text of at most 19 characters.
                    idMaxSize = CANONICAL_DATE_MAX_SIZE;
                }
                else
                {
                    idMaxSize = getIdColumn().getSize();
                }
            }

            if (hasDescription())
            {
                /* the description max size depends on the column type */
                if (getDescriptionColumn().getType() == TableColumn.DATE)
                {
                    // A date description is converted by fnd_date.date_to_displayDT, so the buffer
                    // is sized for display text rather than for the column.
                    descriptionMaxSize = DISPLAY_DATE_MAX_SIZE;
                }
                else
                {
                    descriptionMaxSize = getDescriptionColumn().getSize();
                }
            }
        }

        /* load the qualifiers */
        qualifiers = loadQualifiers();

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "normal exit",
                      Log.PROCEDURE);
        }
    }

    /**
     * Constructs the correct Formattable object for this value set
     * @param format the format of the value set
     * @param errorStack the error stack
     * @return the correct Formattable object, or null for an unknown format
     */
    private Formattable constructFormatter(int format, ErrorStack errorStack)
        throws ValueSetException
    {
        String methodName = "constructFormatter";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters =
                "(int format, ErrorStack errorStack)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "format = " + format,
                      Log.PROCEDURE);
        }

        // This stays null for a format outside the five format constants.
        Formattable formatter = null;

        int maxSize = this.getMaxSize();
        boolean zeroFill = this.isZeroFill();
        boolean numbersOnly = this.isNumbersOnly();
        boolean uppercaseOnly = this.isUppercaseOnly();
        String name = this.getName();

        /* the minimum and maximum values of the definition */
        String minValue = (String) this.getMinValue();
        String maxValue = (String) this.getMaxValue();

        if (format == ValueSet.CHAR)
        {
            formatter =
                new CharacterFormat(maxSize,
                                    zeroFill,
                                    numbersOnly,
                                    uppercaseOnly,
                                    minValue,
                                    maxValue,
                                    errorStack,
                                    appsContext);
        }
        else if (format == ValueSet.DATE)
        {
            formatter =
                new DateFormat(minValue,
                               maxValue,
                               name,
                               errorStack,
                               appsContext);
        }
        else if (format == ValueSet.DATETIME)
        {
            formatter =
                new DateTimeFormat(minValue,
                               maxValue,
                               name,
                               errorStack,
                               appsContext);
        }
        else if (format == ValueSet.TIME)
        {
            // TIME also takes the maximum size; DATE and DATETIME do not.
            formatter =
                new TimeFormat(maxSize,
                               minValue,
                               maxValue,
                               name,
                               errorStack,
                               appsContext);
        }
        else if (format == ValueSet.NUMBER)
        {
            // Precision is only read for NUMBER value sets.
            int precision = this.getPrecision();
            boolean precisionNull = this.isPrecisionNull();

            formatter =
                new NumberFormat(maxSize,
                                 precision,
                                 precisionNull,
                                 minValue,
                                 maxValue,
                                 name,
                                 errorStack,
                                 appsContext);
        }

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "format = " + format,
                      Log.PROCEDURE);
        }

        return formatter;
    }

    /**
     * Returns the formatter used
     * @return the formatter
     */
     Formattable getFormatter()
    {
        return formatter;
    }

    /**
     * Prepares the SQLStatements used to query the value, id, and LOV.
     * @param errorStack the error stack
     */
    private void prepareSQLQueries(ErrorStack errorStack)
        throws ValueSetException
    {
        String methodName = "prepareSQLQueries";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters =
                "(ErrorStack errorStack)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
        }

        /* build the SQL strings */

        String valueSQL = getValueSQL() + VALUE + "\n";
        // Each fragment ends with its alias and a newline, so fragments can be joined with ", "
        // directly.
        String descriptionSQL = null;
        if (hasDescription())
        {
            descriptionSQL = getDescriptionSQL() + DESCRIPTION + "\n";
        }
        String idSQL = null;
        if (hasId())
        {
            idSQL = getIdSQL() + ID + "\n";
        }
        String displaySQL = getDisplaySQL() + DISPLAY + "\n";
        String fromSQL = getTableName() + "\n";
        String whereClause = getWhereClause();
        String whereSQL = (whereClause == null ? "1=1" : whereClause) + "\n";

        /* extract related columns for faster access */
        ValidationTableDefinition validationTableDefinition =
            definition.getValidationTableDefinition();

        String enabledColumnName =
            validationTableDefinition.getEnabledColumnName();

        String startDateColumnName =
            validationTableDefinition.getStartDateColumnName();

        String endDateColumnName =
            validationTableDefinition.getEndDateColumnName();

        String compiledValueAttributesColumnName =
            validationTableDefinition.getCompiledValueAttributesColumnName();

        String summaryColumnName =
            validationTableDefinition.getSummaryColumnName();

        /* the filtering sql for enabled and date-effective values */
        String filteringSQL = null;

        if (getAllowDisabledValues())
        {
            // "1=1" keeps the following "and" valid when no filtering is wanted.
            filteringSQL = "1=1";
        }
        else
        {
            // Only the LOV query gets this filter. The value and id queries also fetch disabled
            // and out-of-date rows, so validation can report them as disabled or expired rather
            // than as nonexistent. The validation date is :$FLEX$.$VDATE$, or today when that bind
            // is null. A null start or end date defaults to that same date, so open ranges always
            // pass: with both dates null the test becomes d between d and d, which is true.
            filteringSQL =
                enabledColumnName + " = 'Y'\n" +
                "and nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$), trunc(SysDate))\n" +
                "between nvl(trunc(" + startDateColumnName + "), " +
                "nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$), trunc(SysDate)))\n" +
                "and nvl(trunc(" + endDateColumnName + "), " +
                "nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$), trunc(SysDate)))\n";
        }

        // The security where clause only goes into the LOV query. Validation checks security
        // through fnd_flex_server in isValueSecured instead.
        String securityWhereClause = null;
        if (isSecurityEnabled())
        {
            securityWhereClause = getSecurityWhereClause(getValueColumn());
        }

        String valueBindSQL = getValueBindClause();

        String idBindSQL = null;
        if (hasId())
        {
            idBindSQL = getIdBindClause();
        }

        /* create the queries */
        StringBuffer sb = null;

        /* start with the value query */
        sb = new StringBuffer(600);

        /* append the version sql comment */
        sb.append("/* " + RCS_ID + " */\n");

        // The select list order of the value query is fixed: enabled flag, start date, end date,
        // database date, summary flag, compiled value attributes, then the id and description only
        // when present. isValueValid defines and reads these columns by position, so any change
        // here must be mirrored there.
        sb.append("select ").append(enabledColumnName)
          .append(" ").append(ENABLED_FLAG)
          .append("\n");

        sb.append(", trunc(").append(startDateColumnName)
          .append(") ").append(START_DATE)
          .append("\n");

        sb.append(", trunc(").append(endDateColumnName)
          .append(") ").append(END_DATE)
          .append("\n");

        sb.append(", trunc(SysDate) ")
          .append(SYSDATE)
          .append("\n");

        sb.append(", ").append(summaryColumnName).append(" ")
          .append(SUMMARY_FLAG)
          .append("\n");

        sb.append(", ").append(compiledValueAttributesColumnName).append(" ")
          .append(COMPILED_VALUE_ATTRIBUTES)
          .append("\n");

        if (hasId())
        {
            sb.append(", ").append(idSQL);
        }

        if (hasDescription())
        {
            sb.append(", ").append(descriptionSQL);
        }

        sb.append("from ").append(fromSQL);
        sb.append("where ").append(whereSQL);
        sb.append("and ").append(valueBindSQL);

        String valueValidationSQL = sb.toString();

        /* now the id query */

        String idValidationSQL = null;

        if (hasId())
        {
            sb = new StringBuffer(600);

            /* append the version sql comment */
            sb.append("/* " + RCS_ID + " */\n");

            // Same first six columns as the value query, then the value at position 7 and the
            // description at 8. isIdValid reads positions 7 and 8 directly, so the value must stay
            // ahead of the description.
            sb.append("select ").append(enabledColumnName)
              .append(" ").append(ENABLED_FLAG)
              .append("\n");

            sb.append(", trunc(").append(startDateColumnName)
              .append(") ").append(START_DATE)
              .append("\n");

            sb.append(", trunc(").append(endDateColumnName)
              .append(") ").append(END_DATE)
              .append("\n");

            sb.append(", trunc(SysDate) ")
              .append(SYSDATE)
              .append("\n");

            sb.append(", ").append(summaryColumnName).append(" ")
              .append(SUMMARY_FLAG)
              .append("\n");

            sb.append(", ").append(compiledValueAttributesColumnName).append(" ")
              .append(COMPILED_VALUE_ATTRIBUTES)
              .append("\n");

            // valueSQL already ends with its alias and a newline.
            sb.append(", ").append(valueSQL);

            if (hasDescription())
            {
                sb.append(", ").append(descriptionSQL);
            }

            sb.append("from ").append(fromSQL);
            sb.append("where ").append(whereSQL);
            sb.append("and ").append(idBindSQL);

            idValidationSQL = sb.toString();
        }

        /* now the LOV select clause */

        sb = new StringBuffer(150);

        if (hasId())
        {
            sb.append(idSQL).append("\n");

            sb.append(", ");
        }
        sb.append(valueSQL).append("\n");

        sb.append(", ").append(displaySQL).append("\n");

        if (hasDescription())
        {
            sb.append(", ").append(descriptionSQL).append("\n");
        }

        // This call also sets additionalLovColumnSQL, which the next test reads, so it must run
        // before that test.
        this.additionalLovColumns = getAdditionalLovColumns();

        if (additionalLovColumnSQL != null)
        {
            sb.append(", ").append(additionalLovColumnSQL).append("\n");
        }

        // These fields are kept so getLOV can rebuild the query with vrule conditions each time it
        // is called.
        lovSelectClause = sb.toString();
        lovFromClause = fromSQL;

        /* build the where clause */
        sb = new StringBuffer(500);

        sb.append(whereSQL).append("and ").append(filteringSQL);

        if (isSecurityEnabled())
        {
            sb.append("and ").append(securityWhereClause);
        }

        /* parse the bind variables of the LOV where clause */
        String sql = sb.toString();

        try
        {
            ArrayList bindVars = new ArrayList();
            // The bind variable list gathered here is discarded. lovQuery, parsed below from the
            // same raw text, supplies the variables that are actually bound. A malformed where
            // clause is rejected here, before any query is built.
            lovWhereClause = BindVariable.parseBindVariables(sql, bindVars);
        }
        catch (BindVariableFormatException ex)
        {
            errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
            errorStack.addToken("VARIABLE", ex.getMessage());
            errorStack.addToken("SQL", sql);
            errorStack.addStackTrace(ex);

            throw new ValueSetException(errorStack);
        }

        // The case-sensitive form binds a single pattern, :L1, while the case-insensitive form
        // binds five, :L1 to :L5. The LOV receives isLOVReductionClauseCaseSensitive() so it can
        // tell which form it was given.
        if (isLOVReductionClauseCaseSensitive())
        {
            lovLikeClause = getDisplaySQL() + "like :L1\n";
        }
        else
        {
            /* case-insensitive reduction clause */
            String display = getDisplaySQL();

            lovLikeClause =
                "(upper(" + display + ") like :L1\n" +
                 "and (" + display + "like :L2\n" +
                 "or " + display + "like :L3\n" +
                 "or " + display + "like :L4\n" +
                 "or " + display + "like :L5))\n";
        }

        /* next, the order by clause */
        String orderByClause = definition.getValidationTableDefinition().getOrderByClause();
        if (orderByClause != null)
        {
            lovOrderByClause = orderByClause;
        }
        else
        {
            // Without an order by from the definition, rows sort by the display alias.
            lovOrderByClause = DISPLAY;
        }

        sb = new StringBuffer(1000);

        /* append the version sql comment */
        sb.append("/* " + RCS_ID + " */\n");

        sb.append("select ");
        sb.append(lovSelectClause);
        sb.append("from ").append(lovFromClause);
        // The raw text with its bind placeholders is used here, and lovQuery parses its own bind
        // variables from it.
        sb.append("where ").append(sql);
        sb.append("order by ").append(lovOrderByClause);

        String lovSQL = sb.toString();

        /* parse the queries into SQLStatement objects */
        try
        {
            /* first, value query */
            sql = valueValidationSQL;
            // sql always holds the statement currently being parsed, so the error token shows the
            // text that failed.
            valueQuery = new SQLStatement(sql);

            /* next, id query */
            if (hasId())
            {
                sql = idValidationSQL;
                idQuery = new SQLStatement(sql);
            }

            /* finally, LOV query */
            sql = lovSQL;
            lovQuery = new SQLStatement(sql);
        }
        catch (BindVariableFormatException ex)
        {
            errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
            errorStack.addToken("VARIABLE", ex.getMessage());
            errorStack.addToken("SQL", sql);
            errorStack.addStackTrace(ex);

            throw new ValueSetException(errorStack);
        }

        /* parse the non-user-settable bind variables */
        try
        {
            // These four variables are set internally by resolvePrivateBindVariables and are kept
            // out of getBindVariables, so callers never see or set them.
            sql = ":$FLEX$.$VALUE$ :$FLEX$.$LOV_PARTIAL_VALUE$ :$FLEX$.$VALUE_SET_ID$ :$FLEX$.$VDATE$";

            privateBindVariables = new ArrayList();
            BindVariable.parseBindVariables(sql, privateBindVariables);
        }
        catch (BindVariableFormatException ex)
        {
            errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
            errorStack.addToken("VARIABLE", ex.getMessage());
            errorStack.addToken("SQL", sql);
            errorStack.addStackTrace(ex);

            throw new ValueSetException(errorStack);
        }

        /* build the bind variable list using the bind variables
           from the SQLStatements, and remove private bind variables.
           First, build a Set so that no duplicates appear in the
           bind variable list.
        */
        Set set = new HashSet();

        // Private variables are filtered out, and the HashSet removes duplicates shared by the
        // three queries; both rely on BindVariable equality.
        addBindVariables(valueQuery.getBindVariables(), set, privateBindVariables);

        if (hasId())
        {
            // The id query is only built when there is an id, so its variables are only gathered
            // then.
            addBindVariables(idQuery.getBindVariables(), set, privateBindVariables);
        }

        addBindVariables(lovQuery.getBindVariables(), set, privateBindVariables);

        bindVariables = (BindVariable[]) set.toArray(new BindVariable[0]);

        /* build the bind variable map */
        bindVariableMap = createBindVariableMap(bindVariables, privateBindVariables);

        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "normal exit",
                      Log.PROCEDURE);
        }
    }

    /**
     * Returns the display SQL for the validation table.
     * @return the display SQL
     */
    private String getDisplaySQL()
    {
        /* the conversion of the value column is done by the formatter */
        String sql = formatter.getDisplaySQL(getValueColumn());

        return sql;
    }

    /**
     * Returns the value SQL for the validation table.
     * @return the value SQL
     */
    private String getValueSQL()
    {
        /* the conversion of the value column is done by the formatter */
        String sql = formatter.getValueSQL(getValueColumn());

        return sql;
    }

    /**
     * Returns the description sql for the validation table.
     * @return the description SQL
     */
    private String getDescriptionSQL()
    {
        // Each branch ends with a space so the alias can follow directly.
        TableColumn descriptionColumn = getDescriptionColumn();
        String sql = null;

        /* convert numbers */
        if (descriptionColumn.getType() == TableColumn.NUMBER)
        {
            sql =
                "to_char(" +
                descriptionColumn.getName() +
                ") ";
        }
        /* convert dates */
        else if (descriptionColumn.getType() == TableColumn.DATE)
        {
            sql =
                "fnd_date.date_to_displayDT(" +
                descriptionColumn.getName() +
                ") ";
        }
        else
        {
            sql = descriptionColumn.getName() + " ";
        }

        return sql;
    }

    /**
     * Returns the id sql for the validation table.
     * @return the id SQL
     */
    private String getIdSQL()
    {
        // Number and date ids become canonical text. The id then reads back in the form that
        // isIdFormatValid parses and getIdBindClause converts from.
        TableColumn idColumn = getIdColumn();
        String sql = null;

        /* convert to canonical format if the column is a number or date */
        if (idColumn.getType() == TableColumn.NUMBER)
        {
            sql =
                "fnd_number.number_to_canonical(" +
                idColumn.getName() +
                ") ";
        }
        else if (idColumn.getType() == TableColumn.DATE)
        {
            sql =
                "fnd_date.date_to_canonical(" +
                idColumn.getName() +
                ") ";
        }
        else
        {
            sql = idColumn.getName() + " ";
        }

        return sql;
    }

    /**
     * Returns the SQL fragment of the where clause for the specific
     * format of this value set
     * @param val the SQL clause for extracting the value
     * @param min the SQL clause for extracting the minimum
     * @param max the SQL clause for extracting the maximum
     * @return the SQL condition that the value is between the min and max value
     */
    String getBetweenSQL(String val, String min, String max)
    {
        return formatter.getBetweenSQL(val, min, max);
    }

    /**
     * Returns the security where clause for the validation table
     * @param valueColumn the column in the value table that contains the actual values
     * @return the where clause, or null for an unknown security type
     */
    String getSecurityWhereClause(TableColumn valueColumn)
    {
        // Security types other than 10 and 20 leave the clause null.
        String whereClause = null;
        int securityType = definition.getSecurityType();

        /* NON-hierarchical */
        if (securityType == 10)
        {
            whereClause = getNonHierarchicalSecurityWhereClause(valueColumn);
        }
        /* hierarchical */
        else if (securityType == 20)
        {
            whereClause = getHierarchicalSecurityWhereClause(valueColumn);
        }

        return whereClause;
    }

    /**
     * Returns the where clause for NON-hierarchical security
     * @param valueColumn the column in the value table that contains the actual values
     * @return the where clause
     */
    private String getNonHierarchicalSecurityWhereClause(TableColumn valueColumn)
    {
        StringBuffer sb = new StringBuffer(1600);

        // A row is hidden when some rule assigned to the current application and responsibility
        // for this value set either excludes the value or has no include line covering it. For
        // example, take a NUMBER value set whose rule has a single include line from 100 to 199.
        // The value 250 matches no 'I' line, so the inner not exists is true and the row is
        // hidden.
        sb.append("not exists\n")
          .append("(select null\n")
          .append(" from fnd_flex_value_rule_usages u\n")
          .append(" where u.application_id = :$PROFILES$.$RESP_APPL_ID$\n")
          .append(" and u.responsibility_id = :$PROFILES$.$RESP_ID$\n")
          .append(" and u.flex_value_set_id = :$FLEX$.$VALUE_SET_ID$\n");

        /* add dependent value set bind variable */
        if (this.getType() == DEPENDENT || this.getType() == TRANSLATED_DEPENDENT)
        {
            // The parent value is bound through a variable named after the parent value set in
            // double quotes. That variable appears in getBindVariables, so callers must supply the
            // parent value under that name.
            sb.append(" and u.parent_flex_value_low = :$FLEX$.\"")
              .append(getParentValueSetName())
              .append("\"\n");
        }

        /* the value lies within the range of a rule line */
        String valueInRule = formatter.getBetweenSQL(formatter.getValueSQL(valueColumn),
                                                     "l.flex_value_low",
                                                     "l.flex_value_high");

        sb.append(" and (exists\n")
          .append("      (select null\n")
          .append("       from fnd_flex_value_rule_lines l\n")
          .append("       where l.flex_value_rule_id = u.flex_value_rule_id\n")
          .append("       and l.include_exclude_indicator = 'E'\n")
          .append("       and ").append(valueInRule).append("\n")
          .append("      )\n")
          .append("      or not exists\n")
          .append("      (select null\n")
          .append("       from fnd_flex_value_rule_lines l\n")
          .append("       where l.flex_value_rule_id = u.flex_value_rule_id\n")
          .append("       and l.include_exclude_indicator = 'I'\n")
          .append("       and ").append(valueInRule).append("\n")
          .append("      )\n")
          .append("     )\n")
          .append(")\n");

        return sb.toString();
    }

    /**
     * Returns the where clause for hierarchical security
     * @param valueColumn the column in the value table that contains the actual values
     * @return the where clause
     */
    private String getHierarchicalSecurityWhereClause(TableColumn valueColumn)
    {
        StringBuffer sb = new StringBuffer(3400);

        // This has the same structure as the non-hierarchical clause. In addition, a value counts
        // as covered by a rule line when a row of fnd_flex_value_hier_all places it in a child
        // range whose parent value falls within that line.
        sb.append("not exists\n")
          .append("(select null\n")
          .append(" from fnd_flex_value_rule_usages u\n")
          .append(" where u.application_id = :$PROFILES$.$RESP_APPL_ID$\n")
          .append(" and u.responsibility_id = :$PROFILES$.$RESP_ID$\n")
          .append(" and u.flex_value_set_id = :$FLEX$.$VALUE_SET_ID$\n");

        /* add dependent value set bind variable */
        if (this.getType() == DEPENDENT || this.getType() == TRANSLATED_DEPENDENT)
        {
            sb.append(" and u.parent_flex_value_low = :$FLEX$.\"")
              .append(getParentValueSetName())
              .append("\"\n");
        }

        /* the value lies within the range of a rule line */
        String valueInRule = formatter.getBetweenSQL(formatter.getValueSQL(valueColumn),
                                                     "l.flex_value_low",
                                                     "l.flex_value_high");

        String valueInHierarchy = formatter.getBetweenSQL(formatter.getValueSQL(valueColumn),
                                                          true,
                                                          "h.child_flex_value_low",
                                                          false,
                                                          "h.child_flex_value_high",
                                                          false);

        String hierarchyInRule = formatter.getBetweenSQL("h.parent_flex_value",
                                                          false,
                                                          "l.flex_value_low",
                                                          true,
                                                          "l.flex_value_high",
                                                          true);

        sb.append(" and (exists\n")
          .append("      (select null\n")
          .append("       from fnd_flex_value_rule_lines l\n")
          .append("       where l.flex_value_rule_id = u.flex_value_rule_id\n")
          .append("       and l.include_exclude_indicator = 'E'\n")
          .append("       and (").append(valueInRule).append("\n")
          .append("            or exists\n")
          .append("            (select null\n")
          .append("             from fnd_flex_value_hier_all h\n")
          .append("             where h.flex_value_set_id = u.flex_value_set_id\n")
          .append("             and ").append(valueInHierarchy).append("\n")
          .append("             and ").append(hierarchyInRule).append("\n")
          .append("            )\n")
          .append("           )\n")
          .append("      )\n")
          .append("      or not exists\n")
          .append("      (select null\n")
          .append("       from fnd_flex_value_rule_lines l\n")
          .append("       where l.flex_value_rule_id = u.flex_value_rule_id\n")
          .append("       and l.include_exclude_indicator = 'I'\n")
          .append("       and (").append(valueInRule).append("\n")
          .append("            or exists\n")
          .append("            (select null\n")
          .append("             from fnd_flex_value_hier_all h\n")
          .append("             where h.flex_value_set_id = u.flex_value_set_id\n")
          .append("             and ").append(valueInHierarchy).append("\n")
          .append("             and ").append(hierarchyInRule).append("\n")
          .append("            )\n")
          .append("           )\n")
          .append("      )\n")
          .append("     )\n")
          .append(")\n");

        return sb.toString();
    }

    /**
     * Returns the value bind clause for the validation table
     * @return the value bind clause
     */
    private String getValueBindClause()
    {
        TableColumn valueColumn = getValueColumn();
        StringBuffer sb = new StringBuffer(100);

        /* start with the column name of the value */
        sb.append(valueColumn.getName()).append(" = ");

        /* dates in the DB must be equal to dates in the canonical format */
        if (valueColumn.getType() == TableColumn.DATE)
        {
            // The bind is converted from canonical text for date and number columns, so
            // :$FLEX$.$VALUE$ must carry the canonical form.
            sb.append("fnd_date.canonical_to_date(:$FLEX$.$VALUE$) ");
        }
        /* numbers in the DB are equal to numbers in canonical format */
        else if (valueColumn.getType() == TableColumn.NUMBER)
        {
            sb.append("fnd_number.canonical_to_number(:$FLEX$.$VALUE$) ");
        }
        /* char values must be equal to the :value bind variable */
        else
        {
            sb.append(":$FLEX$.$VALUE$ ");
        }

        return sb.toString();
    }

    /**
     * Returns the id bind clause for the validation table
     * @return the id bind clause
     */
    private String getIdBindClause()
    {
        TableColumn idColumn = getIdColumn();
        StringBuffer sb = new StringBuffer(100);

        /* start with the column name of the id */
        sb.append(idColumn.getName()).append(" = ");

        /* dates in the DB must be equal to dates in the canonical format */
        if (idColumn.getType() == TableColumn.DATE)
        {
            // The id query reuses :$FLEX$.$VALUE$; resolvePrivateBindVariables puts the id into
            // it.
            sb.append("fnd_date.canonical_to_date(:$FLEX$.$VALUE$) ");
        }
        /* numbers in the DB are equal to numbers in canonical format */
        else if (idColumn.getType() == TableColumn.NUMBER)
        {
            sb.append("fnd_number.canonical_to_number(:$FLEX$.$VALUE$) ");
        }
        /* char values must be equal to the :value bind variable */
        else
        {
            sb.append(":$FLEX$.$VALUE$ ");
        }

        return sb.toString();
    }

    /**
     * Returns the where clause fragment for the given VRule
     * @param rule the rule
     * @return the where clause fragment, or an empty string
     *  if the qualifier of the rule is not supported by this value set
     */
    private String getVRuleSQL(VRule rule)
    {
        StringBuffer sb = new StringBuffer(100);
        Qualifier qualifier = rule.getQualifier();

        if (qualifier.isSummaryFlag())
        {
            String summaryColumnName =
                definition.getValidationTableDefinition().getSummaryColumnName();

            // The summary flag column is compared as it stands, with no default applied.
            sb.append(summaryColumnName).append(" ");
        }
        else
        {
            int index = getIndexOfQualifier(qualifier);

            /* if the qualifier isn't supported by this value set, then we cannot
               have a rule validating on it
            */
            if (index == -1)
            {
                return "";
            }

            String defaultValue = qualifiers[index].getDefaultValue();
            // The qualifiers array puts the summary flag at index 0, so qualifier index i selects
            // the i-th newline-separated field of the compiled value attributes column. With a
            // column of "A\nB\nC" and index 2, instr('\n'||col, '\n', 1, 2) is 3 and
            // instr(col||'\n', '\n', 1, 2) is 4, so substr(col, 3, 4 - 3) yields "B". A field that
            // is absent or empty gives null, so nvl falls back to the qualifier's default value.
            String compiledValueAttributesColumnName =
                definition.getValidationTableDefinition().getCompiledValueAttributesColumnName();

            /* this looks horrible but it just substr's out the nth value from the
               compiled attributes column and checks to see if it is in the values
             */
            sb.append("nvl(substr(").append(compiledValueAttributesColumnName).append(",\n")
              .append("instr('\n' || ").append(compiledValueAttributesColumnName).append(", '\n', 1, ").append(index).append("),\n")
              .append("instr(").append(compiledValueAttributesColumnName).append(" || '\n', '\n', 1, ").append(index).append(") -\n")
              .append("instr('\n' || ").append(compiledValueAttributesColumnName).append(", '\n', 1, ").append(index).append(")),\n")
              .append("'").append(defaultValue).append("') ");
        }

        if (!rule.isIncludeRule())
        {
            sb.append("not ");
        }

        sb.append("in (");

        String[] values = rule.getValues();

        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
            {
                sb.append(", ");
            }

            // Each value is embedded as a quoted literal, so the generated condition adds no bind
            // variables.
            sb.append("'").append(values[i]).append("'");
        }

        sb.append(")\n");

        return sb.toString();
    }

    /**
     * Loads the qualifiers.  The summary flag qualifier comes first,
     * followed by the qualifiers of the definition in their order.
     * This order matches the values held in the summary flag and
     * compiled value attributes columns.
     * @return the qualifiers associated with this value set
     */
    private Qualifier[] loadQualifiers()
    {
        ArrayList array = new ArrayList();

        /* first, create the summary flag qualifier */
        Qualifier qualifier =
            new Qualifier("",
                          "",
                          "",
                          "SUMMARY_FLAG",
                          "N");

        // Index 0 is always the summary flag, with default "N". This matches the summary flag that
        // the validation methods place first when decoding, and the "N" they use when the flag is
        // null.
        array.add(qualifier);

        /* now create the rest of the qualifiers */
        int qualifierCount = definition.getQualifierCount();

        for (int i = 0; i < qualifierCount; i++)
        {
            QualifierDefinition def =
                definition.getQualifierDefinition(i);

            int appId = def.getApplicationId();
            String code = def.getKeyFlexfieldCode();
            String flexfieldQualifierName = def.getFlexfieldQualifierName();
            String segmentQualifierName = def.getSegmentQualifierName();
            String defaultValue = def.getDefaultValue();
            AppInfo appInfo = appsContext.getAppInfo(appId);
            String appShortName = "";

            // An unknown application id gives an empty short name instead of failing.
            if (appInfo != null)
            {
                appShortName = appInfo.getShortName();
            }

            qualifier =
                new Qualifier(appShortName,
                              code,
                              flexfieldQualifierName,
                              segmentQualifierName,
                              defaultValue);

            array.add(qualifier);
        }

        /* convert the array to a qualifier array and return */
        return (Qualifier []) array.toArray(new Qualifier[0]);
    }

    /**
     * Adds the bind variables in the bindVars array to the set
     * if the bind variable does not exist in the private bind variables
     * @param bindVars the bind variables to process
     * @param set the set to save the bind variables
     * @param privateBindVars the private bind variables
     */
    private void addBindVariables(BindVariable[] bindVars,
                                  Set set,
                                  ArrayList privateBindVars)
    {
        for (int i = 0; i < bindVars.length; i++)
        {
            BindVariable bindVar = bindVars[i];

            // contains uses BindVariable equality, not identity.
            if (!privateBindVars.contains(bindVar))
            {
                set.add(bindVar);
            }
        }
    }

    /**
     * Creates the bind variable map
     * @param bindVars the bind variables to process
     * @param privateBindVars the private bind variables
     * @return the map for bind variables
     */
    private Map createBindVariableMap(BindVariable[] bindVars,
                                      ArrayList privateBindVars)
    {
        // A capacity of twice the entry count keeps the map at most half full. For example, 3
        // public and 4 private variables give a capacity of 14.
        int size = 2 * (bindVars.length + privateBindVars.size());
        Map map = new HashMap(size);

        for (int i = 0; i < bindVars.length; i++)
        {
            // Key and value are the same object, so a lookup with any equal variable returns the
            // instance held here.
            map.put(bindVars[i], bindVars[i]);
        }

        for (int i = 0; i < privateBindVars.size(); i++)
        {
            BindVariable bindVar = (BindVariable)privateBindVars.get(i);

            map.put(bindVar, bindVar);
        }

        return map;
    }

    /**
     * Sets the values of the private bind variables.  $FLEX$.$VALUE$
     * is set with the val that is passed in, $FLEX$.$LOV_PARTIAL_VALUE$ with "%",
     * $FLEX$.$VALUE_SET_ID$ with the value set id and $FLEX$.$VDATE$ with
     * the validation date.
     * @param val the value to be validated
     */
    private void resolvePrivateBindVariables(String val)
    {
        // Only FlexInternalBindVariable instances with these four names are set; any other entry
        // in the list is left alone.
        for (int i = 0; i < privateBindVariables.size(); i++)
        {
            BindVariable bindVar = (BindVariable)privateBindVariables.get(i);

            if (bindVar instanceof FlexInternalBindVariable &&
                bindVar.getName().equals("VALUE"))
            {
                // The value and id queries both key on :$FLEX$.$VALUE$. The same variable
                // therefore carries the value in isValueValid, the id in isIdValid and null in
                // getLOV.
                bindVar.setValue(val);
            }
            else if (bindVar instanceof FlexInternalBindVariable &&
                bindVar.getName().equals("LOV_PARTIAL_VALUE"))
            {
                bindVar.setValue("%");
            }
            else if (bindVar instanceof FlexInternalBindVariable &&
                bindVar.getName().equals("VALUE_SET_ID"))
            {
                bindVar.setValue(Integer.toString(getValueSetId()));
            }
            else if (bindVar instanceof FlexInternalBindVariable &&
                bindVar.getName().equals("VDATE"))
            {
                // This is null when no validation date was set. The SQL then falls back to
                // trunc(SysDate) through nvl.
                bindVar.setValue(validationDateString);
            }
        }
    }

    /**
     * Returns the additional LOV columns
     * @return the additional LOV columns
     */
    private LOV.Column[] getAdditionalLovColumns()
    {
        /* first, set the SQL to null - it needs to be null if we fail */
        additionalLovColumnSQL = null;

        ArrayList columns = new ArrayList();

        ValidationTableDefinition validationTableDefinition =
            definition.getValidationTableDefinition();

        if (validationTableDefinition != null)
        {
            /* get the additional lov column data - if we have data to parse... */
            String additionalLovColumnData =
                validationTableDefinition.getAdditionalLovColumnData();

            if (additionalLovColumnData != null)
            {
                /* each column has the form:
                    select_expression "heading" (width)
                   where the width is optional
                */
                String columnData = additionalLovColumnData;
                // Separators between columns come from the data itself. For col1 "H1" (10), col2
                // "H2" the first expression is "col1 " with width 10 and the second is ", col2 ".
                // That gives "col1  FLEX_ADDITIONAL_COLUMN1, col2  FLEX_ADDITIONAL_COLUMN2".
                StringBuffer sb = new StringBuffer();

                boolean errorOccurred = false;

                /* parse the columndata string */
                for (int i = 0; i < columnData.length(); )
                {
                    int openQuote = columnData.indexOf('"', i);

                    /* there was no open quote, we have an error */
                    if (openQuote == -1)
                    {
                        // Any non-blank text after the last column that contains no quote ends
                        // parsing here and discards every column.
                        errorOccurred = true;
                        break;
                    }

                    int closeQuote = columnData.indexOf('"', openQuote + 1);

                    /* there was no close quote, we have an error */
                    if (closeQuote == -1)
                    {
                        errorOccurred = true;
                        break;
                    }

                    /* store the select expression ... */
                    String selectExpression = columnData.substring(i, openQuote);

                    /* ... and store the heading */
                    String heading =
                        getMessageText(columnData.substring(openQuote + 1, closeQuote));

                    /* skip the whitespace after the closing quote */
                    int pos;
                    for (pos = closeQuote + 1;
                         pos < columnData.length() &&
                         Character.isWhitespace(columnData.charAt(pos));
                         pos++);

                    /* we default the width to 0 */
                    int width = 0;

                    /* now, we need an open paren or move on */
                    if (pos < columnData.length() && columnData.charAt(pos) == '(')
                    {
                        /* jump over the paren */
                        int closeParen = columnData.indexOf(')', pos + 1);

                        /* there was no close paren, we have an error */
                        if (closeParen == -1)
                        {
                            errorOccurred = true;
                            break;
                        }

                        /* set index for next go-around to the end of the close paren */
                        for (i = closeParen + 1;
                             i < columnData.length() &&
                             Character.isWhitespace(columnData.charAt(i));
                             i++);

                        /* read the width; an unparsable width stays 0 */
                        try
                        {
                            String widthString = columnData.substring(pos + 1, closeParen);
                            // i has already moved past the parenthesis, so an unparsable width
                            // leaves width at 0 and parsing continues.
                            width = Integer.parseInt(widthString);
                        }
                        catch (NumberFormatException ex)
                        {
                        }
                    }
                    else
                    {
                        // pos has already skipped the whitespace, so trailing blanks after a
                        // heading with no width end the loop normally.
                        i = pos;
                    }

                    /* build the new alias name */
                    String alias = "FLEX_ADDITIONAL_COLUMN" + (columns.size() + 1);

                    // Aliases are numbered from 1 in order, so the first column is
                    // FLEX_ADDITIONAL_COLUMN1.
                    sb.append(selectExpression + " " + alias);

                    /* store the additional column */
                    LOV.Column column =
                        new LOV.Column(alias, heading, width);

                    columns.add(column);
                }

                if (errorOccurred)
                {
                    // After an error no column is kept and additionalLovColumnSQL stays null, so
                    // the LOV select gets no extra columns.
                    columns.clear();
                }
                else
                {
                    additionalLovColumnSQL = sb.toString();
                }
            }
        }

        return (LOV.Column[])columns.toArray(new LOV.Column[0]);
    }


   /**
    * Get the message text if in the form 'APPL=appl_short_name;NAME=message_name',
    * otherwise return the original description string.
    * @param desc the description string
    * @return the message text if description is in correct form, desc otherwise
    */
   private String getMessageText(String desc)
   {
      // For example, "APPL=XX;NAME=YY" loads message YY of application XX. Any other text is used
      // as the heading unchanged.
      if (desc.trim().startsWith("APPL=") &&
          desc.indexOf(";NAME=") > 0)
      {
         Message message = new Message(
            desc.trim().substring(5, desc.indexOf(";")),
            desc.trim().substring(desc.indexOf(";NAME=") + 6));

         return message.getMessageText(appsContext.getResourceStore());
      }
      else
      {
         return desc;
      }
   }

    /**
     * Returns the field name, which was set previously with
     * {@link #setFieldName}.
     * @return the field name, or null if it was not set
     */
    String getFieldName()
    {
        return fieldName;
    }

    /**
     * Sets whether disabled values are allowed in the value set
     * @param allowDisabledValues true to allow disabled values
     */
    void setAllowDisabledValues(boolean allowDisabledValues)
    {
        // Validation reads this flag on every call, but the LOV filter is built into the query at
        // construction. A later change therefore affects the disabled and expired checks in
        // isValueValid and isIdValid, but not which rows the LOV shows.
        this.allowDisabledValuesFlag = allowDisabledValues;
    }

    /**
     * Returns whether or not disabled values are allowed
     * @return true if disabled values are allowed
     */
    boolean getAllowDisabledValues()
    {
        return allowDisabledValuesFlag;
    }

    /**
     * Sets the field name.  This will be used
     * as resolution for messages emitted from this value set.
     * @param fieldName the field name
     */
    void setFieldName(String fieldName)
    {
        this.fieldName = fieldName;
    }

    /**
     * Returns the validation date set by the last call to {@link #setValidationDate}.
     * The date is cloned prior to returning.
     * @return the validation date, or null if none
     */
    public Date getValidationDate()
    {
        Date date = null;

        if (validationDate != null)
        {
            // This returns a copy, so changing it does not alter the validation date.
            date = new Date(validationDate.getTime());
        }

        return date;
    }

    /**
     * Sets the validation date, without its time component.
     * A validation date of null indicates that the current
     * database date is used.
     * Once set, the validation date will be used for all validation or LOV queries.
     * @param date the validation date
     */
    public void setValidationDate(Date date)
    {
        String methodName = "setValidationDate";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters = "(Date date)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "date = " + date,
                      Log.PROCEDURE);
            log.write(this,
                      "value set name = " + getName(),
                      Log.PROCEDURE);
        }

        // Both fields are reset first, so passing null returns to the database date.
        validationDate = null;
        validationDateString = null;

        // The time is dropped because the queries compare against trunc'd dates. A validation time
        // of noon on a value's end date would otherwise be after that end date and count as
        // expired.
        if (date != null)
        {
            /* remove the time component, and set the value date */
            validationDate = Utilities.removeTimeComponent(date);
            // This canonical string is what :$FLEX$.$VDATE$ receives.
            validationDateString = AppsDateFormatter.formatCanonical(validationDate);
        }

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "normal exit",
                      Log.PROCEDURE);
        }
    }

    /**
     * Given the display value for this value set, this method
     * will return the canonical value.
     * @param display the display value
     * @param errorStack the error stack
     * @return the canonical value
     */
    public String toValue(String display, ErrorStack errorStack)
    {
        String methodName = "toValue";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters = "(String display, ErrorStack errorStack)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "display = " + display,
                      Log.PROCEDURE);
            log.write(this,
                      "value set name = " + getName(),
                      Log.PROCEDURE);
        }

        String value = formatter.toValue(display, errorStack);

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "return value = " + value,
                      Log.PROCEDURE);
        }

        return value;
    }

    /**
     * Formats the given value using the formatter of this value set.
     * @param val the value
     * @param errorStack the error stack
     * @return the formatted value
     */
    String formatValue(Object val, ErrorStack errorStack)
    {
        return formatter.formatValue(val, errorStack);
    }

    /**
     * Returns whether the given String val is format-valid.
     * When false is returned, the ErrorStack will contain the
     * error message as to why the val was invalid.
     * A null or empty value is format-valid.
     * @param val the value
     * @param errorStack the error stack
     * @return true if the value is format-valid, false otherwise
     */
    public boolean isFormatValid(String val,
                                 ErrorStack errorStack)
    {
        String methodName = "isFormatValid";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters = "(String val, ErrorStack errorStack)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "val = " + val,
                      Log.PROCEDURE);
            log.write(this,
                      "value set name = " + getName(),
                      Log.PROCEDURE);
        }

        boolean valid = false;

        // A null or blank value passes; this method checks format only, not existence.
        if (val == null)
        {
            valid = true;
        }
        else
        {
            /* trim the value */
            val = val.trim();

            /* an empty string means that the value is null */
            if (val.equals(""))
            {
                valid = true;
            }
            /* otherwise, the formatter decides */
            else
            {
                // The trimmed text goes to the formatter, so surrounding blanks never fail a
                // format check.
                valid = formatter.isFormatValid(val, errorStack);
            }
        }

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "return value = " + valid,
                      Log.PROCEDURE);
        }

        return valid;
    }

    /**
     * Returns whether the given String val is valid.  When false is returned, the
     * ErrorStack will contain the error message as to why the val was invalid.
     * The bind variables are used to find the parent value for security checks.
     * @param val the value to be validated
     * @param bindVars the bind variables
     * @param value the Value object, which is cleared and filled with the results
     * @param errorStack the error stack
     * @return true if the value was valid, false otherwise
     * @exception ValueSetException thrown if there is an underlying SQLException
     */
    public boolean isValueValid(final String val,
                                final BindVariable[] bindVars,
                                final Value value,
                                final ErrorStack errorStack)
        throws ValueSetException
    {
        String methodName = "isValueValid";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters =
                "(String val, BindVariable[] bindVars, Value value, " +
                "ErrorStack errorStack)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "val = " + val,
                      Log.PROCEDURE);
            log.write(this,
                      "value set name = " + getName(),
                      Log.PROCEDURE);
        }

        /* clear the value first */
        value.clear();

        /* this value is valid for this value set */
        value.setValueSet(this);

        /* set the value */
        value.setValue(val);

        // Checks continue after a failure, except after a format failure. One call can therefore
        // record several flags and messages, for example out of range and also nonexistent.
        boolean valid = true;

        /* a null or empty value is set to null and is valid */
        if (val == null || val.trim().equals(""))
        {
            // Whitespace-only input is handled like null.
            value.setNull();

            valid = true;
        }
        /* otherwise, process according to the type of value set */
        else
        {
            /* with this value set, we need to check:
                1) format validation
                2) range validation
                3) table validation
                4) VRule validation
                5) security rule validation
             */

            /* first, check if the value is formattable - if
               it is not, then the other checks are irrelevant
            */
            if (!isFormatValid(val, errorStack))
            {
                // None of the later flags are set after a format failure; they keep what
                // value.clear() left.
                value.setFormatInvalid(TriValue.TRUE);

                valid = false;
            }
            /* now that the value is format-valid, it can be decoded */
            else
            {
                value.setFormatInvalid(TriValue.FALSE);

                /* store the display value */
                value.setDisplay(formatter.toDisplay(val));

                /* store the value object */
                Object valueObject = formatter.toValueObject(val, errorStack);
                value.setValueObject(valueObject);

                /* check if the value is within range of this format */
                if (!formatter.isValueInRange(val, errorStack))
                {
                    value.setOutOfRange(TriValue.TRUE);

                    valid = false;
                }
                else
                {
                    value.setOutOfRange(TriValue.FALSE);
                }

                /* check for table-related validations */
                if (isTableValidated())
                {
                    /* need to validate the value using the table */
                    PreparedStatement ps = null;
                    ResultSet rs = null;

                    try
                    {
                        /* obtain the connection and the prepared statement */
                        Connection con = getAppsContext().getJDBCConnection(this);
                        // Only the statement and result set are closed in the finally block. The
                        // connection comes from the apps context and is left open.
                        ps = valueQuery.createPreparedStatement(con);

                        /* set all the bind variables with their appropriate values */
                        resolvePrivateBindVariables(val);
                        // Order matters here. The private variables are resolved first, then the
                        // map values are pushed into the query's variables, and only then into the
                        // statement. Binding before resolving would send whatever the previous
                        // call left behind.
                        valueQuery.setBindValues(bindVariableMap);
                        valueQuery.setBindValues(ps);

                        // The cast needs the Oracle JDBC driver, because defineColumnType and
                        // clearDefines are Oracle extensions.
                        OraclePreparedStatement ops = (OraclePreparedStatement)ps;

                        /* Next, define the columns for this statement. */
                        ops.clearDefines();
                        // Positions must match the select list built in prepareSQLQueries.
                        // clearDefines first drops any defines left on the statement.
                        ops.defineColumnType(1, Types.VARCHAR, 1); // enabled flag
                        ops.defineColumnType(2, Types.DATE); // start date
                        ops.defineColumnType(3, Types.DATE); // end date
                        ops.defineColumnType(4, Types.DATE); // sysdate
                        ops.defineColumnType(5, Types.VARCHAR, 1); // summary flag
                        ops.defineColumnType(6, Types.VARCHAR, COMPILED_VALUE_ATTRIBUTES_MAX_SIZE);
                        // num counts the defined columns because id and description are both
                        // optional. With a description but no id, the description is column 7.
                        int num = 6;

                        if (hasId())
                        {
                            num++;
                            ops.defineColumnType(num, Types.VARCHAR, idMaxSize);
                        }

                        if (hasDescription())
                        {
                            num++;
                            ops.defineColumnType(num, Types.VARCHAR, descriptionMaxSize);
                        }

                        rs = ops.executeQuery();

                        /* if there are rows, we check stuff out */
                        if (rs.next())
                        {
                            /* the value exists */
                            value.setNonexistent(TriValue.FALSE);

                            /* retrieve the different values */
                            boolean disabled = !rs.getString(1).equals("Y");
                            // Any enabled flag other than exactly "Y" counted as disabled above.
                            Date startDate = rs.getDate(2);
                            Date endDate = rs.getDate(3);
                            Date sysDate = rs.getDate(4);
                            String summaryFlag = rs.getString(5);
                            // A null summary flag counts as "N", the default of the summary
                            // qualifier.
                            if (summaryFlag == null)
                                summaryFlag = "N";
                            String cva = rs.getString(6);

                            /* compose the summary flag with the compiled value attributes */
                            String qualifierText = summaryFlag;
                            // The summary flag comes first and the compiled fields follow, so
                            // token i lines up with qualifier i. For example, summary "Y" and
                            // attributes "A\nB" give "Y", "A", "B", then defaults for any further
                            // qualifiers.
                            if (cva != null)
                            {
                                qualifierText = qualifierText + "\n" + cva;
                            }

                            /* split the values into tokens */
                            String[] valueAttributes = decodeQualifierValues(qualifierText);

                            // num is reset to read the optional columns in the order they were
                            // defined.
                            num = 6;
                            String id = null;
                            if (hasId())
                            {
                                num++;
                                id = rs.getString(num);
                            }

                            String desc = null;
                            if (hasDescription())
                            {
                                num++;
                                desc = rs.getString(num);
                            }

                            /* There should only be one row.  If there are
                               multiple rows, then we have failed.
                            */
                            if (!rs.next())
                            {
                                // Only the first row's columns were read. A second row marks the
                                // value nonunique and skips every later check.
                                value.setNonunique(TriValue.FALSE);

                                /* if the disabled flag is set, then we have failed */
                                if (disabled && !getAllowDisabledValues())
                                {
                                    errorStack.addMessage("FND", "FLEX-VALUE IS DISABLED");
                                    errorStack.addToken("VALUE", val);
                                    value.setDisabled(TriValue.TRUE);
                                    valid = false;
                                }
                                else
                                {
                                    value.setDisabled(TriValue.FALSE);
                                }

                                /* Next, check start and end dates. */

                                /* take the date to check - this is the validationDate if
                                   it was specified, or sysDate from the DB otherwise
                                */
                                Date vDate = sysDate;
                                // Both candidate dates are day-level: validationDate has its time
                                // removed, and sysDate comes from trunc(SysDate).
                                if (validationDate != null)
                                    vDate = validationDate;

                                // && binds tighter than ||, so the inner parentheses group the two
                                // range tests before the allow flag applies. The bounds are
                                // inclusive: a vDate equal to the start or end date passes.
                                if ((startDate != null && vDate.before(startDate) ||
                                     endDate != null && vDate.after(endDate)) &&
                                    !this.getAllowDisabledValues())
                                {
                                    errorStack.addMessage("FND", "FLEX-VALUE IS EXPIRED");
                                    errorStack.addToken("VALUE", val);
                                    value.setExpired(TriValue.TRUE);

                                    valid = false;
                                }
                                else
                                {
                                    value.setExpired(TriValue.FALSE);
                                }

                                /* pull out the qualifier values */
                                value.setQualifierValues(valueAttributes);

                                /* If there are any flex qualifiers to validate, then use them now */
                                value.setVRuled(TriValue.FALSE);

                                // Rules run in the order they were added, and the first failure
                                // stops the loop, so at most one vrule message is recorded.
                                for (int i = 0; i < vrules.size(); i++)
                                {
                                    VRule rule = (VRule) vrules.get(i);
                                    Qualifier qualifier = rule.getQualifier();
                                    // This reads the qualifier values set just above, so that call
                                    // must come before this loop.
                                    String qualifierValue = value.getQualifierValue(qualifier);

                                    /* if the rule is not satisfied, the value is
                                       invalid and no further rules are checked
                                    */
                                    if (!rule.isValueValid(qualifierValue))
                                    {
                                        errorStack.addMessage(rule.getErrorMessage());
                                        value.setVRuled(TriValue.TRUE);
                                        valid = false;
                                        break;
                                    }
                                }

                                /* Finally, check Security rules if enabled */
                                if (isSecurityEnabled())
                                {
                                    // This runs even when earlier checks failed, so a secured
                                    // message can join others. A database error here throws
                                    // instead of returning.
                                    if (isValueSecured(val, bindVars, errorStack))
                                    {
                                        value.setSecured(TriValue.TRUE);
                                        valid = false;
                                    }
                                    else
                                    {
                                        value.setSecured(TriValue.FALSE);
                                    }
                                }

                                // Id, description and dates are stored even when the value is
                                // invalid.
                                if (hasId())
                                {
                                    value.setId(id);
                                }

                                if (hasDescription())
                                {
                                    value.setDescription(desc);
                                }

                                /* store the start date and end date */
                                value.setStartDate(startDate);
                                value.setEndDate(endDate);
                            }
                            /* else, handle the multiple row case */
                            else
                            {
                                value.setNonunique(TriValue.TRUE);
                                errorStack.addMessage("FND", "FLEX-DUPLICATE ROWS IN VSET");
                                errorStack.addToken("VALUE", val);
                                errorStack.addToken("VALUE_SET_NAME", getName());
                                errorStack.addToken("COLUMN_NAME", getValueColumn().getName());
                                errorStack.addToken("TABLE_NAME", getTableName());
                                valid = false;
                            }
                        }
                        /* this is the else case for a rs.next() with no rows */
                        else
                        {
                            // fieldName is null unless setFieldName was called.
                            value.setNonexistent(TriValue.TRUE);
                            errorStack.addMessage("FND", "FLEX-VALUE DOES NOT EXIST");
                            errorStack.addToken("VALUE", val);
                            errorStack.addToken("SEGMENT", this.getFieldName());
                            errorStack.addToken("VALUESET", this.getName());
                            valid = false;
                        }
                    }
                    /* NOTE - we distinguish between an invalid value which triggers false
                              and an internal error that triggers an Exception object.
                    */
                    catch (SQLException ex)
                    {
                        // A database failure throws ValueSetException, while an invalid value only
                        // returns false, so callers must handle both.
                        errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
                        errorStack.addToken("ERRNO", ex.getErrorCode());
                        errorStack.addToken("REASON", ex.toString());
                        errorStack.addToken("ROUTINE", "ValueSet.isValueValid");
                        errorStack.addStackTrace(ex);
                        throw new ValueSetException(errorStack);
                    }
                    /* close the resources */
                    finally
                    {
                        // Errors from closing are ignored so they cannot hide the result or an
                        // exception already thrown.
                        if (rs != null)
                        {
                            try
                            {
                                rs.close();
                            }
                            catch (SQLException ex)
                            {
                            }
                        }
                        Utilities.closePreparedStatement(ps);
                    }
                }
                /* we are not table validated, so the table-related validations
                   (exists, unique, enabled, date effective, vrules) do not apply
                */
                else
                {
                    // Without a table there is nothing to look up, so all table-based flags are
                    // false. Security can still apply, because isValueSecured needs no prepared
                    // query.
                    value.setNonexistent(TriValue.FALSE);
                    value.setNonunique(TriValue.FALSE);
                    value.setDisabled(TriValue.FALSE);
                    value.setExpired(TriValue.FALSE);
                    value.setVRuled(TriValue.FALSE);

                    /* now, check for security rules to figure out if the value is secured */
                    if (isSecurityEnabled())
                    {
                        if (isValueSecured(val, bindVars, errorStack))
                        {
                            value.setSecured(TriValue.TRUE);
                            valid = false;
                        }
                        else
                        {
                            value.setSecured(TriValue.FALSE);
                        }
                    }
                }
            }
        }

        /* set the error messages into the value */
        value.setErrorMessages(errorStack);

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "return value = " + valid,
                      Log.PROCEDURE);
        }

        return valid;
    }

    /**
     * Returns whether the given String id is valid.  When false is returned, the
     * ErrorStack will contain the error message as to why the id was invalid.
     * The bind variables are used to find the parent value for security checks.
     * @param id the id to be validated
     * @param bindVars the bind variables
     * @param value the Value object, which is cleared and filled with the results
     * @param errorStack the error stack
     * @return true if the value was valid, false otherwise
     * @exception ValueSetException thrown if there is an underlying SQLException
     * @exception IllegalStateException thrown if the value set has no id column
     */
    public boolean isIdValid(final String id,
                             final BindVariable[] bindVars,
                             final Value value,
                             final ErrorStack errorStack)
        throws ValueSetException
    {
        String methodName = "isIdValid";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters =
                "(String id, BindVariable[] bindVars, Value value, " +
                "ErrorStack errorStack)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "id = " + id,
                      Log.PROCEDURE);
            log.write(this,
                      "value set name = " + getName(),
                      Log.PROCEDURE);
        }

        /* throw an IllegalStateException if this method is invoked
           on a value set without an id
        */
        if (!hasId())
        {
            // This is thrown before the Value is cleared, so the object passed in is left
            // untouched.
            throw new IllegalStateException("ValueSet.isIdValid(String, " +
                                            "BindVariable[], Value, " +
                                            "ErrorStack) invoked on a " +
                                            "ValueSet which does not have " +
                                            "an id");
        }

        /* clear the value first */
        value.clear();

        /* this value is valid for this value set */
        value.setValueSet(this);

        /* set the id */
        value.setId(id);

        // Unlike isValueValid, the lookup comes first. The format, range and security checks then
        // run on the value read from the table, not on the id.
        boolean valid = true;

        /* a null or empty id is set to null and is valid */
        if (id == null || id.trim().equals(""))
        {
            value.setNull();
            valid = true;
        }
        /* otherwise, process according to the type of value set */
        else
        {
            /* with this value set, we need to check:
                0) id format validation
                1) table validation
                2) VRule validation
                3) format validation
                4) range validation
                5) security rule validation
             */

            /* first, check if the id is id-format-valid - if
               it is not, then the other checks are irrelevant
            */
            if (!isIdFormatValid(id, errorStack))
            {
                // isIdFormatValid has already added FLEX-ID DOES NOT EXIST. No query runs, and the
                // flags of the Value stay as cleared.
                valid = false;
            }
            else
            {
                /* now we check the value */
                PreparedStatement ps = null;
                ResultSet rs = null;

                try
                {
                    /* obtain the connection and the prepared statement */
                    Connection con = getAppsContext().getJDBCConnection(this);
                    // The id query exists only when hasId is true, which the guard above ensures.
                    ps = idQuery.createPreparedStatement(con);

                    /* set all the bind variables with their appropriate values */
                    resolvePrivateBindVariables(id);
                    idQuery.setBindValues(bindVariableMap);
                    idQuery.setBindValues(ps);

                    OraclePreparedStatement ops = (OraclePreparedStatement)ps;

                    /* Next, define the columns for this statement. */
                    ops.clearDefines();
                    ops.defineColumnType(1, Types.VARCHAR, 1); // enabled flag
                    ops.defineColumnType(2, Types.DATE); // start date
                    ops.defineColumnType(3, Types.DATE); // end date
                    ops.defineColumnType(4, Types.DATE); // sysdate
                    ops.defineColumnType(5, Types.VARCHAR, 1); // summary flag
                    ops.defineColumnType(6, Types.VARCHAR, COMPILED_VALUE_ATTRIBUTES_MAX_SIZE);
                    // The id query always selects the value, so the value is fixed at column 7 and
                    // the description at column 8.
                    ops.defineColumnType(7, Types.VARCHAR, valueMaxSize);

                    if (hasDescription())
                    {
                        ops.defineColumnType(8, Types.VARCHAR, descriptionMaxSize);
                    }

                    rs = ops.executeQuery();

                    /* if there are rows, we check stuff out */
                    if (rs.next())
                    {
                        /* the value exists */
                        value.setNonexistent(TriValue.FALSE);

                        /* retrieve the different values */
                        boolean disabled = !rs.getString(1).equals("Y");
                        Date startDate = rs.getDate(2);
                        Date endDate = rs.getDate(3);
                        Date sysDate = rs.getDate(4);
                        String summaryFlag = rs.getString(5);
                        if (summaryFlag == null)
                            summaryFlag = "N";
                        String cva = rs.getString(6);

                        /* compose the summary flag with the compiled value attributes */
                        String qualifierText = summaryFlag;
                        if (cva != null)
                        {
                            qualifierText = qualifierText + "\n" + cva;
                        }

                        /* split the values into tokens */
                        String[] valueAttributes = decodeQualifierValues(qualifierText);

                        /* save the value */
                        String val = rs.getString(7);

                        String desc = null;
                        if (hasDescription())
                        {
                            desc = rs.getString(8);
                        }

                        /* There should only be one row.  If there are
                           multiple rows, then we have failed.
                        */
                        if (!rs.next())
                        {
                            value.setNonunique(TriValue.FALSE);

                            /* if the disabled flag is set, then we have failed */
                            if (disabled && !getAllowDisabledValues())
                            {
                                errorStack.addMessage("FND", "FLEX-VALUE IS DISABLED");
                                // Messages from here on name the value fetched from the table. The
                                // duplicate-row message below names the id instead, because no
                                // single value was chosen.
                                errorStack.addToken("VALUE", val);
                                value.setDisabled(TriValue.TRUE);
                                valid = false;
                            }
                            else
                            {
                                value.setDisabled(TriValue.FALSE);
                            }

                            /* Next, check start and end dates. */

                            /* take the date to check - this is the validationDate if
                               it was specified, or sysDate from the DB otherwise
                            */
                            Date vDate = sysDate;
                            if (validationDate != null)
                                vDate = validationDate;

                            if ((startDate != null && vDate.before(startDate) ||
                                 endDate != null && vDate.after(endDate)) &&
                                !this.getAllowDisabledValues())
                            {
                                errorStack.addMessage("FND", "FLEX-VALUE IS EXPIRED");
                                errorStack.addToken("VALUE", val);
                                value.setExpired(TriValue.TRUE);

                                valid = false;
                            }
                            else
                            {
                                value.setExpired(TriValue.FALSE);
                            }

                            /* pull out the qualifier values */
                            value.setQualifierValues(valueAttributes);

                            /* If there are any flex qualifiers to validate, then use them now */
                            value.setVRuled(TriValue.FALSE);

                            for (int i = 0; i < vrules.size(); i++)
                            {
                                VRule rule = (VRule) vrules.get(i);
                                Qualifier qualifier = rule.getQualifier();
                                String qualifierValue = value.getQualifierValue(qualifier);

                                /* if the rule is not satisfied, the value is
                                   invalid and no further rules are checked
                                */
                                if (!rule.isValueValid(qualifierValue))
                                {
                                    errorStack.addMessage(rule.getErrorMessage());
                                    value.setVRuled(TriValue.TRUE);
                                    valid = false;
                                    break;
                                }
                            }

                            /* before we check security rules, we need to validate the value.  If it
                               isn't format valid, then we skip the rest
                            */
                            if (!isFormatValid(val, errorStack))
                            {
                                // A format-invalid table value makes the result false, but the
                                // display, value and description below are stored anyway.
                                value.setFormatInvalid(TriValue.TRUE);

                                valid = false;
                            }
                            /* now that the value is format-valid, it can be decoded */
                            else
                            {
                                value.setFormatInvalid(TriValue.FALSE);

                                /* check if the value is within range of this format */
                                if (!formatter.isValueInRange(val, errorStack))
                                {
                                    value.setOutOfRange(TriValue.TRUE);

                                    valid = false;
                                }
                                else
                                {
                                    value.setOutOfRange(TriValue.FALSE);
                                }

                                /* Finally, check Security rules if enabled */
                                if (isSecurityEnabled())
                                {
                                    if (isValueSecured(val, bindVars, errorStack))
                                    {
                                        value.setSecured(TriValue.TRUE);
                                        valid = false;
                                    }
                                    else
                                    {
                                        value.setSecured(TriValue.FALSE);
                                    }
                                }
                            }

                            /* set the value and display value */
                            value.setDisplay(formatter.toDisplay(val));
                            value.setValue(val);

                            /* store the value object */
                            Object valueObject = formatter.toValueObject(val, errorStack);
                            value.setValueObject(valueObject);

                            if (hasDescription())
                            {
                                value.setDescription(desc);
                            }

                            /* store the start date and end date */
                            value.setStartDate(startDate);
                            value.setEndDate(endDate);
                        }
                        /* else, handle the multiple row case */
                        else
                        {
                            value.setNonunique(TriValue.TRUE);
                            errorStack.addMessage("FND", "FLEX-DUPLICATE ROWS IN VSET");
                            errorStack.addToken("VALUE", id);
                            errorStack.addToken("VALUE_SET_NAME", getName());
                            errorStack.addToken("COLUMN_NAME", getIdColumn().getName());
                            errorStack.addToken("TABLE_NAME", getTableName());
                            valid = false;
                        }
                    }
                    /* this is the else case for a rs.next() with no rows */
                    else
                    {
                        value.setNonexistent(TriValue.TRUE);
                        errorStack.addMessage("FND", "FLEX-ID DOES NOT EXIST");
                        errorStack.addToken("ID", id);
                        errorStack.addToken("SEGMENT", this.getFieldName());
                        errorStack.addToken("VALUESET", this.getName());
                        valid = false;
                    }
                }
                /* NOTE - we distinguish between an invalid value which triggers false
                          and an internal error that triggers an Exception object.
                */
                catch (SQLException ex)
                {
                    errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
                    errorStack.addToken("ERRNO", ex.getErrorCode());
                    errorStack.addToken("REASON", ex.toString());
                    errorStack.addToken("ROUTINE", "ValueSet.isIdValid");
                    errorStack.addStackTrace(ex);
                    throw new ValueSetException(errorStack);
                }
                /* close the resources */
                finally
                {
                    if (rs != null)
                    {
                        try
                        {
                            rs.close();
                        }
                        catch (SQLException ex)
                        {
                        }
                    }
                    Utilities.closePreparedStatement(ps);
                }
            }
        }

        /* set the error messages into the value */
        value.setErrorMessages(errorStack);

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "return value = " + valid,
                      Log.PROCEDURE);
        }

        return valid;
    }

    /**
     * Returns whether the id is format-valid based on the declared type
     * of the id column in the validation table.
     * @param id the id
     * @param errorStack the error stack
     * @return true if the id is format-valid, false otherwise
     */
    private boolean isIdFormatValid(String id, ErrorStack errorStack)
    {
        // Only ids of type 2 and 6 are parsed here; any other type passes and is left to the
        // query.
        boolean valid = true;

        /* validation depends on the type of id */
        if (getIdColumn().getType() == TableColumn.DATE)
        {
            /* the id must be parsable as a canonical date */
            Date datetmp = AppsDateFormatter.parseCanonical(id);

            /* if the datetmp is null, the date could not be parsed */
            if (datetmp == null)
            {
                // An id that does not parse is reported with the nonexistent-id message, not a
                // format message.
                errorStack.addMessage("FND", "FLEX-ID DOES NOT EXIST");
                errorStack.addToken("ID", id);
                errorStack.addToken("SEGMENT", this.getFieldName());
                errorStack.addToken("VALUESET", this.getName());
                valid = false;
            }
        }
        else if (getIdColumn().getType() == TableColumn.NUMBER)
        {
            /* the id must be parsable as a canonical number */
            Number num = AppsNumberFormatter.parseCanonical(id);

            /* if num is null, there was a parse error */
            if (num == null)
            {
                errorStack.addMessage("FND", "FLEX-ID DOES NOT EXIST");
                errorStack.addToken("ID", id);
                errorStack.addToken("SEGMENT", this.getFieldName());
                errorStack.addToken("VALUESET", this.getName());
                valid = false;
            }
        }

        /* else, any other id is format-valid */

        return valid;
    }

    /**
     * Returns whether the given String val in combination with the bindVars are secured.
     * @param val the value to be checked with the security rules
     * @param bindVars the bind variables, used to find the parent value
     * @param errorStack the error stack
     * @return true if the value is secured, false otherwise
     * @exception ValueSetException thrown if there is an underlying SQLException
     */
    private boolean isValueSecured(String val,
                                   BindVariable[] bindVars,
                                   ErrorStack errorStack)
        throws ValueSetException
    {
        String methodName = "isValueSecured";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters =
                "(String val, BindVariable[] bindVars, ErrorStack errorStack)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "val = " + val,
                      Log.PROCEDURE);
            log.write(this,
                      "value set name = " + getName(),
                      Log.PROCEDURE);
        }


        /* throw an IllegalStateException if this method is called with security
           disabled
        */
        if (!isSecurityEnabled())
        {
            // Callers must check isSecurityEnabled first, as both validation paths do.
            throw new IllegalStateException("ValueSet.isValueSecured(String, " +
                                            "BindVariable[], ErrorStack) " +
                                            "invoked on a value set with " +
                                            "security disabled.");
        }

        boolean secured = false;
        OracleCallableStatement stmt = null;

        try
        {
            /* extract out the ParentValue BindVariable if present */
            String parentValue = "";

            // The parent value stays "" unless the value set is dependent or translated dependent
            // and bindVars holds a FlexBindVariable named after the parent value set. The first
            // match wins.
            int type = getType();

            /* if the type is a dependent value set or a translated dependent value set,
               we need to pick out the parent value and pass it in as a bind variable
            */
            if (type == DEPENDENT || type == TRANSLATED_DEPENDENT)
            {
                for (int i = 0; i < bindVars.length; i++)
                {
                    BindVariable bindVar = bindVars[i];

                    /* if the parent value set name matches the bindVar name, then this is
                       the parent
                    */
                    if (bindVar instanceof FlexBindVariable &&
                        bindVar.getName().equals(getParentValueSetName()))
                    {
                        parentValue = bindVar.getValue();
                        break;
                    }
                }
            }

            // Binds are set by position, 1 to 7, in the order the placeholders appear. Reordering
            // the call means renumbering the setters below.
            String sql =
                "BEGIN\n" +
                "  fnd_flex_server.check_value_security\n" +
                "    (p_security_check_mode => 'YH',\n" +
                "     p_flex_value_set_id   => :VALUE_SET_ID,\n" +
                "     p_parent_flex_value   => :PARENT_VALUE,\n" +
                "     p_flex_value          => :VALUE,\n" +
                "     p_resp_application_id => :RESP_APPLICATION_ID,\n" +
                "     p_responsibility_id   => :RESPONSIBILITY_ID,\n" +
                "     x_security_status     => :SECURITY_STATUS,\n" +
                "     x_error_message       => :ERROR_MESSAGE);\n" +
                "END;";

            /* obtain the connection and the callable statement */
            Connection con = appsContext.getJDBCConnection();
            stmt = (OracleCallableStatement) con.prepareCall(sql);

            /* value set id IN bind     */
            stmt.setInt(1, getValueSetId());
            /* parent value IN bind     */
            stmt.setString(2, parentValue);
            /* value IN bind            */
            stmt.setString(3, val);
            /* application IN bind      */
            stmt.setInt(4, appsContext.getRespApplId());
            /* responsibility IN bind   */
            stmt.setInt(5, appsContext.getRespId());
            /* security status OUT bind */
            stmt.registerOutParameter(6, Types.VARCHAR, 0, 128);
            /* error message OUT bind   */
            stmt.registerOutParameter(7, Types.VARCHAR, 0, 2048);

            /* execute the statement */
            stmt.executeUpdate();

            /* retrieve the security status and error message */
            String securityStatus = stmt.getString(6);

            // Any status other than exactly NOT-SECURED counts as secured. The returned error
            // message is passed on as a token.
            if (!securityStatus.equals("NOT-SECURED"))
            {
                /* set the failed security message into the error stack */
                secured = true;
                String errorMessage = stmt.getString(7);
                errorStack.addMessage("FND", "FLEX-VALUE IS NOT ACCESSABLE");
                errorStack.addToken("ERRMSG", errorMessage);
            }
        }
        /* if there is a SQLException, then throw an Exception and
           don't act like the value is secured.
        */
        catch (SQLException ex)
        {
            errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
            errorStack.addToken("ERRNO", ex.getErrorCode());
            errorStack.addToken("REASON", ex.toString());
            errorStack.addToken("ROUTINE", "ValueSet.isValueSecured");
            errorStack.addStackTrace(ex);
            throw new ValueSetException(errorStack);
        }
        finally
        {
            // OracleCallableStatement is a PreparedStatement, so the same close helper applies.
            Utilities.closePreparedStatement(stmt);
        }

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "return value = " + secured,
                      Log.PROCEDURE);
        }

        return secured;
    }

    /**
     * Returns the apps context object used in the creation of this value
     * set.
     * @return the AppsContext object
     */
    AppsContext getAppsContext()
    {
        return appsContext;
    }

    /**
     * Returns the value set id
     * @return the value set id
     */
    public int getValueSetId()
    {
        return definition.getValueSetId();
    }

    /**
     * Returns the value set name
     * @return the value set name
     */
    public String getName()
    {
        return definition.getName();
    }

    /**
     * Returns whether the value set has a parent value set
     * @return true if there is a parent value set, false otherwise
     */
    public boolean hasParentValueSet()
    {
        // A parent id of 0 means there is no parent.
        return getParentValueSetId() != 0;
    }

    /**
     * Returns the parent value set id
     * @return the parent value set id, or 0 if none
     */
    public int getParentValueSetId()
    {
        return definition.getParentValueSetId();
    }

    /**
     * Returns the parent value set name
     * @return the parent value set name
     */
    public String getParentValueSetName()
    {
        return definition.getParentValueSetName();
    }

    /**
     * Returns the value set type
     * @return the value set type
     */
    public int getType()
    {
        return definition.getValidationType();
    }

    /**
     * Whether the value set has an id column.
     * @return true if the value set has an id column
     */
    public boolean hasId()
    {
        // Value sets that are not table validated have no id or description, because the column
        // getters return null for them.
        return getIdColumn() != null;
    }

    /**
     * Whether the value set has a description column.
     * @return true if the description column is present
     */
    public boolean hasDescription()
    {
        return getDescriptionColumn() != null;
    }

    /**
     * Returns the format type
     * @return the format type
     */
    public int getFormat()
    {
        return definition.getFormat();
    }

    /**
     * Returns the table name
     * @return the table name, or null if not table validated
     */
    String getTableName()
    {
        String tableName = null;

        if (isTableValidated())
        {
            tableName = definition.getValidationTableDefinition().getApplicationTableName();
        }

        return tableName;
    }

    /**
     * Returns the value column
     * @return the value column, or null if not table validated
     */
    TableColumn getValueColumn()
    {
        TableColumn valueColumn = null;

        if (isTableValidated())
        {
            valueColumn = definition.getValidationTableDefinition().getValueColumn();
        }

        return valueColumn;
    }

    /**
     * Returns the id column
     * @return the id column, or null if none
     */
    TableColumn getIdColumn()
    {
        TableColumn idColumn = null;

        if (isTableValidated())
        {
            idColumn = definition.getValidationTableDefinition().getIdColumn();
        }

        return idColumn;
    }

    /**
     * Returns the description column
     * @return the description column, or null if none
     */
    TableColumn getDescriptionColumn()
    {
        TableColumn descriptionColumn = null;

        if (isTableValidated())
        {
            descriptionColumn = definition.getValidationTableDefinition().getDescriptionColumn();
        }

        return descriptionColumn;
    }

    /**
     * Returns the where clause from the validation table, combined with
     * the additional where clause
     * @return the where clause, or null if none
     */
    String getWhereClause()
    {
        String whereClause = null;

        if (isTableValidated())
        {
            whereClause = definition.getValidationTableDefinition().getWhereClause();

            /* if there is no definition where clause, simply use ours */
            if (whereClause == null)
            {
                whereClause = additionalWhereClause;
            }
            /* if there is an additional where clause, combine it with the definition one */
            else if (additionalWhereClause != null)
            {
                // For example, "a = 1" and "b = 2" give "(a = 1\nand b = 2)". If only the
                // additional clause exists it is used alone, and if neither exists the result is
                // null.
                whereClause = "(" + whereClause + "\n" + "and " + additionalWhereClause + ")";
            }
        }

        return whereClause;
    }

    /**
     * Returns whether this value set is uppercase only.
     * @return true if the value set is uppercase only, false otherwise
     */
    public boolean isUppercaseOnly()
    {
        return definition.isUppercaseOnly();
    }

    /**
     * Returns whether this value set is numbers only.
     * @return true if the value set is numbers only, false otherwise
     */
    public boolean isNumbersOnly()
    {
        return definition.isNumbersOnly();
    }

    /**
     * Returns whether or not this value set is zero-fill.
     * @return true if the value set is zero-fill
     */
    public boolean isZeroFill()
    {
        return definition.isZeroFill();
    }

    /**
     * Returns the precision of this value set
     * @return the precision of the value set
     */
    private int getPrecision()
    {
        return definition.getPrecision();
    }

    /**
     * Returns whether this precision is null
     * @return true if the precision is null, false otherwise
     */
    private boolean isPrecisionNull()
    {
        return definition.isPrecisionNull();
    }

    /**
     * Returns whether the LOV reduction clause is case-sensitive.
     * It is case-insensitive only for a CHAR value set which is neither
     * uppercase only, numbers only nor zero-fill.
     * @return true if it is case-sensitive, false otherwise
     */
    private boolean isLOVReductionClauseCaseSensitive()
    {
        /* only a CHAR value set without case or character restrictions is case-insensitive */
        if (getFormat() == CHAR &&
            !isUppercaseOnly() &&
            !isNumbersOnly() &&
            !isZeroFill())
        {
            // This choice decides which LIKE form prepareSQLQueries builds.
            return false;
        }

        return true;
    }

    /**
     * Returns the minimum value for this value set
     * @return the minimum value
     */
    public Object getMinValue()
    {
        return definition.getMinimumValue();
    }

    /**
     * Returns the maximum value for this value set
     * @return the maximum value
     */
    public Object getMaxValue()
    {
        return definition.getMaximumValue();
    }

    /**
     * Returns the bind variables required by the validation and LOV
     * queries of this value set, without the internal ones.  These bind
     * variables will need to be set, according to their
     * names, before validation or obtaining the LOV.
     * @return the bind variables required by the queries
     */
    public BindVariable[] getBindVariables()
    {
        // The array holds the same instances that bindVariableMap uses as keys and values, so
        // values set on these objects are what the validation and LOV queries bind. Its order
        // comes from a HashSet and carries no meaning. For a value set that is not table validated
        // it is an empty array.
        return bindVariables;
    }

    /**
     * Returns the list type for this value set
     * @return the list type for this value set
     */
    public int getListType()
    {
        return definition.getListType();
    }

    /**
     * Returns whether or not this value set has security enabled
     * @return true if the value set has security enabled, false otherwise
     */
    public boolean isSecurityEnabled()
    {
        return securityEnabled;
    }

    /**
     * Returns whether a LOV exists for this value set
     * @return true if a LOV exists for this value set, false otherwise
     */
    public boolean hasLOV()
    {
        return isTableValidated();
    }

    /**
     * Returns the LOV for this ValueSet.  The bind values are taken from
     * the bind variables returned by {@link #getBindVariables}.
     * @param bindVariables the bind variables
     * @return the LOV object
     * @exception IllegalStateException thrown if the value set has no LOV
     */
    public LOV getLOV(BindVariable[] bindVariables)
    {
        // Value sets that are not table validated have no LOV query.
        if (!hasLOV())
        {
            throw new IllegalStateException("ValueSet.getLOV(BindVariable[]) invoked " +
                                            "on a ValueSet which does not have an LOV");
        }

        /* set the private bind variables */
        resolvePrivateBindVariables(null);
        lovQuery.setBindValues(bindVariableMap);

        BindVariable[] bindVars = lovQuery.getBindVariables();
        String[] values = new String[bindVars.length];

        for (int i = 0; i < bindVars.length; i++)
        {
            values[i] = bindVars[i].getValue();
        }

        /* convert all nulls to empty strings */
        for (int i = 0; i < values.length; i++)
        {
            // The LOV receives "" for every unset bind.
            if (values[i] == null)
                values[i] = "";
        }

        String descriptionColumnAlias = null;
        if (hasDescription())
        {
            descriptionColumnAlias = DESCRIPTION;
        }

        String idColumnAlias = null;
        if (hasId())
        {
            idColumnAlias = ID;
        }

        /* determine storage column alias.  If we have an ID column,
           then use it.  Otherwise, simply use VALUE
        */
        String storageColumnAlias = VALUE;
        // The stored column is the id when there is one, otherwise the value.
        if (hasId())
        {
            storageColumnAlias = idColumnAlias;
        }

        /* the where clause needs the where clause and the vrule constraints */
        String sql = lovWhereClause;
        // Vrule conditions are appended on each call, so rules added after construction apply to
        // the next LOV without altering lovWhereClause. They carry only literal values, so the
        // bind values collected above still match the query.
        for (int i = 0; i < vrules.size(); i++)
        {
            VRule rule = (VRule) vrules.get(i);

            sql += "and " + getVRuleSQL(rule);
        }

        return new LOV(lovSelectClause,
                       lovFromClause,
                       sql,
                       lovLikeClause,
                       lovOrderByClause,
                       values,
                       idColumnAlias,
                       VALUE,
                       DISPLAY,
                       descriptionColumnAlias,
                       storageColumnAlias,
                       additionalLovColumns,
                       isLOVReductionClauseCaseSensitive());
    }

    /**
     * Returns whether the value set is validated using a table
     * @return true if the value set is table validated, false otherwise
     */
    private boolean isTableValidated()
    {
        boolean tableValidated = false;

        int type = getType();
        if (type == TABLE ||
            type == INDEPENDENT ||
            type == DEPENDENT ||
            type == TRANSLATED_INDEPENDENT ||
            type == TRANSLATED_DEPENDENT)
        {
            // Every type except NONE uses a table; any unknown type code does not.
            tableValidated = true;
        }

        return tableValidated;
    }

    /**
     * Returns the maximum size of the value set.
     * @return the maximum size of the value set
     */
    public int getMaxSize()
    {
        return definition.getMaximumSize();
    }

    /**
     * Returns the index of the qualifier in the array of qualifiers, or -1
     * if there is no such qualifier.
     * @param qualifier the qualifier
     * @return the index of the qualifier
     */
    private int getIndexOfQualifier(Qualifier qualifier)
    {
        int index = -1;

        for (int i = 0; i < qualifiers.length; i++)
        {
            // Index 0 is always the summary flag qualifier.
            if (qualifiers[i].equals(qualifier))
            {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Returns whether this qualifier is supported by this value set
     * @param qualifier the qualifier
     * @return true if it is, false otherwise
     */
    public boolean hasQualifier(Qualifier qualifier)
    {
        boolean found = false;

        for (int i = 0; i < qualifiers.length; i++)
        {
            if (qualifiers[i].equals(qualifier))
            {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Returns the qualifiers supported by this value set.
     * The first qualifier is always the summary flag qualifier.
     * @return the qualifiers supported by this value set
     */
    public Qualifier[] getQualifiers()
    {
        return qualifiers;
    }

    /**
     * Adds a VRule to this ValueSet.  The VRule must use a qualifier supported
     * by this ValueSet object, as reported by {@link #hasQualifier} and
     * {@link #getQualifiers}.  If the VRule is not supported, it will not be
     * added and the function returns false.
     * @param rule the vrule
     * @return true if the VRule was added to the ValueSet, false otherwise
     */
    public boolean addVRule(VRule rule)
    {
        String methodName = "addVRule";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters = "(VRule rule)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "value set name = " + getName(),
                      Log.PROCEDURE);
        }

        boolean valid = hasQualifier(rule.getQualifier());

        if (valid)
        {
            // Adding the same rule twice stores it twice, and removeVRule takes out one occurrence
            // at a time.
            vrules.add(rule);
        }

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "return value = " + valid,
                      Log.PROCEDURE);
        }

        return valid;
    }

    /**
     * Removes a VRule from this ValueSet.  If the VRule was not
     * present in the list of VRules for this value set,
     * then false is returned and the list is not changed.
     * @param rule the vrule
     * @return true if the VRule was removed from the ValueSet
     */
    public boolean removeVRule(VRule rule)
    {
        String methodName = "removeVRule";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters = "(VRule rule)";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "value set name = " + getName(),
                      Log.PROCEDURE);
        }

        // remove(Object) takes out the first equal element only.
        boolean removed = vrules.remove(rule);

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "return value = " + removed,
                      Log.PROCEDURE);
        }

        return removed;
    }

    /**
     * Remove all VRules from this ValueSet.
     */
    public void removeAllVRules()
    {
        String methodName = "removeAllVRules";

        /* BEGIN */
        if (log.isEnabled(Log.PROCEDURE))
        {
            String parameters = "()";

            log.write(this,
                      methodName,
                      "BEGIN",
                      parameters,
                      Log.PROCEDURE);
            log.write(this,
                      "value set name = " + getName(),
                      Log.PROCEDURE);
        }

        vrules.clear();

        /* END */
        if (log.isEnabled(Log.PROCEDURE))
        {
            log.write(this,
                      methodName,
                      "END",
                      "normal exit",
                      Log.PROCEDURE);
        }
    }

    /**
     * Returns the list of VRules for this ValueSet, in the order
     * in which they were added via {@link #addVRule}.
     * @return the list of VRules for this value set
     */
    public VRule[] getVRules()
    {
        // This returns a copy; changing the array does not change the rules.
        return (VRule[]) vrules.toArray(new VRule[0]);
    }

    /**
     * Takes an attributes String which contains the summary flag
     * and compiled value attributes, and splits them out into an
     * array of Strings.  The returned array is the same length as the
     * qualifiers array - if the attributes String has fewer values,
     * the rest is filled with the default values of the qualifiers.
     * @param attributes the attributes string
     * @return the split attributes
     */
    private String[] decodeQualifierValues(String attributes)
    {
        String[] array = new String[qualifiers.length];
        int i = 0;

        if (attributes != null)
        {
            // Each newline ends a field, so an empty field keeps its slot and takes the
            // qualifier's default. Fields beyond the qualifier count are ignored. For example, "Y\nA"
            // with four qualifiers gives "Y", "A" and the defaults of qualifiers 2 and 3.
            int start = 0;

            while (i < qualifiers.length && start <= attributes.length())
            {
                int end = attributes.indexOf('\n', start);
                if (end == -1)
                    end = attributes.length();
                String field = attributes.substring(start, end);
                array[i] = field.length() > 0 ? field : qualifiers[i].getDefaultValue();
                i++;
                start = end + 1;
            }
        }

        for (; i < qualifiers.length; i++)
        {
            array[i] = qualifiers[i].getDefaultValue();
        }

        return array;
    }

    /**
     * Has no effect.
     * @param enabled ignored
     */
    public void setStatementSavingEnabled(boolean enabled)
    {
    }

    /**
     * Returns whether the statement saving is enabled for this ValueSet.
     * @return always false
     */
    public boolean isStatementSavingEnabled()
    {
        // This is always false; the matching setter has no effect.
        return false;
    }

    /** whether disabled values are allowed */
    private boolean allowDisabledValuesFlag = false;

    /** the lov select clause */
    private String lovSelectClause;
    /** the lov from clause */
    private String lovFromClause;
    /** the lov where clause */
    private String lovWhereClause;
    /** the lov like clause */
    private String lovLikeClause;
    /** the lov order by clause */
    private String lovOrderByClause;
}
