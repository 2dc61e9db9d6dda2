package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/** The sender and subject of the request's e-mails. */
public class EmailFromSubjectVOImpl extends OAViewObjectImpl
{
  public EmailFromSubjectVOImpl()
  {
  }

  /** The one row, with the subject given and no sender yet. */
  public void insertData(String subject)
  {
    setMaxFetchSize(0);
    OAViewRowImpl row = (OAViewRowImpl)createRow();
    row.setAttribute("Subject", subject);
    insertRow(row);
  }

  /** The one row, with the sender and subject given (those of a request copied). */
  public void insertData(String from, String subject)
  {
    insertData(subject);
    first().setAttribute("FromRecipients", from);
  }
}
