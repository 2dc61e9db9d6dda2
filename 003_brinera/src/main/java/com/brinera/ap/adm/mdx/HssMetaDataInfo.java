/*
 * Mutable result that HssMDXMDCache.resolveMetaData fills with the matched name, the owning
 * dimension and an EMetaDataTypes code. The no-argument constructor leaves the type at 0, which
 * reads as DIMENSION until setType is called.
 */
package com.brinera.ap.adm.mdx;

class HssMetaDataInfo {
	private HssOperationInfo m_opInfo; //nullable
	private String m_dimName; //nullable
	private String m_name;
	private int m_type;
	
	public HssMetaDataInfo() {
	}
	
	public HssMetaDataInfo(String name, String dimName) {
		m_name = name;
		m_dimName = dimName;
	}
	public void setDimensionName(String dimName) { m_dimName = dimName; }
	public String getDimensionName() { return m_dimName; }
	public void setName(String name) { m_name = name; }
	public String getName() { return m_name; }
	public void setOperationInfo(HssOperationInfo opInfo) { m_opInfo = opInfo; }
	public HssOperationInfo getOperationInfo() { return m_opInfo; }
	public void setType(int type) { m_type = type; }
	public int getType() { return m_type; }
	
	/**
	 * These are the codes that resolveMetaData stores through setType and returns.
	 */
	public class EMetaDataTypes {
		public static final int DIMENSION 		= 0;
		public static final int HIERARCHY 		= 1;
		public static final int NAMEDGROUP 		= 2;
		public static final int MEMBER			= 3;
		public static final int MEMBER_PROPERTY	= 4;
		public static final int CELL_PROPERTY 	= 5;
	}
}
