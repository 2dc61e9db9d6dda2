/*
 * Sentry with one edge, edge 0, which leads to the default exit node. Leaving through it ignores
 * the walker: no iterator is advanced or cleared, unlike NextNode. Without a default exit set, the
 * edge is empty and moveToExitNode returns null.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * Sentry node with a single exit edge that passes the walker straight on to
 * its default exit node.
 */
public class PassThroughNode extends MaterialTemplateSentryNode {

    public static final String RCS_ID = "$Header: PassThroughNode.java 120.0 2005/05/07 10:49:16 builduser noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID,
            "oracle.apps.fnd.promise.graph.template");

    public PassThroughNode(TemplateSubgraph tsg) {
        super(tsg);
    }

    public TemplateNodePromise getDefaultExitNode() {
        return defaultExitNode;
    }

    public void setDefaultExitNode(TemplateNodePromise tnp) {
        defaultExitNode = tnp;
    }

    private TemplateNodePromise defaultExitNode = null;

    public void mark(TemplateWalker tw) {
        // nada
    }

    public TemplateNodePromise moveToExitNode(TemplateWalker tw) throws ReferenceException {
        // Edge 0 is the only exit; the walker argument is not used.
        return (TemplateNodePromise) moveToNode(0);
    }

    public boolean isExitNodePresent(TemplateWalker tw) throws ReferenceException {
        // True only once setDefaultExitNode has been given a non-null node.
        return isNodePresentOnEdge(0);
    }

    public int getDegree() {
        return 1;
    }

    public NodePromise moveToNode(int n) {
        if (n == 0) {
            // Hands out a fresh copy of the exit node on each call, so walkers don't share the
            // returned node; any other edge number gives null.
            return (defaultExitNode == null) ? null : defaultExitNode.copy();
        }
        return null;
    }

    public boolean isNodePresentOnEdge(int n) {
        // Agrees with moveToNode: edge 0 counts as present only when a non-null node would be
        // returned.
        if (n == 0) {
            return defaultExitNode != null;
        } else {
            return false;
        }
    }
}
