/*
 * Backs a page for viewing concurrent requests and acting on them. Its getters return the module's
 * view object instances by name, and PL/SQL calls fetch web URLs for a request's output, XML
 * output and log, restart a request set, toggle a hold, or cancel a request. submitProgram builds
 * a reprint request from the print, layout and request-detail rows. The URL methods return
 * nothing: each stores its URL in the transaction under a fixed key for the caller to read
 * afterwards. The render flags live on the single row of ViewRequestPVO or DeliveryPVO, which
 * init_ppr or initializeDeliveryPPR must create before any handler that calls first() on those
 * objects.
 */
package oracle.apps.fnd.cp.viewreq.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.cp.request.ReqDetails;
import oracle.apps.fnd.cp.request.ReqSessInfo;
import oracle.apps.fnd.cp.srs.server.ScheduleLookupVOImpl;
import oracle.apps.fnd.cp.srs.server.ScheduleWeekDayVOImpl;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jdbc.OracleTypes;

/**
 * Each getter casts the result of findViewObject to a concrete class, so the instance name
 * registered in the module definition must belong to that class or the cast throws
 * ClassCastException.
 */
public class ViewRequestAMImpl extends OAApplicationModuleImpl
{ 

    /**
      *This is the default constructor
      */
    public ViewRequestAMImpl()
    {
    }

    /**
      * Container's getter for RequestSummaryVO
      */
    public RequestSummaryVOImpl getRequestSummaryVO()
    {
        return (RequestSummaryVOImpl)findViewObject("RequestSummaryVO");
    }

    /**
      * Container's getter for SearchTypeVO
      */
    public SearchTypeVOImpl getSearchTypeVO()
    {
        return (SearchTypeVOImpl)findViewObject("SearchTypeVO");
    }

    /**
     * Looks up the web URL of the request's XML output and stores it in the transaction under
     * "XMLOutputURL"; the caller reads it from there after this returns.
     */
    public void getOutputURLXML(String reqId)
    {
        OADBTransactionImpl dbTran = (OADBTransactionImpl)this.getDBTransaction();         
        // TWO_TASK and GWYUID come from the apps environment store and are passed to get_url as
        // its third and fourth arguments.
        String twoTask = dbTran.getAppsContext().getEnvStore().getEnv("TWO_TASK");
        String gwyUID = dbTran.getAppsContext().getEnvStore().getEnv("GWYUID");

        // Bind :1 receives the URL, :2 is the request id, and :3 and :4 are the gateway user and
        // two-task values read above.
        String urlAPI = "BEGIN :1 := fnd_webfile.get_url(fnd_webfile.request_xml_output, :2, :3, :4, 1); end;";
        // This parse runs before the try, so a non-numeric or null reqId throws
        // NumberFormatException directly and is not wrapped in OAException; "100" becomes 100.
        int req_Id = new Integer(reqId).intValue();
        CallableStatement cStmt = this.getOADBTransaction().createCallableStatement(urlAPI, 1);
        
        try
        {   
            cStmt.registerOutParameter(1, OracleTypes.VARCHAR);
            cStmt.setInt(2, req_Id);
            cStmt.setString(3, gwyUID);
            cStmt.setString(4, twoTask);
            cStmt.execute();
            
            String outURL = cStmt.getString(1);
            
            // A null or empty URL counts as failure, and the reason is read from the FND message
            // stack through retrivePLSQLError.
            if (outURL == null || outURL.equals(""))
                throw new OAException(retrivePLSQLError());
            dbTran.putValue("XMLOutputURL", outURL);
        }
        catch(Exception e)
        {
            // This catch also receives the OAException thrown just above, so that error reaches
            // the caller wrapped.
            throw OAException.wrapperException(e);
        }
        finally
        {
            // The statement is closed on both success and failure; if close itself throws, that
            // exception replaces any exception already propagating from the try.
            try
            {
                cStmt.close();
            }
            catch(Exception e)
            {
                throw OAException.wrapperException(e);
            }
        }                            
    }
    /* This function is used to get the output url for submitted concurrent request */

