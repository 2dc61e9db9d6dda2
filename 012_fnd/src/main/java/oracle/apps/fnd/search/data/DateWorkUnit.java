package oracle.apps.fnd.search.data;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.BusinessEventNotWritableException;

/**
 * This is the Date Based implementation of the WorkUnit interface.
 * It builds the range around the passed-in start and end. It does not support an array.
 * It is delivered as a public class.
 * @see oracle.apps.fnd.search.data.WorkUnit
 */
public class DateWorkUnit implements WorkUnit {
    public static final String RCS_ID = "$Header: DateWorkUnit.java 120.8.12010000.3 2009/04/14 12:06:27 builder ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");

    private Date start;
    private Date end;
    private String tableName;
    private String eventId;

    /**
     * Creates a new DateWorkUnit Object.
     * 
     * @param tableAlias The table alias
     * @param start Start date/time of work unit, as milliseconds
     * @param end Ending date/time of work unit, as milliseconds
     */
    public DateWorkUnit(String tableAlias, String start, String end) {
        // start and end are decimal milliseconds since the epoch. Null or non-numeric text throws
        // NumberFormatException.
        this.tableName = tableAlias;
        this.start = getDateValue(start);
        this.end = getDateValue(end);
    }
    
    public DateWorkUnit(String tableAlias, Date start, Date end) {
        this.tableName = tableAlias;
        this.start = start;
        this.end = end;
    }

    /**
     * Returns the business event event id that this work unit log is associated with.
     * 
     * @return The event id
     */
    public String getEventId(){
        return this.eventId;
    }
    
    /**
     * Sets the business event event id that this work unit log is associated with.
     * 
     * @param eventId The event id
     */
    public void setEventId(String eventId){
        this.eventId = eventId;
    }
    
    /**
     * Get the Predicate for a SQL statement in order to retrieve the data for this work unit.
     * It builds the range around the start and end passed in through the constructor.
     * <P> 
     * General structure of the sql generated
     * </P>
     * <P></P>
     * <code>(Table_Alias_Name.DATE_FIELD_NAME BETWEEN start AND end [OR Table_Alias_Name.DATE_FIELD_NAME BETWEEN start AND end ...] )</code>
     * The OR represents multiple date columns.
     * 
     * @param ctx The SearchContext
     * @return The predicate to use for a SQL statement.
     * @exception IllegalStateException When the Start or End range value is null
     */
    public String getPredicate(SearchContext ctx) {
        // Both dates are required, otherwise IllegalStateException is thrown.
        if (start!=null && end!=null){
            SearchableObject so = ctx.getSearchableObject();
            // Collect the bindings of all date based fields
            Iterator iter= so.getDocument().getFields().iterator();
            List dateFieldNames = new ArrayList();
            
            while(iter.hasNext()) {
                FieldDefinition fd = (FieldDefinition)iter.next();                
                
                if(fd.isDateBased()){
                    dateFieldNames.add(fd.getBinding());
                }
            }
            
            long startLong=start.getTime();
            long endLong=end.getTime();
            
            // Timestamp.toString renders the time in the JVM default time zone as yyyy-mm-dd
            // hh:mm:ss.f..., which matches the to_timestamp mask. In UTC, 0 ms renders as
            // "1970-01-01 00:00:00.0".
            String startDt=new Timestamp(startLong).toString();
            String endDt=new Timestamp(endLong).toString();            
            
            // BETWEEN includes both ends of the range.
            String dateRangeStmt=" BETWEEN to_timestamp('"+startDt+"','yyyy-mm-dd hh24:mi:ss.ff') AND to_timestamp('"+endDt+"','yyyy-mm-dd hh24:mi:ss.ff')";
            String predicateStmt="(";
            
            
            // With alias T and date fields A and B this gives "(T.A BETWEEN ... OR T.B BETWEEN ...
            // )".
            iter=dateFieldNames.iterator();
            if(dateFieldNames.isEmpty()){
                predicateStmt+="1=0 )";
            }
            while(iter.hasNext()){
                String dateColumn=(String)iter.next();
                // A null alias leaves the column unqualified.
                if(tableName!=null){
                    predicateStmt+=tableName+"."+dateColumn+dateRangeStmt;
                }else{
                    predicateStmt+=dateColumn+dateRangeStmt;   
                }
                if(iter.hasNext()){
                  predicateStmt+=" OR ";  
                }else{
                  predicateStmt+=" )";
                } 
            }
            return predicateStmt;
        }else{
           throw new IllegalStateException("Field Name, start, and end must not be null");    
        }
    }

    /**
     * Get the URL for the Data Feed of this work unit.
     * The following parameters will be added to the URL.
     * from: the start of splitting range
     * to: the end of splitting range
     * tableName: The name of the table
     * @param url The base URL
     * @param obj The searchable object
     * @return The URL for the data feed
     */
    public String getURL(String url, SearchableObject obj) {
        if(url==null){
          throw new IllegalArgumentException("URL not specified");  
        }
        if (obj==null){
          throw new IllegalArgumentException("Searchable Object not specified");   
        }
        
        // The object name is appended directly after url. Base "base/", object X, start 0, end
        // 1000 and table T give "base/X?from=0&to=1000&tableName=T".
        StringBuffer sb=new StringBuffer(url);
        sb.append(obj.getName())
          .append("?").append("from=")
          .append(getStringValue(start))
          .append("&to=").append(getStringValue(end))
          .append("&tableName=").append(tableName);
        return sb.toString();
    }

    /**
     * This method returns the start range value for this work unit.
     * 
     * @return Start range value of work unit as a string: the date value in milliseconds
     */
    public String getStartId(){
       // The millisecond text round-trips through the String constructor.
       return getStringValue(start);
    }
    
    /**
     * This method returns the end range value for this work unit.
     * 
     * @return End range value of work unit as a string: the date value in milliseconds
     */
    public String getEndId(){
        return getStringValue(end);
    }


    /**
     * Defines the type of Work Unit.
     * This can be based on Range or Date.
     * Range is defined as a pk based list where the values can be passed in String format.
     * @return Returns DATE;
     */
    public String getType() {
        return "DATE";
    }

    /**
     * The name of table that is crawled.
     * @return Name of the table crawled.
     */
    public String getTableName(){
      return this.tableName;  
    }
    
    /**
     * Returns the String value of a Date object
     * 
     * @param date The date object
     * @return The string value of the date object
     */
    private String getStringValue(Date date){
        // A null date throws NullPointerException.
        long longDate=date.getTime();
        return String.valueOf(longDate);
    }
    
    /**
     * Returns the Date object given a string representation of a Date in milliseconds
     * 
     * @param date The string value of a Date
     * @return The date object
     */
    private Date getDateValue(String date){        
        return new Date(Long.valueOf(date).longValue());
    }
        
    /**
     * Does nothing for date based work units.
     *
     * @param ctx The SearchContext
     */
    public void finish(SearchContext ctx) {

    }
    
    /**
     * Resets the data that was rolled back.
     * This method raises the data feed error business event for the range of this work unit.
     *
     * @param ctx The SearchContext
     * @exception RuntimeException When the business event cannot be raised
     */
    public void reset(SearchContext ctx) {
        
        // The key is the current time text, the object name, and the start and end milliseconds,
        // separated by spaces. The time part makes repeated resets of one range produce distinct
        // keys.
        String eventkey= Calendar.getInstance().getTime()+" "+
                         ctx.getSearchableObject().getName()+" "+
                         getStartId()+" "+
                         getEndId();
        
        BusinessEvent event=new BusinessEvent("oracle.apps.fnd.search.datafeed.error",eventkey);
        WebAppsContext oaCtx=(WebAppsContext)ctx.getAppsContext();      
        // The connection is taken before the try block and released in the finally block.
        Connection connection = oaCtx.getJDBCConnection();
        
        try{
        event.setStringProperty("OBJECT_NAME",ctx.getSearchableObject().getName());
        event.setStringProperty("CHANGE_TYPE", "ERROR");
        
        event.setStringProperty("ROW_FROM", getStartId());
        event.setStringProperty("ROW_TO", getEndId());
        
        event.setStringProperty("CRAWL_STATUS","Y");
        // The context attribute "URL" must be set. If it is null, a NullPointerException is thrown
        // and it is not wrapped.
        event.setStringProperty("DATA_FEED_URL",ctx.getAttribute("URL").toString());
        event.raise(connection);
    } catch (BusinessEventNotWritableException e) {
              // Both business event exceptions become a RuntimeException that carries only the
              // message.
              throw new RuntimeException(e.getMessage());
    } catch (BusinessEventException e) {
              throw new RuntimeException(e.getMessage());

    }finally{
    if (oaCtx != null){
      oaCtx.releaseJDBCConnection();
    }
 } 
}
}
