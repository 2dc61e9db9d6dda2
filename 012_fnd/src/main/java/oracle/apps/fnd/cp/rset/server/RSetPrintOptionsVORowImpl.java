package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---      RSetPrintOptionsVORowImpl.java
// ---------------------------------------------------------------------------
public class RSetPrintOptionsVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: RSetPrintOptionsVORowImpl.java 120.0.12010000.2 2009/09/17 11:37:22 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

  /**
   * Attribute indexes. getAttributeInternal and setAttributeInternal address attributes by
   * position, so these values must follow the attribute order of the view definition.
   */
  public static final int PRINTER = 0;
  public static final int STYLE = 1;
  public static final int COPIES = 2;
  public static final int SAVEOUTPUT = 3;
  public static final int PRINTTOGETHER = 4;
  public static final int USERSTYLE = 5;
    public static final int PRINTERNAME = 6;
  public static final int PROGRAMNAME = 7;
  public static final int REQUESTSETPROGRAMID = 8;
  /**
   * This is the default constructor (do not remove).
   */
  public RSetPrintOptionsVORowImpl()
  {
  }

  /**
   *Gets the attribute value for Printer.
   */
  public String getPrinter()
  {
    return (String)getAttributeInternal(PRINTER);
  }

  /**
   *Sets <code>value</code> as the attribute value for Printer.
   */
  public void setPrinter(String value)
  {
    setAttributeInternal(PRINTER, value);
  }

  /**
   *Gets the attribute value for Style.
   */
  public String getStyle()
  {
    return (String)getAttributeInternal(STYLE);
  }

  /**
   *Sets <code>value</code> as the attribute value for Style.
   */
  public void setStyle(String value)
  {
    setAttributeInternal(STYLE, value);
  }

  /**
   *Gets the attribute value for Copies.
   */
  public Integer getCopies()
  {
    // Copies is held as an Integer; insertData passes an int, which is boxed.
    return (Integer)getAttributeInternal(COPIES);
  }

  /**
   *Sets <code>value</code> as the attribute value for Copies.
   */
  public void setCopies(Integer value)
  {
    setAttributeInternal(COPIES, value);
  }

  /**
   *Gets the attribute value for Saveoutput.
   */
  public String getSaveoutput()
  {
    return (String)getAttributeInternal(SAVEOUTPUT);
  }

  /**
   *Sets <code>value</code> as the attribute value for Saveoutput.
   */
  public void setSaveoutput(String value)
  {
    setAttributeInternal(SAVEOUTPUT, value);
  }

  /**
   *Gets the attribute value for Printtogether.
   */
  public String getPrinttogether()
  {
    return (String)getAttributeInternal(PRINTTOGETHER);
  }

  /**
   *Sets <code>value</code> as the attribute value for Printtogether.
   */
  public void setPrinttogether(String value)
  {
    setAttributeInternal(PRINTTOGETHER, value);
  }

  /**
   *Gets the attribute value for Userstyle.
   */
  public String getUserstyle()
  {
    return (String)getAttributeInternal(USERSTYLE);
  }

  /**
   *Sets <code>value</code> as the attribute value for Userstyle.
   */
  public void setUserstyle(String value)
  {
    setAttributeInternal(USERSTYLE, value);
  }

  /**
   *Gets the attribute value for Printername.
   */
  public String getPrintername()
  {
    return (String)getAttributeInternal(PRINTERNAME);
  }

  /**
   *Sets <code>value</code> as the attribute value for Printername.
   */
  public void setPrintername(String value)
  {
    setAttributeInternal(PRINTERNAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
      // Maps an attribute index to its typed getter. Indexes not listed here are passed to the
      // superclass.
      switch (index)
      {
      case PRINTER:
          return getPrinter();
      case STYLE:
          return getStyle();
      case COPIES:
          return getCopies();
      case SAVEOUTPUT:
          return getSaveoutput();
      case PRINTTOGETHER:
          return getPrinttogether();
      case USERSTYLE:
          return getUserstyle();
      case PRINTERNAME:
          return getPrintername();
      case PROGRAMNAME:
          // The Programname and ProgramName accessors both read and write index PROGRAMNAME, so
          // either pair sees the same value.
          return getProgramName();
      case REQUESTSETPROGRAMID:
          // The id is held as a String; insertData stores the Number's string form.
          return getRequestSetProgramId_2();
      default:
          return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
      switch (index)
      {
      case PRINTER:
          setPrinter((String)value);
          return;
      case STYLE:
          setStyle((String)value);
          return;
      case COPIES:
          setCopies((Integer)value);
          return;
      case SAVEOUTPUT:
          setSaveoutput((String)value);
          return;
      case PRINTTOGETHER:
          setPrinttogether((String)value);
          return;
      case USERSTYLE:
          setUserstyle((String)value);
          return;
      case PRINTERNAME:
          setPrintername((String)value);
          return;
      case PROGRAMNAME:
          setProgramName((String)value);
          return;
      case REQUESTSETPROGRAMID:
          // The setter lacks the _2 suffix of the getter, but both address the same index.
          setRequestSetProgramId((String)value);
          return;
      default:
             super.setAttrInvokeAccessor(index, value, attrDef);
             return;
      }
  }

  /**
   *Gets the attribute value for Programname.
   */
  public String getProgramname()
  {
    // Same attribute as getProgramName below.
    return (String)getAttributeInternal(PROGRAMNAME);
  }

  /**
   *Sets <code>value</code> as the attribute value for Programname.
   */
  public void setProgramname(String value)
  {
    setAttributeInternal(PROGRAMNAME, value);
  }

  /**
   *Gets the attribute value for ProgramName.
   */
  public String getProgramName()
  {
    return (String)getAttributeInternal(PROGRAMNAME);
  }

  /**
   *Sets <code>value</code> as the attribute value for ProgramName.
   */
  public void setProgramName(String value)
  {
    setAttributeInternal(PROGRAMNAME, value);
  }
  /**
   *Gets the attribute value for RequestSetProgramId.
   */
  public String getRequestSetProgramId_2()
  {
    return (String)getAttributeInternal(REQUESTSETPROGRAMID);
  }

  /**
   *Sets <code>value</code> as the attribute value for RequestSetProgramId.
   */
  public void setRequestSetProgramId(String value)
  {
    setAttributeInternal(REQUESTSETPROGRAMID, value);
  }
}
