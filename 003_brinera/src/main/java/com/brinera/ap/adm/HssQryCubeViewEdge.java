package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryMemberReference;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQrySegment;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.dataquery.EdgeCellProperty;
import com.brinera.ap.dataquery.EdgeView;
import com.brinera.ap.dataquery.LayerProperty;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.dom.IADMXMLElement;

import java.util.Hashtable;
import java.util.Vector;

/**
 * HssQryCubeViewEdge class
 *
 * This class represents an edge of a multi dimensional query view.
 *
 */
public class HssQryCubeViewEdge extends HssCompositeObject implements IAPQryCubeViewEdge, EdgeView {

	/**
 * Constructor
 *
 */
	public HssQryCubeViewEdge (HssConnSessionWrapper session)throws APException{
		super(session);
		// Edge type 0 selects row counts in getResultCount.
		m_edgeType = 0;
		m_tupleCount=0;
		m_layerVector=null;
	}		
    public int getCellIndex(IAPIterator memberIterator) throws APException{
    	return 0;
    }
    
	/**
	 * Method getDimensions
	 * 
	 * Gets an iterator over a collection of the dimensions used in a multidimensional query view.
	 * 
	 * @return IAPIterator
	 * 
	 * Gets an iterator over a collection of IAPMdDimension objects, one per dimension in the cube view.
	 * 
	 */
	@Override
	public IAPIterator getDimensions() throws APException{
		HssCollection coll = new HssCollection("",(IAPBase)null,getSession());

	    int iMax = getLayerCount();
	    for (int i=0;i<iMax;i++){
	    	Object memSel = getLayerAsObject(i);
	    	// Prompt layers are skipped, so the iterator can hold fewer dimensions than
	    	// getLayerCount(). Only the first segment is read.
	    	if(memSel instanceof IAPQryMemberSelection) {
	    		IAPMdDimension dim = ((IAPQryMemberSelection) memSel).getDimension();
	    		coll.add((IAPBase) dim);
	    	}
	    }
	    return coll.getIterator();
	}
	public LayerProperty[] getLayerProperties(int iLayer)throws APException{
		return getEdgeLayerData().getLayerProperties(iLayer);
	}
	public EdgeCellProperty[] getEdgeCellProperties(int iPage, int iLayer, int iTuple)throws APException{
		return getEdgeLayerData().getEdgeCellProperties(iPage, iLayer, iTuple);
	}
	public EdgeCellProperty getEdgeCellProperty(String rstPropertyID, int iPage, int iLayer, int iTuple)throws APException{
		return getEdgeLayerData().getEdgeCellProperty(rstPropertyID, iPage, iLayer, iTuple);
	}
	public String getEdgeCellPropertyStringValue(String rstPropertyID, int iPage, int iLayer, int iTuple)throws APException{
		EdgeCellProperty rProperty = getEdgeLayerData().getEdgeCellProperty(rstPropertyID, iPage, iLayer, iTuple);
		return rProperty.getString();
	}
	public int fetchEdgeCells(int iStartPage, int iStartTuple, int iMaxCount)throws APException{
		return getEdgeLayerData().fetchEdgeCells(iStartPage, iStartTuple, iMaxCount);
	}
	public int getFetchedPageCount()throws APException{
		return getEdgeLayerData().getFetchedPageCount();
	}
	public int getFetchedTupleCount(int iPage)throws APException{
		return getEdgeLayerData().getFetchedTupleCount(iPage);
	}
    /**
     * Method setEdgeType
     * 
     *
     * @param edgeType
     */
    public void setEdgeType(int edgeType) {
		m_edgeType=edgeType;
	}
	/**
	 * Method getEdgeType
	 * 
	 * Returns the type of this cube view edge.
	 * 
	 * @return int
	 */
	@Override
	public int getEdgeType(){
		return m_edgeType;
	}
	
	/**
	 * Method getIndexMembers
	 *
	 * Gets an iterator over a collection of the dimension members selected for a particular nesting
	 * level at a particular cell in the multidimensional data query result if the data query result
	 * has one base member selected per dimension per nesting level. Note: The number of members obtained
	 * must equal the nesting level minus one.
	 * 
	 * If the cube view edge is a row and cellIndex is a number identifying the row in the data,
	 * this method is useful for obtaining information about a row label, only in the case where
	 * getLayerCount() is greater than 1.
	 * 
	 * @param cellIndex the cellIndex into the result.
	 * @return IAPIterator
	 * 
	 * Returns an iterator over base member selection objects that are read-only.
	 */
	@Override
	public IAPIterator getIndexMembers(int cellIndex) throws APException {
		// With edge type 2 the cell index also serves as the page number. Any other edge type
		// reads page 0. The fixed edge is always 2.
		if (getEdgeType() == 2){
			return getIndexMembers(cellIndex, 2, cellIndex);
		}else{
			return getIndexMembers(cellIndex, 2, 0);
		}		
	}

