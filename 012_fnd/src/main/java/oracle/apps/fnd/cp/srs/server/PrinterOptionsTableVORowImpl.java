package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;

/** A printer of the request: its copies are a number, as the submission reads them. */
public class PrinterOptionsTableVORowImpl extends OAViewRowImpl
{
  public PrinterOptionsTableVORowImpl()
  {
  }

  public Number getCopies()
  {
    return (Number)getAttributeInternal("Copies");
  }

  public void setCopies(Number value)
  {
    setAttributeInternal("Copies", value);
  }
}
