package oracle.xdo.template.rtf.master.stylesheet.node;

import oracle.xdo.template.rtf.master.stylesheet.StyleSheetContext;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * A node of the style sheet of an RTF master template, which writes the
 * XSL-FO attributes of its control word into an element.
 */
public interface StyleNodeInterface
{
  void handleNode(XMLDocument doc, Element element, StyleSheetContext context);
}
