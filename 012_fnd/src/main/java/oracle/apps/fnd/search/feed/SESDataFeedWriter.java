/*
 * Buffers indexable documents and writes them as an RSS 2.0 XML feed, with extension elements in
 * the orarss namespace, for a search engine to import. Callers pass documents to writeIndexable,
 * which holds them in a batch. Each flush writes the channel header once, then one item per
 * buffered document. Close writes the rest of the batch and the closing channel and rss tags. Each
 * item is built from the document's field definitions: boosted values feed the title, keywords and
 * summary; secure fields become ACL entries; stored fields become typed docAttr elements;
 * attachments become links under the context's URL attribute.
 */
package oracle.apps.fnd.search.feed;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.LangInfo;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Attachment;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.IndexableWriter;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.ses.impl.SESDocument;
import oracle.apps.fnd.search.util.EbsUtil;

/**
 * <p>Provides feature for serializing documents and attachments into an RSS feed used for importing
 * the data contained in this feed documents, attachments and the like into Oracle's Secure Enterprise Search
 * (SES) product.</p>
 */
public class SESDataFeedWriter extends IndexableWriter {
  /**
   * Revision control id
   */
  public static final String RCS_ID = "$Header: SESDataFeedWriter.java 120.23.12010000.5 2009/05/21 11:15:28 jsmith ship $";
  /**
   * Indicator that the above class has recorded its revision control id.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.search.feed");

  /**
   * Written once at the start of the feed by getHeaderXML, ahead of the rss root element.
   */
  static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
  static final String RSS = "<rss xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"2.0\">";
  static final String TITLE  = "title";
  static final String LINK   = "link";
  static final String CHANNEL_DESC   = "channelDesc";
  static final String SOURCE_NAME   = "sourceName";
  static final String FEED_TYPE   = "feedType";
  static final String LAST_BUILD_DATE  = "lastBuildDate";
  static final String DESCRIPTION  = "description";
  /**
   * The trailing Z is a literal, not a zone pattern, so it is accurate only because the
   * constructor sets the formatter's time zone to UTC.
   */
  static final String DATE_FORMAT  = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

  /**
   * One formatter per writer; it serves the header date, date values in boosted text and dateTime
   * docAttr values.
   */
  SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
  /**
   * Once the buffered list reaches this many documents, writeIndexable flushes it to the stream.
   */
  int batchSize = 100;
  /**
   * Shared by writeIndexable, which fills it, and flush and serializeDocuments, which both clear
   * it after writing.
   */
  List batch = new ArrayList(); // list of IndexableDocuments in a batch.
  SearchContext searchContext = null;
  /**
   * Lets flush write the channel header lazily and only once, so a writer that never receives a
   * document still emits a header before close adds the footer.
   */
  boolean headerWritten = false;

