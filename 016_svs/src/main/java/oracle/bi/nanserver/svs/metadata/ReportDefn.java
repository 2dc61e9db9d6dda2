/*
 * Wraps an analysis's XML in a DOM document built on first use, then reads the criteria from it
 * once and caches them. The view methods add and remove elements in that same document, as well as
 * the matching child definitions. Once the document exists, toXML serializes it, so those edits
 * appear in the output; before that, the stored XML is returned. The default table view is placed
 * in a compound view only if that compound view was created first.
 */
package oracle.bi.nanserver.svs.metadata;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.metadata.rpd.RPDMetadataSvs;
import oracle.bi.nanserver.svs.metadata.table.TableViewDefn;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * An analysis. Its XML is kept as a document: the criteria are read from the "criteria"
 * element (the columns from its "column" elements, each with a columnID and the formula in its
 * "expr", shown by the formula's column name), and the views are the "view" elements of "views", which the methods below change.
 */
@ClientModel
public class ReportDefn extends AbstractMetadataObjDefn implements Report
{
    /** The namespace of the analysis elements this class writes. */
    public static final String REPORT_NS = "com.garbeno.analytics.web/report/v1";
    /**
     * The XML Schema instance namespace, used for the xsi:type attribute that gives each view its
     * kind.
     */
    private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    /**
     * Null until a method needs it; after that it is the only copy that edits go to.
     */
    private Document doc;
    /**
     * Built by the first getCriteria call that finds a criteria element, and returned from then
     * on, even if the document changes.
     */
    private SimpleCriteriaDefn criteria;

    /**
     * Parses the XML that the base class holds: the copy read by fromXML, or a bare element when
     * nothing was read.
     */
    private Document doc() throws XMLStreamException
    {
        if (doc == null)
        {
            try
            {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                String xml = super.toXML();
                // When that XML holds no element, an empty report root in REPORT_NS is used
                // instead.
                if (xml == null || !xml.contains("<"))
                    xml = "<saw:report xmlns:saw=\"" + REPORT_NS + "\"/>";
                doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            }
            catch (Exception e)
            {
                throw new XMLStreamException(e);
            }
        }
        return doc;
    }

    /**
     * Collects every descendant, not only direct children, with that local name in any namespace,
     * in document order.
     */
    private static List<Element> elements(Node parent, String localName)
    {
        List<Element> ret = new ArrayList<Element>();
        NodeList l = parent instanceof Document ? ((Document)parent).getElementsByTagNameNS("*", localName)
                                                : ((Element)parent).getElementsByTagNameNS("*", localName);
        for (int i = 0; i < l.getLength(); i++)
            ret.add((Element)l.item(i));
        return ret;
    }

    /** The criteria, or null when the analysis has none; read once, then kept. */
    public Criteria getCriteria() throws BISvsException
    {
        if (criteria != null)
            return criteria;
        List<Element> crit;
        try
        {
            // Only the first criteria element in document order is used.
            crit = elements(doc(), "criteria");
        }
        catch (XMLStreamException e)
        {
            throw new BISvsException(e);
        }
        if (crit.isEmpty())
            return null;
        Element c = crit.get(0);
        SimpleCriteriaDefn ret = new SimpleCriteriaDefn();
        // DOM returns "" for an absent attribute, so a criteria element without subjectArea gets
        // an empty subject area.
        ret.setSubjectArea(c.getAttribute("subjectArea"));
        for (Element col : elements(c, "column"))
        {
            RegularColumnDefn rc = new RegularColumnDefn();
            rc.setId(col.getAttribute("columnID"));
            // The column's name is its columnID. A column with no expr element gets no formula and
            // no display name.
            rc.setName(rc.getId());
            List<Element> expr = elements(col, "expr");
            if (!expr.isEmpty())
            {
                rc.setFormula(expr.get(0).getTextContent().trim());
                // shown by the name of the presentation column it reads: Region for "Sales"."Region";
                // any other expression is shown by the column's name
                String f = rc.getFormula();
                // A dotted chain of quoted or plain identifiers takes its last part, so
                // "Sales"."Region" gives Region. Something like SUM(x) does not match and shows
                // the column ID.
                if (f.matches("(\"[^\"]*\"|[A-Za-z_]\\w*)(\\s*\\.\\s*(\"[^\"]*\"|[A-Za-z_]\\w*))*"))
                    rc.setDisplayName(f.substring(f.lastIndexOf('.') + 1).replace("\"", "").trim());
                else
                    rc.setDisplayName(rc.getName());
            }
            // addChild sets the column's parent to the criteria, which
            // Column.populatePresentationMetadata needs to find the subject area; the columns list
            // gets the same object.
            ret.addChild(rc);
            ret.getColumns().add(rc);
        }
        criteria = ret;
        return ret;
    }

    /** Also gives the criteria columns their repository data types. */
    @Override
    public void populatePresentationMetadata(RPDMetadataSvs rpdMetadataSvs) throws BISvsException
    {
        // The criteria are not among this object's children, so they are populated separately
        // after them.
        super.populatePresentationMetadata(rpdMetadataSvs);
        Criteria c = getCriteria();
        if (c != null)
            c.populatePresentationMetadata(rpdMetadataSvs);
    }

    /** Removes every view from the analysis. */
    public void removeAllViews() throws XMLStreamException
    {
        // Removes view elements anywhere in the document, including nested ones.
        for (Element v : elements(doc(), "view"))
            v.getParentNode().removeChild(v);
        // Only direct children that are View objects are dropped from the child list.
        List<MetadataObjDefn> keep = new ArrayList<MetadataObjDefn>();
        for (MetadataObjDefn c : getChildren())
            if (!(c instanceof View))
                keep.add(c);
        getChildren().retainAll(keep);
    }

    private Element addView(String type, String name) throws XMLStreamException
    {
        Document d = doc();
        Element root = d.getDocumentElement();
        // A new views element is appended to the root only when none exists anywhere; otherwise
        // the first one found holds the new view.
        List<Element> views = elements(root, "views");
        Element parent;
        if (views.isEmpty())
        {
            parent = d.createElementNS(REPORT_NS, "saw:views");
            root.appendChild(parent);
        }
        else
            parent = views.get(0);
        Element v = d.createElementNS(REPORT_NS, "saw:view");
        // The kind of view goes in xsi:type with the saw prefix, for example "saw:" followed by
        // the compound view's Type value.
        v.setAttributeNS(XSI_NS, "xsi:type", "saw:" + type);
        v.setAttribute("name", name);
        parent.appendChild(v);
        return v;
    }

    /** Adds the compound view that shows the other views, named "compoundView!1". */
    public CompoundViewDefn createDefaultCompoundView() throws XMLStreamException
    {
        // The name is fixed, so a second call adds another view with the same name.
        addView(Type.COMPOUND_VIEW.getValue(), "compoundView!1");
        CompoundViewDefn v = new CompoundViewDefn();
        v.setName("compoundView!1");
        addChild(v);
        return v;
    }

    /**
     * Adds a table view named "tableView!1"; with showInCompoundView the compound view shows
     * it.
     */
    public TableViewDefn createDefaultTableView(boolean showInCompoundView) throws XMLStreamException
    {
        Element e = addView(Type.TABLE_VIEW.getValue(), "tableView!1");
        TableViewDefn v = new TableViewDefn();
        v.setName("tableView!1");
        // Links the view object to its element in the document.
        v.setElement(e);
        addChild(v);
        if (showInCompoundView)
        {
            // Adds a cell naming tableView!1 to every compound view already in the document; if
            // none exists yet, the table view is added but no compound view shows it.
            for (Element cv : elements(doc(), "view"))
            {
                if (("saw:" + Type.COMPOUND_VIEW.getValue()).equals(cv.getAttributeNS(XSI_NS, "type")))
                {
                    Element cell = doc().createElementNS(REPORT_NS, "saw:cvCell");
                    cell.setAttribute("viewName", "tableView!1");
                    cv.appendChild(cell);
                }
            }
        }
        return v;
    }

    /** The view of that name among the analysis's views, or null. */
    public View findViewDefnByName(String name)
    {
        // Searches depth-first through all descendants, checking each child before its subtree,
        // and returns the first match.
        return findView(this, name);
    }

    private static View findView(MetadataObjDefn parent, String name)
    {
        for (Object o : parent.getChildren())
        {
            if (o instanceof View && name.equals(((View)o).getName()))
                return (View)o;
            View v = findView((MetadataObjDefn)o, name);
            if (v != null)
                return v;
        }
        return null;
    }

    @Override
    public String toXML() throws XMLStreamException
    {
        // If nothing has touched the document yet, the XML read by fromXML is returned unchanged.
        if (doc == null)
            return super.toXML();
        try
        {
            StringWriter sw = new StringWriter();
            javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            // The document is written as a fragment with no XML declaration.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(doc), new StreamResult(sw));
            return sw.toString();
        }
        catch (Exception e)
        {
            throw new XMLStreamException(e);
        }
    }
}
