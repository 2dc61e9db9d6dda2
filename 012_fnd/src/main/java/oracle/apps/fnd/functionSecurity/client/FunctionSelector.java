package oracle.apps.fnd.functionSecurity.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.client.NodeSelector;
import oracle.apps.fnd.hierarchy.client.NodeSelectorSource;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.ewt.grid.Grid;
import oracle.ewt.painter.ImagePainter;

/**
 * Selector of function nodes.
 **/
public class FunctionSelector extends NodeSelector
{
    /** RCS ID String */
    public static final String RCS_ID = "$Header: FunctionSelector.java 120.0 2005/05/07 09:32:31 appldev ship $";
    /** Static to force loading and recording of version info */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.client");

    /**
     * Creates node selector.
     * @param source      NodeSelectorSource that provides data
     *                    for nodes that can be selected.
     * @param repository  TreeRepository that handles image, resource
     *                    and other issues for display.
     */
    public FunctionSelector(NodeSelectorSource source, TreeRepository repository)
    {
        super(source, repository);
    }

    /**
     * Sets custom painters for columns in grid.
     * @param grid  grid with selectable nodes
     */
    protected void setCellPainters(Grid grid)
    {
        // Column 0 holds the type icon returned by FunctionSelectorSource.getData, so it gets an
        // image painter.
        grid.setColumnPainter(0, new ImagePainter(null, 0));
    }
}
