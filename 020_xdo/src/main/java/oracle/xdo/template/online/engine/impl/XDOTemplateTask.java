/*
 * Report task of TEMPLATE type. It overrides start with an empty body, so calling start launches
 * no thread, and it reports a null output type.
 */
package oracle.xdo.template.online.engine.impl;

import oracle.xdo.template.online.engine.api.XDOReportEngine;
import oracle.xdo.template.online.engine.api.XDOReportTask;
import oracle.xdo.template.online.model.api.XDOReportContext;

public class XDOTemplateTask extends XDOAbstractReportTask{

  public XDOTemplateTask(XDOReportEngine engine){
    super(engine);
  }

  @Override
  public void start() {
  }
  
  public XDOReportContext.OutputType getReportOutputType(){
    return null;
  }
  
  public XDOReportTask.Type getTaskType(){
    return XDOReportTask.Type.TEMPLATE;
  }
}
