/*
 * Pairs an action name with a permission flag, both set once in the constructor and only read
 * through the getters.
 */
package oracle.xdo.servlet.security;

/**
 * Simple default implementation of the Action interface.
 */
public class ActionImpl
  implements Action
{

  protected String  m_actionName;
  protected boolean m_permission;

  public ActionImpl(String actionName, boolean permission)
  {
    this.m_actionName   = actionName;
    this.m_permission = permission;
  }

  public String getName()
  {
    return m_actionName;
  }

  public boolean getPermission()
  {
    return m_permission;
  }
}
