package oracle.xdo.template.online.dms.data;

import oracle.xdo.template.online.dms.api.internal.IDataDocumentView;
import oracle.xdo.template.online.dms.common.IDataView;

/**
 * The data view of a whole report; the components inside it take their own views from it.
 */
public class DataDocumentView extends DataView implements IDataDocumentView
{
  public DataDocumentView(ComponentData componentData)
  {
    super(componentData);
  }

  @Override
  public IDataView.TYPE getViewType()
  {
    return IDataView.TYPE.DOCUMENT;
  }
}
