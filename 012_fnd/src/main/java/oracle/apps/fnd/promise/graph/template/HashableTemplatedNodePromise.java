/*
 * Node returned when a walker stops on a hashable template node: it pairs that node with the
 * walker. Its hashCode and equals both delegate to the walker. So two such nodes are equal when
 * their walkers stand on equal nodes with equal non-cleared iterators.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.HashableNodePromise;

/**
 * Templated node whose hash and equality are those of its template walker.
 */
public class HashableTemplatedNodePromise extends TemplatedNodePromise implements HashableNodePromise {

    public static final String RCS_ID = "$Header: HashableTemplatedNodePromise.java 120.1 2005/06/20 18:27:37 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID,
            "oracle.apps.fnd.promise.graph.template");

    public HashableTemplatedNodePromise(HashableTemplateNodePromise faceBehindTheMask,
                                        HashableTemplateWalker walkerWhoStoppedAtUs) {
        super(faceBehindTheMask, walkerWhoStoppedAtUs);
    }

    public int hashCode() {
        return getTemplateWalker().hashCode();
    }

    protected int pointer() {
        return super.hashCode();
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // getClass comparison means a subclass instance is never equal to an instance of this
        // class.
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }
        HashableTemplatedNodePromise thnp = (HashableTemplatedNodePromise) o;
        // Compares walkers, not the wrapped template nodes; the walker's equals covers the current
        // node itself.
        return getTemplateWalker().equals(thnp.getTemplateWalker());
    }

}
