/*
 * Checks that PrintOptionsVOImpl.insertData takes the named program's defaults, using a root
 * RequestAM built on a raw JDBC connection with autocommit off. It inserts a program whose print
 * style is XXWIDE, calls insertData, and then reads the program, print-options and printer-options
 * view objects. The work is rolled back at the end, so the inserted program never persists.
 */
package oracle.apps.fnd.cp.srs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.server.ApplicationModuleImpl;

import org.junit.Test;

/**
 * The submit page's print options start from the program's defaults; a program whose print style
 * is not among the defined styles is still found (the query's outer join), without a style name.
 */
public class PrintOptionsVOImplTest
{
  @Test
  public void takesTheProgramsDefaults() throws Exception
  {
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    try
    {
      conn.setAutoCommit(false);
      OAApplicationModule am = (OAApplicationModule)ApplicationModuleImpl.createRootApplicationModule(
        "oracle.apps.fnd.cp.srs.server.RequestAM", new OADBTransactionImpl(new AppsContext(conn)));
      // This rollback and the one in finally bracket the test's own inserts.
      conn.rollback();
      conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
        + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name, printer_name,"
        + " output_print_style, save_output_flag) VALUES (0, 990001, 'XXPRINT', 'XX Print', 'lp1', 'XXWIDE', 'N')");
      OAViewObjectImpl programVO = (OAViewObjectImpl)am.findViewObject("ProgramVO");
      // The ProgramVO row has to exist before insertData, because the asserts below read the
      // program id and name from this very row.
      Row program = programVO.createRow();
      programVO.insertRow(program);
      PrintOptionsVOImpl printOptions = (PrintOptionsVOImpl)am.findViewObject("PrintOptionsVO");

      printOptions.insertData("FND", "XXPRINT");
      assertEquals("990001", program.getAttribute("Programid"));
      assertEquals("XX Print", program.getAttribute("Userprogramname"));
      // reset puts the iterator before the first row, so next() returns the first print-options
      // row.
      printOptions.reset();
      Row options = printOptions.next();
      assertEquals("XXWIDE", options.getAttribute("Style"));
      // XXWIDE matches no defined style. The outer join still yields the row, but with a null
      // style name.
      assertNull(options.getAttribute("Userstyle"));
      assertEquals("lp1", options.getAttribute("Printer"));
      assertEquals("N", options.getAttribute("Saveoutput"));
      OAViewObjectImpl printers = (OAViewObjectImpl)am.findViewObject("PrinterOptionsTableVO");
      printers.reset();
      // The first printer-options row is expected to be the All Languages entry.
      assertEquals("All Languages", printers.next().getAttribute("Language"));
    }
    finally
    {
      conn.rollback();
      conn.close();
    }
  }
}
