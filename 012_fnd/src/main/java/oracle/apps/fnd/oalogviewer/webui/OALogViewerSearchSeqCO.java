package oracle.apps.fnd.oalogviewer.webui;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OALogSequenceManager;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFieldTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class OALogViewerSearchSeqCO extends OAControllerImpl
{
  public static final String RCS_ID = 
    "$Header: OALogViewerSearchSeqCO.java 120.1 2005/06/22 09:43:04 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    int count = 0;
    // Each row spans from its own sequence to the previous one. For example, sequences 40 then 35
    // give the values "40:" and "35:40".
    String lastSeq = "";
    String title = "";
    String seq = null;
    String label = null;
    // On a return visit, LogPageReturn is in the session and the first-visit defaults below are
    // not reapplied.
    boolean isReturn = (pageContext.getSessionValue("LogPageReturn") != null);
    Enumeration seqs = OALogSequenceManager.getSequences(pageContext);
    Enumeration titles = OALogSequenceManager.getTitles(pageContext);
    OAFieldTableLayoutBean fldTblLayout = 
      (OAFieldTableLayoutBean)createWebBean(pageContext, "FIELD_TABLE_LAYOUT");
    webBean.addIndexedChild(fldTblLayout);
    OAMessageCheckBoxBean cb = null;
    OAMessageStyledTextBean tb = null;
    OARowLayoutBean tableRow = null;
    OACellFormatBean dataCell = null;
    OACellFormatBean dataCell2 = null;
    // At most 10 sequence rows are built; any further sequences are left unread. Titles pair with
    // sequences by position, and a missing title becomes "".
    while (seqs.hasMoreElements() && count < 10)
    {
      // Row ids run from SeqCB0/SeqTB0 to SeqCB9/SeqTB9. They stay unique because count rises once
      // per pass.
      cb = (OAMessageCheckBoxBean)createWebBean(pageContext, "MESSAGE_CHECKBOX", null, "SeqCB" + count);
      tb = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT", null, "SeqTB" + count);
      seq = (String)seqs.nextElement();
      title = (titles.hasMoreElements() ) ? (String)titles.nextElement() : "";
      label = seq + " - " + lastSeq + " : " + title;
      tb.setLabel(label);
      cb.setShortDesc(label);
      cb.setValue(seq + ":" + lastSeq);
      lastSeq = seq;
      count++;

      tableRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT"); 
      dataCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
      dataCell2 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
      dataCell.addIndexedChild(cb);
      dataCell2.addIndexedChild(tb);
      tableRow.addCellFormat(dataCell);
      tableRow.addCellFormat(dataCell2);
      fldTblLayout.addIndexedChild(tableRow);
    }

    // Add the "All" sequence check box and the "Other" sequence input box
    // in one more row; on a first visit the box is checked and the input
    // defaults to "%".
    cb = (OAMessageCheckBoxBean)createWebBean(pageContext, webBean, "AllSeq");
    if (!isReturn)
    {
      cb.setChecked(true);
    }
    // The value is "Y" whether or not the box starts checked, so a checked submission always posts
    // "Y".
    cb.setValue("Y");
    OAMessageTextInputBean other = 
      (OAMessageTextInputBean)createWebBean(pageContext, webBean, "AkOtherSeq");
    if (!isReturn)
    {
      other.setText("%");
    }
    tableRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT"); 
    dataCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    dataCell2 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    dataCell.addIndexedChild(cb);
    dataCell2.addIndexedChild(other);
    tableRow.addCellFormat(dataCell);
    tableRow.addCellFormat(dataCell2);
    fldTblLayout.addIndexedChild(tableRow);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

}
