package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.TreeSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import javax.swing.event.EventListenerList;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.event.SegmentEvent;
import oracle.apps.fnd.flexj.event.SegmentListener;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsDateTimeFormatter;
import oracle.jdbc.OracleResultSetMetaData;

/**

      This class represents a segment within a flexfield.
      Typically in an application new instances of this
      class are not created directly by the application
      developer.
      Instead this class instances are obtained through
      a Flexfield instance.
 **/

public class Segment
{
 public static final String RCS_ID = "$Header: Segment.java 120.10.12010000.12 2010/03/24 16:45:12 devuser ship $";
 /**
  * Registers the version when the class is loaded.
  */
 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

 /** Value is given in display format. */
 private static final int VALUE_TYPE_DISPLAY = 0;
 /** Value is given in value format. */
 private static final int VALUE_TYPE_VALUE = 2;
 /** Value is given as id. */
 private static final int VALUE_TYPE_ID = 4;

 /** Segment has no default value. */
 private static final int NONE = 0;
 /** Segment has constant default value. */
 private static final int CONSTANT = 1;
 /** Segment has default value from SQL statement that returns
     current date from server. For Date segments. */
 private static final int CURRENT_DATE = 2;
 /** Segment has default value from a field. */
 private static final int FIELD = 3;
 /** Segment has default value from profile option. */
 private static final int PROFILE = 4;
 /** Segment has default value from SQL statement. */
 private static final int SQL = 5;
 /** Segment has default value from SQL statement that returns
     current time from the server. For time segments. */
 private static final int CURRENT_TIME = 6;
 /** Segment has default value from another segment. */
 private static final int SEGMENT = 7;

 /**
  * Marker for a default that is not known yet or could not be computed. It is compared with
  * equals, so a real default with exactly this text is treated as missing.
  */
 private static final String DEFAULT_VALUE_NOT_AVAILABLE =
    "FLEX_DEFAULT_VALUE_NOT_AVAILABLE";

  /**
   <PRE><B>

   Description: Method to instantiate a segment.

   @param SegmentDefinition definition
   @param Flexfield flexfield
   @param AppsContext appsContext current session
   @excep FlexException
   </B></PRE>
   **/

  Segment(SegmentDefinition definition, Flexfield flexfield, AppsContext appsContext)
   throws FlexException
  {
    log = (AppsLog)appsContext.getLog();
    String methodName = "Segment";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String args = "(SegmentDefinition definition, Flexfield flexfield, AppsContext appsContext)";
      log.write(this, methodName, "BEGIN", args, AppsLog.PROCEDURE);
      log.write(this, "name = " + definition.getName(), AppsLog.PROCEDURE);
    }

    this.definition = definition;
    this.flexfield = flexfield;
    this.appsContext = appsContext;

    //Iterate through flexfield qualifiers associated with this segment
    int flexfieldQualifierCount = definition.getFlexfieldQualifierCount();
    // Each qualifier lookup casts the flexfield to KeyFlexfield, so a segment with qualifiers must
    // belong to a key flexfield. With a count of zero the cast never runs and the array stays
    // empty but not null.
    flexfieldQualifiers = new FlexfieldQualifier[flexfieldQualifierCount];
    for (int i = 0; i < flexfieldQualifierCount; i++)
    {
       String flexfieldQualifierName = definition.getFlexfieldQualifierName(i);
       flexfieldQualifiers[i] =
          ((KeyFlexfield)flexfield).getFlexfieldQualifier(flexfieldQualifierName);
    }

    errorStack = new ErrorStack(appsContext);

    // Starting with the marker makes the first getDefaultValue() call compute the default.
    this.currentDefaultValue = DEFAULT_VALUE_NOT_AVAILABLE;

    validationChildren = new ArrayList();
    validationParents = new ArrayList();
    validationParentsRequired = new ArrayList();
    defaultingChildren = new ArrayList();
    defaultingParents = new ArrayList();

    listenerList = new EventListenerList();

    // Traversal sets order segments by their position in the flexfield. The comparator alone
    // decides equality, so a segment reached through several parents is held only once. Each
    // traversal clears this set first, so two traversals on the same segment must not run inside
    // each other.
    nodes = new TreeSet(new SegmentComparator());