  /**
   * The time zone is set here, before any formatting, so every date in the feed is UTC.
   */
  public SESDataFeedWriter(SearchContext ctx, Writer writer) {
    super(writer);
    this.searchContext = ctx;
    // TODO: we may want to allow this timezone to be configurable.
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  /**
   * Only the three characters <, > and & are replaced by entities; every other character is copied
   * unchanged, and null yields an empty string.
   */
  public String escape(String content) {
    if (content == null)
      return "";

    StringBuffer buffer = new StringBuffer();
    for (int i=0; i<content.length(); i++) {
      char c = content.charAt(i);
      if (c == '<') {
        buffer.append("&lt;");
      } else
      if (c == '>') {
        buffer.append("&gt;");
      } else
      if (c == '&') {
        buffer.append("&amp;");
      } else
      if (c == '"') {
        buffer.append("\"");
      } else
      if (c == '\'') {
        buffer.append("'");
      } else {
        buffer.append(c);
      }
    }
    return buffer.toString();
  }



  /**
   * With the default batch size of 100, the hundredth call serializes and writes all 100 buffered
   * documents and empties the batch.
   */
  public void writeIndexable(SearchContext context, IndexableDocument document) {
    batch.add(document);
    if (batch.size() >= batchSize) {
      try {
        flush();
      } catch (IOException e) {
        // The failure is recorded on the caller's context before being rethrown unchecked, since
        // this method declares no IOException; only the message of the original exception is kept.
        context.setAttribute("ERROR_DESC", "IOException when trying to flush data feed.");
        throw new RuntimeException(e.getMessage());
      }
    }
  }
  
  /**
   * Flush the contents out to the stream.
   */
  public void flush() throws IOException {
    // Reset on every flush, including the one made by close.
    searchContext.setAttribute("SEND_ERROR_RSS", "false");
    if (!headerWritten) {
      write(getHeaderXML(searchContext).toString());
      headerWritten = true;
    }

    // An empty batch writes nothing beyond the header, but the underlying writer is still flushed.
    if (batch.size() > 0) {
      StringBuffer stringBuffer = serializeDocuments(searchContext, batch);
      write(stringBuffer.toString());
    }
    batch.clear();
    super.flush();
  }

  /**
   * Close the stream and flush the contents.  This will write out anything that has not been
   * properly flushed.
   * @throws java.io.IOException
   */
  public void close() throws IOException {
    close(true);
  }

  /**
   * Passing false writes the remaining items and flushes, but omits the closing channel and rss
   * tags before closing the stream.
   */
  public void close(boolean closeXML) throws IOException {
    // flush anything remaining
    flush();
    
    if (closeXML) write(getFooterXML().toString());
   
    super.flush();
    super.close();
  }

  /**
   * Returns the xml header for the RSS feed.
   * @return StringBuffer
   */
  StringBuffer getHeaderXML(SearchContext context) {
    // If the URL attribute is absent, string concatenation makes the link "null/DataFeed".
    String url = (String)context.getAttribute("URL");
    StringBuffer xmlBuf = new StringBuffer(XML);
    // Blank or missing values, such as an absent FEED_TYPE attribute, drop their tag through
    // addTag, but the channelDesc wrapper is always written.
    xmlBuf.append(RSS)
          .append("<channel>")
          .append(addTag(TITLE, "RSS for Oracle Applications Search"))
          .append(addTag(LINK, url+"/DataFeed"))  //TODO: What to link to?
          .append(addTag(DESCRIPTION, "RSS for Oracle Applications Search"))
          .append(addTag(LAST_BUILD_DATE, dateFormat.format(new Date())))
          .append("<channelDesc xmlns=\"http://xmlns.oracle.com/orarss\" >")
          .append(addTag(FEED_TYPE, context.getAttribute("FEED_TYPE")))
          .append("</channelDesc>");
    return xmlBuf;
  }

  /**
   * Returns the xml for closing out tags for the RSS feed.
   * @return StringBuffer
   */
  StringBuffer getFooterXML() {
    StringBuffer footerXML = new StringBuffer("</channel></rss>");

    // When the system property FND_SEARCH_FORCE_ERROR equals DataFeed, a second closing rss tag is
    // appended, so the document no longer parses.
    if ("DataFeed".equals(System.getProperty("FND_SEARCH_FORCE_ERROR"))) {
      // simulate error...
      footerXML.append("</rss>");
    }

    return footerXML;
  }

  StringBuffer serializeDocuments(SearchContext context, List batch) {
    StringBuffer xmlBuf = new StringBuffer();
    Iterator iter = batch.iterator();

    while (iter.hasNext()) {
      xmlBuf.append(serializeDocument(searchContext, iter.next()));
    }
    // Clears the list it was given, so a caller passing the shared batch sees it emptied here as
    // well as in flush.
    batch.clear();  // clear out all indexable documents.

    return xmlBuf;
  }

  StringBuffer addTag(String tagName, Object tagValue) {
    return addTag(tagName, tagValue, false);
  }
  /**
   * A null, empty or whitespace-only value yields an empty buffer, so the tag is left out
   * entirely. Without cdata the value's text is appended as it is.
   */
  StringBuffer addTag(String tagName, Object tagValue, boolean cdata) {
    if (tagValue == null || tagValue.toString().trim().length() == 0)
      return new StringBuffer();

    if (cdata) {
      return new StringBuffer("<").append(tagName)
                                  .append("><![CDATA[")
                                  .append(cdataText(tagValue))
                                  .append("]]></")
                                  .append(tagName)
                                  .append(">");
    } else {
      return new StringBuffer("<").append(tagName)
                                  .append(">")
                                  .append(tagValue)
                                  .append("</")
                                  .append(tagName)
                                  .append(">");
    }
  }


  /**
   * Splits any CDATA end marker so the text stays inside its CDATA section.
   */
  private String cdataText(Object value) {
    // Example: "a]]>b" becomes "a]]]]><![CDATA[>b"; the first section ends after "a]]", a new one
    // starts, and a parser reads back "a]]>b".
    return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
  }

  /**
   * Only Date and String elements are appended, but a space is still placed between positions.
   * Example: {"a", null, "b"} gives "a  b" with two spaces, plus one more at the end when
   * addEndingSpace is set.
   */
  private void appendStrings(StringBuffer buf, Object[] array, boolean addEndingSpace) {
    if (array != null) {
      for (int i=0; i < array.length; i++) {
        if (array[i] instanceof java.util.Date) {
          buf.append(escape(dateFormat.format(array[i])));
        } else
        if (array[i] instanceof String) {
          buf.append(array[i].toString());
        }

        if (i < array.length-1)
          buf.append(" ");
      }
    }

    if (addEndingSpace)
      buf.append(" ");
  }

  /**
   * Makes two passes over the document's fields: the first gathers boosted text for title,
   * keywords and summary; the second, for items not being deleted, gathers ACL entries and writes
   * stored fields as docAttr elements.
   */
  StringBuffer serializeDocument(SearchContext context, Object document) {
    SESDocument doc = (SESDocument)document;
    StringBuffer xmlBuf = new StringBuffer();
    Collection fields = doc.getSearchableObject().getDocument().getFields();
    
    String url = (String)searchContext.getAttribute("URL");
    AppsContext ctx = (AppsContext)context.getAppsContext();
    ctx.getAppsLog();

    StringBuffer titleBoost = new StringBuffer();
    StringBuffer keywordBoost = new StringBuffer();
    StringBuffer summaryBoost = new StringBuffer();
    Iterator iter = fields.iterator();
    while (iter.hasNext()) {
      FieldDefinitionImpl field = (FieldDefinitionImpl)iter.next();
      String name = field.getBinding();
      Object fieldValue = doc.getFieldValue(name);
      // Boost ranges pick the target: from 2 up to 4 goes to summary, from 4 up to 6 to keywords,
      // 6 and above to the title; values below 2 are not added to any of them.
      float boost = field.getBoost();
      Object[] array = null;
      if (fieldValue instanceof Object[]) {
        array = (Object[])fieldValue;
      } else {
        array = new Object[]{fieldValue};
      }
      // Computed before the secure check, so a secure last field can leave a trailing space on the
      // text of the field before it.
      boolean addEndingSpace = iter.hasNext(); // add space at end if more fields.

      if (field.isSecure()) continue;  // fields should not be secure.

      // todo: fragile because these boost values may change!
      if (boost >= 2.0f && boost < 4.0f) {
        appendStrings(summaryBoost, array, addEndingSpace);
      } else
      if (boost >= 4.0f && boost < 6.0f) {
        appendStrings(keywordBoost, array, addEndingSpace);
      } else
      if (boost >= 6.0f) {
        // The leading space separates the appended text from the document title. Example: title
        // "Invoice" and a boost-6 field value "42" give "Invoice 42".
        if (titleBoost.length() == 0)
          titleBoost.append(" ");
        appendStrings(titleBoost, array, addEndingSpace);
      }
    }

    xmlBuf.append("<item>");
    xmlBuf.append(addTag(LINK, doc.getDisplayURL(), true));
    xmlBuf.append(addTag(TITLE, doc.getTitle() + titleBoost, true));
    
    // Delete items carry only link, title and an itemDesc marked operation="delete", with no
    // metadata, ACL or content.
    if ("DELETE".equals(doc.getActionType())) {
      xmlBuf.append("<itemDesc xmlns=\"http://xmlns.oracle.com/orarss\" operation=\"delete\" >");
    } else {
      xmlBuf.append("<itemDesc xmlns=\"http://xmlns.oracle.com/orarss\">");
      xmlBuf.append("<documentMetadata>");

      xmlBuf.append(addTag("accessURL", doc.getAccessURL(context), true));
      if (keywordBoost.length() > 0)
        xmlBuf.append(addTag("keywords", keywordBoost, true));
      if (summaryBoost.length() > 0)
        xmlBuf.append(addTag("summary", summaryBoost, true));

      // Fallback order when the document has no language: the session language code, then the code
      // from the session's language info, then "US". The territory comes from the language info
      // when present, and EbsUtil turns both into the ISO value.
      String language = doc.getLanguage();
      if (language == null || language.length() == 0) {
        LangInfo lang = ctx.getCurrLangInfo();
        String langCode = ctx.getCurrLangCode();
        String territory = null;

        if (langCode == null) {
          if (lang != null) {
            langCode = lang.getLangCode();
          } else {
            langCode = "US";
          }
        }

        if (lang != null) {
          territory = lang.getNLSTerritory();
        }

        language = EbsUtil.getISOLang(langCode, territory);
      }
      xmlBuf.append(addTag("language", language, false));

      // Built apart from the main buffer because the ACL entries must follow the documentMetadata
      // element they are found alongside.
      StringBuffer securityAttrs = new StringBuffer();
      Iterator securityIter = fields.iterator();
      while (securityIter.hasNext()) {
        FieldDefinitionImpl field = (FieldDefinitionImpl)securityIter.next();
        String name = field.getBinding();
        Object fieldValue = doc.getFieldValue(name);
  
        if (field.isSecure()) {
          // Each ACL value becomes its own securityAttr element under the field's binding name,
          // and each value is passed through escape.
          String[] securityAttrArray = doc.getAttributeAcl(name);
          if (securityAttrArray != null) {
            for (int i=0; i<securityAttrArray.length; i++) {      
              securityAttrs.append("<securityAttr name=\"");
              securityAttrs.append(name);
              securityAttrs.append("\"");
              securityAttrs.append(">");
              securityAttrs.append(escape(securityAttrArray[i]));
              securityAttrs.append("</securityAttr>\n");
            }
          }
        }
  
        // Each element of a multi-valued field becomes a separate docAttr with the same name.
        // Dates are written as dateTime in UTC, BigDecimal as decimal, and anything else as
        // untyped text in CDATA.
        if (field.isStored() && fieldValue != null) {
          Object[] array = null;
          if (fieldValue instanceof Object[]) {
            array = (Object[])fieldValue;
          } else {
            array = new Object[]{fieldValue};
          }
  
          for (int i=0; i<array.length; i++) {
            xmlBuf.append("<docAttr name=\"");
            xmlBuf.append(name);
            xmlBuf.append("\"");
            if (array[i] instanceof java.util.Date) {
              xmlBuf.append(" type=\"dateTime\"");
              xmlBuf.append(">");
              xmlBuf.append(escape(dateFormat.format(array[i])));
            } else
            if (array[i] instanceof java.math.BigDecimal) {
              xmlBuf.append(" type=\"decimal\"");
              xmlBuf.append(">");
              xmlBuf.append("<![CDATA["+cdataText(array[i])+"]]>");
            } else {
              xmlBuf.append(">");
              xmlBuf.append("<![CDATA["+cdataText(array[i].toString())+"]]>");
            }
            xmlBuf.append("</docAttr>\n");
          }
        }
      }
      
      xmlBuf.append("</documentMetadata>");
      xmlBuf.append("<documentAcl>");
        xmlBuf.append(securityAttrs);
      xmlBuf.append("</documentAcl>");
      xmlBuf.append("<documentInfo>");
        xmlBuf.append(addTag("status", "STATUS_OK_FOR_INDEX"));
      xmlBuf.append("</documentInfo>");
      
      String content = doc.getContent();
      List attachments = doc.getAttachments();
      // The content wrapper is written when content is non-null or there is at least one
      // attachment, while the content element itself needs non-blank text.
      if (content != null || (attachments != null && attachments.size() > 0)) {
        xmlBuf.append("<documentContent>");
        
        if (content != null && content.trim().length() > 0) {
          xmlBuf.append("<content type=\"text/plain\"><![CDATA[");
          xmlBuf.append(cdataText(content));
          xmlBuf.append("]]></content>");
        }
  
        if (attachments != null) {
        iter = attachments.iterator();
        while (iter.hasNext()) {
          Attachment attachment = (Attachment)iter.next();
          // Attachments without a table name produce no link.
          if (attachment.getTableName() == null) continue;
          
          xmlBuf.append("<contentLink type=\"text/html\"><![CDATA[");
  
          Map keyValues = attachment.getKeyValues();
          Map keyDataTypes = attachment.getKeyDataTypes();
  
          // The link has the form
          // URL/Attachment?schemaName=..&tableName=..&columnName=..&keyCount=N followed by
          // numbered keyName, keyValue and keyType parameters.
          xmlBuf.append(url)
                .append("/")
                .append("Attachment")
                .append("?");
  
          String schemaName = null;
          String tableName = null;
          String columnName = null;
  
          // A missing schema name is sent as the literal text "null". Key values and types are
          // replaced by their encoded forms in the maps the attachment returned, which are then
          // read when the query is built.
          try {
            // URL encode all the values...
            schemaName = (attachment.getSchemaName() == null ? "null" : URLEncoder.encode(attachment.getSchemaName()));
            tableName = URLEncoder.encode(attachment.getTableName());
            columnName = URLEncoder.encode(attachment.getColumnName());
  
            Set keys = keyValues.keySet();
            Iterator keysIter = keys.iterator();
            while (keysIter.hasNext()) {
              Object key = keysIter.next();
              keyValues.put(key, URLEncoder.encode(keyValues.get(key).toString()));
              keyDataTypes.put(key, URLEncoder.encode(keyDataTypes.get(key).toString()));
            }
          } catch (Exception e) {
            // If any encoding step throws, the three names fall back to their raw values, while
            // key entries already encoded stay encoded.
            schemaName = attachment.getSchemaName();
            tableName = attachment.getTableName();
            columnName = attachment.getColumnName();
          }
  
          xmlBuf.append("schemaName")
                .append("=")
                .append(schemaName)
                .append("&");
  
          xmlBuf.append("tableName")
                .append("=")
                .append(tableName)
                .append("&");
  
          xmlBuf.append("columnName")
                .append("=")
                .append(columnName)
                .append("&");
  
          xmlBuf.append("keyCount")
                .append("=")
                .append(keyValues.size())
                .append("&");
  
          Iterator keyValueIter = keyValues.keySet().iterator();
          // Key indexes start at 0 and the ampersand is written only between key groups. Example:
          // with two keys the query ends keyName0..keyType0&keyName1..keyType1 with no trailing
          // separator.
          int i=0;
          while (keyValueIter.hasNext()) {
            String key = (String)keyValueIter.next();
            xmlBuf.append("keyName").append(i).append("=").append(key+"&");
            xmlBuf.append("keyValue").append(i).append("=").append(keyValues.get(key)).append("&");
            xmlBuf.append("keyType").append(i).append("=").append(keyDataTypes.get(key));
            i++;
            if (i != keyValues.size()) xmlBuf.append("&");
          }
  
          xmlBuf.append("]]></contentLink>");
        }
        }
  
        xmlBuf.append("</documentContent>");
      }
    }
      
    // Closes the itemDesc opened in either branch, so delete and index items end the same way.
    xmlBuf.append("</itemDesc>")
          .append("</item>");

    return xmlBuf;
  }
}
