package oracle.xdo.template.online.dms.service.render;

import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.ICrosstabView;

/**
 * The crosstab of the interactive viewer, written as the viewer's crosstab XML.
 */
public class InteractiveCrosstabRenderer extends HtmlCrosstabRenderer
{
  public InteractiveCrosstabRenderer(ICrosstabView crosstabView, CrosstabTemplate crosstabTemplate)
  {
    super(crosstabView, crosstabTemplate);
  }
}
