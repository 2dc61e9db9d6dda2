package oracle.cabo.ui.action;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * A FireAction whose event names the nodes of the page to render again.
 * The form is submitted and the page returned whole, with the targets
 * passed on in the "partialTargets" parameter for the event handler.
 */
public class FirePartialAction extends FireAction
{
  public FirePartialAction()
  {
  }

  public FirePartialAction(String event)
  {
    super(event);
  }

  public FirePartialAction(String event, boolean unvalidated,
                           String[] partialTargets)
  {
    super(event);
    setUnvalidated(unvalidated);
    _partialTargets = partialTargets;
  }

  public String[] getPartialTargets()
  {
    return _partialTargets;
  }

  public void setPartialTargets(String[] partialTargets)
  {
    _partialTargets = partialTargets;
  }

  @Override
  protected void appendExtraParameters(RenderingContext context, UINode node,
                                       StringBuilder params)
  {
    if (_partialTargets != null)
      _appendParam(params, "partialTargets",
                   oracle.cabo.ui.partial.PartialPageRendererUtils
                     .encodePartialTargets(_partialTargets));
  }

  private String[] _partialTargets;
}
