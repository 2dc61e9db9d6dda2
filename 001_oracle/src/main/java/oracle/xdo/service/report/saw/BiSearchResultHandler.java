/*
 * Builds a BiSearchResultsImpl from SAX-style callbacks over a BI Search response. startElement
 * and endElement keep a stack of open element names, and characters reads the top of that stack to
 * decide which total to parse into the result or which exception text to accumulate. startChild
 * creates a BiSearchHitImpl for each BISearchHits element, adds it to the shared hit list and
 * returns a BiSearchHitsHandler that fills it. endChild turns each finished BISearchQueryException
 * into an exception object and, at the end of BISearchResults, hands both lists to the result.
 */
package oracle.xdo.service.report.saw;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.util.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>Title: BiSearchResultHandler</p>
 * <p>Description: The handler of the parsing result of BI Search.</p>
 */
public class BiSearchResultHandler implements DefinitionParser {
    /**
     * Tag BISearchResults
     */
    private static final String ELEM_BI_SEARCH_RESULTS          = "BISearchResults";
    
    /**
     * Tag TotalPages
     */
    private static final String ELEM_TOTAL_PAGES                = "TotalPages";
    
    /**
     * Tag TotalHits
     */
    private static final String ELEM_TOTAL_HITS                 = "TotalHits";
    
    /**
     * Tag HitsPerPage
     */
    private static final String ELEM_HIT_PAGE_PAGE              = "HitsPerPage";
    
    /**
     * Tag BISearchHits
     */
    private static final String ELEM_BI_SEARCH_HITS             = "BISearchHits";
    
    /**
     * Tag BISearchQueryException
     */
    private static final String ELEM_BI_SEARCH_QUERY_EXCEPTION  = "BISearchQueryException";
    
    /**
     * Tag ExceptionMessage
     */
    private static final String ELEM_EXCEPTION_MESSAGE          = "ExceptionMessage";
    
    /**
     * Tag ExceptionStackTrace
     */
    private static final String ELEM_EXCEPTION_STACK_TRACE     = "ExceptionStackTrace";

    /**
     * The result instance.
     */
    private BiSearchResultsImpl    result             = null;
    
    /**
     * The list of BISearchHit
     */
    private List<BiSearchHit>       list               = new ArrayList<BiSearchHit>();
    
    /**
     * The list of exceptions.
     */
    private List<BISearchQueryException>  exceptions = new ArrayList<BISearchQueryException>();
    
    /**
     * The message of the exception.
     */
    private String exceptionMessage         = null;
    
    /**
     * The stack trace of the exception.
     */
    private String exceptionStackTrace      = null;
    
    /**
     * The stack stores XMl tag.
     */
    private Deque<String> stack = new ArrayDeque<String>();

    /**
     * The constructor
     * @param result The result of BI Search
     */
    BiSearchResultHandler(BiSearchResultsImpl result) {
        this.result = result;
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        // The top of the stack is the innermost open element. When no element is open the name is
        // null and no branch matches, so stray text is ignored.
        String localName = stack.isEmpty() ? null : stack.peek();
        
        if(ELEM_TOTAL_PAGES.equals(localName)) {
            String value = new String(ch, start, length);
            // Integer.parseInt does not trim, so text such as "12" sets 12, while "12 " or "" is
            // only logged and the result keeps its previous value, which is 0 by default. The same
            // holds for the two branches below.
            try {
                result.setTotalPages(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                Logger.log(this, "Invalid total page: " + value, Logger.EXCEPTION);
            }
        } else if(ELEM_TOTAL_HITS.equals(localName)) {
            String value = new String(ch, start, length);
            try {
                result.setTotalHits(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                Logger.log(this, "Invalid total hits: " + value, Logger.EXCEPTION);
            }
        } else if(ELEM_HIT_PAGE_PAGE.equals(localName)) {
            String value = new String(ch, start, length);
            try {
                result.setHitsPerPage(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                Logger.log(this, "Invalid hits per page: " + value, Logger.EXCEPTION);
            }
        } else if(ELEM_EXCEPTION_MESSAGE.equals(localName)) {
            // Text is appended rather than replaced because one element's text can arrive over
            // several calls: the chunks "Query " and "failed" give "Query failed". A null value is
            // first turned into "" so the first chunk is not prefixed with "null".
            exceptionMessage = (exceptionMessage == null ? "" : exceptionMessage) + new String(ch, start, length);
        } else if(ELEM_EXCEPTION_STACK_TRACE.equals(localName)) {
            exceptionStackTrace = (exceptionStackTrace == null ? "" : exceptionStackTrace) + new String(ch, start, length);
        }
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        stack.push(localName);
    }

    public DefinitionParser startChild(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if(ELEM_BI_SEARCH_HITS.equals(localName)) {
            // The hit is added to the list before any of its fields are set, so it is counted even
            // if its element holds no text.
            BiSearchHitImpl hit = new BiSearchHitImpl();
            list.add(hit);
            return new BiSearchHitsHandler(hit);
        }
        return this;
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Each pop must match an earlier startElement push, because pop on an empty ArrayDeque
        // throws NoSuchElementException.
        stack.pop();
    }

    public void endChild(String uri, String localName, String qName) throws SAXException {
        if(ELEM_BI_SEARCH_RESULTS.equals(localName)) {
            // The lists are passed as they are, not copied. BiSearchResultsImpl wraps a non-empty
            // list in an unmodifiable view, so anything added to these lists later would still
            // show through.
            result.setBiSearchHits(list);
            result.setExceptions(exceptions);
        } else if(ELEM_BI_SEARCH_QUERY_EXCEPTION.equals(localName)) {
            // Either argument is null when its element was absent or had no text. Resetting both
            // afterwards keeps one exception's text from leaking into the next.
            BISearchQueryException exception = new BISearchQueryException(exceptionMessage, exceptionStackTrace);   
            exceptions.add(exception);
            exceptionMessage = null;
            exceptionStackTrace = null;
        }
            
    }
}
