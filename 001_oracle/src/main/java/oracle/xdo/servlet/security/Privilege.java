/*
 * Defines the fixed set of privileges, each with a permission name, a single-bit mask, a catalog
 * flag and a repository Type, and resolves names back to constants through a static lookup map.
 * Callers can combine masks from several privileges with bitwise OR and test them with AND, as
 * ReportPermission does.
 */
package oracle.xdo.servlet.security;

import java.util.HashMap;
import java.util.Map;

public enum Privilege
{

  /**
   * Each mask is a distinct single bit (bits 0 to 13, then 28 and 29), so an ORed mask records
   * each privilege on its own; a new constant needs an unused bit.
   */
  ADMINISTER                ("oracle.bi.publisher.administerServer", 1, false),
  DEVELOP_REPORT            ("oracle.bi.publisher.developReport", 1<<1, false),
  DEVELOP_MODEL             ("oracle.bi.publisher.developDataModel", 1<<2, false),
  RUN_REPORT_ONLINE         ("oracle.bi.publisher.runReportOnline", 1<<3, true),
  SCHEDULE_REPORT           ("oracle.bi.publisher.scheduleReport", 1<<4, true),
  ACCESS_REPORT_OUTPUT      ("oracle.bi.publisher.accessReportOutput", 1<<5, true),
  EXCEL_ANALYZER            ("oracle.bi.publisher.accessExcelReportAnalyzer", 1<<6, false),
  ONLINE_ANALYZER           ("oracle.bi.publisher.accessOnlineReportAnalyzer", 1<<7, false),
  READ                      ("oracle.bi.publisher.read", 1<<8, true),
  WRITE                     ("oracle.bi.publisher.write", 1<<9, true),
  DELETE                    ("oracle.bi.publisher.delete", 1<<10, true),
  TRAVERSE                  ("oracle.bi.publisher.traverse", 1<<11, true),
  SET_OWNER                 ("oracle.bi.publisher.setOwner", 1<<12, true, Type.BIEE),
  CHANGE_PERMISSIONS        ("oracle.bi.publisher.changePermissions", 1<<13, true, Type.BIEE),
  FULL_ACCESS               ("oracle.bi.publisher.fullControl", 1<<28, true, Type.BIEE),
  ADMINISTER_TENANT         ("oracle.bi.administerTenant", 1<<29, false, Type.BIEE);

  public enum Type {
    NOT_SUPPORTED,  // Not supported for both BI and Publisher repository
    SUPPORTED,      // Supported for Publisher repository only. (e.g. EXCEL_ANALYZER).
    BIEE            // Supported for BI repository only. (e.g. FULL_ACCESS)
  }

  private String m_name;
  private int m_mask;
  private boolean m_isBICatalogPriv;
  private Type m_type;

  /**
   * Filled by the static block, not in the constructor, because the enum constants are built
   * before this static field is initialized.
   */
  private static final Map<String, Privilege> s_privileges = new HashMap<String, Privilege>(12);

  /**
   * Initialize mapping map
   */
  static {
    // Keys are permission names, so two constants with the same name would leave only the later
    // one reachable through get.
    for (Privilege privilege : Privilege.values())
      s_privileges.put(privilege.getName(), privilege);
  }


  /**
   * The three-argument form gives the type SUPPORTED.
   */
  Privilege(String name, int mask, boolean isBICatalogPrivilege)
  {
    this(name, mask, isBICatalogPrivilege, Type.SUPPORTED);
  }

  Privilege(String name, int mask, boolean isBICatalogPrivilege, Type type)
  {
    m_name = name;
    m_mask = mask;
    m_isBICatalogPriv = isBICatalogPrivilege;
    m_type = type;
  }

  public String getName()
  {
    return m_name;
  }

  public int getMask()
  {
    return m_mask;
  }

  public boolean isBICatalogPrivilege()
  {
    return m_isBICatalogPriv;
  }

  public Type getType()
  {
    return m_type;
  }

  /**
   * Exact, case-sensitive lookup by permission name; an unknown name or null gives null.
   */
  public static Privilege get(String name)
  {
    return s_privileges.get(name);
  }
}
