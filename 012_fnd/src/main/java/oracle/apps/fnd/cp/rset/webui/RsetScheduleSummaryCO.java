/*
 * Fills a read-only schedule summary region. processRequest reads the first row of the application
 * module's ScheduleVO and turns its schedule type and repeat attributes into a start text and a
 * recurrence text, both built from FND messages. It puts them into the Fndcpreqschdate and
 * Fndcpreqschrecurrence styled-text beans. When the row carries a release class user name, that
 * name is shown in FndScheduleName in place of the recurrence bean. Without a row, the SCH-ASAP
 * and SCH-NO RECURRENCE messages are shown.
 */
package oracle.apps.fnd.cp.rset.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.srs.webui.RequestSrsUtil;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class RsetScheduleSummaryCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RsetScheduleSummaryCO.java 120.1.12010000.2 2009/08/28 08:04:58 devuser ship $";
  /**
   * Evaluated once when the class is initialized, registering RCS_ID with VersionInfo under this
   * package's name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Runs the base controller's setup before this region's beans are filled.
    super.processRequest(pageContext, webBean);

     // Obtain the View Object based on its name
      OAViewObject scheduleVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
      // A missing view object is reported as FND_VIEWOBJECT_NOT_FOUND, with the view object name
      // as the VONAME token, instead of failing on a null reference further down.
      if (scheduleVO == null)
      {
            // raise an exception
            MessageToken[] errTokens = { new MessageToken("VONAME","ScheduleVO") };
            throw
            new OAException("FND",
                            "FND_VIEWOBJECT_NOT_FOUND",
                            errTokens);
      }

      // Fetch the first row in the view object rowset
      OARow schRow = (OARow)scheduleVO.first();

      // These values reach the beans unchanged when no branch below replaces them; the A default
      // of schType is overwritten as soon as a row is found.
      String schedule = "";
      String recurrence = "";
      String schType = "A";
      String repInt = "";

      // Staying null when there is no row keeps FndScheduleName hidden and the recurrence bean
      // shown.
      String releaseClassName = null;

      if (schRow != null)
      {
        schType = (String)schRow.getAttribute("Scheduletype");

        String repTime  = (String)schRow.getAttribute("Repeattime");
        repInt = (String)schRow.getAttribute("Repeatinterval");
        String repUnit = (String)schRow.getAttribute("Repeatunit");
        String repType = (String)schRow.getAttribute("Repeattype");

        String repETime = (String)schRow.getAttribute("Repeatendtime"); // null for never end
        releaseClassName = (String)schRow.getAttribute("Releaseclassusername");


        // A non-empty Repeattime becomes the start text; an empty or null one falls back to
        // SCH-ASAP with SCH-NO RECURRENCE, which the type branches may then override, and which
        // stays as-is for any type other than A, P, O or S, including null.
        if (repTime != null && !"".equals(repTime))
        {
          schedule = repTime;
        }
        else
        {
          schedule = pageContext.getMessage("FND", "SCH-ASAP", null);
          recurrence = pageContext.getMessage("FND", "SCH-NO RECURRENCE", null);
        }

        // Type A always shows SCH-ASAP as its start, even when Repeattime was set, and recurs only
        // when Repeattype is R.
        if ("A".equals(schType))
        {
          schedule = pageContext.getMessage("FND", "SCH-ASAP", null);

          if ("R".equals (repType))
          {
            // An end time selects the WITH END DATE message, which takes END_DATE as a third
            // token; otherwise only interval and unit are passed. Example: Repeatinterval 2,
            // Repeatunit DAYS and no Repeatendtime give SCH-PERIODIC NO END DATE with
            // UNIT_INTERVAL=2 and UNIT_TYPE=DAYS.
            if (repETime != null && !"".equals(repETime))
            {
              MessageToken[] tokens = {
              new MessageToken("UNIT_INTERVAL", repInt),
              new MessageToken("UNIT_TYPE", repUnit),
              new MessageToken("END_DATE", repETime)
              };
              recurrence = pageContext.getMessage("FND", "SCH-PERIODIC WITH END DATE", tokens);
            }
            else
            {
              MessageToken[] tokens = {
              new MessageToken("UNIT_INTERVAL", repInt),
              new MessageToken("UNIT_TYPE", repUnit)
              };
              recurrence = pageContext.getMessage("FND", "SCH-PERIODIC NO END DATE", tokens);
            }
          }
          else
          {
            recurrence = pageContext.getMessage("FND", "SCH-NO RECURRENCE", null);
          }
        }
        else if ("P".equals(schType))
        {
          // Type P is treated as periodic without checking Repeattype, and its start text is
          // whatever the Repeattime step chose.
          if (repETime != null && !"".equals(repETime))
          {
            MessageToken[] tokens = {
            new MessageToken("UNIT_INTERVAL", repInt),
            new MessageToken("UNIT_TYPE", repUnit),
            new MessageToken("END_DATE", repETime)
            };
            recurrence = pageContext.getMessage("FND", "SCH-PERIODIC WITH END DATE", tokens);
          }
          else
          {
            MessageToken[] tokens = {
            new MessageToken("UNIT_INTERVAL", repInt),
            new MessageToken("UNIT_TYPE", repUnit)
            };
            recurrence = pageContext.getMessage("FND", "SCH-PERIODIC NO END DATE", tokens);
          }
        }
        else if ("O".equals(schType))
        {
          // Type O recurs on Repeattype R like type A, but keeps the start text from the
          // Repeattime step instead of forcing SCH-ASAP.
          if ("R".equals(repType))
          {
            if (repETime != null && !"".equals(repETime))
            {
              MessageToken[] tokens = {
              new MessageToken("UNIT_INTERVAL", repInt),
              new MessageToken("UNIT_TYPE", repUnit),
              new MessageToken("END_DATE", repETime)
              };
              recurrence = pageContext.getMessage("FND", "SCH-PERIODIC WITH END DATE", tokens);
            }
            else
            {
              MessageToken[] tokens = {
              new MessageToken("UNIT_INTERVAL", repInt),
              new MessageToken("UNIT_TYPE", repUnit)
              };
              recurrence = pageContext.getMessage("FND", "SCH-PERIODIC NO END DATE", tokens);
            }
          }
          else
          {
            recurrence = pageContext.getMessage("FND", "SCH-NO RECURRENCE", null);
          }
        }
        else if ("S".equals(schType))
        {
          // The result of calculateSpecSch, built from start time, end time and Repeattype,
          // becomes the recurrence text only when Repeattype is exactly 56 characters long; any
          // other length leaves the recurrence text from the Repeattime step.
          if (repType.length() == 56)
          {
            recurrence = RequestSrsUtil.calculateSpecSch(pageContext, webBean, repTime, repETime, repType);
          }
        }
      }
      else
      {
        // Without a row, the summary shows SCH-ASAP as start and SCH-NO RECURRENCE.
        schedule = pageContext.getMessage("FND", "SCH-ASAP", null);
        recurrence = pageContext.getMessage("FND", "SCH-NO RECURRENCE", null);
      }

      // The beans are found by id anywhere under this region, and both texts are set before
      // choosing which of the name and recurrence beans renders.
      OAMessageStyledTextBean schName = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("FndScheduleName");

      OAMessageStyledTextBean schBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Fndcpreqschdate");
      schBean.setText(schedule);

      OAMessageStyledTextBean recurBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Fndcpreqschrecurrence");
      recurBean.setText(recurrence);
      // A named schedule is shown in place of the recurrence text
      if (releaseClassName != null && !"".equals(releaseClassName))
        {
         // The schedule date bean stays rendered in both cases; only the name and recurrence beans
         // swap.
         schName.setText(releaseClassName);
         schName.setRendered(true);
         recurBean.setRendered(false);
        }
        else
        {
         recurBean.setRendered(true);
         schName.setRendered(false);
        }
  } // processRequest

}
