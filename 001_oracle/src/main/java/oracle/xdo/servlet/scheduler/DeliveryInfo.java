/*
 * Holds one delivery record, pairing each field with a flag that shows whether its setter has run
 * since construction or the last clearSetFlags call. Static helpers rank status codes by their
 * position in STATUSES and combine them into the most important one. The list scan can optionally
 * swap each delivery for the last entry that DataHandlerFactory's handler returns for that
 * delivery's id. getStatusIcon and the nested StatusText turn a status code into an image name or
 * a label resolved for a servlet request.
 */
package oracle.xdo.servlet.scheduler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.ui.NLSUtils;

public class DeliveryInfo
{

  // Delivery statuses
  public static final char STATUS_RUNNING = 'R'; // processing 
  public static final char STATUS_SUCCESS = 'S'; //successful
  public static final char STATUS_FAILED = 'F'; // failed
  public static final char STATUS_CANCELED = 'C'; // cancelled
  public static final char STATUS_CANCELLING = 'G'; // cancelling
  public static final char STATUS_WARNING = 'W'; // ok, but with problem on one delivery channel
  public static final char STATUS_UNKNOWN = 'X'; // unknown status

  // A lower index is considered more important

  public static final char[] STATUSES = new char[] {STATUS_FAILED, 
                                                    STATUS_WARNING, 
                                                    STATUS_UNKNOWN, 
                                                    STATUS_RUNNING, 
                                                    STATUS_SUCCESS};
  /**
   * Parallel to STATUSES by index: the first three ranks all map to 'D', while running and success
   * keep their own codes.
   */
  public static final char[] OUTPUT_STATUSES = new char[] {'D', 
                                                           'D', 
                                                           'D',
                                                           STATUS_RUNNING, 
                                                           STATUS_SUCCESS};
  /**
   * String form of STATUSES, so that indexOf gives a code's rank; codes absent from it, such as
   * 'C' and 'G', give -1.
   */
  public static final String STATUSES_STR = new String(STATUSES);

  // Class attributes

  private int outputId;
  /**
   * Each _set flag becomes true only in its setter and false only in clearSetFlags; the stored
   * value itself is never cleared.
   */
  private boolean outputId_set = false;

  private int deliveryId;
  private boolean deliveryId_set = false;

  /**
   * Stays -1 until setParentDeliveryId is called.
   */
  private int parentDeliveryId = -1;
  private boolean parentDeliveryId_set = false;

  private Date created;
  private boolean created_set = false;

  private Date lastUpdated;
  private boolean lastUpdated_set = false;

  private Properties deliveryParameters;
  private boolean deliveryParameters_set = false;

  private char status;
  private boolean status_set = false;

  private String statusDetail;
  private boolean statusDetail_set = false;

  public void setOutputId(int s)
  {
    this.outputId = s;
    this.outputId_set = true;
  }

  public int getOutputId()
  {
    return this.outputId;
  }

  public boolean is_OutputId_set()
  {
    return this.outputId_set;
  }

  public void setDeliveryId(int s)
  {
    this.deliveryId = s;
    this.deliveryId_set = true;
  }

  public int getDeliveryId()
  {
    return this.deliveryId;
  }

  public boolean is_DeliveryId_set()
  {
    return this.deliveryId_set;
  }

  public void setParentDeliveryId(int s)
  {
    this.parentDeliveryId = s;
    this.parentDeliveryId_set = true;
  }

  /**
   * Stored as int but widened to long on return.
   */
  public long getParentDeliveryId()
  {
    return this.parentDeliveryId;
  }

  public boolean is_ParentDeliveryId_set()
  {
    return this.parentDeliveryId_set;
  }

  public void setDateCreated(Date s)
  {
    this.created = s;
    this.created_set = true;
  }

  public Date getDateCreated()
  {
    return this.created;
  }

  public boolean is_DateCreated_set()
  {
    return this.created_set;
  }

  public void setDateLastUpdated(Date s)
  {
    this.lastUpdated = s;
    this.lastUpdated_set = true;
  }

  public Date getDateLastUpdated()
  {
    return this.lastUpdated;
  }

  public boolean is_DateLastUpdated_set()
  {
    return this.lastUpdated_set;
  }

