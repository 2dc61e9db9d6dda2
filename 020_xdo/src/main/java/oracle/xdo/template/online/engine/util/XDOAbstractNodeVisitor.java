package oracle.xdo.template.online.engine.util;

import oracle.xdo.template.online.model.api.IModelStateManager;
import oracle.xdo.template.online.model.util.XDOModelStateManager;
import oracle.xdo.template.online.model.util.XDOVisitor;

/**
 * The base of the visitors that write a layout model's document: the model state they write
 * through, and whether element attributes are written.
 */
public abstract class XDOAbstractNodeVisitor extends XDOVisitor
{
  protected XDOModelStateManager mModelMgr;
  protected boolean bShowAttributes = true;

  public XDOAbstractNodeVisitor()
  {
    super();
  }

  public XDOAbstractNodeVisitor(IModelStateManager model)
  {
    super(model);
  }
}
