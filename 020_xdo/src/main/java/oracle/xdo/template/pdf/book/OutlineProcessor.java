package oracle.xdo.template.pdf.book;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.template.pdf.PDFParser;
import oracle.xdo.template.pdf.util.FormUtil;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.AttributeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The OutlineProcessor parses an XML in a hardcoded format representing a
 * hierarchical outline structure, and uses the OutlineEditor class to create a
 * PDF containing this specified outline.
 */

public class OutlineProcessor extends HandlerBase {

    public static final String RCS_ID =
        "$Header: xdo/src/oracle/xdo/template/pdf/book/OutlineProcessor.java /main/6 2009/04/21 14:29:02 devuser Exp $";

    protected static final String XDOOL_OUTLINE = "outline";
    protected static final String XDOOL_ITEM = "item";
    protected static final String XDOOL_TITLE = "title";
    protected static final String XDOOL_SCRIPT = "script";
    protected static final String XDOOL_PAGE_NUMBER = "page-number";
    protected static final String XDOOL_VOLUME = "volume";
    protected static final String XDOOL_CHILDREN = "children";

    protected static final String XDOOL_BOOKMARKS = "bookmarks";
    protected static final String XDOOL_BOOKMARK = "bookmark";

    protected OutlineItem mRootItem;
    protected OutlineItem mCurrentItem;
    protected StringBuffer mCurrentData;
    protected InputStream mXMLInput;
    protected InputStream mPDFInput;

    protected OutputStream mPDFOutput;
    protected PDFParser mPDFParser;

    protected Vector mPageNumberStack;
    protected Vector mVolumeStack;

    // Specify whether should merge the newly read bookmark items to a pre-generated
    // bookmark,
    // if not, a new bookmark will still be generated
    protected boolean mMergeBookmarks;

    // Specify the mapping between the id of each bookmark node and its bookmark
    // references
    protected Hashtable mBookmarkMapping;

    // Whether each open bookmark element added a node, most recent first
    private Vector mBookmarkStack;

    private Properties mProps = null;

    private final int SELECT_ACTION_RUN_A_JAVASCRIPT = 0;
    private final int SELECT_ACTION_GOTO_A_PAGE = 1;

    private int mSelectAction = SELECT_ACTION_RUN_A_JAVASCRIPT;

    public OutlineProcessor() {
        init();
    }

    public OutlineProcessor(InputStream xmlInput, InputStream pdfInput,
                            OutputStream pdfOutput) {
        init();
        mXMLInput = xmlInput;
        mPDFInput = pdfInput;
        mPDFOutput = pdfOutput;
    }

    public OutlineProcessor(PDFParser pdfParser, InputStream xmlInput) {
        init();
        mXMLInput = xmlInput;
        mPDFParser = pdfParser;
    }

    protected void init() {
        mRootItem = null;
        mCurrentItem = null;
        mCurrentData = null;
        mXMLInput = null;
        mPDFInput = null;
        mPDFOutput = null;
        mPDFParser = null;
        mPageNumberStack = new Vector(1);
        mVolumeStack = new Vector(1);

        // Merge bookmarks by default
        mMergeBookmarks = true;
        mBookmarkMapping = new Hashtable();
        mBookmarkStack = new Vector(1);
        mPageObjectReferences = null;
    }

    public void setXMLInput(InputStream xmlInput) {
        mXMLInput = xmlInput;
    }


    public void setPDFInput(InputStream pdfInput) {
        mPDFInput = pdfInput;
    }

    public void setPDFOutput(OutputStream pdfOutput) {
        mPDFOutput = pdfOutput;
    }

    public void setPDFParser(PDFParser pdfParser) {
        mPDFParser = pdfParser;
    }

    // Set whether merge bookmarks with pre-generated one
    public void setMergeBookmarks(boolean flag) {
        mMergeBookmarks = flag;
    }

