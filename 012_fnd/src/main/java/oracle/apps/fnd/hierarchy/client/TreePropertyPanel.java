package oracle.apps.fnd.hierarchy.client;

import oracle.ewt.lwAWT.LWContainer;

/**
 * The panel of headers, labels and values inside a property sheet; the sheet sets its layout.
 */
public class TreePropertyPanel extends LWContainer
{
  public TreePropertyPanel()
  {
    super(null);
  }
}
