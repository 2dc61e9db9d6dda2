/*
 * Holds a result's view definitions; the list starts empty and non-null, so callers can add to it
 * directly.
 */
package oracle.xdo.vo.webservice;

import java.util.ArrayList;
import java.util.List;

public class ViewDefList {
	protected List<ViewDef> m_list = new ArrayList<ViewDef>();

	public List<ViewDef> getM_list() {
		return this.m_list;
	}

	public void setM_list(List<ViewDef> m_list) {
		this.m_list = m_list;
	}
}