	/**
	 * Method getIndexMembers
	 *
	 * Gets an iterator over a collection of the dimension members selected for a particular nesting
	 * level at a particular cell in the multi dimensional data query result if the data query result
	 * has one base member selected per dimension per nesting level. Note: The number of members
	 * obtained must equal the nesting level minus one.
	 *
	 * If the cube view edge is a row and cellIndex is a number identifying the row in the data,
	 * this method is useful for obtaining information about a row label, only in the case where
	 * getLayerCount() is greater than 1.
	 * 
	 * @param cellIndex the cellIndex into the result.
	 * @param fixedEdge the fixedEdge into the result.
	 * @param tupleNumber the tupleNumber into the result.
	 * @return IAPIterator
	 * 
	 * Returns an iterator over base member selection objects that are read-only.
	 */
	@Override
	public IAPIterator getIndexMembers(int cellIndex, int fixedEdge, int tupleNumber) throws APException {
		// Only the upper bound is checked; cellIndex must be below the result count for this fixed
		// edge and page.
		if(cellIndex >= getResultCount(fixedEdge, tupleNumber)) {
			throw HssEnvironment.createException(this, "2003", getLocale());
		}

		HssMdMemberCollection coll = new HssMdMemberCollection(null,null,null);
		// The loop runs over m_layerVector, not getLayerCount(). SetLayerInfo must therefore have
		// run since construction or the last clearResults, because the vector is null otherwise.
		int iLayerSize = m_layerVector.size();
		for (int layer = 0; layer < iLayerSize; layer++) {
			// tupleNumber is passed as the page argument of the edge cell lookup.
			EdgeCellProperty[] arProperties = getEdgeCellProperties(tupleNumber, layer, cellIndex);
			HssQryMemberReference mem = new HssQryMemberReference(getSession(), getCursor(),
									fixedEdge, tupleNumber, this, layer, cellIndex);
			mem.setProperties(arProperties);
	    	Object memSel = getLayerAsObject(layer);
	    	if(memSel instanceof IAPQryMemberSelection) {
				((IAPQryMemberReference) mem).setDimension(((IAPQryMemberSelection) memSel).getDimension());				
	    	}
	    	else {
	    		// A prompt layer has no dimension of its own. It is resolved to text, normalised
	    		// as a CubeViewMemberSelection, and its dimension is looked up by name in the
	    		// parent cube view's cube.
	    		String str = HssQryPromptUtil.resolvePrompt((IAPQryPrompt)memSel);
	    		IADMXMLElement promptMemSelElement = (IADMXMLElement)HssQryExprALEInterpreter.normalize("CubeViewMemberSelection",str,getSession());
	    		String dimName = HssXMLHelper.getFromClauseObject(promptMemSelElement);
	    		IAPQryCubeView cubeView = (IAPQryCubeView)this.getParent();
	    		IAPComposite cube = (IAPComposite)cubeView.getCube();
	    		IAPBase dimension = cube.getChild(null, dimName, "Dim");
				((IAPQryMemberReference) mem).setDimension((IAPMdDimension)dimension);		    		
	    	}
	    	coll.add(mem);
		}
		return coll.getIterator();
	}
	
	/**
	 * Method getLayer
	 * 
	 * Gets a multidimensional member selection for a given nesting level from the first segment
	 * of this cube view edge.
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @return IAPQryMemberSelection
	 * 
	 * Returns a multidimensional member selection for a given nesting level from the first segment of this cube view edge.
	 */
	@Override
	public IAPQryMemberSelection getLayer(int nestingLevel) throws APException {
		// Returns null both when there is no segment and when the layer is a prompt rather than a
		// member selection.
		Object retObj = getLayerAsObject(nestingLevel, 0);
		if(retObj instanceof IAPQryMemberSelection) {
			return (IAPQryMemberSelection)retObj;
		}
		else {
			return null;
		}
	}

	/**
	 * Method getLayer
	 * 
	 * Gets a multidimensional member selection for a given nesting level and a segment of this cube view edge.
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @param segment the segment of this cube view edge.
	 * @return IAPQryMemberSelection
	 * 
	 * Returns a multidimensional member selection for a given nesting level at a segment that this cube view edge,
	 * or null if the prompt cannot be resolved into a multidimensional member selection.
	 */
	@Override
	public IAPQryMemberSelection getLayer(int nestingLevel, int segment) throws APException {
		if(m_segmentCollection==null){
			createChildCollections();	
		}
		// With no segments this returns null rather than failing on getAt.
		if(m_segmentCollection.getCount()==0){
			return null;
		}
		IAPQrySegment iSegment = (IAPQrySegment)m_segmentCollection.getAt(segment);
		Object retObj = iSegment.getLayer(nestingLevel);
		if(retObj instanceof IAPQryMemberSelection){
			return (IAPQryMemberSelection)retObj;
		}
		else{
			return null;
		}
	}

	/**
	 * Method getLayer
	 * 
	 * Gets a multidimensional member selection for a given nesting level and a named segment of this cube view edge.
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @param segment the name of a segment of this cube view edge.
	 * @return IAPQryMemberSelection
	 * 
	 * Returns a multidimensional member selection for a given nesting level at a segment that this cube view edge,
	 * or null if the prompt cannot be resolved into a multidimensional member selection.
	 */
	public IAPQryMemberSelection getLayer(int nestingLevel, String segment) throws APException {
		IAPQrySegment isegment = (IAPQrySegment)getChild(null, segment, "Segment");
		Object retObj = isegment.getLayerAsObject(nestingLevel);
		if(retObj instanceof IAPQryMemberSelection) {
			return (IAPQryMemberSelection) retObj;
		}
		else {
			return null;
		}
	}

