package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.common.Log;

/**
 *  This class represents a context segment of a DescriptiveFlexfield.
 *  <br><br>
 *  Please see the "Class and Method Summary" and the JavaDoc for 
 *  {@link oracle.apps.fnd.flexj.Segment Segment}.
 *  <br><br>
 *  A context segment differs from a normal segment in that it determines which
 *  additional segments in the flexfield are conditionally displayed and can 
 *  be modified by the user.
 */
class ContextSegment extends Segment
{
  /**
   * The RCS ID printed in a class when versions are dumped.
   */
  public final static String RCS_ID = 
    "$Header: ContextSegment.java 120.3.12010000.5 2008/11/06 14:59:07 jdoe ship $";


  /**
   * Records the RCS ID of this file for easy debugging.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion("$Header: ContextSegment.java 120.3.12010000.5 2008/11/06 14:59:07 jdoe ship $", 
                                   "oracle.apps.fnd.flexj");


  // Member Variables
  private ValueSet contextValueSet;
  private Value contextValue;
  private ErrorStack contextErrorStack;


  // Constructors

  /**
   * Creates a new ContextSegment.
   *
   * @param definition   The definition of the segment
   * @param flexfield    The parent flexfield
   * @param appsContext  The AppsContext providing environment-specific global 
   *                     data (such as profiles, database connection, etc.)
   *
   * @exception          FlexException if there is an error in constructing 
   *                     the new segment.
   */
  ContextSegment(SegmentDefinition definition, Flexfield flexfield, 
                 AppsContext appsContext)
    throws FlexException
  {
    super(definition, flexfield, appsContext);

    String methodName = "ContextSegment";
    if (log.isEnabled(Log.PROCEDURE))
      {
        String args = "(SegmentDefinition defintion, Flexfield flexfield," +
          " AppsContext appsContext)";
        log.write(this,methodName,"BEGIN",args,Log.PROCEDURE);
      }

    // build the objects used to validate the context only when the
    // segment's value set id is not 1
    int valueSetId = definition.getValueSetId();
    // The validator always uses value set 1, whatever value set the segment itself has. When the
    // segment's own id is 1, these three fields stay null and postValidate skips validation.
    if (valueSetId != 1)
      {
        ErrorStack errorStack = getErrorStack();
        try
          {
            // construct the value set used to validate the context
            contextValueSet = new ValueSet(1,null,
                                           false,false,appsContext,errorStack);

            // construct a value for use in validation
            contextValue = new Value();

            // construct a error stack to reuse
            contextErrorStack = new ErrorStack(appsContext);
          }
        catch (ValueSetNotFoundException ex)
          {
            // A missing value set stops construction. The message names this segment, not the
            // value set.
            errorStack.addMessage("FND", "FLEX-VALUE SET NOT FOUND");
            errorStack.addToken("SEGMENT", getName());
            errorStack.addStackTrace(new java.lang.ArithmeticException());
            throw new FlexException(errorStack);
          }
        catch (ValueSetException ex)
          {
            // Any other value set failure is rethrown with the error stack that the value set
            // itself built.
            throw new FlexException(ex.getErrorStack());
          }
      }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this,methodName,"END","normal exit",Log.PROCEDURE);
  }


  // Other Methods

  /**
   *  Sets the context of the flexfield from the segment value, or to null
   *  if the value is not valid in the context value set.
   *
   * @exception FlexException if there is an exception while
   *                          validating the segment
   */
  void postValidate()
    throws FlexException
  {
    // The stored value is read before any check. It is passed on unchanged if no validator was
    // built.
    String context = super.getValue().getStorage();

    // Null only when the constructor skipped building the validators.
    if (contextValueSet != null)
      {
        try
          {
            // resolve all the bind varables
            BindVariable bindVars[] = contextValueSet.getBindVariables();
            resolveBindVariables(bindVars);

            // One error stack is reused across calls, so it is cleared to keep earlier failures
            // from piling up. Its messages are never copied to the segment's stack: an invalid
            // context only turns into a null context.
            contextErrorStack.clear();
            // check if the context segment is a valid
            if (!contextValueSet.isIdValid(context,bindVars,contextValue,
                                           contextErrorStack))
              context = null;
          }
        catch (ValueSetException ex)
          {
            ErrorStack errorStack = getErrorStack();
            throw new FlexException(errorStack);
          }
      }

     // set the context on the flexfield
     ((DescriptiveFlexfield)getFlexfield()).setContext(context);
  }

  /**
   * Sets default values into all segments following the context segment.
   *
   * @exception FlexException if there is an exception while defaulting
   */
  void performDefaulting()
    throws FlexException
  {
    String methodName = "performDefaulting";
    if (log.isEnabled(Log.PROCEDURE))
      {
        String args = "()";
        log.write(this,methodName,"BEGIN",args,Log.PROCEDURE);
      }

    DescriptiveFlexfield dff = (DescriptiveFlexfield)getFlexfield();
    // Starts one past the context segment, so only the segments after it are defaulted. Earlier
    // segments and the context itself are left as they are.
    for (int i = dff.indexOfContextSegment()+1; 
         i < dff.getSegmentCount(); ++i)
      {
        Segment segment = dff.getSegment(i);
        if (segment.hasDefaultValue() && segment.isEnabled())
          segment.defaultSegment();
      }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this,methodName,"END","normal exit",Log.PROCEDURE);
  }


  /**
   * Sets the segment to its default value if it is defined in the definition.
   * @return true if the segment values was actually defaulted
   *
   * @exception FlexException if there is an exception while
   *                          defaulting the segment
   */
  boolean defaultSegment()
    throws FlexException
  {
    String methodName = "defaultSegment";
    if (log.isEnabled(Log.PROCEDURE))
      {
        String args = "()";
        log.write(this,methodName,"BEGIN",args,Log.PROCEDURE);
      }

    String id = getDefaultValue();
    // Don't allow the default to be ignored.
    boolean didDefault = setStorage(id,1,false);

    // A rejected default records an error and returns false instead of throwing, so
    // performDefaulting goes on to the remaining segments.
    if (!didDefault)
      {
        ErrorStack errorStack = getErrorStack();
        errorStack.addMessage("FND", "FLEX-INVALID SEGMENT DEFAULT");
        errorStack.addToken("DEFVAL",id);
        errorStack.addToken("SEGNAME",getName());
        errorStack.addToken("DEFVAL",id);
        errorStack.addToken("SEGNAME",getName());
        errorOccurred = true;
      }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this,methodName,"END","return value = " + didDefault,Log.PROCEDURE);

    return didDefault;
  }


  /**
   * Sets a default values into the context segment.
   * @return true if the segment value was actually defaulted
   *
   * @exception FlexException if there is an exception while defaulting
   *                          the segment
   */
  boolean defaultContextSegment()
    throws FlexException
  {
    String methodName = "defaultContextSegment";
    if (log.isEnabled(Log.PROCEDURE))
      {
        String args = "()";
        log.write(this,methodName,"BEGIN",args,Log.PROCEDURE);
      }

    String defaultValue = null;
    String contextFromReferenceField = null;
    String contextSegmentValue = null;
    boolean didDefault = false;
    boolean contextRequired = true;

    // Get the context segment default value
    contextFromReferenceField = getContextFromReferenceField();

    // getContextFromReferenceField returns either one of two marker strings or a profile value.
    // Each case is handled below.
    if ("NoRefDef".equals(contextFromReferenceField))
      {
        // no reference field definition
        if (hasDefaultValue() && isEnabled())
          didDefault = defaultSegment();
      }
    else if ("InvalidDef".equals(contextFromReferenceField))
      {
        // reference field definition cannot be read
        contextRequired = isRequired();
        // An unreadable reference field is an error only for a required context. Otherwise the
        // context is cleared.
        if (contextRequired)
          {
            ErrorStack errorStack = getErrorStack();
            errorStack.addMessage("FND", "FLEX-CANNOT READ CONTEXT FLD");
            errorStack.addToken("ROUTINE",methodName);
            errorOccurred = true;
          }
        else
          {
            // The result of clearing is returned, so a successful clear counts as a default.
            didDefault = setStorage(null,1,false);
          }
      }
    else
      {
        // errors are ignored here, so an invalid value is only
        // reported through the return value
        didDefault = setStorage(contextFromReferenceField,
                                1,true);
        // A profile value the segment rejects is handled like an unreadable reference field: an
        // error if required, otherwise cleared.
        if (!didDefault)
          {
            contextRequired = isRequired();
            if (contextRequired)
              {
                ErrorStack errorStack = getErrorStack();
                errorStack.addMessage("FND", "FLEX-INVALID SEGMENT DEFAULT");
                errorStack.addToken("DEFVAL",contextFromReferenceField);
                errorStack.addToken("SEGNAME",getName());
                errorStack.addToken("DEFVAL",contextFromReferenceField);
                errorStack.addToken("SEGNAME",getName());
                errorOccurred = true;
              }
            else
              {
                didDefault = setStorage(null,1,false);
              }
          }
      }

    if (log.isEnabled(Log.PROCEDURE))
      log.write(this,methodName,"END","return value = " + didDefault,Log.PROCEDURE);

    return didDefault;
  }


  /**
   * Retrieves the context from the reference field.
   * @return The context, "NoRefDef" if there is no reference field or
   *         "InvalidDef" if the reference field is not a profile
   */
  String getContextFromReferenceField()
    throws FlexException
  {
    String refField = 
      ((DescriptiveFlexfield)getFlexfield()).getReferenceFieldName();
    String contextFromReferenceField = null;

    if (refField != null)
      {
        refField = refField.trim();
        // A reference field is only usable when it names a profile. Anything else is reported as
        // "InvalidDef".
        if (refField.startsWith(":$PROFILES$."))
          {
            // profile
            String profileName = refField.substring(12);
            ProfileStore profileStore = getAppsContext().getProfileStore();
            contextFromReferenceField = profileStore.getProfile(profileName);
          }
        else   // bad metadata
          {
            contextFromReferenceField = "InvalidDef";
          }
      }
    else
      {
        contextFromReferenceField = "NoRefDef";
      }

    return contextFromReferenceField;
  }

  /**
   * Fires on this segment and also on the parent flexfield
   */
  void fireEvents() {
    // The segment's own events fire before the flexfield's.
    super.fireEvents();
    getFlexfield().fireEvents();
  }

}
