/*
 * Manages delivery option records, their IPP printer rows and a one-row DeliveryPVO that holds
 * page display flags, using view objects found by instance name. A new delivery option row depends
 * on getDeliveryIdSeq being called first: it stores a sequence value under DELIVERY_SEQ in the
 * transaction, and DeliveryOptionsEOImpl.create copies that value into the new row's id. Deletion
 * goes through deleteDeliveryRecord, which also removes the IPP row for type "P" through
 * deleteIPPRecords and then commits or rolls back. initializePPRPage seeds the flag row, and
 * handleDeliveryEvent later changes its flags for view or update mode.
 */
package oracle.apps.fnd.cp.delivery.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.RowSetIterator;

public class DeliveryAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: DeliveryAMImpl.java 120.0.12010000.2 2010/04/21 09:46:46 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: DeliveryAMImpl.java 120.0.12010000.2 2010/04/21 09:46:46 devuser noship $",
          "%packagename%");

 /**
  * This is the default constructor (do not remove)
  */
  public DeliveryAMImpl()
  {
  }
  public void apply()
  {
      getTransaction().commit();
  }
  public void handleDeliveryViewEvent() {
  }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric id. Only rows already
     * fetched into DeliveryOptionsVO are searched, through a separate named iterator. Returns
     * false when no fetched row matches or when a printer option has no IPP row to remove.
     */
    public Boolean deleteDeliveryRecord(String deliveryId)
    {
        int deliveryid=Integer.parseInt(deliveryId);
        boolean rowFound=false;
        DeliveryOptionsVOImpl delVO = getDeliveryOptionsVO();
        DeliveryOptionsVORowImpl row=null;
        String deliveryType;

        // The range size equals the fetched count so that getRowAtRangeIndex reaches every fetched
        // row; for example, 5 fetched rows give indexes 0 to 4. A count of 0 skips the loop and
        // returns false.
        int fetchedRowCount = delVO.getFetchedRowCount();
        RowSetIterator deleteIter = delVO.createRowSetIterator("deleteIter");
        deleteIter.setRangeStart(0);
        deleteIter.setRangeSize(fetchedRowCount);

        for(int i=0;i<fetchedRowCount;i++){
            row=(DeliveryOptionsVORowImpl)deleteIter.getRowAtRangeIndex(i);  
            oracle.jbo.domain.Number primaryKey = row.getDeliveryId();
            deliveryType=row.getDeliveryType();
            if(primaryKey.compareTo(deliveryid)==0)
            {
                row.remove();
                // Non-printer options, and printer options with their IPP record removed, are committed
                if(!"P".equals(deliveryType) || deleteIPPRecords(deliveryid)){
                    getTransaction().commit();
                    rowFound=true;
                }
                else 
                    getTransaction().rollback();  
                // Only the first matching row is removed.
                break;
            }          
        }     
        
        // Closes the secondary iterator so that it is not left attached to the view object.
        deleteIter.closeRowSetIterator();

        return new Boolean(rowFound);
    }
    
    /**
     * Removes only the first IPP row returned for the id and does not commit, so the caller's
     * commit or rollback decides whether the removal persists. Returning false makes
     * deleteDeliveryRecord roll back the removal of a printer option.
     */
    public Boolean deleteIPPRecords(int deliveryId){
        
        IPPPrintersVOImpl delVO = getIPPPrintersVO();           
        // The view object is always bound to this id, whether or not it was prepared before.
        delVO.initQuery(Integer.toString(deliveryId));
        IPPPrintersVORowImpl row=(IPPPrintersVORowImpl)delVO.first();
        if(row != null){
            row.remove();
            return true;
        }else
            return false;
    }
    /**
     * Each call draws a new sequence value and overwrites the one stored, so it belongs just
     * before the new delivery row is created. DeliveryOptionsEOImpl.create sets the id from
     * whatever DELIVERY_SEQ holds at that moment.
     */
    public void getDeliveryIdSeq()
    {
         
         //  Get the sequence value and keep it in the transaction for the new row
        OADBTransaction transaction = this.getOADBTransaction();
        oracle.jbo.domain.Number deliveryId = transaction.getSequenceValue("FND_CP_DELIVERY_OPTIONS_S");
        transaction.putValue("DELIVERY_SEQ", deliveryId);
    
     }
    
    public void createEmptyIPPRow()
    {
        OAViewObject vo = this.getIPPPrintersVO();
        vo.executeQuery();
        OARow row = (OARow)vo.createRow();
        vo.insertRow(row);
    }
    
    /**
     * The new row is backed by DeliveryOptionsEO, so its create step fills the id, the who-columns
     * and the dates from the transaction.
     */
    public void createEmptyDeliveryRow()
    {
        OAViewObject vo = this.getCreateOptionVO();
        vo.executeQuery();
        OARow row = (OARow)vo.createRow();
        vo.insertRow(row);
    }
    
    
    /**
     * "V" sets all four view flags, "U" sets only DELIVERY_OPTION_VIEW, and any other value
     * changes nothing. DeliveryPVO must already hold a row, as initializePPRPage creates;
     * otherwise first() gives null and setAttribute throws.
     */
    public void handleDeliveryEvent(String createViewUpdate){
                 
         OAViewObject vo = (OAViewObject)findViewObject("DeliveryPVO");
         OARow row = (OARow)vo.first();
       
         if("V".equals(createViewUpdate)){
             row.setAttribute("DELIVERY_OPTION_VIEW",Boolean.TRUE);
             row.setAttribute("DELIVERY_TYPE_VIEW",Boolean.TRUE);
             row.setAttribute("DELIVERY_PASSWD_VIEW",Boolean.FALSE);
             row.setAttribute("RETURN_LINK_RENDER", Boolean.TRUE); 
         }
        else if("U".equals(createViewUpdate)){
            row.setAttribute("DELIVERY_OPTION_VIEW",Boolean.TRUE);      
         }

   }

    /**
     * Seeds the flag row only while DeliveryPVO has no fetched rows, so later calls keep the
     * current flag values.
     */
    public void initializePPRPage()
    {	
         OAViewObject appPropsVO = 
    				 (OAViewObject)findViewObject("DeliveryPVO");	
         if (appPropsVO != null && appPropsVO.getFetchedRowCount() == 0)
	{ 
	    // A max fetch size of 0 makes executeQuery bring back no database rows, so the set holds
	    // only the row inserted next.
	    appPropsVO.setMaxFetchSize(0); 
	    appPropsVO.executeQuery();	
	    appPropsVO.insertRow(appPropsVO.createRow()); 
	    OARow row =  (OARow) appPropsVO.first(); 
	    row.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
	    row.setAttribute("DELIVERY_OPTION_VIEW",Boolean.FALSE);
	    row.setAttribute("DELIVERY_TYPE_VIEW",Boolean.FALSE);
            row.setAttribute("DELIVERY_PASSWD_VIEW",Boolean.TRUE);            
	    row.setAttribute("RETURN_LINK_RENDER", Boolean.FALSE);
	}
     }

    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.cp.delivery.server", "DeliveryAMLocal");
    }

  /**
   * Container's getter for DeliveryOptionsVO
   */
  public DeliveryOptionsVOImpl getDeliveryOptionsVO()
  {
    return (DeliveryOptionsVOImpl)findViewObject("DeliveryOptionsVO");
  }

  /**
   * Container's getter for DeliveryTypeVO
   */
  public OAViewObjectImpl getDeliveryTypeVO()
  {
    return (OAViewObjectImpl)findViewObject("DeliveryTypeVO");
  }

  /**
   * Container's getter for DeliveryYesNoVO
   */
  public OAViewObjectImpl getDeliveryYesNoVO()
  {
    return (OAViewObjectImpl)findViewObject("DeliveryYesNoVO");
  }

  /**
   * Container's getter for IPPPrinterSidesVO
   */
  public OAViewObjectImpl getIPPPrinterSidesVO()
  {
    return (OAViewObjectImpl)findViewObject("IPPPrinterSidesVO");
  }

  /**
   * Container's getter for CreateOptionVO
   */
  public CreateOptionVOImpl getCreateOptionVO()
  {
    return (CreateOptionVOImpl)findViewObject("CreateOptionVO");
  }

  /**
   * Container's getter for IPPPrintersVO
   */
  public IPPPrintersVOImpl getIPPPrintersVO()
  {
    return (IPPPrintersVOImpl)findViewObject("IPPPrintersVO");
  }

  /**
   * Container's getter for DeliveryPVO
   */
  public DeliveryPVOImpl getDeliveryPVO()
  {
    return (DeliveryPVOImpl)findViewObject("DeliveryPVO");
  }

  /**
   * Container's getter for CreateOptionVO1
   */
  public CreateOptionVOImpl getCreateOptionVO1()
  {
    // A second instance of the same view object class; createEmptyDeliveryRow uses the
    // CreateOptionVO instance, not this one.
    return (CreateOptionVOImpl)findViewObject("CreateOptionVO1");
  }
}
