package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/**
  *  THIS CLASS IS NOT INTENDED FOR CLIENT USAGE! THE PUBLIC
  *  INTERFACE IS NOT CONSIDERED STABLE, I.E. IT CAN CHANGE.
  *
  *  Encapsulates a bind variable, which is referred to by
  *  its short name (i.e. name without the TABLE_ALIAS prefix).
  *
  *  <DT><B>Known Subclasses:</B><DD>
  *  None
  *
  *  <DT><B>Creation:</B><DD>
  *  <p>A bind variable can be instantiated directly by passing
  *  in the short name (i.e. name without TABLE_ALIAS prefix)
  *  and whether it is required.
  *  <P>For example:
  *  <PRE>
  *     BindVariable bv = new FieldBindVariable ("MY_COLUMN", false);
  *  </PRE>
  *
  *  @see BindVariable
  */

public class FieldBindVariable extends BindVariable
{

  //-------------------------------------------------------------------------------------------------------------------
  //  CONSTRUCTOR
  //-------------------------------------------------------------------------------------------------------------------


  /** Creates a bind variable.
    *
    * <p>
    * <strong>This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.</strong>
    *
    * @param name stripped bind variable name
    * @param required true if required field (normally an error is raised if the value cannot be determined)
    */
  FieldBindVariable (String name, boolean required)
  {
    super (name, required);
  }



  //-------------------------------------------------------------------------------------------------------------------
  //  METHODS
  //-------------------------------------------------------------------------------------------------------------------


  /*
    * This is a name striped from the string
    * without boundary values for display
    * or storage values.
    *
    * Overidden method.
    */
  @Override
  void resolve (Segment segment) throws FlexException
  {
    // Get the value from the application using a listener
    FieldListener fieldListener= segment.getFlexfield().getFieldListener();
    // The value comes from the flexfield's field listener, looked up by the short name. The
    // required flag does not change either outcome, and errors go on the flexfield's error stack.
    if (fieldListener != null)
    {
      String value = null;
      try
      {
        // Any exception from the listener, runtime ones included, is wrapped in a FlexException
        // that carries the field, application and flexfield names.
        value = fieldListener.getFieldValue (getName());
      }
      catch (Exception ex)
      {
        Flexfield flexfield = segment.getFlexfield();
        ErrorStack errorStack = flexfield.getErrorStack();
        errorStack.addMessage ("FND", "FLEX-FIELD LISTENER FAILURE");
        errorStack.addToken ("FIELD_NAME", getName());
        errorStack.addToken ("APPLICATION_SHORT_NAME", flexfield.getAppShortName());
        errorStack.addToken ("FLEXFIELD_NAME", flexfield.getName());
        errorStack.addToken ("ERROR_MESSAGE", ex.toString());
        errorStack.addStackTrace (ex);
        throw new FlexException (errorStack);
      }

      // A null returned by the listener is stored as is.
      setValue (value);
    }
    else
    {
      // Without a field listener the bind variable cannot be resolved
      Flexfield flexfield = segment.getFlexfield();
      ErrorStack errorStack = flexfield.getErrorStack();
      // Without a listener, resolution always fails. The new ArithmeticException only supplies the
      // current call stack and is never thrown.
      errorStack.addMessage ("FND", "FLEX-NO FIELD LISTENER");
      errorStack.addToken ("FIELD_NAME", getName());
      errorStack.addToken ("APPLICATION_SHORT_NAME", flexfield.getAppShortName());
      errorStack.addToken ("FLEXFIELD_NAME", flexfield.getName());
      errorStack.addStackTrace (new ArithmeticException());
      throw new FlexException (errorStack);
    }
  }


  @Override
  String getString()
  {
    // Example: MY_COLUMN, not required, gives :MY_COLUMN:NULL.
    String s = PREFIX + getName();

    if ( !isRequired() )
      s = s + ":NULL";

    return s;
  }



  //-------------------------------------------------------------------------------------------------------------------
  //  VARIABLES
  //-------------------------------------------------------------------------------------------------------------------


  static final String PREFIX = ":";


  // Version properties
  public static final String RCS_ID =
    "$Header: FieldBindVariable.java 120.0.12010000.1 2008/07/25 08:07:46 appldev ship $";

  /** Version and Id info recorded for static part of class */
  public static final boolean RCS_ID_RECORDED = VersionInfo
    .recordClassVersion (RCS_ID, "oracle.apps.fnd.flexj");

}
