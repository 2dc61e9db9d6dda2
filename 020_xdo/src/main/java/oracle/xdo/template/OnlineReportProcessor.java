/*
 * Hands out one shared processor whose factory builds report contexts and the engines that run in
 * them. Callers get the processor from instance(), make a context by name or by IR type, then pass
 * that context to createReportEngine; the IR-type overload does both steps in one call.
 */
package oracle.xdo.template;

import oracle.xdo.template.online.common.XDOEngineException;
import oracle.xdo.template.online.engine.api.XDOReportEngine;
import oracle.xdo.template.online.engine.impl.XDOReportProcessFactoryImpl;
import oracle.xdo.template.online.engine.util.XDOReportProcessFactory;
import oracle.xdo.template.online.model.api.XDOReportContext;

/**
 * Entry point of the online layout templates: creates report contexts and the engines that work
 * in them.
 */
public class OnlineReportProcessor
{
  private static OnlineReportProcessor sInstance = null;

  private XDOReportProcessFactory mFactory = new XDOReportProcessFactoryImpl();

  /**
   * The method is synchronized so that two threads arriving at first use cannot each create a
   * processor. The processor is built lazily, on the first call.
   */
  public static synchronized OnlineReportProcessor instance()
  {
    if (sInstance == null)
    {
      sInstance = new OnlineReportProcessor();
    }
    return sInstance;
  }

  public XDOReportContext createReportContext(String name)
  {
    return mFactory.createReportContext(name);
  }

  public XDOReportEngine createReportEngine(XDOReportContext ctx) throws XDOEngineException
  {
    return mFactory.createReportEngine(ctx);
  }

  public XDOReportEngine createReportEngine(XDOReportContext.IRType irType)
    throws XDOEngineException
  {
    return mFactory.createReportEngine(mFactory.createReportContext(irType));
  }
}
