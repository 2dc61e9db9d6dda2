/*
 * MenuId is set in create, before any DML runs, so doDML can reuse it; on insert, super.doDML
 * writes the fnd_menus row first and then this class adds its fnd_menus_tl row.
 */
package oracle.apps.fnd.schema.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.DMLException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * A menu (fnd_menus): its id comes from FND_MENUS_S when it is made, and its user name is kept in
 * fnd_menus_tl in the session's language.
 */
public class MenuEOImpl extends OAEntityImpl
{
  public MenuEOImpl()
  {
  }

  protected void create(AttributeList attributeList)
  {
    super.create(attributeList);
    // A throwaway view object runs the sequence query, and first() gives its single row.
    ViewObject seq = getOADBTransaction().createViewObjectFromQueryStmt("select fnd_menus_s.nextval from dual");
    Row row = seq.first();
    setAttributeInternal("MenuId", row.getAttribute(0));
    // Removing the view object keeps each creation from leaving one behind in the transaction.
    seq.remove();
  }

  protected void doDML(int operation, TransactionEvent e)
  {
    super.doDML(operation, e);
    // Updates and deletes add no translation row, so a later change of UserMenuName is not written
    // to fnd_menus_tl here.
    if (operation != DML_INSERT)
      return;
    PreparedStatement ps = getOADBTransaction().createPreparedStatement(
      "insert into fnd_menus_tl (menu_id, language, user_menu_name) values (:1, userenv('LANG'), :2)", 1);
    try
    {
      try
      {
        ps.setObject(1, AttributeDefImpl.toJdbc(getAttributeInternal("MenuId")));
        ps.setObject(2, getAttributeInternal("UserMenuName"));
        ps.executeUpdate();
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException ex)
    {
      throw new DMLException(ex);
    }
  }
}
