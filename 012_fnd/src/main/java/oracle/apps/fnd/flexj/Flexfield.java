package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;

import java.util.Date;

import javax.swing.event.EventListenerList;

import oracle.apps.fnd.common.AppInfo;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.event.FlexfieldEvent;
import oracle.apps.fnd.flexj.event.FlexfieldListener;
import oracle.apps.fnd.common.Log;

/**
 * A base class for {@link KeyFlexfield} and {@link DescriptiveFlexfield}. This class holds functionality
 * that is common to both types of flexfield.
 *
 */
public abstract class Flexfield
{
  public static final String RCS_ID= "$Header: Flexfield.java 120.4.12010000.2 2008/08/11 19:02:52 devuser ship $";
  public static final boolean RCS_ID_RECORDED= VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * Escape character shared by escapeString and tokenizeString. It must differ from the delimiter,
   * and tokenizeString enforces this.
   */
  private static final char ESCAPE= '\\';
  
  private boolean locked;
  private String appShortName;
  private String name;
  private AppsContext appsContext;
  private ErrorStack errorStack;
  AppsLog log;

  private FlexListener flexListener;
  private FieldListener fieldListener;

  private String itemSeparator;

  private ArrayList segments;
  private ArrayList segmentsAdded;
  private ArrayList segmentsRemoved;
  private EventListenerList listenerList;
  
  private Date validationDate;

  Flexfield (String appShortName, String name, AppsContext appsContext)
  {
    this.appShortName= appShortName;
    this.name= name;
    this.appsContext= appsContext;
    this.log= (AppsLog) appsContext.getLog ();
    this.segments= new ArrayList ();
    this.segmentsAdded= new ArrayList ();
    this.segmentsRemoved= new ArrayList ();
    this.listenerList= new EventListenerList ();
    this.errorStack= new ErrorStack (appsContext);
  }
  
  int getAppId ()
  {
    int appId= -1;
    AppInfo appInfo= getAppsContext ().getAppInfo (getAppShortName ());
    if (appInfo != null)
      appId= appInfo.getId ();

    return appId;
  }

  public String getAppShortName ()
  {
    return appShortName;
  }

  public String getName ()
  {
    return name;
  }

  public AppsContext getAppsContext ()
  {
    return appsContext;
  }

  public abstract String getAppTableName();

  public abstract String getTitle ();

  public abstract String getDelimiter ();

  /**
   * Puts the escape character before each delimiter or escape character, and null yields null.
   * With delimiter '.', "1.5\x" becomes "1\.5\\x", which tokenizeString reads back as the single
   * token "1.5\x".
   */
  private static String escapeString (String s, char delimiter, char escape)
  {
    String string= null;
    if (s != null)
    {
      StringBuffer sb= new StringBuffer ();
      for (int i= 0; i < s.length (); i++)
      {
        char c= s.charAt (i);
        if (c == escape || c == delimiter)
          sb.append (escape);
        sb.append (c);
      }
      string= sb.toString ();
    }

    return string;
  }

  /**
   * Splits on unescaped delimiters and drops the escape before the character it protects. Null
   * gives an empty array. Any other string gives one more token than it has unescaped delimiters,
   * so "" gives one empty token and "a..b" gives "a", "", "b". An escape at the very end is
   * dropped.
   */
  private static String[] tokenizeString (String s, char delimiter, char escape)
  {
    // If the two were equal, an escaped delimiter could not be told apart from a plain one.
    if (delimiter == escape)
      throw new IllegalArgumentException ("The delimiter must not be equal to the escape character.");

    ArrayList tokens= new ArrayList ();

    if (s != null)
    {
      StringBuffer token= new StringBuffer ();
      for (int i= 0; i < s.length (); i++)
      {
        char c= s.charAt (i);
        if (c == escape)
        {
          i++;
          if (i < s.length ())
            token.append (s.charAt (i));
        }
        else if (c == delimiter)
        {
          tokens.add (token.toString ());
          token.setLength (0);
        }
        else
        {
          token.append (c);
        }
      }
      // The last token is always added, so a trailing delimiter yields a trailing empty token.
      tokens.add (token.toString ());
    }

    return (String[]) tokens.toArray (new String[0]);
  }

