package oracle.xdo.template.online.dms.service.render;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.api.internal.TextBoxTemplate;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * Writes a text box of a report as an XSL-FO block of its text, in the text box's properties.
 */
public class FoTextBoxRenderer extends FoRenderer
{
  FoTextBoxRenderer(TextBoxTemplate template, FoDocumentRenderer owner)
  {
    super(template, owner);
  }

  void render(IViewAccessor viewAccessor) throws XDODmsException
  {
    String text = ((TextBoxTemplate)mTemplate).getTextContent();
    try
    {
      mXmlStreamWriter.writeStartElement(FoDocumentRenderer.FO_NS, "block");
      writeFoProperties(mTemplate);
      mXmlStreamWriter.writeCharacters(text == null ? "" : text);
      mXmlStreamWriter.writeEndElement();
    }
    catch (XMLStreamException e)
    {
      throw new XDODmsException("Writing the text box failed", e);
    }
  }
}
