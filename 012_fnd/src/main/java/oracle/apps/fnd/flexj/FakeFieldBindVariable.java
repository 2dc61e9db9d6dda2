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
  *     BindVariable bv = new FakeFieldBindVariable ("MY_COLUMN", false);
  *  </PRE>
  *
  *  @see BindVariable
  */

public class FakeFieldBindVariable extends BindVariable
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
  FakeFieldBindVariable (String name, boolean required)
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
    // CONTEXT_LIKE matches any context
    if (getName().equals ("CONTEXT_LIKE"))
    {
      // The value % is the SQL LIKE wildcard. The required flag is not consulted in either branch.
      setValue ("%");
      return;
    }

    // Otherwise, the name cannot be resolved
    ErrorStack errorStack = segment.getErrorStack();
    // Any other name fails. The ArithmeticException is never thrown; it is created only to record
    // the current call stack.
    errorStack.addMessage ("FND", "FLEX-PRIOR SEG NOTFOUND");
    errorStack.addToken ("BTOKEN", this.toString());
    errorStack.addStackTrace (new ArithmeticException());
    throw new FlexException (errorStack);
  }


  @Override
  String getString()
  {
    // Example: MY_COLUMN, not required, gives :!MY_COLUMN:NULL. When required it gives
    // :!MY_COLUMN.
    String s = PREFIX + getName();

    if ( !isRequired() )
      s = s + ":NULL";

    return s;
  }



  //-------------------------------------------------------------------------------------------------------------------
  //  VARIABLES
  //-------------------------------------------------------------------------------------------------------------------


  static final String PREFIX = ":!";


  // Version properties
  public static final String RCS_ID =
    "$Header: FakeFieldBindVariable.java 120.0.12010000.1 2008/07/25 08:07:43 appldev ship $";

  /** Version and Id info recorded for static part of class */
  public static final boolean RCS_ID_RECORDED = VersionInfo
    .recordClassVersion (RCS_ID, "oracle.apps.fnd.flexj");

}
