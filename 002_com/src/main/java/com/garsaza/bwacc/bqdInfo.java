/*
 * Holds one record's name, SAP parent, value, dimension and type. Until they are set, the strings
 * are null, both ints are -1 and canbeNull is true.
 */
package com.garsaza.bwacc;

/*
 * BQD info holder
 * 
 */

class bqdInfo
{
	String bqdUName = null;
	String bqdParentSAP = null;
	String bqdValue = null;
	int bqdDim = -1;
	int bqdType = -1;
	boolean canbeNull = true;

	public bqdInfo(){};

	@Override
	public String toString(){
		String rs = null;
		try 
		{
			// The header lists five labels, but six values follow, with bqdType placed before
			// canbeNull.
			rs = " \nbqdInfo bqdUName / bqdParentSAP / bqdValue / bqdDim / canbeNull \n"
				+ bqdUName+ " / "+ bqdParentSAP+ " / "+ bqdValue+ " / "+ Integer.toString(bqdDim)+ " / "+Integer.toString(bqdType)+ " / "+ canbeNull; 
		}
		catch(Exception e)
		{
			rs = " \nbqdInfo bqdUName / bqdParentSAP / bqdValue / bqdDim \n"
				+ "Empty" + " / "+ "Empty" + " / "+ "Empty"  + " / "+ "Empty" + " / " + -1 + " / "+ true; 
		}
		
		return rs;
	};
}//end class
