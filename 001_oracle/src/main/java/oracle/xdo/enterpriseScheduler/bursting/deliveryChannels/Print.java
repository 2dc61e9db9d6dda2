/*
 * Sets the printer delivery fields, positions 1 to 6, which become the d_printerd_ properties that
 * the print processor reads.
 */
package oracle.xdo.enterpriseScheduler.bursting.deliveryChannels;

/**
 * A printer delivery of an output.
 */
public class Print extends DeliveryChannel
{
  public Print(DeliveryChannel c)
  {
    super(c);
  }

  public void setPrinterGroup(String group) { setParameter(1, group); }
  public void setPrinter(String printer) { setParameter(2, printer); }
  public void setNumOfCopies(String copies) { setParameter(3, copies); }
  /**
   * The print processor maps only d_single_sided, d_double_sided_l and d_double_sided_s; any other
   * value leaves the sides attribute out.
   */
  public void setSides(String sides) { setParameter(4, sides); }
  public void setTray(String tray) { setParameter(5, tray); }
  public void setPrintRange(String range) { setParameter(6, range); }
}
