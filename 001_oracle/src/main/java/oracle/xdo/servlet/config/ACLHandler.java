/*
 * Parses one acl element of a data source into a PolicyImpl granting the read action. Each role or
 * user child adds a RoleSubject or UserSubject. When the acl closes, a one-element policy list is
 * pushed onto the current thread's ACLStack.
 */
package oracle.xdo.servlet.config;

import java.util.ArrayList;

import oracle.xdo.servlet.security.ActionImpl;
import oracle.xdo.servlet.security.PolicyImpl;
import oracle.xdo.servlet.security.RoleSubject;
import oracle.xdo.servlet.security.UserSubject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a data source's access list:
 * {@code <acl><role name="..."/><user name="..."/></acl>}, the roles and
 * users that may read the data source, into one policy put on the ACLStack.
 */
public class ACLHandler extends DataSourceHandler
{
  private PolicyImpl m_policy;

  public ACLHandler()
  {
  }

  /**
   * Text inside the access list is ignored.
   */
  public void characters(char[] ch, int start, int length)
  {
  }

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes) throws SAXException
  {
    if ("acl".equals(localName))
    {
      m_policy = new PolicyImpl();
      // The policy is created at the acl start tag, so the role and user elements inside it have a
      // policy to add to.
      m_policy.addAction(new ActionImpl("read", true));
    }
    else if ("role".equals(localName) || "user".equals(localName))
    {
      String name = getAttrValue(ATTR_NAME, attributes);
      // A role or user without a non-empty name attribute aborts the parse.
      if (name == null || name.length() == 0)
        throw new SAXException("Attribute \"name\" expected");
      m_policy.addSubject("role".equals(localName) ? new RoleSubject(name) :
                          new UserSubject(name));
    }
    else
    {
      // Any other element name inside the list fails the parse.
      throw new SAXException("Unexpected element: " + localName);
    }
  }

  public void endElement(String uri, String localName, String qName)
  {
    if ("acl".equals(localName))
    {
      ArrayList<PolicyImpl> policies = new ArrayList<PolicyImpl>(1);
      policies.add(m_policy);
      ACLStack.getInstance().push(policies);
    }
  }
}
