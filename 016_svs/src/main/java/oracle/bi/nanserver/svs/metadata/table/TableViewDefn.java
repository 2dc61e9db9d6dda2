package oracle.bi.nanserver.svs.metadata.table;

import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.Column;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** A table view: its columns, as rows of the table. */
@ClientModel
public class TableViewDefn extends ViewDefn
{
    private final List<String> columnIds = new ArrayList<String>();
    private Element element;

    /** Ties the view to its element in the analysis's XML, which addColumnsToView then fills. */
    public void setElement(Element element)
    {
        this.element = element;
    }

    public List<String> getColumnIds()
    {
        return columnIds;
    }

    /**
     * Shows the columns in the table, after the ones it shows (or instead of them with
     * replace); hidden columns are in the table but not shown.
     */
    public void addColumnsToView(List<Column> columns, boolean replace, boolean hidden)
    {
        if (replace)
            columnIds.clear();
        Element layers = null;
        if (element != null)
        {
            Document doc = element.getOwnerDocument();
            String ns = element.getNamespaceURI();
            if (replace)
                while (element.getFirstChild() != null)
                    element.removeChild(element.getFirstChild());
            else if (element.getElementsByTagName("saw:edgeLayers").getLength() > 0)
                layers = (Element) element.getElementsByTagName("saw:edgeLayers").item(0);
            if (layers == null)
            {
                Element edges = doc.createElementNS(ns, "saw:edges");
                Element edge = doc.createElementNS(ns, "saw:edge");
                edge.setAttribute("axis", "row");
                layers = doc.createElementNS(ns, "saw:edgeLayers");
                edge.appendChild(layers);
                edges.appendChild(edge);
                element.appendChild(edges);
            }
        }
        for (Column c : columns)
        {
            columnIds.add(c.getId());
            if (layers != null)
            {
                Element layer = layers.getOwnerDocument().createElementNS(layers.getNamespaceURI(), "saw:edgeLayer");
                layer.setAttribute("type", "column");
                layer.setAttribute("columnID", c.getId());
                if (hidden)
                    layer.setAttribute("visibility", "hidden");
                layers.appendChild(layer);
            }
        }
    }
}
