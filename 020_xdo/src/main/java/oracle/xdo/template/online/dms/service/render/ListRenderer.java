/*
 * Renders a list view as a standalone XHTML page. render first asks the view to populate itself
 * for the given view context, then streams a head with generated CSS and a body holding one table
 * whose cells show the first element of each value tuple. The constructor reads the orientation
 * from the template, and that orientation picks both the per-cell style class and whether
 * renderVerticalList or renderHorizontalList lays out the table. Output goes to the caller's
 * stream, or to a file when no stream is given.
 */
package oracle.xdo.template.online.dms.service.render;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.IListView;
import oracle.xdo.template.online.dms.api.internal.ListTemplate;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.util.DMSDataUtil;

/**
 * Renderer for List View.
 */
public class ListRenderer extends Renderer {
    protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.render");
    
    /**
     * Written as the class of the outer div, which matches the .LIST_VIEW selector in the
     * generated CSS.
     */
    final static String sClassName = "LIST_VIEW";
    /**
     * Prefix joined with the template ID to form the table class, which the CSS selectors target;
     * for example, template ID 12 gives class T12.
     */
    final static String sImplClassName = "T";

    //the list view
    IListView mListView = null;

    //the list template    
    ListTemplate mXptList = null;
    
    //business context
    BusinessContext mBusinessContext = null;
    Locale mLocale = null;
    
    /**
     * Data type of the list's field, read in render after populateView and used by both layout
     * methods to turn values into text; it is null until render runs.
     */
    IData.TYPE mType = null;

    ListTemplate.ORIENTATION mOrientation = ListTemplate.ORIENTATION.VERTICAL;

    /**
     * Class put on every cell and used in the cell CSS selector; R1 for vertical lists, switched
     * to C1 in the constructor for horizontal ones.
     */
    String mSubStyleClass = "R1";
    
    public ListRenderer(IListView aListView, ListTemplate aXptList) {
        super( aListView.getBusinessContext() );

        mListView = aListView;
        mXptList = aXptList;
        mBusinessContext = mListView.getBusinessContext();
        mContextPath = mListView.getContextPath();
        
        mLocale = mBusinessContext.getLocale();
        // Orientation is read only once here, so later template changes do not switch the layout
        // or the style class of this renderer.
        mOrientation = aXptList.getOrientation();
        if( mOrientation == ListTemplate.ORIENTATION.HORIZONTAL)
            mSubStyleClass = "C1";
        
    }
    
    /**
     * Writes one table row per tuple with a single cell each, so three values give three stacked
     * tr elements; only the tuple's first element is shown.
     */
    private void renderVerticalList(XMLStreamWriter xsw, IViewContext aViewContext) throws XMLStreamException {
        String val;
        
        List<DataTuple> listVals = mListView.getListOfValues();

        for(DataTuple tuple: listVals ) {
            Object value = tuple.get(0);
            
            xsw.writeStartElement("tr");
                xsw.writeStartElement("td");
                    xsw.writeAttribute("class", mSubStyleClass);
                    xsw.writeStartElement("div");
                        xsw.writeStartElement("span");
                            val = DMSDataUtil.valueToString(value, mType);
                            // Doubles are converted to text first and then reformatted by
                            // formatDoubleZeroDecimal; other types keep the valueToString result.
                            if( value instanceof Double) {
                                val = DMSDataUtil.formatDoubleZeroDecimal(val);
                            }
                            xsw.writeCharacters(val); 
                        xsw.writeEndElement();
                    xsw.writeEndElement();
                xsw.writeEndElement();
            xsw.writeEndElement();
        } 
    }
    