    public void getOutputURL(String outReqId)
    {
        OADBTransactionImpl dbTran = (OADBTransactionImpl)this.getDBTransaction();         
        String twoTask = dbTran.getAppsContext().getEnvStore().getEnv("TWO_TASK");
        String gwyUID = dbTran.getAppsContext().getEnvStore().getEnv("GWYUID");

        // Same call as getOutputURL's XML counterpart but for the plain request output, stored
        // under "OutputURL".
        String urlAPI = "BEGIN :1 := fnd_webfile.get_url(fnd_webfile.request_out, :2, :3, :4, 1); end;";
        
        // A null id skips everything, so no URL is stored and the transaction keeps whatever
        // "OutputURL" value it already held.
        if (outReqId !=null)
        {
            CallableStatement cStmt = this.getOADBTransaction().createCallableStatement(urlAPI, 1);
            try
            {
                // Parsing happens inside the try here, so a bad id such as "abc" is wrapped in
                // OAException by the catch below rather than escaping unwrapped.
                oracle.jbo.domain.Number requestId = new oracle.jbo.domain.Number(outReqId);
                                            
                cStmt.registerOutParameter(1, OracleTypes.VARCHAR);
                cStmt.setInt(2, requestId.intValue());
                cStmt.setString(3, gwyUID);
                cStmt.setString(4, twoTask);
                cStmt.execute();
                
                String outURL = cStmt.getString(1);
                
                if (outURL == null || outURL.equals(""))
                    throw new OAException(retrivePLSQLError());
                dbTran.putValue("OutputURL", outURL);
            }
            catch(Exception e)
            {
                throw OAException.wrapperException(e);
            }
            finally
            {
                try
                {
                    cStmt.close();
                }
                catch(Exception e)
                {
                    throw OAException.wrapperException(e);
                }
            }
        }
    }

    /**
     * Returns the next message from FND_MESSAGE.GET, which the URL methods use as the text of
     * their OAException when get_url returns no URL.
     */
    private String retrivePLSQLError() throws Exception
    {
        String sql = "BEGIN :1 := FND_MESSAGE.GET; END;";
        String msg = "";
        CallableStatement cStmt = null;
        try
        {
            cStmt = this.getOADBTransaction().createCallableStatement(sql,1);
            cStmt.registerOutParameter(1, OracleTypes.VARCHAR);
            cStmt.execute();
            msg  = cStmt.getString(1);
            cStmt.close();            
        }
        catch (Exception e)
        {
            // The failure is rethrown as a plain Exception that carries only the message text, so
            // the original exception type and stack are not passed on.
            msg = e.getMessage();
            throw new Exception(msg);
        }
        finally
        {
            // Errors from this final close are swallowed, so they cannot mask the message or the
            // exception produced above.
            try{
            if (cStmt != null)
                cStmt.close();
            }
            catch(Exception e){}
        }
        return msg;
    }

    /**
      * Container's getter for RequestDetailPrintVO
      */
    public RequestDetailPrintVOImpl getRequestDetailPrintVO()
    {
        return (RequestDetailPrintVOImpl)findViewObject("RequestDetailPrintVO");
    }

    /**
      * Container's getter for RequestDetailsVO
      */
    public RequestDetailsVOImpl getRequestDetailsVO()
    {
        return (RequestDetailsVOImpl)findViewObject("RequestDetailsVO");
    }

    /**
      * Container's getter for RequestTemplateNameVO
      */
    public RequestTemplateNameVOImpl getRequestTemplateNameVO()
    {
        return (RequestTemplateNameVOImpl)findViewObject("RequestTemplateNameVO");
    }

    /**
      * Container's getter for RequestOutputFormatVO
      */
    public RequestOutputFormatVOImpl getRequestOutputFormatVO()
    {
        return (RequestOutputFormatVOImpl)findViewObject("RequestOutputFormatVO");
    }

    /**
      * Container's getter for RepubSelectTypeVO
      */
    public RepubSelectTypeVOImpl getRepubSelectTypeVO()
    {
        return (RepubSelectTypeVOImpl)findViewObject("RepubSelectTypeVO");
    }

    /**
      * Container's getter for ViewRequestPVO
      */
    public OAViewObjectImpl getViewRequestPVO()
    {
        return (OAViewObjectImpl)findViewObject("ViewRequestPVO");
    }