	/**
	 * Method getLayerAsObject
	 * 
	 * Gets a multidimensional member selection or a prompt for a given nesting level 
	 * from the first segment of this cube view edge.
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @return Object
	 * 
	 * Returns a multidimensional member selection or prompt (null if segment does not exist). 
	 * for a given nesting level at a segment that this cube view edge.
	 */
	@Override
	public Object getLayerAsObject(int nestingLevel) throws APException {
		return getLayerAsObject(nestingLevel, 0);
	}

	/**
	 * Method getLayerAsObject
	 * 
	 * Gets a multidimensional member selection or a prompt for a given nesting level and for a segment of this cube view edge.
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @param segment the segment of this cube view edge.
	 * @return Object
	 * 
	 * Returns a multidimensional member selection or a prompt for a given nesting level
	 * at a segment that this cube view edge.
	 */
	public Object getLayerAsObject(int nestingLevel, int segment) throws APException {
		if(m_segmentCollection==null){
			createChildCollections();
		}
		// Returns null when the edge has no segments. Otherwise the segment index is passed to
		// getAt unchecked.
		if(m_segmentCollection.getCount()==0){
			return null;
		}
		IAPQrySegment iSegment = (IAPQrySegment)m_segmentCollection.getAt(segment);
		return iSegment.getLayerAsObject(nestingLevel);		
	}

	/**
	 * Method getLayerAsObject
	 * 
	 * Gets a multidimensional member selection or  a prompt for a given nesting level and a 
	 * named segment of this cube view edge.
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @param segment the name of a segment of this cube view edge.
	 * @return Object
	 * 
	 * Returns a multidimensional member selection or a prompt for a given nesting level
	 * at a segment that this cube view edge.
	 */
	public Object getLayerAsObject(int nestingLevel, String segment) throws APException {
		IAPQrySegment isegment = (IAPQrySegment)getChild(null, segment, "Segment");
		return isegment.getLayerAsObject(nestingLevel);
	}

	/**
	 * Method getLayerCount
	 * 
	 * Gets the number of nesting levels on this cube view edge.
	 * 
	 * @return int
	 * 
	 * Returns this cube view edge number of nesting levels.
	 */
	@Override
	public int getLayerCount()throws APException{
		if(m_segmentCollection==null){
			createChildCollections();
		}
		if(m_segmentCollection.getCount()==0){
			return 0;
		}
		// The count comes from the first segment only; validate() enforces that all segments
		// agree.
		IAPQrySegment segment = (IAPQrySegment)m_segmentCollection.getAt(0);
		return segment.getLayerCount();		
	}

	/**
	 * Method getLayerMembers
	 * 
	 * Gets an iterator over the base members for a particular nesting level for all the data cells
	 * in the multidimensional data query result.
	 * 
	 * @param layerIndex the layerIndex into the result.
	 * @return IAPIterator
	 * 
	 * Iterator of base member selection objects (HssQryMemberReference) that are read-only.
	 */
	public IAPIterator getLayerMembers(int layerIndex)throws APException{
		return getLayerMembers(layerIndex, 2, 0);
	}

	/**
	 * Method getLayerMembers
	 * 
	 * Gets an iterator over the base members for a particular nesting level for all the data cells in
	 * the multidimensional data query result.
	 * 
	 * @param layerIndex the layerIndex into the result.
	 * @param fixedEdge the fixedEdge into the result.
	 * @param tupleNumber the tupleNumber into the result.
	 * @return IAPIterator
	 * 
	 * Iterator of base member selection objects (HssQryMemberReference) that are read-only.
	 */
	public IAPIterator getLayerMembers(int layerIndex, int fixedEdge, int tupleNumber)throws APException{
		// layerIndex must be in 0..getLayerCount()-1, otherwise "2004" is thrown.
		if(layerIndex < 0 || layerIndex >= getLayerCount()) {
			throw HssEnvironment.createException(this, "2004", getLocale());
		}
		
		HssMdMemberCollection coll = new HssMdMemberCollection((IAPBase)null,getSession(),(IAPBase)null);
		m_segmentCollection.getCount();
		Object layerObj = getLayerAsObject(layerIndex);
		IAPMdDimension dimension;
		if(layerObj instanceof IAPQryMemberSelection) {
			dimension = ((IAPQryMemberSelection) layerObj).getDimension();
		}
		else {
			// A prompt layer's dimension is looked up by name in the parent cube view's cube.
			String str = HssQryPromptUtil.resolvePrompt((IAPQryPrompt)layerObj);
			IADMXMLElement promptMemSelElement = (IADMXMLElement)HssQryExprALEInterpreter.normalize("CubeViewMemberSelection",str,getSession());
			String dimName = HssXMLHelper.getFromClauseObject(promptMemSelElement);
			IAPComposite cube = (IAPComposite)((IAPQryCubeView)this.getParent()).getCube();
			dimension = (IAPMdDimension)cube.getChild(null, dimName, "Dim");
		}
		// Builds one read-only member reference per result cell for this layer, all sharing the
		// layer's dimension. tupleNumber is used as the page.
		int iResultCount = getResultCount(fixedEdge, tupleNumber);
		for (int cellIndex = 0; cellIndex < iResultCount; cellIndex++){
			EdgeCellProperty[] arProperties = getEdgeCellProperties(tupleNumber, layerIndex, cellIndex);
			HssQryMemberReference mem = new HssQryMemberReference(getSession(), getCursor(),
									fixedEdge, tupleNumber, this, layerIndex, cellIndex);
			((IAPQryMemberReference) mem).setDimension(dimension);
			mem.setProperties(arProperties);
			coll.add(mem);
		}	
		return coll.getIterator();
	}

