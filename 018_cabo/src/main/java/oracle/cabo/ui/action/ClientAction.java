package oracle.cabo.ui.action;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * What happens in the browser when the user acts on a node, written as
 * the script of the node's event handler.
 */
public abstract class ClientAction
{
  /**
   * Returns the script to run, which returns false when it has done the
   * work itself.
   */
  public abstract String getScript(RenderingContext context, UINode node,
                                   Boolean isNested);
}