    /**
     * Creates the ViewRequestPVO row, then picks which regions render. If the first
     * LayoutCriteriaVO row has NumberEntries above zero, the requested type is applied; otherwise
     * "P" is forced. For example, NumberEntries 0 with type "O" still yields print region shown
     * and layout region hidden.
     */
    public void init(String type) 
    { 
        init_ppr();
        // Needs LayoutCriteriaVO to have a first row with a non-null NumberEntries, since the
        // value is cast and unboxed without checks.
        oracle.jbo.domain.Number count_str = (oracle.jbo.domain.Number) ((OAViewObject)this.findViewObject("LayoutCriteriaVO")).first().getAttribute("NumberEntries");          
         int count = count_str.intValue();
        if (count > 0)               
        {
            handlePositionChangeEvent(type);
        }
        else
     
        {
             handlePositionChangeEvent("P");
}

        }  

    /**
     * Sets the two render flags on the ViewRequestPVO row: "O" shows layout only, "P" shows print
     * only, "C" shows both. Any other value, including null, leaves both flags unchanged.
     */
    public void handlePositionChangeEvent(String type)
    { 
        OAViewObject vo = (OAViewObject)this.findViewObject("ViewRequestPVO");
        OARow row = (OARow)vo.first();
        if ("O".equals(type))
        {      
            row.setAttribute("PRINT_REG_RENDER", Boolean.FALSE);
            row.setAttribute("LAYOUT_REG_RENDER", Boolean.TRUE);
        }
         else
            if ("P".equals(type))
        {
            row.setAttribute("PRINT_REG_RENDER", Boolean.TRUE);
            row.setAttribute("LAYOUT_REG_RENDER", Boolean.FALSE);
        }
         else
            if ("C".equals(type))
        {
            row.setAttribute("PRINT_REG_RENDER", Boolean.TRUE);
            row.setAttribute("LAYOUT_REG_RENDER", Boolean.TRUE);
        }  }

        /**
         * Submits an FNDREPRINT request under FND and returns the new request id. Its one argument
         * is the original request id from the first RequestDetailsVO row. Printer, style and
         * copies come from the first PrintOptionsVO row, a layout is added from LayoutOptionsVO
         * when a template is chosen, and NLS settings are copied from the original request.
         */
        public Integer  submitProgram() 
        {
        
           int reqId = 0;
            try
            {
                OADBTransactionImpl dbTran = (OADBTransactionImpl)(this.getOADBTransaction());
                Connection conn = dbTran.getJdbcConnection();
                dbTran.getOANLSServices();
                ConcurrentRequest cr = new ConcurrentRequest(conn);            
                OAViewObject vo = (OAViewObject)this.findViewObject("PrintOptionsVO");
                OARow row = (OARow)vo.first(); 
                String copies = (String)row.getAttribute("Copies");
                // Copies is held as a String and parsed here; "2" gives 2 copies, while null or
                // non-numeric text fails and surfaces through the catch as OAException.
                int pCopies = (new Integer(copies)).intValue();                
                Vector para = new Vector(); 
                OARow rw = (OARow)(((OAViewObject)this.findViewObject("RequestDetailsVO")).first());
                oracle.jbo.domain.Number reqestId = (oracle.jbo.domain.Number)rw.getAttribute("RequestId");
                // The original request id is passed as text, the single entry in the argument
                // vector given to submitRequest.
                para.addElement(reqestId.toString());
                String printer = (String)row.getAttribute("Printer");
                String style = (String)row.getAttribute("Style");
                cr.setPrintOptions(printer, style, pCopies, true, "N");
                OAViewObject vo_layout = (OAViewObject)this.findViewObject("LayoutOptionsVO");
                OARow row_layout = (OARow)vo_layout.first();
                String temp_Name = null;
                
                temp_Name = (String)row_layout.getAttribute("Templatename");
                // A layout is attached only when a template name was chosen; otherwise the reprint
                // is submitted with print options alone.
                if (temp_Name != null)
                {
                    ((OAViewObject)this.findViewObject("RequestTemplateNameVO")).last();
                    Row rw_temp = ((OAViewObject)this.findViewObject("RequestTemplateNameVO")).getFirstFilteredRow("Template", temp_Name);                   
                    String temp_appl_name = (String)rw_temp.getAttribute("ApplicationShortName");
                    String temp_code = (String)rw_temp.getAttribute("TemplateCode");
                    // The template's application short name and code come from the matched
                    // RequestTemplateNameVO row, while language, territory and output format come
                    // from the layout options row.
                    cr.addLayout(temp_appl_name, temp_code, (String)row_layout.getAttribute("Language"), (String)row_layout.getAttribute("Territory"), (String)row_layout.getAttribute("Outputformat"), null);
                }
                
                int intreqid = reqestId.intValue();
                // Loads the original request's details over the same JDBC connection to obtain its
                // session NLS language and territory.
                ReqDetails reqdet = new ReqDetails(intreqid);
	        reqdet.getDetails(conn);
	        ReqSessInfo reqses = reqdet.getSessInfo(); 
                String language = reqses.getNlsLanguage();
                String territory = reqses.getNlsTerritory();
                
                // Reusing the original request's language and territory makes the reprint run with
                // the same NLS settings as the request it reprints.
                cr.setRequestOptions("","", language, territory);
                reqId = cr.submitRequest("FND", "FNDREPRINT",  "", "", false, para);
            }
            catch(Exception e)
            {
                // Every failure, including parse errors and missing rows, is reduced to its
                // message text in a new OAException.
                throw new OAException(e.getMessage());
            }
            return (new Integer(reqId));
        }
    
