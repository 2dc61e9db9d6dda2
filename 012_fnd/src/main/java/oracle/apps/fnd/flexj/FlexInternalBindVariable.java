package oracle.apps.fnd.flexj;

import java.util.Date;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;

/**
  *  THIS CLASS IS NOT INTENDED FOR CLIENT USAGE! THE PUBLIC
  *  INTERFACE IS NOT CONSIDERED STABLE, I.E. IT CAN CHANGE.
  *
  *  Encapsulates an internal bind variable, which is referred to by
  *  the $FLEX$.$ notation.  They
  *  provide more dynamic values dependent on the current runtime state
  *  of the flexfield.
  *  <p>The following forms are supported:
  *  <PRE>
  *    :$FLEX$.$APPLICATION_ID$
  *    :$FLEX$.$DESCRIPTIVE_FLEXFIELD_NAME$
  *    :$FLEX$.$VALUE_SET_ID$
  *    :$FLEX$.$VDATE$
  *    :$FLEX$.$ID_FLEX_CODE$
  *    :$FLEX$.$ID_FLEX_NUM$
  *    :$FLEX$.$SEGMENTn$ (where n is segment number)
  *  </PRE>
  *
  *  <DT><B>Known Subclasses:</B><DD>
  *  None
  *
  *  <DT><B>Creation:</B><DD>
  *  <p>This should only be called indirectly by BindVariable when
  *  a $FLEX$ bind variable is detected in the SQL clause for validation.
  *  <P>For example:
  *  <PRE>
  *     BindVariable bv = new FlexInternalBindVariable ("VDATE", false);
  *  </PRE>
  *
  *  @see BindVariable
  */

public class FlexInternalBindVariable extends BindVariable
{

  //-------------------------------------------------------------------------------------------------------------------
  //  CONSTRUCTOR
  //-------------------------------------------------------------------------------------------------------------------


  /** Creates a bind variable.
    *
    * @param name stripped bind variable name
    * @param required true if required field (normally an error is raised if the value cannot be determined)
    */
  FlexInternalBindVariable (String name, boolean required)
  {
    super (name, required);
  }



  //-------------------------------------------------------------------------------------------------------------------
  //  METHODS
  //-------------------------------------------------------------------------------------------------------------------


  /*
    * This is a name having the $FLEX$.$ start string
    * and the closing $ removed.
    *
    * Overidden method.
    */
  @Override
  void resolve (Segment segment) throws FlexException
  {
    // Extract the portion and value
    String       portion = getName();
    // getName holds only the portion; for example, :$FLEX$.$VDATE$ arrives as VDATE.
    Flexfield    flexfield = segment.getFlexfield();


    if (portion.equals("APPLICATION_ID"))
    {
      setValue (Integer.toString (flexfield.getAppId()));
    }

    else if (portion.equals("DESCRIPTIVE_FLEXFIELD_NAME"))
    {
      setValue (flexfield.getName());
    }

    else if (portion.equals("VALUE_SET_ID"))
    {
      // This uses the value set of the segment being validated.
      setValue (Integer.toString ( segment.getValueSet().getValueSetId()));
    }

    else if (portion.equals("VDATE"))
    {
      String vDateString = null;
      Date   vDate = flexfield.getValidationDate();

      // Without a validation date the bind value is null. Otherwise the date is written in
      // canonical form.
      if (vDate != null)
        vDateString = AppsDateFormatter.formatCanonical (vDate);

        setValue (vDateString);
    }

    else if (portion.equals("ID_FLEX_CODE"))
    {
      // This binds the flexfield name, the same value that DESCRIPTIVE_FLEXFIELD_NAME gives.
      setValue (flexfield.getName());
    }

    else if (portion.equals("ID_FLEX_NUM"))
    {
      // Only a KeyFlexfield supplies a structure number. For any other flexfield this fails the
      // same way as an unknown name.
      if (flexfield instanceof KeyFlexfield)
      {
        KeyFlexfield kff = (KeyFlexfield) flexfield;
        setValue ( Integer.toString (kff.getStructureNumber()) );
      }
      else
      {
        ErrorStack errorStack = segment.getErrorStack();
        errorStack.addMessage ("FND", "FLEX-PRIOR SEG NOTFOUND");
        errorStack.addToken ("BTOKEN", this.toString());
        errorStack.addStackTrace (new ArithmeticException());
        throw new FlexException (errorStack);
      }
    }

    else if (portion.startsWith("SEGMENT"))
    {
      // The text after the 7-character SEGMENT prefix must be an integer; for example, SEGMENT3
      // gives 3. Otherwise parseInt throws NumberFormatException rather than FlexException. The
      // number goes unchanged to getSegment.
      int i = Integer.parseInt (portion.substring(7));

      setValue (flexfield.getSegment(i).getValue().getValue());
    }
    else
    {
      ErrorStack errorStack = segment.getErrorStack();
      errorStack.addMessage ("FND", "FLEX-PRIOR SEG NOTFOUND");
      errorStack.addToken ("BTOKEN", this.toString());
      errorStack.addStackTrace (new ArithmeticException());
      throw new FlexException (errorStack);
    }

  }


  @Override
  String getString()
  {
    // Example: VDATE, required, gives :$FLEX$.$VDATE$. When not required, :NULL is appended.
    String s = PREFIX + getName() + "$";

    if ( !isRequired() )
      s = s + ":NULL";

    return s;
  }



  //-------------------------------------------------------------------------------------------------------------------
  //  VARIABLES
  //-------------------------------------------------------------------------------------------------------------------


  static final String PREFIX = ":$FLEX$.$";


  // Version properties
  public static final String RCS_ID =
    "$Header: FlexInternalBindVariable.java 120.1.12010000.1 2008/07/25 08:08:05 appldev ship $";

  /** Version and Id info recorded for static part of class */
  public static final boolean RCS_ID_RECORDED = VersionInfo
    .recordClassVersion (RCS_ID, "oracle.apps.fnd.flexj");

}