	/**
	 * Method getNestingOfDimension
	 * 
	 * Gets the nesting level in this query cube view edge for a specified dimension.
	 * 
	 * @param dimension a dimension of the query.
	 * @return int
	 * 
	 * Returns the nesting level of a query cube view edge for a specified dimension,
	 * or -1 if the cube view edge does not contain the specified dimension.
	 */
	public int getNestingOfDimension(IAPMdDimension dimension)throws APException{
		// The search runs over the first segment only and returns the first matching nesting
		// level, or -1 when none matches. The match uses equals().
		for (int i = 0; i < getLayerCount(); i++){	
			IAPQryMemberSelection memSel = getLayer(i);
			IAPMdDimension dim = memSel.getDimension();
			if (((IAPBase)dim).equals(dimension)){
				return i;
			}
		}	
    	return -1;
	}
		
	/**
	 * Method getResultCount
	 * 
	 * Gets the maximum number of cells of the data result for the cube view.
	 * 
	 * @return int
	 * 
	 * Returns the maximum number of cells of the data result, or -1 on error.
	 * 
	 */
	@Override
	public int getResultCount() {
		// An APException is printed and reported as -1 instead of being thrown, so callers must
		// check for a negative count.
		try {
			return getResultCount(2, 0);
		} catch (APException e) {
			e.printMessageStack();
			return -1;
		}
	}

	/**
	 * Method getResultCount
	 * 
	 * Gets the maximum number of cells of the data result for a specific fixed edge and tuple number.
	 * 
	 * @param fixedEdge
	 * @param tupleNumber
	 * 
	 * @return int
	 * 
	 * Returns the maximum number of cells of the data result.
	 * 
	 */
	@Override
	public int getResultCount(int fixedEdge, int tupleNumber) throws APException {

		// Below driver version 3 every argument is ignored, including an out-of-range fixedEdge,
		// and the plain tuple count is returned.
		if (getSession().getDriverVersion() < 3) {
			return getTupleCount();
		}

		// fixedEdge must be 0 to 3; anything else throws "2001".
		if(fixedEdge < 0 || fixedEdge >= 4){
			throw HssEnvironment.createException(this, "2001", getLocale());
		}

		// Edge type 0 takes the row count of page tupleNumber and type 1 the column count. Every
		// other type falls back to the tuple count.
		if(m_edgeType == 0 || m_edgeType == 1){
			if(m_edgeType == 0){
				return getRowCount(tupleNumber);
			}else{
				return getColCount(tupleNumber);			
			}
		}else{
			return getTupleCount();
		}	
	}
	
	/**
	 * Method getSegLayMembers
	 * 
	 * @return a Hashtable with the members within each segment for each layer.
	 * 
	 */
	public Hashtable getSegLayMembers() throws APException {
	
		// The layout is segment index to (layer index to Vector of members). Every segment and
		// layer pair gets an empty Vector up front, so the lookups below never create entries.
		Hashtable segLayMembers = new Hashtable();
		int segCount = getSegmentCount();
		int layCount = getLayerCount();
	
		for(int seg = 0;seg < segCount;seg++){
			Integer segInteger = new Integer(seg);
			Hashtable layMembers = new Hashtable();
			for(int lay = 0;lay < layCount;lay++){
				Integer layInteger = new Integer(lay);
				Vector members = new Vector();
				layMembers.put(layInteger, members);
			}
			segLayMembers.put(segInteger, layMembers);
		}
	
		// Members come from getLayerMembers, so only fixed edge 2 and page 0 are read. Each
		// member's segment index must lie in 0..segCount-1, because the table holds only those
		// keys.
		for(int lay = 0;lay < layCount;lay++) {
			IAPIterator layIterator = getLayerMembers(lay);
			int[] ordinal = new int[1];
			for(layIterator.first();!layIterator.done();layIterator.next()){
				HssQryMemberReference mem = (HssQryMemberReference)layIterator.item(ordinal);
				Vector members = (Vector)((Hashtable)segLayMembers.get(new Integer(mem.getSegmentIndex()))).get(new Integer(lay));
	
				// Duplicates are matched by exact member name within one segment and layer, and
				// the first occurrence is kept.
				boolean hasMem = false;
				for(int index = 0;index < members.size();index++){
					IAPNamedObject memb = (IAPNamedObject)members.elementAt(index);
					if(memb.getName().equals(mem.getName())){
						hasMem = true;
						break;
					}
				}
				if(hasMem == false){
					members.add(mem);
				}
			}
		}
		return segLayMembers;
	}
		
