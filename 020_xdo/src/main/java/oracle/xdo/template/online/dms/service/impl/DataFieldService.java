/*
 * Data field component service for a composite field template: the superclass constructor
 * validates the template's fields, and createRenderer builds a renderer over a composite field
 * view. The view comes from the component data on the first call and is reused afterwards, while
 * each call returns a fresh renderer.
 */
package oracle.xdo.template.online.dms.service.impl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.internal.CompositeFieldTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.ICompositeFieldView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.service.render.DataFieldRenderer;

public class DataFieldService extends AbstractService
{
  ICompositeFieldView mCompositeFieldView = null;
  Map<String,String> mFilterMap = new HashMap<String,String>();
  int                mColumnCount = 0;
  CompositeFieldTemplate mXptCompositeField = null;
  
  public DataFieldService(CompositeFieldTemplate xptCompositeField,
                          IComponentData iComponentData,
                          String contextPath, File dataFile) 
    throws XDODmsException
  {
    super(xptCompositeField, iComponentData, contextPath, dataFile);
    mXptCompositeField = xptCompositeField;
  }

  public IRenderer createRenderer() throws XDODmsException
  {
    // Lazy creation; the cast requires the component data to return an ICompositeFieldView.
    if(mCompositeFieldView == null)
    {
      mCompositeFieldView = (ICompositeFieldView)mIComponentData.createDataView();
    }
    DataFieldRenderer drd =
      new DataFieldRenderer(mCompositeFieldView, mXptCompositeField);
    // Copies the data file and the current cache key, so setCacheKey must come before this call to
    // reach this renderer.
    drd.setDataFile(mDataFile);
    drd.setCacheKey(mCacheKey);
    return drd;
  }

  public ComponentService.COMPONENT_TYPE getComponentType()
  {
    return ComponentService.COMPONENT_TYPE.DATAFIELD;
  }
}
