/*
 * Base for report tasks that run as threads. The constructor copies the engine's context, which
 * setReportContext can later replace, and subclasses supply only the output type and task type.
 * start just delegates to Thread.start, while preview and save do nothing here.
 */
package oracle.xdo.template.online.engine.impl;

import oracle.xdo.template.online.engine.api.XDOReportEngine;
import oracle.xdo.template.online.engine.api.XDOReportTask;
import oracle.xdo.template.online.model.api.XDOReportContext;

import org.w3c.dom.Document;

public abstract class XDOAbstractReportTask extends Thread
  implements XDOReportTask{
  Document mDocument;
  XDOReportEngine mEngine;
  XDOReportContext mCtx;
  
  protected XDOAbstractReportTask(XDOReportEngine engine){
    mEngine = engine;
    mCtx = engine.getContext();
  }
  
  public Document getSourceDomTreeRoot(){
    return mDocument;
  }
  
  public void start(){
    super.start();
  }
  
  public void preview() {
  }
  
  public void save(String outputFilename) {
  }
  
  protected void setReportContext(XDOReportContext ctx){
    mCtx = ctx;
  }
  
  public XDOReportContext getReportContext(){
    return mCtx;
  }

  public String getReportContextName(){
    // Throws NullPointerException if the context has been set to null.
    return mCtx.toString();
  }
  
  public abstract XDOReportContext.OutputType getReportOutputType();
  
  public String getReportInstanceName(){
    return mCtx.getReportInstanceId();
  }

}
