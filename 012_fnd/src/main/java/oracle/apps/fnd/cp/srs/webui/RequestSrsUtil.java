/*
 * Builds a readable sentence that describes an advanced schedule from a packed string of 0/1
 * flags. It reads localized week, weekday and month names from two view objects of the page's
 * application module. Each selected flag becomes a name or a day number, and the joined lists go
 * as tokens into one of four FND messages. Exceptions raised after the months text is built are
 * rethrown as OAException, keeping only the original message.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class RequestSrsUtil
{
  public static final String RCS_ID="$Header: RequestSrsUtil.java 120.0 2005/05/07 06:57:26 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



  /**
   * Returns null when sDate is null or empty; sDate has no other use. Otherwise schMap must hold
   * 32 day-of-month flags, then 7 weekday flags, then 5 week flags, then 12 month flags from index
   * 44. eDate only picks between the start-only and the date-range messages, and fills EDATE.
   */
  public static String calculateSpecSch(OAPageContext pageContext,
                                        OAWebBean bean,
                                        String sDate,
                                        String eDate,
                                        String schMap
                                       ) 
  {
    if( (sDate==null) || ("".equals(sDate)) ) 
    {
      return null;
    }

    boolean weekdaySpec=false;
    boolean dateSpec=false;

  // Retreive weeks information
    OAViewObject weekvo= (OAViewObject)
          (pageContext.getApplicationModule(bean)).
                         findViewObject("ScheduleWeekDayVO");

  // Retreive lookups information
    OAViewObject lookupvo= (OAViewObject)
          (pageContext.getApplicationModule(bean)).
                         findViewObject("ScheduleLookupVO");

    // weeksArray is indexed by position in weeksMap, so it must hold at least five names, one per
    // week flag.
    String weeksArray[] = (String[])weekvo.invokeMethod("getValuesArray");
    Serializable params [] = {"FND_SCH_WEEK_DAYS"};
    // The lookup VO is shared, so each initQuery must come just before its getValuesArray. The
    // second query replaces the rows, so the weekday names have to be read before the months query
    // runs.
    lookupvo.invokeMethod("initQuery", params);
    String weekDaysArray[] = (String[])
                             lookupvo.invokeMethod("getValuesArray");
    Serializable params1 [] = {"FND_SCH_MONTHS"};
    lookupvo.invokeMethod("initQuery", params1);
    String monthsArray[] = (String[])
                           lookupvo.invokeMethod("getValuesArray");

  // Retreive schedule information
    String monthsMap=schMap.substring(44);
    // Example: a '1' at daysMap index 4 means day 5 of the month, while index 31 stands for the
    // last day of the month.
    String daysMap=schMap.substring(0,32);
    String weekDaysMap=schMap.substring(32,39);
    String weeksMap=schMap.substring(39,44);
    int count=0;
    boolean goAhead=false;
    StringBuffer monthsMsg= new StringBuffer(64); 
    StringBuffer daysMsg= new StringBuffer(64); 
    StringBuffer weekDaysMsg= new StringBuffer(64); 
    String finalMessage=null;


  // Building months statement
    if( monthsMap.equals("111111111111"))
    {
      monthsMsg.append("All Months"); 
    }
    else
    {
      for(count=0;count<12;count++ )
      {
        if( (monthsMap.substring(count,count+1)).equals("1") ) 
        {
          // goAhead records that an entry was already appended, so separators go only between
          // entries; it is reset before each later list. Example: month flags 101000000000 give
          // monthsArray[0] + ", " + monthsArray[2].
          if(goAhead) 
          {  
            monthsMsg.append(", ");
          }
          monthsMsg.append(monthsArray[count]);
          goAhead=true;
        }
      }
    }

    try
    {
  // There is a specific date to run request.    
      if(daysMap.indexOf("1") != -1)      
      {
        dateSpec=true;
        goAhead=false;    
        // Only indexes 0 to 30 become day numbers (count+1), joined by bare commas. Example: a
        // daysMap starting with 1010 gives "1,3".
        for(count=0;count<31;count++ ) 
        {
          if( (daysMap.substring(count,count+1)).equals("1") ) 
          {  
            if(goAhead) 
            {
              daysMsg.append(",");
            }
            daysMsg.append(Integer.toString(count+1));
            goAhead=true;  
          }
        }
        // The 32nd flag is handled on its own because it appends a phrase instead of a number.
        if( (daysMap.substring(31)).equals("1")) 
        {
          if(goAhead) 
          {
            daysMsg.append(","); 
          }
          daysMsg.append("Last day of month");
        }
      }
    
  // There is a specific day of week to run request.    
      if(weekDaysMap.indexOf("1")!=-1)    
      {
        weekdaySpec=true;
        goAhead=false;
  
        // Adds a week prefix only when not every week is selected. Every selected week is named,
        // comma-separated.
        if( !(weeksMap.equals("11111")) )
        {
          for(count=0;count<5;count++) 
          {
            if((weeksMap.substring(count,count+1)).equals("1")) 
            {
              if(goAhead) 
              {
                weekDaysMsg.append(", ");
              }
              weekDaysMsg.append(weeksArray[count]);
              goAhead=true;
            }
          }
          // The trailing space separates the week prefix from the weekday list, and resetting
          // goAhead keeps a comma off the first weekday. Example: week names W1 and W3 with
          // weekdays D2 and D4 give "W1, W3 D2,D4".
          if(goAhead) 
          {
            weekDaysMsg.append(" ");
          }
          goAhead=false;
        } 
        for(count=0;count<7;count++ ) 
        {
          if( (weekDaysMap.substring(count,count+1)).equals("1") ) 
          {
            if(goAhead) 
            { 
              weekDaysMsg.append(",");
            } 
            weekDaysMsg.append(weekDaysArray[count]);
            goAhead=true; 
          }
        }
      }
    

  // set the appropriate message.
      if(dateSpec && weekdaySpec) 
      {
       // A non-empty eDate selects the RANGE message and adds the EDATE token; a null or empty
       // eDate selects the START message.
       if( (eDate!=null) && (!"".equals(eDate)) )
       {
         MessageToken[] tokens = {
           new MessageToken("DATES",daysMsg.toString()), 
           new MessageToken("MONTHS",monthsMsg.toString()), 
           new MessageToken("DAYS",weekDaysMsg.toString()), 
           new MessageToken("EDATE",eDate)
                                };
         finalMessage = 
         pageContext.getMessage("FND","SCH-ADV-RANGE-DAD",tokens);
       }
       else 
       {
         MessageToken[] tokens = {
           new MessageToken("DATES",daysMsg.toString()), 
           new MessageToken("MONTHS",monthsMsg.toString()), 
           new MessageToken("DAYS",weekDaysMsg.toString())
                                };
         finalMessage = 
         pageContext.getMessage("FND","SCH-ADV-START-DAD",tokens);
       }
      }
      else 
      {
        if( (eDate!=null) && (!"".equals(eDate)) )
        {
          MessageToken[] tokens = {
              new MessageToken("DOD",(dateSpec?daysMsg.toString():weekDaysMsg.toString())),
              new MessageToken("MONTHS",monthsMsg.toString()), 
              new MessageToken("EDATE",eDate)
                                  };
         finalMessage = 
         pageContext.getMessage("FND","SCH-ADV-RANGE-DOD",tokens);
        }
        else 
        {
          MessageToken[] tokens = {
              new MessageToken("DOD",(dateSpec?daysMsg.toString():weekDaysMsg.toString())),
              new MessageToken("MONTHS",monthsMsg.toString())
                                  };
         finalMessage = 
         pageContext.getMessage("FND","SCH-ADV-START-DOD",tokens);
        }
      }
      return  finalMessage;  
    }
    catch(Exception ex)
    {
      // Only the message text is carried over; the original exception type and stack trace are
      // dropped.
      throw new OAException(ex.getMessage());
    }
  }
}
