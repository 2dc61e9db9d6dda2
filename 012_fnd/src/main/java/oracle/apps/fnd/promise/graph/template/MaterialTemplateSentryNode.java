package oracle.apps.fnd.promise.graph.template;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * Node which is a sentry to a template subgraph. It registers itself with the
 * subgraph it guards and decides where a walker goes on a traversal.
 */
public abstract class MaterialTemplateSentryNode extends MaterialNode implements TemplateSentryNode {

    public static final String RCS_ID = "$Header: MaterialTemplateSentryNode.java 120.0 2005/05/07 10:49:10 builduser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID,
            "oracle.apps.fnd.promise.graph.template");

    public abstract void mark(TemplateWalker tt) throws ReferenceException;

    public abstract TemplateNodePromise moveToExitNode(TemplateWalker tt) throws ReferenceException;

    public abstract boolean isExitNodePresent(TemplateWalker tt) throws ReferenceException;

    public abstract TemplateNodePromise getDefaultExitNode();

    public abstract void setDefaultExitNode(TemplateNodePromise promise);

    /**
     * Clears the walker's data iterators of the subgraphs that are left when
     * moving from this sentry to the given exit node.
     * 
     * @param tt
     * @param exit
     */
    protected void removeUpToExitNode(TemplateWalker tt, TemplateNodePromise exit) {
        // With no exit node, no iterator is cleared.
        if (exit == null) {
            return;
        }
        // Collects the subgraphs enclosing the exit. If the exit lies anywhere inside this
        // sentry's subgraph, nothing is left behind.
        Graph g = exit.getGraph();
        Vector exitPath = new Vector();
        while (g instanceof TemplateSubgraph) {
            if (g == getTSG()) {
                return;
            }
            exitPath.addElement(g);
            g = ((TemplateSubgraph) g).getGraph();
        }
        // Climbs from this sentry's subgraph, clearing each walker iterator up to the first
        // subgraph that also encloses the exit. An already cleared one throws.
        g = getTSG();
        while (g instanceof TemplateSubgraph) {
            if (exitPath.contains(g)) {
                return;
            }
            TemplateSubgraph sg = (TemplateSubgraph) g;
            DataIterator di = tt.getDataIterator(sg);
            if (di.isCleared()) {
                throw new IllegalStateException("Exit node crossed from outside of a repeating unit");
            }

            tt.setDataIterator(sg, null);
            g = sg.getGraph();
        }
    }

    /**
     * Sets the given primary key on the walker's data iterators of every
     * enclosing template subgraph, from the node's graph upwards.
     * 
     * @param tt
     * @param node
     * @param genericKey
     * @throws DataNotReferencableException
     */
    protected void setFromNodeUp(TemplateWalker tt, NodePromise node, PrimaryKey genericKey)
            throws DataNotReferencableException {
        // Applies the same key to the iterators of every enclosing subgraph, innermost first.
        Graph g = node.getGraph();
        while (g instanceof TemplateSubgraph) {
            TemplateSubgraph ts = (TemplateSubgraph) g;
            DataIterator di = tt.getDataIterator(ts);
            di.setPrimaryKey(genericKey);
            g = ts.getGraph();
        }
    }

    public MaterialTemplateSentryNode(TemplateSubgraph ts) {
        // Sentries have degree 0 and no data of their own.
        super(0, ts, null);
        // Registers itself so the subgraph lists it among its sentries and sources.
        ts.addSentryNode(this);
    }

    public TemplateSubgraph getTSG() {
        return (TemplateSubgraph) getGraph();
    }

    protected void finalize() throws Throwable {
        getTSG().removeSentryNode(this);
        super.finalize();
    }

    public NodePromise getTemplatedNode(TemplateWalker tt) {
        return this;
    }

    public Object getTemplatedData(TemplateWalker tt) {
        return getData();
    }

    /**
     * Sentries carry no data, so templated data is always null.
     */
    public Object getData() {
        return null;
    }

    public void leaving() {
    }

    /**
     * Sentry nodes are shared, so the node itself is returned.
     */
    public NodePromise copy() {
        return this;
    }

}
