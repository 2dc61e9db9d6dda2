/*
 * Declares how callers obtain report contexts, chosen by intermediate result kind, by name, or by
 * name with parameters and a source type, and the engine that works within a given context. Only
 * engine creation declares XDOEngineException.
 */
package oracle.xdo.template.online.engine.util;

import java.util.Map;

import oracle.xdo.template.online.common.XDOEngineException;
import oracle.xdo.template.online.engine.api.XDOReportEngine;
import oracle.xdo.template.online.model.api.XDOReportContext;

/**
 * Creates the report contexts and report engines of the online layout templates.
 */
public interface XDOReportProcessFactory
{
  public XDOReportEngine createReportEngine(XDOReportContext ctx) throws XDOEngineException;

  public XDOReportContext createReportContext(XDOReportContext.IRType irType);

  public XDOReportContext createReportContext(String ctxName);

  public XDOReportContext createReportContext(String ctxName,
                                              Map<XDOReportContext.ParamKey, String> params,
                                              int sourceType);
}
