package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

// ---------------------------------------------------------------------------
// ---    File: PrinterOptionsTableVOImpl.java
// ---------------------------------------------------------------------------
// ---    This is the auto-generated implementation class for the View Object
// ---    oracle.apps.fnd.cp.srs.server.PrinterOptionsTableVO.
// ---------------------------------------------------------------------------
public class PrinterOptionsTableVOImpl extends OAViewObjectImpl
{

    /** $Header: PrinterOptionsTableVOImpl.java 120.2 2008/05/19 06:36:31 noship $. */
    public static final String RCS_ID="$Header: PrinterOptionsTableVOImpl.java 120.2 2008/05/19 06:36:31 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


// Generated Snippet: BEGIN
    /**
     * This is the default constructor (do not remove).
     */
// Generated Snippet: END
    public PrinterOptionsTableVOImpl()
    {
    }

   /**
    * Inserts a selected row with the given printer, copies and language.
    */
   public void insertData(String printer, String copies,String lang)
   {
      // As in PrinterListVOImpl, fetch size 0 stops database fetching, so the table shows only
      // rows inserted here.
      int fetchsize = getMaxFetchSize();
      if (fetchsize != 0)
         setMaxFetchSize(0);

       OAViewRowImpl vri = (OAViewRowImpl)createRow();
       vri.setAttribute("Printer", printer);
       // Printer and Printername carry the same value. Copies becomes a Number, as in
       // PrinterListVOImpl (the request's submission reads it as one).
       vri.setAttribute("Printername", printer);
       vri.setAttribute("Copies", copies == null || copies.length() == 0 ? null : new oracle.jbo.domain.Number(Integer.parseInt(copies)));
       vri.setAttribute("Language", lang);
       // Every row added through this method starts out selected.
       vri.setAttribute("Selection", "Y");

       // move past the last row so the new row is inserted at the end
       last();
       next();
       insertRow(vri);
   }

}
