/*
 * Filter item that copies a select item's axis and member, with its where clauses kept in order.
 */
package oracle.xdo.xdoaccess;

import java.util.ArrayList;

public class WrapperFilterSelectItem extends WrapperComponent
{
    public String selectDimension;
    public ArrayList<WrapperWhereClause> whereClause;
    

    public WrapperFilterSelectItem()
    {
    	memberName = null;
    	aXis = null;
    	selectDimension = null;
    }

}
