package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.ViewObject;

/**
 * An entry of a menu (fnd_menu_entries): made for the menu that the transaction names under
 * MENU_ID_FOR_BUILD_MENU, after its last entry.
 */
public class MenuEntryEOImpl extends OAEntityImpl
{
  public MenuEntryEOImpl()
  {
  }

  protected void create(AttributeList attributeList)
  {
    super.create(attributeList);
    Object menuId = getOADBTransaction().getTransientValue("MENU_ID_FOR_BUILD_MENU");
    setAttributeInternal("MenuId", menuId);
    ViewObject seq = getOADBTransaction().createViewObjectFromQueryStmt(
      "select coalesce(max(entry_sequence), 0) + 1 from fnd_menu_entries where menu_id = :1");
    seq.setWhereClauseParam(0, menuId);
    seq.executeQuery();
    setAttributeInternal("EntrySequence", seq.first().getAttribute(0));
    seq.remove();
  }
}
