/*
 * Select item: name, operation type, and member and attribute lists, inclusive unless marked
 * Exclude.
 */
package oracle.xdo.xdoaccess;

import java.util.ArrayList;

public class WrapperMdxSelectItem extends WrapperComponent
{
	public String              function;
	public boolean              includeMemberItems = true;
	public ArrayList<String>    memberItems;
	public ArrayList<String>	attributeItems;

}