    try
    {
      int valueSetId = definition.getValueSetId();

      boolean allowDisabledValues = false;
      // Only descriptive flexfields can allow disabled values; every other flexfield passes false.
      if (flexfield instanceof DescriptiveFlexfield)
      {
        allowDisabledValues =
          ((DescriptiveFlexfield)getFlexfield()).getAllowDisabledValues();
      }
      // A value set id of 0 means the segment has no value set; one is then built from the column
      // size alone.
      if (valueSetId == 0)
      {
        // Without a value set only column types 1 and 9 are allowed.
        int columnType = getTableColumn().getType();
        if (columnType==1 ||
            columnType==9)
        {
          int maxSize = getTableColumn().getSize();
          valueSet = new ValueSet(maxSize, allowDisabledValues, appsContext, errorStack);
        }
        else
        {
          errorStack.addMessage("FND", "VALUE SET REQUIRED");
          errorStack.addToken("SEGMENT", getLeftPrompt());
          errorStack.addStackTrace(new ArithmeticException());
          throw new FlexException(errorStack);
        }
      }
      else
      {
        valueSet = new ValueSet(valueSetId, definition.getAdditionalWhereClause(),
                           definition.isSecurityEnabled(), allowDisabledValues, appsContext, errorStack);
      }
      // Both Value objects use the same value set. setValuePrivate fills newValue and swaps it
      // with value when it is valid.
      value = new Value(valueSet);
      newValue = new Value(valueSet);
    }
    catch(ValueSetNotFoundException ex)
    {
      errorStack.addMessage("FND", "FLEX-VALUE SET NOT FOUND");
      errorStack.addToken("SEGMENT", getName());   // use seg name first
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);
    }
    catch(ValueSetException ex)
    {
      throw new FlexException(ex.getErrorStack());
    }

    // Set the left prompt as field name in the value set object.
    valueSet.setFieldName(getLeftPrompt());

    // Prepare a SQL statement object for defaulting values.
    String sql = "";
    // Default types without a branch below keep sql empty, so defaultingStmt is never null and
    // getDefaultingBindVariables() always has a statement to ask.
    int defaultType = getDefaultType();
    if (defaultType == SQL)
    {
      sql = definition.getDefaultValue();
    }
    else if (defaultType == CURRENT_DATE)
    {
      // fnd_date formats on the server, so the result is already a display string; getDefaultValue
      // formats dates itself only for the SQL type.
      if (valueSet.getFormat() == 5)  // timestamp
      {
        sql = "select fnd_date.date_to_displayDT(SysDate) from dual";
      }
      else  // date
      {
        sql = "select fnd_date.date_to_displaydate(SysDate) from dual";
      }
    }
    else if (defaultType == CURRENT_TIME)
    {
      // A maximum size of 5 fits hours and minutes only, as in "14:30". Any other size also gets
      // seconds, as in "14:30:05".
      if (valueSet.getMaxSize() == 5)
      {
        sql = "select to_char(SysDate, 'HH24:MI') from dual";
      }
      else
      {
        sql = "select to_char(SysDate, 'HH24:MI:SS') from dual";
      }
    }
    else if (defaultType == SEGMENT)
    {
      String defaultValue = definition.getDefaultValue();

      // The part before the first dot is the segment name and the rest is kept as written.
      // "REGION.ID" becomes :$FLEX$."REGION".ID and "REGION" becomes :$FLEX$."REGION". For this
      // type getDefaultValue reads the first bind variable of the statement.
      int index = defaultValue.indexOf('.');
      if (index == -1) index = defaultValue.length();
      // Quote the segment name part as a $FLEX$ bind reference.
      sql = ":$FLEX$.\"" + defaultValue.substring(0, index) + "\"" +
             defaultValue.substring(index);
    }
    try
    {
      // A bind reference that cannot be parsed fails construction, with both the variable and the
      // whole SQL as message tokens.
      defaultingStmt = new SQLStatement(sql);
    }
    catch(BindVariableFormatException ex)
    {
      errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
      errorStack.addToken("VARIABLE", ex.getMessage());
      errorStack.addToken("SQL", sql);
      errorStack.addStackTrace(ex);
      throw new FlexException(errorStack);
    }
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
    }
  }

  /**
   <PRE><B>

   Description: Method to intialize segment with the respect to
     the value set bind variables and the default value bind
     variables. One can then determine segment defaulting relationships
     in terms of individual segments not in terms of the bind variable.

   @param void
   @excep FlexException
   </B></PRE>
   **/

  void initializeSegment()
   throws FlexException
  {
    // Run only after every segment of the flexfield exists, because getBindSegment looks up other
    // segments. Each bind variable that refers to another segment makes this segment a validation
    // child of that segment.
    BindVariable[] bindVariables = this.getValueSet().getBindVariables();
    for(int i=0; i < bindVariables.length; i++)
    {
      Segment bindSegment = bindVariables[i].getBindSegment(this);
      if (bindSegment != null)
      {
        boolean required = false;
        // Only a FlexBindVariable can make the link required; links from any other kind of bind
        // variable are registered as optional.
        if (bindVariables[i] instanceof FlexBindVariable)
        {
          required = bindVariables[i].isRequired();
        }
        bindSegment.addValidationChildSegment(this, required);
      }
    }
    alwaysRequired = definition.isRequired();
    if (alwaysRequired)
    {
      // The segment stays always required only if every required validation parent is always
      // required too. This reads the parent's flag, so parents must run initializeSegment before
      // their children; a parent not yet initialized still reads false and turns this flag off.
      for(int i=0; i < validationParents.size(); i++)
      {
        Segment validationParent = (Segment)validationParents.get(i);
        boolean parentRequired = ((Boolean)validationParentsRequired.get(i)).booleanValue();
        if (parentRequired && !validationParent.isAlwaysRequired())
        {
          alwaysRequired = false;
          break;
        }
      }
    }
    // Segments named in the default SQL become defaulting parents only. They do not affect
    // enablement or validation.
    bindVariables = this.getDefaultingBindVariables();
    for(int i=0; i < bindVariables.length; i++)
    {
      Segment bindSegment = bindVariables[i].getBindSegment(this);
      if (bindSegment != null)
      {
        bindSegment.addDefaultingChildSegment(this);
      }
    }

  }
  /**
   <PRE><B>

   Description: Method to get the database column name which
     this segment is mapped to.

   @param void
   @return String
   @excep none
   </B></PRE>
   **/

  public String getColumnName()
  {
    return getTableColumn().getName();
  }

  /**
   <PRE><B>

   Description: Method to get the table column object which
     this segment is mapped to.

   @param void
   @return TableColumn
   @excep none
   </B></PRE>
  **/

  public TableColumn getTableColumn()
  {
    return definition.getColumn();
  }

  /**
   <PRE><B>

   Description: Method to get the session's object

   @param void
   @return AppsContext
   @excep none
   </B></PRE>
   **/

  AppsContext getAppsContext()
  {
    return appsContext;
  }

  /**
   <PRE><B>

   Description: Method to get the flexfield that
     created this segment object.

   @param void
   @return Flexfield
   </B></PRE>
   **/

  public Flexfield getFlexfield()
  {
    return flexfield;
  }

  /**
   FND name of the Segment

   @return name.
  **/

  public String getName()
  {
    return definition.getName();
  }

  /**
   The left prompt string of this segment.

   @return String left prompt of segment
  **/

  public String getLeftPrompt()
  {
    return definition.getLeftPrompt();
  }

  /**
   Description: Method to get the above prompt of a segment

   @return String above prompt of segment
  **/

  public String getAbovePrompt()
  {
    return definition.getAbovePrompt();
  }

  public ValueSet getValueSet()
  {
    return valueSet;
  }

  /*
   * This method returns value that user has input, for the case
   * that the user wants to go back to the LOV with the original
   * input value.
   * @return input value
   */
  public String getInputValue()
  {
    return inputValue;
  }

  void setInputValue(String val)
  {
    inputValue = val;
  }


  /**
   <PRE><B>

   Description: Returns the segment value in its id, database
     representation.

   @param void
   @return String
   </B></PRE>
   **/

  public String getStorageValue()
  {
    return value.getStorage();
  }

  /**
   <PRE><B>

   Description: Returns the segment value in its display, user view.

   @param void
   @return String
   @excep none
   </B></PRE>
   **/

  public String getDisplay()
  {
    return value.getDisplay();
  }

  /**
   <PRE><B>

   Description: Returns the id (primary key value) for this segment value.

   @param void
   @return String
   @excep none
   </B></PRE>
   **/

  public String getId()
  {
    return value.getId();
  }

  /**
   <PRE><B>

   Description: Returns the description for this segment value.

   @param void
   @return String
   @excep none
   </B></PRE>
   **/

  public String getValueDescription()
  {
    return value.getDescription();
  }

  /**
   <PRE><B>

   Description: Returns the Value object representing the value
     of this segment.

   @param void
   @return Value
   @excep none
   </B></PRE>
   **/

  public Value getValue()
  {
    return value;
  }

  /**
   Description: Method to set the segment value in storage format.
     Flushes the default value cache of descendant segments and
     clears the validation children.
     After fire the necessary events and perform defaulting.

   @param String storage value
   @return boolean true if value is valid
   @excep FlexException
   @excep IllegalStateException when this method is called during
     the firing of an event
   **/

  public boolean setStorage(String val)
   throws FlexException
  {
    return setStorage(val, 1, true);
  }

  /**
   Description: Method to set the segment value in storage format.
     Flushes the default value cache of descendant segments and
     clears the validation children.
     After fire the necessary events and perform defaulting if
     required by the client.

   @param String storage value
   @param int validationMode validation mode
   @param boolean performDefaulting
   @return boolean true if value is valid
   @excep FlexException
   @excep IllegalStateException when this method is called during
     the firing of an event
   **/

  boolean setStorage(String val, int validationMode, boolean performDefaulting)
   throws FlexException
  {
    boolean valid = false;
    // The storage form is the id when the value set has ids, otherwise the value format.
    if (valueSet.hasId())
    {
      valid = setId(val, validationMode, performDefaulting);
    }
    else
    {
      valid = setValue(val, validationMode, performDefaulting);
    }
    return valid;
  }


  /**
   Description: Method to set the segment value in display format.
     Flushes the default value cache of descendant segments and
     clears the validation children.
     After fire the necessary events and perform defaulting

   @param String display value
   @return boolean true if value is valid
   @excep FlexException
   @excep IllegalStateException when this method is called during
     the firing of an event
   **/

  public boolean setDisplay(String display)
   throws FlexException,
          IllegalStateException
  {
    return setDisplay(display, 1, true);
  }

  /**
   Description: Method to set the segment value in display format.
     Flushes the default value cache of descendant segments and
     clears the validation children.
     After fire the necessary events and perform defaulting if
     required by the client.

   @param String display value
   @param int validationMode validation mode
   @param boolean performDefaulting
   @return boolean true if value is valid
   @excep FlexException
   @excep IllegalStateException when this method is called during
     the firing of an event
   **/

  boolean setDisplay(String display, int validationMode, boolean performDefaulting)
   throws FlexException,
          IllegalStateException
  {
    return setValueInternal(display, VALUE_TYPE_DISPLAY,
              validationMode, performDefaulting);
  }

  /**
   Description: Method to set the segment value from an object.
     Values that are not strings are formatted by the value set.

   @param Object value
   @return boolean true if value is valid
   @excep FlexException
   @excep IllegalArgumentException val of wrong format
   @excep IllegalStateException when this method is called during
     the firing of an event
   **/

  public boolean setValue(Object val)
   throws FlexException,
          IllegalStateException,
          IllegalArgumentException
  {
    boolean valid = false;
    // Null takes the string path and clears the segment. Other objects are formatted first; if
    // that fails, the method returns false with the messages on the error stack, and nothing is
    // set or fired.
    if (val == null || val instanceof String)
    {
      valid = setValue((String)val);
    }
    else
    {
      String value = valueSet.formatValue(val, errorStack);
      if (value != null)
      {
        valid = setValue(value);
      }
    }
    return valid;
  }

  /**
   Description: Method to set the segment value in value format.
     Flushes the default value cache of descendant segments and
     clears the validation children.
     After fire the necessary events and perform defaulting.

   @param String value value
   @return boolean true if value is valid
   @excep FlexException
   @excep IllegalStateException when this method is called during
     the firing of an event
   **/

  private boolean setValue(String val)
   throws FlexException,
          IllegalStateException
  {
    return setValue(val, 1, true);
  }

  /**
   Description: Method to set the segment value in value format.
     Flushes the default value cache of descendant segments and
     clears the validation children.
     After fire the necessary events and perform defaulting if
     required by the client.

   @param String value
   @param int validationMode validation mode
   @param boolean performDefaulting
   @return boolean true if value is valid
   @excep FlexException
   @excep IllegalStateException when this method is called during
     the firing of an event
   **/

  private boolean setValue(String val, int validationMode, boolean performDefaulting)
   throws FlexException,
          IllegalStateException
  {
    return setValueInternal(val, VALUE_TYPE_VALUE,
              validationMode, performDefaulting);
  }

  /**
   Description: Method to set the segment value in value id format.
     Flushes the default value cache of descendant segments and
     clears the validation children.
     After fire the necessary events and perform defaulting.

   @param String id
   @return boolean true if value is valid
   @excep FlexException
   @excep IllegalStateException when this method is called during
     the firing of an event
   **/

  private boolean setId(String id)
   throws FlexException,
          IllegalStateException
  {
    return setId(id, 1, true);
  }

  /**
   Description: Method to set the segment value in id format.
     Flushes the default value cache of descendant segments and
     clears the validation children.
     After fire the necessary events and perform defaulting if
     required by the client.

   @param String value
   @param int validationMode validation mode
   @param boolean performDefaulting
   @return boolean true if value is valid
   @excep FlexException
   @excep IllegalStateException when this method is called during
     the firing of an event
   **/

  private boolean setId(String id, int validationMode, boolean performDefaulting)
   throws FlexException,
          IllegalStateException
  {
    return setValueInternal(id, VALUE_TYPE_ID,
              validationMode, performDefaulting);
  }

  /**
   Description: Method to set the segment value in display, value
     or id format. This both does the work and is used
     internally by the setting of display, value or id.
     Flushes the default value cache of descendant segments and
     clears the validation children.
     After fire the necessary events and perform defaulting if set.

   @param String value
   @param int type set to VALUE_TYPE_DISPLAY, VALUE_TYPE_VALUE or VALUE_TYPE_ID
   @param int validationMode validation mode
   @param boolean performDefaulting
   @return boolean true if value is valid
   @excep FlexException
   @excep IllegalStateException when this method is called during
     the firing of an event or on a disabled segment
   **/

  private boolean setValueInternal(String val, int type, int validationMode, boolean performDefaulting)
   throws FlexException,
          IllegalStateException
  {
    String methodName = "setValueInternal";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String args = "(String val, int type, int validationMode, boolean performDefaulting)";
      log.write(this, methodName, "BEGIN", args, AppsLog.PROCEDURE);
      log.write(this, "val = " + val, AppsLog.PROCEDURE);
      log.write(this, "type = " + type, AppsLog.PROCEDURE);
      log.write(this, "validationMode = " + validationMode, AppsLog.PROCEDURE);
      log.write(this, "performDefaulting = " + performDefaulting, AppsLog.PROCEDURE);
      log.write(this, "segment name = " + getName(), AppsLog.PROCEDURE);
    }

    // The flexfield is locked while fireEvents runs, so a listener that sets a value gets this
    // exception instead of starting a nested update.
    if (flexfield.isLocked())
    {
      throw new IllegalStateException("Segment.setValueInternal(String, int, int, boolean)" +
                                      " invoked during event firing.");
    }
    if (!isEnabled())
    {
      throw new IllegalStateException("Segment.setValueInternal(String, int, int, boolean)" +
                                      " invoked on a disabled Segment.");
    }

    // The input is kept even when it proves invalid, so the LOV can be reopened with what the user
    // typed.
    setInputValue(val);
    // The snapshot must be taken before the value changes, because fireEvents compares against it
    // to choose events. It also decides which descendants may take a new default.
    saveSegmentStates(performDefaulting);
    boolean valid = setValuePrivate(val, type, validationMode);
    // An invalid value changes nothing and fires no event; the reasons are on the error stack.
    if (valid)
    {
      postValidate(); // Sub-classes may override to perform additional validation
      // Defaulting runs before events, so listeners already see the descendants' defaulted values.
      if (performDefaulting)
      {
        performDefaulting();
      }
      fireEvents();
    }
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "END", "return value = " + valid, AppsLog.PROCEDURE);
    }
    return valid;
  }

  /**
   * Clearing first leaves only this value's messages on the stack; a value with no messages counts
   * as valid.
   */
  boolean validateValue()
  {
    boolean valid = true;
    errorStack.clear();
    if (value.getErrorMessageCount() > 0)
    {
      valid = false;
      value.getErrorMessages(errorStack);
    }
    return valid;
  }

  /**
   <PRE><B>

   Description: Method to validate field value when
   the value is stored. Called in setValueInternal(String,
   int, int, boolean). This method may be overridden by
   sub-classes to perform additional validation.
   Exception may be thrown that will be propagated to the client.

   @param void
   @return void
   </B></PRE>
   **/

  void postValidate()
   throws FlexException
  {
    // no additional validation by default
  }

  /**
   Description: Method to actually privately set the segment value.

   This revolves around two value objects, the private segment
   variable 'value' and the private variable 'newValue'. When the
   client requests to set the value we try a two phase validation.
   First we set the 'newValue' to the client's proposed value and
   try to validate it. If it is valid then we swap the private
   variable 'newValue' with the segment variable 'value'.

   @param String value value
   @param int type set to VALUE_TYPE_DISPLAY, VALUE_TYPE_VALUE or VALUE_TYPE_ID
   @param int validationMode validation mode; mode 2 also accepts a value
     that is neither nonexistent nor nonunique
   @return boolean true if value is valid
   @excep FlexException
   @excep IllegalStateException when the segment is disabled
   **/

  private boolean setValuePrivate(String val, int type, int validationMode)
   throws FlexException,
          IllegalStateException
  {
    String methodName = "setValuePrivate";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String args = "(String val, int type, int validationMode)";
      log.write(this, methodName, "BEGIN", args, AppsLog.PROCEDURE);
      log.write(this, "val = " + val, AppsLog.PROCEDURE);
      log.write(this, "type = " + type, AppsLog.PROCEDURE);
      log.write(this, "validationMode = " + validationMode, AppsLog.PROCEDURE);
    }

    if (!isEnabled())
    {
      throw new IllegalStateException("Segment.setValuePrivate(String, int, int)" +
                                      " invoked on a disabled Segment.");
    }

    boolean valid = false;
    // newValue is scratch space, cleared and pointed at the current value set before each attempt.
    newValue.clear();
    newValue.setValueSet(getValueSet());
    errorStack.clear();

    // Null, empty or blank input sets the segment to null and is always accepted; whether the
    // segment is required is not checked here.
    if (val!=null && !val.trim().equals(""))
    {
      try
      {
        BindVariable[] bindVariables = valueSet.getBindVariables();

        // Resolve the bind variables with respect to the current state of the segments.
        resolveBindVariables(bindVariables);

        if (type == VALUE_TYPE_DISPLAY)
        {
          // Display input is turned into value format first. A null result means the conversion
          // failed and its error is already on the stack, so valid stays false.
          String val2 = valueSet.toValue(val, errorStack);
          if (val2 != null)
          {
            valid = valueSet.isValueValid(val2, bindVariables, newValue, errorStack);
          }
        }
        else if (type == VALUE_TYPE_VALUE)
        {
          String formattedValue = valueSet.formatValue(val, errorStack);
          if (formattedValue != null)
          {
            valid = valueSet.isValueValid(formattedValue, bindVariables, newValue, errorStack);
          }
        }
        else if (type == VALUE_TYPE_ID)
        {
          // Check whether the value (given the id) is valid.  If it is, fill-in
          // newValue.
          valid = valueSet.isIdValid(val, bindVariables, newValue, errorStack);
        }
        else
          throw new IllegalArgumentException("value type cannot be "+type);
      }
      catch(ValueSetException ex)
      {
        throw new FlexException(ex.getErrorStack());
      }
    }
    else
    {
      // Set the new value null
      newValue.setNull();
      valid = true;
    }

    // In validation mode 2 accept values that are neither NONEXISTENT nor NONUNIQUE
    if (!valid && validationMode==2)
    {
      if (newValue.isNonexistent().isFalse() && newValue.isNonunique().isFalse())
      {
        valid = true;
        errorStack.clear();
      }
    }

    // If it's valid, swap the new value into value.
    if(valid)
    {
      // The two Value objects trade places instead of being copied, so the old value becomes the
      // scratch buffer for the next attempt. A reference taken from getValue() before a successful
      // set therefore points at the buffer that the next set clears and refills.
      Value valtmp = value;
      value = newValue;
      newValue = valtmp;
      // After valid value setting, reset the default values of
      // the defaulting children and clear the validation children.
      flushDefaultValueCache();
      // Children are reset only after the swap, so they see the parent's new value. They are
      // cleared without events, and fireEvents reports the change later.
      clearValidationChildren();
    }
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "END", "return value = " + valid, AppsLog.PROCEDURE);
    }
    return valid;
  }

  /**
   Description: Method to clear all validation children which may become invalid
     due to the segment changing state.

   @param void
   @excep none
   **/

  private void clearValidationChildren()
  {
    // This walks every validation descendant, not only the direct children. Values are nulled
    // directly on the Value object, skipping the lock and enabled checks. Each cleared segment
    // becomes defaultable again and is flagged so that fireEvents raises parentValueChanged.
    if (!validationChildren.isEmpty())
    {
      nodes.clear();

      for(int i=0; i < validationChildren.size(); i++)
      {
        nodes.add(validationChildren.get(i));
      }

      while (!nodes.isEmpty())
      {
        Segment segment = (Segment)nodes.first();
        nodes.remove(segment);

        segment.value.setNull();
        segment.flushDefaultValueCache();
        segment.setDefaultable(true);
        segment.parentValueChanged = true;

        // Add all validation children
        for(int i=0; i < segment.validationChildren.size(); i++)
        {
          nodes.add(segment.validationChildren.get(i));
        }
      }
    }
  }

  /**
   Description: Method to save current segment state before an action is
       initiated by the client, that might effect the value of these
       states.

   @param boolean performDefaulting
   @excep FlexException
   **/

  private void saveSegmentStates(boolean performDefaulting)
   throws FlexException
  {
    // This walks the same defaulting and validation edges that fireEvents follows, so every
    // segment that can get an event has a fresh snapshot.
    nodes.clear();
    nodes.add(this);

    while (!nodes.isEmpty())
    {
      Segment segment = (Segment)nodes.first();
      nodes.remove(segment);

      segment.saveState(performDefaulting);
      for(int i=0; i < segment.defaultingChildren.size(); i++)
      {
        nodes.add(segment.defaultingChildren.get(i));
      }
      for(int i=0; i < segment.validationChildren.size(); i++)
      {
        nodes.add(segment.validationChildren.get(i));
      }
    }
  }

  /**
   Description: Method to save current segment state before an action is
     initiated by the client, that might effect the value of any of these
     states.

   @param boolean performDefaulting
   @excep FlexException
   **/

  private void saveState(boolean performDefaulting)
   throws FlexException
  {
    // enabled0 and value0 are the baseline for fireEvents. Both event flags are reset here, so
    // each is raised at most once per set.
    enabled0 = isEnabled();
    value0 = value.getValue();
    errorOccurred = false;
    parentValueChanged = false;

    // Note that we don't set all defaultable flags as this
    // would prohibit any explicit defaulting.
    if (performDefaulting)
    {
      setDefaultable(shouldDefault());
    }
  }

  /**
   Description: Method to resolve bind variables with respect to the current
     state of the segments.

   @param BindVariable[] bindVariables bind variables of this segment
   @excep FlexException
   **/

  void resolveBindVariables(BindVariable[] bindVariables)
   throws FlexException
  {
    for(int i=0; i < bindVariables.length; i++)
    {
      BindVariable bindVariable = bindVariables[i];

      // Resolve the bind variable.
      bindVariable.resolve(this);
    }
  }

  /**
   Description: Method to perform defaulting on this segment's
      descendant segments.

   @param void
   @excep FlexException
   **/

  void performDefaulting()
   throws FlexException
  {
    String methodName = "performDefaulting";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String args = "()";
      log.write(this, methodName, "BEGIN", args, AppsLog.PROCEDURE);
    }

    // Only enabled descendants of the current segment are defaulted,
    // in segment order.

    nodes.clear();

    // check if the default of defaulting children have been triggered.
    for(int i=0; i < defaultingChildren.size(); i++)
    {
      Segment child = (Segment)defaultingChildren.get(i);
      // Enablement is checked when a child is queued, not again when it is taken from the set.
      if (child.isEnabled())
      {
        nodes.add(child);
      }
    }

    // check if the default of validation children have been triggered.
    for(int i=0; i < validationChildren.size(); i++)
    {
      Segment child = (Segment)validationChildren.get(i);
      if (child.isEnabled())
      {
        nodes.add(child);
      }
    }

    // We continue while there is still some children that
    // needed to be checked if the default value will have an
    // effect.
    while (!nodes.isEmpty())
    {
      // Get the next checked node.
      Segment segment = (Segment)nodes.first();
      nodes.remove(segment);

      // A segment the user has changed is not defaultable and stops the cascade on that branch,
      // and so does a failed default. Only a successful default queues that segment's own
      // children.
      if (segment.hasDefaultValue() && segment.isDefaultable())
      {
        if (segment.defaultSegmentPrivate())
        {
          // Add all defaulting children of the updated segment to check.
          for(int i=0; i < segment.defaultingChildren.size(); i++)
          {
            Segment child = (Segment)segment.defaultingChildren.get(i);
            if (child.isEnabled())
            {
              nodes.add(child);
            }
          }

          // Add all validation children of the updated segment to check.
          for(int i=0; i < segment.validationChildren.size(); i++)
          {
            Segment child = (Segment)segment.validationChildren.get(i);
            if (child.isEnabled())
            {
              nodes.add(child);
            }
          }
        }
      }
    }
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
    }
  }

  /**
   Description: Method to perform defaulting on this segment.

   @param void
   @return boolean true if segment has a valid default
   @excep FlexException
   **/

  boolean defaultSegment()
   throws FlexException
  {
    String methodName = "defaultSegment";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String args = "()";
      log.write(this, methodName, "BEGIN", args, AppsLog.PROCEDURE);
    }

    boolean didDefault = false;
    String defaultVal = getDefaultValue();
    // With no available default this does nothing and returns false without an error, whereas
    // defaultSegmentPrivate clears the segment.
    if (!DEFAULT_VALUE_NOT_AVAILABLE.equals(defaultVal))
    {
      // Going through setDisplay with defaulting off means the lock and enabled checks apply, and
      // this segment's events fire at once.
      didDefault = setDisplay(defaultVal, 1, false);
      if (!didDefault)
      {
        // invalid default
        errorStack.addMessage("FND", "FLEX-INVALID SEGMENT DEFAULT");
        errorStack.addToken("DEFVAL", defaultVal);
        errorStack.addToken("SEGNAME", getName());  // use seg name first
        errorStack.addToken("DEFVAL", defaultVal);
        errorStack.addToken("SEGNAME", getName());  // use seg name first

        // For a secured value the rejected candidate is dropped, descendants are reset and the
        // messages are cleared, so only errorOccurred reports the failure.
        if (newValue.isSecured().isTrue())
        {
          newValue.setNull();
          flushDefaultValueCache();
          clearValidationChildren();
          errorStack.clear();
        }
        errorOccurred = true;
      }
    }
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "END", "return value = " + didDefault, AppsLog.PROCEDURE);
    }
    return didDefault;
  }

  /**
   Description: Method to perform defaulting on this segment.

   @param void
   @return boolean true if segment has a valid default
   @excep FlexException
   **/

  private boolean defaultSegmentPrivate()
   throws FlexException
  {
    String methodName = "defaultSegmentPrivate";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String args = "()";
      log.write(this, methodName, "BEGIN", args, AppsLog.PROCEDURE);
    }

    boolean didDefault = false;
    String defaultVal = getDefaultValue();
    // An unavailable default is turned into null, and setValuePrivate always accepts null. So an
    // unavailable default clears the segment, counts as a successful default and lets the cascade
    // go on to this segment's children.
    if (DEFAULT_VALUE_NOT_AVAILABLE.equals(defaultVal))
    {
      defaultVal = null;
    }
    // This skips the lock check and the events of setValueInternal. The fireEvents run of the
    // segment that started the defaulting reports the change later, against the state saved by
    // saveSegmentStates.
    didDefault = setValuePrivate(defaultVal, VALUE_TYPE_DISPLAY, 1);
    if (!didDefault)
    {
      // invalid default
      errorStack.addMessage("FND", "FLEX-INVALID SEGMENT DEFAULT");
      errorStack.addToken("DEFVAL", defaultVal);
      errorStack.addToken("SEGNAME", getName());  // use seg name first
      errorStack.addToken("DEFVAL", defaultVal);
      errorStack.addToken("SEGNAME", getName());  // use seg name first
      // The flag is raised as an event by the fireEvents run of the segment that started the
      // defaulting.
      errorOccurred = true;
    }
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "END", "return value = " + didDefault, AppsLog.PROCEDURE);
    }
    return didDefault;
  }

  /**
   Description: Method to check if the segment should perform defaulting.
     The value of a segment must be either null or the default value.

   @param void
   @return boolean true if segment should default
   @excep FlexException
   **/

  private boolean shouldDefault()
   throws FlexException
  {
    boolean shouldDefault = false;

    if (hasDefaultValue())
    {
      String display = value.getDisplay();

      // This may run the default SQL and fill the cache as a side effect.
      String defaultVal = getDefaultValue();
      // A value counts as untouched in only two cases: a null display while the default is null or
      // not available, or a display equal to the default. With an available default "USD", a
      // display of "USD" defaults again, while "EUR" and a null display do not.
      if (display == null)
      {
        if (defaultVal == null ||
            DEFAULT_VALUE_NOT_AVAILABLE.equals(defaultVal))
        {
          shouldDefault = true;
        }
      }
      else  // display not null
      {
        if (display.equals(defaultVal))
        {
          shouldDefault = true;
        }
      }
    }
    return shouldDefault;
  }

  /**
   Description: Method to set the defaultable flag to true or false.

   @param boolean defaultable
   @excep none
   **/

  private void setDefaultable(boolean defaultable)
  {
    this.defaultable = defaultable;
  }

  /**
   Description: Method to return defaultable flag.

   @param void
   @return boolean
   @excep none
   **/

  private boolean isDefaultable()
  {
    return defaultable;
  }

  /**
   Description: Method to check whether the segment has a default value.
      Note this method should be called before getDefaultValue(),
      which throws for segments without a default value.

   @param void
   @return boolean true if the segment has a default value
   @excep none
   **/

  public boolean hasDefaultValue()
  {
    // Any type other than NONE counts. This includes field defaults, which getDefaultValue never
    // computes, so it always returns the marker for them.
    return (getDefaultType() != NONE);
  }

  private int getDefaultType()
  {
    return definition.getDefaultType();
  }

  /**
   Description: Method to flush the default value cache when a
     new segment value is validated. Sets the cached default value
     of the defaulting children to "not available", so that it is
     recalculated by the next getDefaultValue() call.

   @param void
   @excep none
   **/

  private void flushDefaultValueCache()
  {
    // Reset all default value
    for(int i=0; i < defaultingChildren.size(); i++)
    {
      // Only direct defaulting children are flushed; deeper ones are flushed when their own parent
      // takes a new value.
      Segment child = (Segment)defaultingChildren.get(i);
      child.currentDefaultValue = DEFAULT_VALUE_NOT_AVAILABLE ;
    }
  }

  /**
   Description: Method to get the display of the default value of
     the segment. The value is cached until the cache is flushed.

   @param void
   @return String display of default value
   @excep FlexException
   @excep IllegalStateException when the segment does not have
     a default value
   **/

  String getDefaultValue()
   throws FlexException,
          IllegalStateException
  {
    String methodName = "getDefaultValue";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String args = "()";
      log.write(this, methodName, "BEGIN", args, AppsLog.PROCEDURE);
    }

    if (!hasDefaultValue())
    {
      throw new IllegalStateException("Segment.getDefaultValue() invoked" +
                                      " on a Segment without a default value.");
    }

    int defaultType = getDefaultType();
    // The marker also means "not cached", so a default that could not be computed is tried again
    // on every call, SQL query included.
    if (DEFAULT_VALUE_NOT_AVAILABLE.equals(currentDefaultValue))
    {
      if (defaultType == CONSTANT)
      {
        currentDefaultValue = definition.getDefaultValue();
      }
      else if (defaultType == PROFILE)
      {
        ProfileStore profileStore = getAppsContext().getProfileStore();
        // For this type the default value text holds the profile option name. A missing profile
        // leaves the marker.
        currentDefaultValue = profileStore.getProfile(definition.getDefaultValue());
        if (currentDefaultValue == null)
        {
          if (log.isEnabled(AppsLog.PROCEDURE))
          {
            Message message = new Message("FND", "FLEX-INVALID PROFILE");
            message.setToken("BTOKEN", definition.getDefaultValue(), false);
            log.write(this, message.getMessageText(appsContext.getResourceStore()),
                       AppsLog.PROCEDURE);
          }
          currentDefaultValue = DEFAULT_VALUE_NOT_AVAILABLE ;
        }
      }
      else if (defaultType == SEGMENT)
      {
        // A segment default has the one bind variable built in the constructor, and its resolved
        // value is used as the default display unchanged.
        BindVariable bindVariable = getDefaultingBindVariables()[0];
        bindVariable.resolve(this);
        currentDefaultValue = bindVariable.getValue();
      }
      else if (defaultType == SQL ||
               defaultType == CURRENT_DATE ||
               defaultType == CURRENT_TIME)
      {
        // Get the defaulting bind variables
        BindVariable[] defaultingBindVariables = getDefaultingBindVariables();
        // Resolve all bind variables values
        resolveBindVariables(defaultingBindVariables);

        // The query runs only when every bind variable has a value. Otherwise the marker stays and
        // no SQL is executed.
        boolean allBindVariablesResolved = true;
        for(int i=0; i < defaultingBindVariables.length; i++)
        {
          if (defaultingBindVariables[i].getValue() == null)
          {
            allBindVariablesResolved = false;
            break;
          }
        }

        if (allBindVariablesResolved)
        {
          ResultSet rs;
          PreparedStatement ps = null;
          try
          {
            Connection con = getAppsContext().getJDBCConnection(this);
            ps = defaultingStmt.createPreparedStatement(con);
            defaultingStmt.setBindValues(ps);

            rs = ps.executeQuery();

            if (rs.next())
            {
              OracleResultSetMetaData rsMd = (OracleResultSetMetaData)rs.getMetaData();
              int dbColType = rsMd.getColumnType(1);

              // Only a SQL default that returns a non-null date is formatted here. A null date
              // falls through to getString.
              if ( (dbColType == Types.DATE || dbColType == Types.TIMESTAMP) &&
                   defaultType == SQL && rs.getDate(1) != null)
              {
                if (valueSet.getFormat() == 5)  // TimeStamp
                {
                  currentDefaultValue = AppsDateTimeFormatter.format(getAppsContext(),
                                                                     rs.getDate(1));
                }
                else  // Date
                {
                  currentDefaultValue = AppsDateFormatter.format(getAppsContext(),
                                                                 rs.getDate(1));
                }
              }
              else
              {
                // A null column value caches null rather than the marker, so the query is not run
                // again until the cache is flushed.
                currentDefaultValue = rs.getString(1);
              }

              // More than one row makes the default ambiguous, so the first row is dropped and the
              // marker is kept.
              if (rs.next())
              {
                if (log.isEnabled(AppsLog.PROCEDURE))
                {
                  Message message = new Message("FND", "FLEX-DFLT MULTIPLE SQL ROWS");
                  message.setToken("SQLSTR", definition.getDefaultValue(), false);
                  log.write(this, message.getMessageText(appsContext.getResourceStore()),
                            AppsLog.PROCEDURE);
                }
                currentDefaultValue = DEFAULT_VALUE_NOT_AVAILABLE ;
              }
            }
            else if (log.isEnabled(AppsLog.PROCEDURE))
            {
              // No rows leaves the marker; the case only shows up in the log.
              Message message = new Message("FND", "FLEX-DFLT NO SQL ROWS");
              message.setToken("SEGMENT_NAME", getName(), false);
              message.setToken("APPLICATION_SHORT_NAME", flexfield.getAppShortName(), false);
              message.setToken("FLEXFIELD_NAME", flexfield.getName(), false);
              message.setToken("SQL_STRING", definition.getDefaultValue(), false);
              log.write(this, message.getMessageText(appsContext.getResourceStore()),
                        AppsLog.PROCEDURE);
            }

            rs.close();
          }
          catch(SQLException ex)
          {
            // SQL errors are logged at PROCEDURE level and go no further, so the default stays the
            // marker.
            if (log.isEnabled(AppsLog.PROCEDURE))
            {
              Message message = new Message("FND", "SQL_PLSQL_ERROR");
              message.setToken("ERRNO", Integer.toString(ex.getErrorCode()), false);
              message.setToken("REASON", ex.toString(), false);
              message.setToken("ROUTINE", "Segment.getDefaultValue", false);
              log.write(this, message.getMessageText(appsContext.getResourceStore()),
                        AppsLog.PROCEDURE);
            }
          }
          finally
          {
            // The statement is closed on every path, including a failed query.
            Utilities.closePreparedStatement(ps);
          }
        }
      }
    }
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "END", "return value = " + currentDefaultValue, AppsLog.PROCEDURE);
    }
    return currentDefaultValue;
  }

  BindVariable[] getDefaultingBindVariables()
  {
    return defaultingStmt.getBindVariables();
  }

  /**
   Description: Method to check whether this segment needs to have a value.
     Only an enabled segment is required.

   @param void
   @return boolean required
   **/

  public boolean isRequired()
  {
    // A disabled segment is never required, even when its definition is.
    return definition.isRequired() && isEnabled();
  }

  /**
   * Fixed by initializeSegment; unlike isRequired, it does not follow the parents' current values.
   */
  boolean isAlwaysRequired()
  {
    return alwaysRequired;
  }

  /**
   Description: Method to check whether this segment is enabled.
     A segment is disabled while any required validation parent
     has no value.

   @param void
   @return boolean enabled
   **/

  public boolean isEnabled()
  {
    boolean enabled = true;

    // Computed from the parents' current values on each call. Only required links count: a null
    // required parent disables the segment, a null optional parent does not.
    for (int i=0; i<validationParents.size(); i++)
    {
      Segment parent = (Segment)validationParents.get(i);
      boolean parentRequired = ((Boolean)validationParentsRequired.get(i)).booleanValue();

      if (parentRequired && parent.value.getValue() == null)
      {
        enabled=false;
        break;
      }
    }

    return enabled;
  }

  /**
   Description: Method to check whether this segment should be painted on
     a form.

   @param void
   @return boolean displayed
   @excep none
   **/

  public boolean isDisplayed()
  {
    return definition.isDisplayed() && runtimeDisplayed;
  }

  /**
   Description: Method to allow the client to set the displayed property
   of a segment.
   @param boolean displayed
   @excep none
   **/

  public void setDisplayed(boolean displayed)
  {
    runtimeDisplayed = displayed;
  }

  /**
   Description: Method to get the maximum number of characters that this
     segment will display.

   @param void
   @return int
   @excep none
   **/

  public int getDisplaySize()
  {
    return definition.getDisplaySize();
  }

  int getRangeType()
  {
    return definition.getRangeType();
  }

  /**
   <PRE><B>

   Description: Method to get the LOV for this segment constrained by
     the current state of the segment's bind variables.

   @param void
   @return LOV
   @excep FlexException
   @excep IllegalStateException when the segment has no LOV
    or the segment is not enabled
   </B></PRE>
   **/

  public LOV getLOV()
   throws FlexException,
          IllegalStateException
  {
    String methodName = "getLOV";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String args = "()";
      log.write(this, methodName, "BEGIN", args, AppsLog.PROCEDURE);
    }

    if (!isEnabled())
    {
      throw new IllegalStateException("Segment.getLOV() invoked" +
                                      " on a disabled Segment.");
    }
    if (!valueSet.hasLOV())
    {
      throw new IllegalStateException("Segment.getLOV() invoked" +
                                      " on Segment which does not have an LOV.");
    }

    // Resolving first restricts the LOV by the parents' current values.
    BindVariable[] bindVariables = valueSet.getBindVariables();

    // Resolve the bind variables with respect to the current state of the segments.
    resolveBindVariables(bindVariables);

    LOV lov = valueSet.getLOV(bindVariables);
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
    }
    return lov;
  }

  /**
   Description: Method to returns the message stack after a validation.

   @param void
   @return ErrorStack
   @excep none
   **/

  public ErrorStack getErrorStack()
  {
    return errorStack;
  }

  /**
   Description: Method to fire the segment events after a value has been
      set, for this segment and its descendants, depending on which
      properties have changed.

   @param void
   @return void
   @excep none
   **/

  void fireEvents()
  {
    try
    {
      // The flexfield stays locked until all events have been fired.
      flexfield.setLocked(true);
      nodes.clear();
      nodes.add(this);

      while (!nodes.isEmpty())
      {
        Segment segment = (Segment)nodes.first();

        nodes.remove(segment);

        boolean isEnabled = segment.isEnabled();
        // The comparison is with the snapshot from saveState, so events fire only for properties
        // that changed.
        if (isEnabled != segment.enabled0)
        {
          segment.fireEnabledChanged(new SegmentEvent(segment));
        }
        // Values are compared in value format, and a change between null and non-null also counts.
        String val = segment.value.getValue();
        String val0 = segment.value0;
        if (val != null)
        {
          if (!val.equals(val0))
          {
            segment.fireValueChanged(new SegmentEvent(segment));
          }
        }
        else if (val0!=null)
        {
          segment.fireValueChanged(new SegmentEvent(segment));
        }
        if (segment.errorOccurred)
        {
          segment.fireErrorOccurred(new SegmentEvent(segment));
        }
        if (segment.parentValueChanged)
        {
          segment.fireParentValueChanged(new SegmentEvent(segment));
        }

        for(int i=0; i < segment.defaultingChildren.size(); i++)
        {
          nodes.add(segment.defaultingChildren.get(i));
        }
        for(int i=0; i < segment.validationChildren.size(); i++)
        {
          nodes.add(segment.validationChildren.get(i));
        }
      }
    }
    finally
    {
      // Unlocking in finally keeps a listener exception from leaving the flexfield locked.
      flexfield.setLocked(false);
    }
  }

  /**
   Description: Method to add a segment listener to segment.

   @param SegmentListener l
   @return void
   @excep none
   **/

  public void addSegmentListener(SegmentListener l)
  {
    listenerList.add(SegmentListener.class, l);
  }

  /**
   Description: Method to remove a segment listener from a segment.

   @param SegmentListener l
   @return void
   @excep none
   **/

  public void removeSegmentListener(SegmentListener l)
  {
    listenerList.remove(SegmentListener.class, l);
  }

  /**
   Description: Method to fire the segment event to all registered
     segment listener when the value has changed.

   @param SegmentEvent e
   @return void
   @excep none
   **/

  protected void fireValueChanged(SegmentEvent e)
  {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();

    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2)
    {
      // The listener array holds class and listener in pairs, so i points at a class entry and i+1
      // at its listener.
      if (listeners[i]==SegmentListener.class)
      {
        ((SegmentListener)listeners[i+1]).valueChanged(e);
      }
    }
  }

  /**
   Description: Method to fire the segment event to all registered
     segment listener when the enabled property has changed.

   @param SegmentEvent e
   @return void
   @excep none
   **/

  protected void fireEnabledChanged(SegmentEvent e)
  {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();

    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2)
    {
      if (listeners[i]==SegmentListener.class)
      {
        ((SegmentListener)listeners[i+1]).enabledChanged(e);
      }
    }
  }

  /**
   Description: Method to fire the segment event to all registered
     segment listener when an error occurred while defaulting
     the segment.

   @param SegmentEvent e
   @return void
   @excep none
   **/

  protected void fireErrorOccurred(SegmentEvent e)
  {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();

    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2)
    {
      if (listeners[i]==SegmentListener.class)
      {
        ((SegmentListener)listeners[i+1]).errorOccurred(e);
      }
    }
  }

  /**
   Description: Method to fire the segment event to all registered
     segment listener when the value of one of its validation parents
     has changed. It does not include defaulting parents.

   @param SegmentEvent e
   @return void
   @excep none
   **/

  protected void fireParentValueChanged(SegmentEvent e)
  {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();

    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2)
    {
      if (listeners[i]==SegmentListener.class)
      {
        ((SegmentListener)listeners[i+1]).parentValueChanged(e);
      }
    }
  }

  /**
   Description: Method to add a validation child.

   @param Segment child
   @param boolean required
   @return void
   @excep none
   **/

  private void addValidationChildSegment(Segment child, boolean required)
  {
    // Registering the same child twice adds no second link. validationParentsRequired stays
    // index-aligned with validationParents.
    if (!validationChildren.contains(child))
    {
      validationChildren.add(child);
      child.validationParents.add(this);
      Boolean requiredBoolean = Boolean.FALSE;
      if (required)
      {
        requiredBoolean = Boolean.TRUE;
      }
      child.validationParentsRequired.add(requiredBoolean);
    }
    else if (required) // only change from not required to required
    {
      // If one bind variable requires this parent and another does not, the link ends up required
      // in either order.
      int parentIndex = child.validationParents.indexOf(this);
      if (parentIndex != -1)
      {
        child.validationParentsRequired.set(parentIndex, Boolean.TRUE);
      }
    }
  }

  /**
   Description: Method to add a defaulting child.

   @param Segment child
   @return void
   @excep none
   **/

  void addDefaultingChildSegment(Segment child)
  {
    // A child that refers to this segment more than once is linked only once.
    if (!defaultingChildren.contains(child))
    {
      defaultingChildren.add(child);
      child.defaultingParents.add(this);
    }
  }

  /**
   Description: Method to check if the segment is dependent on
     the value of other segments. These other segments are
     validation parents.

   @param void
   @return boolean
   @excep none
   **/

  public boolean isDependent()
  {
    return !validationParents.isEmpty();
  }

  /**
   Description: Method to check if the segment's default value
     depends on the value of other segments.

   @param void
   @return boolean
   @excep none
   **/

  public boolean hasDefaultingParents()
  {
    return !defaultingParents.isEmpty();
  }

  /**
   Description: Method to check if the segment has segments
     that depend on its value for validation or default.
     These segments are validation children or defaulting
     children.

   @param void
   @return boolean
   @excep none
   **/

  public boolean hasChildSegment()
  {
    return !validationChildren.isEmpty() || !defaultingChildren.isEmpty();
  }

  /**
   Description: Method to return whether the segment has the argument Flexfield Qualifier
     assigned to it.

   @param FlexfieldQualifier name
   @return boolean
   @excep none
   **/

  public boolean hasQualifier(String flexfieldQualifierName)
  {
    if (flexfieldQualifiers != null)
    {
      for (int i = 0; i < flexfieldQualifiers.length; i++)
      {
        // The name must match exactly, including case.
        if (flexfieldQualifiers[i].getName().equals(flexfieldQualifierName))
        {
          return true;
        }
      }
    }

    return false;
  }

  /**
   Description: Method to return the Flexfield Qualifiers of this segment.

   @param void
   @return FlexfieldQualifier[]
   **/

  public FlexfieldQualifier[] getFlexfieldQualifiers()
  {
    // This is the segment's own array, so changing its entries changes this segment.
    return flexfieldQualifiers;
  }

  /**
   Description: Method to return the Flexfield Qualifier count.

   @param void
   @return int
   @excep none
   **/

  public int getFlexfieldQualifierCount()
  {
    return flexfieldQualifiers.length;
  }

  /**
   Description: Method to return a Flexfield Qualifier assigned to a segment.

   @param index
   @return FlexfieldQualifier
   @excep none
   **/

  public FlexfieldQualifier getFlexfieldQualifier(int index)
  {
    return flexfieldQualifiers[index];
  }

  /**
   *
   * This class orders segments by their position in the flexfield.
   *
   */

   private class SegmentComparator implements Comparator
   {
     public int compare(Object obj1, Object obj2)
     {
       Segment s1 = (Segment)obj1;
       Segment s2 = (Segment)obj2;

       // Lower positions come first, so traversals visit segments in flexfield order.
       return flexfield.indexOfSegment(s1) - flexfield.indexOfSegment(s2);
     }
   }

  // Private variables
  /** Definition of this segment */
  private SegmentDefinition definition;
  private boolean runtimeDisplayed = true;
  private TreeSet nodes;
  private ValueSet valueSet;
  private String inputValue;
  private Value value;
  private Value newValue;
  /**
   * Snapshot written by saveState and read by fireEvents.
   */
  private boolean enabled0;
  private String value0;
  /**
   * Set by a failed default and reset by saveState.
   */
  boolean errorOccurred;
  boolean parentValueChanged;
  private String currentDefaultValue;
  /**
   * Whether performDefaulting may replace this segment's value.
   */
  private boolean defaultable;
  private AppsContext appsContext;
  private ErrorStack errorStack;
  AppsLog log;

  // the underlying flexfield that this segment belongs to
  private Flexfield flexfield;
  // the set of parent validation segments
  private ArrayList validationParents;
  /**
   * Same length and order as validationParents; entry i tells whether the link to parent i is
   * required.
   */
  private ArrayList validationParentsRequired;
  // the set of child validation segments
  private ArrayList validationChildren;
  // whether the segment is always required to have a value
  private boolean alwaysRequired;
  // the set of parent defaulting segments
  private ArrayList defaultingParents;
  // the set of child defaulting segments
  private ArrayList defaultingChildren;
  private SQLStatement defaultingStmt;
  private EventListenerList listenerList;
  private FlexfieldQualifier[] flexfieldQualifiers;
}
