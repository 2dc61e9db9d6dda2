/*
 * Stand-in for the maker's XML parser (its compiled XSLT stylesheet), which no registry may serve
 * here. It holds JAXP templates compiled by the JDK's XSLT processor.
 */
package oracle.xml.parser.v2;

import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

public class XSLStylesheet
{
  final Templates mTemplates;

  /** Reads the stylesheet; relative references in it resolve against the base URL. */
  public XSLStylesheet(Reader xsl, URL base) throws XSLException
  {
    this(new StreamSource(xsl, base == null ? null : base.toString()));
  }

  XSLStylesheet(InputStream xsl) throws XSLException
  {
    this(new StreamSource(xsl));
  }

  private XSLStylesheet(Source source) throws XSLException
  {
    try
    {
      mTemplates = TransformerFactory.newInstance().newTemplates(source);
    }
    catch (TransformerConfigurationException e)
    {
      throw new XSLException(e.getMessageAndLocation(), e);
    }
  }
}
