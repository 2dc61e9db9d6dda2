/*
 * Chart component service: the inherited constructor validates the chart template's data fields,
 * and createRenderer builds an interactive chart renderer over a chart view. The view is created
 * once from the component data and reused by later calls, while every call yields a new renderer.
 */
package oracle.xdo.template.online.dms.service.impl;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.ChartTemplate;
import oracle.xdo.template.online.dms.api.internal.IChartView;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.service.render.ChartRenderer;
import oracle.xdo.template.online.dms.service.render.InteractiveChartRenderer;

public class ChartService extends AbstractService implements ComponentService
{
  IChartView mChartView = null;

  Map<String,String> mFilterMap = new HashMap<String,String>();
  ChartTemplate mXPTChart = null;

  public ChartService(ChartTemplate xptTemplate,
                      IComponentData iComponentData,
                      String contextPath, File dataFile) throws XDODmsException 
  {
    super(xptTemplate, iComponentData, contextPath, dataFile);
    mXPTChart = xptTemplate;  
  }

  public COMPONENT_TYPE getComponentType()
  {
    return COMPONENT_TYPE.CHART;
  }

  public IRenderer createRenderer() throws XDODmsException 
  {
    // Created lazily on the first call and cast to IChartView, so the component data must produce
    // a chart view.
    if(mChartView == null)
    {
      mChartView = (IChartView)mIComponentData.createDataView();
    }
    ChartRenderer rd = new InteractiveChartRenderer(mChartView, mXPTChart);
    // Each renderer receives the data file and the cache key as they stand at this call.
    rd.setDataFile(mDataFile);
    rd.setCacheKey(mCacheKey);
    return rd;
  }
  
  public IViewContext createViewContext(Locale locale, 
                                        String timeZoneID) 
    throws XDODmsException
  {
    return null;
  }

    
}