        /**
      * Container's getter for PrintStyleLOVVO
      */
    public PrintStyleLOVVOImpl getPrintStyleLOVVO()
    {
        return (PrintStyleLOVVOImpl)findViewObject("PrintStyleLOVVO");
    }

    /**
      * Container's getter for LayoutOptionsVO
      */
    public LayoutOptionsVOImpl getLayoutOptionsVO()
    {
        return (LayoutOptionsVOImpl)findViewObject("LayoutOptionsVO");
    }

    /**
      * Container's getter for PrintOptionsVO
      */
    public PrintOptionsVOImpl getPrintOptionsVO()
    {
        return (PrintOptionsVOImpl)findViewObject("PrintOptionsVO");
    }

    /**
      * Container's getter for PrinterReqVO
      */
    public PrinterReqVOImpl getPrinterReqVO()
    {
        return (PrinterReqVOImpl)findViewObject("PrinterReqVO");
    }

    /**
      * Container's getter for PrinterLOVVO
      */
    public PrinterLOVVOImpl getPrinterLOVVO()
    {
        return (PrinterLOVVOImpl)findViewObject("PrinterLOVVO");
    }

    /**
      * Container's getter for RequestLanguageVO
      */
    public RequestLanguageVOImpl getRequestLanguageVO()
    {
        return (RequestLanguageVOImpl)findViewObject("RequestLanguageVO");
    }

    /**
      * Container's getter for RepublishFileVO
      */
    public RepublishFileVOImpl getRepublishFileVO()
    {
        return (RepublishFileVOImpl)findViewObject("RepublishFileVO");
    }

    /**
      * Container's getter for LayoutCriteriaVO
      */
    public LayoutCriteriaVOImpl getLayoutCriteriaVO()
    {
        return (LayoutCriteriaVOImpl)findViewObject("LayoutCriteriaVO");
    }

    /**
      * Container's getter for RequestLayoutSummaryVO
      */
    public RequestLayoutSummaryVOImpl getRequestLayoutSummaryVO()
    {
        return (RequestLayoutSummaryVOImpl)findViewObject("RequestLayoutSummaryVO");
    }

    /**
      * Container's getter for RequestSummarySearchVO
      */
    public RequestSummarySearchVOImpl getRequestSummarySearchVO()
    {
        return (RequestSummarySearchVOImpl)findViewObject("RequestSummarySearchVO");
    }

    /**
      * Container's getter for RequestAdvSearchTypeVO
      */
    public RequestAdvSearchTypeVOImpl getRequestAdvSearchTypeVO()
    {
        return (RequestAdvSearchTypeVOImpl)findViewObject("RequestAdvSearchTypeVO");
    }

