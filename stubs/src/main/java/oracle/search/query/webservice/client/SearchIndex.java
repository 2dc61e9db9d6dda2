/*
 * Stand-in for the enterprise search server behind the maker's search client, which is not served.
 * The server is not rebuilt: this small index, one per server address in this process, takes the
 * documents that the suite's own data feed (RSS items) hands to the administration client, keeps
 * its sources and data groups, and answers the query client's calls from them. Texts are indexed
 * and searched with Apache Lucene; document access lists and crawler plug-ins are not kept (the
 * suite checks which groups a user may search before it asks).
 */
package oracle.search.query.webservice.client;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.IndexableField;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.ByteBuffersDirectory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The index of one search server address: its sources, data groups and documents. */
public final class SearchIndex
{
  private static final Map<String, SearchIndex> SERVERS = new HashMap<String, SearchIndex>();

  private final Analyzer analyzer = new StandardAnalyzer();
  private final ByteBuffersDirectory directory = new ByteBuffersDirectory();
  private final IndexWriter writer;
  /** Each source's attributes (name to type) as its documents carry them. */
  private final Map<String, Map<String, String>> sources = new LinkedHashMap<String, Map<String, String>>();
  private final Map<String, Calendar> crawled = new HashMap<String, Calendar>();
  private final Map<String, java.util.concurrent.Callable<String>> feeds =
    new LinkedHashMap<String, java.util.concurrent.Callable<String>>();
  private final Map<String, String> failures = new HashMap<String, String>();
  /** Each data group's sources; a source is a data group of its own too. */
  private final Map<String, Set<String>> groups = new LinkedHashMap<String, Set<String>>();

