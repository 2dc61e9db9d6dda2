/*
 * Collects NLS language, territory and numeric-character settings as rows appended to this view
 * object, each tagged with a request set program id. insertData builds and appends one row. The
 * two bulk methods find another view object in the same application module by instance name, walk
 * it from the start, and call insertData once per source row. One bulk method applies fixed
 * argument values to every row; the other copies each source row's own values.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class NLSSettingsVOImpl extends OAViewObjectImpl
{
	public static final String RCS_ID="$Header: NLSSettingsVOImpl.java 120.1.12010000.2 2009/08/03 14:23:05 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
		   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	public NLSSettingsVOImpl() {
	}

    public void insertData(String language, String territory, String numchar, Number rspId)
     { 
       // A max fetch size of 0 stops the view object from fetching database rows, so it holds only
       // rows inserted here; the check skips the call when the size is already 0.
       if (this.getMaxFetchSize() != 0) 
         this.setMaxFetchSize(0);
       NLSSettingsVORowImpl nr = (NLSSettingsVORowImpl)createRow(); 
       nr.setNlsLanguage(language);
       nr.setNlsTerritory(territory);
       nr.setNumChar(numchar);
       nr.setRequestSetProgramId(rspId.toString());
       // Moving to the last row and then one past it leaves the current slot after the end, so
       // insertRow appends the new row rather than placing it before an existing one.
       last(); 
       next();
       insertRow(nr);
    }
    
    public void insertDataByRSetProgramVO(String language, String territory, String numchar)
     {   
       RSetProgramVOImpl rspvo = (RSetProgramVOImpl)getApplicationModule().findViewObject("RSetProgramVO1");
	   
       // reset puts the iterator before the first row, so the first next() returns row one even if
       // RSetProgramVO1 was left positioned elsewhere.
       rspvo.reset();
       RSetProgramVORowImpl rspvor = (RSetProgramVORowImpl)rspvo.next();
       while(rspvor != null)
	   {	      
                Number mRspId = null;
                try
                {
                    // The id string is parsed into a Number, which insertData turns back into a
                    // string. A value that does not parse, or any other failure, ends the loop
                    // with an OAException carrying only the message. Rows appended for earlier
                    // source rows stay in this view object.
                    mRspId =  new Number(rspvor.getRequestSetProgramId_2());
                    insertData(language, territory,numchar, mRspId);  
                    rspvor = (RSetProgramVORowImpl)rspvo.next();
                } 
                catch (Exception e)
                {  
                    throw new OAException(e.getMessage());
                }
       }
	   
     }


    public void insertDataByRSetCopyProgramDetailsVO()
     {   
        RSetCopyProgramDetailsVOImpl rspdvo = (RSetCopyProgramDetailsVOImpl)getApplicationModule().findViewObject("RSetCopyProgramDetailsVO1");
	    rspdvo.reset();
        RSetCopyProgramDetailsVORowImpl rspdvor = (RSetCopyProgramDetailsVORowImpl)rspdvo.next();

        while(rspdvor != null)
        {
 			   Number mRspId = null;
               try
               {
                   // This follows the same walk as insertDataByRSetProgramVO, but language,
                   // territory and numeric characters come from each source row instead of from
                   // arguments.
                   mRspId =  new Number(rspdvor.getRequestSetProgramId());
                   String language = rspdvor.getNlsLanguage();
                   String territory = rspdvor.getNlsTerritory();
                   String numchar = rspdvor.getNumericCharacters();
                   insertData(language, territory, numchar, mRspId);                
                   rspdvor = (RSetCopyProgramDetailsVORowImpl)rspdvo.next();
               } 
               catch (Exception e)
               {	
                   throw new OAException(e.getMessage());
               }
        }
     }

}