    /**
      * Container's getter for RequestPhaseVO
      */
    public RequestPhaseVOImpl getRequestPhaseVO()
    {
        return (RequestPhaseVOImpl)findViewObject("RequestPhaseVO");
    }

    /**
      * Container's getter for RequestStatusVO
      */
    public RequestStatusVOImpl getRequestStatusVO()
    {
        return (RequestStatusVOImpl)findViewObject("RequestStatusVO");
    }

    /**
      * Container's getter for RequestorLOVVO
      */
    public OAViewObjectImpl getRequestorLOVVO()
    {
        return (OAViewObjectImpl)findViewObject("RequestorLOVVO");
    }

    /**
      * Container's getter for RequestSearchOrderByVO
      */
    public RequestSearchOrderByVOImpl getRequestSearchOrderByVO()
    {
        return (RequestSearchOrderByVOImpl)findViewObject("RequestSearchOrderByVO");
    }

    /**
     * Enables the search fields only for "S"; any other value, including null, disables them on
     * the ViewRequestPVO row.
     */
    public void handleSearchSelection(String type)
    {      
        OAViewObject vo = (OAViewObject)this.findViewObject("ViewRequestPVO");
        OARow row = (OARow)vo.first();
        if ("S".equals(type))
        {
            row.setAttribute("SEARCH_FIELDS_DISABLED", Boolean.FALSE);
        }
        else
        {
            row.setAttribute("SEARCH_FIELDS_DISABLED", Boolean.TRUE);
        }
    }
	
	/**
	 * Restarts the request set through FND_SET.restart_request_set and returns "S" if it reported
	 * success or "F" otherwise.
	 */
	public String restartRequestSet(String requestId)
	{

	CallableStatement lStmt;

		// The anonymous block turns the PL/SQL boolean result into a one-character string because
		// a PL/SQL BOOLEAN cannot be bound as a JDBC parameter.
		String lStr =
		  "DECLARE result boolean; retval varchar2(1);   "+
			"BEGIN result:= FND_SET.restart_request_set(:1);  "+
			"if(result) then retval := 'S'; else retval := 'F'; end if; :2 := retval;  "+
		  "END;";


		lStmt = this.getOADBTransaction().createCallableStatement(lStr,1);

		try
        {
			// Only SQLException is caught, so a NumberFormatException from a non-numeric id
			// reaches the caller as it is.
			lStmt.setInt(1, Integer.parseInt(requestId));
			lStmt.registerOutParameter(2,Types.VARCHAR);

			
			lStmt.execute();
			String status = lStmt.getString(2);
			

			lStmt.close();
			return status;
        }
		catch (SQLException ex)
		{
			throw new OAException(ex.getMessage());
		}
		finally
		{
			try
			{
				lStmt.close();
			}
			catch (SQLException e)
			{
			}
		}
	}

	/**
	 * Toggles the hold on a pending request. Results 3 and 4 return normally. Results 1 and 2
	 * throw OAException built from application short name FND and a fixed message name. Result 0
	 * and any other value throw with the message returned in bind :2.
	 */
	public void toggleHold(String requestId)
	{
		int retVal = -1;
		// An empty string is the input value of bind :2, which is also registered as an output so
		// the procedure can return its error text there.
		String lDesc = new String();

		CallableStatement lStmt;

		String lStr =
		  "DECLARE result NUMBER; "+
		  " "+
		  "BEGIN result:= FND_AMP_PRIVATE.toggle_request_hold(:1, :2); :3 := result; "+
		  "END;";


		lStmt = this.getOADBTransaction().createCallableStatement(lStr,1);

		try
        {
			lStmt.setInt(1, Integer.parseInt(requestId));
			lStmt.setString(2, lDesc);

			lStmt.registerOutParameter(2,Types.VARCHAR);
			lStmt.registerOutParameter(3,Types.INTEGER);
			lStmt.execute();
			// Read before the switch so both the 0 case and the default can use the procedure's
			// own message.
			String errMesg = lStmt.getString(2);


			retVal = lStmt.getInt(3);
			lStmt.close();

			// Return Values:
			//   0  Error
			//   1  Failed to lock
			//   2 Not pending
			//   4 Toggle successful (off)
			//   3 Toggle successful (on)
			switch(retVal)
			{
				case 4: 	break;
				case 3: 	break;
				case 0: 	throw new OAException(errMesg);
				case 1: 	throw new OAException("FND","CONC-Could not lock Request");
				case 2:		throw new OAException("FND","COnc-Request was not pending");
				default:	throw new OAException(errMesg);
			}
		}
		catch (SQLException ex)
		{
			throw new OAException(ex.getMessage());
		}
		finally
		{
			try
			{
				lStmt.close();
			}
			catch (SQLException e)
			{
			}
		}
	}

