/*
 * Wraps a text box template as a component service, passing it to the shared base constructor and
 * keeping a typed reference to it in mXPTTextBox.
 */
package oracle.xdo.template.online.dms.service.impl;

import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.internal.TextBoxTemplate;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * Text box component service implementation.
 *
 */
public class TextBoxService extends AbstractService implements ComponentService {
  protected static Logger sLog = 
      DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.impl");
  TextBoxTemplate mXPTTextBox = null;
  public TextBoxService(TextBoxTemplate xptTexBox) throws XDODmsException {
    // A text box has no component data, context path or data file, so those base arguments are all
    // null.
    super(xptTexBox, null, null, null);
    mXPTTextBox = xptTexBox;
  }

  public IRenderer createRenderer() throws XDODmsException {
    return null;
  }

  public COMPONENT_TYPE getComponentType() {
    return null;
  }

}