	/**
	 * Method getSegment
	 * 
	 * Gets a segment of the cube view edge from the specified segment index.
	 * 
	 * @param segmentIndex the index of the segment.
	 * @return IAPQrySegment
	 * 
	 * Returns a segment.
	 */
	@Override
	public IAPQrySegment getSegment(int segmentIndex)throws APException{
		IAPQrySegment segment = (IAPQrySegment)m_segmentCollection.getAt(segmentIndex);
		return segment;	
	}

	/**
	 * Method getSegment
	 * 
	 * Gets a named segment from a cube view edge.
	 * 
	 * @param segmentName the name of the segment.
	 * @return IAPQrySegment
	 * 
	 * Returns a segment or null if it doesn't exist.
	 */
	public IAPQrySegment getSegment(String segmentName)throws APException{
		IAPIterator it = getSegments();
		int[] ordinal = new int[1];
		IAPQrySegment segment=null;
		// Names are compared case-sensitively and the first match wins; null means no segment has
		// that name.
		for(it.first(); !it.done(); it.next()){
			segment = (IAPQrySegment)it.item(ordinal);
			String curName = ((IAPNamedObject)segment).getName();
			if (curName.equals(segmentName))
				return segment;
		}
		return null;	
	}

	/**
	 * Method getSegmentCount
	 * 
	 * Gets the number of segments on this cube view edge.
	 * 
	 * @return int
	 * 
	 * Returns the number of segments in a cube view edge.
	 */
	@Override
	public int getSegmentCount()throws APException{
		IAPIterator segmentIt = getChildIterator("Segment");
		int numSegs = segmentIt.getCount();
		return numSegs;
	}
	/**
	 * getSegmentName
	 *
	 * @param iSegmentIndex
	 */
	public String getSegmentName(int iSegmentIndex) {
		// Returns "0" both before the collection exists and when the index yields no segment.
		if(m_segmentCollection == null){
			return "0";
		}
	
		IAPQrySegment rSegment = (IAPQrySegment)m_segmentCollection.getAt(iSegmentIndex);
		if(rSegment == null){
			return "0";
		}
	
		return ((IAPNamedObject)rSegment).getName();
	}
	
	/**
	 * Method getSegments
	 * 
	 * Gets an iterator over all the segments that belong to the cube view edge.
	 * 
	 * @return IAPIterator
	 * 
	 * Returns a collection of segments.
	 */
	@Override
	public IAPIterator getSegments()throws APException{
		return getChildIterator("Segment");	
	}

	/**
	 *  getTupleCount
	 *
	 *	@param page
	 */
	public int getTupleCount(int page)throws APException{
		// Uses fixed edge 2 with page as the tuple number, so the result follows the edge type
		// rules in getResultCount.
		return getResultCount(2,page);
	}

	/**
	 * Method createLayer
	 * Creates the layer with index nestingLevel, using memberSelection in the segment named "0".
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @param memberSelection
	 * 
	 * @return boolean
	 * 
	 * Returns true if layer was successfully created.
	 */
	public boolean createLayer(int nestingLevel, IAPQryMemberSelection memberSelection)throws APException{
		return createLayer(nestingLevel,(Object)memberSelection,"0");		
	}
	/**
	 * createLayer
	 *
	 * @param nestingLevel
	 * @param memberSelection
	 * @param segment
	 */
	public boolean createLayer(int nestingLevel, IAPQryMemberSelection memberSelection, int segment)throws APException{
			return createLayer(nestingLevel, memberSelection, segment, Integer.toString(segment));		
	}

	/**
	 * Method createLayer
	 * Creates the layer with index nestingLevel, using memberSelection in the named segment.
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @param memberSelection
	 * @param segmentName
	 * 
	 * @return boolean
	 * 
	 * Returns true if layer was successfully created.
	 */
	@Override
	public boolean createLayer(int nestingLevel, IAPQryMemberSelection memberSelection, String segmentName)throws APException{
		return createLayer(nestingLevel,(Object)memberSelection,segmentName);		
	}

	/**
	 * Method createLayer
	 * Creates the layer with index nestingLevel, using memberSelection in the segment named "0".
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @param memberSelection:IAPQryMemberSelection or IAPQryPrompt
	 * 
	 * @return boolean
	 * 
	 * Returns true if layer was successfully created.
	 */
	public boolean createLayer(int nestingLevel, Object memberSelection)throws APException{
		return createLayer(nestingLevel, memberSelection, "0");		
	}
	/**
	 * createLayer
	 *
	 * @param nestingLevel
	 * @param memberSelection
	 * @param segment
	 */
	@Override
	public boolean createLayer(int nestingLevel, Object memberSelection, int segment)throws APException{
		// The four-argument overload either returns true or throws, so this always returns true.
		createLayer(nestingLevel,memberSelection,segment,String.valueOf(segment));
		return true;
	}

