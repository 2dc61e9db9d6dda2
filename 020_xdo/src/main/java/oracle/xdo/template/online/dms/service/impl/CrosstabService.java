/*
 * Crosstab component service: construction validates the crosstab template's data fields through
 * the superclass, and createRenderer pairs that template with a crosstab view built once from the
 * component data. Each call returns a new renderer.
 */
package oracle.xdo.template.online.dms.service.impl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.ICrosstabView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.service.render.InteractiveCrosstabRenderer;

public class CrosstabService extends AbstractService implements ComponentService
{
  ICrosstabView mCrosstabView = null;

  Map<String,String> mFilterMap = new HashMap<String,String>();
  int mColumnCount = 0;
  CrosstabTemplate mXPTCrosstab = null;

  public CrosstabService(CrosstabTemplate xptCrosstab, 
                         IComponentData iComponentData,
                         String contextPath, File dataFile) 
    throws XDODmsException
  {
    super(xptCrosstab, iComponentData, contextPath, dataFile);
    mXPTCrosstab = xptCrosstab;
  }

  public COMPONENT_TYPE getComponentType()
  {
    return COMPONENT_TYPE.CROSSTAB;
  }

  public IRenderer createRenderer() throws XDODmsException
  {
    // The view is created on the first call only and cast to ICrosstabView; later renderers reuse
    // it.
    if(mCrosstabView == null)
    {
      mCrosstabView = (ICrosstabView)mIComponentData.createDataView();
    }
    InteractiveCrosstabRenderer rd =
      new InteractiveCrosstabRenderer(mCrosstabView, mXPTCrosstab);
    // The renderer takes the data file and whichever cache key is set at this moment.
    rd.setDataFile(mDataFile);
    rd.setCacheKey(mCacheKey);
    return rd;
  }
}