    /**
     * Puts all values side by side in a single header row, one td per tuple, then adds a tbody
     * with one empty row and cell, so the table has a body even when the list is empty.
     */
    private void renderHorizontalList(XMLStreamWriter xsw, IViewContext aViewContext) throws XMLStreamException {
        String val;
        List<DataTuple> listVals = mListView.getListOfValues();
        //write out the 'thead' section
        xsw.writeStartElement("thead");
            xsw.writeStartElement("tr");
            for(DataTuple tuple: listVals ) {
                Object value = tuple.get(0);
                
                xsw.writeStartElement("td");
                    xsw.writeAttribute("class", mSubStyleClass);
                    xsw.writeStartElement("div");
                        xsw.writeStartElement("span");
                            val = DMSDataUtil.valueToString(value, mType);
                            if( value instanceof Double) {
                                val = DMSDataUtil.formatDoubleZeroDecimal(val);
                            }
                            xsw.writeCharacters(val); 
                        xsw.writeEndElement();
                    xsw.writeEndElement();
                xsw.writeEndElement();
            } 
            xsw.writeEndElement();
        xsw.writeEndElement();
        //write out the 'tbody' section
        xsw.writeStartElement("tbody");
         xsw.writeStartElement("tr");
            xsw.writeStartElement("td");
            xsw.writeEndElement();
         xsw.writeEndElement();
        xsw.writeEndElement();
         
    }
    
