/*
 * Conditional node that moves a nested data iterator down one level. When the walker's iterator
 * for this node's subgraph has children, mark swaps that entry for the children iterator. Later
 * lookups for the subgraph then walk the children.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.NestedDataIterator;
import oracle.apps.fnd.promise.ReferenceException;

public class NestedChildConditionalNode extends ConditionalNode {

    public static final String RCS_ID = "$Header: NestedChildConditionalNode.java 120.0 2005/05/07 10:49:12 builduser noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID,
            "oracle.apps.fnd.promise.graph.template");

    public NestedChildConditionalNode(TemplateSubgraph tsg) {
        super(tsg);
    }

    /**
     * If the current iterator has children, replaces the walker's iterator for
     * this subgraph with the children iterator.
     * 
     * @param tw
     * @throws ReferenceException
     */
    public void mark(TemplateWalker tw) throws ReferenceException {
        // isActivated is checked first, so moveToChildren is only called when children exist;
        // otherwise the walker is left unchanged.
        if (isActivated(tw)) {
            TemplateSubgraph ts = (TemplateSubgraph) getGraph();
            // Throws ClassCastException if the subgraph's iterator is not a NestedDataIterator.
            NestedDataIterator di = (NestedDataIterator) tw.getDataIterator(ts);
            DataIterator dc = di.moveToChildren();
            tw.setDataIterator(ts, dc);
        }
    }

    public boolean isActivated(TemplateWalker tw) throws ReferenceException {
        // Asks the same iterator mark would replace, so activation and the move always agree.
        NestedDataIterator di = (NestedDataIterator) tw.getDataIterator((TemplateSubgraph) getGraph());
        return di.hasChildren();
    }

}
