/*
 * Builds a leader element whose character-data children are joined into the leader-content
 * property when the element ends. Layout builds a LeaderArea first, and only when that area
 * reports status 0 does the inherited inline child layout run.
 */
package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.LeaderArea;
import oracle.xdo.template.fo.area.NoAvailableAreaException;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.datatype.Status;

public class FOLeader extends FOInline
{
    public FOLeader()
    {
    }

    public LeaderArea createArea(AreaTree aTree, AreaInfo aInfo, FOProperties props)
    {
        return new LeaderArea(aTree, aInfo, props);
    }

    /**
     * Every child must be an FOPCData, since the cast fails otherwise; with no children the
     * property is set to an empty string.
     */
    public void end()
    {
        StringBuffer contentStr = new StringBuffer();
        int size = mChildren.size();
        for (int i=0; i<size; i++)
        {
            FOPCData pc = (FOPCData) mChildren.elementAt(i);
            contentStr.append(pc.mCDATA);
        }

        mProperties.put(AttrKey.FO_LEADER_CONTENT, contentStr.toString());
    }

    public Status doLayout(AreaTree aTree, AreaInfo aInfo)
    {
        if (isFinishedRendering())
        {
            return createResultStatus((byte) 0, (AreaObject) null);
        }

        LeaderArea curArea = createArea(aTree, aInfo, mProperties);
        byte stat = curArea.getStatus();

        // A nonzero area status skips child layout; for example, repeated status 2 raises
        // mLayoutCount from 0 to 1 and then to 2, and the third such call throws because the count
        // exceeds 1.
        if (stat != 0) {
            if (mLayoutCount > 1) {
                throw new NoAvailableAreaException("The value of either leader-length or rule-thickness proprty is too large.");
            }
            if (stat == 2) mLayoutCount++;
            return createResultStatus(stat,(AreaObject)null);
        } else{
            // A successful area resets the counter, so only consecutive failures lead to the
            // exception.
            mLayoutCount = 0;
            return doLayout(aTree, curArea);
        }
    }
}
