/*
 * Parses a folder permission from a path, a delimited list of privilege names and a recursion
 * flag. It keeps the result both as a list of Privilege values and as their ORed bit mask, and
 * hasPrivilege tests against that mask.
 */
package oracle.xdo.servlet.security;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Represents the permissions given to a role on a catalog folder
 *
 */
public class ReportPermission implements Permission
{

  final static String ACTION_DELIMITER = ",;\t ";
  protected String m_path;
  protected ArrayList<Privilege> m_privs;
  protected boolean m_recursive = true;
  protected int m_mask;

  /**
   * Recursion stays on unless the flag is the word false in any letter case; null or any other
   * text keeps it on. Names are split on commas, semicolons, tabs and spaces, and unknown names
   * are dropped. For example, READ's and WRITE's names plus one unknown name give mask 256 | 512 =
   * 768 and a two-element list.
   */
  public ReportPermission(String path, String action, String recursive)
  {
    m_path = path;
    if ("false".equalsIgnoreCase(recursive)) {
      m_recursive = false;
    }
    if ((action != null) && (action.trim().length() > 0))
    {
      StringTokenizer st = new StringTokenizer(action, ACTION_DELIMITER);
      m_privs = new ArrayList(st.countTokens());
      while (st.hasMoreTokens())
      {
        String s = st.nextToken();
        if (s == null) {
          continue;
        }
        Privilege p = Privilege.get(s);
        if (p != null) {
          m_mask |= p.getMask();
          m_privs.add(p);
        }

      }

    }
    else
    {
      // A null or blank action string still gets an empty list, so getPrivileges never reads a
      // null list.
      m_privs = new ArrayList();
    }
  }

  public String getName()
  {
    return m_path;
  }

  public Privilege[] getPrivileges()
  {
    return m_privs.toArray(new Privilege[0]);
  }

  /**
   * True only when every bit of p's mask is set; a null privilege gives false.
   */
  public boolean hasPrivilege(Privilege p)
  {
    if (p != null) {
      return (m_mask & p.getMask()) == p.getMask();
    }
    return false;
  }
  
  public boolean isRecursive() {
    return m_recursive;
  }
}
