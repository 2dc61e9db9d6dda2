package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

/**
  *  THIS CLASS IS NOT INTENDED FOR CLIENT USAGE! THE PUBLIC
  *  INTERFACE IS NOT CONSIDERED STABLE, I.E. IT CAN CHANGE
  *  (OR BE REMOVED) WITHOUT NOTICE!
  *
  *  FlexListenerException is a class for encapsulating an exception
  *  which was trapped during a listener method.  It wraps the
  *  app-generated exception with the
  *  error stack, and allows access to which segment was being
  *  processed.  This segment should not be null.
  *
  *  <DT><B>Known Subclasses:</B><DD>
  *  None
  *
  *  <DT><B>Known Implementors:</B><DD>
  *  None
  *
  *  <DT><B>Serialization:</B><DD>
  *  n/a
  *
  *  <DT><B>Creation:</B><DD>
  *  <p>Use the constructor to create from an exception, and then
  *  use the getException() methods to get the root error.
  *
  *  @see FlexException
  */

public class FlexListenerException extends FlexException
{

  //-------------------------------------------------------------------------------------------------------------------
  //  CONSTRUCTOR
  //-------------------------------------------------------------------------------------------------------------------


  /** Creates a new flex listener exception from an application generated 
    * exception.
    *
    * <p>
    * <strong>This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.</strong>
    *
    * @param segment segment being processed
    * @param ex trapped exception
    */
  public FlexListenerException (Segment segment, Exception ex)
  {
    // segment must be non-null, because its error stack is read here and a null segment throws
    // NullPointerException. The stack is shared with the segment, not copied.
    super (segment.getErrorStack());
    this.segment = segment;
    // The application exception is kept unchanged. DescriptiveFlexfield.loadValues reads it,
    // together with the segment, to build its error message.
    exception = ex;
  }


  //-------------------------------------------------------------------------------------------------------------------
  //  METHODS
  //-------------------------------------------------------------------------------------------------------------------


  /** Returns the segment being processed.
    *
    * <p>
    * <strong>This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.</strong>
    */
  public Segment getSegment()
  {
    return segment;
  }


  /** Returns the trapped application exception.
    *
    * <p>
    * <strong>This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.</strong>
    */
  public Exception getException()
  {
    // Returns exactly the exception passed to the constructor, with no wrapping.
    return exception;
  }




  //-------------------------------------------------------------------------------------------------------------------
  //  VARIABLES
  //-------------------------------------------------------------------------------------------------------------------


  private Segment segment;
  private Exception exception;


  // Version properties
  public static final String RCS_ID =
    "$Header: FlexListenerException.java 120.1.12010000.1 2008/07/25 08:08:12 appldev ship $";

  /** Version and Id info recorded for static part of class */
  public static final boolean RCS_ID_RECORDED = VersionInfo
    .recordClassVersion (RCS_ID, "oracle.apps.fnd.flexj");


}
