package oracle.apps.fnd.functionSecurity.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.common.FunctionLinkData;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreeDataSource;
import oracle.apps.fnd.hierarchy.client.TreeParentingItem;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.dTree.DTreeRootItem;

/**
 * Tree control for function security data.
 */
public class FunctionTreeControl extends TreeControl
{
    /** RCS ID String */
    public static final String RCS_ID = "$Header: FunctionTreeControl.java 120.0 2005/05/07 09:32:34 appldev ship $";
    /** Static to force loading and recording of version info */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.client");

    /**
     * Creates tree control to display menu structure.
     * @param rootData    root data selected for display.  Any set of nodes
     *                    displayed in the tree is rooted at a particular node,
     *                    with the rootData corresponding to that root node.
     * @param repository  manager of information about panel
     **/
    public FunctionTreeControl(NodeData rootData, TreeRepository repository)
    {
        super(rootData, repository, false);
    }

    /**
     * Creates link data, given the parent key and updated node data.
     */
    public LinkData createLinkData(KeyInfo parentKey, NodeData data)
    {
        // A new link has no prompt or description and sequence -1; addChild then gives it a real
        // sequence.
        return new FunctionLinkData(parentKey, data, null, null, -1);
    }

    protected int addChild(TreeParentingItem parent, TreeData childData, int childNum)
    {
        int status = super.addChild(parent, childData, childNum);

        // -1 means the child was appended, so it is now the last item, at count - 1.
        if (childNum == -1)
            childNum = parent.getItemCount() - 1;

        // A negative status means the add failed, and no sequence is assigned.
        if (status >= 0)
        {
            // Children of the root item get no entry sequence, and 0 is returned in place of
            // status.
            if (parent instanceof DTreeRootItem)
                return 0;
            TreeDataSource dsource = parent.getTreeDataSource();
            FunctionLinkData childLink = (FunctionLinkData)dsource.getData(childNum);
            int newEntrySeq = getNewEntrySeq(parent, childNum);
            childLink.setEntrySeq(newEntrySeq);
        }
        return status;
    }

    private int getEntrySeq(TreeParentingItem parent, int childNum)
    {
        TreeDataSource dsource = parent.getTreeDataSource();
        FunctionLinkData childLink = (FunctionLinkData)dsource.getData(childNum);
        return childLink.getEntrySeq();
    }

    /**
     * The new child gets one more than the previous sibling (0 if it is first). If that collides,
     * the following siblings are shifted up by one until a gap appears. Example: siblings 1,2,3,7
     * with a child inserted at index 1 gives the child 2, shifts the old 2 and 3 to 3 and 4, and
     * stops before 7, giving 1,2,3,4,7.
     */
    private int getNewEntrySeq(TreeParentingItem parent, int childNum)
    {
        TreeDataSource parentSource = parent.getTreeDataSource();
        int numChildren = parentSource.getItemCount();
        int prevEntrySeq;
        if (childNum > 0)
            prevEntrySeq = getEntrySeq(parent, childNum - 1);
        else
            prevEntrySeq = 0;
        int newEntrySeq = prevEntrySeq + 1;
        // The last child has no successor to collide with.
        if (childNum >= numChildren - 1)   // last child
            return newEntrySeq;
        int nextEntrySeq = getEntrySeq(parent, childNum + 1);
        // A gap larger than 1 leaves room for prev + 1.
        if (nextEntrySeq - prevEntrySeq > 1)   // no need for reseq of children
            return newEntrySeq;

        // reseq children
        for (int i = childNum + 1; i < numChildren; i++)
        {
            int s1 = getEntrySeq(parent, i);
            // The last sibling uses -1, so the gap test fails and the loop ends on its bound.
            int s2 = (i < numChildren - 1) ? getEntrySeq(parent, i + 1) : -1;
            FunctionLinkData childLink = (FunctionLinkData)parentSource.getData(i);
            childLink.setEntrySeq(s1 + 1);
            if (s2 - s1 > 1)
                break;
        }
        return newEntrySeq;
    }
}
