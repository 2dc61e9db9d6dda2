package oracle.apps.fnd.search.feed;

import java.io.IOException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.data.WorkUnit;

/**
 * An implementation of data feed writer to create a SES Control Feed XML file.
 * This is the default control feed writer used by the framework for SES based feeds.
 *
 */
public class SESControlFeedWriter extends SESDataFeedWriter
{
  public final static String RCS_ID = "$Header: SESControlFeedWriter.java 120.11.12010000.3 2009/04/14 12:20:42 devuser ship $";
  public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.feed");


  /**
   * Creates a new SESControlFeedWriter instance
   *
   * @param searchContext SearchContext
   * @param writer Suberating Writer implementation
   */
  public SESControlFeedWriter(SearchContext searchContext, Writer writer)
  {
    super(searchContext, writer);
  }


  /**
   * Serialize a document.  This is the XML we build for each item for
   * each document that we add as the body for each doc (e.g. each
   * &lt;item&gt;).
   * <p>
   * @param  ctx  Search Context used uring this feed generation
   * @param  obj  Object to convert to XML String.  In this case an instance of
   * Work unit returned by the getWorkUnit method of Data Source.
   * Actual data sources will subclass WorkUnit to define a WorkUnit that is appropriate.
   * @return XML representation of object in a StringBuffer
   */
  StringBuffer serializeDocument(SearchContext ctx, Object obj)
  {
    
    // If the context holds no "URL" attribute, String.valueOf puts the text "null" at the start of
    // the link.
    String baseUrl = (String) ctx.getAttribute("URL");
    
    //encode all the parameters in case they contain invalid characters
    WorkUnit wu = (WorkUnit)obj;
    // A null work unit yields an empty buffer, so no item is written for it.
    if (wu == null)
      return new StringBuffer();
    StringBuffer linkBuf = new StringBuffer(String.valueOf(baseUrl));
    linkBuf.append("/DataFeed?");
    try
    {
      // tableName is always appended without encoding; the other parameters are added only when
      // non-null and are URL-encoded. The single-argument URLEncoder.encode uses the platform
      // default charset.
      linkBuf.append("tableName=").append(wu.getTableName());
      if (wu.getStartId() != null)
      {
        linkBuf.append("&workUnitStart=").append(
            URLEncoder.encode(wu.getStartId()));
      }
      if (wu.getEndId() != null)
      {
        linkBuf.append("&workUnitEnd=").append(URLEncoder.encode(wu.getEndId()));
      }
      if (wu.getType() != null)
      {
        linkBuf.append("&type=").append(URLEncoder.encode(wu.getType()));
      }
      if (wu.getEventId() != null)
      {
        linkBuf.append("&eventId=").append(
           URLEncoder.encode(wu.getEventId()));
      }
     }
     catch (Exception ex)
     {
       if (wu.getTableName() != null)
         linkBuf.append("tableName=").append(wu.getTableName());
         if (wu.getStartId() != null)
         linkBuf.append("&workUnitStart=").append(wu.getStartId());
         if (wu.getEndId() != null)
         linkBuf.append("&workUnitEnd=").append(wu.getEndId());
         if (wu.getEventId() != null)
         linkBuf.append("&eventId=").append(
          URLEncoder.encode(wu.getEventId()));
     }

      StringBuffer xml = new StringBuffer("<item>");
      // The link sits in CDATA so its "&" separators need no XML escaping. For example, base "B",
      // table T, start 1 and end 9 give "B/DataFeed?tableName=T&workUnitStart=1&workUnitEnd=9".
      xml.append("<link><![CDATA[").append(linkBuf.toString()).append(
        "]]></link>");
      xml.append("</item>");
      return xml;
  }

  /**
   * To be overrriden by sub class to provide adaptation
   *
   * @param ctx Search context used in feed generation
   * @return XML fragment that goes to the header of the feed
   */
  StringBuffer getHeaderXML(SearchContext ctx)
  {
    StringBuffer header =
      new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
    String baseUrl = (String) ctx.getAttribute("URL");
    // The channel link points at base URL + "/ControlFeed", and lastBuildDate uses the inherited
    // dateFormat at the time the header is built.
    header.append(
      "<rss xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"2.0\">")
          .append("<channel>").append(addTag("title", "Control feed for apps EBusiness Suite"))
          .append(addTag("link", baseUrl + "/ControlFeed")).append(
          addTag(
            "description",
            "Control feed for apps EBusiness Suite")).append(
          addTag("lastBuildDate", this.dateFormat.format(new Date())))
              .append(
          "<channelDesc xmlns=\"http://xmlns.oracle.com/orarss\" >");
    // feedType "control" in the channelDesc block is what marks this as a control feed rather than
    // a data feed.
    header.append(addTag("feedType", "control")).append(
      "</channelDesc>");

    return header;
  }


  /**
   * To be overrriden by sub class to provide adaptation
   *
   * @return XML fragment that goes to the footer of the feed
   */
  StringBuffer getFooterXML()
  {
    StringBuffer footerXml = new StringBuffer("</channel></rss>");

    // For error case, we create an artifically invalid XML
    if ("ControlFeed".equals(System.getProperty("FND_SEARCH_FORCE_ERROR")))
    {
      footerXml.append("</rss>");
    }
    return footerXml;
  }

  /**
   * write the work units provided to the output file
   * Work units are collected as a batch and added to the local batch list
   *
   * @param context
   * @param wus
   */
  public void writeWorkUnits(SearchContext context, List wus)
  {
    // Work units build up in the inherited batch and are flushed only once its size reaches
    // batchSize. A smaller set stays buffered after this call.
    batch.addAll(wus);

    if (batch.size() >= batchSize)
    {
      try
      {
        this.flush();
      }
      catch (IOException ioe)
      {
        // ERROR_DESC is set on the context before the IOException is rethrown unchecked, so
        // callers can read the cause from the context.
        context.setAttribute("ERROR_DESC", "IOException when trying to flush control feed.");
        throw new RuntimeException(ioe.getMessage());
      }
    }
  }
}