    public void process() throws Exception {
        SAXParser parser = new SAXParser();
        parser.setDocumentHandler(this);

        // External DTDs and entities are not loaded
        parser.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });

        // Do not do validation processing
        parser.setValidationMode(false);
        parser.setSchemaValidationMode(false);

        parser.parse(mXMLInput);

        OutlineEditor outlineEditor = null;
        // An existing PDFParser takes precedence over mPDFInput.
        if (mPDFParser != null) {
            outlineEditor = new OutlineEditor(mPDFParser);
        } else {
            outlineEditor = new OutlineEditor(mPDFInput);
        }
        outlineEditor.setConfig(mProps);

        outlineEditor.setRootItem(mRootItem);
        outlineEditor.createOutline();

        // With no output stream the outline is only applied to the editor. This is the case with
        // the PDFParser constructor.
        if (mPDFOutput != null) {
            outlineEditor.generatePDF(mPDFOutput);
        }

        // Reset to accept the next set of input.
        init();
    }

    /**
     * Element starts only set up state. Text is collected by characters() and applied when the
     * element ends, because the parser may deliver one text node in several chunks.
     */
    public void startElement(String name,
                             AttributeList xmlAttributes) throws SAXException {

        if (name.equals(XDOOL_OUTLINE)) {
            mRootItem = new OutlineItem();
            mCurrentItem = mRootItem;
        } else if (name.equals(XDOOL_ITEM)) {
            OutlineItem newItem = new OutlineItem();
            mCurrentItem.addChild(newItem);
            mCurrentItem = newItem;

            // Set the id and new outline node mapping if the id attribute presents
            int attsSize = xmlAttributes.getLength();

            for (int i = 0; i < attsSize; i++) {
                String attrName = xmlAttributes.getName(i);
                if (attrName.equals("id")) {
                    // Set the mapping
                    mBookmarkMapping.put(xmlAttributes.getValue(i), mCurrentItem);
                }
            }
        } else if (name.equals(XDOOL_TITLE)) {
            mCurrentData = null;
        } else if (name.equals(XDOOL_SCRIPT)) {
            mCurrentData = null;
        } else if (name.equals(XDOOL_PAGE_NUMBER)) {
            mCurrentData = null;
        } else if (name.equals(XDOOL_VOLUME)) {
            mCurrentData = null;
            int attsSize = xmlAttributes.getLength();

            for (int i = 0; i < attsSize; i++) {
                String attrName = xmlAttributes.getName(i);
                if (attrName.equals("filename")) {
                    // Pushed at index 0. The end of the next item pops it, so a volume inside an
                    // item applies to that item only.
                    mVolumeStack.insertElementAt(xmlAttributes.getValue(i), 0);
                }
            }
        }

        // <bookmarks> holds bookmark nodes that refer to items by id
        else if (name.equals(XDOOL_BOOKMARKS)) {

            // If cannot merge, generate new root bookmark node
            if (!mMergeBookmarks) {
                mRootItem = new OutlineItem();
            }
            mCurrentItem = mRootItem;
        } else if (name.equals(XDOOL_BOOKMARK)) {
            int attsSize = xmlAttributes.getLength();
            String refID = null;
            String title = null;

            for (int i = 0; i < attsSize; i++) {
                String attrName = xmlAttributes.getName(i);
                if (attrName.equals("ref")) {
                    refID = xmlAttributes.getValue(i);
                } else if (attrName.equals("title")) {
                    title = xmlAttributes.getValue(i);
                }
            }

            // REF MUST be presented, else doesn't know to what point the
            // bookmark goes and this node is unavailable
            mBookmarkStack.insertElementAt(Boolean.valueOf(refID != null), 0);
            if (refID != null) {

                OutlineItem refItem =
                    (OutlineItem)mBookmarkMapping.get(refID);
                OutlineItem newItem = new OutlineItem();

                if (refItem == null) {
                    // If refItem specified by "ref" attribute doesn't exist
                    // set the default jump to the first page of the pdf
                    if (mSelectAction == SELECT_ACTION_GOTO_A_PAGE) {
                        // In goto-page mode any failure to resolve the page reference falls back
                        // to the script action. This includes the NullPointerException when no
                        // PDFParser was supplied.
                        try {
                            newItem.setAction(getObjectReference(0));
                        }
                        catch (Throwable ex) {
                            newItem.setScript("this.pageNum=0;");
                        }
                    } else {
                        newItem.setScript("this.pageNum=0;");
                    }
                } else {
                    // refItem is of type OutlineItem
                    newItem = OutlineItem.createNewOutlineItem(refItem);
                }

                // Reset item title if presented
                if (title != null) {
                    newItem.setName(title);
                }

                mCurrentItem.addChild(newItem);
                mCurrentItem = newItem;
            }
        }
    }

    public void endElement(String name) throws SAXException {
        if (name.equals(XDOOL_ITEM)) {
            int currentPageNumber =
                ((Integer)mPageNumberStack.elementAt(0)).intValue();

            // If we are dealing with a volume outline item, set the remote file
            // and remote page
            if (!mVolumeStack.isEmpty()) {
                mCurrentItem.setRemoteFile((String)mVolumeStack.firstElement());

                mCurrentItem.setRemotePage(currentPageNumber - 1);
            }
                // If not a volume content, set the script to move to the desired page
                // this script must be set in the pure outline item not the volume item.
            else {
                StringBuffer script = new StringBuffer();

                switch (mSelectAction) {
                case SELECT_ACTION_RUN_A_JAVASCRIPT:
                    script.append("this.pageNum = ");
                    script.append(currentPageNumber - 1);
                    script.append(";");
                    mCurrentItem.setScript(script.toString());
                    break;

                case SELECT_ACTION_GOTO_A_PAGE:
                    try {
                        // Page object references need a PDFParser. Any Throwable here falls back
                        // to the same script the JavaScript mode writes.
                        mCurrentItem.setAction(getObjectReference(currentPageNumber - 1));
                        break;
                    }
                    catch (Throwable ex) {
                        script.append("this.pageNum = ");
                        script.append(currentPageNumber - 1);
                        script.append(";");
                        mCurrentItem.setScript(script.toString());

                    }

                    break;
                }
            }
            // Return to the parent item
            mCurrentItem = mCurrentItem.getParent();

            // Pop the most recent page number from the stack
            if (!mPageNumberStack.isEmpty()) {
                mPageNumberStack.removeElementAt(0);
            }

            // Pop the most recent filename if we are dealing with volume content
            if (!mVolumeStack.isEmpty()) {
                mVolumeStack.removeElementAt(0);
            }
        }
        else if (name.equals(XDOOL_BOOKMARK)) {
            // A bookmark node finished, restore the current node to parent if one was added
            if (((Boolean)mBookmarkStack.remove(0)).booleanValue()) {
                mCurrentItem = mCurrentItem.getParent();
            }
        } else if (name.equals(XDOOL_TITLE)) {
            if (mCurrentData != null) {
                mCurrentItem.setName(mCurrentData.toString());
            }
        } else if (name.equals(XDOOL_SCRIPT)) {
            if (mCurrentData != null) {
                mCurrentItem.setScript(mCurrentData.toString());
            }
        } else if (name.equals(XDOOL_PAGE_NUMBER)) {
            if (mCurrentData != null) {
                int pageNumber =
                    Integer.parseInt(mCurrentData.toString());
                mPageNumberStack.insertElementAt(new Integer(pageNumber), 0);
            }
        } else if (name.equals(XDOOL_OUTLINE)) {
            // Bookmarks that follow restart from mRootItem, not from this value.
            mCurrentItem = null;
        }

        // Cleared after every end tag, so whitespace between elements never reaches a title,
        // script or page number.
        mCurrentData = null;
    }


    public void characters(char[] ch, int start,
                           int length) throws SAXException {
        if (mCurrentData == null) {
            mCurrentData = new StringBuffer();
        }
        mCurrentData.append(ch, start, length);
    }

    protected static void printUsage() {
        Logger.log("Usage: java oracle.apps.template.pdf.book.OutlineProcessor " +
                   "<input xml> <input pdf> <output pdf>",
                   Logger.ERROR);
        Logger.log("<input xml>: Filename of input xml file containing outline XML structure",
                   Logger.ERROR);
        Logger.log("<input pdf>: Filename of input pdf file", Logger.ERROR);
        Logger.log("<output pdf>: Filename of output pdf file", Logger.ERROR);
    }

    // Cached "objnum gen R" references of the pages, in page order
    private Vector mPageObjectReferences = null;

    private String getObjectReference(int pageIndex) throws Throwable {
        // Built once on first use and cleared by init(), so each run builds its own. Each entry has
        // the form "objnum gen R". For example, page object 12 with generation 0 gives "12 0 R".
        if (mPageObjectReferences == null) {
            StringBuffer pageRefBuffer = null;

            Vector pageKeys =
                FormUtil.getPageKeys(mPDFParser.getRootKey(),
                                mPDFParser.getObjectStorage());
            int size = pageKeys.size();
            mPageObjectReferences = new Vector(size);

            Vector reuseNumbers = mPDFParser.getReuseNumbers();
            Vector objectNumbers = mPDFParser.getObjectNumbers();

            int index = 0;
            for (int i = 0; i < size; i++) {
                Integer pageKey = (Integer)pageKeys.elementAt(i);
                // indexOf returns -1 for a page key not in objectNumbers. elementAt then throws,
                // and callers turn that into the script fallback.
                index = objectNumbers.indexOf(pageKey);
                Integer reuseNumber =
                    (Integer)reuseNumbers.elementAt(index);

                pageRefBuffer = new StringBuffer();
                pageRefBuffer.append(pageKey.toString()).append(' ');
                pageRefBuffer.append(reuseNumber.toString());
                pageRefBuffer.append(" R");
                mPageObjectReferences.addElement(pageRefBuffer.toString());
            }
        }

        // Throws if pageIndex is outside the page count. Callers catch this as well.
        return (String)mPageObjectReferences.elementAt(pageIndex);
    }

    public void setConfig(Properties props) {
        mProps = props;
        if (mProps != null) {
            String value = mProps.getProperty("selectAction");
            // Only "goto-page", in any case, selects page actions. Any other value, or none,
            // selects the JavaScript action. A null Properties leaves the current mode unchanged.
            if (value != null && "goto-page".equalsIgnoreCase(value)) {
                mSelectAction = SELECT_ACTION_GOTO_A_PAGE;
            } else {
                mSelectAction = SELECT_ACTION_RUN_A_JAVASCRIPT;
            }
        }
    }

    public static void main(String args[]) {
        // Exits with status 1 on a wrong argument count or any processing error.
        if (args.length != 3) {
            Logger.log("Invalid arguments", Logger.ERROR);
            printUsage();
            System.exit(1);
        }

        FileInputStream xmlInput = null;
        FileInputStream pdfInput = null;
        FileOutputStream pdfOutput = null;

        try {
            xmlInput = new FileInputStream(args[0]);
            pdfInput = new FileInputStream(args[1]);
            pdfOutput = new FileOutputStream(args[2]);

            OutlineProcessor outlineProcessor =
                new OutlineProcessor(xmlInput, pdfInput, pdfOutput);
            outlineProcessor.process();
            pdfOutput.flush();
        } catch (Exception e) {
            Logger.log(e);
            System.exit(1);
        } finally {
            // Close errors are ignored so that every stream still gets closed.
            if (xmlInput != null) {
                try {
                    xmlInput.close();
                } catch (Exception ioe) {
                }
            }

            if (pdfInput != null) {
                try {
                    pdfInput.close();
                } catch (Exception ioe) {
                }
            }

            if (pdfOutput != null) {
                try {
                    pdfOutput.close();
                } catch (Exception ioe) {
                }
            }
        }
    }
}
