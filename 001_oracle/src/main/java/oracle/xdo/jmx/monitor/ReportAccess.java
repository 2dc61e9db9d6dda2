/*
 * Represents one report access (online request, scheduled request, download, data download or
 * republish) as a flat record that JMX clients read as open data. The event constructor reduces an
 * event to a type tag plus a comma-joined key=value description, and the field constructor
 * rebuilds a record from stored values. A single CompositeType, built once at class load, lists
 * seven items in ITEMNAMES order. toCompositeData fills values in that order and from reads them
 * back by name.
 */
package oracle.xdo.jmx.monitor;

import java.beans.ConstructorProperties;
import java.util.Arrays;
import java.util.Date;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.monitor.ReportAccessEvent;
import oracle.xdo.servlet.monitor.ReportDataDownloadEvent;
import oracle.xdo.servlet.monitor.ReportDownloadEvent;
import oracle.xdo.servlet.monitor.ReportRepublishEvent;
import oracle.xdo.servlet.monitor.ReportRequestEvent;
import oracle.xdo.servlet.monitor.ScheduledReportRequestEvent;

public class ReportAccess
{
  private String m_type;
  private String m_reportname;
  private String m_username;
  private Date   m_date;
  private String m_descr;
  private boolean m_status;
  private String m_errorMessage;
  
  /**
   * Shared by all instances and set only by the static initializer. It stays null if building the
   * type fails.
   */
  private static CompositeType m_cType = null;

  /**
   * Copies the common fields, then chooses tag and description by runtime class. The first
   * matching instanceof test wins, so if one of these event classes extends another, the earlier
   * branch decides. For example, a ReportDownloadEvent with output id 42 and format pdf yields
   * type download and description outputId=42,format=pdf. A null event fails with a
   * NullPointerException, and any other subclass throws IllegalArgumentException.
   */
  @ConstructorProperties("event")
  public ReportAccess(ReportAccessEvent event)
    throws IllegalArgumentException
  {
    m_reportname = event.getReportName();
    m_username = event.getUserName();
    m_date = event.getDate();
    m_status = event.getStatus();
    m_errorMessage = event.getErrorMessage();
    if( event instanceof ReportDataDownloadEvent ) {
      m_type = "dataDownload";
      ReportDataDownloadEvent e = (ReportDataDownloadEvent)event;
      m_descr = ( "outputId" ) + "=" + e.getOutputId();
    } else
    if( event instanceof ReportDownloadEvent ) {
      m_type = "download";
      ReportDownloadEvent e = (ReportDownloadEvent)event;
      m_descr = ( "outputId" ) + "=" + e.getOutputId() +
              "," + ( "format" ) + "=" + e.getFormat();
    } else
    if( event instanceof ReportRequestEvent ) {
      m_type = "request";
      ReportRequestEvent e = (ReportRequestEvent)event;
      m_descr = ( "format" ) + "=" + e.getFormat() +
              "," + ( "templateName" ) + "=" + e.getTemplateName();
    } else
    if( event instanceof ScheduledReportRequestEvent ) {
      ScheduledReportRequestEvent e = (ScheduledReportRequestEvent)event;
      m_type = "scheduledRequest";
      // Arrays.toString renders an array as [a, b] and a null array as null. These texts can hold
      // commas, so the description cannot be split back into pairs on commas alone.
      String outputInfo = Arrays.toString(e.getOutputInfo());
      String deliveryInfo = Arrays.toString(e.getDeliveryInfo());
      m_descr = ( "jobId" ) + "=" + e.getJobId() +
              "," + ( "userJobName" ) + "=" + e.getUserJobName() +
              "," + ( "userJobDescription" ) + "=" + e.getUserJobDescription() +
              "," + ( "runType" ) + "=" + e.getRunType() +
              "," + ( "startDate" ) + "=" + e.getStartDate() +
              "," + ( "endDate" ) + "=" + e.getEndDate() +
              "," + ( "bursting" ) + "=" + e.isBursting() +
              "," + ( "outputInfo" ) + "=" + outputInfo +
              "," + ( "deliveryInfo" ) + "=" + deliveryInfo;
    } else
    if( event instanceof ReportRepublishEvent ) {
      m_type = "republish";
      ReportRepublishEvent e = (ReportRepublishEvent)event;      
      m_descr = ( "republishId" ) + "=" + e.getRepublishId();
    } else 
      throw new IllegalArgumentException( "unknown event type" );
  }
  /**
   * Stores its arguments unchecked, so type may be any string and the Date reference is shared
   * with the caller. from rebuilds records through this constructor.
   */
  public ReportAccess( String type,
                       String reportname,
                       String username,
                       Date eventDate, String descr,
                       boolean status, String errorMessage ) {
    m_type = type;
    m_reportname = reportname;
    m_username = username;
    m_date = eventDate;
    m_descr = descr;
    m_status = status;
    m_errorMessage = errorMessage;
  }
  public String getType() {
    return m_type;
  }
  public String getReportName() {
    return( m_reportname );
  }
  public String getUserName() {
    return( m_username );
  }
  public Date getDate() {
    return( m_date );
  }
  public String getDescription() {
    return( m_descr );
  }
  public boolean getStatus() {
    return( m_status );
  }
  public String getErrorMessage() {
    return( m_errorMessage );
  }

  /**
   * Serves as both the item names and the item descriptions of the composite type, and as the keys
   * read in from. Its order must match itemTypes and the values in toCompositeData.
   */
  private static final String ITEMNAMES[] = {
    "type", "reportName", "userName", "date", "description",
    "status", "errorMessage" };
  static {
    final OpenType[] itemTypes = {
      SimpleType.STRING, SimpleType.STRING, SimpleType.STRING,
      SimpleType.DATE, SimpleType.STRING,
      SimpleType.BOOLEAN, SimpleType.STRING
    };
    // An OpenDataException is only logged, leaving m_cType null. toCompositeType then returns
    // null, and every toCompositeData call returns null.
    try {
      m_cType = new CompositeType( "oracle.xdo.jmx.monitor.ReportAccess",
                                   "oracle.xdo.jmx.monitor.ReportAccess",
                                   ITEMNAMES, ITEMNAMES, itemTypes );
    } catch( OpenDataException e ) {
      Logger.log( e, Logger.EXCEPTION );
    }
  }
  public static CompositeType toCompositeType() {
    return( m_cType );
  }
  public CompositeData toCompositeData( CompositeType ct )
  {
    CompositeData cData = null;
    final Object[] itemValues = {
          getType(), getReportName(), getUserName(), getDate(),
          getDescription(), new Boolean( getStatus() ), getErrorMessage()
        };
    try {
      // CompositeDataSupport checks each non-null value against its item type. Any mismatch or
      // other exception is logged, and null is returned instead of propagating.
      cData = new CompositeDataSupport( m_cType, ITEMNAMES, itemValues );
    } catch( Exception e ) {
      Logger.log( e, Logger.EXCEPTION );
    }
    return( cData );
  }
  public static ReportAccess from( CompositeData cd ) 
  {
    if( cd==null ) return( null );
    // Reads items by name, undoing toCompositeData. An absent name makes get throw
    // InvalidKeyException, a null status fails with a NullPointerException when unboxed, and a
    // value of another type fails its cast.
    return( new ReportAccess( (String)cd.get( "type" ), (String)cd.get( "reportName" ),
                              (String)cd.get( "userName" ), (Date)cd.get( "date" ),
                              (String)cd.get( "description" ),
                              ((Boolean)cd.get( "status" )).booleanValue(),
                              (String)cd.get( "errorMessage" ) ) );
  }
}