	/**
	 * Cancels a request through FND_AMP_PRIVATE.cancel_request, using bind :2 in and out as
	 * toggleHold does. Results 4 and 5 return normally, and 0 to 3 throw. A value outside 0 to 5
	 * matches no case and also returns normally, unlike toggleHold's default.
	 */
	public void cancelRequest(String requestId)
  {
		int retVal = -1;
		String lDesc = new String();

		CallableStatement lStmt;

		String lStr =
		  "DECLARE result NUMBER; "+
		  "BEGIN  "+
		  "result:= FND_AMP_PRIVATE.cancel_request(:1, :2); :3 := result; "+
		  "END;";

		// Return Values:
		//   0  Error with the specified Message
		//   1  Given Error Message with cannot lock
		//   2 Completed
		//   3 Manager Dead
		//   4 Cancelled
		//   5 Pending Cancelled

		lStmt = this.getOADBTransaction().createCallableStatement(lStr,1);

		try
		{
			lStmt.setInt(1, Integer.parseInt(requestId));
			lStmt.setString(2, lDesc);

			lStmt.registerOutParameter(2,Types.VARCHAR);
			lStmt.registerOutParameter(3,Types.INTEGER);
			lStmt.execute();
			String errMesg = lStmt.getString(2);

			retVal = lStmt.getInt(3);

			lStmt.close();
			switch(retVal)
			{
				case 5: 	break;  // cancelled while still pending
				case 4: 	break;	 // cancelled running request
				case 0: 	throw new OAException(errMesg);
				case 1: 	throw new OAException("FND", "CONC-Could not lock Request");
				case 2: 	throw new OAException("FND", "CONC-request completed");
				case 3: 	throw new OAException("FND", "CONC-cannot cancel mgr dead");
			}
		}
		catch (SQLException ex)
		{
			throw new OAException(ex.getMessage());
		}
		finally
		{
			try
			{
				lStmt.close();
			}
			catch (SQLException e)
			{
			}
		}
  }

	/**
	 * Looks up the request's log file URL with request_log and stores it in the transaction under
	 * "logFileURL". A null or non-numeric id fails inside the try and is wrapped in OAException.
	 */
	public void getLogURL(String requestId) {
				OADBTransactionImpl dbTran = (OADBTransactionImpl) this
						.getDBTransaction();
				String twoTask = dbTran.getAppsContext().getEnvStore().getEnv(
						"TWO_TASK");
				String gwyUID = dbTran.getAppsContext().getEnvStore().getEnv(
						"GWYUID");

				String urlAPI = "BEGIN :1 := fnd_webfile.get_url(fnd_webfile.request_log, :2, :3, :4, 1); end;";
				CallableStatement cStmt = this.getOADBTransaction()
						.createCallableStatement(urlAPI, 1);

				try {
					cStmt.registerOutParameter(1, OracleTypes.VARCHAR);
					cStmt.setInt(2, Integer.parseInt(requestId));
					cStmt.setString(3, gwyUID);
					cStmt.setString(4, twoTask);
					cStmt.execute();

					String logURL = cStmt.getString(1);

					// As with the output URLs, an empty result is treated as failure and explained
					// by the next FND message-stack entry.
					if (logURL == null || logURL.equals(""))
								throw new OAException(retrivePLSQLError());
					dbTran.putValue("logFileURL", logURL);
				} catch (Exception e) {
					throw OAException.wrapperException(e);
				} finally {
					try {
								cStmt.close();
							} catch (Exception e) {
								throw OAException.wrapperException(e);
							}
		}
		}

