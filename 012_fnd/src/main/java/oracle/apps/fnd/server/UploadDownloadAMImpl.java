package oracle.apps.fnd.server;

import java.security.SecureRandom;

import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class UploadDownloadAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: UploadDownloadAMImpl.java 120.5 2006/03/14 21:49:17 devone noship $";

  private static final SecureRandom ACCESS_ID_RANDOM = new SecureRandom();

  public UploadDownloadAMImpl()
  {
  }

  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.server", "UploadDownloadAMLocal");    
  }

  /**
   * Returns the FndLobsVOImpl
   * @return 
   */
  public FndLobsVOImpl getFndLobsVO()
  {
    return (FndLobsVOImpl)findViewObject("FndLobsVO");
  }

  public String insertFndLobAccess( String fileId ){
      
      int authId = ACCESS_ID_RANDOM.nextInt(10000000) + 1;
      OAViewObject vo = (OAViewObject) findViewObject("FndLobAccessVO");
      vo.executeQuery();

      // Create a new Row.
      OARow row = (OARow) vo.createRow();
      
      try{  
           ((FndLobAccessVORowImpl)row).setACCESS_ID( new oracle.jbo.domain.Number( authId ) );
           ((FndLobAccessVORowImpl)row).setTimestamp( getOADBTransaction().getCurrentDBDate() );
           ((FndLobAccessVORowImpl)row).setFileId( new oracle.jbo.domain.Number( fileId ) );
      } catch(Exception e){
          e.printStackTrace(); 
          row.remove();
          throw new RuntimeException(e);
      }

      // Insert a new row.
      vo.insertRow(row);
      row =(OARow)vo.getCurrentRow();
      
      return ((FndLobAccessVORowImpl)row).getACCESS_ID().toString();
  }
  
  public void updateFndLobAccess( String fileId, String authId ){
      // Find the row in the FndLobAccessVO by authId and change it's fileId
      OAViewObject vo = (OAViewObject) findViewObject("FndLobAccessVO");
      
      // Create a bind variable, set it to the autorization ID and execute the query
      String qry = "access_id =  :1 ";
      vo.setWhereClause( qry );
      vo.setWhereClauseParam( 0, authId );
      vo.executeQuery();
      
      // Get the first (and only) row returned by the query above
      OARow row = (OARow) vo.first();
      vo.setWhereClause("");        // get rid of the where clause
      vo.setWhereClauseParams(null);
      
      try{
          // update the access ID with the current time stamp and the FILE ID with new file ID value
          ((FndLobAccessVORowImpl)row).setTimestamp(getOADBTransaction().getCurrentDBDate());
          ((FndLobAccessVORowImpl)row).setFileId( new oracle.jbo.domain.Number( fileId ) );
      } catch(Exception e){
          e.printStackTrace();
          throw new RuntimeException(e);
      }

  }

  /**
   * Returns the FndLobAccessVOImpl
   * @return 
   */
  public FndLobAccessVOImpl getFndLobAccessVO()
  {
    return (FndLobAccessVOImpl)findViewObject("FndLobAccessVO");
  }

}
