package oracle.cabo.ui.action;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * A FireAction that posts the form in the background as a partial page
 * request ("partial" true, with any targets in "partialTargets"), and puts
 * the nodes the server renders again in place of those of the page.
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
    _appendParam(params, oracle.cabo.ui.partial.PartialPageUtils.PARTIAL_PARAM, "true");
    if (_partialTargets != null)
      _appendParam(params, "partialTargets",
                   oracle.cabo.ui.partial.PartialPageRendererUtils
                     .encodePartialTargets(_partialTargets));
  }

  @Override
  protected String getSubmitScript(String formName, String params)
  {
    return oracle.cabo.ui.laf.base.xhtml.FormRenderer.getPartialSubmitScript(
      formName, params, !isUnvalidated());
  }

  private String[] _partialTargets;
}