  private SearchIndex()
  {
    try
    {
      writer = new IndexWriter(directory, new IndexWriterConfig(analyzer));
    }
    catch (java.io.IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** The index of the server that an endpoint (the server's address and a service path) names. */
  public static synchronized SearchIndex at(String endpoint)
  {
    if (endpoint == null || endpoint.length() == 0)
      throw new IllegalStateException("No search server address is set");
    int path = endpoint.indexOf("/search/");
    String server = path < 0 ? endpoint : endpoint.substring(0, path);
    SearchIndex index = SERVERS.get(server);
    if (index == null)
    {
      index = new SearchIndex();
      SERVERS.put(server, index);
    }
    return index;
  }

  /** A stable id for a name (a data group's or an attribute's). */
  static int id(String name)
  {
    return name.hashCode() & 0x7fffffff;
  }

  /**
   * Replaces a source's documents with the items of its feed: one or more RSS documents as the
   * suite's data feed writes them. Returns the number of documents indexed.
   */
  public synchronized int putFeed(String source, String feed) throws Exception
  {
    writer.deleteDocuments(new Term("source", source));
    Map<String, String> attributes = new LinkedHashMap<String, String>();
    int count = 0;
    for (int at = feed.indexOf("<rss"); at >= 0; at = feed.indexOf("<rss", at + 1))
    {
      int end = feed.indexOf("</rss>", at);
      if (end < 0)
        break;
      String rss = feed.substring(at, end + "</rss>".length());
      NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new org.xml.sax.InputSource(new StringReader(rss))).getElementsByTagName("item");
      for (int i = 0; i < items.getLength(); i++)
      {
        Element item = (Element) items.item(i);
        Element desc = first(item, "itemDesc");
        if (desc != null && "delete".equals(desc.getAttribute("operation")))
          continue;
        Document doc = new Document();
        doc.add(new StringField("source", source, Field.Store.YES));
        doc.add(new StoredField("url", text(item, "link")));
        String title = text(item, "title").trim();
        doc.add(new TextField("title", title, Field.Store.YES));
        String content = text(item, "content");
        doc.add(new StoredField("snippet", content.length() > 200 ? content.substring(0, 200) : content));
        doc.add(new StoredField("language", text(item, "language")));
        StringBuilder all = new StringBuilder(title).append(' ').append(content).append(' ')
          .append(text(item, "keywords")).append(' ').append(text(item, "summary"));
        NodeList attrs = item.getElementsByTagName("docAttr");
        for (int j = 0; j < attrs.getLength(); j++)
        {
          Element attr = (Element) attrs.item(j);
          String name = attr.getAttribute("name").toUpperCase();
          String type = attr.getAttribute("type").length() == 0 ? "string" : attr.getAttribute("type");
          attributes.put(name, type);
          doc.add(new StoredField("attr:" + name, attr.getTextContent()));
          all.append(' ').append(attr.getTextContent());
        }
        doc.add(new TextField("text", all.toString(), Field.Store.NO));
        writer.addDocument(doc);
        count++;
      }
    }
    writer.commit();
    sources.put(source, attributes);
    crawled.put(source, Calendar.getInstance());
    if (!groups.containsKey(source))
      groups.put(source, new LinkedHashSet<String>(Collections.singleton(source)));
    return count;
  }

  private static Element first(Element parent, String tag)
  {
    NodeList list = parent.getElementsByTagName(tag);
    return list.getLength() == 0 ? null : (Element) list.item(0);
  }

  private static String text(Element parent, String tag)
  {
    Element e = first(parent, tag);
    return e == null ? "" : e.getTextContent();
  }

  /** Makes (or replaces) a data group of the given sources. */
  public synchronized void putGroup(String name, String[] members)
  {
    Set<String> set = new LinkedHashSet<String>();
    for (String member : members)
    {
      Set<String> sub = groups.get(member);
      set.addAll(sub == null ? Collections.singleton(member) : sub);
    }
    groups.put(name, set);
  }

  public synchronized DataGroup[] getDataGroups()
  {
    List<DataGroup> list = new ArrayList<DataGroup>();
    for (String name : groups.keySet())
      list.add(group(name));
    return list.toArray(new DataGroup[list.size()]);
  }

  private static DataGroup group(String name)
  {
    DataGroup dg = new DataGroup();
    dg.setGroupName(name);
    dg.setGroupID(String.valueOf(id(name)));
    return dg;
  }

  /** The sources of the given data groups (all sources when none are given). */
  private Set<String> sourcesOf(DataGroup[] given)
  {
    Set<String> set = new LinkedHashSet<String>();
    if (given == null)
      set.addAll(sources.keySet());
    else
      for (DataGroup dg : given)
        if (dg != null && groups.containsKey(dg.getGroupName()))
          set.addAll(groups.get(dg.getGroupName()));
    return set;
  }

  public synchronized Attribute[] getAttributes(DataGroup[] given)
  {
    Map<String, Attribute> map = new LinkedHashMap<String, Attribute>();
    for (String source : sourcesOf(given))
      for (String name : sources.get(source).keySet())
      {
        Attribute a = new Attribute();
        a.setName(name);
        a.setId(id(name));
        map.put(name, a);
      }
    return map.values().toArray(new Attribute[map.size()]);
  }

  /**
   * The documents of the given data groups (all when null) that hold every word of the query and
   * pass the filters, by score or by an attribute, from the 1-based start; fetched attributes are
   * returned as NAME_type.
   */
  public synchronized OracleSearchResult search(String query, int start, int count, DataGroup[] given,
                                                Filter[] filters, Set<String> fetch, SortAttribute sort)
    throws Exception
  {
    BooleanQuery.Builder words = new BooleanQuery.Builder();
    boolean any = false;
    TokenStream tokens = analyzer.tokenStream("text", query == null ? "" : query);
    CharTermAttribute term = tokens.addAttribute(CharTermAttribute.class);
    tokens.reset();
    while (tokens.incrementToken())
    {
      words.add(new TermQuery(new Term("text", term.toString())), BooleanClause.Occur.MUST);
      any = true;
    }
    tokens.end();
    tokens.close();
    BooleanQuery.Builder in = new BooleanQuery.Builder();
    for (String source : sourcesOf(given))
      in.add(new TermQuery(new Term("source", source)), BooleanClause.Occur.SHOULD);
    words.add(in.build(), BooleanClause.Occur.FILTER);
    Map<Integer, String> names = new HashMap<Integer, String>();
    for (Map<String, String> attributes : sources.values())
      for (String name : attributes.keySet())
        names.put(id(name), name);

    List<Document> found = new ArrayList<Document>();
    Map<Document, Float> scores = new java.util.IdentityHashMap<Document, Float>();
    if (any)
    {
      DirectoryReader reader = DirectoryReader.open(directory);
      try
      {
        IndexSearcher searcher = new IndexSearcher(reader);
        ScoreDoc[] hits = searcher.search(words.build(), Math.max(1, reader.maxDoc())).scoreDocs;
        for (ScoreDoc hit : hits)
        {
          Document doc = searcher.doc(hit.doc);
          if (passes(doc, filters, names))
          {
            found.add(doc);
            scores.put(doc, hit.score / hits[0].score); // relative to the best hit
          }
        }
      }
      finally
      {
        reader.close();
      }
    }
    if (sort != null)
    {
      final String key = "attr:" + sort.getName().toUpperCase();
      final int sign = sort.getIsAscending() ? 1 : -1;
      Collections.sort(found, new Comparator<Document>()
      {
        public int compare(Document a, Document b)
        {
          return sign * compareValues(a.get(key), b.get(key));
        }
      });
    }
    List<ResultElement> page = new ArrayList<ResultElement>();
    int from = Math.max(start, 1) - 1;
    for (int i = from; i < found.size() && page.size() < count; i++)
    {
      Document doc = found.get(i);
      ResultElement re = new ResultElement();
      String source = doc.get("source");
      List<DataGroup> in2 = new ArrayList<DataGroup>();
      in2.add(group(source));
      for (Map.Entry<String, Set<String>> g : groups.entrySet())
        if (!g.getKey().equals(source) && g.getValue().contains(source))
          in2.add(group(g.getKey()));
      re.setGroups(in2.toArray(new DataGroup[in2.size()]));
      re.setTitle(doc.get("title"));
      re.setUrl(doc.get("url"));
      re.setSnippet(doc.get("snippet"));
      re.setLanguage(doc.get("language"));
      re.setScore(Math.round(scores.get(doc) * 100));
      List<CustomAttribute> attrs = new ArrayList<CustomAttribute>();
      for (IndexableField f : doc.getFields())
      {
        String name = f.name().startsWith("attr:") ? f.name().substring(5) : null;
        if (name != null && fetch.contains(name))
        {
          CustomAttribute ca = new CustomAttribute();
          ca.setName(name + "_" + sources.get(source).get(name));
          ca.setValue(f.stringValue());
          attrs.add(ca);
        }
      }
      re.setCustomAttributes(attrs.toArray(new CustomAttribute[attrs.size()]));
      page.add(re);
    }
    OracleSearchResult result = new OracleSearchResult();
    result.setEstimatedHitCount(found.size());
    result.setDocsReturned(page.size());
    result.setResultElements(page.toArray(new ResultElement[page.size()]));
    return result;
  }

  private static boolean passes(Document doc, Filter[] filters, Map<Integer, String> names)
  {
    if (filters == null)
      return true;
    for (Filter filter : filters)
    {
      String name = names.get(filter.getAttributeId());
      String value = name == null ? null : doc.get("attr:" + name);
      String wanted = filter.getAttributeValue();
      if (value == null || wanted == null)
        return false;
      String op = String.valueOf(filter.getOperator()).toLowerCase();
      int cmp = compareValues(value, wanted);
      boolean ok = op.equals("contains") ? value.toLowerCase().contains(wanted.toLowerCase())
        : op.equals("startswith") ? value.toLowerCase().startsWith(wanted.toLowerCase())
        : op.startsWith("greaterthan") ? cmp > 0 || (op.endsWith("equal") && cmp == 0)
        : op.startsWith("lessthan") ? cmp < 0 || (op.endsWith("equal") && cmp == 0)
        : op.equals("notequals") ? cmp != 0 : cmp == 0;
      if (!ok)
        return false;
    }
    return true;
  }

  /** Numbers by value, other texts ignoring case; a missing value sorts first. */
  static int compareValues(String a, String b)
  {
    if (a == null || b == null)
      return a == null ? (b == null ? 0 : -1) : 1;
    try
    {
      return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
    }
    catch (NumberFormatException e)
    {
      return a.compareToIgnoreCase(b);
    }
  }

  /** Registers a source whose documents its feed hands over each time the source is crawled. */
  public synchronized void putSource(String source, java.util.concurrent.Callable<String> feed)
  {
    feeds.put(source, feed);
    failures.remove(source);
  }

  /** Crawls a source: indexes what its feed hands over now; a failure is kept as its error. */
  public int crawl(String source) throws Exception
  {
    java.util.concurrent.Callable<String> feed;
    synchronized (this)
    {
      feed = feeds.get(source);
    }
    if (feed == null)
      throw new IllegalArgumentException("There is no source " + source);
    try
    {
      int count = putFeed(source, feed.call());
      synchronized (this)
      {
        failures.remove(source);
      }
      return count;
    }
    catch (Exception e)
    {
      synchronized (this)
      {
        failures.put(source, String.valueOf(e));
      }
      throw e;
    }
  }

  /** The registered sources. */
  public synchronized Set<String> getSources()
  {
    return new LinkedHashSet<String>(feeds.keySet());
  }

  /** When a source was last crawled (null when never). */
  public synchronized Calendar getLastCrawled(String source)
  {
    return crawled.get(source);
  }

  /** The error of a source's last crawl (null when it succeeded). */
  public synchronized String getFailure(String source)
  {
    return failures.get(source);
  }

  /** Merges the index's segments, dropping the deleted documents. */
  public synchronized void optimize() throws java.io.IOException
  {
    writer.forceMerge(1);
    writer.commit();
  }

  /** The share of the index (in percent) taken by deleted documents. */
  public synchronized int getFragmentation() throws java.io.IOException
  {
    DirectoryReader reader = DirectoryReader.open(directory);
    try
    {
      return reader.maxDoc() == 0 ? 0 : reader.numDeletedDocs() * 100 / reader.maxDoc();
    }
    finally
    {
      reader.close();
    }
  }
}
