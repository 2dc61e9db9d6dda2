package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * Sentry node that iterates a repeating subgraph.<BR>
 * <BR>
 * Edge 0 is startOfNext, i.e., where to start on the next iteration. Edge 1 is
 * the default exit node, where the last iteration goes.
 */
public class NextNode extends MaterialTemplateSentryNode {

    public static final String RCS_ID = "$Header: NextNode.java 120.0 2005/05/07 10:49:14 builduser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID,
            "oracle.apps.fnd.promise.graph.template");

    public NextNode(TemplateSubgraph tsg) {
        super(tsg);
    }

    /**
     * Returns a fresh copy on each call, like moveToStartOfNextUnit().
     */
    public NodePromise getStartOfNextUnit() {
        return moveToNode(0);
    }

    public void setStartOfNextUnit(TemplateNodePromise t) {
        startOfNext = t;
    }

    public TemplateNodePromise moveToStartOfNextUnit() {
        return (TemplateNodePromise) moveToNode(0);
    }

    private TemplateNodePromise startOfNext = null;

    public TemplateNodePromise getDefaultExitNode() {
        return (TemplateNodePromise) moveToNode(1);
    }

    public TemplateNodePromise moveToDefaultExitNode() {
        return (TemplateNodePromise) moveToNode(1);
    }

    public void setDefaultExitNode(TemplateNodePromise tnp) {
        defaultExitNode = tnp;
    }

    private TemplateNodePromise defaultExitNode = null;

    /**
     * Iteration state lives in the walker's iterator, so there is nothing to record here.
     */
    public void mark(TemplateWalker tw) {
        // Nothing to do!
    }

    /**
     * Advances the subgraph's iterator and goes to the start of the next unit,
     * or leaves through the default exit when there is nothing more.
     */
    public TemplateNodePromise moveToExitNode(TemplateWalker tw) throws ReferenceException {
        DataIterator di = tw.getDataIterator(getTSG());
        // A cleared iterator means first arrival: it is reset and the first unit is entered,
        // unless it is empty.
        if (di.isCleared()) {
            di.reset(true);
            if (di.isEmpty()) {
                removeUpToExitNode(tw, getDefaultExitNode());
                return moveToDefaultExitNode();
            } else {
                return moveToStartOfNextUnit();
            }
        } else {
            // Checked before next(). On the last item, the iterators of the subgraphs being left
            // are cleared, and the walker takes the default exit.
            if (!di.hasNext()) {
                removeUpToExitNode(tw, getDefaultExitNode());
                return moveToDefaultExitNode();
            }
            di.next();
            return moveToStartOfNextUnit();
        }
    }

    /**
     * Makes the same choice as moveToExitNode() without resetting or advancing the iterator.
     */
    public boolean isExitNodePresent(TemplateWalker tw) throws ReferenceException {
        DataIterator di = tw.getDataIterator(getTSG());
        if (di.isCleared()) {
            if (di.isEmpty()) {
                return getDefaultExitNode() != null;
            } else {
                return getStartOfNextUnit() != null;
            }
        }
        if (!di.hasNext()) {
            return getDefaultExitNode() != null;
        }
        return getStartOfNextUnit() != null;
    }

    public int getDegree() {
        return 2;
    }

    /**
     * Edge #0 is reserved for the start of next node, edge #1 for the default
     * exit path if there is no next. All other edges return null, as those are
     * illegal edges.
     * 
     */
    public NodePromise moveToNode(int n) {
        // Targets come only from the setters and are returned as copies.
        switch (n) {
        case 0:
            return (startOfNext == null) ? null : startOfNext.copy();
        case 1:
            return (defaultExitNode == null) ? null : defaultExitNode.copy();
        default:
            return null;
        }
    }

    public boolean isNodePresentOnEdge(int n) {
        // Edges 0 and 1 are reported present even when unset, so moveToNode() may still return
        // null.
        return (n >= 0) && (n < getDegree());
    }

    public NodePromise getCopy() {
        // Shared like copy(): the node itself is returned.
        return this;
    }

}
