package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;

import java.util.Date;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/**
  * Class "Value" stores attribute values, and the results of validation for 
  * those values.
  * When validating attribute values, the Validator class attempts to return a 
  * "relatively complete" Value object for each attribute value validated.
  * For information about the parts of a Value, and how to interpret those 
  * parts, refer to the class description under the Validator class.
  * 
  * Note that several Value attributes can have one of three statuses: true, 
  * false, or unknown.  An unknown status indicates that the validator 
  * did not know, for one of several reasons, whether the criteria to
  * verify had been met.  For example, if an attribute of a dependent 
  * segment value had a value of "all" before the independent segment 
  * value was known, the status of the VRuled attribute would be 
  * unknown, since the value was not yet valid for all values.  However, 
  * when the independent segment value was eventually specified, 
  * if the dependent value was not valid, its VRuled status could then
  * be concluded true or false, depending on whether the value was ruled.
  * Note that an attribute that cannot be validated at time of validation
  * due to the lack of required information is typically declared 
  * unknown. 
  */

public class Value
{
  /** Revision control id */
  public static final String RCS_ID =
    "$Header: Value.java 120.0.12010000.1 2008/07/25 08:09:24 appldev ship $";
  /** Force compiler to record revision information in class file */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  private ValueSet valueSet;
  private String display;
  private String value;
  private String id;
  private String description;
  private Object valueObject;
  private Date startDate;
  private Date endDate;
  /**
   * Entries are positional, matching the array from valueSet.getQualifiers(); entry 0 also serves
   * as the summary flag.
   */
  private String[] qualifierValues;
  private TriValue formatInvalid;
  private TriValue outOfRange;
  private TriValue nonexistent;
  private TriValue secured;
  private TriValue nonunique;
  private TriValue disabled;
  private TriValue expired;
  private TriValue vRuled;
  private ArrayList errorMessages;
  
  /**
   * Constructor for the Value object.
   */
  public Value()
  {
    // The list must exist before setNull runs, since initialize calls setErrorMessages, which
    // clears this list and would fail on null.
    errorMessages = new ArrayList();
    setNull();
  } // Value( )


  /**
   * Constructor for the Value object with a specific value set.
   * @param valueSet Value set associated with the value.
   */
  Value(
    ValueSet valueSet )
  {
    // this() runs setNull first, which never touches the value set, so assigning it afterwards is
    // not undone.
    this( );
    setValueSet( valueSet );
  } // Value()


  /**
   * Returns the display string for the value.
   * @return Display string for the value.
   */
  public String getDisplay( )
  {
    return display;
  } //getDisplay( )


  /**
   * Sets the display string for the value.
   * @param display Display string for the value.
   */
  void setDisplay(
    final String display )
  {
    this.display = display;
  } // setDisplay( .. )


  /**
   * Returns the value.
   * @return Value string.
   */
  public String getValue( )
  {
    return value;
  } // getValue( )


  /**
   * Method "setValue" sets the value string.
   * @param val Value string for the value.
   */
  void setValue(
    final String val )
  {
    this.value = val;
  } // setValue( .. )


  /**
  * Method "getId" gets the id string.
  * @return The id string for the value.
  */
  public String getId( )
  {
    return id;
  } // getId( )


  /**
  * Method "setId" sets the id string for the value.
  * @param id The id string for the value.	
  */
  void setId(
    final String id )
  {
    this.id = id;
  } // setId( .. )


  /**
  * Method "getDescription" returns the value description.
  * @return The description of the value.
  */
  public String getDescription( )
  {
    return description;
  } // getDescription( )


  /**
  * Method "setDescription" sets the value description.
  * @param description The description of the value.
  */
  void setDescription(
    final String description )
  {
    this.description = description;
  } // setDescription( .. )


  /**
  * Returns a value for storage.
  * If the value set from which the value originated has an identifiers,
  * this method will return the identifier; otherwise, it returns the
  * value.
  * @return Value for storage.
  */
  public String getStorage()
  {
    // Requires a value set: after clear() or the no-argument constructor it is null and this call
    // throws NullPointerException. The value set decides between id and value, even when the
    // chosen one is null.
    if ( getValueSet().hasId() == true )
    {
      return getId();
    }
    else
    {
      return getValue();
    }
  } // getStorage()


  /**
   * Method "getValueObject" gets the value object, if there is one.
   * @return The value object for the value.
   */
  public Object getValueObject( )
  {
    return valueObject;
  } // getValueObject( )


  /**
   * Method "setValueObject" sets the value object field for the value.
   * @param valueObject The value object for the value.
   */
  void setValueObject(
    final Object valueObject )
  {
    this.valueObject = valueObject;
  } // setValueObject( .. )


