package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/**
  *  THIS CLASS IS NOT INTENDED FOR CLIENT USAGE! THE PUBLIC
  *  INTERFACE IS NOT CONSIDERED STABLE, I.E. IT CAN CHANGE
  *  (OR BE REMOVED) WITHOUT NOTICE!
  *
  *  FlexException is a wrapper Exception for an error stack.
  *
  *  <DT><B>Known Subclasses:</B><DD>
  *  {@link FlexListenerException}
  *
  *  <DT><B>Known Implementors:</B><DD>
  *  None
  *
  *  <DT><B>Serialization:</B><DD>
  *  n/a
  *
  *  <DT><B>Creation:</B><DD>
  *  <p>Use the constructor to create from an error stack, and then
  *  use the getErrorStack() method to get the root error.
  *
  *  @see Flexfield
  */

public class FlexException extends Exception
{
  //-------------------------------------------------------------------------------------------------------------------
  //  CONSTRUCTOR
  //-------------------------------------------------------------------------------------------------------------------
  /** Creates a new flex exception from an error stack.
    *
    * @param errorStack error stack to be wrapped
    */
  public FlexException (ErrorStack errorStack)
  {
    // No message is passed to Exception, so getMessage returns null and the text comes from
    // toString. The stack is kept by reference, not copied, so later additions to it show here.
    this.errorStack = errorStack;
  }

  //-------------------------------------------------------------------------------------------------------------------
  //  METHODS
  //-------------------------------------------------------------------------------------------------------------------

  /** Returns the wrapped error stack.
    * <P>
    * This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.
    */
  public ErrorStack getErrorStack()
  {
    // Returns the same stack object given to the constructor. That object may be shared, for
    // example with the segment that built it.
    return errorStack;
  }

  /** Returns all the error messages.
  */
  @Override
  public String toString()
  {
    // get all the messages
    Message[] errorMessages = errorStack.getAllMessageObjects();

    // now add back in the messages to the error stack
    for (int i=errorMessages.length-1; i>=0; i--)
      errorStack.addMessage (errorMessages[i]);

    // now get all the strings
    String errorMessageString = errorStack.getAllMessages();

    // now add back in the messages
    for (int i=errorMessages.length-1; i>=0; i--)
      errorStack.addMessage (errorMessages[i]);

    return errorMessageString;
  }


  //-------------------------------------------------------------------------------------------------------------------
  //  VARIABLES
  //-------------------------------------------------------------------------------------------------------------------

  private ErrorStack errorStack;


  // Version properties
  public static final String RCS_ID =
    "$Header: FlexException.java 120.0.12010000.1 2008/07/25 08:07:59 appldev ship $";

  /** Version and Id info recorded for static part of class */
  public static final boolean RCS_ID_RECORDED = VersionInfo
    .recordClassVersion (RCS_ID, "oracle.apps.fnd.flexj");


}
