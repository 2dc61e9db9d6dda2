/*
 * Serves paged table data as XML for a client-side table. A GET or POST names an action
 * ("getNextEntries" or "getPreviousEntries"), and doGet reads the sort option, sort column, page
 * size and starting index from request parameters. It then asks the subclass's getNextEntries or
 * getPreviousEntries for a collection of HtmlNode rows. createXml wraps those rows in a table
 * element whose attributes echo the request, and serializes each node tree recursively through
 * createXmlNode. Subclasses supply only the two entry-lookup methods, and the final doPost routes
 * to doGet, so both verbs behave the same.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.common.log.Logger;

import org.owasp.esapi.ESAPI;

/**
 * This class provides a mechanism for the development of a table widget on the
 * client side. There is, however, no requirement to provide a widget on the
 * client side with this servlet. We can use it whenever pages by pages index is
 * required.
 * 
 */
public abstract class TableServlet extends HttpServlet
{
  // Required parameter for user to provide an "action":
  public static final String PARAM_ACTION = "action";

  // Possible values for the parameter "action":
  private static final String PARAM_GET_PREVIOUS_ENTRIES = "getPreviousEntries";
  private static final String PARAM_GET_NEXT_ENTRIES = "getNextEntries";

  // Optional parameters for the sort option and the column used for sorting.
  private static final String PARAM_SORT_OPTION = "sortOption";
  private static final String PARAM_SORT_COLUMN = "sortColumn";

  // Optional parameter for user to specify how many entries per page.
  private static final String PARAM_NUMBER_OF_ENTRIES = "numberOfEntries";
  private static final int DEFAULT_NUMBER_OF_ENTRIES = 30;

  // Optional parameter for user to indicate where to start the "index".
  private static final String PARAM_STARTING_ID = "startingIndex";

  private static final long serialVersionUID = 2755781365814567145L;

  public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
  {
    String action = request.getParameter(PARAM_ACTION);
    // The trimmed value is assigned back to action, so " getNextEntries " still matches later; a
    // missing or blank action writes an empty body with no content type and skips all parameter
    // parsing.
    if (action == null || (action = action.trim()).length() <= 0)
    {
      String xml = "";
      PrintWriter out = response.getWriter();
      out.print(xml);
    }
    else
    {
      // Obtain sorting options and starting index:
      Constants.Sort sortOption = getSortOption(request);
      String sortColumn = getSortColumn(request);
      int numberOfEntries = getNumberOfEntries(request);
      int startingIndex = getStartingIndex(request);

      // Create the list of table entries based on what we request:
      Collection<HtmlNode> collection = null;
      // The action must equal one of the two constants exactly, case included; any other value is
      // logged and leaves collection null, which createXml still turns into an empty table element
      // carrying the echoed attributes.
      if (PARAM_GET_PREVIOUS_ENTRIES.equals(action))
      {
        collection = getPreviousEntries(startingIndex,
                  numberOfEntries, sortColumn, sortOption, request);
      }
      else if (PARAM_GET_NEXT_ENTRIES.equals(action))
      {
        collection = getNextEntries(startingIndex,
                  numberOfEntries, sortColumn, sortOption, request);
      }
      else
      {
        Logger.log("Unknown action: " + action, Logger.EXCEPTION);
      }

      // disable caching:
      response.setHeader("Cache-Control", "no-cache");

      // Create a XML and flush it back
      String xml = this.createXml(collection, sortColumn, sortOption, action,
                startingIndex);
      // Checked first so the string holding the whole XML is only concatenated when
      // statement-level logging is on.
      if (Logger.isEnabled(Logger.STATEMENT))
      {
        Logger.log("xml: " + xml, Logger.STATEMENT);
      }
      // Set before getWriter so the writer encodes in UTF-8, matching the encoding named in the
      // XML declaration.
      response.setContentType("text/xml; charset=UTF-8");
      PrintWriter out = response.getWriter();
      out.print(xml);
    }
  }

  /**
   * Subclass hook for the "getNextEntries" action; it receives the parsed paging and sorting
   * values plus the request, and the returned collection (null is tolerated by createXml) becomes
   * the children of the table element.
   */
  public abstract Collection<HtmlNode> getNextEntries(int startingIndex,
          int numberOfEntries, String sortColumn, Constants.Sort sortOption,
          HttpServletRequest request);

  /**
   * Subclass hook for the "getPreviousEntries" action, with the same arguments and the same use of
   * its result as getNextEntries.
   */
  public abstract Collection<HtmlNode> getPreviousEntries(int startingIndex,
          int numberOfEntries, String sortColumn, Constants.Sort sortOption,
          HttpServletRequest request);