  public void setDeliveryParameters(Properties s)
  {
    this.deliveryParameters = s;
    this.deliveryParameters_set = true;
  }

  public Properties getDeliveryParameters()
  {
    return this.deliveryParameters;
  }

  public boolean is_DeliveryParameters_set()
  {
    return this.deliveryParameters_set;
  }

  public void setStatus(char s)
  {
    this.status = s;
    this.status_set = true;
  }

  public char getStatus()
  {
    return this.status;
  }

  public boolean is_Status_set()
  {
    return this.status_set;
  }

  public void setStatusDetail(String s)
  {
    this.statusDetail = s;
    this.statusDetail_set = true;
  }

  public boolean is_StatusDetail_set()
  {
    return this.statusDetail_set;
  }

  public String getStatusDetail()
  {
    return this.statusDetail;
  }


  /**
   * Resets the flags only; every field keeps its value, so the getters still return the earlier
   * data.
   */
  public void clearSetFlags()
  {
    this.outputId_set = false;
    this.deliveryId_set = false;
    this.parentDeliveryId_set = false;
    this.created_set =  false;
    this.lastUpdated_set = false;
    this.deliveryParameters_set = false;
    this.status_set = false;
    this.statusDetail_set = false;
  }
  
  /**
   * Requires created to be set. A new formatter on each call means callers share no formatter
   * state.
   */
  public String getDateCreatedString()
  {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    return formatter.format(created);
  }
  
  /** 
   * Get a copy of the delivery info value object.
   */
  public  DeliveryInfo getDeliveryInfo()
  {
    // Copies six fields through their setters, so all six copy flags are true even where the
    // source flags were false. parentDeliveryId stays -1 and statusDetail stays null. The Date and
    // Properties objects are shared with the source, not duplicated.
    DeliveryInfo result = new DeliveryInfo();
    result.setOutputId(outputId);
    result.setDeliveryId(deliveryId);
    result.setDateCreated(created);
    result.setDateLastUpdated(lastUpdated);
    result.setDeliveryParameters(deliveryParameters);
    result.setStatus(status);
    return result;
  }
  
  /*
   * Get the status for a DeliveryInfo object and it's children
   */
  static public char getStatus(DeliveryInfo parent, DataList children, 
             boolean includeGrandChildren) 
  {
    // Uses the worst rank among the children, mapped back to a code, e.g. children 'S' and 'W'
    // give index 1 and so 'W'. Only with an empty list does the parent's own status apply;
    // children must not be null.
    return (children.size() > 0) ? STATUSES[getStatus(children,includeGrandChildren)] :  parent.getStatus();
  }
  
  /*
   * Get the most important of two statuses
   */
  static public char getStatus(char currentStatus, char newStatus)
  {
    char result = currentStatus;
    // A current failure wins outright, so the empty branch keeps it unchanged.
    if (result == 'F');
    else if (newStatus == 'F') result = 'F';
    else
    {
      // Codes outside STATUSES are ranked as success, e.g. current 'C' becomes index 4 and new 'R'
      // is 3, so the result is 'R'. Two such codes, 'C' and 'C', yield 'S'.
      int indexCurrStatus = STATUSES_STR.indexOf(currentStatus);
      if (indexCurrStatus < 0 ) indexCurrStatus = STATUSES.length - 1;
      
      int indexNewStatus = STATUSES_STR.indexOf(newStatus);
      if (indexNewStatus < 0 ) indexNewStatus = STATUSES.length - 1;
      
      if (indexCurrStatus > indexNewStatus) indexCurrStatus = indexNewStatus;
      result = STATUSES[indexCurrStatus];      
    }    
    return result;
  }
  