    /** Container's getter for RequestSchDetailVO
      */
    public RequestSchDetailVOImpl getRequestSchDetailVO() {
        return (RequestSchDetailVOImpl)findViewObject("RequestSchDetailVO");
    }

    /**Container's getter for ScheduleWeekDayVO
     */
  public ScheduleWeekDayVOImpl getScheduleWeekDayVO() {
      return (ScheduleWeekDayVOImpl)findViewObject("ScheduleWeekDayVO");
  }

    /**Container's getter for ScheduleLookupVO
     */
  public ScheduleLookupVOImpl getScheduleLookupVO() {
      return (ScheduleLookupVOImpl)findViewObject("ScheduleLookupVO");
  }



    /** Container's getter for ViewDeliveryVO1
     */
    public ViewDeliveryVOImpl getViewDeliveryVO1() {
        return (ViewDeliveryVOImpl)findViewObject("ViewDeliveryVO1");
    }

    /**
     * Container's getter for ViewDeliveryVO2
     */
    public ViewDeliveryVOImpl getViewDeliveryVO2() {
        return (ViewDeliveryVOImpl)findViewObject("ViewDeliveryVO2");
    }

    /**
     * Container's getter for ViewDeliveryVO3
     */
    public ViewDeliveryVOImpl getViewDeliveryVO3() {
        return (ViewDeliveryVOImpl)findViewObject("ViewDeliveryVO3");
    }

    /**
     * Container's getter for ViewDeliveryVO4
     */
    public ViewDeliveryVOImpl getViewDeliveryVO4() {
        return (ViewDeliveryVOImpl)findViewObject("ViewDeliveryVO4");
    }

    /**
     * Container's getter for ViewDeliveryVO5
     */
    public ViewDeliveryVOImpl getViewDeliveryVO5() {
        return (ViewDeliveryVOImpl)findViewObject("ViewDeliveryVO5");
    }

    /**
     * Creates the single transient row of ViewRequestPVO that holds the page's render flags. The
     * fetched-row check makes repeated calls add nothing, and nothing happens if the instance is
     * missing.
     */
    public void init_ppr()
    {      
        OAViewObject appPropsVO = (OAViewObject)this.findViewObject("ViewRequestPVO");      
        if (appPropsVO != null && appPropsVO.getFetchedRowCount()==0)      
        {  
           // A maximum fetch size of zero keeps the view object from bringing back database rows,
           // so the inserted row is the only row.
           appPropsVO.setMaxFetchSize(0);      
          appPropsVO.insertRow(appPropsVO.createRow());      
          OARow row = (OARow) appPropsVO.first();      
          // RowKey 1 gives the lone row a fixed key value.
          row.setAttribute("RowKey", new oracle.jbo.domain.Number(1));      
        }
    }
	
	
	
  /**
   * Same one-row setup for DeliveryPVO, with every delivery method's region starting hidden until
   * a handler turns it on.
   */
  public void initializeDeliveryPPR() {
      OAViewObject deliveryPropsVO = (OAViewObject)this.findViewObject("DeliveryPVO");
      if (deliveryPropsVO != null && deliveryPropsVO.getFetchedRowCount() == 0) {
          deliveryPropsVO.setMaxFetchSize(0);
          // With the fetch size at zero the query returns no rows, so the row inserted next
          // becomes the first and only row.
          deliveryPropsVO.executeQuery();
          deliveryPropsVO.insertRow(deliveryPropsVO.createRow());
          OARow row = (OARow)deliveryPropsVO.first();
          row.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
          row.setAttribute("IPP_RENDER", Boolean.FALSE);
          row.setAttribute("EMAIL_RENDER", Boolean.FALSE);
          row.setAttribute("FAX_RENDER", Boolean.FALSE);
          row.setAttribute("FTP_RENDER", Boolean.FALSE);
          row.setAttribute("SFTP_RENDER", Boolean.FALSE);
      }
  }

