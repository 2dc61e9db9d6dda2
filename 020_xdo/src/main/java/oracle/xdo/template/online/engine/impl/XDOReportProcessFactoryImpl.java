/*
 * Creates report engines and report contexts, returning a new instance on every call. An engine is
 * built from a given context, and a context comes from an IR type, a name, or a name with
 * parameters and a source type.
 */
package oracle.xdo.template.online.engine.impl;

import java.util.Map;

import oracle.xdo.template.online.common.XDOEngineException;
import oracle.xdo.template.online.engine.api.XDOReportEngine;
import oracle.xdo.template.online.engine.util.XDOReportProcessFactory;
import oracle.xdo.template.online.model.api.XDOReportContext;
import oracle.xdo.template.online.model.util.XDOReportContextImpl;

public class XDOReportProcessFactoryImpl implements XDOReportProcessFactory{

  public XDOReportEngine createReportEngine(XDOReportContext ctx)
                                            throws XDOEngineException{
    return new XDOReportEngineImpl(ctx);                          
  }
  
  
  public XDOReportContext createReportContext(XDOReportContext.IRType irType){
    return new XDOReportContextImpl(irType);
  }
  
  public XDOReportContext createReportContext(String ctxName) {
    // A bare name means null parameters and source type 0, so this matches the three-argument
    // overload called with those values.
    return new XDOReportContextImpl(ctxName,null,0);
  }

  public XDOReportContext createReportContext(String ctxName,
                                              Map<XDOReportContext.ParamKey, 
                                              String> params, 
                                              int sourceType){
    return new XDOReportContextImpl(ctxName,params, sourceType);
  }
}