  /**
  * Method "getStartDate" gets the effectiveness start date of the value.
  * The access method returns a copy of this object.
  * @return Effectiveness start date of the value; null if un-bounded.
  */
  public Date getStartDate( )
  {
    // Hands out a fresh Date so callers cannot shift the stored start date; null stays null for an
    // unbounded start.
    Date date = null;
    if ( startDate != null )
    {
      date = new Date( startDate.getTime() );
    }
    return date;
  } // getStartDate( )


  /**
   * Method "setStartDate" sets the effectiveness start date of the value.
   * @param date Effectiveness start date of the value; null if un-bounded.
   */
  void setStartDate(
    final Date date )
  {
    // Stores the caller's Date itself, so later changes the caller makes to it show through here
    // even though the getter returns copies.
    startDate = date;
  } // setStartDate( .. )


  /**
   * Method "getEndDate" gets the effectiveness end date of the value.
   * @return Effectiveness end date of the value; null if un-bounded.
   */
  public Date getEndDate( )
  {
    // Copies for the same reason as getStartDate; null means an unbounded end.
    Date date = null;
    if ( endDate != null )
    {
      date = new Date( endDate.getTime() );
    }
    return date;
  } // getEndDate( )


  /**
   * Method "setEndDate" sets the effectiveness end date of the value.
   * @param date Effectiveness end date of the value; null if un-bounded.
   */
  void setEndDate(
    final Date date )
  {
    // Like setStartDate, keeps the caller's Date object rather than a copy.
    endDate = date;
  } // setEndDate( .. )


  /**
   * Returns the value for a specific qualifier.
   * @param qualifier Qualifier for which the value is to be returned.
   * @return Value for the requested qualifier.
   */
  public String getQualifierValue(
      final Qualifier qualifier )
  {
    final Qualifier[] quals;
    String val = null;
    if ( qualifierValues != null )
    {
      // Needs a value set whenever qualifier values are present, and the qualifier array must be
      // no longer than qualifierValues, or indexing past its end throws.
      quals = valueSet.getQualifiers();
      for ( int i = 0; i < quals.length; i++ )
      {
        // The first equal qualifier wins; with no match, or with no qualifier values at all, null
        // is returned.
        if ( quals[i].equals( qualifier ) )
        {
          val = qualifierValues[i];
          break;
        }
      }
    }
    return val;
  } // getQualifierValue( .. )


  /**
   * Method "setQualifierValues" sets the value for all qualifiers.
   * @param qualifierValues Values for all qualifiers.
   */
  void setQualifierValues(
    final String[] qualifierValues )
  {
    this.qualifierValues = qualifierValues;
  } // setQualifierValues( .. )


  /**
   * Method "getSummaryFlag" gets the summary flag for the value, held as
   * the first qualifier value.
   * @return Summary flag for the value; null if this does not apply to
   * the value.
   */
  public String getSummaryFlag( )
  {
    // Both null and an empty array mean no summary flag applies.
    if ( qualifierValues == null || qualifierValues.length == 0 )
    {
      return null;
    }
    return qualifierValues[ 0 ];
  } // getSummaryFlag( )


  /**
   * Method "isFormatInvalid" returns whether or not the value passes format
   * validation.
   * @return TriValue indicating whether the value passes format validation
   * or not (it may be unknown).
   */
  public TriValue isFormatInvalid( )
  {
    return formatInvalid;
  } // isFormatInvalid( )


  /**
   * Method "setFormatInvalid" sets the TriValue indicating whether or
   * not the value passed format validation.
   * @param inpFormatInvalid TriValue indicating whether or not the value
   * passed format validation.
   */
  void setFormatInvalid(
    final TriValue inpFormatInvalid )
  {
    formatInvalid = inpFormatInvalid;
  } // setFormatInvalid( .. )


  /**
   * Method "isOutOfRange" returns whether or not the value falls within
   * the associated value set's minimum/maximum range.
   * @return TriValue indicating whether the value has passed minimum/maximum
   * range validation (it may be unknown).
   */
  public TriValue isOutOfRange( )
  {
    return outOfRange;
  } // isOutOfRange( )


  /**
   * Method "setOutOfRange" sets the TriValue indicating whether or
   * not the value falls within the associated value set's minimum/maximum
   * range.
   * @param inpOutOfRange TriValue indicating whether or not the value falls
   * within the value set's minimum/maximum range.
   */
  void setOutOfRange(
    final TriValue inpOutOfRange )
  {
    outOfRange = inpOutOfRange;
  } // setOutOfRange( .. )


  /**
   * "isNonexistent" returns whether or not the value exists in the
   * value set.
   * @return TriValue indicating whether the value is valid for the value set
   * (it may be unknown, for such things as a dependent segment value
   * when the independent value is unknown).
   */
  public TriValue isNonexistent( )
  {
    return nonexistent;
  } // isNonexistent( )