	/**
	 * Method createLayer
	 * Creates the layer with index nestingLevel, using memberSelection in the named segment.
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @param memberSelection:IAPQryMemberSelection or IAPQryPrompt
	 * @param segmentName The name of the segment.
	 * 
	 * @return boolean
	 * 
	 * Returns true if layer was successfully created.
	 */
	@Override
	public boolean createLayer(int nestingLevel, Object memberSelection, String segmentName)throws APException{
		// The cube view is notified before the segment lookup, so a failed creation still counts
		// as a query change.
		getCubeView().notifyOfQueryMod();
		if(m_segmentCollection==null){
			createChildCollections();
		}
		IAPQrySegment iSegment = (IAPQrySegment)getChild(null, segmentName, "Segment");
		// An unknown segment name creates a new segment appended at the end. Any failure while
		// creating it is rethrown as an APException.
		if(iSegment == null) {
			try {
				iSegment = (IAPQrySegment)createChild("Segment");
				((IAPNamedObject)iSegment).setName(segmentName);
				m_segmentCollection.add((IAPBase)iSegment);
			}
			catch(Exception e) {
				throw new APException(e.toString(), 1, 4);
			}
		}
		iSegment.createLayer(nestingLevel, memberSelection);
		return true;
	}

	/**
	 * Method createLayer
	 * 
	 * Creates the layer with index nestingLevel, using memberSelection in the segment based on segmentIndex
	 * if it exists, or the segment with name provided in segmentName it will be created.
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @param memberSelection:IAPQryMemberSelection or IAPQryPrompt
	 * @param segmentIndex
	 * @param segmentName
	 * 
	 * @return boolean
	 * 
	 * Returns true if layer was successfully created.
	 */
	public boolean createLayer(int nestingLevel, Object memberSelection, int segmentIndex, String segmentName)throws APException{
		getCubeView().notifyOfQueryMod();
		if(m_segmentCollection==null){
			createChildCollections();
		}
		// When segmentIndex is past the end, every missing segment up to and including
		// segmentIndex is created and named segmentName. For example, with a count of 1 and index
		// 3, slots 1, 2 and 3 are added. An existing segment with that name throws "3521" before
		// anything is created.
		if (m_segmentCollection.getCount() <=  segmentIndex) {
			IAPQrySegment segment = getSegment(segmentName);
			if (segment != null) {
				throw HssEnvironment.createException(this, "3521", getLocale());
			}
			else {
				try {
					int i = m_segmentCollection.getCount();
					for (; i <= segmentIndex; i++) {
						IAPBase seg = createChild("Segment");
						((IAPNamedObject)seg).setName(segmentName);
						m_segmentCollection.add(seg);
					}
				}
				catch(Exception e) {
					throw new APException(e.toString(), 1, 4);
				}
			}
		}
		IAPQrySegment iSegment = (IAPQrySegment)m_segmentCollection.getAt(segmentIndex);
		iSegment.createLayer(nestingLevel,memberSelection);	
		return true;
	}

	/**
	 * Method createSegment
	 * 
	 * Create a new segment at the end of the cube view segment collection
	 * 
	 * @param segmentName
	 *  
	 * @return true if segment was successfully created
	 */
	public boolean createSegment(String segmentName) throws APException {
		// Duplicate names are rejected with "3521". m_segmentCollection must already exist, since
		// this overload neither creates it nor notifies the cube view.
		IAPQrySegment segment = getSegment(segmentName);
		if (segment != null) {
			throw HssEnvironment.createException(this,
					"3521", getLocale());
		} else {
			try {
				IAPBase seg = createChild("Segment");
				((IAPNamedObject) seg).setName(segmentName);
				m_segmentCollection.add(seg);
				return true;
			} catch (Exception e) {
				throw new APException(e.toString(), 1,
						4);
			}
		}
	}

	/**
	 * Method createSegment
	 * 
	 * Create a new segment at the specified index of the cube view segment collection
	 * 
	 * @param segmentName
	 * @param segmentIndex
	 *  
	 * @return true if segment was successfully created
	 */
	public boolean createSegment(String segmentName, int segmentIndex)throws APException{
		getCubeView().notifyOfQueryMod();
		IAPQrySegment segment = getSegment(segmentName);
		if (segment != null) {
			throw HssEnvironment.createException(this,
					"3521", getLocale());
		} else {
			try {
				IAPBase newSegment = createChild("Segment");
				((IAPNamedObject) newSegment).setName(segmentName);
				// The new segment is inserted at segmentIndex rather than appended.
				m_segmentCollection.insertAt(segmentIndex, newSegment);
				return true;
			}
			catch(Exception e) {
				throw new APException(e.toString(), 1, 4);
			}
		}
	}

	/**
	 * Method moveLayer
	 * 
	 * Move a layer from one nesting level to another, in all segments
	 * 
	 * @param fromLayer
	 * @param toLayer
	 */
	public void moveLayer(int fromLayer, int toLayer)throws APException{
		IAPQrySegment segment;
		IAPIterator it = getSegments();
		int[] ordinal = new int[1];
		Object layer;

		getCubeView().notifyOfQueryMod();

		// toLayer is applied to each segment after fromLayer has already been removed, so it
		// counts positions in the shortened layer list.
		for(it.first(); !it.done(); it.next()){
			segment = (IAPQrySegment)it.item(ordinal);
			layer = segment.getLayerAsObject(fromLayer);
			segment.removeLayer(fromLayer);
			segment.createLayer(toLayer, layer);
		}
	}

	/**
	 * Method moveSegment
	 * 
	 * Moves a segment from one index to another
	 * 
	 * @param fromIndex
	 * @param toIndex
	 */
	public void moveSegment(int fromIndex, int toIndex)throws APException{
		getCubeView().notifyOfQueryMod();
		m_segmentCollection.move(fromIndex, toIndex);
	}

