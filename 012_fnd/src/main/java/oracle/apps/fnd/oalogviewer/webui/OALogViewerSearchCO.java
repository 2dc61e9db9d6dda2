/*
 * Builds and runs the log search from a search region. processRequest stacks four child regions
 * and a Go button. processFormRequest reads the submitted fields on Go or export and turns each
 * filled-in criterion into SQL text with numbered bind placeholders. It records each bind's type
 * tag and value in two parallel vectors, then binds them in placeholder order and queries
 * OALogViewerVO. Every form submit also sets the session value "LogPageReturn", which the Cat, Mod
 * and Param controllers test so they stop applying their default field values.
 */
package oracle.apps.fnd.oalogviewer.webui;

import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

public class OALogViewerSearchCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: OALogViewerSearchCO.java 120.1 2005/06/22 09:36:23 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

    // Used for AkOtherSeq validation
    private final char[] VALID_CHARS = {'1','2','3','4','5','6','7','8','9','0'};

    // Constants passed to VO for data type of parameter
    private final String STRING = "0";
    /**
     * DATE values are bound exactly like STRING values, as the raw submitted text; the tag only
     * keeps them apart from NUMBER in the bind loop.
     */
    private final String DATE   = "1";
    /**
     * NUMBER values are converted to oracle.jbo.domain.Number before binding, so non-numeric text
     * fails there.
     */
    private final String NUMBER = "2";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        // Create a stack layout bean
        OAStackLayoutBean stackLayout = (OAStackLayoutBean) this.createWebBean(pageContext, "STACK_LAYOUT");
        // The stack layout becomes a child of this region, and the regions below are added to it
        // rather than to the region directly.
        webBean.addIndexedChild(stackLayout);

        // Create a spacer bean
        OASpacerBean spacer = (OASpacerBean) this.createWebBean(pageContext, "SPACER");
        spacer.setHeight("5");

        // Plug these beans into the hierarchy
        stackLayout.addIndexedChild(this.createWebBean(pageContext, webBean, "Param"));
        stackLayout.addIndexedChild(this.createWebBean(pageContext, webBean, "Categories"));
        stackLayout.addIndexedChild(this.createWebBean(pageContext, webBean, "Module"));
        stackLayout.addIndexedChild(this.createWebBean(pageContext, webBean, "Sequence"));
        // The order of these calls sets the display order; the button's name "GoControl" is the
        // request parameter that processFormRequest checks to start a search.
        stackLayout.addIndexedChild((OASubmitButtonBean) this.createWebBean(pageContext, webBean, "GoControl"));
    }

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        // This is set on every submit, even one that does not search, so later renders of the
        // sibling regions keep the user's entries instead of defaults.
        pageContext.putSessionValue("LogPageReturn","Yes");

        // Only Go or export runs the search; any other submit only sets the session value above.
        if (pageContext.getParameter("GoControl") != null ||
            pageContext.getParameter("export")    != null)
        {
            OAViewObject vo = (OAViewObject) this.getApplicationModule(pageContext, webBean).findViewObject("OALogViewerVO");

            // Clears the previous search's bind values, since the new clause may have a different
            // number of placeholders.
            vo.setWhereClauseParams(null);

            // The vectors run in parallel: element k of each holds the type and value for
            // placeholder :k+1; 20 is only the starting capacity.
            Vector vType = new Vector(20);
            Vector vValue = new Vector(20);

            // Each field criterion appends "condition and "; the trailing " and " is removed after
            // the other groups are built.
            String whereClause = "";

            /*******************************************************************
            * This grouping puts together multiple selection criteria - i.e,
            * selected parameter and sequence fields. It is generic for numeric
            * and date values as well as any other criteria in the vType vector.
            *******************************************************************/
            // first, look at the parameter fields all at once
            String messageText = pageContext.getParameter("MessageText");
            // A missing parameter and an empty one both mean no filter on that field.
            boolean bMsgText = (messageText != null && !"".equals(messageText));

            String userId = pageContext.getParameter("UserId");
            boolean bUserId = (userId != null && !"".equals(userId));

            String sessionId = pageContext.getParameter("SessionId");
            boolean bSessId = (sessionId != null && !"".equals(sessionId));

            String beginDate = pageContext.getParameter("OalogviewerBeginDate");
            boolean bDate = (beginDate != null && !"".equals(beginDate));

            String endDate = pageContext.getParameter("OalogviewerEndDate");
            boolean eDate = (endDate != null && !"".equals(endDate));

            String module = pageContext.getParameter("Module");
            boolean bModule = (module != null && !"".equals(module));

            // iCount is always the next placeholder number, so after all criteria it is one more
            // than the number of binds, which the bind loop relies on.
            int iCount = 1; // for VO parameters

            if (bUserId)
            {
                // Example: user 5 and session 9 given give " user_id = :1 and  session_id = :2 and
                // " with two NUMBER binds.
                whereClause += " user_id = :" + iCount + " and ";
                vType.addElement(NUMBER);
                vValue.addElement(userId);
                iCount++;
            }

            if (bSessId)
            {
                whereClause += " session_id = :" + iCount + " and ";
                vType.addElement(NUMBER);
                vValue.addElement(sessionId);
                iCount++;
            }

            if (bMsgText)
            {
                // The value is bound unchanged, so the only wildcards in the like match are the
                // ones the user typed.
                whereClause += " message_text like :" + iCount + " and ";
                vType.addElement(STRING);
                vValue.addElement(messageText);
                iCount++;
            }

            if (bModule)
            {
                whereClause += " module like :" + iCount + " and ";
                vType.addElement(STRING);
                vValue.addElement(module);
                iCount++;
            }

            // Both dates give "(timestamp between :n and :n+1)", which uses two placeholders, so
            // iCount moves twice; BETWEEN includes both ends.
            if (bDate && eDate)
            {
                whereClause += " (timestamp between :" + iCount + " and ";
                vType.addElement(DATE);
                vValue.addElement(beginDate);
                iCount++;

                whereClause += ":" + iCount + ") and ";
                vType.addElement(DATE);
                vValue.addElement(endDate);
                iCount++;
            }
            else if (bDate && !eDate)
            {
                // With only one date the comparison is strict: later than the begin date, or
                // earlier than the end date.
                whereClause += " timestamp > :" + iCount + " and ";
                vType.addElement(DATE);
                vValue.addElement(beginDate);
                iCount++;
            }
            else if (!bDate && eDate)
            {
                whereClause += " timestamp < :" + iCount + " and ";
                vType.addElement(DATE);
                vValue.addElement(endDate);
                iCount++;
            }

            // next, the log_level values for the Categories filtering
            boolean sUnexpected  = "on".equals(pageContext.getParameter("LogUnexpected")) ? true : false;
            boolean sError       = "on".equals(pageContext.getParameter("LogError")) ? true : false;
            boolean sException   = "on".equals(pageContext.getParameter("LogException")) ? true : false;
            boolean sEvent       = "on".equals(pageContext.getParameter("LogEvent")) ? true : false;
            boolean sProcedure   = "on".equals(pageContext.getParameter("LogProcedure")) ? true : false;
            boolean sStatement   = "on".equals(pageContext.getParameter("LogStatement")) ? true : false;
            boolean sPerformance = "on".equals(pageContext.getParameter("LogPerformance")) ? true : false;

            boolean inserted = false;
            // With no category checked, no log_level condition is added at all.
            if (sUnexpected || sError || sException || sEvent || sProcedure || sStatement || sPerformance)
            {
                // Example: no earlier criteria and only Error and Event checked give " ( log_level
                // = :1 or  log_level = :2)" bound to 5 and 3.
                whereClause = appendAnd(whereClause) + " (";
                if (sUnexpected)
                {
                    // inserted records whether an earlier term exists, so " or " goes only between
                    // terms and never first.
                    inserted = true;
                    whereClause += " log_level = :" + iCount;
                    vType.addElement(NUMBER);
                    // Each category binds a fixed number, from 6 for Unexpected down to 0 for
                    // Performance.
                    vValue.addElement("6");
                    iCount++;
                }

                if (sError)
                {
                    if (inserted) whereClause += " or ";
                    inserted = true;
                    whereClause += " log_level = :" + iCount;
                    vType.addElement(NUMBER);
                    vValue.addElement("5");
                    iCount++;
                }

                if (sException)
                {
                    if (inserted) whereClause += " or ";
                    inserted = true;
                    whereClause += " log_level = :" + iCount;
                    vType.addElement(NUMBER);
                    vValue.addElement("4");
                    iCount++;
                }

                if (sEvent)
                {
                    if (inserted) whereClause += " or ";
                    inserted = true;
                    whereClause += " log_level = :" + iCount;
                    vType.addElement(NUMBER);
                    vValue.addElement("3");
                    iCount++;
                }

                if (sProcedure)
                {
                    if (inserted) whereClause += " or ";
                    inserted = true;
                    whereClause += " log_level = :" + iCount;
                    vType.addElement(NUMBER);
                    vValue.addElement("2");
                    iCount++;
                }

                if (sStatement)
                {
                    if (inserted) whereClause += " or ";
                    inserted = true;
                    whereClause += " log_level = :" + iCount;
                    vType.addElement(NUMBER);
                    vValue.addElement("1");
                    iCount++;
                }

                if (sPerformance)
                {
                    if (inserted) whereClause += " or ";
                    inserted = true;
                    whereClause += " log_level = :" + iCount;
                    vType.addElement(NUMBER);
                    vValue.addElement("0");
                    iCount++;
                }
                // The closing parenthesis keeps the OR terms apart from the surrounding AND
                // conditions.
                whereClause += ")";
            }

            // now, we'll put the module filtering criteria together
            boolean sFrame = (pageContext.getParameter("ModCheck1") != null);
            // The application box counts only when an application id is also entered.
            boolean sAtt = (pageContext.getParameter("ModCheck2") != null) &&
                             !pageContext.getParameter("AkAttributeApplId").equals("");
            boolean sOther = (pageContext.getParameter("ModCheck3") != null);
            String framework = sFrame ? "fnd.%" : "";
            // The id is lowercased and given ".%", so "AR" becomes the pattern "ar.%".
            String application = sAtt ? pageContext.getParameter("AkAttributeApplId").toLowerCase() + ".%" : "";
            // The other pattern is passed through unchanged.
            String other = sOther ? pageContext.getParameter("AkOther") : "";

            if (sFrame || sAtt || sOther)
            {
                whereClause = appendAnd(whereClause) + " (";
                // Reset because the category group above may have left it true.
                inserted = false;
                if (sFrame)
                {
                    inserted = true;
                    whereClause += " module like :" + iCount;
                    vType.addElement(STRING);
                    vValue.addElement(framework);
                    iCount++;
                }

                if (sAtt)
                {
                    if (inserted) whereClause += " or ";
                        inserted = true;
                    whereClause += " module like :" + iCount;
                    vType.addElement(STRING);
                    vValue.addElement(application);
                    iCount++;
                }

                if (sOther)
                {
                    if (inserted) whereClause += " or ";
                        inserted = true;
                    whereClause += " module like :" + iCount;
                    vType.addElement(STRING);
                    vValue.addElement(other);
                    iCount++;
                }
                whereClause += ")";
            }

            // Sequence values compile
            if (pageContext.getParameter("AllSeq") != null)
            {
                String otherSeq = pageContext.getParameter("AkOtherSeq");
                // An empty value or a lone "%" adds no sequence filter.
                if (otherSeq != null && !otherSeq.equals("") && !"%".equals(otherSeq))
                {
                    // reject any character that is not a digit
                    char[] testStr = otherSeq.toCharArray();
                    for (int i = 0; i < testStr.length; i++)
                    {
                        boolean validCharacter = false;
                        // The inner loop stops at the first match; a character matching none of
                        // the digits leaves validCharacter false.
                        for (int j = 0; j < this.VALID_CHARS.length &&
                                !validCharacter; j++)
                        {
                            validCharacter = (testStr[i] == VALID_CHARS[j]);
                        }
                        if (!validCharacter)
                        {
                            OAException e = new OAException("FND", "FND_INVALID_CHARACTER",
                                                             new MessageToken[]{new MessageToken("VALUE",
                                                             otherSeq),
                                                             new MessageToken("CHAR",
                                                             String.valueOf(testStr[i]))});
                            // The error is attached to the AkOtherSeq field, and the method
                            // returns without setting the where clause or running the query;
                            // "12a4" fails on 'a'.
                            pageContext.putAttrDialogMessage(webBean.findChildRecursive("AkOtherSeq"), e);
                            return;
                        }
                    }

                    // Only all-digit text reaches here, and it is bound as a NUMBER for an exact
                    // match.
                    whereClause = appendAnd(whereClause) + " log_sequence = :" + iCount;
                    vType.addElement(NUMBER);
                    vValue.addElement(otherSeq);
                    iCount++;
                }
            }
            else
            {
                String result = null;
                String start  = null;
                String end    = null;
                int index  = 0;

                inserted = false;
                // Each checked box SeqCB0 to SeqCB9 posts a value of the form "start:end".
                for (int count=0; count<10; count++)
                {
                    result = pageContext.getParameter("SeqCB" + count);

                    if (result != null)
                    {
                       // The first term opens the group with "(", joined by "and" to any earlier
                       // criteria, and later terms are joined with "or".
                       whereClause = inserted ? whereClause + "or" : appendAnd(whereClause) + "(";
                       inserted = true;

                       // gets ready to prepare for a possible:
                       // (1) range search or
                       // (2) greater than search (empty end string)
                       index  = result.indexOf(':');
                       start  = result.substring(0,index);
                       end    = result.substring(index+1,result.length());

                       // A non-empty end makes an inclusive range; an empty end leaves only a
                       // lower bound.
                       if (end != null && !end.equals(""))
                       {
                           whereClause += " (LOG_SEQUENCE BETWEEN :" + iCount;
                           vType.addElement(NUMBER);
                           vValue.addElement(start);
                           iCount++;

                           whereClause += " and :" + iCount + ") ";
                           vType.addElement(NUMBER);
                           vValue.addElement(end);
                           iCount++;
                       }
                       else
                       {
                           // >= keeps the start value itself in the results.
                           whereClause += " (LOG_SEQUENCE >= :" + iCount + ") ";
                           vType.addElement(NUMBER);
                           vValue.addElement(start);
                           iCount++;
                       }
                     }
                }
                // The group is closed only when a term opened it, so the parentheses always match.
                if (inserted)
                {
                    whereClause += ")";
                }
            }

            // Removes the " and " (five characters) left when no group followed the field
            // criteria: " user_id = :1 and " becomes " user_id = :1".
            if (whereClause.endsWith(" and "))
                whereClause = whereClause.substring(0, whereClause.length() - 5);
            // With no criteria at all the clause is the empty string.
            vo.setWhereClause(whereClause);

            // Prepare to pass bind variables to VO
            String datatype = null;
            String datavalue = null;
            int ii = 0;
            oracle.jbo.domain.Number jboNumber = null;
            // i walks the placeholder numbers 1 to iCount-1 in the order they were added, so each
            // value lands on its own placeholder.
            for (int i = 1; i < iCount; i++)
            {
                // where clause parameters are set by zero-based index
                ii = i-1;

                datatype = (String) vType.elementAt(ii);
                datavalue = (String) vValue.elementAt(ii);

                // STRING and DATE values are bound as plain Strings.
                if (STRING.equals(datatype) || DATE.equals(datatype))
                {
                    vo.setWhereClauseParam(ii, datavalue);
                }
                else if (NUMBER.equals(datatype))
                {
                    try
                    {
                        // Text that is not a number, such as a user id of "abc", raises
                        // SQLException here.
                        jboNumber  = new oracle.jbo.domain.Number(datavalue);
                    }
                    catch (SQLException e)
                    {
                        // The rethrown OAException stops the method before executeQuery runs.
                        throw new OAException("FND", "FND_FWK_INVALID_NUMBER", e);
                    }
                    vo.setWhereClauseParam(ii, jboNumber);
                }
            }

            // Results are sorted by log_sequence only when some criterion was entered.
            if (!whereClause.equals(""))
                vo.setOrderByClause("log_sequence");

            // -1 lifts the limit on how many rows are fetched.
            vo.setMaxFetchSize(-1);

            vo.executeQuery();
        }
    }

    /**
     * Adds " and " only when the clause is non-empty and does not already end with it, so a clause
     * never starts with " and " or doubles it; " user_id = :1 and " stays as is, while " (
     * log_level = :1)" gains " and ".
     */
    private String appendAnd(String clause)
    {
        if (clause.length() == 0 || clause.endsWith(" and "))
            return clause;
        return clause + " and ";
    }
}
