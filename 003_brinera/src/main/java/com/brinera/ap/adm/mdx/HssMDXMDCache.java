/*
 * Builds and holds an in-memory snapshot of one cube's metadata: its name, each dimension with its
 * hierarchies and their named groups, the member names plus aliases from the current alias table,
 * and fixed lists of member and cell property names. The static getMDXMDCache keeps one instance
 * per parent-and-cube key and creates it on first request. The constructor loads everything at
 * once through loadMetaData, which walks dimensions, hierarchies and named groups and then calls
 * loadMembers and loadProperties. After that, resolveMetaData, resolveMetaData2 and
 * getGenerationByGenNum answer only from these lists and never go back to the cube.
 */
package com.brinera.ap.adm.mdx;

import com.brinera.ap.APException;
import com.brinera.ap.IAPAction;
import com.brinera.ap.IAPActionInstance;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPMdAdm;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPMdHierarchy;
import com.brinera.ap.IAPMdHierarchyRelation;
import com.brinera.ap.IAPMdNamedGroup;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.IAPTransaction;
import com.brinera.ap.adm.HssMdCube;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HssMDXMDCache {

	/**
	 * Filled from cube.getName() during loading; resolveMetaData2 compares against it
	 * case-insensitively before it looks at any dimension.
	 */
	private String m_cubeName;
	/**
	 * Holds one DimensionMetaData per dimension, in the order the cube's dimension iterator
	 * returned them. Lookups scan this list front to back, so when names repeat, the earliest
	 * dimension wins.
	 */
	private List/*<DimensionMetaData>*/ m_dimensions;
	/**
	 * Filled by loadProperties: "*" and "name" first, then each value of the cube's AliasTable
	 * property in index order.
	 */
	private List/*<String>*/ m_memberProps;
	private List/*<String>*/ m_cellProps;
	/**
	 * The constructor's local flag starts as true, so any instance that was built reports true
	 * here; a failed load throws from the constructor instead.
	 */
	private boolean m_metaDataLoaded;
	
	/**
	 * Any APException from loading propagates, so no instance is produced and getMDXMDCache stores
	 * nothing under that key.
	 */
	public HssMDXMDCache(HssMdCube cube) throws APException {
		
		boolean loadMetadata = true;
		if(loadMetadata) {
			loadMetaData(cube);
			m_metaDataLoaded = true;
		} else
			m_metaDataLoaded = false;
	}
	
	public boolean isMetaDataLoaded() {
		return m_metaDataLoaded;
	}
	
	/**
	 * Classifies id case-insensitively and returns the first match. Each dimension is searched
	 * fully before the next: first its name, then each hierarchy name followed by that hierarchy's
	 * named groups, then its members. Member property names and then cell property names are tried
	 * only after all dimensions. On a match, mdi receives the stored spelling, the owning
	 * dimension (null for properties) and the type code, which is also returned. With no match,
	 * mdi is left untouched and -1 is returned. Example: with dimensions [Market, Year] where
	 * Market has a member named Year, "year" resolves to MEMBER of Market.
	 */
	public int resolveMetaData(String id, HssMetaDataInfo mdi) {

		Iterator dimIt = m_dimensions.iterator();
		while(dimIt.hasNext()) {
			DimensionMetaData dmd = (DimensionMetaData)dimIt.next();
			
			String dimName = dmd.getName();
			//first check to see if id is a dimension name
			if(dimName.equalsIgnoreCase(id)) {
				mdi.setName(dimName);
				mdi.setDimensionName(dimName);
				mdi.setType(HssMetaDataInfo.EMetaDataTypes.DIMENSION);
				return HssMetaDataInfo.EMetaDataTypes.DIMENSION;
			}
			
			//check to see if id is any hierarchy name
			{
				Iterator hierIt = dmd.getHierarchies().iterator();
				while(hierIt.hasNext()) {
					HierarchyMetaData hmd = (HierarchyMetaData)hierIt.next();
					String hierName = hmd.getName();
					if(hierName.equalsIgnoreCase(id)) {
						mdi.setName(hierName);
						mdi.setDimensionName(dimName);
						mdi.setType(HssMetaDataInfo.EMetaDataTypes.HIERARCHY);
						return HssMetaDataInfo.EMetaDataTypes.HIERARCHY;
					}
					
					//check to see if id is any named group name
					{
						Iterator/*<NamedGroupMetaData>*/ hmdIt = hmd.getNamedGroups().iterator();
						while(hmdIt.hasNext()) {
							NamedGroupMetaData ngmd = (NamedGroupMetaData)hmdIt.next();
							String ng = ngmd.getName();
							if(ng.equalsIgnoreCase(id)) {
								mdi.setName(ng);
								mdi.setDimensionName(dimName);
								mdi.setType(HssMetaDataInfo.EMetaDataTypes.NAMEDGROUP);
								return HssMetaDataInfo.EMetaDataTypes.NAMEDGROUP;
							}
						}
					}
				}
			}

			//check to see if id is any member name
			{
				// The member list holds both names and aliases, so an alias also matches here and
				// is copied into mdi as the name.
				Iterator memIt = dmd.getMembers().iterator();
				while(memIt.hasNext()) {
					String member = (String)memIt.next();
					if(member.equalsIgnoreCase(id)) {
						mdi.setName(member);
						mdi.setDimensionName(dimName);
						mdi.setType(HssMetaDataInfo.EMetaDataTypes.MEMBER);
						return HssMetaDataInfo.EMetaDataTypes.MEMBER;
					}
				}
			}
		}

		//check to see if id is any member property name
		{
			Iterator propIt = m_memberProps.iterator();
			while(propIt.hasNext()) {
				String property = (String)propIt.next();
				if(property.equalsIgnoreCase(id)) {
					mdi.setName(property);
					mdi.setDimensionName(null);
					mdi.setType(HssMetaDataInfo.EMetaDataTypes.MEMBER_PROPERTY);
					return HssMetaDataInfo.EMetaDataTypes.MEMBER_PROPERTY;
					}
				}
		}

		//check to see if id is any cell property name
		{
			Iterator propIt = m_cellProps.iterator();
			while(propIt.hasNext()) {
				String property = (String)propIt.next();
				if(property.equalsIgnoreCase(id)) {
					mdi.setName(property);
					mdi.setDimensionName(null);
					mdi.setType(HssMetaDataInfo.EMetaDataTypes.CELL_PROPERTY);
					return HssMetaDataInfo.EMetaDataTypes.CELL_PROPERTY;
					}
				}
		}
		
		return -1;
	}
	
	
	//resolves the last id of the list to a cube, hierarchy or named group type code
	public short resolveMetaData2(/*List<String>*/ List ids) {
		// Only the last element is compared, so for ["A","B"] just "B" is examined. An empty list
		// makes get(-1) throw IndexOutOfBoundsException.
		int len = ids.size();
		String id = (String)ids.get(len-1);
		
		// The cube name is tested first, so a dimension, hierarchy or named group with the same
		// name as the cube can never produce its own code.
		if(m_cubeName.equalsIgnoreCase(id))
			return 389;
		
		// Members are not consulted here; only the cube, dimension, hierarchy and named-group
		// names are checked.
		Iterator dimIt = m_dimensions.iterator();
		while(dimIt.hasNext()) {
			DimensionMetaData dmd = (DimensionMetaData)dimIt.next();
			
			String dimName = dmd.getName();
			//first check to see if id is a dimension name
			if(dimName.equalsIgnoreCase(id)) {
				// A dimension-name match ends the search with -1 at once, so a later hierarchy or
				// group with the same name is never reached.
				return -1;
			}
			
			//check to see if id is any hierarchy name
			{
				Iterator hierIt = dmd.getHierarchies().iterator();
				while(hierIt.hasNext()) {
					HierarchyMetaData hmd = (HierarchyMetaData)hierIt.next();
					String hierName = hmd.getName();
					if(hierName.equalsIgnoreCase(id)) {
						return 365;
					}
					
					//check to see if id is any named group name
					{
						Iterator ngIt = hmd.getNamedGroups().iterator();
						while(ngIt.hasNext()) {
							NamedGroupMetaData ngMD = (NamedGroupMetaData)ngIt.next();
							String ngId = ngMD.getName();
							if(ngId.equalsIgnoreCase(id)) {
								return 368;
							}
						}
					}
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * Runs the cube's GetCurrentAliasTable action inside a transaction created from the cube's
	 * parent domain and returns the action's result value. Any APException along the way yields
	 * null, and loadMembers then leaves the alias column out of its query.
	 */
	private String getCurrentAliasTable(HssMdCube cube) {
		String currentAliasTableName = null;
		
		try {
			IAPDomain adm = (IAPDomain) ((IAPLeafObject) cube).getParent();
			
			IAPTransaction transaction = ((IAPMdAdm)adm).createTransaction();
			
			IAPActionInstance action = ((IAPAction)cube).createActionInstance("GetCurrentAliasTable");
			
			// The action executes between begin and commit, and its result is read only after
			// commit returns.
			transaction.begin();
			((IAPAction)cube).execute(action);
			transaction.commit();
			
			currentAliasTableName = action.getResultValue();
		}
		catch (APException e) {
		}
		
		return currentAliasTableName;
	}

	/**
	 * Finds the child of type "Dim" named after the dimension, selects all its members with a
	 * query and walks the resulting relation tree into dimMetaData's member list. Example:
	 * dimension Market with alias table Default gives the query: Select name, "Default" from
	 * "Market" where AllMembers( "Market" ).
	 */
	private void loadMembers(HssMdCube cube, DimensionMetaData dimMetaData, String aliasTableName) throws APException {
		String dimName = dimMetaData.getName();
		IAPMdDimension dim = (IAPMdDimension)((IAPComposite)cube).getChild(null, dimName, "Dim");
			
		IAPQryMemberSelection memSelection = dim.createMemberSelection();
		
		String query = "Select name";
		
		if (aliasTableName != null) {
			query += ", \"" + aliasTableName + "\"";
		}
		
		query += " from \"" + dimName + "\" where AllMembers( \"" + dimName + "\" )";
		((IAPQrySupportExpressions)memSelection).setExpressionString(0, query);
		((IAPQryBase) memSelection).performOp(false);

		int[] ordinal = new int[1];
		IAPIterator hrIt = memSelection.getHierarchyRelations();

		// The relation at the iterator's current position is the root; the rest of the members are
		// reached only through its child relations.
		IAPMdHierarchyRelation rootHR = (IAPMdHierarchyRelation) hrIt.item();
		traverseHierarchyRelations(rootHR, dimMetaData, aliasTableName);
	}
	
	//set up the iterators, loop through them, get info
	//that is needed in a list of a map like data structure
	private void loadMetaData(HssMdCube cube) throws APException {
		// The alias table name is fetched once and reused for the member query of every dimension.
		String aliasTableName = getCurrentAliasTable(cube);
		
		m_cubeName = cube.getName();
		m_dimensions = new ArrayList();
		int []ordinal = new int[1];
		
		IAPIterator dimIterator = cube.getDimensions();
		// Dimensions, hierarchies and named groups are all walked with the same first, done, item,
		// next pattern.
		dimIterator.first();
		while(!dimIterator.done()) {
			IAPMdDimension dim = (IAPMdDimension)dimIterator.item(ordinal);
			
			String dimName = ((IAPNamedObject)dim).getName();
			DimensionMetaData dimMetaData = new DimensionMetaData(dimName);
			
			IAPIterator hierIterator = dim.getHierarchies();
			hierIterator.first();
			while(!hierIterator.done()) {
				IAPMdHierarchy hier = (IAPMdHierarchy)hierIterator.item(ordinal);
				String hierName = ((IAPNamedObject)hier).getName();
				
				HierarchyMetaData hmd = new HierarchyMetaData(hierName);
				
				IAPIterator groupIterator = hier.getNamedGroups();
				groupIterator.first();
				while(!groupIterator.done()) {
					IAPMdNamedGroup group = (IAPMdNamedGroup)groupIterator.item(ordinal);
					String ngName = ((IAPNamedObject)group).getName();
					String ngType = group.getType();

					NamedGroupMetaData ngmd = new NamedGroupMetaData(ngName, ngType);
					hmd.getNamedGroups().add(ngmd);
					groupIterator.next();
				}
				
				dimMetaData.getHierarchies().add(hmd);
				hierIterator.next();
			}
			
			// Members are loaded before the dimension is added to the list, so a failure in
			// loadMembers leaves the constructor throwing rather than registering a partial cache.
			loadMembers(cube, dimMetaData, aliasTableName);
			m_dimensions.add(dimMetaData);
			dimIterator.next();
		}
		
		//load property names for members and cells
		loadProperties(cube);
	}
	
	/**
	 * Member properties start with two fixed entries, followed by the cube's AliasTable values. If
	 * reading AliasTable throws, the entries added before the exception are kept, which is at
	 * least "*" and "name".
	 */
	private void loadProperties(HssMdCube cube) throws APException {
		m_memberProps = new ArrayList();
		m_memberProps.add("*");
		m_memberProps.add("name");

		IAPPropertiedInstance propCube = cube;
		try {
			int numTables = propCube.getPropertyValueCount("AliasTable");
			for(int i=0; i<numTables; i++) {
				String tableName = propCube.getPropertyValue("AliasTable", i);
				m_memberProps.add(tableName);
			}
		} catch(APException e) {
			//no aliastable property defined	
		}
			
		// Cell property names are fixed and do not depend on the cube.
		m_cellProps = new ArrayList();
		m_cellProps.add("value");
		m_cellProps.add("*");
	}
	
	/**
	 * Walks the tree depth-first in pre-order: each relation's Name is appended, then its alias if
	 * one exists, then each child in turn, so a parent always comes before its descendants. A null
	 * relation returns at once, which also stops the recursion. Example: root A with alias a1 and
	 * alias-less children B and C gives [A, a1, B, C]. Duplicates are kept.
	 */
	private void traverseHierarchyRelations(IAPMdHierarchyRelation hierRel, DimensionMetaData dimMetaData, String aliasTableName) throws APException {
		if(hierRel != null) {
			String name = ((IAPPropertiedInstance)hierRel).getPropertyValue("Name");
			dimMetaData.getMembers().add(name);
			
			String alias = null; 
			
			// If this lookup throws for any reason, alias stays null and the member is recorded
			// without one.
			try {
				alias = ((IAPPropertiedInstance)hierRel).getPropertyValue(aliasTableName);
			} catch (Exception e) {
			}
			
			if (alias != null) {
				dimMetaData.getMembers().add(alias);
			}
			
			//process children
			if(((IAPComposite)hierRel).getChildCount("HR") > 0) {
				IAPIterator currIterator = hierRel.getChildHierarchyRelations();
				
				int []ordinal = new int[1];
				currIterator.first();
				while(!currIterator.done()) {
					IAPMdHierarchyRelation child = (IAPMdHierarchyRelation)currIterator.item(ordinal); 
					traverseHierarchyRelations(child, dimMetaData, aliasTableName);
					currIterator.next();
				}
			}
		}
	}
	
	//flag is one of NOFLAG, SELF, BEFORE, AFTER, BEFORE_AND_AFTER,
	//SELF_AND_BEFORE, SELF_AND_AFTER or SELF_BEFORE_AFTER
	//returns the names of the matching generation named groups
	public List getGenerationByGenNum(String dimName, int genNum, String flag) {
		
		boolean bBefore = false;
		boolean bSelf = false;
		boolean bAfter = false;
		
		// NOFLAG behaves exactly like SELF. An unrecognised flag sets no boolean, so the result is
		// empty. A null flag throws NullPointerException here.
		if(flag.equals("NOFLAG"))
			flag = "SELF";
		
		if(flag.equals("BEFORE") ||
		   flag.equals("BEFORE_AND_AFTER") ||
		   flag.equals("SELF_AND_BEFORE") ||
		   flag.equals("SELF_BEFORE_AFTER"))

			bBefore = true;
		
		if(flag.equals("SELF") ||
		   flag.equals("SELF_AND_AFTER") ||
		   flag.equals("SELF_AND_BEFORE") ||
		   flag.equals("SELF_BEFORE_AFTER"))
			
			bSelf = true;

		if(flag.equals("AFTER") ||
		   flag.equals("BEFORE_AND_AFTER") ||
		   flag.equals("SELF_AND_AFTER") ||
		   flag.equals("SELF_BEFORE_AFTER"))
			
			bAfter = true;
		
		List generations = new ArrayList();
		DimensionMetaData dmd = null;
		
		//find the dimension
		Iterator dimsIt = m_dimensions.iterator();
		while(dimsIt.hasNext()) {
			DimensionMetaData curDMD = (DimensionMetaData)dimsIt.next();
			String name = curDMD.getName();
			
			// Unlike the resolve methods, this match is case-sensitive. If no dimension matches,
			// dmd stays null and the following dereference throws NullPointerException.
			if(name.equals(dimName)) {
				dmd = curDMD; 
				break;
			}
		}
		
		int curGen = 1;
		// Only the first hierarchy is used; a dimension with no hierarchies makes get(0) throw.
		HierarchyMetaData hmd = (HierarchyMetaData)dmd.getHierarchies().get(0);
		Iterator ngsIt = hmd.getNamedGroups().iterator();
		while(ngsIt.hasNext()) {
			NamedGroupMetaData ngmd = (NamedGroupMetaData)ngsIt.next();
			String type = ngmd.getType();
			
			if(type.equals("Generation")) {
				if(curGen < genNum) {
					if(bBefore) {
						generations.add(ngmd.getName());
					}
				} else if(curGen == genNum) {
					if(bSelf) {
						generations.add(ngmd.getName());
					}
				} else if(curGen > genNum) {
					if(bAfter) {
						generations.add(ngmd.getName());
					}
				}

				curGen++;
			}
		}
		
		return generations;
	}
	
	/**
	 * Shared by the whole process and keyed by "<parent name>:<cube name>". This class never
	 * removes entries, so each key is loaded once.
	 */
	private static Map/*<String,HssMDXMDCache>*/ m_mdxCaches = new HashMap();
	/**
	 * The method is synchronized on the class, so two callers cannot both miss the same key and
	 * load it twice; the full metadata load runs while the lock is held. Example: parent App1 and
	 * cube Basic give the key "App1:Basic".
	 */
	public synchronized static HssMDXMDCache getMDXMDCache(HssMdCube cube)
												throws APException {
		IAPNamedObject app = (IAPNamedObject)((IAPLeafObject)cube).getParent();
		String id = app.getName();	//get parent's name to ensure unique id
		String cacheName = id + ":" + cube.getName();
		
		HssMDXMDCache cache = (HssMDXMDCache)m_mdxCaches.get(cacheName);
		if(cache == null) {
			cache = new HssMDXMDCache(cube);
			m_mdxCaches.put(cacheName, cache);
		}
		
		return cache;
	}
	
	/**
	 * Mutable holder that loading fills: the hierarchy and member lists are handed out directly
	 * and appended to by loadMetaData and traverseHierarchyRelations.
	 */
	class DimensionMetaData {
		DimensionMetaData(String name) {
			m_name = name;
		}
		
		List/*<HierarchyMetaData>*/ getHierarchies() {
			return m_hierarchies;
		}
		
		//List<String>
		List getMembers() {
			// Returns the live list, with names and aliases mixed in traversal order.
			return m_members;
		}
		
		String getName() {
			return m_name;
		}
		
		List/*<HierarchyMetaData>*/ m_hierarchies = new ArrayList(); 
		//List<String>
		List m_members = new ArrayList();
		String m_name;
	}
	
	class HierarchyMetaData {
		HierarchyMetaData(String name) { m_name = name; }
		String getName() { return m_name; }
		//List<NamedGroupMetaData>
		List getNamedGroups() { return m_namedGroups; }
		//List<NamedGroupMetaData>
		List m_namedGroups = new ArrayList();
		String m_name;
	}
	
	/**
	 * getGenerationByGenNum counts only the groups whose m_type equals "Generation".
	 */
	class NamedGroupMetaData {
		NamedGroupMetaData(String name, String type) {
			m_name = name;
			m_type = type;
		}
		
		String getName() { return m_name; }
		String getType() { return m_type; }
		List/*<NamedGroupMetaData>*/ m_namedGroups = new ArrayList();
		String m_name;
		String m_type;
	}

	private static int SELF = 0;
	private static int AFTER = 1;
	private static int BEFORE = 2;
	private static int SELF_AND_AFTER = 3;
	private static int SELF_AND_BEFORE = 4;
}
