package oracle.xdo.service.report.saw;

import java.util.ArrayDeque;
import java.util.Deque;

import oracle.xdo.servlet.util.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>Title: BiSearchHitsHandler</p>
 * <p>Description: The handler of parsing BiSearchHit.</p>
 */
final class BiSearchHitsHandler implements DefinitionParser {
    /**
     * Tag Last Access Date
     */
    private static final String ELEM_LAST_ACCESS_DATE       = "binodelastaccesseddate";
    
    /**
     * Tag Name
     */
    private static final String ELEM_NAME                   = "name";
    
    /**
     * Tag Modification Date
     */
    private static final String ELEM_MODIFICATION_DATE      = "binodemodificationdate";
    
    /**
     * Tag Signature 
     */
    private static final String ELEM_SIGNATURE              = "binodeitemcompositesignature";
    
    /**
     * Tag Language
     */
    private static final String ELEM_LANGUAGE               = "language";
    
    /**
     * Tag Item Type
     */
    private static final String ELEM_ITEM_TYPE              = "binodeitemtype";
    
    /**
     * Tag Author
     */
    private static final String ELEM_AUTHOR                 = "binodeauthor";
    
    /**
     * Tag Description
     */
    private static final String ELEM_DESCRIPTION            = "description";
    
    /**
     * Tag Path
     */
    private static final String ELEM_PATH                   = "path";
    
    /**
     * Tag Node (Item) Type 
     */
    private static final String ELEM_NODE_TYPE              = "binodetype";

    /**
     * The stack of parsing tag 
     */
    private Deque<String> stack = new ArrayDeque<String>();
    
    /**
     * The text received so far for the innermost open element
     */
    private StringBuilder text = new StringBuilder();
    
    /**
     * The instance of BiSearchHit
     */
    private BiSearchHitImpl hit = null;
    
    
    /**
     * The constructor
     * @param hit The instance of BiSearchHit.
     */
    BiSearchHitsHandler(BiSearchHitImpl hit) {
        this.hit = hit;
    }
    
    
    /**
     * Each call appends this chunk to the text received so far for the innermost open element and
     * sets its field from the whole of that text.
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
        // With no open element the name is null, and equals() on the constants is false for null,
        // so text outside any element is ignored.
        String localName = stack.isEmpty() ? null : stack.peek();
        text.append(ch, start, length);
        ch = text.toString().toCharArray();
        start = 0;
        length = ch.length;
        
        // Tag names are matched exactly and case-sensitively against the lowercase constants; text
        // of any other element is dropped.
        if(ELEM_LAST_ACCESS_DATE.equals(localName)) {
            hit.setLastAccessDate(new String(ch, start, length));
        } else if(ELEM_NAME.equals(localName)) {
            hit.setName(new String(ch, start, length));
        } else if(ELEM_MODIFICATION_DATE.equals(localName)) {
            hit.setLastModifiedDate(new String(ch, start, length));
        } else if(ELEM_SIGNATURE.equals(localName)) {
            hit.setSignature(new String(ch, start, length));
        } else if(ELEM_LANGUAGE.equals(localName)) {
            hit.setLanguage(new String(ch, start, length));
        } else if(ELEM_ITEM_TYPE.equals(localName)) {
            hit.setItemType(new String(ch, start, length));
        } else if(ELEM_AUTHOR.equals(localName)) {
            hit.setAuthor(new String(ch, start, length));
        } else if(ELEM_DESCRIPTION.equals(localName)) {
            hit.setDescription(new String(ch, start, length));
        } else if(ELEM_PATH.equals(localName)) {
            hit.setPath(new String(ch, start, length));
        } else if(ELEM_NODE_TYPE.equals(localName)) {
            hit.setNodeType(new String(ch, start, length));
        }
    }
    
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The pushed name is what characters() reads, so the stack must always hold exactly the
        // currently open elements.
        stack.push(localName);
        text.setLength(0);
    }
    
    public DefinitionParser startChild(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Nested elements stay with this handler; there is no deeper level of hit parsing.
        return this;
    }
    
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Must pair with startElement; an end without a matching start makes ArrayDeque.pop throw
        // NoSuchElementException.
        stack.pop();
        text.setLength(0);
    }
    
    /**
     * Fields are written into the hit as text arrives, so nothing needs finishing when a child
     * ends.
     */
    public void endChild(String uri, String localName, String qName) throws SAXException {
        
    }
}
