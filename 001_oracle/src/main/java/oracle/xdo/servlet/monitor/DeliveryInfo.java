/*
 * Holds delivery details, built either from one info string or from a Properties set.
 */
package oracle.xdo.servlet.monitor;

import java.util.Properties;

/**
 * Info holder for delivery details.
 *
 */
public class DeliveryInfo extends AbstractInfo
{
  DeliveryInfo(String infoString)
  {
    super(infoString);
  }

  DeliveryInfo(Properties props)
  {
    super(props);
  }
}
