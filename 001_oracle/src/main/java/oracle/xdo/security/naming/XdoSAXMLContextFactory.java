package oracle.xdo.security.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Opens the principals document read from the stream in the environment
 * ("xdo.xmlponline.xdosa-file-is") as a directory context, after checking the environment's
 * security principal and credentials against it.
 */
public class XdoSAXMLContextFactory extends XdoSAXMLCommonFactory implements InitialContextFactory
{
  public Context getInitialContext(Hashtable env) throws NamingException
  {
    XMLDocument doc = load(env);
    authenticate(env, doc);
    return new XdoSAXMLContext(doc, env);
  }

  /**
   * Reads the principals document from the environment's stream, which is closed.
   */
  public XMLDocument load(Hashtable env) throws NamingException
  {
    return loadPrincipalDoc(env);
  }

  /**
   * The element of the environment's security principal when its credentials match; null for the
   * guest. A wrong name or credential throws.
   */
  public XMLElement authenticate(Hashtable env, XMLDocument doc) throws NamingException
  {
    return (XMLElement) validateCredentials(env, doc, true);
  }
}