  /* 
   * Get the index of the worst status for a list of deliveries
   */
  static public int getStatus(DataList list, boolean includeChildren)
  {
    int statusIndex;
    // Starts at the success rank, so an empty list, or one whose codes are all unranked, returns
    // 4.
    int result = STATUSES.length -1;
    DeliveryInfo deliveryInfo;
    DataList childrenList;
    // A one-element id array, refilled for each delivery, because the lookup takes an array of
    // ids.
    int[] deliveryIds = new int[1]; 

    for (Iterator i = list.iterator(); i.hasNext();)
    {
      deliveryInfo = (DeliveryInfo)i.next();

      // get last, worst status of the children
      deliveryIds[0] = deliveryInfo.getDeliveryId();
      childrenList =  null;
      try
      {
        // When children are included, the delivery's own status is replaced by the last entry of
        // its looked-up list. Any failure in the lookup leaves the delivery's own status in use.
        if (includeChildren)
          childrenList = DataHandlerFactory.getDataHandler().getDeliveryList(deliveryIds, true); 
        if (childrenList != null && childrenList.size() > 0) // retrieve last, worst status
          deliveryInfo = (DeliveryInfo) childrenList.get(childrenList.size() - 1);
      }
      catch (Exception ex){ /* ignore, keep the delivery's own status */ }

      // Unranked codes give -1 and are skipped. Rank 0 (failed) cannot be beaten, so the loop
      // stops there.
      statusIndex = STATUSES_STR.indexOf(deliveryInfo.getStatus());
      if (statusIndex >= 0 && result > statusIndex)
      {
        result = statusIndex;
        if (result == 0) break; // most important status
      }
    }
    return result;
  }

  public static String getStatusIcon(char status)
  {
    // Fallback image for every other code, including warning and unknown.
    String img ="helptopics_ovr.png"; 
    if (status == STATUS_SUCCESS) 
      img = "checkmark_status.png";
    else if (status == STATUS_FAILED)
      img = "delete_ena.png";
    else if (status == STATUS_CANCELED)
      img = "cancelled_job_status.png";
    else if (status == STATUS_CANCELLING)
        img = "cancelling_jobs_status.png";
    else if (status == STATUS_RUNNING)
      img = "processing_qualifier.png";
    return img;
  }
  
  /*
   * Return importance level for sorting
   */
  public static int statusIndex(char status)
  {
    // A lower value means more important; -1 marks a code outside STATUSES, e.g. 'C' or 'G'.
    return STATUSES_STR.indexOf(status);
  }

  /*
   * Status text
   */
  public static class StatusText
  {
    /**
     * These fields reuse the outer constant names but hold label text, not status codes.
     */
    String STATUS_SUCCESS;
    String STATUS_CANCELED;
    String STATUS_CANCELLING;
    String STATUS_RUNNING;
    String STATUS_FAILED;
    String STATUS_WITH_DELIVERY_ERROR;
    String STATUS_UNKNOWN;
    
    /**
     * Resolves all seven labels once per instance from the request, with the English word passed
     * alongside each key.
     */
    public StatusText(HttpServletRequest request)
    {
      STATUS_SUCCESS = NLSUtils.getString(request, "StatusSucess", "Success");
      STATUS_CANCELED = NLSUtils.getString(request, "StatusCancelled", "Canceled");
      STATUS_CANCELLING = NLSUtils.getString(request, "StatusCancelling", "Canceling");      
      STATUS_RUNNING = NLSUtils.getString(request, "StatusRunning", "Running");
      STATUS_FAILED = NLSUtils.getString(request, "StatusFailed", "Failed");
      STATUS_WITH_DELIVERY_ERROR = NLSUtils.getString(request, "StatusProblem", "Problem");
      STATUS_UNKNOWN = NLSUtils.getString(request, "StatusUnknown", "Unknown");
    }

    public String statusText(char code)
    {
      String result = "";
      // Cases use the outer char constants; 'X' and any unlisted code fall to the unknown label.
      switch (code)
      {
        case  DeliveryInfo.STATUS_SUCCESS  : result = STATUS_SUCCESS; break;
        case  DeliveryInfo.STATUS_CANCELED  : result = STATUS_CANCELED; break;
        case  DeliveryInfo.STATUS_CANCELLING  : result = STATUS_CANCELLING; break;
        case  DeliveryInfo.STATUS_RUNNING  : result = STATUS_RUNNING;  break;
        case  DeliveryInfo.STATUS_FAILED  : result = STATUS_FAILED;  break;
        case  DeliveryInfo.STATUS_WARNING : result = STATUS_WITH_DELIVERY_ERROR; break;
        default               : result = STATUS_UNKNOWN;
      }
      return result;
    }
  }
}
