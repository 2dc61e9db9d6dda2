/*
 * Keeps a cube region as a collection of member selections and converts it to and from a flat text
 * form. getCubeRegionString writes the region name, then expression 1 of each selection, each
 * piece followed by DELIMITER. When setState receives 4, the text in Contents is parsed back:
 * current selections are dropped and one selection is rebuilt for each later segment.
 * createChildCollections registers the "MemSel" collection that both directions use.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPCollection;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPQryCubeRegion;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLNode;

//
//  HssQryCubeRegion
//
//  Object model implementation of the cube sub-region for queries.
//  A cube region acts as a subset of objects contained within a cube.
//
public class HssQryCubeRegion extends  HssCompositeObject implements IAPQryCubeRegion {


    protected HssQryCubeRegion(HssConnSessionWrapper aSession) throws APException {
        super(aSession);
    }
    
    protected HssQryCubeRegion(HssConnSessionWrapper aSession, IAPMdCube aCube) throws APException {
        super(aSession );
        m_cube = aCube;
    }
    
    
    protected HssQryCubeRegion(HssConnSessionWrapper session, IAPMdCube parent, String guid ,String objPathToGUID) throws APException {
        super(session,(IAPBase) parent, guid , objPathToGUID);
    
    }
    
    
 

    //
    // IAPQryCubeRegion implementation
    //

    public IAPIterator getMemberSelections () throws APException {

        return getChildIterator("MemSel");
    }

    
    public IAPQryMemberSelection createMemberSelection () throws Exception {      
        return ((IAPQryMemberSelection) createChild ("MemSel"));
    }
  
    /**
     * For a region named R with selections A and B, the result is R, A and B, each followed by the
     * delimiter, so the string always ends with DELIMITER.
     */
    protected String getCubeRegionString() throws APException{
        
		// Retrieve Hypercube name.
		String sCubeRegionString = getName() + DELIMITER;
		
		// Export all the member selections.
		IAPIterator   iter     = getMemberSelections ();
		iter.first();
		while(!iter.done())
		{
		    int[] pType = new int[1];
 		    IAPBase memSel  = iter.item (pType);
			
		    sCubeRegionString += 
		        (((IAPQrySupportExpressions) memSel).getExpressionString(1)) + DELIMITER;	
		
			iter.next();
		} // end while

		return sCubeRegionString;
    }

	protected void createChildCollections()
	{
		registerChildClass(new HssQryMemberSelectionCollection(this, getSession()) );
	}

	protected void parseCubeRegionString(String strCubeRegionString) throws APException {

		getSession().GetClassFactory();
		
		int startPos = 0, endPos=0;
		IAPCollection memSels = getCollectionOfType("MemSel");
		// Clearing first makes parsing replace the current selections rather than append to them.
		memSels.removeAll();
		
		while (endPos !=-1 ){

		
			// Only text ended by a delimiter becomes a segment, and any trailing text is ignored.
			endPos = strCubeRegionString.indexOf(DELIMITER,startPos);
			if (endPos!=-1){
		
				// The segment at position 0 is the region name and is skipped.
				String mem= strCubeRegionString.substring(startPos,endPos);
			
				// add on memsels if not first
				if (startPos!=0){

					
					IAPQryMemberSelection memSel = new HssQryMemberSelection(getSession());
					IAPMdCube parent = (IAPMdCube)getParent();
					HssXMLFactory.createDocumentBuilder();
					
					
					IADMXMLNode xmlnode = HssXMLHelper
									.convertXmlStringToXmlTree(mem,getLocale());
					String sDim = HssXMLHelper.getFromClauseObject(xmlnode);
					
					// The dimension name comes from the from clause of the expression's XML and is
					// looked up among the parent cube's "Dim" children.
					IAPMdDimension dim = (IAPMdDimension) ((IAPComposite) parent).getChild(null, sDim,"Dim"); 
					
					
					memSel.setDimension(dim);
					((IAPQrySupportExpressions)memSel).setExpressionString(1, mem);
					memSels.add((IAPBase)memSel);
				}

				// Stepping past the whole delimiter puts startPos at the next segment, so R, A and
				// B yield selections A and B.
				startPos = endPos + DELIMITER.length();
			}
		}
	}


    void setState(int state)
	{
		// A state of 4 rebuilds the selections from Contents before the base class records the
		// state.
		if (state == 4)
		{
			resetExpression();
		}
		super.setState(state);
	}

	private void resetExpression() {

		if (Contents!=null && Contents.length() > 0){
		
			// Parse failures are printed, not rethrown, so setState still completes.
			try {

				parseCubeRegionString(Contents);
	
			}catch(APException ape){
				ape.printMessageStack();
				ape.printStackTrace();
	
			}
		}
	}
	private static String DELIMITER= "\nXXX\n";
	/**
	 * An empty value leaves the selections unchanged when state 4 is set.
	 */
	public String Contents="";
	
	private IAPMdCube m_cube;


}