  /**
   * Method "setNonexistent" sets the TriValue indicating whether or
   * not the value is valid for the value set.
   * @param inpNonexistent TriValue indicating whether or not the value
   *  is valid for the value set.
   */
  void setNonexistent(
    final TriValue inpNonexistent )
  {
    nonexistent = inpNonexistent;
  } // setNonexistent( .. )


  /**
   * "isSecured" returns whether or not the value is secured by a
   * value set security rule in the context of the segment.
   * @return TriValue indicating whether the value has passed security rule
   * validation (it may be unknown).
   */
  public TriValue isSecured( )
  {
    return secured;
  } // isSecured( )


  /**
   * Method "setSecured" sets the TriValue indicating whether or
   * not the value is secured by a value set security rule in the context
   * of the segment.
   * @param inpSecured TriValue indicating whether or not the value is
   * secured by a value set security rule in the context of the segment.
   */
  void setSecured(
    final TriValue inpSecured )
  {
    secured = inpSecured;
  } // setSecured( .. )


  /**
   * "isNonunique" returns whether or not the value exists once or more
   * in the value set.
   * @return TriValue indicating whether the value occurs multiple times
   * in the value set (it may be unknown, for such things as a dependent
   * segment value when the independent value is unknown).
   */
  public TriValue isNonunique( )
  {
    return nonunique;
  } // isNonunique( )


  /**
   * Method "setNonunique" sets the TriValue indicating whether or
   * not the value occurs multiple times in the value set.
   * @param inpNonunique TriValue indicating whether or not the value
   *  occurs multiple times in the value set.
   */
  void setNonunique(
    final TriValue inpNonunique )
  {
    nonunique = inpNonunique;
  } // setNonunique( .. )

  /**
   * "isDisabled" returns whether or not the value is disabled.
   * @return TriValue indicating whether the value is disabled
   * (it may be unknown, for such things as a dependent segment value
   * when the independent value is unknown).
   */
  public TriValue isDisabled( )
  {
    return disabled;
  } // isDisabled( )


  /**
   * Method "setDisabled" sets the TriValue indicating whether or
   * not the value is disabled.
   * @param inpDisabled TriValue indicating whether or not the value
   *  is disabled.
   */
  void setDisabled(
    final TriValue inpDisabled )
  {
    disabled = inpDisabled;
  } // setDisabled( .. )


  /**
   * "isExpired" returns whether or not the value is expired.
   * @return TriValue indicating whether the value is expired relative to
   * the segment (it may be unknown, for such things as a dependent
   * segment value when the independent value is unknown).
   */
  public TriValue isExpired( )
  {
    return expired;
  } // isExpired( )


  /**
   * Method "setExpired" sets the TriValue indicating whether or
   * not the value is expired.
   * @param inpExpired TriValue indicating whether or not the value
   *  is expired relative to the segment.
   */
  void setExpired(
    final TriValue inpExpired )
  {
    expired = inpExpired;
  } // setExpired( .. )


  /**
   * "isVRuled" returns whether or not the value falls within a value
   * set security rule in the context of the segment.
   * @return TriValue indicating whether the value is valid with respect
   * to a value set security rule (it may be unknown).
   */
  public TriValue isVRuled( )
  {
    return vRuled;
  } // isVRuled( )


  /**
   * Method "setVRuled" sets the TriValue indicating whether or
   * not the value falls within a value set security rule in the
   * context of the segment.
   * @param inpVRuled TriValue indicating whether or not the value
   * falls within a value set security rule in the context of the segment.
   */
  void setVRuled(
    final TriValue inpVRuled )
  {
    vRuled = inpVRuled;
  } // setVRuled( .. )


  /**
   * Method "getErrorMessageCount" returns the number of error messages
   * for the value.
   * @return Number of error messages for the value.
   */
  int getErrorMessageCount( )
  {
    return errorMessages.size();
  } // getErrorMessageCount( )


  /**
   * Method "getErrorMessage" returns a specific error Message associated
   * with the value.
   * @param errorMessage Index of the Message to be returned.
   * @return Requested Message given its index in the list of messages.
   */
  private Message getErrorMessage(
      final int errorMessage )
  {
    // The index must be between zero and the count minus one.
    return (Message)errorMessages.get(errorMessage);
  } // getErrorMessage( .. )