  /**
   * Hides all five delivery regions at once; requires the DeliveryPVO row created by
   * initializeDeliveryPPR.
   */
  public void resetDeliveryRenderEvent()
  {
      OAViewObject vo = (OAViewObject)this.findViewObject("DeliveryPVO");
      OARow row = (OARow)vo.first();
      row.setAttribute("IPP_RENDER", Boolean.FALSE);
      row.setAttribute("EMAIL_RENDER", Boolean.FALSE);
      row.setAttribute("FAX_RENDER", Boolean.FALSE);
      row.setAttribute("FTP_RENDER", Boolean.FALSE);
      row.setAttribute("SFTP_RENDER", Boolean.FALSE);
  }
  /**
   * Shows the IPP region only for exactly "Y"; null, "y" or any other value hides it, and the
   * other delivery flags are untouched.
   */
  public void handleIPPRenderEvent(String ipprender)
  {
      OAViewObject vo = (OAViewObject)this.findViewObject("DeliveryPVO");
      OARow row = (OARow)vo.first();
      if (ipprender != null && ipprender.equals("Y"))
      {
          row.setAttribute("IPP_RENDER", Boolean.TRUE);
      }
      else
      {
          row.setAttribute("IPP_RENDER", Boolean.FALSE);
      }
  }

  /**
   * Same rule for the email region: only "Y" shows it.
   */
  public void handleEmailRenderEvent(String emailrender)
  {
      OAViewObject vo = (OAViewObject)this.findViewObject("DeliveryPVO");
      OARow row = (OARow)vo.first();
      if (emailrender != null && emailrender.equals("Y"))
      {
          row.setAttribute("EMAIL_RENDER", Boolean.TRUE);
      }
      else
      {
          row.setAttribute("EMAIL_RENDER", Boolean.FALSE);
      }
  }

  /**
   * Same rule for the fax region: only "Y" shows it.
   */
  public void handleFaxRenderEvent(String faxrender)
  {
      OAViewObject vo = (OAViewObject)this.findViewObject("DeliveryPVO");
      OARow row = (OARow)vo.first();
      if (faxrender != null && faxrender.equals("Y"))
      {
          row.setAttribute("FAX_RENDER", Boolean.TRUE);
      }
      else
      {
          row.setAttribute("FAX_RENDER",Boolean.FALSE);
      }
  }

  /**
   * Same rule for the FTP region: only "Y" shows it.
   */
  public void handleFtpRenderEvent(String ftprender)
  {
      OAViewObject vo = (OAViewObject)this.findViewObject("DeliveryPVO");
      OARow row = (OARow)vo.first();
      if (ftprender != null && ftprender.equals("Y"))
      {
          row.setAttribute("FTP_RENDER", Boolean.TRUE);
      }
      else
      {
          row.setAttribute("FTP_RENDER",Boolean.FALSE);
      }
  }
	
	
	
  /**
   * Same rule for the SFTP region, kept separate from the FTP flag.
   */
  public void handleSFtpRenderEvent(String sftprender)
  {
      OAViewObject vo = (OAViewObject)this.findViewObject("DeliveryPVO");
      OARow row = (OARow)vo.first();
      if (sftprender != null && sftprender.equals("Y"))
      {
          row.setAttribute("SFTP_RENDER", Boolean.TRUE);
      }
      else
      {
          row.setAttribute("SFTP_RENDER",Boolean.FALSE);
      }
  }

  /**
       * Container's getter for DeliveryPVO
       */
      public OAViewObjectImpl getDeliveryPVO() {
          return (OAViewObjectImpl)findViewObject("DeliveryPVO");
      }

		/**
		 * Runs the module in the business components tester with the ViewRequestAMLocal
		 * configuration.
		 */
		public static void main(String[] args) {
			launchTester("oracle.apps.fnd.cp.viewreq.server", "ViewRequestAMLocal");
		}

		public static final String RCS_ID =
				"$Header: ViewRequestAMImpl.java 120.5.12010000.10 2010/05/13 10:24:25 jdoe ship $";
		/**
		 * Because this is a static field initializer, the version header is recorded with
		 * VersionInfo when the class is loaded.
		 */
		public static final boolean RCS_ID_RECORDED =
				VersionInfo.recordClassVersion(RCS_ID,
																			 "oracle.apps.fnd.cp.viewreq.server");
	}
