/*
 * Servlet container callbacks feed the monitors through a static table mapping each HTTP session
 * to its bound principal. The table is filled when the principal attribute is added and emptied
 * when the session is destroyed. Each change fires an occurrence event named after that principal.
 */
package oracle.xdo.servlet.monitor;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Ties each HTTP session to the principal bound under "_xdo_principal": binding it emits a logon
 * for that user, and destroying the session emits a logout.
 */
public class UserHttpSessionListener implements HttpSessionListener,
                                                HttpSessionAttributeListener {

  private static Hashtable<HttpSession, XDOPrincipal> m_sessions;

  /**
   * Synchronized lazy creation, called by attributeAdded only while the table is still null.
   */
  private synchronized void createSessionTable() {
    if (m_sessions == null)
      m_sessions = new Hashtable<HttpSession, XDOPrincipal>();
  }

  public void sessionCreated(HttpSessionEvent event) {
  }

  /**
   * A session that never had a principal bound has no entry, so no logout is emitted for it.
   */
  public void sessionDestroyed(HttpSessionEvent event) {
    if (m_sessions != null) {
      XDOPrincipal user = m_sessions.get(event.getSession());
      if (user != null) {
        m_sessions.remove(event.getSession());
        new UserLogoutEvent(user.getName()).occurred();
      }
    }
  }

  public void attributeAdded(HttpSessionBindingEvent event) {
    if (event.getName().equals("_xdo_principal")) {
      XDOPrincipal user = (XDOPrincipal) event.getValue();
      if (m_sessions == null)
        createSessionTable();
      // Binding the attribute again on the same session replaces the entry and emits another
      // logon.
      m_sessions.put(event.getSession(), user);
      new UserLogonEvent(user.getName()).occurred();
    }
  }

  public void attributeRemoved(HttpSessionBindingEvent event) {
    // do nothing
  }

  public void attributeReplaced(HttpSessionBindingEvent event) {
    // do nothing
  }
}