  /**
   * Method "getErrorMessages" adds all error Messages for the value
   * of an attribute to the given stack, last message first.
   * @param errorStack Stack receiving the error Messages for the value.
   */
  void getErrorMessages(
    final ErrorStack errorStack )
  {
    int i;
    Message errorMessage;
    // Walks from the highest index to zero, so the message stored last reaches the stack first;
    // setErrorMessages depends on this reversal to restore the stack.
    for ( i = getErrorMessageCount() - 1; i >= 0; i-- )
    {
      errorMessage = getErrorMessage( i );
      errorStack.addMessage( errorMessage );
    }
  } // getErrorMessages( ... )


  /**
   * Method "setErrorMessages" sets all error Messages for the value
   * object.  The messages are drained from the stack and then pushed
   * back onto it.
   * @param errorStackIn Complete set of error Messages for the value.
   */
  void setErrorMessages(
    final ErrorStack errorStackIn )
  {
    // Clearing first means a null stack leaves no messages; initialize relies on this to empty the
    // list without supplying a stack.
    errorMessages.clear();
    if ( errorStackIn != null )
    {
      Message errorMessage;
      // The loop ends only because nextMessageObject lowers the count; the stack is fully drained
      // into the list before anything is put back.
      while ( errorStackIn.getMessageCount() > 0 )
      {
        errorMessage = errorStackIn.nextMessageObject();
        errorMessages.add( errorMessage );
      }
      // Pushing back from the last index down means the message drained first is added last, so
      // the stack ends up holding the same messages it started with while this Value keeps its own
      // copy of the list.
      getErrorMessages( errorStackIn );
    }
  } // setErrorMessages( ... )


  /**
   * Method "getValueSet" returns the value set associated with the value.
   * @return Value set associated with the value.
   */
  public ValueSet getValueSet( )
  {
    return valueSet;
  } // getValueSet( )


  /**
   * Method "setValueSet" sets the value set associated with the value.
   * @param valueSet Value set associated with the value.
   */
  void setValueSet(
    final ValueSet valueSet )
  {
   this.valueSet = valueSet;
  } // setValueSet( .. )


  /**
   * Compares two values; interprets values per the value set
   * format type.
   * @param val Value to be compared with this object.
   * @return Value of comparison.
   * @throws IllegalArgumentException if the values cannot be compared.
   * Note that the format type from the value set used by this
   * object is used to perform the comparison; if the value sets attached
   * to each of the two values have a different format type, the
   * character type is assumed.
   */
  int compareTo(
    final Value val )
    throws IllegalArgumentException
  {
    int comp = 0;
    final String value1;
    final String value2;
    final ValueSet valueSet1;
    final ValueSet valueSet2;

    value1 = getValue();
    // The argument must not be null.
    value2 = val.getValue();
    valueSet1 = getValueSet();
    valueSet2 = val.getValueSet();
    // The value-set formatter is used only when both value sets exist and report the same format;
    // any other case falls back to plain character comparison, so two numbers such as "9" and "10"
    // may order differently depending on whether a value set is attached.
    if ( ( valueSet1 != null )  &&
         ( valueSet2 != null )  &&
         ( valueSet1.getFormat() == valueSet2.getFormat() ) )
    {
      comp = valueSet1.getFormatter().compare( value1, value2 );
    }
    else
    {
      comp = CharacterFormat.compareStrings( value1, value2 );
    }

    return comp;
  } // compareTo( .. )


  /**
  * Method "clear" clears a value to a null (empty) state.
  * It removes the associated value set, clears all fields, and returns
  * the TriValue fields used to indicate the results of the various
  * validations to the unknown state.
  */
  void clear( )
  {
    // Unlike setNull, drops the value set and leaves every status unknown rather than false.
    setValueSet( null );
    initialize( TriValue.UNKNOWN );
  } // clear( )


  /**
   * Method "setNull" sets a Value object to null.
   */
  void setNull( )
  {
    // Keeps the current value set; only the content, statuses and messages are reset, with every
    // status set to false.
    initialize( TriValue.FALSE );
  } // setNull( )


  /**
   * Method "initialize" initializes fields of a Value object.
   * @param validationStatus TriValue to be set for all TriValue
   * attributes of the Value object (i.e., FALSE, TRUE, or UNKNOWN).
   */
  private void initialize(
    final TriValue validationStatus )
  {
    // Every field except the value set is reset here, so callers choose separately whether to keep
    // it.
    display = null;
    value = null;
    id = null;
    valueObject = null;
    description = null;
    startDate = null;
    endDate = null;
    qualifierValues = null;
    // All eight statuses receive the same setting; no status is left over from an earlier
    // validation.
    formatInvalid = validationStatus;
    outOfRange = validationStatus;
    nonexistent = validationStatus;
    secured = validationStatus;
    nonunique = validationStatus;
    disabled = validationStatus;
    expired = validationStatus;
    vRuled = validationStatus;
    // Passing null only empties the message list; no stack is read or written.
    setErrorMessages(null);
  } // initialize( .. )

} // class Value
