package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.graph.Graph;

/**
 * Abstract class implementing simple TemplateSubgraph semantics. Such a subgraph
 * stores the Graph that contains it and manages its Sentry Nodes; subclasses
 * create the data iterators.
 */
public abstract class MaterialTemplateSubgraph implements TemplateSubgraph {

    public static final String RCS_ID = "$Header: MaterialTemplateSubgraph.java 120.0 2005/05/07 10:49:11 builduser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID,
            "oracle.apps.fnd.promise.graph.template");

    private Graph graph;

    /**
     * The graph that encloses this subgraph. Sentry code climbs these links until it reaches a
     * graph that is not a TemplateSubgraph.
     */
    public MaterialTemplateSubgraph(Graph tsg) {
        this.graph = tsg;
    }

    public Graph getGraph() {
        return graph;
    }

    public Enumeration getSentries() {
        return sentries.elements();
    }

    public void addSentryNode(TemplateSentryNode tsn) {
        sentries.addElement(tsn);
    }

    public void removeSentryNode(TemplateSentryNode tsn) {
        sentries.removeElement(tsn);
    }

    /**
     * Kept in registration order. A sentry added twice is listed twice, and removeElement drops
     * only the first.
     */
    private Vector sentries = new Vector(5);

    /**
     * Returns the Sentry Nodes of this Subgraph.
     */
    public Enumeration getSources() {
        return getSentries();
    }

    public DataIterator getDataIterator(TemplateWalker currentNode) {
        // The iterator lives in the walker, so each walker keeps its own position in this
        // subgraph.
        return currentNode.getDataIterator(this);
    }

    public abstract DataIterator createDataIterator(TemplateWalker c);

}
