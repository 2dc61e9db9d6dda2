package oracle.xdo.template.online.model.dom;

import oracle.xdo.template.online.model.shared.XDOElement;

/**
 * A table cell element of a layout model.
 */
public class XDOCell extends XDOElement
{
}
