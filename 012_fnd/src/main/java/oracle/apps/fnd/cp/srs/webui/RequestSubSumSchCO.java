/*
 * Fills the schedule part of the request submission summary from the first ScheduleVO row. Repeat
 * start and end timestamps are turned into user-formatted date-time strings. Then the schedule
 * type (A, P, O or S) and the repeat type choose which FND messages become the schedule and
 * recurrence texts. When the row carries a release class name, only that name is shown and the
 * date and recurrence beans are hidden. With no row, the texts fall back to the ASAP and
 * no-recurrence messages.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.sql.SQLException;
import java.util.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.jbo.domain.Timestamp;

/*
**  RequestSubSumSchCO.java
**
**  Controller for the schedule section of the request submission summary;
**  shows start time, recurrence or the release class name.
**
*/


public class RequestSubSumSchCO extends OAControllerImpl
{
  /**
   * Version header string, recorded with VersionInfo when the class loads.
   */
  public static final String RCS_ID="$Header: RequestSubSumSchCO.java 120.1.12010000.6 2009/09/09 07:14:13 devuser4 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui.RequestSubSumSchCO");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // first() gives the first row of the view object, or null, which sends control to the fallback
    // branch further down.
    OARow schRow = (OARow)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO").first();

    String schedule = "", recurrence = "";
    // Defaults used until the row is read; for a row whose Scheduletype is null, none of the type
    // branches match.
    String schType = "A";
    String repInt = "",repUnit = "";
    // A null release class name leaves the date and recurrence beans visible at the end.
    String releaseClassName = null , repType = "";

    if (schRow  != null)
    {
      schType = (String)schRow.getAttribute("Scheduletype");
      String repTime = null,
             repETime = null;

      try
      {
        // Each timestamp is converted to a java.util.Date and formatted with the user's NLS
        // date-time settings. A null attribute leaves its string null.
        if (schRow.getAttribute("Repeattime") != null)
        {
          Date datePart = ((Timestamp)schRow.getAttribute("Repeattime")).dateValue();
          repTime = pageContext.getOANLSServices().dateTimeToString(datePart);
        }

        if (schRow.getAttribute("Repeatendtime") != null)
        {
          Date datePart = ((Timestamp)schRow.getAttribute("Repeatendtime")).dateValue();
          repETime = pageContext.getOANLSServices().dateTimeToString(datePart);
        }
     }
     catch(SQLException e)
     {
     }
     repInt = (String)schRow.getAttribute("Repeatinterval");
     repUnit = (String)schRow.getAttribute("Repeatunit");
     repType = (String)schRow.getAttribute("Repeattype");
     releaseClassName = (String)schRow.getAttribute("Releaseclassusername");
     
     // No start time means ASAP with no recurrence. Otherwise the formatted start time is shown,
     // and recurrence stays empty unless a type branch below sets it.
     if ((repTime == null) || "".equals(repTime))
     {
      schedule = pageContext.getMessage("FND","SCH-ASAP",null);
      recurrence = pageContext.getMessage("FND","SCH-NO RECURRENCE",null);
    }
    else
    {
      schedule = repTime;
    } 
    // Type A always shows ASAP, even when a start time exists. A recurrence message appears only
    // for repeat type R. For example, interval "2" and unit "DAYS" with no end time give
    // SCH-PERIODIC NO END DATE with UNIT_INTERVAL=2 and UNIT_TYPE=DAYS.
    if ("A".equals(schType))
    {
      schedule = pageContext.getMessage("FND","SCH-ASAP",null);
      if ("R".equals(repType))
      {
        if (repETime == null || "".equals(repETime))
        {
          MessageToken[] tokens = { new MessageToken("UNIT_INTERVAL",repInt),
                                    new MessageToken("UNIT_TYPE",repUnit)};
          recurrence = pageContext.getMessage("FND","SCH-PERIODIC NO END DATE",tokens);
        }
        else
        {
          MessageToken[] tokens = { new MessageToken("UNIT_INTERVAL",repInt),
                                    new MessageToken("UNIT_TYPE",repUnit),
                                    new MessageToken("END_DATE",repETime)} ;
          recurrence = pageContext.getMessage("FND","SCH-PERIODIC WITH END DATE",tokens);
        }
      }
      else
      {
        recurrence = pageContext.getMessage("FND","SCH-NO RECURRENCE",null);
      }
    }
    else if("P".equals(schType))
    {
      if (repETime == null || "".equals(repETime))
      {
        MessageToken[] tokens = { new MessageToken("UNIT_INTERVAL",repInt),
                                  new MessageToken("UNIT_TYPE",repUnit)};
        recurrence = pageContext.getMessage("FND","SCH-PERIODIC NO END DATE",tokens);
      }
      else
      {
        MessageToken[] tokens = { new MessageToken("UNIT_INTERVAL",repInt),
                                  new MessageToken("UNIT_TYPE",repUnit),
                                  new MessageToken("END_DATE",repETime)} ;
        recurrence = pageContext.getMessage("FND","SCH-PERIODIC WITH END DATE",tokens);
      }
    }
    else if("O".equals(schType))
    {
      if ("R".equals(repType))
      {
        if (repETime == null || "".equals(repETime))
        {
          MessageToken[] tokens = { new MessageToken("UNIT_INTERVAL",repInt),
                                    new MessageToken("UNIT_TYPE",repUnit)};
          recurrence = pageContext.getMessage("FND","SCH-PERIODIC NO END DATE",tokens);
        }
        else
        {
          MessageToken[] tokens = { new MessageToken("UNIT_INTERVAL",repInt),
                                    new MessageToken("UNIT_TYPE",repUnit),
                                    new MessageToken("END_DATE",repETime)} ;
          recurrence = pageContext.getMessage("FND","SCH-PERIODIC WITH END DATE",tokens);
        }
      }
      else
      {
        recurrence = pageContext.getMessage("FND","SCH-NO RECURRENCE",null);
      }
    }
    else if("S".equals(schType) && repType.length() == 56)
    {
        // The start time, end time and repeat type string are passed as they are; either time may
        // still be null here.
        recurrence = RequestSrsUtil.calculateSpecSch( pageContext,webBean,repTime,repETime,repType);
    }
    } // row != null
    else
    {
      // With no schedule row at all, the summary shows ASAP and no recurrence.
      schedule = pageContext.getMessage("FND","SCH-ASAP",null);
      recurrence = pageContext.getMessage("FND","SCH-NO RECURRENCE",null);
    }

    // Looked up before the texts are set, because the release class branch below both fills and
    // shows it.
    OAMessageStyledTextBean schName =(OAMessageStyledTextBean) 
                  webBean.findIndexedChildRecursive("FndScheduleName");

    OAMessageStyledTextBean schBean =(OAMessageStyledTextBean) 
                  webBean.findIndexedChildRecursive("Fndcpreqschdate");

    // The schedule and recurrence texts are set in every case, even when the release class branch
    // then hides these beans.
    schBean.setText(schedule);

    OAMessageStyledTextBean recurBean =(OAMessageStyledTextBean) 
                  webBean.findIndexedChildRecursive("Fndcpreqschrecurrence");
    recurBean.setText(recurrence);

    // A release class name takes precedence: only its name is shown, and the start date and
    // recurrence beans are hidden.
    if (releaseClassName != null && !"".equals(releaseClassName))
    {
      schName.setText(releaseClassName);
      schName.setRendered(true);
      recurBean.setRendered(false);
      schBean.setRendered(false);
     }
     else
     {
      // Without a release class, the recurrence bean is shown and the name bean hidden; the date
      // bean's rendered state is left unchanged.
      recurBean.setRendered(true);
      schName.setRendered(false);
     }

  }   
}