  /**
   * Final, so a subclass cannot give POST a behaviour different from GET.
   */
  public final void doPost(HttpServletRequest request,
          HttpServletResponse response) throws ServletException, IOException
  {
    doGet(request, response);
  }

  /*
   * This method accepts the Collection of HTML nodes we collected and some
   * parameters to create the Xml. The xml will be
   * 
   * <table action='...' sortColumn='...' sortOption='...' startingIndex='...'>
   * ... serialized nodes ... </table> Here, action, sortColumn,
   * sortOption and startingIndex indicate the parameters of one request
   */
  String createXml(Collection<HtmlNode> collection,
          String sortColumn, Constants.Sort sortOption, String action,
          int startingIndex)
  {
    StringBuilder builder = new StringBuilder();
    builder.append("<?xml version='1.0' encoding='UTF-8'?>\n");
    builder.append("<table ");

    // action and sortColumn come straight from the request and are HTML-attribute encoded;
    // sortOption is written through the enum's string form and startingIndex as a number.
    builder.append(PARAM_ACTION).append("=\"").append(ESAPI.encoder().encodeForHTMLAttribute(action)).append("\" ");
    builder.append(PARAM_SORT_COLUMN).append("=\"").append(ESAPI.encoder().encodeForHTMLAttribute(sortColumn)).append("\" ");
    builder.append(PARAM_SORT_OPTION).append("=\"").append(sortOption).append("\" ");
    builder.append(PARAM_STARTING_ID).append("=\"").append(startingIndex).append("\" >\n");

    if (collection != null)
    {
      Iterator<HtmlNode> iter = collection.iterator();
      while (iter.hasNext())
      {
      	HtmlNode hn = iter.next();
      	// Each top-level node starts from an empty indent, so createXmlNode indents it by two
      	// spaces.
      	String xmlNodes = createXmlNode(hn, "");
      	builder.append(xmlNodes);
      }
    }

    builder.append("</table>\n");

    String xml = builder.toString();

    if (Logger.isDebugMode())
    {
      Logger.log("Xml: " + xml, Logger.STATEMENT);
    }

    return xml;
  }

  String createXmlNode(HtmlNode root, String space)
  {
	// Each call adds two spaces before passing the indent to its children: a top-level node gets "
	// ", its children "    ", their children six spaces.
	space += "  ";
	
	StringBuilder builder = new StringBuilder();
	HtmlNode node = root;
	builder.append(space).append('<').append(node.getType());
	
	Map<String, String> attributes = node.getAttributes();
	if(attributes != null)
	{
	  Set<Map.Entry<String, String>> entries = attributes.entrySet();			
	  Iterator<Map.Entry<String, String>> entryIter = entries.iterator();
	  /* Add all the attributes to a node: */
	  while(entryIter.hasNext())
	  {
	    Map.Entry<String, String> entry = entryIter.next();					
	    // Attribute values are XML-attribute encoded and single-quoted, while keys are written as
	    // given; attributes appear in the map's iteration order.
	    builder.append(' ').append(entry.getKey()).append("='")
	              .append(ESAPI.encoder().encodeForXMLAttribute(entry.getValue())).append("'");
	  }
	}
	builder.append('>');
	
	Collection<HtmlNode> children = root.getChildren();
	// Children start on a new line after the opening tag and are each serialized with this node's
	// indent, so nesting depth shows as indentation.
	if(children != null && children.size() > 0)
    { 
	  builder.append("\n");
      Iterator<HtmlNode> iter = children.iterator();
      /* Serialize all its children: */
      while(iter.hasNext())
      {
          HtmlNode childNode = iter.next();
  	      builder.append(createXmlNode(childNode, space));	        	      
      }
    }
	
	String nodeValue = node.getValue();
	// The value is trimmed and emitted in a CDATA section after any children; a null or blank
	// value adds no text.
	if(nodeValue != null && (nodeValue = nodeValue.trim()).length() > 0)
	{
	  String embedInCDATA = "<![CDATA[" + nodeValue + "]]>";
	  builder.append(embedInCDATA).append("\n");
	}
	
	// The closing tag reuses the same indent even when there are no children, so a childless node
	// of type td with a blank value at top level becomes "  <td>  </td>\n".
	builder.append(space).append("</").append(node.getType()).append(">\n");	
	
	return builder.toString();
  }
	
