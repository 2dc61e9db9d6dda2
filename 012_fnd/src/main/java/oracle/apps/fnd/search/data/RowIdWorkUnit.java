/*
 * Describes one crawl slice as a range of ROWIDs on a driving table alias. It turns that range
 * into a SQL predicate, a data feed URL and change log entries, reading both ROWIDs as strings
 * through getStringValue. When an event id is set, finish deletes the change log row with that id;
 * reset writes a new ERROR row for the range only when no event id is set. Both take the JDBC
 * connection from the context's apps context, commit and release it.
 */
package oracle.apps.fnd.search.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.sql.ROWID;

public class RowIdWorkUnit implements WorkUnit
{
    public final static String RCS_ID = "$Header: RowIdWorkUnit.java 120.11.12010000.3 2009/04/14 12:12:37 devuser ship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");

    private static String ROW_ID = "ROWID";

    private ROWID start;
    private ROWID end;
    private String tableName;
    private String eventId;


    public RowIdWorkUnit(String drivingTableAlias, ROWID start, ROWID end)
    {
        this.tableName = drivingTableAlias;
        this.start = start;
        this.end = end;
    }

    /**
     * The strings become ROWIDs through their bytes in the platform default charset, and
     * getStringValue reverses this the same way; a null start or end throws here.
     */
    public RowIdWorkUnit(String drivingTableAlias, String start, String end)
    {
        this.tableName = drivingTableAlias;
        this.start = new ROWID(start.getBytes());
        this.end = new ROWID(end.getBytes());
    }

    /**
     * Returns an empty string if the bytes cannot be read, so the predicate gets '' and the URL an
     * empty from or to.
     */
    private String getStringValue(ROWID rowid)
    {
        try
        {
        return new String(rowid.getBytes());
        }
        catch(Exception e)
        {
            return "";
        }
    }
    

    /**
     * Produces the base URL followed by the object name and ?from=S&to=E&tableName=T, with values
     * appended as they are; a null table name shows up as the text null.
     */
    public  String getURL(String url, SearchableObject so)
    {
        if (url == null)
            throw new IllegalArgumentException("URL not specified");

        if(so == null)
            throw new IllegalArgumentException("Searchable Object not specified");

        StringBuffer sb = new StringBuffer(url);

        sb.append(so.getName()).append("?").
        append("from=").append(getStringValue(this.start)).append("&").
        append("to=").append(getStringValue(this.end)).append("&").
        append("tableName=").append(this.tableName);

        return sb.toString();
    }

    public  String getPredicate(SearchContext ctx)
    {
        // With alias T, start A1 and end B2 this gives T.ROWID BETWEEN 'A1' AND 'B2'; without an
        // alias the ROWID column is unqualified. Since the text is built by concatenation, the
        // alias goes through checkAlias and both bounds go through quoteLiteral.
        return ((this.tableName != null) ? checkAlias(this.tableName) + "." + "ROWID BETWEEN '" : "ROWID BETWEEN '") + quoteLiteral(getStringValue(this.start)) + "' AND '" + quoteLiteral(getStringValue(this.end)) + "'";
    }

    /**
     * Doubles single quotes, so a value such as O'K becomes O''K inside the quoted literal.
     */
    private static String quoteLiteral(String value)
    {
        return value.replace("'", "''");
    }

    /**
     * Only letters, digits, underscore, dollar and hash pass; a dot or a space throws instead of
     * reaching the SQL text. An empty alias passes.
     */
    private static String checkAlias(String alias)
    {
        for (int i = 0; i < alias.length(); i++)
        {
            char c = alias.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#')
                throw new IllegalArgumentException("Invalid table alias: " + alias);
        }
        return alias;
    }


    public ROWID getStartRowId()  
    {
        return start;
    }
    public  ROWID getEndRowId()
    {
        return end;
    }

    public String getStartId() 
    {
        return getStringValue(start);
    }
    
    public String getEndId()   
    {
        return getStringValue(end);
    }
   
    public String getTableName() 
    {
        return tableName;
    }   

    public String getType()
    {
        return ROW_ID;
    }

    /**
     * Binds, in order: object name, change type, id type, range start, range end, crawl status and
     * feed URL; the id comes from the sequence and the date from sysdate.
     */
    private static String insertError = "insert into fnd_searchable_change_log "+
                                        "(event_instance_id, object_name, change_type, id_type, "+
                                        "row_from, row_to, crawl_status, data_feed_url, change_date) "+  
					"values (FND_SEARCH_EVENTS_SEQ.nextVal, :1,:2,:3,:4,:5,:6, :7, sysdate)";
    
    private static String deleteEvent = "delete from fnd_searchable_change_log where event_instance_id=:1";

    /**
     * Does nothing without an event id. Otherwise it removes that change log row and commits, and
     * a SQL failure becomes a RuntimeException carrying only the message.
     */
    public void finish(SearchContext ctx)
    {
        if(eventId != null)
        {
            PreparedStatement ps = null;
            WebAppsContext oaCtx = (WebAppsContext)ctx.getAppsContext();
            Connection connection = oaCtx.getJDBCConnection();
            try
            {
                ps = connection.prepareStatement(deleteEvent);
                ps.setString(1, eventId);
                ps.execute();
                connection.commit();
            }
            
            catch (SQLException e)
            {
                throw new RuntimeException(e.getMessage());
            }
            finally
            {
              if(ps != null)
              {
                try
                {
                  ps.close();
                }
                catch(SQLException e)
                {
                  // ignore
                }
              }
              if(oaCtx!=null)
              {
                oaCtx.releaseJDBCConnection();
              }
            }
        }
    }

    public String getEventId()
    {
        return eventId;
    }

    public void setEventId(String eventId)
    {
        this.eventId = eventId;
    }

    public void reset(SearchContext ctx)
    {
        // Record the failed range in the change log unless this unit came from an event
        WebAppsContext oaCtx = (WebAppsContext)ctx.getAppsContext();
        Connection connection = oaCtx.getJDBCConnection();
        try
        {
            if(eventId == null)
            {
                PreparedStatement ps = connection.prepareStatement(insertError);              
                try
                {
                // The row records change type ERROR, id type ROWID and crawl status Y, with the
                // range taken as strings from getStartId and getEndId.
                ps.setString(1, ctx.getSearchableObject().getName());
                ps.setString(2, "ERROR");
                ps.setString(3, ROW_ID);
                ps.setString(4, getStartId());
                ps.setString(5, getEndId());
	        	ps.setString(6, "Y");
				// The context must hold a URL attribute; without it this throws before execute,
				// and no row is written.
				ps.setString(7, ctx.getAttribute("URL").toString());
                ps.execute();
                }
                finally
                {
                  // The statement is closed even if a bind or execute fails, and the commit runs
                  // only after a successful insert.
                  ps.close();
                }
                connection.commit();
            }
        }
        catch (SQLException e)
        {
            throw new RuntimeException(e.getMessage());
        }
        finally
        {
          if(oaCtx!=null)
          {
            oaCtx.releaseJDBCConnection();
          }
        }
    }
    
   
    
   

}
