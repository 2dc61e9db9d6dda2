/*
 * Enumerates a NodeList from a DN search, wrapping each element on demand in a new context on that
 * element's owner document with the search's environment. The length is read once at construction,
 * and next advances an index.
 */
package oracle.xdo.security.naming;

import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class XdoSAXMLEnumeration implements NamingEnumeration {

    private NodeList mNodeList;
    private int mCurrentPoint;
    private int mLength;
    private Hashtable mEnvironment;

    public XdoSAXMLEnumeration(Hashtable env, NodeList nl) throws NamingException {
      mNodeList = nl;
      mEnvironment = env;
      if (nl == null)
        throw new NamingException("Invalid NamingEnumeration source NodeList: "+nl);
      init();
    }

    private void init() {
      mCurrentPoint = 0;
      mLength = mNodeList.getLength();
    }
    public boolean hasMore() { return hasMoreElements(); }
    public boolean hasMoreElements() {
      return mCurrentPoint < mLength;
    }
    public void close() {
      mNodeList = null;
    }
    public Object next() {
      return nextElement();
    }
    public Object nextElement() {
      XMLElement e = (XMLElement)mNodeList.item(mCurrentPoint++);
      XMLDocument doc = (XMLDocument)e.getOwnerDocument();
      // The context constructor clones the environment, so each returned context gets its own
      // copy.
      return new XdoSAXMLContext(doc, e, mEnvironment);
    }
}