  /**
   * Builds a flatter form: each node becomes a row element carrying its attributes, and each child
   * becomes a cell element holding the child's value as returned; there is no XML declaration and
   * no startingIndex attribute.
   */
  private String createXmls(Collection<HtmlNode> collection,
          String sortColumn, Constants.Sort sortOption, String action)
  {
    StringBuilder builder = new StringBuilder();
    builder.append("<table ");

    builder.append(PARAM_ACTION).append("=\"").append(action).append("\" ");
    builder.append(PARAM_SORT_COLUMN).append("=\"").append(
              sortColumn).append("\" ");
    builder.append(PARAM_SORT_OPTION).append("=\"").append(sortOption).append(
              "\" >\n");

    if (collection != null)
    {
      Iterator<HtmlNode> iter = collection.iterator();
      while (iter.hasNext())
      {
        HtmlNode tableRow = iter.next();

        builder.append("  ").append("<row ");
        
        Map<String, String> attributes = tableRow.getAttributes();
        if(attributes != null)
        {
          Set<Map.Entry<String, String>> entries = attributes.entrySet();
          Iterator<Map.Entry<String, String>> entryIter = entries.iterator();
          /* add all the attributes to a node */
          while(entryIter.hasNext())
            {
              Map.Entry<String, String> entry = entryIter.next();
            builder.append("     ").append(entry.getKey()).append("='")
                      .append(entry.getValue()).append("' ");
            }
          }
        builder.append("  >\n");
        
        /* Then the cells: */
        Collection<HtmlNode> cells = tableRow.getChildren();
        if (cells != null)
        {
          Iterator<HtmlNode> cellIter = cells.iterator();
          while (cellIter.hasNext())
          {
            HtmlNode cell = cellIter.next();
            builder.append("    ").append("<cell ");
            builder.append("    >\n");
            builder.append("     ").append(cell.getValue()).append("\n");
            builder.append("    ").append("</cell>\n");
          }
        }
        
        builder.append("  ").append("</row>\n");
      }
    }
    builder.append("</table>\n");

    String xml = builder.toString();

    if (Logger.isDebugMode())
    {
      Logger.log("Xml: " + xml, Logger.STATEMENT);
    }

    return xml;
  }

  private int getStartingIndex(HttpServletRequest request)
  {
    // A missing parameter gives 0; an unparsable one such as "abc" is logged and also gives 0,
    // while "12" gives 12; there is no range check, so a negative value reaches the subclass.
    String startingIdParam = request.getParameter(PARAM_STARTING_ID);
    int startingId = 0;

    if (startingIdParam != null)
    {
      try
      {
        startingId = Integer.parseInt(startingIdParam);
      }
      catch (NumberFormatException e)
      {
        Logger.log(e.getMessage() + "; Starting ID: " + startingIdParam,
                  Logger.EXCEPTION);
      }
    }

    return startingId;
  }

  private int getNumberOfEntries(HttpServletRequest request)
  {
    String numberOfEntriesParam = request.getParameter(PARAM_NUMBER_OF_ENTRIES);
    // Same pattern with a default of 30: an absent value or "ten" gives 30, "50" gives 50, and
    // zero or negative values are not rejected.
    int numberOfEntries = DEFAULT_NUMBER_OF_ENTRIES;

    if (numberOfEntriesParam != null)
    {
      try
      {
        numberOfEntries = Integer.parseInt(numberOfEntriesParam);
      }
      catch (NumberFormatException e)
      {
        Logger.log(e.getMessage() + "; Number of entries: "
                  + numberOfEntriesParam, Logger.EXCEPTION);
      }
    }

    return numberOfEntries;
  }

  private String getSortColumn(HttpServletRequest request)
  {
    String sortColumnParam = request.getParameter(PARAM_SORT_COLUMN);
    // Only trimmed; the result stays null when the parameter is absent.
    return sortColumnParam != null ? sortColumnParam.trim() : null;
  }

  private Constants.Sort getSortOption(HttpServletRequest request)
  {
    Constants.Sort sortOption = null;

    String sortOptionParam = request.getParameter(PARAM_SORT_OPTION);

    // A blank or absent value, or one that getEnum does not recognize (returns null), falls back
    // to ASCENDING, so this method never returns null.
    if (sortOptionParam == null
              || (sortOptionParam = sortOptionParam.trim()).length() == 0)
    {
      sortOption = Constants.Sort.ASCENDING;
    }
    else
    {
      sortOption = Constants.Sort.getEnum(sortOptionParam);
      if (sortOption == null)
      {
        sortOption = Constants.Sort.ASCENDING;
      }
    }
    return sortOption;
  }
}
