/*
 * Holds a linked object's name and description in the two slots of the inherited `Info` array,
 * along with EMC strings, a connection string and report names. Every constructor allocates `Info`
 * with length 2 before any setter runs. The copying constructor fills the inherited fields from an
 * `EssGLRODesc`, with a member count of zero, no member combination and a handle on a new
 * `EssCELLADDR`.
 */
package com.ralnetia.services.olap.grid;

import com.ralnetia.services.olap.main.EssCELLADDR;
import com.ralnetia.services.olap.main.EssLRODESC;
import com.ralnetia.services.olap.main.EssLROHANDLE;

public class EssGLROBPMDT extends EssLRODESC 
{
	private String[] m_pEMC;
	private String m_pConnection;
	private String m_reports[];
	
	public EssGLROBPMDT ()
	{
		Info = new String[2];
	}

	public EssGLROBPMDT (short ObjType , String objName , String desc)
	{
		// `Info` is reallocated after the superclass constructor runs, so the name and description
		// are stored again in the new array.
		super (ObjType , objName , desc);
		Info = new String[2];
		setObjName(objName);
		setDesc(desc);
	}

	/**
	 * Does not call the three-argument superclass constructor; the object type, user, update date,
	 * name and description all come from `desc`.
	 */
	public EssGLROBPMDT (EssGLRODesc desc)
	{
		Info = new String[2];
		ObjType = desc.getUsLinkObjType();
		UserName = desc.getUsername();
		MemCount = 0;
		MemComb = null;
		UpdateDate = desc.getLastUpdate();
		HObject = new EssLROHANDLE(new EssCELLADDR(), 0);
		setDesc(desc.getLroInfo().getDesc());
		setObjName(desc.getLroInfo().getObjName());
	}

	public void setObjName (String objName)
	{
		// Slot 0 is the name and slot 1 the description; both setters rely on the constructors
		// having allocated `Info`.
		Info[0] = objName;
	}
	
	public void setDesc (String desc)
	{
		Info[1] = desc;
	}		

	public String getObjName ()
	{
		return Info[0];
	}
	
	public String getDesc ()
	{
		return Info[1];
	}
	
	public String[] getEMC() {
		return m_pEMC;
	}

	public void setEMC(String[] EMC) {
		this.m_pEMC = EMC;
	}
	public void setConnection(String conn) {
		this.m_pConnection = conn;
	}
	public String getConnection() {
		return m_pConnection;
	}
	public String[] getReports() {
		return m_reports;
	}
	public void setReports(String[] _reports) {
		this.m_reports = _reports;
	}
}
