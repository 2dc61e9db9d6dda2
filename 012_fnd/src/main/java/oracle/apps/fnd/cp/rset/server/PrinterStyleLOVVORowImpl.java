/*
 * Typed row with three string attributes: PrinterStyleName, UserPrinterStyleName and Description.
 * Each getter and setter reaches its value by attribute name rather than by index.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.server.ViewRowImpl;

public class PrinterStyleLOVVORowImpl extends ViewRowImpl 
{
  public static final String RCS_ID ="$Header: PrinterStyleLOVVORowImpl.java 120.0 2006/05/25 08:15:29 builduser noship $";
  public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");
  /**
   * Lookup by name ties each accessor to the attribute's exact name in the view definition, not to
   * its position.
   */
  public String getPrinterStyleName()
  {
    return (String)getAttributeInternal("PrinterStyleName");
  }

  public void setPrinterStyleName(String value)
  {
    setAttributeInternal("PrinterStyleName",value);
  }

  public String getUserPrinterStyleName()
  {
    return (String)getAttributeInternal("UserPrinterStyleName");
  }

  public void setUserPrinterStyleName(String value)
  {
    setAttributeInternal("UserPrinterStyleName",value);
  }
  public String getDescription()
  {
    return (String)getAttributeInternal("Description");
  }

  public void setDescription(String value)
  {
    setAttributeInternal("Description",value);
  }  
}
