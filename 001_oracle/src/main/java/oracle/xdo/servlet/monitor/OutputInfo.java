/*
 * Holds output details, built either from one info string or from a Properties set.
 */
package oracle.xdo.servlet.monitor;

import java.util.Properties;

/**
 * Info holder for output details.
 *
 */
public class OutputInfo extends AbstractInfo
{
  OutputInfo(String infoString)
  {
    super(infoString);
  }

  OutputInfo(Properties props)
  {
    super(props);
  }
}
