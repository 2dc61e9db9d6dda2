/*
 * Builds a report of an XML Gateway map for the interface named by the ClassId request parameter.
 * processRequest resets MapReportVO and loads the map's source file details through initMapInfo
 * and MapInfoVO. It then finds the file's location from the FND_TOP system property via
 * constructFilePath, and ReportGenerator reads that file and fills MapReportVO. The advanced table
 * is then sized to the rows that view object holds, and form submissions need no handling beyond
 * the superclass.
 */
package oracle.apps.fnd.rep.webui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.MapInfoVOImpl;
import oracle.apps.fnd.rep.server.MapInfoVORowImpl;
import oracle.apps.fnd.rep.server.MapReportVOImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.xgm.ReportGenerator;
import oracle.jbo.domain.Number;

import org.xml.sax.SAXException;

/**
*  This is the controller class for the report page.
*/
public class XGMReportPGCO extends OAControllerImpl{

  public static final String RCS_ID="$Header: XGMReportPGCO.java 120.0 2005/05/07 08:51:38 builder noship $";
  public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
    String fnd_top = null;
    String classIdString = pageContext.getParameter("ClassId");

    IntegrationRepositoryUIAMImpl am =
	  (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();

    MapReportVOImpl mapVO = (MapReportVOImpl)am.findViewObject("MapReportVO");
    // Emptying the cache and marking the view object unprepared keeps rows from an earlier report
    // from showing when this request skips or fails parsing; it is marked prepared again only
    // after the generator fills it.
    mapVO.clearCache();  // sanity
    mapVO.setPreparedForExecution(false);

    if (classIdString == null || classIdString.equals("")) {
      OAException e = new OAException("No interface id.");
      pageContext.putDialogMessage(e);
    } else {
	    Number classId = null;
	    // The parse label lets each early exit below leave the try block with break, skipping the
	    // rest of the parse but still reaching the table setup after the catches.
	    parse: try {
	      classId = new Number(classIdString);
	      Serializable[] params = { classId };
		    // The explicit Class array tells invokeMethod to match initMapInfo by its Number
		    // parameter type.
		    am.invokeMethod("initMapInfo", params, new Class[] {Number.class});

        MapInfoVOImpl vo = (MapInfoVOImpl)am.findViewObject("MapInfoVO");
        MapInfoVORowImpl row = (MapInfoVORowImpl)vo.first();
        // With no map info row, parsing is skipped and the table and global bar are still set up.
        if (row == null) break parse;
        String sourceProduct = row.getSourceFileProduct();
        String sourceFileName = row.getSourceFileName();
        String sourceFileDir = row.getSourceFilePath();
        fnd_top = System.getProperty("FND_TOP");
        if (fnd_top == null) {
          OAException ex = new OAException("FND_TOP property not found.");
          pageContext.putDialogMessage(ex);
          break parse;
        } //end if

        // Searching from length - 2 ignores a trailing separator, so two lastIndexOf steps strip
        // the last two path components; for example /u01/appl/fnd/11.5.0 gives firstIndex 13,
        // secondIndex 9 and a base of /u01/appl/.
        int firstIndex = fnd_top.lastIndexOf(File.separator, fnd_top.length() - 2);
        // If FND_TOP has too few separators to strip, skip parsing silently.
        if (firstIndex < 0) break parse;
        int secondIndex = fnd_top.lastIndexOf(File.separator, firstIndex - 1);
        if (secondIndex < 0) break parse;

        String newPath = constructFilePath(fnd_top.substring(0, secondIndex + 1),
                                          sourceProduct, sourceFileDir, sourceFileName);
        if (!newPath.equals("")) {
          // Start Parsing.
          ReportGenerator gen = new ReportGenerator();
          gen.readXGM(newPath);
          mapVO = (MapReportVOImpl)am.findViewObject("MapReportVO");
          // A max fetch size of -1 lifts the fetch limit while the generator adds rows; it is set
          // to the final row count after the try block.
          mapVO.setMaxFetchSize(-1);
          gen.generateReport(mapVO);
          mapVO.scrollToRangePage(1);
          mapVO.setPreparedForExecution(true);
        } //end if

		  } catch(SQLException se) {
        // A ClassId that cannot be converted to a Number raises SQLException, reported here as an
        // invalid id.
        OAException e = new OAException("Invalid interface id.");
        pageContext.putDialogMessage(e);
      } catch(FileNotFoundException fe) {
        // FileNotFoundException is a subclass of IOException, so it must be caught before it to
        // get its own message.
        OAException e = new OAException("The XML Gateway file could not be found.");
        pageContext.putDialogMessage(e);
      } catch(IOException ie) {
        OAException e = new OAException("The XML Gateway file could not be read.");
        pageContext.putDialogMessage(e);
      } catch (SAXException saxe) {
        OAException e = new OAException("The XML Gateway file could not be parsed.");
        pageContext.putDialogMessage(e);
      } //end catch
    } //end else

    // This runs whether or not parsing succeeded, so the table is sized to whatever rows
    // MapReportVO holds at this point.
    OAAdvancedTableBean table =
	      (OAAdvancedTableBean)webBean.findChildRecursive("AdvReportTable");
    mapVO.setMaxFetchSize(mapVO.getRowCount()); // so that all rows are exported
    table.setNumberOfRowsDisplayed(mapVO.getRowCount()); // table displays all rows
    // The following lines remove controls that should not be visible to a guest.
    NavigationUtil.changeGuestGlobalBar(pageContext, true);
  } //end processRequest()

  /**
   * Joins the base directory, the lowercased product, the fixed 11.5.0 directory, the source path
   * and the file name with the platform separator; for example /u01/appl/, AR, patch/115/xml and
   * map.xgm give /u01/appl/ar/11.5.0/patch/115/xml/map.xgm where the separator is a slash.
   */
  private String constructFilePath(String applTop, String fileProduct, 
                                   String filePath, String fileName) {
    fileProduct = fileProduct.toLowerCase();
    // The release directory is hard coded.
    String fullFilePath = applTop + fileProduct + File.separator + "11.5.0"
                          + File.separator + filePath + File.separator + fileName;
    return fullFilePath;
  } //end constructFilePath()

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  } //end processFormRequest
}
