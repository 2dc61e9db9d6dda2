/*
 * Builds the print options content at render time. It reads the first ProgramVO row and the first
 * PrintOptionsVO row from this region's application module, then stacks a table layout above the
 * printer list table. The table layout holds an empty row, a row with the save-output check box,
 * and a row with the print style LOV plus hidden values for style, program application id, program
 * id and printer. Everything is seeded from the two rows. This class has no form-request handling.
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Oracle Applications Framework Controller
 * for content i.e., Print Options and Printer list
 * of the SRS Request Print Options.
 */
public class RequestPrinterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestPrinterCO.java 120.2 2005/08/18 10:44:43 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui.RequestPrinterCO");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Both view objects are looked up by instance name on the application module bound to this
    // region, so they share state with the other controllers that use the same module.
    OAViewObject progVO = (OAViewObject)  pageContext.getApplicationModule(webBean).findViewObject("ProgramVO");
    OAViewObject printOpVO = (OAViewObject)  pageContext.getApplicationModule(webBean).findViewObject("PrintOptionsVO");

    // ProgramVO must already hold a row in its current range; if getRowAtRangeIndex(0) returned
    // null, the getAttribute calls further down would throw a NullPointerException.
    OARow progRow = (OARow) progVO.getRowAtRangeIndex(0);
    // PrintOptionsVO's row, read from the start: the page's controller has just inserted it as the
    // current row. Its attributes are read below without a null check.
    printOpVO.reset();
    OARow printOpRow = (OARow) printOpVO.next();

    //set a Spacer
    OASpacerBean spacer =
         (OASpacerBean) createWebBean(pageContext,
                                    "SPACER",  // Id
                                    null, // name
                                    null // LazyMode
                                    );
    spacer.setHeight("5");


    // Top level layout
    OAStackLayoutBean stackLayout =
        (OAStackLayoutBean) createWebBean(pageContext,
                                 "STACK_LAYOUT",  // Id
                                 null, // name
                                 null // LazyMode
                                );
    // The stack is attached to the region first, and its children render in the order added. The
    // table layout comes first and the printer table is added last, so the table shows below the
    // options.
    webBean.addIndexedChild(stackLayout);

    // table within the stack
    OATableLayoutBean webBeanLayout =
      (OATableLayoutBean) createWebBean(pageContext,
                                 "TABLE_LAYOUT",  // Id
                                 null, // name
                                 null // LazyMode
                                );
    stackLayout.addIndexedChild(webBeanLayout);
    // The spacing of 10 applies around every cell of this layout, including the empty first row,
    // which is what opens a gap above the check box.
    webBeanLayout.setCellSpacing(10);

    // one empty row within the table
    OARowLayoutBean tableRow =
      (OARowLayoutBean) createWebBean(pageContext,
                               "ROW_LAYOUT",  // Id
                               null, // name
                               null // LazyMode
                              );
    webBeanLayout.addRowLayout(tableRow);

    // row for table within the stack
    tableRow =
      (OARowLayoutBean) createWebBean(pageContext,
                               "ROW_LAYOUT",  // Id
                               null, // name
                               null // LazyMode
                              );
    // The same tableRow variable is reused for each new row; the earlier row stays in the layout
    // because it was already added.
    webBeanLayout.addRowLayout(tableRow);

    // Cell for PrintOptions region
    OACellFormatBean dataCell =
        (OACellFormatBean) createWebBean(pageContext,
                                    "CELL_FORMAT",  // Id
                                    null, // name
                                    null // LazyMode
                                    );
    tableRow.addIndexedChild(dataCell);

    // The three-argument createWebBean builds the bean from the item of that name in this region's
    // definition, so its prompt and other properties come from there rather than from this code.
    OAMessageCheckBoxBean saveOP =  (OAMessageCheckBoxBean) createWebBean(
                                                   pageContext,
                                                   webBean,"Fndcpsaveoutput");
   // The stored Saveoutput string becomes the check box value; it is taken as is, with no
   // conversion.
   String sop = (String) printOpRow.getAttribute("Saveoutput");
   saveOP.setText(pageContext,sop);
   dataCell.addIndexedChild(saveOP);
   dataCell.setHAlign("start");

   // row for LOV region
    tableRow =
      (OARowLayoutBean) createWebBean(pageContext,
                               "ROW_LAYOUT",  // Id
                               null, // name
                               null // LazyMode
                              );
    webBeanLayout.addRowLayout(tableRow);

    // Cell for lov region

    dataCell =
        (OACellFormatBean) createWebBean(pageContext,
                                    "CELL_FORMAT",  // Id
                                    null, // name
                                    null // LazyMode
                                    );
    tableRow.addIndexedChild(dataCell);


    OAMessageLovInputBean printStyle =  (OAMessageLovInputBean) createWebBean(
                                                   pageContext,
                                                   webBean,"Fndcpprintsyle");
   // The LOV shows the Userstyle attribute to the user, while the Style attribute goes into a
   // hidden form value below, so both values post back with the form.
   String printOStyle = (String) printOpRow.getAttribute("Userstyle");
   printStyle.setText(pageContext,printOStyle);
   dataCell.addIndexedChild(printStyle);
   dataCell.setHAlign("start");

  OAFormValueBean style =  (OAFormValueBean) createWebBean(
                                                   pageContext,
                                                   webBean,
                                                   "Fndcpprintstylename"
                                                   );
  style.setText(pageContext, (String) printOpRow.getAttribute("Style"));
  // Hidden values are added straight to the row, not to a cell, and carry data only.
  tableRow.addIndexedChild(style);

  OAFormValueBean progApplId =  (OAFormValueBean) createWebBean(
                                                   pageContext,
                                                   webBean,
                                                   "Fndcpprogramapplid"
                                                   );
  // These two hidden items are posted as the Fndcpprogramapplid and Fndcpprogramid parameters,
  // which RequestPrinterDS2CO.processFormRequest copies into its own program id fields.
  progApplId.setText(pageContext, (String) progRow.getAttribute("Applicationid"));
  tableRow.addIndexedChild(progApplId);

  OAFormValueBean progId =  (OAFormValueBean) createWebBean(
                                                   pageContext,
                                                   webBean,
                                                  "Fndcpprogramid"
                                                   );
  String progIdStr = (String) progRow.getAttribute("Programid");
  progId.setText(pageContext, (String) progRow.getAttribute("Programid"));
  tableRow.addIndexedChild(progId);


  OAFormValueBean printer =  (OAFormValueBean) createWebBean(
                                                   pageContext,
                                                   webBean,
                                                   "Fndcpprinter"
                                                   );
  // The printer from the print options row is kept as a hidden value.
  printer.setText(pageContext, (String) printOpRow.getAttribute("Printer"));
  tableRow.addIndexedChild(printer);

  // One VO query Execution for LOV Table
  ((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("PrinterTableVO")).executeQuery();

 // This will be added after the above stack layout bean.
  OATableBean table = (OATableBean) createWebBean(pageContext, webBean, "Fndcpprinterlist");
  // PrinterTableVO is queried just before this table is created, so the list reflects current data
  // on each render. Insert is switched on here; RequestPrinterDS2CO turns it off when the program
  // has a fixed printer.
  table.setInsertable(true);

  // Added after the table layout, so the printer list renders beneath the options.
  stackLayout.addIndexedChild(table);

 }

}  // end of controller
