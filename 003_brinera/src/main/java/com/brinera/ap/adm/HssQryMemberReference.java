/*
 * A member in a query result: a named member of a dimension, which may be tied to a cell position
 * (cursor, fixed edge and tuple, edge, layer, tuple) whose edge-cell properties it exposes
 * read-only. Properties either load lazily through loadCellProperties or are pushed eagerly
 * through setProperties. Both routes merge properties supplied by the edge with ones fetched from
 * the session one index at a time. getMember and getHierarchyRelation resolve the real member by
 * running a member selection built from the dimension's "Member" function, then cache what it
 * returns. Every property-changing method throws error "1022".
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPEdgeCellProperty;
import com.brinera.ap.IAPFunction;
import com.brinera.ap.IAPFunctionInstance;
import com.brinera.ap.IAPFunctionParamInstance;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPMdHierarchyRelation;
import com.brinera.ap.IAPMdMember;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPProperty;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryExpressionNode;
import com.brinera.ap.IAPQryMemberReference;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQryMemberSelectionPropertySelection;
import com.brinera.ap.IAPQrySegment;
import com.brinera.ap.dataquery.EdgeCellProperty;

import java.io.InputStream;

public class HssQryMemberReference extends HssNamedObject implements IAPQryMemberReference, IAPMdMember, IAPPropertiedInstance
{
    /**
     * Created on demand by getPropertyColletion, or replaced with a fresh collection by
     * setProperties.
     */
    protected HssEdgeCellPropertyCollection m_property_collection;
    protected HssQryCubeViewEdge m_edge;
    protected IAPMdDimension m_dimension;
    protected IAPQrySegment  m_segment;
    /**
     * -1 marks a reference that is not tied to a fixed edge. Only the cell-position constructor
     * sets a real value.
     */
    protected int m_fixedEdge;
    protected int m_fixedEdgeTuple;
    protected int m_layer;
    protected int m_propertyCount;
    protected int m_tuple;
    /**
     * Passed unchanged to the session's edge-cell calls to identify the result set.
     */
    Object m_cursor;

    public HssQryMemberReference(String name, String key, IAPMdDimension dim)
    {
        super(null, null, name, key);
        m_dimension        = dim;
        m_cursor           = null;
        m_fixedEdge        = -1;
        m_edge             = null;
        m_layer            = -1;
        m_tuple            = -1;
        m_propertyCollection = null;
    }

    public HssQryMemberReference(String name, String key, IAPMdDimension dim, HssConnSessionWrapper iSession)
    {
        super(iSession, null, name, key);
        m_dimension        = dim;
        m_cursor           = null;
        m_fixedEdge        = -1;
        m_edge             = null;
        m_layer            = -1;
        m_tuple            = -1;
        m_propertyCollection = null;
    }

    public HssQryMemberReference(HssConnSessionWrapper iSession)
    {
        super(iSession, null, null, null);
        m_dimension        = null;
        m_cursor           = null;
        m_fixedEdge        = -1;
        m_fixedEdgeTuple   = -1;
        m_edge             = null;
        m_layer            = -1;
        m_tuple            = -1;
        m_propertyCollection = null;
    }

    /**
     * A cell-position reference with no dimension. getMember therefore throws "1078" until
     * setDimension is called, and properties are read from the edge on first access.
     */
    public HssQryMemberReference(HssConnSessionWrapper iSession, Object cursor, int f_edge, int f_edge_tupl, HssQryCubeViewEdge edge, int layer, int tupl)
    {
        super(iSession, null, null, null);
        m_cursor       = cursor;
        m_fixedEdge      = f_edge;
        m_fixedEdgeTuple = f_edge_tupl;
        m_edge         = edge;
        m_layer        = layer;
        m_tuple        = tupl;
        m_loaded       = false; // Lazy loading
        m_propertyCollection = null;
    }

    public void setDimension(IAPMdDimension dimension) throws APException
    {
        m_dimension = dimension;
    }

    public IAPMdDimension getDimension()
    {
        return m_dimension;
    }

    public IAPMdHierarchyRelation getHierarchyRelation() throws APException
    {
        // The lookup runs only while the cached field is null, so a lookup that threw is tried
        // again on the next call.
        if (m_hierarchyRelation == null)
        {
            getMemberAndHierarchyRelation();
        }

        return m_hierarchyRelation;
    }

    public IAPMdMember getMember() throws APException
    {
        if (m_member == null)
        {
            getMemberAndHierarchyRelation();
        }

        return m_member;
    }

    public IAPProperty getProperty(String type) throws APException
    {
        // Properties must be loaded before the lookup. An unknown type raises error "1106" naming
        // that type instead of returning null.
        loadCellProperties();
        HssEdgeCellProperty prop = getPropertyColletion().getPropertyOfType(type);
        if (prop == null)
        {
            throw HssEnvironment.createException(this, "1106", type, getLocale());
        }
        return prop;
    }

    public IAPIterator getPropertyIterator() throws APException
    {
        loadCellProperties();
        return getPropertyColletion().getIterator();
    }

    public void setPropertyValue(String type, String value) throws APException
    {
        throw HssEnvironment.createException(this, "1022", getLocale());
    }

    public void setPropertyValue(String type, InputStream streamValue, String extension)throws APException
    {
        throw HssEnvironment.createException(this, "1022", getLocale());
    }

    public String getPropertyValue(String type) throws APException
    {
        // Goes through getProperty, so a missing type throws rather than producing a null
        // dereference here.
        HssEdgeCellProperty property = (HssEdgeCellProperty)getProperty(type);
        return property.getValue();
    }

    public String getPropertyValue(String type, int index)
        throws APException
    {
        HssEdgeCellProperty property = (HssEdgeCellProperty)getProperty(type);
        // The index picks one of the several values gathered when the session reported more values
        // for one property.
        return property.getValue(index);
    }

    public int getPropertyValueCount(String type)
        throws APException
    {
        HssEdgeCellProperty property = (HssEdgeCellProperty)getProperty(type);
        return property.getCount();
    }
    
	public void setSegment(IAPQrySegment segment) throws APException 
	{
		m_segment = segment;
	}
    
    public IAPQrySegment getSegment() throws APException 
    {    	
    	return m_segment;
    }
    
	public void setSegmentIndex(int index) 
	{
		m_segmentIndex = index;
	}
    
    public int getSegmentIndex() throws APException 
    {    	
    	return m_segmentIndex;
    }
	
	public String getSegmentName() throws APException 
	{
		// A reference with no segment reports the name "0".
		if(m_segment == null)
			return "0";
		return ((IAPNamedObject)m_segment).getName();
	}


    public void deletePropertyValue(String type) throws APException
    {
        throw HssEnvironment.createException(this, "1022", getLocale());
    }

    public void updateProperty(IAPProperty property) throws APException
    {
        throw HssEnvironment.createException(this, "1022", getLocale());
    }

    void setProperties(EdgeCellProperty [] arProperties) throws APException
    {
        // Marking the properties loaded first keeps loadCellProperties from fetching them again
        // later. The old collection is discarded.
        m_loaded = true;
        m_property_collection = new HssEdgeCellPropertyCollection(getSession());
        for (int i=0; i<arProperties.length; i++)
        {
            // the Name property also sets the name of the member
            if (arProperties[i].getID().equals("Name"))
            {
                // There is no continue here, so the Name property renames the member and is also
                // stored as an ordinary property.
                this.setName(arProperties[i].getString());
            }
            else if (arProperties[i].getID().equals("Segment"))
            {
				int iSegmentIndex;
            	// A pre-7.0 segment property carries its index through getIndex, and any other
            	// segment property carries it through getInt.
            	if (arProperties[i] instanceof EdgeCellPre70SegmentProperty)
            		iSegmentIndex = ((EdgeCellPre70SegmentProperty)arProperties[i]).getIndex();
            	else
					iSegmentIndex = arProperties[i].getInt();
					
				// The raw index is kept even when it is out of range. For example, index 5 on an
				// edge with 3 segments stores 5 here but resolves to segment 0 below.
				m_segmentIndex = iSegmentIndex;				
					
    			if(iSegmentIndex < 0 || iSegmentIndex >= m_edge.getSegmentCount())
    				iSegmentIndex = 0;
    				
				// Segment properties are consumed here and never stored in the collection. This
				// needs m_edge to be set.
				m_segment = m_edge.getSegment(iSegmentIndex);
				continue;
            }
            IAPEdgeCellProperty property = new HssEdgeCellProperty(arProperties[i].getID(), arProperties[i].getString());
            m_property_collection.add((IAPBase)property);
        }

        // The session-side fetch of extra properties happens only when the session enables
        // edge-cell properties.
        if (!getSession().enabledEdgeCellProperties())
        {
            return;
        }

        int [] aiPropertyCount = new int[1];
        int [] aiSegment  = new int[1];
        String [] arstCellName = new String[1];
        // The call fills three one-slot out arrays. Only the property count is used afterwards.
        getSession().HssQryGetEdgeCellEx2(m_cursor,
                                          m_fixedEdge,
                                          m_fixedEdgeTuple,
                                          m_edge.getEdgeType(),
                                          m_layer,
                                          m_tuple,
                                          arstCellName,
                                          aiSegment,
                                          aiPropertyCount);
        m_propertyCount = aiPropertyCount[0];

        String [] propertyType  = new String[1];
        String [] propertyValue = new String[1];
        for (int i=0; i<m_propertyCount; i++)
        {
            // A return of 1 means the property at index i has more values. Each repeated call with
            // the same index yields the next one.
            int ret = getSession().HssQryGetEdgeCellPropertyEx2(m_cursor,
                                                          m_fixedEdge,
                                                          m_fixedEdgeTuple,
                                                          m_edge.getEdgeType(),
                                                          m_layer,
                                                          m_tuple,
                                                          i,
                                                          propertyType,
                                                          propertyValue);
            IAPEdgeCellProperty property = new HssEdgeCellProperty(propertyType[0], propertyValue[0]);
            // A type that is already present is skipped together with all its extra values, so the
            // first occurrence wins.
            if (findProperty(propertyType[0]) == null)
            {
                getPropertyColletion().add((IAPBase)property);

                // Worked example: the first call gives v1 with 1, the next gives v2 with 1, and
                // the last gives v3 with 0. The property ends up holding v1, v2 and v3.
                while (ret == 1)
                {
                    ret = getSession().HssQryGetEdgeCellPropertyEx2(m_cursor,
                                                              m_fixedEdge,
                                                              m_fixedEdgeTuple,
                                                              m_edge.getEdgeType(),
                                                              m_layer,
                                                              m_tuple,
                                                              i,
                                                              propertyType,
                                                              propertyValue);
                    ((HssEdgeCellProperty)property).addValue(propertyValue[0]);
                }
            }
        }
    }

    void setPropertyCount(int count)
    {
        m_propertyCount = count;
    }

    private void getMemberAndHierarchyRelation() throws APException
    {
        // A one-slot out argument for item(), whose result is ignored here.
        int [] ordinal = new int[1];

        //this will get member and hierarchyRelation from the MemSel PAA
        if (getDimension() == null)
        {
            throw HssEnvironment.createException(this, "1078", getLocale());
        }
        // Builds a selection on this reference's dimension whose root expression node is a Member
        // function call. The property selection "*" asks for every property.
        IAPQryMemberSelection memSel = getDimension().createMemberSelection();
        IAPQryExpressionNode rootNode = memSel.createExpressionNode();
        IAPQryMemberSelectionPropertySelection propSelection = memSel.createPropertySelection();
        String[] props = new String[1];
        props[0]="*";
        propSelection.setProperties(props);
        IAPFunction  func = (IAPFunction)((IAPComposite)getDimension()).getChild(null, "Member", "Func");
        IAPFunctionInstance funcInst = func.createFunctionInstance();
        IAPIterator params = funcInst.getParameterInstances();
        // The function's first parameter gets the member name and its second gets the dimension
        // name, in that order.
        params.first();
        ((IAPFunctionParamInstance)params.item(ordinal)).setValue(getName());
        params.next();
        ((IAPFunctionParamInstance)params.item(ordinal)).setValue(((IAPNamedObject)getDimension()).getName());
        rootNode.setFunctionInstance(funcInst);
        memSel.setExpressionTree(rootNode);
        ((IAPQryBase)memSel).performOp(false);

        IAPIterator memIterator = memSel.getMembers();
        if (memIterator.first())
        {
            m_member = (IAPMdMember)memIterator.item(ordinal);
            IAPIterator hrIterator = memSel.getHierarchyRelations();
            // m_member is already set when a missing hierarchy relation throws "1079", so a later
            // getMember returns it without a new lookup.
            if (hrIterator.first())
                m_hierarchyRelation = (IAPMdHierarchyRelation)hrIterator.item(ordinal);
            else
                throw HssEnvironment.createException(this, "1079", getLocale());
        }
        else
        {
            throw HssEnvironment.createException(this, "1079", getLocale());
        }
    }

    private HssEdgeCellPropertyCollection getPropertyColletion()
    {
        // Lazy creation means a reference that is never queried never allocates a collection.
        if (m_property_collection == null)
        {
            m_property_collection = new HssEdgeCellPropertyCollection(getSession());
        }
        return m_property_collection;
    }

    private IAPProperty findProperty(String type) throws APException
    {
        HssEdgeCellProperty prop = getPropertyColletion().getPropertyOfType(type);
        return prop;
    }

    private void loadCellProperties() throws APException
    {
        // A one-time load, guarded by m_loaded, which setProperties also sets.
        if (!m_loaded)
        {
            EdgeCellProperty[] arProperty = m_edge.getEdgeCellProperties(m_fixedEdgeTuple, m_layer, m_tuple);
            // Name is always present, add it artificially.
            getPropertyColletion().add(new HssEdgeCellProperty("Name", getName()));

            for (int i=0; i<arProperty.length; i++)
            {
                // skip the Segment and Name properties - Name was already added above
                if (arProperty[i].getID().equals("Segment") || arProperty[i].getID().equals("Name"))
                {
                    continue;
                }
                IAPEdgeCellProperty property = new HssEdgeCellProperty(arProperty[i].getID(), arProperty[i].getString());
                getPropertyColletion().add((IAPBase)property);
            }

            int [] aiPropertyCount = new int[1];
            int [] aiSegment  = new int[1];
            String [] arstCellName = new String[1];
            // Unlike setProperties, this fetch is not gated by enabledEdgeCellProperties and
            // always runs during a lazy load.
            getSession().HssQryGetEdgeCellEx2(m_cursor, m_fixedEdge, m_fixedEdgeTuple, m_edge.getEdgeType(), m_layer, m_tuple, arstCellName, aiSegment, aiPropertyCount);
            m_propertyCount = aiPropertyCount[0];

            String [] propertyType  = new String[1];
            String [] propertyValue = new String[1];
            for (int i=0; i<m_propertyCount; i++)
            {
                int ret = getSession().HssQryGetEdgeCellPropertyEx2(m_cursor, m_fixedEdge, m_fixedEdgeTuple, m_edge.getEdgeType(), m_layer, m_tuple, i, propertyType, propertyValue);
                IAPEdgeCellProperty property = new HssEdgeCellProperty(propertyType[0], propertyValue[0]);
                // The same duplicate rule and multi-value loop as in setProperties apply: a type
                // already in the collection, including Name, keeps its first value.
                if (findProperty(propertyType[0]) == null)
                {
                    getPropertyColletion().add((IAPBase)property);

                    while (ret == 1)
                    {
                        ret = getSession().HssQryGetEdgeCellPropertyEx2(m_cursor, m_fixedEdge, m_fixedEdgeTuple, m_edge.getEdgeType(), m_layer, m_tuple, i, propertyType, propertyValue);
                        ((HssEdgeCellProperty)property).addValue(propertyValue[0]);
                     }
                }
             }
             // Set only after every step has finished without throwing.
             m_loaded = true;
         }
    }


    private IAPMdHierarchyRelation m_hierarchyRelation=null;
    private IAPMdMember m_member=null;
    private boolean m_loaded;
	/**
	 * The raw segment index from the Segment property or setSegmentIndex. It may lie outside the
	 * edge's segment range.
	 */
	private int 	m_segmentIndex;
}