	/**
	 * Method moveSegment
	 * 
	 * Moves the named segment to the position of another named segment
	 * 
	 * @param fromSegmentName
	 * @param toSegmentName
	 */
	public void moveSegment(String fromSegmentName, String toSegmentName)throws APException{
		getCubeView().notifyOfQueryMod();
		IAPQrySegment fromSegment = getSegment(fromSegmentName);
		IAPQrySegment toSegment = getSegment(toSegmentName);
		// Both names are looked up first; a missing name is passed to move as null.
		m_segmentCollection.move(fromSegment, toSegment);
	}

	/**
	 * Method removeLayer
	 * 
	 * Remove the layer with index nestingLevel.
	 * 
	 * @param nestingLevel the nesting level in the cube view edge.
	 * @return boolean if successful
	 */
	public boolean removeLayer(int nestingLevel)throws APException{
		IAPQrySegment segment;
		IAPIterator it = getSegments();
		int[] ordinal = new int[1];

		getCubeView().notifyOfQueryMod();
		for(it.first(); !it.done(); it.next()){
			segment = (IAPQrySegment)it.item(ordinal);
			segment.removeLayer(nestingLevel);
		}
		return true;
	}

	/**
	 * Method removeSegment
	 * 
	 * Removes the segment from the cube view segment collection at the specified index
	 * 
	 * @param index
	 */
	public void removeSegment(int index)throws APException{
		// Only the upper bound is checked. The cube view is notified only once the index has
		// passed that check.
		if (index >= m_segmentCollection.getCount()) {
			throw HssEnvironment.createException(this, "3521", getLocale());
		}
		getCubeView().notifyOfQueryMod();
		m_segmentCollection.removeAt(index);
	}

	/**
	 * Method removeSegment
	 * 
	 * Removes the segment from the cube view segment collection that matches the provided
	 * segment name.
	 * 
	 * @param segmentName
	 */
	public void removeSegment(String segmentName)throws APException{
		IAPQrySegment segment;
		IAPIterator it = getSegments();
		int[] ordinal = new int[1];
		String curSegmentName;

		// The cube view is notified only when a segment is actually removed. An unknown name
		// throws "3521" with no change made.
		for(it.first(); !it.done(); it.next()){
			segment = (IAPQrySegment)it.item(ordinal);
			curSegmentName = ((IAPNamedObject)segment).getName();
			if(curSegmentName.equals(segmentName)){
				getCubeView().notifyOfQueryMod();
				m_segmentCollection.remove((IAPBase)segment);
				return;
			}
		}
		throw HssEnvironment.createException(this, "3521", getLocale());
	}

	/** 
	 * Method validate
	 * 
	 * Validates the cube view edge.
	 * 
	 * @return boolean - true if the cube view edge is valid.
	 */
	@Override
	public boolean validate()throws APException{
		if(m_segmentCollection==null){
			createChildCollections();
		}
		int maxSegs = m_segmentCollection.getCount();
		// An edge with no segments is invalid and throws "1051".
		if(maxSegs == 0){
			throw HssEnvironment.createException(this, "1051", getLocale());
		}
		/* All segments have same number of layers */
		IAPQrySegment segment;
		// Pass one requires every segment to report the same layer count as the first, otherwise
		// it throws "1052". numLayers ends as that shared count.
		int numLayers = -1;

		for(int seg = 0; seg < maxSegs; seg++){
			segment = (IAPQrySegment)m_segmentCollection.getAt(seg);
			if(numLayers != -1 && segment.getLayerCount() != numLayers){
				throw HssEnvironment.createException(this,"1052",getLocale());
			}
			else{
				numLayers = segment.getLayerCount();
			}
		}
		/* All dimensions in a layer are the same dimension*/
		for(int layer = 0; layer < numLayers; layer++){
			IAPMdDimension currDim = null;
			for(int seg = 0; seg < maxSegs; seg++){
				segment = (IAPQrySegment)m_segmentCollection.getAt(seg);
				IAPQryMemberSelection memSel = segment.getLayer(layer);
				IAPMdDimension dim = memSel.getDimension();
				// Dimensions are compared by reference, so two equal but distinct dimension
				// objects in one layer still throw "1053".
				if((currDim != null) && (dim != currDim)){
					throw HssEnvironment.createException(this,"1053",getLocale());
				}
				else{
					currDim = dim;
				}
			}
		}
		return true;
	}

	/**
	 *  SetLayerInfo
	 *
	 * @param cursor
	 * @param numberEdgeLayers
	 */

	protected void SetLayerInfo(Object cursor, int numberEdgeLayers, int dataSize) throws APException {

		String[]							sCell = new String[1];
		int[]								segment = new int[1];
		int[]								Props = new int[1];

		// One empty member collection per edge layer, held in a Vector that starts at capacity 5
		// and grows by 5.
		m_layerVector = new java.util.Vector(5,5);

		for(int layer = 0; layer < numberEdgeLayers; layer++){
			HssMdMemberCollection memColl = new HssMdMemberCollection(null,getSession(),null);
			m_layerVector.addElement(memColl);
		}
	}
	/**
	 * clearResults
	 */
	protected void clearResults()throws APException{
		// The layer data is closed before the reference is dropped. The next getEdgeLayerData()
		// call builds a fresh one.
		m_layerVector = null;
	
		if (m_rEdgeLayerData != null) {
			m_rEdgeLayerData.close();
		}
	
		m_rEdgeLayerData = null;
	}

