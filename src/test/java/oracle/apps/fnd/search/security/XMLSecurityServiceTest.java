/*
 * Checks that input which does not parse as XML is answered with an error element naming
 * SAXException.
 */
package oracle.apps.fnd.search.security;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import oracle.apps.fnd.search.defimpl.DefaultContextImpl;

import org.junit.Test;

/** The search server's security requests, as XML in and XML out. */
public class XMLSecurityServiceTest
{
  @Test
  public void answersARequestThatIsNotXmlWithAnError() throws Exception
  {
    StringWriter out = new StringWriter();
    new XMLSecurityService().processXMLRequest(new DefaultContextImpl("src/main/repository/fnd/secure/xdo.dbc", null),
                                               "<listSupportedFormats>", out);
    assertEquals("<error>SAXException</error>", out.toString());
  }
}
