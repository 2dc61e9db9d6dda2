package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.composite.RootAttributeBoundValue;
import oracle.cabo.ui.data.BoundValue;

/**
 * A script handler of a composite's part: the root's own handler for the
 * event, then the given script.  The root's handler returning false stops
 * the chain.
 */
public class ChainJavaScriptBoundValue implements BoundValue
{
  public ChainJavaScriptBoundValue(AttributeKey key, BoundValue script)
  {
    _rootScript = RootAttributeBoundValue.getBoundValue(key);
    _script = script;
  }

  public Object getValue(RenderingContext context)
  {
    Object first = _rootScript.getValue(context);
    Object second = _script.getValue(context);
    if (first == null)
      return second;
    if (second == null)
      return first;
    return "if((function(event){" + first + "}).call(this,event)===false)" +
           "return false;" + second;
  }

  private final BoundValue _rootScript;
  private final BoundValue _script;
}
