/*
 * Conditional node that moves a nested data iterator up one level. When the walker's iterator for
 * this node's subgraph has a parent, mark swaps that entry for the parent iterator. This reverses
 * NestedChildConditionalNode's descent.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.NestedDataIterator;
import oracle.apps.fnd.promise.ReferenceException;

public class NestedParentConditionalNode extends ConditionalNode {

    public static final String RCS_ID = "$Header: NestedParentConditionalNode.java 120.0 2005/05/07 10:49:13 builduser noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID,
            "oracle.apps.fnd.promise.graph.template");

    public NestedParentConditionalNode(TemplateSubgraph tsg) {
        super(tsg);
    }

    /**
     * If the current iterator has a parent, replaces the walker's iterator for
     * this subgraph with the parent iterator.
     * 
     * @param tw
     * @throws ReferenceException
     */
    public void mark(TemplateWalker tw) throws ReferenceException {
        // isActivated is checked first, so moveToParent is only called when a parent exists; at
        // the top level the walker is left unchanged.
        if (isActivated(tw)) {
            TemplateSubgraph ts = (TemplateSubgraph) getGraph();
            // Throws ClassCastException if the subgraph's iterator is not a NestedDataIterator.
            NestedDataIterator di = (NestedDataIterator) tw.getDataIterator(ts);
            DataIterator dp = di.moveToParent();
            tw.setDataIterator(ts, dp);
        }
    }

    public boolean isActivated(TemplateWalker tw) throws ReferenceException {
        // Asks the same iterator mark would replace, so activation and the move always agree.
        NestedDataIterator di = (NestedDataIterator) tw.getDataIterator((TemplateSubgraph) getGraph());
        return di.hasParent();
    }

}
