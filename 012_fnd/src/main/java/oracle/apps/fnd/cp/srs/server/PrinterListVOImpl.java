package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------------
// ---    File: PrinterListVOImpl.java
// ---------------------------------------------------------------------------
// ---    This is the auto-generated implementation class for the View Object
// ---    oracle.apps.fnd.cp.srs.server.PrinterListVO.
// ---------------------------------------------------------------------------
public class PrinterListVOImpl extends OAPlsqlViewObjectImpl
{

    /** $Header: PrinterListVOImpl.java 120.0 2005/05/07 06:55:28 ship $. */
    public static final String RCS_ID="$Header: PrinterListVOImpl.java 120.0 2005/05/07 06:55:28 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


// Generated Snippet: BEGIN
    /**
     * This is the default constructor (do not remove).
     */
// Generated Snippet: END
    public PrinterListVOImpl()
    {
    }

   /**
    * Appends a row with the given printer and number of copies.
    */
   public void insertData(String printer, String copies)
   {
      // A max fetch size of 0 keeps the view object from fetching database rows, so the rowset
      // holds only rows added through this method.
      int fetchsize = getMaxFetchSize();
      if (fetchsize != 0)
         setMaxFetchSize(0);

       OAViewRowImpl vri = (OAViewRowImpl)createRow();
       vri.setAttribute("Printername", printer);
       // Copies must be a decimal integer string; for example, "2" becomes Number 2. Null or
       // non-numeric input throws NumberFormatException before the row is inserted.
       vri.setAttribute("Copies", new Number(Integer.parseInt(copies)));

       // move past the last row so the new row is inserted at the end
       last();
       next();
       insertRow(vri);
   }

}