    /**
     * render
     *
     * @param aStream         an OutputStream object to receive the rendered content
     * @param aViewContext    the viewContext for the current view to be rendered
     * 
     * @throws XDODmsException
     */
    @Override
    public void render(OutputStream aStream, IViewContext aViewContext) throws XDODmsException
    {   
        String styleValueBuffer;

        // Must run before mType is read and before the layout methods call getListOfValues, since
        // both depend on the view having been populated for this context.
        mListView.populateView( aViewContext );

        mType = mListView.getDataFieldView().getType();
         
        long starttime = System.currentTimeMillis();
        
        String tempID = mXptList.getTemplateID();
        OutputStream os = null;
        try {
            XMLOutputFactory xmlof = XMLOutputFactory.newInstance();
            
            //if no stream passed in, we write to a file.
            os = aStream;
            // Without a caller stream the page is written to a file. The file name is the
            // configured output path, or a fixed default when none is set, passed through
            // convertOutputFilePath with the list suffix and given an .html extension.
            if( os == null) {
                String outFileName = getOutputFilePath();
                if( outFileName == null ) {
                    outFileName = "C:/user/My Documents/tmp_ixml.xml";
                }
                
                outFileName = convertOutputFilePath(outFileName, "list") + ".html";
                os = new FileOutputStream( outFileName );
            }

            // The declared encoding matches the UTF-8 start document and the meta content type.
            XMLStreamWriter xsw = xmlof.createXMLStreamWriter(new BufferedOutputStream(os),"UTF-8");

            xsw.writeStartDocument("UTF-8","1.0");

            xsw.writeDTD(
                "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" "+
                "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
 
            // The default namespace plus the explicit namespace declaration place html and all
            // elements after it in the XHTML namespace without prefixes.
            xsw.setDefaultNamespace("http://www.w3.org/1999/xhtml");

            xsw.writeStartElement("http://www.w3.org/1999/xhtml", "html");
            xsw.writeNamespace("","http://www.w3.org/1999/xhtml");

            xsw.writeStartElement("head");

            xsw.writeStartElement("meta");
            xsw.writeAttribute("http-equiv", "Content-Type");
            xsw.writeAttribute("content", "text/html;charset=utf-8");
            xsw.writeEndElement();
 
            xsw.writeStartElement("style");
            xsw.writeAttribute("type","text/css");
            
            //write out the style section
            String listcss =
                ".LIST_VIEW div{word-wrap:break-word} .TextUnderline{text-decoration: underline;} "
                +".T"+tempID+"{" + "border-collapse:collapse;}";
                
            //style applied to each list cell
            listcss+=" ."+"T"+tempID+" ."+mSubStyleClass + "{" + getTextSectionForListProperties() + "}";
                
            String listStyleSection = listcss;

            // The style text holds the word-wrap rule for the LIST_VIEW div, border collapsing for
            // the T-plus-template-ID table, and a rule for that table's cells with the sub style
            // class; for example, .T12 .R1{height:20px;} for a vertical list with a 20px cell
            // height.
            xsw.writeCharacters(listStyleSection);

            xsw.writeEndElement();

            xsw.writeStartElement("title");
            xsw.writeCharacters("List View");
            xsw.writeEndElement();
            xsw.writeEndElement();

            xsw.writeStartElement("body");

            xsw.writeStartElement("div");
            xsw.writeAttribute("class",sClassName);

            // Container width and height from the template go inline on the outer div with
            // overflow hidden, so content beyond that box is clipped.
            styleValueBuffer = 
                   "width:" + mXptList.getContainerWidth() + 
                   "; height:" + mXptList.getContainerHeight() + 
                   "; overflow:hidden;";
            xsw.writeAttribute("style", styleValueBuffer );
            
            xsw.writeStartElement("table");
            
            String baseTag = sImplClassName+tempID;

            xsw.writeAttribute("class",baseTag);
            
            // Any orientation other than VERTICAL, including HORIZONTAL, goes to the horizontal
            // layout.
            if( mOrientation == ListTemplate.ORIENTATION.VERTICAL ) {
                renderVerticalList(xsw, aViewContext);
            }
            else {
                renderHorizontalList(xsw, aViewContext);
            }
            // These four calls close table, div, body and html, in that order.
            xsw.writeEndElement();

            xsw.writeEndElement();

            xsw.writeEndElement();

            xsw.writeEndElement();
            xsw.writeEndDocument();

            // The finally block closes os directly, not the BufferedOutputStream wrapped around
            // it, so output has to be flushed here first.
            xsw.flush();
            xsw.close();


        } catch (XMLStreamException e) {
            e.printStackTrace();
            throw new XDODmsException("List view rendering failed", e);
        }catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new XDODmsException("List view output file could not be created", e);
        }
        finally {
            // Closes os whether it came from the caller or was opened here, so a caller's stream
            // cannot be written to after render returns; close failures are only printed.
            if( os != null ) {
                try {
                    os.close();
                }
                catch(IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        long endtime = System.currentTimeMillis();
        long milisec = endtime - starttime;

         
         // Elapsed time is logged in seconds; for example, 1500 ms becomes 1.5.
         String msg = "Render Time with date formatting: " + milisec/1000.0;
            sLog.severe(msg);
         
    }//end-render

       
    /**
     * Builds the declaration text for the cell rule. The orientation's cell size from the non-CSS
     * attributes is put into the CSS attribute map as height or width, then each entry is appended
     * as key:value; in map iteration order; for example, {height=20px, color=red} gives
     * height:20px;color:red;. A null or empty size is skipped, and an empty map yields an empty
     * string.
     */
    private String getTextSectionForListProperties() {
        String cssTextSection = "";        
        
        Map<String,String> nonCSSAttrs = mXptList.getNonCSSAttributes();
        Map<String,String> CSSAttrs = mXptList.getCSSAttributes();
        // deal with normal property
        // If orientation is vertical, verticalCellHeight should be applied. 
        // If orientation is horizontal, horizontalCellWidth should be applied.
        if(mOrientation == ListTemplate.ORIENTATION.VERTICAL) {
            String height = nonCSSAttrs.get("verticalCellHeight");
            if( height !=null && height.length()>0) {
                CSSAttrs.put("height",  height);
            }    
        }
        else {
            String width = nonCSSAttrs.get("horizontalCellWidth");
            if( width !=null && width.length()>0) {
                CSSAttrs.put("width",  width);
            }
        }
        
        for (Map.Entry<String,String> ent : CSSAttrs.entrySet()) {
            cssTextSection += ent.getKey()+":"+ent.getValue()+";";
        }
        
        return cssTextSection; 
    }
    
    /**
     * get output type for this renderer.
     * 
     * @return OUTPUT_TYPE
     */
    public IRenderer.OUTPUT_TYPE getOutputType() {
        return IRenderer.OUTPUT_TYPE.IR_LIST;
    }

    /**
     * Left empty; all output for this renderer is produced by render(OutputStream, IViewContext).
     */
    @Override
    void preRender(IViewContext aViewContext) throws XDODmsException {
    }
    
    @Override
    void render(IViewContext aViewContext) throws XDODmsException {
    }

    @Override
    void postRender(IViewContext aViewContext) throws XDODmsException {
    }

}//end-ListRenderer
