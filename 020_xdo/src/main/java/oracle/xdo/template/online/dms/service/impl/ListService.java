/*
 * List component service: it keeps the list template and its field ID, renders through a list view
 * created once from the component data, and finds the list field's data view by that ID. Each
 * createRenderer call returns a new renderer carrying the data file and current cache key.
 */
package oracle.xdo.template.online.dms.service.impl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IListView;
import oracle.xdo.template.online.dms.api.internal.ListTemplate;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.service.render.ListRenderer;

public class ListService extends AbstractService implements ComponentService 
{
  IDataFieldView mIDataFieldView = null;
  String         mFieldID = null;
  IListView mListView = null;

  Map<String,String> mFilterMap = new HashMap<String,String>();
  int mColumnCount = 0;
  ListTemplate mXPTList = null;

  public ListService(ListTemplate xptList, 
                     IComponentData iComponentData,
                     String contextPath, File dataFile) throws XDODmsException
  {
    super(xptList, iComponentData, contextPath, dataFile);
    mXPTList = xptList;  
    // Kept so getDataFieldView can find the list field's view by this ID.
    mFieldID = xptList.getFieldID();
  }

  /**
   * The lookup key is mFieldID from the list template; a found view is cached, while a null result
   * is not, so the lookup repeats on the next call.
   */
  public IDataFieldView getDataFieldView(String fieldPath)
  {
    if(mIDataFieldView == null)
    {
      mIDataFieldView = mIComponentData.getDataFieldViewMap().get(mFieldID);
    }
    return mIDataFieldView;
  }

  public IRenderer createRenderer() throws XDODmsException
  {
    if(mListView == null )
    {
      // Built on the first call only and cast to IListView; later renderers share it.
      mListView = (IListView)mIComponentData.createDataView();
    }
    ListRenderer rd = new ListRenderer(mListView, mXPTList);
    rd.setDataFile(mDataFile);
    rd.setCacheKey(mCacheKey);
    return rd;
  }

  public COMPONENT_TYPE getComponentType()
  {
    return COMPONENT_TYPE.LIST;
  }
}
