/*
 * Plain hashable template node holding fixed data. Through getTemplatedNode it hands the visiting
 * walker back as the node the caller sees. getTemplatedData ignores the walker and returns the
 * node's own data, so every walker sees the same value.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * Basic node - returns the TemplateWalker for getTemplatedNode() and its own
 * data for getTemplatedData(). <BR>
 * <BR>
 * 
 * See {@link oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise}.
 */
public class MaterialTemplateNode extends MaterialNode implements HashableTemplateNodePromise {

    public static final String RCS_ID = "$Header: MaterialTemplateNode.java 120.0 2005/05/07 10:49:08 builduser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID,
            "oracle.apps.fnd.promise.graph.template");

    public MaterialTemplateNode(int degree, Graph graph, Object data) {
        super(degree, graph, data);
    }

    public NodePromise getTemplatedNode(TemplateWalker walker) {
        // HashableTemplateWalker.copy returns this result, so copying a walker parked here yields
        // the new walker itself.
        return walker;
    }

    public Object getTemplatedData(TemplateWalker walker) {
        return getData();
    }

    public void leaving() {
        // Nothing to do.
    }
}
