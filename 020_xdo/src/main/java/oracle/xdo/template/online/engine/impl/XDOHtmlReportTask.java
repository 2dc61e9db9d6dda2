/*
 * Report task for HTML output: it inherits thread start and context handling from the abstract
 * base and reports HTML as both its output type and its task type.
 */
package oracle.xdo.template.online.engine.impl;

import oracle.xdo.template.online.engine.api.XDOReportEngine;
import oracle.xdo.template.online.engine.api.XDOReportTask;
import oracle.xdo.template.online.model.api.XDOReportContext;

public class XDOHtmlReportTask extends XDOAbstractReportTask{

  public XDOHtmlReportTask(XDOReportEngine engine){
    super(engine);
  }
  
  public XDOReportContext.OutputType getReportOutputType(){
    return XDOReportContext.HTML;
  }
  
  public XDOReportTask.Type getTaskType(){
    return XDOReportTask.Type.HTML;
  }
}
