/*
 * JNDI Context and DirContext backed by the principals XML document. Each instance holds the whole
 * document, a current element that names resolve from, its own copy of the environment and a dirty
 * flag. lookup resolves a DN and returns a new context on the same document positioned at the
 * found element, while bind, rebind and unbind edit the DOM in place and mark the instance dirty.
 * close saves the document only if that same instance is dirty, so edits made through a context
 * returned by lookup are written when that child is closed, not its parent. Most other operations
 * throw NamingException.
 */
package oracle.xdo.security.naming;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XdoSAXMLContext extends XdoSAXMLCommonFactory implements Context, DirContext {

  private XMLDocument mPrincipalDoc;
  private Hashtable mEnvironment;
  private XMLElement mContext;
  /**
   * Set by bind, rebind and unbind on this instance only; close writes the document only when it
   * is true.
   */
  private boolean mDirty = false;

  public XdoSAXMLContext() {
    // Creates a context with no document or element to resolve names against.
    this(null, new Hashtable(10));
  }
  public XdoSAXMLContext(XMLDocument doc, Hashtable env) {
    this(doc, doc, env);
  }

  public XdoSAXMLContext(XMLDocument doc, XMLElement e, Hashtable env) {
    // Order matters: setPrincipalDoc also points mContext at the document, and setContextElement
    // then overrides it with e.
    setPrincipalDoc(doc);
    setContextElement(e);
    // Shallow clone, so adding or removing keys here leaves the caller's table unchanged, though
    // the values themselves are shared.
    setEnvironment((Hashtable)env.clone());
  }

  private final void setPrincipalDoc(XMLDocument doc) {
    mPrincipalDoc = doc;
    mContext = doc;
  }
  private void setEnvironment(Hashtable env) {
    mEnvironment = env;
  }
  private void setContextElement(XMLElement e) {
    mContext = e;
  }

  public Object lookup(Name name) throws NamingException {
    // Only the first component of a Name is used; any further components are ignored.
    if (name != null)
    return lookup(name.get(0));
    throw new NamingException("Unresolved name: "+name);
  }
  public Object lookup(String name) throws NamingException {
    // This reserved name returns the raw document instead of a context.
    if ("oracle.xdo.security.naming.node()".equals(name))
      return mPrincipalDoc;

    String attrName = getEnvironmentValue(mEnvironment, "oracle.xdo.security.naming.cn.attr", "rolename");
    // Resolution ignores case here, and cn components match the attribute named in the
    // environment, "rolename" by default.
    Object found = getElementByDN(mEnvironment, mContext, name, true, attrName);
    if (found instanceof XMLElement) {
      return new XdoSAXMLContext(mPrincipalDoc, (XMLElement)found, mEnvironment);
    } else if (found instanceof NodeList) {
      NodeList nl = (NodeList)found;
      // A DN ending in dc is accepted only when it matches exactly one element; empty or multiple
      // matches fall through to the exception.
      if (nl.getLength()==1) {
        return new XdoSAXMLContext(mPrincipalDoc, (XMLElement)nl.item(0), mEnvironment);
      }
    }
    throw new NamingException("Not valid Distinguish Name (dn): " + name);
  }

  public void bind(Name name, Object obj) throws NamingException {
    if (name != null) {
      bind(name.get(0), obj);
      return;
    }
    throw new NamingException("Unresolved name: "+name);
  }
  public void bind(String name, Object obj) throws NamingException {
    String attrName = getEnvironmentValue(mEnvironment, "oracle.xdo.security.naming.cn.attr", "rolename");
    // Resolved case-insensitively like lookup, whereas rebind and unbind resolve case-sensitively.
    Object found = getElementByDN(mEnvironment, mContext, name, true, attrName);
    if (obj == null)
      throw new NamingException("Unsupported binding: "+obj);
    if (found != null) {
      if (found instanceof NodeList) {
        NodeList nl = (NodeList)found;
        if (nl.getLength()==1) {
          found = (Element)nl.item(0);
        } else
          throw new NamingException("Unresolved name: "+name);
      }
      if (obj instanceof XMLElement) {
        ((Element)found).appendChild((Element)obj);
        mDirty = true;
        return;
      } else {
        throw new NamingException("Unsupported binding: "+obj);
      }
    }
    throw new NamingException("Unresolved name: "+name);
  }
  public void rebind(Name name, Object obj) throws NamingException {
    if (name != null) {
      rebind(name.get(0), obj);
      return;
    }
    throw new NamingException("Unresolved name: "+name);
  }
  public void rebind(String name, Object obj) throws NamingException {
    String attrName = getEnvironmentValue(mEnvironment, "oracle.xdo.security.naming.cn.attr", "rolename");
    // Case-sensitive resolution, unlike lookup and bind.
    Object found = getElementByDN(mEnvironment, mContext, name, false, attrName);
    if (obj == null)
      throw new NamingException("Unsupported binding: "+obj);
    if (found != null) {
      if (found instanceof NodeList) {
        NodeList nl = (NodeList)found;
        if (nl.getLength()==1) {
          found = (Element)nl.item(0);
        } else
          throw new NamingException("Unresolved name: "+name);
      }
      Node parent = ((Element)found).getParentNode();
      // Replaces the resolved element in place: the new element is inserted at the same position
      // in the parent and the old one is then removed. An element without a parent, or an object
      // that is not an XMLElement, is rejected.
      if (parent != null && obj instanceof XMLElement && found instanceof XMLElement) {
        if (obj instanceof XMLElement && found instanceof XMLElement) {
          parent.insertBefore((Element)obj, (Element)found);
        }
        parent.removeChild((Element)found);
        mDirty = true;
      } else {
        throw new NamingException("Unsupported binding: "+obj);
      }
      return;
    }
    throw new NamingException("Unresolved name: "+name);
  }
  public void unbind(Name name) throws NamingException {
    if (name != null) {
      unbind(name.get(0));
      return;
    }
    throw new NamingException("Unresolved name: "+name);
  }
  public void unbind(String name) throws NamingException {
    String attrName = getEnvironmentValue(mEnvironment, "oracle.xdo.security.naming.cn.attr", "rolename");
    Object found = getElementByDN(mEnvironment, mContext, name, false, attrName);
    if (found != null) {
      if (found instanceof NodeList) {
        NodeList nl = (NodeList)found;
        if (nl.getLength()==1) {
          found = (Element)nl.item(0);
        } else
          throw new NamingException("Unresolved name: "+name);
      }
      ((Element)found).getParentNode().removeChild((Element)found);
      mDirty = true;
    } else
      throw new NamingException("Unresolved name: "+name);
  }
  public void rename(String oldName, String newName) throws NamingException { throw new NamingException("Unsupported binding"); }
  public void rename(Name oldName, Name newName) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NamingEnumeration list(Name name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NamingEnumeration list(String name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NamingEnumeration listBindings(Name name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NamingEnumeration listBindings(String name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public void destroySubcontext(Name name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public void destroySubcontext(String name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public Context createSubcontext(Name name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public Context createSubcontext(String name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public Object lookupLink(Name name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public Object lookupLink(String name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NameParser getNameParser(Name name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NameParser getNameParser(String name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public Name composeName(Name name, Name prefix) throws NamingException { throw new NamingException("Unsupported binding"); }
  public String composeName(String name, String prefix) throws NamingException { throw new NamingException("Unsupported binding"); }
  /**
   * Changes only this context's table; contexts created from it afterwards get a copy taken at
   * that moment.
   */
  public Object addToEnvironment(String propName, Object propVal) throws NamingException {
    Object val = mEnvironment.get(propName);
    mEnvironment.put(propName, propVal);
    return val;
  }
  public Object removeFromEnvironment(String propName) throws NamingException {
    return mEnvironment.remove(propName);
  }
  public Hashtable getEnvironment() throws NamingException {
    // Returns the live table, so a caller's changes to it affect later name resolution in this
    // context.
    return mEnvironment;
  }
  public void close() throws NamingException {
    try {
    // Unchanged documents are not written; the fields are cleared in the finally block even when
    // saving fails, so the context cannot be used after close either way.
    if (mDirty)
      savePrincipalDoc(mEnvironment, mPrincipalDoc);
    } catch (NamingException ne) {
      throw ne;
    } finally {
      mContext = null;
      mPrincipalDoc = null;
      mEnvironment = null;
    }
  }
  public String getNameInNamespace() throws NamingException { throw new NamingException("Unsupported binding"); }

  public Attributes getAttributes(Name name) throws NamingException {
    if (name != null) {
      return getAttributes(name.get(0));
    }
    throw new NamingException("Unresolved name: "+name);
  }
  /**
   * Here name is an attribute name, not a DN. "cn" in any case adds the element's tag name under
   * "cn", and any attribute whose name equals name exactly is added, e.g. "username" on a user
   * element yields that one attribute.
   */
  public Attributes getAttributes(String name) throws NamingException {
    XdoSAXMLAttributes attrs = new XdoSAXMLAttributes();
    if ("cn".equalsIgnoreCase(name))
      attrs.put("cn", mContext.getTagName());

    NamedNodeMap nnm = mContext.getAttributes();
    Node n;
    for (int i=0; i < nnm.getLength(); i++) {
      n = nnm.item(i);
      if (n.getNodeName().equals(name))
        attrs.put(n.getNodeName(), n.getNodeValue());
    }

    return attrs;
  }
  public Attributes getAttributes(Name name, String[] attrIds) throws NamingException {
    throw new NamingException("Unsupported binding");
  }
  /**
   * The name argument is ignored. The result holds only the requested ids, matched exactly, with
   * "cn" giving the tag name, and an empty id array yields an empty set.
   */
  public Attributes getAttributes(String name, String[] attrIds) throws NamingException {
    XdoSAXMLAttributes attrs = new XdoSAXMLAttributes();
    if (attrIds.length > 0) {
      Vector ids = new Vector(attrIds.length);
      for (int i=0; i < attrIds.length; i++) {
        ids.addElement(attrIds[i]);
      }
      if (ids.indexOf("cn")>=0)
        attrs.put("cn", mContext.getTagName());
      NamedNodeMap nnm = mContext.getAttributes();
      Node n;
      for (int i=0; i < nnm.getLength(); i++) {
        n = nnm.item(i);
        if (ids.indexOf(n.getNodeName())>=0)
          attrs.put(n.getNodeName(), n.getNodeValue());
      }
    }
    return attrs;
  }

  public void modifyAttributes(Name name, int mod_op, Attributes attrs) throws NamingException { throw new NamingException("Unsupported binding"); }
  public void modifyAttributes(String name, int mod_op, Attributes attrs) throws NamingException { throw new NamingException("Unsupported binding"); }
  public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException { throw new NamingException("Unsupported binding"); }
  public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException { throw new NamingException("Unsupported binding"); }
  public void bind(Name name, Object obj, Attributes attrs) throws NamingException { throw new NamingException("Unsupported binding"); }
  public void bind(String name, Object obj, Attributes attrs) throws NamingException { throw new NamingException("Unsupported binding"); }
  public void rebind(Name name, Object obj, Attributes attrs) throws NamingException { throw new NamingException("Unsupported binding"); }
  public void rebind(String name, Object obj, Attributes attrs) throws NamingException { throw new NamingException("Unsupported binding"); }
  public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException { throw new NamingException("Unsupported binding"); }
  public DirContext createSubcontext(String name, Attributes attrs) throws NamingException { throw new NamingException("Unsupported binding"); }
  public DirContext getSchema(Name name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public DirContext getSchema(String name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public DirContext getSchemaClassDefinition(Name name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public DirContext getSchemaClassDefinition(String name) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NamingEnumeration search(Name name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NamingEnumeration search(String name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NamingEnumeration search(Name name, Attributes matchingAttributes) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NamingEnumeration search(String name, Attributes matchingAttributes) throws NamingException { throw new NamingException("Unsupported binding"); }

  public NamingEnumeration search(Name name, String filter, SearchControls cons) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NamingEnumeration search(String name, String filter, SearchControls cons) throws NamingException {
    // Only the bare form is supported: name is resolved case-sensitively as a DN ending in dc, and
    // each matched element becomes a context in the enumeration.
    if (filter == null && cons == null) {
      return new XdoSAXMLEnumeration(mEnvironment, getElementByDN(mEnvironment, mContext, name));
    } else {
      throw new NamingException("Filter and SearchControls are not supported");
    }
  }
  public NamingEnumeration search(Name name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException { throw new NamingException("Unsupported binding"); }
  public NamingEnumeration search(String name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException { throw new NamingException("Unsupported binding"); }
}
