package oracle.xdo.template.rtf.img.dvt;

import oracle.dss.util.ErrorHandler;
import oracle.xdo.common.log.Logger;

/**
 * Logs the errors the graph engine meets while reading its XML or drawing.
 */
public class DVTErrorHandler implements ErrorHandler
{
  public void error(Throwable t)
  {
    Logger.log(this, t, Logger.ERROR);
  }
}
