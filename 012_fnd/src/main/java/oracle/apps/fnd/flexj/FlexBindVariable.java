package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/**
  *  THIS CLASS IS NOT INTENDED FOR CLIENT USAGE! THE PUBLIC
  *  INTERFACE IS NOT CONSIDERED STABLE, I.E. IT CAN CHANGE
  *  (OR BE REMOVED) WITHOUT NOTICE!
  *
  *  Encapsulates a Flex bind variable, which is referred to by
  *  the $FLEX$ notation.
  *  <p>The following forms are supported:
  *  <PRE>
  *  :$FLEX$.segment_name.ID
  *  :$FLEX$.segment_name.VALUE
  *  :$FLEX$.segment_name.MEANING
  *  </PRE>
  *
  *  <DT><B>Known Subclasses:</B><DD>
  *  None
  *
  *  <DT><B>Creation:</B><DD>
  *  <p>A bind variable can be instantiated directly by passing
  *  in the segment name, whether it is required and the
  *  desired output.
  *  <P>For example:
  *  <PRE>
  *     BindVariable bv = new FlexBindVariable ("MY_SEGMENT", false, FlexBindVariable.ID);
  *  </PRE>
  *
  *  @see BindVariable
  */

public class FlexBindVariable extends BindVariable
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
    * @param output desired column
    */
  FlexBindVariable (String name, boolean required, int output)
  {
    super (name, required);
    // output is not checked here. A value other than ID, VALUE or DESCRIPTION only fails later, in
    // resolve.
    this.output = output;
  }



  //-------------------------------------------------------------------------------------------------------------------
  //  METHODS
  //-------------------------------------------------------------------------------------------------------------------


  /*
    * Returns the segment referred to by this bind variable.
    *
    * Overidden method.
    */
  @Override
  Segment getBindSegment (Segment segment) throws FlexException
  {
    // Find the desired segment
    Flexfield flexfield = segment.getFlexfield();
    Segment bindSegment = flexfield.getSegment (getName(), segment);

    // An unknown segment name fails with FLEX-PRIOR SEG NOTFOUND instead of returning null.
    if (bindSegment == null)
    {
      ErrorStack errorStack = segment.getErrorStack();
      errorStack.addMessage ("FND", "FLEX-PRIOR SEG NOTFOUND");
      errorStack.addToken ("BTOKEN", this.toString());
      errorStack.addStackTrace (new ArithmeticException());
      throw new FlexException (errorStack);
    }

      return bindSegment;
  }


  /**
   * ID binds the stored value, VALUE the displayed value and DESCRIPTION the description. Any
   * other output code raises FLEX-INVALID PORTION.
   */
  @Override
  void resolve (Segment segment) throws FlexException
  {
    // Find the desired segment
    Segment bindSegment = getBindSegment (segment);

    // Get the desired column
    if (getOutput() == ID)
      setValue (bindSegment.getValue().getStorage());
    else if (getOutput() == VALUE)
      setValue (bindSegment.getValue().getDisplay());
    else if (getOutput() == DESCRIPTION)
      setValue (bindSegment.getValue().getDescription());
    else
    {
      ErrorStack errorStack = segment.getErrorStack();
      errorStack.addMessage ("FND", "FLEX-INVALID PORTION");
      errorStack.addToken ("BTOKEN", this.toString());
      errorStack.addStackTrace (new ArithmeticException());
      throw new FlexException (errorStack);
    }
  }


  /** Returns the desired output.
    * <p>
    * <strong>This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.</strong>
    */
  public int getOutput()
  {
    return output;
  }

  // Names containing a space are quoted
  @Override
  String getString()
  {
    // Example: name My Seg, output VALUE, not required, gives :$FLEX$."My Seg".VALUE:NULL.
    String name = getName();

    if (name.indexOf (' ') != -1)
      name = '"' + name + '"';

    String s = PREFIX + name + getOutputSuffix();

    if ( !isRequired() )
      s = s + ":NULL";

    return s;
  }

    private String getOutputSuffix()
    {
      // Unknown output codes fall back to .ID, so getString does not fail where resolve would.
      // DESCRIPTION is rendered as .MEANING.
      String suffix = ID_SUFFIX;

      int output = getOutput();
      if (output == ID)
        suffix = ID_SUFFIX;
      else if (output == VALUE)
        suffix = VALUE_SUFFIX;
      else if (output == DESCRIPTION)
        suffix = DESCRIPTION_SUFFIX;

      return suffix;
    }


  //-------------------------------------------------------------------------------------------------------------------
  //  VARIABLES
  //-------------------------------------------------------------------------------------------------------------------


  public static final int ID = 1;
  /**
   * Output codes 1 to 3 select the column that resolve binds. For DESCRIPTION the text suffix
   * differs from the constant name.
   */
  public static final int VALUE = 2;
  public static final int DESCRIPTION = 3;

  static final String PREFIX = ":$FLEX$.";
  static final String ID_SUFFIX = ".ID";
  static final String VALUE_SUFFIX = ".VALUE";
  static final String DESCRIPTION_SUFFIX = ".MEANING";

  private int output;




  // Version properties
  public static final String RCS_ID =
    "$Header: FlexBindVariable.java 120.0.12010000.1 2008/07/25 08:07:52 appldev ship $";

  /** Version and Id info recorded for static part of class */
  public static final boolean RCS_ID_RECORDED = VersionInfo
    .recordClassVersion (RCS_ID, "oracle.apps.fnd.flexj");


}