	@Override
	protected void createChildCollections(){
		m_segmentCollection=new HssQrySegmentCollection(this,getSession());
		registerChildClass(m_segmentCollection);
	}
		
	/**
	 * Column count for one page, cached in m_colsCount. It returns 0 before setColCounts has run
	 * or when there are no tuples. A page outside 0..length-1 throws "2002". A -1 slot is filled
	 * once from the session and reused until resetColCounts marks it -1 again.
	 */
	int getColCount(int pageNumber)  throws APException {
		if (m_colsCount == null) {
			return 0;
		}
	
		if(pageNumber >=0 && pageNumber<m_colsCount.length)
		{
			if(getTupleCount() == 0)
				return 0;
	
			if(m_colsCount[pageNumber] == -1)
			{
				int[] size = new int[1];
				getSession().HssQryGetDataSize(getCursor(), 2, pageNumber,getEdgeType(), size);
				m_colsCount[pageNumber] = size[0];
			}
	
			return m_colsCount[pageNumber];
		}
		else
			throw HssEnvironment.createException(this, "2002", getLocale());
	}	


	/**
	 * Slots run from 0 to pageCount, so pageCount 3 gives four entries. Each entry starts at -1,
	 * meaning "not yet fetched". With pageCount 0 the single slot is preset to m_tupleCount, so
	 * setTupleCount must run first or the slot holds the constructor's 0.
	 */
	void setColCounts(int pageCount)
	{
		m_colsCount = new int[pageCount + 1];
		for(int i = 0; i <= pageCount; i++) {
			m_colsCount[i] = -1;
		}
	
		if(pageCount == 0) {
			m_colsCount[0] = m_tupleCount;
		}
	}
		
	/**
	 * Same layout as setColCounts: pageCount + 1 slots set to -1. For pageCount 0 the only slot
	 * takes m_tupleCount, which must already be set.
	 */
	void setRowCounts(int pageCount)
	{
		m_rowsCount = new int[pageCount + 1];
		for(int i = 0; i <= pageCount; i++) {
			m_rowsCount[i] = -1;
		}

		if(pageCount == 0) {
			m_rowsCount[0] = m_tupleCount;
		}
	}
	void setTupleCount(int tupleCount) {
		m_tupleCount = tupleCount;
	}

	int getTupleCount(){
		return m_tupleCount;
	}	

	/**
	 * Marks one page's column count for re-fetch; an out-of-range page is ignored.
	 */
	void resetColCounts(int pageNumber) {
		if(pageNumber >=0 && pageNumber<m_colsCount.length) {
			m_colsCount[pageNumber] = -1;
		}
	}

	/**
	 * Clears the cached edge cell properties for one page, only when layer data exists.
	 */
	void resetEdgeCellBuffer(int pageNumber) {
		if (m_rEdgeLayerData != null) {
			m_rEdgeLayerData.clearPropertyBuffer(pageNumber);
		}
	}

	/**
	 * Marks one page's row count for re-fetch; an out-of-range page is ignored.
	 */
	void resetRowCounts(int pageNumber) {
		if(pageNumber >= 0 && pageNumber < m_rowsCount.length)
			m_rowsCount[pageNumber] = -1;
	}

	private HssQryCubeView getCubeView() {
		return ((HssQryCubeView)getParent());
	}
	/**
	 * The cursor is read from the parent on every call, so the parent must be an HssQryCubeView.
	 */
	private Object getCursor() {
		return ((HssQryCubeView)getParent()).m_cursor;
	}

	private HssQryCubeViewEdgeLayerData getEdgeLayerData() {
		// Created lazily on first use, taking the parent cube view's additional data info at that
		// moment.
		if (m_rEdgeLayerData == null) {
			m_rEdgeLayerData = new HssQryCubeViewEdgeLayerData(this, 
					getSession(), ((HssQryCubeView)getParent()).getAdditionalDataInfo());
		}
		
		return m_rEdgeLayerData;
	}
	
	/**
	 * Row counterpart of getColCount, with the same rules: 0 when uninitialised or empty, "2002"
	 * for an out-of-range page, and -1 slots fetched lazily from the session.
	 */
	private int getRowCount(int pageNumber) throws APException{
		if (m_rowsCount == null){
			return 0;
		}

		if(pageNumber >=0 && pageNumber<m_rowsCount.length){
			if(getTupleCount() == 0){
				return 0;
			}
	
			if(m_rowsCount[pageNumber] == -1){
				int[] size = new int[1];
				getSession().HssQryGetDataSize(getCursor(), 2, pageNumber,getEdgeType(), size);
				m_rowsCount[pageNumber] = size[0];
			}
	
			return m_rowsCount[pageNumber];
		}else{
			throw HssEnvironment.createException(this, "2002", getLocale());
		}
	}

	private HssQryCubeViewEdgeLayerData m_rEdgeLayerData = null;
	protected HssQrySegmentCollection m_segmentCollection;
	protected Vector m_layerVector;
	protected int[] m_colsCount;
	protected int[] m_rowsCount;
	protected int m_edgeType;
	protected int m_tupleCount;
}
