package oracle.xdo.template.online.model.util;

import java.util.HashMap;
import java.util.Map;

import oracle.xdo.template.online.model.api.XDOReportContext;

/**
 * Name, parameters and source type of a report context. Each context gets its own report
 * instance id.
 */
public abstract class XDOAbstractContext implements XDOReportContext
{
  private static int sInstanceCount = 0;

  protected String mName;
  protected XDOReportContext.IRType mIRType;
  protected Map<XDOReportContext.ParamKey, String> mParamMap =
    new HashMap<XDOReportContext.ParamKey, String>();
  protected int mSrcType;
  protected String mReportInstanceId;

  protected XDOAbstractContext(XDOReportContext.IRType irType)
  {
    this(irType.name(), null, 0);
    mIRType = irType;
  }

  /**
   * The given parameters are copied, so the context never changes the caller's map.
   */
  protected XDOAbstractContext(String name, Map<XDOReportContext.ParamKey, String> params,
                               int srcType)
  {
    mName = name;
    if (params != null)
    {
      mParamMap.putAll(params);
    }
    mSrcType = srcType;
    synchronized (XDOAbstractContext.class)
    {
      mReportInstanceId = name + "_" + (++sInstanceCount);
    }
  }

  public String getReportInstanceId()
  {
    return mReportInstanceId;
  }

  public XDOReportContext.IRType getIRType()
  {
    return mIRType;
  }

  public String toString()
  {
    return mName;
  }
}