  /**
   * Returns the concatenated segment display values using this
   * flexfield's delimiter.
   */
  public String getConcatenatedDisplay ()
  {
    // Only displayed segments take part, in segment order. A null display still gets its delimiter
    // slot, so "A", null, "C" with "-" gives "A--C" and positions stay aligned with
    // setConcatenatedDisplay.
    String delimiter= getDelimiter ();

    StringBuffer value= new StringBuffer ();
    boolean firstValue= true;
    for (int i= 0; i < getSegmentCount (); i++)
    {
      Segment segment= getSegment (i);
      if (segment.isDisplayed ())
      {
        if (firstValue)
          firstValue= false;
        else
          value.append (delimiter);

        String display= segment.getValue ().getDisplay ();
        if (display != null)
        {
          // getDelimiter must return at least one character here.
          // A single displayed value is left unescaped, as setConcatenatedDisplay takes it literally.
          String escapedDisplay= getDisplayedSegmentCount () == 1 ? display : escapeString (display, delimiter.charAt (0), ESCAPE);
          value.append (escapedDisplay);
        }
      }
    }

    return value.toString ();
  }

  /**
   * Sets the concatenated segment display values.
   * Invoke <code>validate()</code> immediately after setting the concatenated display values.
   * If the number of concatenated display values does not match the number of displayed
   * segments, an error is added to the error stack and false is returned.
   * @param val the concatenated display values to set.
   */
  public boolean setConcatenatedDisplay (String val) throws FlexException
  {
    String methodName= "setConcatenatedDisplay";

    if (log.isEnabled (Log.PROCEDURE))
    {
      String args= "(String val)";
      log.write (this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write (this, "val = " + val, Log.PROCEDURE);
    }

    // Earlier errors are discarded on entry.
    errorStack.clear ();
    boolean valid= true;

    String[] tokens= null;

    // With one displayed segment the whole string is that segment's value. It is neither split nor
    // unescaped, so delimiter and escape characters stay literal.
    if (getDisplayedSegmentCount () == 1)
    {
      tokens= new String[1];
      tokens[0]= val;
    }
    else
    {
      tokens= tokenizeString (val, getDelimiter ().charAt (0), ESCAPE);
      // On a count mismatch no segment is touched and the old values remain.
      if (tokens.length != getDisplayedSegmentCount ())
      {
        errorStack.addMessage ("FND", "FLEX-MISSING CONCAT VALUES");
        valid= false;
      }
    }
    
    if (valid)
    {
      // clear the existing values before setting the new values
      clearValues ();

      // j indexes the tokens, which exist only for displayed segments, while i indexes all
      // segments. Enabled segments that are not displayed stay cleared.
      int j= 0;
      for (int i= 0; i < getSegmentCount (); i++)
      {
        Segment segment= getSegment (i);
        if (segment.isDisplayed ())
        {
          String display= tokens[j++];
          
          // &= still calls setDisplay after a failure, so every token is applied and every segment
          // reports its own error. Disabled segments only receive the raw input value.
          if (segment.isEnabled ())
            valid&= segment.setDisplay (display, 1, false);
          else    
            segment.setInputValue (display);
        }
      }
    }

    if (log.isEnabled (Log.PROCEDURE))
      log.write (this, methodName, "END", "return value = " + valid, Log.PROCEDURE);

    return valid;
  }

  /**
   * Returns the concatenated segment storage values using this
   * flexfield's delimiter.
   */
  public String getConcatenatedStorage ()
  {
    String delimiter= getDelimiter ();

    StringBuffer value= new StringBuffer ();
    boolean firstValue= true;
    // Unlike the display form, every segment contributes, displayed or not, so the token count
    // equals getSegmentCount.
    for (int i= 0; i < getSegmentCount (); i++)
    {
      if (firstValue)
        firstValue= false;
      else
        value.append (delimiter);

      String storage= getSegment (i).getValue ().getStorage ();
      if (storage != null)
      {
        // A single value is left unescaped, as setConcatenatedStorage takes it literally.
        String escapedStorage= getSegmentCount () == 1 ? storage : escapeString (storage, delimiter.charAt (0), ESCAPE);
        value.append (escapedStorage);
      }
    }

    return value.toString ();
  }

  /**
   * Sets the concatenated storage values.
   * Invoke <code>validate()</code> immediately after setting the concatenated storage values.
   * If the number of concatenated storage values does not match the number of segments,
   * an error is added to the error stack and false is returned.
   * @param val the concatenated storage values to set.
   */
  public boolean setConcatenatedStorage (String val) throws FlexException
  {
    String methodName= "setConcatenatedStorage";

    if (log.isEnabled (Log.PROCEDURE))
    {
      String args= "(String val)";
      log.write (this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write (this, "val = " + val, Log.PROCEDURE);
    }

    // {clear the error stack}
    errorStack.clear ();

    // {tokenize and validate the string}
    boolean valid= true;
    String[] tokens= null;
    // Same single-segment rule as for display values: the value is taken literally, without
    // splitting.
    if (getSegmentCount () == 1)
    {
      tokens= new String[1];
      tokens[0]= val;
    }
    else
    {
      tokens= tokenizeString (val, getDelimiter ().charAt (0), ESCAPE);
      if (tokens.length != getSegmentCount ())
      {
        errorStack.addMessage ("FND", "FLEX-MISSING CONCAT VALUES");
        valid= false;
      }
    }

    // {if parsing was successful}
    if (valid)
    {
      // {clear the existing values}
      clearValues ();

      // {set the storage values}
      for (int i= 0; i < getSegmentCount (); i++)
      {
        Segment segment= getSegment (i);
        String storage= tokens[i];
        // Enabled segments go through setStorage, and &= keeps setting values after a failure.
        // Disabled segments get the raw token as their input value.
        if (segment.isEnabled ())
          valid&= segment.setStorage (storage, 2, false);
        else  
          segment.setInputValue(storage);
      }
    }

    if (log.isEnabled (Log.PROCEDURE))
      log.write (this, methodName, "END", "return value = " + valid, Log.PROCEDURE);

    return valid;
  }

  // Returns the preceding Segment that matches the specified value set name or segment name.
  Segment getSegment (String name, Segment segment)
  {
    int i= indexOfSegment (segment);
    if (i == -1)
      return null;

    boolean found= false;
    Segment segment0= null;
    for (int i0= i - 1; i0 >= 0; i0--)
    {
      segment0= getSegment (i0);
      if (segment0.getValueSet ().getName ().equals (name))
      {
        // We found a match.
        found= true;
        break;
      }
    }

    // We didn't find a value set match. Check segment names.
    if (!found)
    {
      found= false;
      segment0= null;
      for (int i0= i - 1; i0 >= 0; i0--)
      {
        segment0= getSegment (i0);
        if (segment0.getName ().equals (name))
        {
          // We found a match.
          found= true;
          break;
        }
      }
    }

    // segment0 still holds the last segment inspected when nothing matched, so found decides the
    // result.
    return found ? segment0 : null;
  }

  /**
   * Clears the segment storage values of the enabled segments.  The
   * non-enabled segments are not cleared. This method should only be used by client applications
   * that invoke a <code>setxxx</code> method before a corresponding
   * <code>validatexxx</code> to validate the new segment values.
   */
  public void clearValues () throws FlexException
  {
    String methodName= "clearValues";

    if (log.isEnabled (Log.PROCEDURE))
    {
      String args= "()";
      log.write (this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    // Disabled segments keep their values.
    for (int i= 0; i < getSegmentCount (); i++)
    {
      Segment segment= getSegment (i);
      if (segment.isEnabled ())
        segment.setStorage (null, 1, false);
    }

    if (log.isEnabled (Log.PROCEDURE))
      log.write (this, methodName, "END", "normal exit", Log.PROCEDURE);
  }

  /**
   * Loads segment values from a <code>FlexListener</code>. This method should only be used
   * by client applications that invoke a <code>setxxx</code> method before a corresponding
   * <code>validatexxx</code> to validate the new segment values.
   * @throws FlexListenerException under any of the following circumstances:
   * <ul>
   * <li> another exception is thrown while executing the <code>getFlexValue</code> method of the
   * <code>FlexListener</code> that is attached to this <code>Flexfield</code>.</li>
   * </ul>
   */
  public void loadValues () throws FlexException, FlexListenerException
  {
    String methodName= "loadValues";

    if (log.isEnabled (Log.PROCEDURE))
    {
      String args= "()";
      log.write (this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    // The error stack is not cleared first, so this message is appended to any earlier errors.
    if (getFlexListener () == null)
    {
      errorStack.addMessage ("FND", "FLEX-NO FLEX LISTENER");
      errorStack.addToken ("APPLICATION_SHORT_NAME", getAppShortName ());
      errorStack.addToken ("FLEXFIELD_NAME", getName ());
      errorStack.addStackTrace (new ArithmeticException ());
      throw new FlexException (errorStack);
    }

    // Values are cleared before any are fetched. If the listener fails part way, earlier segments
    // hold new values and later ones stay cleared.
    clearValues ();

    for (int i= 0; i < getSegmentCount (); i++)
    {
      Segment segment= getSegment (i);

      String val= null;
      String columnName= segment.getTableColumn ().getName ();
      try
      {
        val= getFlexListener ().getFlexValue (columnName);
      }
      catch (Exception ex)
      {
        // Any exception from the listener, unchecked ones included, is wrapped together with the
        // segment whose column was being read.
        throw new FlexListenerException (segment, ex);
      }

      if(segment.isEnabled())
        segment.setStorage (val, 2, false);
      else
        segment.setInputValue(val);
     
    }

    if (log.isEnabled (Log.PROCEDURE))
      log.write (this, methodName, "END", "normal exit", Log.PROCEDURE);
  }

  /**
   * Sets the segment values to their defaults. This method should only be used
   * by client applications that invoke a <code>setxxx</code> method before a corresponding
   * <code>validatexxx</code> to validate the new segment values.
   */
  public void defaultValues () throws FlexException
  {
    String methodName= "defaultValues";

    if (log.isEnabled (Log.PROCEDURE))
    {
      String args= "()";
      log.write (this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    clearValues ();
    
    for (int i= 0; i < getSegmentCount (); i++)
    {
      Segment segment= getSegment (i);

      // Default ContextSegment, if necessary.
      if (segment instanceof ContextSegment)
        ((ContextSegment) segment).defaultContextSegment ();

      // Default all enabled segments, if a default value is defined.
      else if (segment.hasDefaultValue () && segment.isEnabled ())
      {
        segment.defaultSegment ();
      }
    }

    if (log.isEnabled (Log.PROCEDURE))
      log.write (this, methodName, "END", "normal exit", Log.PROCEDURE);
  }

  public ErrorStack getErrorStack ()
  {
    return errorStack;
  }

  /**
   * Returns the number of segments in this flexfield.
   * @return the number of segments in this flexfield.
   */
  public int getSegmentCount ()
  {
    return segments.size ();
  }

  /**
   * Returns the number of displayed segments in this flexfield.
   * @return the number of displayed segments in this flexfield.
   */
  public int getDisplayedSegmentCount ()
  {
    // Recounted on every call by scanning all segments.
    int displayedSegmentCount= 0;
    for (int i= 0; i < getSegmentCount (); i++)
    {
      if (getSegment (i).isDisplayed ())
        displayedSegmentCount++;
    }

    return displayedSegmentCount;
  }

  /**
   * Adds a segment to this flexfield.
   * @param segment the segment to add.
   */
  void addSegment (Segment segment) throws FlexException
  {
    String methodName= "addSegment";

    if (log.isEnabled (Log.PROCEDURE))
    {
      String args= "(Segment segment)";
      log.write (this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write (this, "segment.getName() = " + segment.getName (), Log.PROCEDURE);
    }

    // No event is fired here. The segment waits in segmentsAdded until fireEvents runs.
    segments.add (segment);
    segmentsAdded.add (segment);
    segment.initializeSegment ();
    
    // Honor this flexfield's validation date.
    if (validationDate != null)
      segment.getValueSet ().setValidationDate (validationDate);

    if (log.isEnabled (Log.PROCEDURE))
      log.write (this, methodName, "END", "normal exit", Log.PROCEDURE);
  }

  /**
   * Removes a segment from this flexfield.
   * @param index the index of the segment to remove.
   */
  void removeSegment (int index)
  {
    String methodName= "removeSegment";

    if (log.isEnabled (Log.PROCEDURE))
    {
      String args= "(int index)";
      log.write (this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write (this, "index = " + index, Log.PROCEDURE);
    }

    // Recorded before removal so fireEvents can still report the segment. index must be a valid
    // position.
    Segment segment= getSegment (index);
    segmentsRemoved.add (segment);
    segments.remove (index);

    if (log.isEnabled (Log.PROCEDURE))
      log.write (this, methodName, "END", "normal exit", Log.PROCEDURE);
  }

  /**
   * Returns the segment at the specified index
   * @param index The position of the segment to return
   * @return the segment at the specified index
   */
  public Segment getSegment (int index)
  {
    return (Segment) segments.get (index);
  }

  /**
   * Returns the index position of the specified segment
   * @param segment the segment to search for
   * @return the index position of the specified segment, or -1 if
   *         the segment is not found.
   */
  int indexOfSegment (Segment segment)
  {
    return segments.indexOf (segment);
  }

  /**
   * Returns a copy of the date used for validation by the value sets of this flexfield.
   * @return the validation date or null
   * @see #setValidationDate
   */
  public Date getValidationDate ()
  {
    // Returns a copy because Date is mutable, so changing the result does not affect this
    // flexfield.
    Date date= null;
    if (validationDate != null)
      date= new Date (validationDate.getTime ());

    return date;
  }

  /**
   * Sets the date used for validation by the value sets of this flexfield.
   * The time components of the specified date are removed.
   * @param date the validation date or null
   * @see #getValidationDate
   */
  public void setValidationDate (Date date)
  {
    String methodName= "setValidationDate";

    if (log.isEnabled (Log.PROCEDURE))
    {
      String args= "(Date date)";
      log.write (this, methodName, "BEGIN", args, Log.PROCEDURE);
      log.write (this, "date = " + date, Log.PROCEDURE);
    }

    // Remove the time component from the date before storing the date.
    validationDate= null;
    // The field is reset first, so a null date clears the stored one. Null is also passed on to
    // every current segment's value set.
    if (date != null)
      validationDate= Utilities.removeTimeComponent (date);

    // Apply the validation date to all current segments.
    for (int i= 0; i < getSegmentCount (); i++)
      getSegment (i).getValueSet ().setValidationDate (validationDate);

    if (log.isEnabled (Log.PROCEDURE))
      log.write (this, methodName, "END", "normal exit", Log.PROCEDURE);
  }

  /**
   * Gets the FlexListener
   * @return FlexListener
   */
  public FlexListener getFlexListener ()
  {
    return flexListener;
  }

  /**
   * Sets the FlexListener
   * @param l the FlexListener
   */
  public void setFlexListener (FlexListener l)
  {
    flexListener= l;
  }

  /**
   * Gets the FieldListener
   * @return FieldListener
   */
  public FieldListener getFieldListener ()
  {
    return fieldListener;
  }

  /**
   * Sets the FieldListener
   * @param l the FieldListener
   */
  public void setFieldListener (FieldListener l)
  {
    fieldListener= l;
  }

  /**
   * Fires segment added and removed events that were produced when
   * segments were added or removed.
   */
  void fireEvents ()
  {
    // Removals are fired before additions. locked is true while listeners run and is reset in
    // finally even if one throws. The queues are cleared only after every event is delivered, so
    // after a listener exception all queued events are delivered again on the next call.
    try
    {
      setLocked (true);

      for (int i= 0; i < segmentsRemoved.size (); i++)
      {
        Segment segment= (Segment) segmentsRemoved.get (i);
        fireSegmentRemoved (new FlexfieldEvent (this, segment));
      }

      for (int i= 0; i < segmentsAdded.size (); i++)
      {
        Segment segment= (Segment) segmentsAdded.get (i);
        fireSegmentAdded (new FlexfieldEvent (this, segment));
      }

      segmentsRemoved.clear ();
      segmentsAdded.clear ();
    }
    finally
    {
      setLocked (false);
    }
  }

  public void addFlexfieldListener (FlexfieldListener l)
  {
    listenerList.add (FlexfieldListener.class, l);
  }

  public void removeFlexfieldListener (FlexfieldListener l)
  {
    listenerList.remove (FlexfieldListener.class, l);
  }

  protected void fireSegmentAdded (FlexfieldEvent e)
  {
    // getListenerList returns class/listener pairs, so listeners sit at odd indexes. Walking from
    // the end notifies the most recently added listener first. With two listeners the array has 4
    // entries and i takes 2, then 0.
    Object[] listeners= listenerList.getListenerList ();

    for (int i= listeners.length - 2; i >= 0; i-= 2)
    {
      if (listeners[i] == FlexfieldListener.class)
        ((FlexfieldListener) listeners[i + 1]).segmentAdded (e);
    }
  }

  protected void fireSegmentRemoved (FlexfieldEvent e)
  {
    // Same pair layout and notification order as fireSegmentAdded.
    Object[] listeners= listenerList.getListenerList ();

    for (int i= listeners.length - 2; i >= 0; i-= 2)
    {
      if (listeners[i] == FlexfieldListener.class)
        ((FlexfieldListener) listeners[i + 1]).segmentRemoved (e);
    }
  }

  static final int VALIDATION_MODE_FULL= 1;
  static final int VALIDATION_MODE_PARTIAL= 2;

  boolean isLocked ()
  {
    return locked;
  }

  void setLocked (boolean locked)
  {
    this.locked= locked;
  }

  /**
   * Has no effect, and isStatementSavingEnabled always returns false.
   */
  public void setStatementSavingEnabled (boolean enabled)
  {
  }

  public boolean isStatementSavingEnabled ()
  {
    return false;
  }

  // Lazily loads the translated separator used between segment names in messages.
  private String getItemSeparator ()
  {
    // Looked up once per instance, and later calls reuse the cached text.
    if (itemSeparator == null)
    {
      Message message= new Message ("FND", "ITEM SEPARATOR");
      itemSeparator= message.getMessageText (appsContext.getResourceStore ());
    }

    return itemSeparator;
  }

  // Adds an error for required segments without a value and returns true if there are any.
  boolean hasNullRequiredSegment ()
  {
    // Only segments whose underlying value is null count. The error stack is not cleared, so the
    // message adds to those already there. With prompts Company and Account and separator ",", the
    // token is "Company, Account" and the plural message is used.
    int nullRequiredSegmentCount= 0;
    String nullRequiredSegmentNames= "";
    for (int i= 0; i < getSegmentCount (); i++)
    {
      Segment segment= getSegment (i);
      if (segment.isRequired () && segment.getValue ().getValue () == null)
      {
        // Post-increment puts the separator before every name but the first.
        if (nullRequiredSegmentCount++ > 0)
          nullRequiredSegmentNames= nullRequiredSegmentNames + getItemSeparator () + " ";
        nullRequiredSegmentNames= nullRequiredSegmentNames + segment.getLeftPrompt ();
      }
    }

    if (nullRequiredSegmentCount != 0)
    {
      if (nullRequiredSegmentCount == 1)
      {
        errorStack.addMessage ("FND", "FLEX-NULL REQUIRED SEGMENT");
        errorStack.addToken ("SEGMENT_NAME", nullRequiredSegmentNames);
      }
      else
      {
        errorStack.addMessage ("FND", "FLEX-NULL REQUIRED SEGMENTS");
        errorStack.addToken ("SEGMENT_NAMES", nullRequiredSegmentNames);
      }
    }

    return nullRequiredSegmentCount != 0;
  }

  // Checks that each low segment value does not exceed its matching high segment value.
  private boolean hasInvalidRange () throws FlexException
  {
    // Low segments (range type 1) are queued in order, and each high segment (type 2) pairs with
    // the oldest unmatched low one. For types 1, 1, 2, 2 at positions 0 to 3, the pairs are (0, 2)
    // and (1, 3). Low segments left without a high one are not checked.
    boolean invalidRange= false;
    ArrayList lowSegments= new ArrayList (2);
    for (int i= 0; i < getSegmentCount (); i++)
    {
      Segment segment= getSegment (i);
      int rangeType= segment.getRangeType ();
      if (rangeType == 1)
      {
        lowSegments.add (segment);
      }
      else if (rangeType == 2)
      {
        Segment lowSegment= lowSegments.isEmpty () ? null : (Segment) lowSegments.remove (0);
        // A high segment without an earlier unmatched low one throws instead of returning false.
        if (lowSegment == null)
        {
          errorStack.addMessage ("FND", "FLEX-HI LO VALIDATION ERROR");
          errorStack.addToken ("ROUTINE", "oracle.apps.fnd.flexj.Flexfield.hasInvalidRange()");
          errorStack.addToken ("COLNAME", segment.getName ());
          errorStack.addToken ("COLNAME", segment.getName ());
          throw new FlexException (errorStack);
        }

        Segment highSegment= segment;
        Value lowValue= lowSegment.getValue ();
        Value highValue= highSegment.getValue ();
        // Pairs with a null on either side are skipped. The first inverted pair adds one error and
        // ends the check.
        if (lowValue.getValue () != null && highValue.getValue () != null)
        {
          try
          {
            if (lowValue.compareTo (highValue) > 0)
            {
              errorStack.addMessage ("FND", "FLEX-INVALID SEG VALUE RANGE");
              errorStack.addToken ("LOW_VALUE", lowValue.getDisplay ());
              errorStack.addToken ("LOW_SEGMENT", lowSegment.getLeftPrompt ());
              errorStack.addToken ("HIGH_VALUE", highValue.getDisplay ());
              errorStack.addToken ("HIGH_SEGMENT", highSegment.getLeftPrompt ());
              invalidRange= true;
              return invalidRange;
            }
          }
          catch (IllegalArgumentException ex)
          {
            // Values that cannot be compared are not checked.
          }
        }
      }
    }

    return invalidRange;
  }

  /**
   * Validates the segment values.
   * @return the table column names and storage values of the segments,
   *         or null if the values are not valid.
   */
  public String[][] validate () throws FlexException
  {
    String methodName= "validate";

    if (log.isEnabled (Log.PROCEDURE))
    {
      String args= "()";
      log.write (this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    // null, not an empty array, signals invalid values, and the reasons are then on the error
    // stack.
    String[][] data= null;
    if (validateValues ())
      data= getStorageValues ();

    if (log.isEnabled (Log.PROCEDURE))
      log.write (this, methodName, "END", "exit", Log.PROCEDURE);

    return data;
  }

  /**
   * Validates the segment values, the required segments and the value ranges.
   * @return true if all values are valid.
   */
  public boolean validateValues () throws FlexException
  {
    String methodName= "validateValues";

    if (log.isEnabled (Log.PROCEDURE))
    {
      String args= "()";
      log.write (this, methodName, "BEGIN", args, Log.PROCEDURE);
    }

    boolean valid= true;
    // &= runs validateValue on every segment even after a failure, and the required and range
    // checks run regardless, so one call reports all errors. The error stack is not cleared here.
    for (int i= 0; i < getSegmentCount (); i++)
      valid&= getSegment (i).validateValue ();

    if (hasNullRequiredSegment ())
      valid= false;

    if (hasInvalidRange ())
      valid= false;

    if (log.isEnabled (Log.PROCEDURE))
      log.write (this, methodName, "END", "return value = " + valid, Log.PROCEDURE);

    return valid;
  }

  /**
   * Returns the table column name and storage value of each segment.
   */
  public String[][] getStorageValues ()
  {
    int nSegments= getSegmentCount ();
    // One row per segment in segment order: column name, then storage value, which may be null.
    String[][] data= new String[nSegments][2];
    for (int i= 0; i < nSegments; i++)
    {
      Segment segment= getSegment (i);
      data[i][0]= segment.getTableColumn ().getName ();
      data[i][1]= segment.getValue ().getStorage ();
    }

    return data;
  }
}
