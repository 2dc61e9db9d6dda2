package com.brinera.ap.adm.urs;

import com.brinera.ap.APException;
import com.brinera.ap.IAPClassType;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPFunction;
import com.brinera.ap.IAPFunctionInstance;
import com.brinera.ap.IAPFunctionParamInstance;
import com.brinera.ap.IAPFunctionParameter;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDataCell;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPMdHierarchy;
import com.brinera.ap.IAPMdHierarchyRelation;
import com.brinera.ap.IAPMdMember;
import com.brinera.ap.IAPMdNamedGroup;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertyType;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryExpressionNode;
import com.brinera.ap.IAPQryMemberReference;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQryOperator;
import com.brinera.ap.IAPQrySupportExpressions;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class contains utility methods for the AP APIs that can be
 * reused by client applications.
 */
public class HsApUtility
{
	/**
	 * Gets the ALE expression of the specified object.
	 * <p>
	 * @param rNamedObject Named object.
	 * @return The ALE expression of the specified object, or
	 *         null if the object can not be expressed.
	 */
	public static String getALEExpression(IAPNamedObject rNamedObject)
	{
		String rstALE = null;

        if(rNamedObject != null && rNamedObject instanceof IAPQrySupportExpressions)
        {
			try
			{
		        // Expression string 0 is the ALE form, the same slot
		        // setMemberSelectionExpression(String) writes. A failure is printed and null
		        // returned.
		        rstALE = ((IAPQrySupportExpressions)rNamedObject).getExpressionString(0);
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
        }

		return (rstALE);
	}

	/**
	 * Gets the descriptive expression of the specified object.
	 * <p>
	 * @param rNamedObject Named object.
	 * @return The descriptive expression of the specified object,
	 *         or null if the object can not be expressed.
	 */
	public static String getDescriptiveExpression(IAPNamedObject rNamedObject)
	{
		String rstDescriptive = null;

        if(rNamedObject != null && rNamedObject instanceof IAPQrySupportExpressions)
        {
			try
			{
		        // Expression string 4 holds the descriptive form. A failure is printed and null
		        // returned.
		        rstDescriptive = ((IAPQrySupportExpressions)rNamedObject).getExpressionString(4);
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
        }

		return (rstDescriptive);
	}

	/**
	 * Returns true if two objects are the same type, false otherwise...
	 * @param rNamedObject1 The first object.
	 * @param rNamedObject2 The second object.
	 * @return true if object one is same type as object two, false otherwise.
	 */
	public static boolean sameType(IAPNamedObject rNamedObject1, IAPNamedObject rNamedObject2)
	{
		// Only these object kinds count. Two objects of any other kind, two cubes for example,
		// give false.
		if((rNamedObject1 instanceof IAPMdDimension && rNamedObject2 instanceof IAPMdDimension) ||
		   (rNamedObject1 instanceof IAPMdHierarchyRelation && rNamedObject2 instanceof IAPMdHierarchyRelation) ||
		   (rNamedObject1 instanceof IAPMdMember && rNamedObject2 instanceof IAPMdMember) ||
		   (rNamedObject1 instanceof IAPMdNamedGroup && rNamedObject2 instanceof IAPMdNamedGroup) ||
		   (rNamedObject1 instanceof IAPFunctionInstance && rNamedObject2 instanceof IAPFunctionInstance) ||
		   (rNamedObject1 instanceof IAPFunction && rNamedObject2 instanceof IAPFunction) ||
		   (rNamedObject1 instanceof IAPQryMemberSelection && rNamedObject2 instanceof IAPQryMemberSelection))
		{
			return (true);
		}

		return (false);
	}

	/**
	 * Returns true if two objects are in the same dimension, false otherwise...
	 * @param rNamedObject1 The first object.
	 * @param rNamedObject2 The second object.
	 * @return true if object one is in the same dimension as object two,
	 *         false otherwise.
	 */
	public static boolean sameDimension(IAPNamedObject rNamedObject1, IAPNamedObject rNamedObject2)
	{
		IAPMdDimension rDimension1 = getDimension(rNamedObject1);
		IAPMdDimension rDimension2 = getDimension(rNamedObject2);

		// Objects without a dimension never match, even when both lack one.
		if(rDimension1 != null && rDimension2 != null)
		{
			return (rDimension1.equals(rDimension2));
		}

		return (false);
	}

	/**
	 * Gets the domain of the specified object.
	 * <p>
	 * @param rNamedObject Named object.
	 * @return The domain of the specified object, or
	 *         null if the object is not in a domain.
	 */
	public static IAPDomain getDomain(IAPNamedObject rNamedObject)
	{
		IAPDomain rDomain = null;

		if(rNamedObject != null && rNamedObject != null)
		{
			if(rNamedObject instanceof IAPDomain)
			{
				rDomain = (IAPDomain)rNamedObject;
			}
			else
			{
				// A domain is found only through a cube, and the cube's parent is taken as the
				// domain. Objects below a cube reach it through their dimension.
				IAPMdCube rCube = getCube(rNamedObject);
				if(rCube == null)
				{
					rDomain = null;
				}
				else
				{
					rDomain = (IAPDomain)((IAPLeafObject)rCube).getParent();
				}
			}
		}

		return (rDomain);
	}

	/**
	 * Gets all cubes in the specified domain.
	 * <p>
	 * @param rDomain Domain, may be null.
	 * @return An array of IAPMdCube objects.
	 */
	public static IAPMdCube[] getCubes(IAPDomain rDomain)
	{
		IAPMdCube[] raCube = null;

		if(rDomain != null)
		{
			try
			{
				IAPIterator rCubeIterator = rDomain.getCubes();
				if(rCubeIterator != null)
				{
					// The array is sized from getCount. A domain without cubes gives an empty
					// array, while a null domain or a null iterator gives null.
					raCube = new IAPMdCube[rCubeIterator.getCount()];
					int iIndex = 0;

					for(rCubeIterator.first(); !rCubeIterator.done(); rCubeIterator.next())
					{
						raCube[iIndex] = (IAPMdCube)rCubeIterator.item();
						iIndex++;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (raCube);
	}

	/**
	 * Gets the specified cube in the specified domain.
	 * <p>
	 * @param rDomain Domain, may be null.
	 * @param rstCubeName Cube name to be retrieved.
	 * @return An IAPMdCube object.
	 */
	public static IAPMdCube getCube(IAPDomain rDomain, String rstCubeName)
	{
		IAPMdCube rCube = null;

		if(rDomain != null)
		{
			try
			{
				rCube = (IAPMdCube)((IAPComposite)rDomain).getChild(null, rstCubeName, "Cube");
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rCube);
	}

	/**
	 * Gets dimensions within the specified cube and within the specified
	 * domain.
	 * <p>
	 * @param rDomain Domain, may be null.
	 * @param rstCubeName Cube name, or null for all cubes.
	 * @param rstDimensionName Dimension name, or null for all dimensions.
	 * @return An array of IAPMdDimension objects, may be null.
	 */
	public static IAPMdDimension[] getDimensions(IAPDomain rDomain, String rstCubeName, String rstDimensionName)
	{
		IAPMdDimension[] rDimensions = null;

		if(rDomain != null)
		{
			try
			{
				boolean bCubeFound = false;
				boolean bDimensionFound = false;
				Vector rDimensionVector = new Vector(0, 1);

				IAPIterator rCubeIterator = rDomain.getCubes();
				// Cube and dimension names match ignoring case, and a null or empty name matches
				// every entry. With a cube name, the search stops after the first matching cube.
				for(rCubeIterator.first(); !rCubeIterator.done() && !bCubeFound; rCubeIterator.next())
				{
					IAPMdCube rCube = (IAPMdCube)rCubeIterator.item();
					IAPNamedObject rNamedObject = (IAPNamedObject)rCube;

					if(rstCubeName == null || rstCubeName.length() == 0 || rstCubeName.equalsIgnoreCase(rNamedObject.getName()))
					{
						IAPIterator rDimensionIterator = rCube.getDimensions();
						// bDimensionFound persists across cubes. With a dimension name, at most
						// one dimension is returned: the one from the first cube in order that has
						// it.
						for(rDimensionIterator.first(); !rDimensionIterator.done() && !bDimensionFound; rDimensionIterator.next())
						{
							IAPMdDimension rDimension = (IAPMdDimension)rDimensionIterator.item();
							rNamedObject = (IAPNamedObject)rDimension;

							if(rstDimensionName == null || rstDimensionName.length() == 0 || rstDimensionName.equalsIgnoreCase(rNamedObject.getName()))
							{
								rDimensionVector.addElement(rDimension);

								if(rstDimensionName != null && rstDimensionName.length() > 0)
								{
									bDimensionFound = true;
								}
							}
						}

						if(rstCubeName != null && rstCubeName.length() > 0)
						{
							bCubeFound = true;
						}
					}
				}

				// When nothing matches, the result is null rather than an empty array.
				if(rDimensionVector.size() > 0)
				{
					rDimensions = new IAPMdDimension[rDimensionVector.size()];
					Enumeration rDimensionVectorEnumeration = rDimensionVector.elements();
					int iIndex = 0;

					while(rDimensionVectorEnumeration.hasMoreElements())
					{
						IAPMdDimension rDimension = (IAPMdDimension)rDimensionVectorEnumeration.nextElement();
						rDimensions[iIndex] = rDimension;
						iIndex++;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rDimensions);
	}

	/**
	 * Gets all dimensions within all cubes in the specified domain.
	 * <p>
	 * @param rDomain Domain, may be null.
	 * @return An array of IAPMdDimension objects, may be null.
	 */
	public static IAPMdDimension[] getSchemaDimensions(IAPDomain rDomain)
	{
		return getDimensions(rDomain, null, null);
	}

	/**
	 * Gets all dimensions within the specified cube and within the specified
	 * domain.
	 * <p>
	 * @param rDomain Domain, may be null.
	 * @param rstCubeName Cube name to be retrieved.
	 * @return An array of IAPMdDimension objects, may be null.
	 */
	public static IAPMdDimension[] getCubeDimensions(IAPDomain rDomain, String rstCubeName)
	{
		// An empty cube name would mean all cubes to getDimensions, so it is answered with null
		// here instead.
		if(rstCubeName != null && rstCubeName.length() != 0)
		{
			return getDimensions(rDomain, rstCubeName, null);
		}

		return (null);
	}

	/**
	 * Gets the specified dimension within the specified cube and within the
	 * specified domain.
	 * <p>
	 * @param rDomain Domain, may be null.
	 * @param rstCubeName Cube name to be retrieved.
	 * @param rstDimensionName Dimension name to be retrieved.
	 * @return An IAPMdDimension object, may be null.
	 */
	public static IAPMdDimension getCubeDimension(IAPDomain rDomain, String rstCubeName, String rstDimensionName)
	{
		// Both names must be non-empty so that getDimensions returns at most the one named
		// dimension, found in the one named cube.
		if(rstCubeName != null && rstCubeName.length() != 0 &&
		   rstDimensionName != null && rstDimensionName.length() != 0)
		{
			IAPMdDimension[] rDimensions = getDimensions(rDomain, rstCubeName, rstDimensionName);
			if(rDimensions == null)
			{
				return (null);
			}

			return (rDimensions[0]);
		}

		return (null);
	}

	/**
	 * Gets the cube containing the specified object.
	 * <p>
	 * @param rNamedObject Named object.
	 * @return The IAPMdCube object containing the specified object,
	 *         or null if the object is not contained in a cube.
	 */
	public static IAPMdCube getCube(IAPNamedObject rNamedObject)
	{
		IAPMdCube rCube = null;

		if(rNamedObject != null)
		{
			if(rNamedObject instanceof IAPMdCube)
			{
				rCube = (IAPMdCube)rNamedObject;
			}
            else if(rNamedObject instanceof IAPQryCubeView)
            {
                rCube = ((IAPQryCubeView)rNamedObject).getCube();
			}
			else
			{
				// Objects other than cubes and cube views reach their cube through getDimension,
				// and the dimension's parent is taken as the cube.
				IAPMdDimension rDimension = getDimension(rNamedObject);
				if(rDimension == null)
				{
					rCube = null;
				}
				else
				{
					rCube = (IAPMdCube)((IAPLeafObject)rDimension).getParent();
				}
			}
		}

		return (rCube);
	}

	/**
	 * Gets the specified dimension within the specified cube.
	 * <p>
	 * @param rCube Cube, may be null.
	 * @param rstDimensionName Dimension name.
	 * @return An IAPMdDimension object or null on error.
	 */
	public static IAPMdDimension getDimension(IAPMdCube rCube, String rstDimensionName)
	{
		IAPMdDimension rDimension = null;

		if(rCube != null)
		{
			try
			{
				rDimension = (IAPMdDimension)((IAPComposite)rCube).getChild(null, rstDimensionName, "Dim");
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rDimension);
	}

	/**
	 * Gets the dimension containing the specified object.
	 * <p>
	 * @param rNamedObject Named object.
	 * @return The IAPMdDimension object containing the
	 *         specified object, or null if the object
	 *         is not contained in a dimension.
	 */
	public static IAPMdDimension getDimension(IAPNamedObject rNamedObject)
	{
		IAPMdDimension rDimension = null;

		if(rNamedObject != null)
		{
			if(rNamedObject instanceof IAPMdDimension)
			{
				rDimension = (IAPMdDimension)rNamedObject;
			}
			else if(rNamedObject instanceof IAPMdHierarchy)
			{
				rDimension = (IAPMdDimension)((IAPLeafObject)rNamedObject).getParent();
			}
			else if(rNamedObject instanceof IAPMdHierarchyRelation)
			{
				// A hierarchy relation's dimension is its member's dimension. Named groups and
				// function instances take the dimension of their parent. Any kind not listed
				// returns null.
				rDimension = getDimension((IAPNamedObject)((IAPMdHierarchyRelation)rNamedObject).getMember());
			}
			else if(rNamedObject instanceof IAPMdMember)
			{
				rDimension = ((IAPMdMember)rNamedObject).getDimension();
			}
			else if(rNamedObject instanceof IAPMdNamedGroup)
			{
				rDimension = getDimension((IAPNamedObject)((IAPLeafObject)rNamedObject).getParent());
			}
			else if(rNamedObject instanceof IAPFunctionInstance)
			{
				rDimension = getDimension((IAPNamedObject)((IAPLeafObject)rNamedObject).getParent());
			}
			else if(rNamedObject instanceof IAPFunction)
		 	{
				rDimension = (IAPMdDimension)((IAPLeafObject)rNamedObject).getParent();
			}
			else if(rNamedObject instanceof IAPQryMemberSelection)
			{
				rDimension = ((IAPQryMemberSelection)rNamedObject).getDimension();
			}
		}

		return (rDimension);
	}

	/**
	 * Gets the hierarchies contained in the specified dimension.
	 * <p>
	 * @param rDimension Dimension, may be null.
	 * @return An array of IAPMdHierarchy objects, may be null.
	 */
	public static IAPMdHierarchy[] getHierarchies(IAPMdDimension rDimension)
	{
		IAPMdHierarchy[] raHierarchy = null;

		if(rDimension != null)
		{
			try
			{
				IAPIterator rHierarchyIterator = rDimension.getHierarchies();
				// Unlike getCubes, a dimension without hierarchies gives null rather than an empty
				// array.
				if(rHierarchyIterator != null && rHierarchyIterator.getCount() > 0)
				{
					raHierarchy = new IAPMdHierarchy[rHierarchyIterator.getCount()];
					int iHierarchy = 0;

					for(rHierarchyIterator.first(); !rHierarchyIterator.done(); rHierarchyIterator.next())
					{
						raHierarchy[iHierarchy] = (IAPMdHierarchy)rHierarchyIterator.item();
						iHierarchy++;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (raHierarchy);
	}

	/**
	 * Gets the hierarchy containing the specified object.
	 * <p>
	 * @param rNamedObject Named object.
	 * @return The IAPMdHierarchy object containing the specified
	 *         object, or null.
	 */
	public static IAPMdHierarchy getHierarchy(IAPNamedObject rNamedObject)
	{
		IAPMdHierarchy rHierarchy = null;

		if(rNamedObject != null)
		{
			if(rNamedObject instanceof IAPMdHierarchyRelation)
			{
				// Only hierarchy relations and named groups have a hierarchy here, taken as their
				// parent. Any other object gives null.
				rHierarchy = (IAPMdHierarchy)((IAPLeafObject)rNamedObject).getParent();
			}
			else if(rNamedObject instanceof IAPMdNamedGroup)
			{
				rHierarchy = (IAPMdHierarchy)((IAPLeafObject)rNamedObject).getParent();
			}
		}

		return (rHierarchy);
	}

	/**
	 * Gets the hierarchy relation properties for the specified dimension.
	 * <p>
	 * @param rDimension An IAPMdDimension object providing access to the desired class type.
	 * @param bFilterClassType true shall filter the class type property type, false otherwise.
	 * @param bFilterName true shall filter the name property type, false otherwise.
	 * @param bFilterDescription true shall filter the description property type, false otherwise.
	 * @param bFilterGeneration true shall filter the generation property type, false otherwise.
	 * @param bFilterLevel true shall filter the level property type, false otherwise.
	 * @return An array of IAPPropertyType objects.
	 */
	public static IAPPropertyType[] getHierarchyRelationProperties(IAPMdDimension rDimension, boolean bFilterClassType, boolean bFilterName, boolean bFilterDescription, boolean bFilterGeneration, boolean bFilterLevel)
	{
		IAPPropertyType[] raPropertyType = null;

		if(rDimension != null)
		{
			try
			{
				IAPClassType rClassType = ((IAPLeafObject)rDimension).getMetaClassType();
				// The dimension's class type reaches the hierarchy relation class type through the
				// "Hi" association and then "HR". The hierarchy overload starts halfway along that
				// path. A missing association throws, which is printed and returns null.
				rClassType = rClassType.getAssociationType("Hi").getContainedClassType();
				rClassType = rClassType.getAssociationType("HR").getContainedClassType();
				raPropertyType = getHierarchyRelationProperties(rClassType, bFilterClassType, bFilterName, bFilterDescription, bFilterGeneration, bFilterLevel);
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (raPropertyType);
	}

	/**
	 * Gets the hierarchy relation properties for the specified hierarchy.
	 * <p>
	 * @param rHierarchy An IAPMdHierarchy object providing access to the desired class type.
	 * @param bFilterClassType true shall filter the class type property type, false otherwise.
	 * @param bFilterName true shall filter the name property type, false otherwise.
	 * @param bFilterDescription true shall filter the description property type, false otherwise.
	 * @param bFilterGeneration true shall filter the generation property type, false otherwise.
	 * @param bFilterLevel true shall filter the level property type, false otherwise.
	 * @return An array of IAPPropertyType objects.
	 */
	public static IAPPropertyType[] getHierarchyRelationProperties(IAPMdHierarchy rHierarchy, boolean bFilterClassType, boolean bFilterName, boolean bFilterDescription, boolean bFilterGeneration, boolean bFilterLevel)
	{
		IAPPropertyType[] raPropertyType = null;

		if(rHierarchy != null)
		{
			try
			{
				IAPClassType rClassType = ((IAPLeafObject)rHierarchy).getMetaClassType();
				// A hierarchy reaches the hierarchy relation class type through its own "HR"
				// association.
				rClassType = rClassType.getAssociationType("HR").getContainedClassType();
				raPropertyType = getHierarchyRelationProperties(rClassType, bFilterClassType, bFilterName, bFilterDescription, bFilterGeneration, bFilterLevel);
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (raPropertyType);
	}

	/**
	 * Gets the hierarchy relation properties for the specified hierarchy relation.
	 * <p>
	 * @param rHierarchyRelation An IAPMdHierarchyRelation object providing access to the desired class type.
	 * @param bFilterClassType true shall filter the class type property type, false otherwise.
	 * @param bFilterName true shall filter the name property type, false otherwise.
	 * @param bFilterDescription true shall filter the description property type, false otherwise.
	 * @param bFilterGeneration true shall filter the generation property type, false otherwise.
	 * @param bFilterLevel true shall filter the level property type, false otherwise.
	 * @return An array of IAPPropertyType objects.
	 */
	public static IAPPropertyType[] getHierarchyRelationProperties(IAPMdHierarchyRelation rHierarchyRelation, boolean bFilterClassType, boolean bFilterName, boolean bFilterDescription, boolean bFilterGeneration, boolean bFilterLevel)
	{
		IAPPropertyType[] raPropertyType = null;

		if(rHierarchyRelation != null)
		{
			try
			{
				IAPClassType rClassType = ((IAPLeafObject)rHierarchyRelation).getMetaClassType();
				raPropertyType = getHierarchyRelationProperties(rClassType, bFilterClassType, bFilterName, bFilterDescription, bFilterGeneration, bFilterLevel);
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (raPropertyType);
	}

	/**
	 * Gets the hierarchy relation properties for the specified class type.
	 * <p>
	 * @param rClassType An IAPClassType object.
	 * @param bFilterClassType true shall filter the class type property type, false otherwise.
	 * @param bFilterName true shall filter the name property type, false otherwise.
	 * @param bFilterDescription true shall filter the description property type, false otherwise.
	 * @param bFilterGeneration true shall filter the generation property type, false otherwise.
	 * @param bFilterLevel true shall filter the level property type, false otherwise.
	 * @return An array of IAPPropertyType objects.
	 */
	private static IAPPropertyType[] getHierarchyRelationProperties(IAPClassType rClassType, boolean bFilterClassType, boolean bFilterName, boolean bFilterDescription, boolean bFilterGeneration, boolean bFilterLevel)
	{
		IAPPropertyType[] raPropertyType = null;

		if(rClassType != null)
		{
			try
			{
				Vector rPropertyTypeVector = new Vector(0, 1);
				IAPPropertyType rClassTypePropertyType = null;
				IAPPropertyType rNamePropertyType = null;
				IAPPropertyType rDescriptionPropertyType = null;
				IAPPropertyType rGenerationPropertyType = null;
				IAPPropertyType rLevelPropertyType = null;

				for(int iPropertyType = 0; iPropertyType < rClassType.getPropertyTypeCount(); iPropertyType++)
				{
					IAPPropertyType rPropertyType = rClassType.getPropertyType(iPropertyType);

					// Names are matched ignoring case. A filtered standard property is dropped
					// entirely rather than moved elsewhere in the list.
					if(rPropertyType.getName().equalsIgnoreCase("ClassType"))
					{
						if(!bFilterClassType)
						{
							rClassTypePropertyType = rPropertyType;
						}
					}
					else if(rPropertyType.getName().equalsIgnoreCase("Name"))
					{
						if(!bFilterName)
						{
							rNamePropertyType = rPropertyType;
						}
					}
					else if(rPropertyType.getName().equalsIgnoreCase("Description"))
					{
						if(!bFilterDescription)
						{
							rDescriptionPropertyType = rPropertyType;
						}
					}
					else if(rPropertyType.getName().equalsIgnoreCase("Gen"))
					{
						if(!bFilterGeneration)
						{
							rGenerationPropertyType = rPropertyType;
						}
					}
					else if(rPropertyType.getName().equalsIgnoreCase("Level"))
					{
						if(!bFilterLevel)
						{
							rLevelPropertyType = rPropertyType;
						}
					}
					else
					{
						rPropertyTypeVector.addElement(rPropertyType);
					}
				}

				// Kept standard properties go to the front by inserting each at index 0 in reverse
				// order. The result therefore starts ClassType, Name, Description, Gen, Level,
				// each only if present and not filtered, followed by all other properties in
				// class-type order. Example: with only bFilterClassType set and a class type
				// listing Level, X, Name, the array is Name, Level, X.
				if(rLevelPropertyType != null)
				{
					rPropertyTypeVector.insertElementAt(rLevelPropertyType, 0);
				}
				if(rGenerationPropertyType != null)
				{
					rPropertyTypeVector.insertElementAt(rGenerationPropertyType, 0);
				}
				if(rDescriptionPropertyType != null)
				{
					rPropertyTypeVector.insertElementAt(rDescriptionPropertyType, 0);
				}
				if(rNamePropertyType != null)
				{
					rPropertyTypeVector.insertElementAt(rNamePropertyType, 0);
				}
				if(rClassTypePropertyType != null)
				{
					rPropertyTypeVector.insertElementAt(rClassTypePropertyType, 0);
				}

				// When no property is left after filtering, the result is null rather than an
				// empty array.
				if(rPropertyTypeVector.size() > 0)
				{
					raPropertyType = new IAPPropertyType[rPropertyTypeVector.size()];
					rPropertyTypeVector.copyInto(raPropertyType);
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (raPropertyType);
	}

	/**
	 * Gets the member properties for the specified dimension.
	 * <p>
	 * @param rDimension An IAPMdDimension object providing access to the desired class type.
	 * @param bFilterClassType true shall filter the class type property type, false otherwise.
	 * @param bFilterName true shall filter the name property type, false otherwise.
	 * @param bFilterDescription true shall filter the description property type, false otherwise.
	 * @return An array of IAPPropertyType objects.
	 */
	public static IAPPropertyType[] getMemberProperties(IAPMdDimension rDimension, boolean bFilterClassType, boolean bFilterName, boolean bFilterDescription)
	{
		IAPPropertyType[] raPropertyType = null;

		if(rDimension != null)
		{
			try
			{
				IAPClassType rClassType = ((IAPLeafObject)rDimension).getMetaClassType();
				// The member class type is reached through the dimension's "Mem" association. The
				// member overload uses the member's own class type instead.
				rClassType = rClassType.getAssociationType("Mem").getContainedClassType();
				raPropertyType = getMemberProperties(rClassType, bFilterClassType, bFilterName, bFilterDescription);
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (raPropertyType);
	}

	/**
	 * Gets the member properties for the specified member.
	 * <p>
	 * @param rMember An IAPMdMember object providing access to the desired class type.
	 * @param bFilterClassType true shall filter the class type property type, false otherwise.
	 * @param bFilterName true shall filter the name property type, false otherwise.
	 * @param bFilterDescription true shall filter the description property type, false otherwise.
	 * @return An array of IAPPropertyType objects.
	 */
	public static IAPPropertyType[] getMemberProperties(IAPMdMember rMember, boolean bFilterClassType, boolean bFilterName, boolean bFilterDescription)
	{
		IAPPropertyType[] raPropertyType = null;

		if(rMember != null)
		{
			try
			{
				IAPClassType rClassType = ((IAPLeafObject)rMember).getMetaClassType();
				raPropertyType = getMemberProperties(rClassType, bFilterClassType, bFilterName, bFilterDescription);
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (raPropertyType);
	}

	/**
	 * Gets the member properties for the specified class type.
	 * <p>
	 * @param rClassType An IAPClassType object.
	 * @param bFilterClassType true shall filter the class type property type, false otherwise.
	 * @param bFilterName true shall filter the name property type, false otherwise.
	 * @param bFilterDescription true shall filter the description property type, false otherwise.
	 * @return An array of IAPPropertyType objects.
	 */
	private static IAPPropertyType[] getMemberProperties(IAPClassType rClassType, boolean bFilterClassType, boolean bFilterName, boolean bFilterDescription)
	{
		IAPPropertyType[] raPropertyType = null;

		if(rClassType != null)
		{
			try
			{
				Vector rPropertyTypeVector = new Vector(0, 1);
				IAPPropertyType rClassTypePropertyType = null;
				IAPPropertyType rNamePropertyType = null;
				IAPPropertyType rDescriptionPropertyType = null;

				for(int iPropertyType = 0; iPropertyType < rClassType.getPropertyTypeCount(); iPropertyType++)
				{
					IAPPropertyType rPropertyType = rClassType.getPropertyType(iPropertyType);

					if(rPropertyType.getName().equalsIgnoreCase("ClassType"))
					{
						if(!bFilterClassType)
						{
							rClassTypePropertyType = rPropertyType;
						}
					}
					else if(rPropertyType.getName().equalsIgnoreCase("Name"))
					{
						if(!bFilterName)
						{
							rNamePropertyType = rPropertyType;
						}
					}
					else if(rPropertyType.getName().equalsIgnoreCase("Description"))
					{
						if(!bFilterDescription)
						{
							rDescriptionPropertyType = rPropertyType;
						}
					}
					else
					{
						rPropertyTypeVector.addElement(rPropertyType);
					}
				}

				// The same front ordering as the hierarchy relation version applies: ClassType,
				// Name, Description, then the rest in class-type order.
				if(rDescriptionPropertyType != null)
				{
					rPropertyTypeVector.insertElementAt(rDescriptionPropertyType, 0);
				}
				if(rNamePropertyType != null)
				{
					rPropertyTypeVector.insertElementAt(rNamePropertyType, 0);
				}
				if(rClassTypePropertyType != null)
				{
					rPropertyTypeVector.insertElementAt(rClassTypePropertyType, 0);
				}

				if(rPropertyTypeVector.size() > 0)
				{
					raPropertyType = new IAPPropertyType[rPropertyTypeVector.size()];
					rPropertyTypeVector.copyInto(raPropertyType);
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (raPropertyType);
	}

	/**
	 * Gets a list of available property names for member selection select
	 * statements within the specified dimension.
	 * <p>
	 * @param rDimension Dimension, may be null.
	 * @param bAllowEverything true shall add a * to allow everything, false otherwise.
	 * @return An array of String objects, may be null.
	 */
	public static String[] getMemberSelectionAvailableSelectPropertyNames(IAPMdDimension rDimension, boolean bAllowEverything)
	{
		Vector rPropertyNameVector = new Vector(0, 1);
		String[] rastPropertyName = null;

		// There are two passes. The first takes hierarchy relation properties without ClassType,
		// and the second takes member properties without ClassType, Name and Description, so Name
		// and Description come only from the first pass. Other names are not de-duplicated across
		// the two passes.
		for(int iSetOfProperties = 0; iSetOfProperties < 2; iSetOfProperties++)
		{
			IAPPropertyType[] raPropertyType;

			// Included all readable, select-able property types.
			if(iSetOfProperties == 0)
			{
				raPropertyType = getHierarchyRelationProperties(rDimension, true, false, false, false, false);
			}
			else
			{
				raPropertyType = getMemberProperties(rDimension, true, true, true);
			}

			if(raPropertyType != null)
			{
				for(int iProperty = 0; iProperty < raPropertyType.length; iProperty++)
				{
					// Only properties that are both readable and supported in a member query
					// select are listed.
					if(raPropertyType[iProperty].isReadable() && raPropertyType[iProperty].isSupportedInMemberQuerySelect())
					{
						rPropertyNameVector.addElement(raPropertyType[iProperty].getName());
					}
				}
			}
		}

		// "*" always comes last. With a null dimension both passes yield nothing, so the result is
		// null, or just "*" when bAllowEverything is set.
		if(bAllowEverything)
		{
			rPropertyNameVector.addElement("*");
		}

		if(rPropertyNameVector.size() > 0)
		{
			rastPropertyName = new String[rPropertyNameVector.size()];
			rPropertyNameVector.copyInto(rastPropertyName);
		}

		return (rastPropertyName);
	}

	/**
	 * Tests whether the specified dimension has any single member functions.
	 * <p>
	 * @param rDimension Dimension, may be null.
	 * @param bFilterMember true shall filter the Member function, false otherwise.
	 * @return true if a single member function is found, false otherwise.
	 */
	public static boolean hasSingleMemberFunctions(IAPMdDimension rDimension, boolean bFilterMember)
	{
		boolean bHasSingleMemberFunctions = false;

		try
		{
			// A null dimension throws here, which is caught, so the result is false.
			IAPIterator rIterator = rDimension.getMemberFunctions();
			if(rIterator != null)
			{
				for(rIterator.first(); !bHasSingleMemberFunctions && !rIterator.done(); rIterator.next())
				{
					IAPFunction rFunction = (IAPFunction)rIterator.item();
					if(rFunction.getEvaluatesToSingleObject())
					{
						// With bFilterMember, the Member function alone does not count. The search
						// stops at the first qualifying function.
						if(!bFilterMember || !rFunction.getFunctionName().equalsIgnoreCase("Member"))
						{
							bHasSingleMemberFunctions = true;
						}
					}
				}
			}
		}
		catch(Exception rException)
		{
			rException.printStackTrace();
		}

		return (bHasSingleMemberFunctions);
	}

	/**
	 * Adds all IAPMdHierarchyRelation objects in the specified IAPIterator.
	 * <p>
	 * @param rNamedObjectVector Vector to add IAPMdHierarchyRelation objects into.
	 * @param rHierarchyRelationIterator An iterator containing one or more IAPMdHierarchyRelation objects.
	 */
	private static void addNamedObjects(Vector rNamedObjectVector, IAPIterator rHierarchyRelationIterator) throws APException
	{
		if(rHierarchyRelationIterator != null)
		{
			rHierarchyRelationIterator.first();
			while(!rHierarchyRelationIterator.done())
			{
				IAPMdHierarchyRelation rHierarchyRelation = (IAPMdHierarchyRelation)rHierarchyRelationIterator.item();
				rNamedObjectVector.addElement(rHierarchyRelation);

				// Add children HierarchyRelations.
				if(((IAPComposite)rHierarchyRelation).getChildCount("HR") > 0)
				{
					addNamedObjects(rNamedObjectVector, rHierarchyRelation.getChildHierarchyRelations());
				}

				rHierarchyRelationIterator.next();
			}
		}
	}

	/**
	 * Copies an member selection.
	 * <p>
	 * @param rSourceMemberSelection Source member selection.
	 * @param rTargetMemberSelection Target member selection.
	 * @return true if the member selection was copied, false otherwise.
	 */
	public static boolean copyMemberSelection(IAPQryMemberSelection rSourceMemberSelection, IAPQryMemberSelection rTargetMemberSelection)
	{
		boolean bCopied = false;

		if(rSourceMemberSelection != null && rTargetMemberSelection != null)
		{
			// Name, description and expression string 1 are copied in that order. If a later step
			// throws, the earlier values stay on the target and false is returned.
			try
			{
				((IAPNamedObject)rTargetMemberSelection).setName(((IAPNamedObject)rSourceMemberSelection).getName());
				((IAPNamedObject)rTargetMemberSelection).setDescription(((IAPNamedObject)rSourceMemberSelection).getDescription());
				((IAPQrySupportExpressions)rTargetMemberSelection).setExpressionString(1, ((IAPQrySupportExpressions)rSourceMemberSelection).getExpressionString(1));
				bCopied = true;
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (bCopied);
	}

	/**
	 * Creates a member selection from the specified member selection.
	 * <p>
	 * @param rMemberSelection IAPQryMemberSelection object, may be null.
	 * @return An IAPQryMemberSelection object or null.
	 */
	public static IAPQryMemberSelection createMemberSelection(IAPQryMemberSelection rMemberSelection)
	{
		IAPQryMemberSelection rClonedMemberSelection = null;

		if(rMemberSelection != null)
		{
			try
			{
				IAPMdDimension rDimension = getDimension((IAPNamedObject)rMemberSelection);
				if(rDimension != null)
				{
					// The new selection is created by the source's own dimension, so both belong
					// to the same dimension.
					rClonedMemberSelection = rDimension.createMemberSelection();
					if(rClonedMemberSelection != null)
					{
						// A new selection whose copy fails is discarded, and null is returned.
						if(!copyMemberSelection(rMemberSelection, rClonedMemberSelection))
						{
							rClonedMemberSelection = null;
						}
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rClonedMemberSelection);
	}

	/**
	 * Creates a member selection within the specified dimension from the
	 * specified ALE expression.
	 * <p>
	 * @param rDimension Dimension, may be null.
	 * @param rstALE ALE expression.
	 * @return An IAPQryMemberSelection object or null.
	 */
	public static IAPQryMemberSelection createMemberSelection(IAPMdDimension rDimension, String rstALE)
	{
		IAPQryMemberSelection rMemberSelection = null;

		if(rDimension != null)
		{
			try
			{
				rMemberSelection = rDimension.createMemberSelection();
				if(rMemberSelection != null)
				{
					if(!setMemberSelectionExpression(rMemberSelection, rstALE))
					{
						rMemberSelection = null;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rMemberSelection);
	}

	/**
	 * Creates a member selection from the specified objects.  The specified
	 * objects shall be valid for the specified IAPMdDimension object.
	 * <p>
	 * @param rDimension Dimension, may be null.
	 * @param raNamedObject Array of IAPMdHierarchyRelation and IAPFunctionInstance objects.
	 * @return An IAPQryMemberSelection object or null.
	 */
	public static IAPQryMemberSelection createMemberSelection(IAPMdDimension rDimension, IAPNamedObject[] raNamedObject)
	{
		IAPQryMemberSelection rMemberSelection = null;

		if(raNamedObject != null)
		{
			Vector rFunctionInstanceVector = new Vector(0, 1);
			IAPFunctionInstance[] raFunctionInstance = null;

			// Hierarchy relations become inclusive Member function instances through
			// createMemberFunctionInstance. Function instances are kept as they are, and any other
			// object is dropped. Array order is kept.
			for(int iNamedObject = 0; iNamedObject < raNamedObject.length; iNamedObject++)
			{
				if(raNamedObject[iNamedObject] instanceof IAPMdHierarchyRelation)
				{
					rFunctionInstanceVector.addElement(createMemberFunctionInstance((IAPMdHierarchyRelation)raNamedObject[iNamedObject]));
				}
				else if(raNamedObject[iNamedObject] instanceof IAPFunctionInstance)
				{
					rFunctionInstanceVector.addElement(raNamedObject[iNamedObject]);
				}
			}

			// When nothing is kept, a null array is passed on, which sets a null expression tree
			// on the new selection.
			if(rFunctionInstanceVector.size() > 0)
			{
				raFunctionInstance = new IAPFunctionInstance[rFunctionInstanceVector.size()];
				rFunctionInstanceVector.copyInto(raFunctionInstance);
			}

			rMemberSelection = createMemberSelection(rDimension, raFunctionInstance);
		}

		return (rMemberSelection);
	}

	/**
	 * Creates a member selection from the specified objects.  The specified
	 * objects shall be valid for the specified IAPMdDimension object.
	 * <p>
	 * @param rDimension Dimension, may be null.
	 * @param raFunctionInstance Array of IAPFunctionInstance objects.
	 * @return An IAPQryMemberSelection object or null.
	 */
	public static IAPQryMemberSelection createMemberSelection(IAPMdDimension rDimension, IAPFunctionInstance[] raFunctionInstance)
	{
		IAPQryMemberSelection rMemberSelection = null;

		if(rDimension != null)
		{
			try
			{
				rMemberSelection = rDimension.createMemberSelection();
				if(rMemberSelection != null)
				{
					if(!setMemberSelectionExpression(rMemberSelection, raFunctionInstance))
					{
						rMemberSelection = null;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rMemberSelection);
	}

	/**
	 * Creates a member selection from the specified function instance within
	 * the dimension of the function instance.
	 * <p>
	 * @param rFunctionInstance IAPFunctionInstance object, may be null.
	 * @return An IAPQryMemberSelection object or null.
	 */
	public static IAPQryMemberSelection createMemberSelection(IAPFunctionInstance rFunctionInstance)
	{
		IAPQryMemberSelection rMemberSelection = null;

		if(rFunctionInstance != null)
		{
			try
			{
				// The dimension comes from the function instance's parent. If it cannot be found,
				// the call throws, which is caught and gives null.
				rMemberSelection = getDimension((IAPNamedObject)rFunctionInstance).createMemberSelection();
				if(rMemberSelection != null)
				{
					if(!setMemberSelectionExpression(rMemberSelection, rFunctionInstance))
					{
						rMemberSelection = null;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rMemberSelection);
	}

	/**
	 * Creates a member selection containing the top most member in the first
	 * hierarchy within the specified dimension.
	 * <p>
	 * @param rDimension Dimension, may be null.
	 * @return An IAPQryMemberSelection object or null.
	 */
	public static IAPQryMemberSelection createMemberSelectionWithFirstTopMember(IAPMdDimension rDimension)
	{
		IAPQryMemberSelection rMemberSelection = null;

		if(rDimension != null)
		{
			try
			{
				rMemberSelection = rDimension.createMemberSelection();
				if(rMemberSelection != null)
				{
					if(!setMemberSelectionExpressionWithFirstTopMember(rMemberSelection))
					{
						rMemberSelection = null;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rMemberSelection);
	}

	/**
	 * Creates a list of member selections from the specified member selections.
	 * <p>
	 * @param raMemberSelection Array of IAPQryMemberSelection objects.
	 * @return An array of IAPQryMemberSelection objects.
	 */
	public static IAPQryMemberSelection[] createMemberSelections(IAPQryMemberSelection[] raMemberSelection)
	{
		IAPQryMemberSelection[] raClonedMemberSelection = null;

		if(raMemberSelection != null)
		{
			raClonedMemberSelection = new IAPQryMemberSelection[raMemberSelection.length];

			for(int iMemberSelection = 0; iMemberSelection < raMemberSelection.length; iMemberSelection++)
			{
				// The result has the same length as the input. An entry is null where cloning that
				// element failed or the element itself was null.
				raClonedMemberSelection[iMemberSelection] = createMemberSelection(raMemberSelection[iMemberSelection]);
			}
		}

		return (raClonedMemberSelection);
	}

	/**
	 * Sets the expression of an IAPQryMemberSelection object using the
	 * ALE expression.
	 * <p>
	 * @param rMemberSelection IAPQryMemberSelection object, may be null.
	 * @param rstALE ALE expression.
	 * @return true if the expression is set, false otherwise.
	 */
	public static boolean setMemberSelectionExpression(IAPQryMemberSelection rMemberSelection, String rstALE)
	{
		boolean bSet = false;

		if(rMemberSelection != null)
		{
			try
			{
				((IAPQrySupportExpressions)rMemberSelection).setExpressionString(0, rstALE);
				bSet = true;
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (bSet);
	}

	/**
	 * Sets the expression of an IAPQryMemberSelection object using the
	 * specified IAPFunctionInstance objects.
	 * <p>
	 * @param rMemberSelection IAPQryMemberSelection object, may be null.
	 * @param rFunctionInstance IAPFunctionInstance object.
	 * @return true if the expression is valid, false otherwise.
	 */
	public static boolean setMemberSelectionExpression(IAPQryMemberSelection rMemberSelection, IAPFunctionInstance rFunctionInstance)
	{
		boolean bValid = false;

		if(rMemberSelection != null && rFunctionInstance != null)
		{
			try
			{
				IAPQryExpressionNode rExpressionNode = rMemberSelection.createExpressionNode();
				rExpressionNode.setFunctionInstance(rFunctionInstance);
				// The single function instance becomes the whole tree, replacing any previous
				// expression.
				bValid = rMemberSelection.getFilter().setExpressionTree(rExpressionNode);
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (bValid);
	}

	/**
	 * Sets the expression of an IAPQryMemberSelection object using the
	 * specified IAPNamedObject objects.
	 * <p>
	 * @param rMemberSelection IAPQryMemberSelection object, may be null.
	 * @param raNamedObject Array of IAPMdHierarchyRelation and IAPFunctionInstance objects.
	 * @return true if the expression is valid, false otherwise.
	 */
	public static boolean setMemberSelectionExpression(IAPQryMemberSelection rMemberSelection, IAPNamedObject[] raNamedObject)
	{
		boolean bValid = false;

		if(raNamedObject != null)
		{
			Vector rFunctionInstanceVector = new Vector(0, 1);
			IAPFunctionInstance[] raFunctionInstance = null;

			// The same conversion as createMemberSelection(IAPMdDimension, IAPNamedObject[]):
			// relations become inclusive Member instances, function instances are kept, and all
			// else is dropped.
			for(int iNamedObject = 0; iNamedObject < raNamedObject.length; iNamedObject++)
			{
				if(raNamedObject[iNamedObject] instanceof IAPMdHierarchyRelation)
				{
					rFunctionInstanceVector.addElement(createMemberFunctionInstance((IAPMdHierarchyRelation)raNamedObject[iNamedObject]));
				}
				else if(raNamedObject[iNamedObject] instanceof IAPFunctionInstance)
				{
					rFunctionInstanceVector.addElement(raNamedObject[iNamedObject]);
				}
			}

			// When nothing is kept, null is passed on and the selection's expression tree is set
			// to null.
			if(rFunctionInstanceVector.size() > 0)
			{
				raFunctionInstance = new IAPFunctionInstance[rFunctionInstanceVector.size()];
				rFunctionInstanceVector.copyInto(raFunctionInstance);
			}

			bValid = setMemberSelectionExpression(rMemberSelection, raFunctionInstance);
		}

		return (bValid);
	}

	/**
	 * Sets the expression of an IAPQryMemberSelection object using the
	 * specified IAPFunctionInstance objects.
	 * <p>
	 * @param rMemberSelection IAPQryMemberSelection object, may be null.
	 * @param raFunctionInstance Array of IAPFunctionInstance objects.
	 * @return true if the expression is valid, false otherwise.
	 */
	public static boolean setMemberSelectionExpression(IAPQryMemberSelection rMemberSelection, IAPFunctionInstance[] raFunctionInstance)
	{
		boolean bValid = false;

		if(rMemberSelection != null)
		{
			try
			{
				IAPQryExpressionNode rExpressionNodeRoot = null;

				if(raFunctionInstance != null)
				{
					IAPMdDimension rDimension = getDimension((IAPNamedObject)rMemberSelection);
					// A single instance becomes the root node itself. Two or more are added, in
					// array order, as children of a root holding the dimension's "||" operator. A
					// null or empty array leaves the root null, so setExpressionTree receives
					// null.
					if(raFunctionInstance.length == 1)
					{
						rExpressionNodeRoot = rMemberSelection.createExpressionNode();
						rExpressionNodeRoot.setFunctionInstance(raFunctionInstance[0]);
					}
					else if(raFunctionInstance.length > 1)
					{
						// The operator is looked up as a child of the dimension named "||" with
						// type "Operator".
						IAPQryOperator rOperator = (IAPQryOperator)((IAPComposite)rDimension).getChild(null, "||", "Operator");

						rExpressionNodeRoot = rMemberSelection.createExpressionNode();
						rExpressionNodeRoot.setOperator(rOperator);

						for(int iFunctionInstance = 0; iFunctionInstance < raFunctionInstance.length; iFunctionInstance++)
						{
							IAPQryExpressionNode rExpressionNodeTemp = rMemberSelection.createExpressionNode();
							rExpressionNodeTemp.setFunctionInstance(raFunctionInstance[iFunctionInstance]);
							rExpressionNodeRoot.addChildExpressionNode(rExpressionNodeTemp);
						}
					}
				}

				// The result comes from setExpressionTree, so an expression the filter rejects
				// gives false.
				bValid = rMemberSelection.getFilter().setExpressionTree(rExpressionNodeRoot);
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (bValid);
	}

	/**
	 * Sets the expression of an IAPQryMemberSelection object to contain the
	 * top most member in the first hierarchy within the dimension.
	 * <p>
	 * @param rMemberSelection IAPQryMemberSelection object, may be null.
	 * @return true if the expression is valid, false otherwise.
	 */
	public static boolean setMemberSelectionExpressionWithFirstTopMember(IAPQryMemberSelection rMemberSelection)
	{
		boolean bValid = false;

		if(rMemberSelection != null)
		{
			try
			{
				IAPMdDimension rDimension = rMemberSelection.getDimension();
				IAPIterator rHierarchyIterator = rDimension.getHierarchies();
				if(rHierarchyIterator != null)
				{
					// A dimension without hierarchies leaves the expression untouched and returns
					// false.
					if(rHierarchyIterator.getCount() > 0)
					{
						if(rHierarchyIterator.first())
						{
							IAPMdHierarchy rHierarchy = (IAPMdHierarchy)rHierarchyIterator.item();
							// The expression is first set to TopOfHierarchy on the first
							// hierarchy. It is then evaluated with performOp(false) so that
							// getMembers returns its result.
							setMemberSelectionExpression(rMemberSelection, createFunctionInstance(getFunction(rDimension, "TopOfHierarchy"), rHierarchy));
							((IAPQryBase)rMemberSelection).performOp(false);

							IAPIterator rMemberIterator = rMemberSelection.getMembers();
							if(rMemberIterator != null)
							{
								if(rMemberIterator.getCount() > 0)
								{
									if(rMemberIterator.first())
									{
										IAPMdMember rMember = (IAPMdMember)rMemberIterator.item();
										// The first resolved member replaces that expression with
										// an exclusive Member function (bInclusive false). If no
										// member comes back, the TopOfHierarchy expression stays
										// in place.
										setMemberSelectionExpression(rMemberSelection, createFunctionInstance(getFunction(rDimension, "Member"), rHierarchy, rMember, false));
									}
								}
							}
							// bValid is set once a first hierarchy exists. The results of the two
							// setMemberSelectionExpression calls do not affect it.
							bValid = true;
						}
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (bValid);
	}

	/**
	 * Gets an array of IAPFunctionInstance objects representing all
	 * function instances within the expression of the specified
	 * IAPQryMemberSelection object.
	 * <p>
	 * @param rMemberSelection IAPQryMemberSelection object, may be null.
	 * @return An array of IAPFunctionInstance objects or null.
	 */
	public static IAPFunctionInstance[] getMemberSelectionExpressionFunctionInstances(IAPQryMemberSelection rMemberSelection)
	{
		IAPFunctionInstance[] raFunctionInstance = null;

		if(rMemberSelection != null)
		{
			try
			{
				Vector rFunctionInstanceVector = new Vector(0, 1);
				getMemberSelectionExpressionFunctionInstances((IAPQryExpressionNode)rMemberSelection.getFilter().getExpressionTreeAsObject(), rFunctionInstanceVector);

				// When no function instance is found, the result is null rather than an empty
				// array.
				if(rFunctionInstanceVector.size() > 0)
				{
					raFunctionInstance = new IAPFunctionInstance[rFunctionInstanceVector.size()];
					rFunctionInstanceVector.copyInto(raFunctionInstance);
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (raFunctionInstance);
	}

	/**
	 * Collects all function instances within the expression of an
	 * expression node and all of its children.
	 * <p>
	 * @param rExpressionNode An IAPQryExpressionNode node.
	 * @param rFunctionInstanceVector Function instance vector.
	 */
	private static void getMemberSelectionExpressionFunctionInstances(IAPQryExpressionNode rExpressionNode, Vector rFunctionInstanceVector)
	{
		if(rExpressionNode != null)
		{
			// Collection is depth-first in child order. A node holding a function instance is
			// collected, and its children are not visited. A failure reading one node's children
			// is printed, and the rest of the tree above it is still walked.
			IAPFunctionInstance rFunctionInstance = rExpressionNode.getFunctionInstance();
			if(rFunctionInstance == null)
			{
				try
				{
					IAPIterator rNodeIterator = rExpressionNode.getChildExpressionNodes();
					if(rNodeIterator != null && rNodeIterator.getCount() > 0)
					{
						rNodeIterator.first();
						while(!rNodeIterator.done())
						{
							getMemberSelectionExpressionFunctionInstances((IAPQryExpressionNode)rNodeIterator.item(), rFunctionInstanceVector);
							rNodeIterator.next();
						}
					}
				}
				catch(Exception rException)
				{
					rException.printStackTrace();
				}
			}
			else
			{
				rFunctionInstanceVector.addElement(rFunctionInstance);
			}
		}
	}

	/**
	 * Gets the specified hierarchy within the specified dimension.
	 * <p>
	 * @param rDimension An IAPMdDimension object providing access to the hierarchy.
	 * @param rstHierarchyName Hierarchy name.
	 * @return An IAPMdHierarchy object or null on error.
	 */
	public static IAPMdHierarchy getHierarchy(IAPMdDimension rDimension, String rstHierarchyName)
	{
		IAPMdHierarchy rHierarchy = null;

		if(rDimension != null && rstHierarchyName != null)
		{
			try
			{
				rHierarchy = (IAPMdHierarchy)((IAPComposite)rDimension).getChild(null, rstHierarchyName, "Hi");
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rHierarchy);
	}

	/**
	 * Gets the specified member within the specified dimension.
	 * <p>
	 * @param rDimension An IAPMdDimension object providing access to the member.
	 * @param rstMemberName Member name.
	 * @return An IAPMdMember object or null on error.
	 */
	public static IAPMdMember getMember(IAPMdDimension rDimension, String rstMemberName)
	{
		IAPMdMember rMember = null;

		if(rDimension != null && rstMemberName != null)
		{
			try
			{
				IAPQryMemberReference rMemberReference = rDimension.createMemberReference(rstMemberName, rstMemberName);
				if(rMemberReference != null)
				{
					rMember = rMemberReference.getMember();
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rMember);
	}

	/**
	 * Gets the specified group within the specified dimension.  All the hierarchies
	 * within the dimension are searched.
	 * <p>
	 * @param rDimension An IAPMdDimension object providing access to the group.
	 * @param rstGroupName Group name.
	 * @return An IAPMdNamedGroup object or null on error.
	 */
	public static IAPMdNamedGroup getGroup(IAPMdDimension rDimension, String rstGroupName)
	{
		IAPMdNamedGroup rNamedGroup = null;

		if(rDimension != null && rstGroupName != null)
		{
			try
			{
				IAPIterator rHierarchyIterator = rDimension.getHierarchies();

				if(rHierarchyIterator != null)
				{
					for(rHierarchyIterator.first(); !rHierarchyIterator.done() && rNamedGroup == null; rHierarchyIterator.next())
					{
						IAPMdHierarchy rHierarchy = (IAPMdHierarchy)rHierarchyIterator.item();
						// Hierarchies are searched in iteration order, and the first hierarchy
						// holding a group of that name wins.
						rNamedGroup = (IAPMdNamedGroup)((IAPComposite)rHierarchy).getChild(null, rstGroupName, "NG");
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rNamedGroup);
	}

	/**
	 * Gets the specified function within the specified dimension.
	 * <p>
	 * @param rDimension An IAPMdDimension object providing access to the function.
	 * @param rstFunctionName Function name.
	 * @return An IAPFunction object or null on error.
	 */
	public static IAPFunction getFunction(IAPMdDimension rDimension, String rstFunctionName)
	{
		IAPFunction rFunction = null;

		if(rDimension != null && rstFunctionName != null)
		{
			try
			{
				rFunction = (IAPFunction)((IAPComposite)rDimension).getChild(null, rstFunctionName, "Func");
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rFunction);
	}

	/**
	 * Gets the specified member selection within the specified dimension.
	 * <p>
	 * @param rDimension An IAPMdDimension object providing access to the member selection.
	 * @param rstMemberSelectionName Member selection name.
	 * @return An IAPQryMemberSelection object or null on error.
	 */
	public static IAPQryMemberSelection getMemberSelection(IAPMdDimension rDimension, String rstMemberSelectionName)
	{
		IAPQryMemberSelection rMemberSelection = null;

		if(rDimension != null && rstMemberSelectionName != null)
		{
			try
			{
				rMemberSelection = (IAPQryMemberSelection)((IAPComposite)rDimension).getChild(null, rstMemberSelectionName, "MemSel");
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rMemberSelection);
	}

	/**
	 * Creates an member function instance for the specified hierarchy relation.
	 * <p>
	 * @param rHierarchyRelation An IAPMdHierarchyRelation object.
	 * @return An IAPFunctionInstance object or null on error.
	 */
	public static IAPFunctionInstance createMemberFunctionInstance(IAPMdHierarchyRelation rHierarchyRelation)
	{
		if(rHierarchyRelation != null)
		{
			// The Member function of the relation's dimension is filled with the names of the
			// relation's hierarchy and member.
			return (createMemberFunctionInstance(getDimension((IAPNamedObject)rHierarchyRelation), ((IAPNamedObject)getHierarchy((IAPNamedObject)rHierarchyRelation)).getName(), ((IAPNamedObject)rHierarchyRelation.getMember()).getName()));
		}

		return (null);
	}

	/**
	 * Creates an member function instance for the specified hierarchy and member.
	 * <p>
	 * @param rDimension An IAPMdDimension object providing access to the Member function.
	 * @param rstHierarchyName Hierarchy name.
	 * @param rstMemberName Member name.
	 * @return An IAPFunctionInstance object or null on error.
	 */
	public static IAPFunctionInstance createMemberFunctionInstance(IAPMdDimension rDimension, String rstHierarchyName, String rstMemberName)
	{
		IAPFunctionInstance rFunctionInstance = null;

		try
		{
			IAPFunction rFunction = (IAPFunction)((IAPComposite)rDimension).getChild(null, "Member", "Func");
			// Member instances built here are always inclusive.
			rFunctionInstance = createFunctionInstance(rFunction, rstHierarchyName, rstMemberName, true);
		}
		catch(Exception rException)
		{
			rException.printStackTrace();
		}

		return (rFunctionInstance);
	}

	/**
	 * Creates an group function instance for the specified hierarchy and group.
	 * <p>
	 * @param rNamedGroup An IAPMdNamedGroup object.
	 * @return An IAPFunctionInstance object or null on error.
	 */
	public static IAPFunctionInstance createGroupFunctionInstance(IAPMdNamedGroup rNamedGroup)
	{
		if(rNamedGroup != null)
		{
			return (createGroupFunctionInstance(getDimension((IAPNamedObject)rNamedGroup), ((IAPNamedObject)getHierarchy((IAPNamedObject)rNamedGroup)).getName(), ((IAPNamedObject)rNamedGroup).getName()));
		}

		return (null);
	}

	/**
	 * Creates an group function instance for the specified hierarchy and group.
	 * <p>
	 * @param rDimension An IAPMdDimension object providing access to the Group function.
	 * @param rstHierarchyName Hierarchy name.
	 * @param rstGroupName Group name.
	 * @return An IAPFunctionInstance object or null on error.
	 */
	public static IAPFunctionInstance createGroupFunctionInstance(IAPMdDimension rDimension, String rstHierarchyName, String rstGroupName)
	{
		IAPFunctionInstance rFunctionInstance = null;

		if(rDimension != null && rstHierarchyName != null && rstGroupName != null)
		{
			try
			{
				IAPFunction rFunction = (IAPFunction)((IAPComposite)rDimension).getChild(null, "SystemMemberList", "Func");
				rFunctionInstance = rFunction.createFunctionInstance();
				IAPIterator rParameterIterator = rFunctionInstance.getParameterInstances();

				for(rParameterIterator.first(); !rParameterIterator.done(); rParameterIterator.next())
				{
					IAPFunctionParameter rParameter = (IAPFunctionParameter)rParameterIterator.item();
					IAPFunctionParamInstance rParameterInstance = (IAPFunctionParamInstance)rParameter;

					// SystemMemberList takes the hierarchy name in its hierarchy (2) parameter and
					// the group name in its group (4) parameter. Other parameters keep the values
					// they were created with.
					if(rParameter.getClassType() == 2)
					{
						rParameterInstance.setValue(rstHierarchyName);
					}
					else if(rParameter.getClassType() == 4)
					{
						rParameterInstance.setValue(rstGroupName);
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rFunctionInstance);
	}

	/**
	 * Creates an UserMemberList function instance for the specified member selection.
	 * <p>
	 * @param rMemberSelection IAPQryMemberSelection object.
	 * @return An IAPFunctionInstance object or null on error.
	 */
	public static IAPFunctionInstance createMemberSelectionFunctionInstance(IAPQryMemberSelection rMemberSelection)
	{
		if(rMemberSelection != null)
		{
			return (createMemberSelectionFunctionInstance(getDimension((IAPNamedObject)rMemberSelection), ((IAPNamedObject)rMemberSelection).getName()));
		}

		return (null);
	}

	/**
	 * Creates an UserMemberList function instance for the specified member selection.
	 * <p>
	 * @param rDimension Dimension, may be null.
	 * @param rstMemberSelectionName Member selection name.
	 * @return An IAPFunctionInstance object or null on error.
	 */
	public static IAPFunctionInstance createMemberSelectionFunctionInstance(IAPMdDimension rDimension, String rstMemberSelectionName)
	{
		IAPFunctionInstance rFunctionInstance = null;

		if(rDimension != null && rstMemberSelectionName != null)
		{
			try
			{
				IAPFunction rFunction = (IAPFunction)((IAPComposite)rDimension).getChild(null, "UserMemberList", "Func");
				rFunctionInstance = rFunction.createFunctionInstance();
				IAPIterator rParameterIterator = rFunctionInstance.getParameterInstances();

				for(rParameterIterator.first(); !rParameterIterator.done(); rParameterIterator.next())
				{
					IAPFunctionParameter rParameter = (IAPFunctionParameter)rParameterIterator.item();
					IAPFunctionParamInstance rParameterInstance = (IAPFunctionParamInstance)rParameter;

					// Only the member selection (10) parameter of UserMemberList is set.
					if(rParameter.getClassType() == 10)
					{
						rParameterInstance.setValue(rstMemberSelectionName);
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rFunctionInstance);
	}

	/**
	 * Creates a property function instance for the specified dimension and property type.
	 * <p>
	 * @param rDimension An IAPMdDimension object.
	 * @param rPropertyType A hierarchy relation or member IAPPropertyType object.
	 * @param rstPropertyValue A String object representing a value.
	 * @return An IAPFunctionInstance object or null on error.
	 */
	public static IAPFunctionInstance createPropertyFunctionInstance(IAPMdDimension rDimension, IAPPropertyType rPropertyType, String rstPropertyValue)
	{
		IAPFunctionInstance rFunctionInstance = null;

		if(rDimension != null && rPropertyType != null && rstPropertyValue != null)
		{
			try
			{
				IAPFunction rFunction = (IAPFunction)((IAPComposite)rDimension).getChild(null, "Property", "Func");
				rFunctionInstance = rFunction.createFunctionInstance();
				IAPIterator rParameterIterator = rFunctionInstance.getParameterInstances();

				for(rParameterIterator.first(); !rParameterIterator.done(); rParameterIterator.next())
				{
					IAPFunctionParameter rParameter = (IAPFunctionParameter)rParameterIterator.item();
					IAPFunctionParamInstance rParameterInstance = (IAPFunctionParamInstance)rParameter;

					// The property type's name goes in the property type (7) parameter, and the
					// value goes in the property value (8) parameter.
					if(rParameter.getClassType() == 7)
					{
						rParameterInstance.setValue(rPropertyType.getName());
					}
					else if(rParameter.getClassType() == 8)
					{
						rParameterInstance.setValue(rstPropertyValue);
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rFunctionInstance);
	}

	/**
	 * Creates a function instance for the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @return An IAPFunctionInstance object or null on error.
	 */
	public static IAPFunctionInstance createFunctionInstance(IAPFunctionInstance rFunctionInstance)
	{
		IAPFunctionInstance rClonedFunctionInstance = null;

		if(rFunctionInstance != null)
		{
			try
			{
				rClonedFunctionInstance =  ((IAPFunction)rFunctionInstance).createFunctionInstance();
				if(rClonedFunctionInstance != null)
				{
					if(!copyFunctionInstanceParameters(rFunctionInstance, rClonedFunctionInstance))
					{
						rClonedFunctionInstance = null;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rClonedFunctionInstance);
	}

	/**
	 * Creates a function instance for the specified function and hierarchy.
	 * <p>
	 * @param rFunction An IAPFunction object.
	 * @param rHierarchy An IAPMdHierarchy object.
	 * @return An IAPFunctionInstance object or null on error.
	 */
	public static IAPFunctionInstance createFunctionInstance(IAPFunction rFunction, IAPMdHierarchy rHierarchy)
	{
		// The member name is null here, so this succeeds only for functions without a member
		// parameter. Inclusive is set to true if the function has that parameter.
		return (createFunctionInstance(rFunction, ((IAPNamedObject)rHierarchy).getName(), null, true));
	}

	/**
	 * Creates a function instance for the specified function, hierarchy and member.
	 * <p>
	 * @param rFunction An IAPFunction object.
	 * @param rHierarchy An IAPMdHierarchy object.
	 * @param rMember An IAPMdMember object.
	 * @param bInclusive Specifies inclusive or exclusive.
	 * @return An IAPFunctionInstance object or null on error.
	 */
	public static IAPFunctionInstance createFunctionInstance(IAPFunction rFunction, IAPMdHierarchy rHierarchy, IAPMdMember rMember, boolean bInclusive)
	{
		// Both objects must be non-null, because their names are read before the delegate checks
		// anything.
		return (createFunctionInstance(rFunction, ((IAPNamedObject)rHierarchy).getName(), ((IAPNamedObject)rMember).getName(), bInclusive));
	}

	/**
	 * Creates a function instance for the specified function, hierarchy and member.
	 * <p>
	 * @param rFunction An IAPFunction object.
	 * @param rstHierarchyName A String represented a hierarchy name, may be null.
	 * @param rstMemberName A String represented a member name, may or may not be null.
	 * @param bInclusive Specifies inclusive or exclusive.
	 * @return An IAPFunctionInstance object or null on error.
	 */
	public static IAPFunctionInstance createFunctionInstance(IAPFunction rFunction, String rstHierarchyName, String rstMemberName, boolean bInclusive)
	{
		IAPFunctionInstance rFunctionInstance = null;

		if(rFunction != null)
		{
			try
			{
				rFunctionInstance = rFunction.createFunctionInstance();
				IAPIterator rFunctionParameterIterator = rFunctionInstance.getParameterInstances();

				// The loop ends early once rFunctionInstance is null. That happens when the
				// function has a hierarchy (2) or member (1) parameter and the matching name is
				// null, and the whole instance is then discarded.
				for(rFunctionParameterIterator.first(); !rFunctionParameterIterator.done() && rFunctionInstance != null; rFunctionParameterIterator.next())
				{
					IAPFunctionParameter rFunctionParameter = (IAPFunctionParameter)rFunctionParameterIterator.item();
					IAPFunctionParamInstance rFunctionParameterInstance = (IAPFunctionParamInstance)rFunctionParameter;

					if(rFunctionParameter.getClassType() == 2)
					{
						if(rstHierarchyName == null)
						{
							rFunctionInstance = null;
						}
						else
						{
							rFunctionParameterInstance.setValue(rstHierarchyName);
						}
					}
					else if(rFunctionParameter.getClassType() == 1)
					{
						if(rstMemberName == null)
						{
							rFunctionInstance = null;
						}
						else
						{
							rFunctionParameterInstance.setValue(rstMemberName);
						}
					}
					else if(rFunctionParameter.getClassType() == 6)
					{
						// The inclusive flag is stored as the string "true" or "false", the form
						// getFunctionInstanceInclusiveParameter reads back.
						rFunctionParameterInstance.setValue(bInclusive ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
					}
					else
					{
						// Every parameter of any other class type is set to an empty string. Only
						// hierarchy, member and inclusive values carry over from the arguments.
						rFunctionParameterInstance.setValue("");
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rFunctionInstance);
	}

	/**
	 * Sets a parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param iClassType Parameter AP class type.
	 * @param rValueObject Parameter value object.
	 * @return true if the parameter was set, false otherwise.
	 */
	public static boolean setFunctionInstanceParameter(IAPFunctionInstance rFunctionInstance, int iClassType, Object rValueObject)
	{
		boolean bFound = false;

		if(rFunctionInstance != null)
		{
			try
			{
				IAPIterator rFunctionParameterIterator = rFunctionInstance.getParameterInstances();

				// Only the first parameter of the given class type is set. Later ones of the same
				// type keep their values.
				for(rFunctionParameterIterator.first(); !bFound && !rFunctionParameterIterator.done(); rFunctionParameterIterator.next())
				{
					IAPFunctionParameter rFunctionParameter = (IAPFunctionParameter)rFunctionParameterIterator.item();
					IAPFunctionParamInstance rFunctionParameterInstance = (IAPFunctionParamInstance)rFunctionParameter;

					if(rFunctionParameter.getClassType() == iClassType)
					{
						rFunctionParameterInstance.setValue(rValueObject);
						bFound = true;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (bFound);
	}

	/**
	 * Gets a parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param iClassType Parameter AP class type.
	 * @return A parameter value object.
	 */
	public static Object getFunctionInstanceParameter(IAPFunctionInstance rFunctionInstance, int iClassType)
	{
		Object rValueObject = null;

		if(rFunctionInstance != null)
		{
			try
			{
				IAPIterator rFunctionParameterIterator = rFunctionInstance.getParameterInstances();

				// The loop stops at the first matching parameter whose value is non-null. A
				// matching parameter holding null does not stop it, so a later parameter of the
				// same class type can supply the value.
				for(rFunctionParameterIterator.first(); rValueObject == null && !rFunctionParameterIterator.done(); rFunctionParameterIterator.next())
				{
					IAPFunctionParameter rFunctionParameter = (IAPFunctionParameter)rFunctionParameterIterator.item();
					IAPFunctionParamInstance rFunctionParameterInstance = (IAPFunctionParamInstance)rFunctionParameter;

					if(rFunctionParameter.getClassType() == iClassType)
					{
						rValueObject = rFunctionParameterInstance.getValueAsObject();
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rValueObject);
	}

	/**
	 * Sets the member parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param rMemberObject An IAPMdMember or String object.
	 * @return true if the member parameter was set, false otherwise.
	 */
	public static boolean setFunctionInstanceMemberParameter(IAPFunctionInstance rFunctionInstance, Object rMemberObject)
	{
		boolean bFound = false;

		if(rFunctionInstance != null)
		{
			bFound = setFunctionInstanceParameter(rFunctionInstance, 1, rMemberObject);
		}

		return (bFound);
	}

	/**
	 * Gets the member parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @return An IAPMdMember or String object.
	 */
	public static Object getFunctionInstanceMemberParameter(IAPFunctionInstance rFunctionInstance)
	{
		Object rMemberObject = null;

		if(rFunctionInstance != null)
		{
			rMemberObject = getFunctionInstanceParameter(rFunctionInstance, 1);
		}

		return (rMemberObject);
	}

	/**
	 * Sets the hierarchy parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param rstHierarchyName Hierarchy name.
	 * @return true if the hierarchy parameter was set, false otherwise.
	 */
	public static boolean setFunctionInstanceHierarchyParameter(IAPFunctionInstance rFunctionInstance, String rstHierarchyName)
	{
		boolean bFound = false;

		if(rFunctionInstance != null)
		{
			bFound = setFunctionInstanceParameter(rFunctionInstance, 2, rstHierarchyName);
		}

		return (bFound);
	}

	/**
	 * Gets the hierarchy parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @return Hierarchy name.
	 */
	public static String getFunctionInstanceHierarchyParameter(IAPFunctionInstance rFunctionInstance)
	{
		String rstHierarchyName = null;

		if(rFunctionInstance != null)
		{
			rstHierarchyName = (String)getFunctionInstanceParameter(rFunctionInstance, 2);
		}

		return (rstHierarchyName);
	}

	/**
	 * Sets the group parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param rstGroupName Group name.
	 * @return true if the group parameter was set, false otherwise.
	 */
	public static boolean setFunctionInstanceGroupParameter(IAPFunctionInstance rFunctionInstance, String rstGroupName)
	{
		boolean bFound = false;

		if(rFunctionInstance != null)
		{
			bFound = setFunctionInstanceParameter(rFunctionInstance, 4, rstGroupName);
		}

		return (bFound);
	}

	/**
	 * Gets the group parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @return Group name.
	 */
	public static String getFunctionInstanceGroupParameter(IAPFunctionInstance rFunctionInstance)
	{
		String rstGroupName = null;

		if(rFunctionInstance != null)
		{
			rstGroupName = (String)getFunctionInstanceParameter(rFunctionInstance, 4);
		}

		return (rstGroupName);
	}

	/**
	 * Sets the member selection parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param rstMemberSelectionName Member selection name.
	 * @return true if the member selection parameter was set, false otherwise.
	 */
	public static boolean setFunctionInstanceMemberSelectionParameter(IAPFunctionInstance rFunctionInstance, String rstMemberSelectionName)
	{
		boolean bFound = false;

		if(rFunctionInstance != null)
		{
			bFound = setFunctionInstanceParameter(rFunctionInstance, 10, rstMemberSelectionName);
		}

		return (bFound);
	}

	/**
	 * Gets the member selection parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @return Member selection name.
	 */
	public static String getFunctionInstanceMemberSelectionParameter(IAPFunctionInstance rFunctionInstance)
	{
		String rstMemberSelectionName = null;

		if(rFunctionInstance != null)
		{
			rstMemberSelectionName = (String)getFunctionInstanceParameter(rFunctionInstance, 10);
		}

		return (rstMemberSelectionName);
	}

	/**
	 * Sets the inclusive parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param bInclusive Specifies inclusive or exclusive.
	 * @return true if the inclusive parameter was set, false otherwise.
	 */
	public static boolean setFunctionInstanceInclusiveParameter(IAPFunctionInstance rFunctionInstance, boolean bInclusive)
	{
		boolean bFound = false;

		if(rFunctionInstance != null)
		{
			// The value is stored as the string "true" or "false", the same form
			// createFunctionInstance writes.
			String rstInclusiveParameter = bInclusive ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
			bFound = setFunctionInstanceParameter(rFunctionInstance, 6, rstInclusiveParameter);
		}

		return (bFound);
	}

	/**
	 * Gets the inclusive parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @return true if the inclusive parameter is set to true,
	 *         false otherwise.
	 */
	public static boolean getFunctionInstanceInclusiveParameter(IAPFunctionInstance rFunctionInstance)
	{
		boolean bInclusive = false;

		if(rFunctionInstance != null)
		{
			String rstInclusiveParameter = (String)getFunctionInstanceParameter(rFunctionInstance, 6);
			if(rstInclusiveParameter != null)
			{
				// Any case of "true" reads as true. A missing parameter reads as false.
				bInclusive = rstInclusiveParameter.equalsIgnoreCase(Boolean.TRUE.toString());
			}
		}

		return (bInclusive);
	}

	/**
	 * Sets the pattern parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param rstPattern Pattern.
	 * @return true if the pattern parameter was set, false otherwise.
	 */
	public static boolean setFunctionInstancePatternParameter(IAPFunctionInstance rFunctionInstance, String rstPattern)
	{
		boolean bFound = false;

		if(rFunctionInstance != null)
		{
			bFound = setFunctionInstanceParameter(rFunctionInstance, 9, rstPattern);
		}

		return (bFound);
	}

	/**
	 * Gets the pattern parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @return Pattern name.
	 */
	public static String getFunctionInstancePatternParameter(IAPFunctionInstance rFunctionInstance)
	{
		String rstPattern = null;

		if(rFunctionInstance != null)
		{
			rstPattern = (String)getFunctionInstanceParameter(rFunctionInstance, 9);
		}

		return (rstPattern);
	}

	/**
	 * Sets the property type parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param rstPropertyType PropertyType.
	 * @return true if the property type parameter was set, false otherwise.
	 */
	public static boolean setFunctionInstancePropertyTypeParameter(IAPFunctionInstance rFunctionInstance, String rstPropertyType)
	{
		boolean bFound = false;

		if(rFunctionInstance != null)
		{
			bFound = setFunctionInstanceParameter(rFunctionInstance, 7, rstPropertyType);
		}

		return (bFound);
	}

	/**
	 * Gets the propertyType parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @return Property type.
	 */
	public static String getFunctionInstancePropertyTypeParameter(IAPFunctionInstance rFunctionInstance)
	{
		String rstPropertyType = null;

		if(rFunctionInstance != null)
		{
			rstPropertyType = (String)getFunctionInstanceParameter(rFunctionInstance, 7);
		}

		return (rstPropertyType);
	}

	/**
	 * Sets the property type value parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param rstPropertyValue Property value.
	 * @return true if the property type value parameter was set, false otherwise.
	 */
	public static boolean setFunctionInstancePropertyValueParameter(IAPFunctionInstance rFunctionInstance, String rstPropertyValue)
	{
		boolean bFound = false;

		if(rFunctionInstance != null)
		{
			bFound = setFunctionInstanceParameter(rFunctionInstance, 8, rstPropertyValue);
		}

		return (bFound);
	}

	/**
	 * Gets the property type value parameter within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @return Property type value.
	 */
	public static String getFunctionInstancePropertyValueParameter(IAPFunctionInstance rFunctionInstance)
	{
		String rstPropertyValue = null;

		if(rFunctionInstance != null)
		{
			rstPropertyValue = (String)getFunctionInstanceParameter(rFunctionInstance, 8);
		}

		return (rstPropertyValue);
	}

	/**
	 * Gets the member functions that can use members as parameters for the
	 * specified dimension.
	 * <p>
	 * @param rDimension Dimension, may be null.
	 * @param bFilterMember true shall filter the Member function, false otherwise.
	 * @param bFilterSingleValue true shall filter the functions that evaluate to a single value, false otherwise.
	 * @param bFilterMultiValue true shall filter the functions that evaluate to multiple values, false otherwise.
	 * @return An array of IAPFunctionInstance objects, may be null.
	 */
	public static IAPFunctionInstance[] getMemberRelationshipFunctionInstances(IAPMdDimension rDimension, boolean bFilterMember, boolean bFilterSingleValue, boolean bFilterMultiValue)
	{
		IAPFunctionInstance[] raFunctionInstance = null;

		if(rDimension != null)
		{
			try
			{
				Vector rFunctionVector = new Vector(0, 1);
				IAPIterator rFunctionIterator = rDimension.getMemberFunctions();

				for(rFunctionIterator.first(); !rFunctionIterator.done(); rFunctionIterator.next())
				{
					boolean bMemberParameterFound = false;
					boolean bInclusiveParameterFound = false;

					IAPFunction rFunction = (IAPFunction)rFunctionIterator.item();
					// The three filters are independent. bFilterSingleValue drops functions that
					// evaluate to one object, and bFilterMultiValue drops the rest. Setting both
					// drops every function, giving null.
					if(!bFilterMember || !rFunction.getFunctionName().equalsIgnoreCase("Member"))
					{
						if(!bFilterSingleValue || !rFunction.getEvaluatesToSingleObject())
						{
							if(!bFilterMultiValue || rFunction.getEvaluatesToSingleObject())
							{
								IAPIterator rFunctionParameterIterator = rFunction.getParameters();

								// Scanning stops once both a member (1) and an inclusive (6)
								// parameter are found, or at the end of the parameter list.
								for(rFunctionParameterIterator.first(); !(bMemberParameterFound && bInclusiveParameterFound); rFunctionParameterIterator.next())
								{
									if(rFunctionParameterIterator.done())
									{
										break;
									}

									IAPFunctionParameter rFunctionParameter = (IAPFunctionParameter)rFunctionParameterIterator.item();

									if(rFunctionParameter.getClassType() == 1)
									{
										bMemberParameterFound = true;

									}

									if(rFunctionParameter.getClassType() == 6)
									{
										bInclusiveParameterFound = true;
									}
								}

								// Functions without a member parameter are skipped. Each kept
								// function gives an exclusive instance, with inclusive set to
								// "false" when that parameter exists. A multi-valued function with
								// an inclusive parameter also gives a second, inclusive instance.
								if(bMemberParameterFound)
								{
									IAPFunctionParamInstance rFunctionParameterInstance;

									// Add an exclusive function.
									IAPFunctionInstance rFunctionInstance = rFunction.createFunctionInstance();
									if(bInclusiveParameterFound)
									{
										rFunctionParameterInstance = getFunctionInstanceParameterByClassType(rFunctionInstance, 6);
										rFunctionParameterInstance.setValue(Boolean.FALSE.toString());
									}
									// Member function instances are inserted at index 0, so they
									// lead the result. The others follow in the order the
									// dimension lists its functions.
									if(rFunction.getFunctionName().equalsIgnoreCase("Member"))
									{
										rFunctionVector.insertElementAt(rFunctionInstance, 0);
									}
									else
									{
										rFunctionVector.addElement(rFunctionInstance);
									}

									if(bInclusiveParameterFound && !rFunction.getEvaluatesToSingleObject())
									{
										// Add an inclusive function.
										rFunctionInstance = rFunction.createFunctionInstance();
										rFunctionParameterInstance = getFunctionInstanceParameterByClassType(rFunctionInstance, 6);
										rFunctionParameterInstance.setValue(Boolean.TRUE.toString());
										if(rFunction.getFunctionName().equalsIgnoreCase("Member"))
										{
											rFunctionVector.insertElementAt(rFunctionInstance, 0);
										}
										else
										{
											rFunctionVector.addElement(rFunctionInstance);
										}
									}
								}
							}
						}
					}
				}

				// When no function passes the filters, the result is null rather than an empty
				// array.
				if(rFunctionVector.size() > 0)
				{
					raFunctionInstance = new IAPFunctionInstance[rFunctionVector.size()];
					rFunctionVector.copyInto(raFunctionInstance);
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (raFunctionInstance);
	}

	/**
	 * Copies function instance parameters from one function instance to
	 * another.  The functions associated with the specified function
	 * instances shall be the same.
	 * <p>
	 * @param rFromFunctionInstance Source function instance.
	 * @param rToFunctionInstance Target function instance.
	 * @return true if the parameters were copied, false otherwise.
	 */
	public static boolean copyFunctionInstanceParameters(IAPFunctionInstance rFromFunctionInstance, IAPFunctionInstance rToFunctionInstance)
	{
		if(rFromFunctionInstance != null && rToFunctionInstance != null)
		{
			// Parameters are copied by position, so both instances must come from the same
			// function. Differing function IDs return false without copying anything.
			if(((IAPFunction)rFromFunctionInstance).getFunctionID() == ((IAPFunction)rToFunctionInstance).getFunctionID())
			{
				try
				{
					IAPIterator rFromFunctionParameterIterator = rFromFunctionInstance.getParameterInstances();
					IAPIterator rToFunctionParameterIterator = rToFunctionInstance.getParameterInstances();

					rFromFunctionParameterIterator.first();
					rToFunctionParameterIterator.first();

					// Copying stops at the end of the shorter parameter list.
					while(!rFromFunctionParameterIterator.done() && !rToFunctionParameterIterator.done())
					{
						IAPFunctionParamInstance rFromFunctionParameterInstance = (IAPFunctionParamInstance)rFromFunctionParameterIterator.item();
						IAPFunctionParamInstance rToFunctionParameterInstance = (IAPFunctionParamInstance)rToFunctionParameterIterator.item();
						rToFunctionParameterInstance.setValue(rFromFunctionParameterInstance.getValueAsObject());

						rFromFunctionParameterIterator.next();
						rToFunctionParameterIterator.next();
					}
				}
				catch(Exception rException)
				{
					rException.printStackTrace();
					return (false);
				}

				return (true);
			}
		}

		return (false);
	}

	/**
	 * Gets the number of parameters within the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @return The number of function parameters.
	 */
	public static int getFunctionInstanceParameterCount(IAPFunctionInstance rFunctionInstance)
	{
		int iCount = 0;

		if(rFunctionInstance != null)
		{
			try
			{
				IAPIterator rFunctionParameterIterator = rFunctionInstance.getParameterInstances();
				iCount = rFunctionParameterIterator.getCount();
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (iCount);
	}

	/**
	 * Gets the function parameter at the specified AP index within the
	 * specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param iIndex AP index.
	 * @return An IAPFunctionParamInstance object or null.
	 */
	public static IAPFunctionParamInstance getFunctionInstanceParameterByIndex(IAPFunctionInstance rFunctionInstance, int iIndex)
	{
		IAPFunctionParamInstance rFunctionParameterInstance = null;

		if(rFunctionInstance != null)
		{
			try
			{
				IAPIterator rFunctionParameterIterator = rFunctionInstance.getParameterInstances();
				// The index counts parameters in the order getParameterInstances returns them.
				rFunctionParameterIterator.skipTo(iIndex);
				rFunctionParameterInstance = (IAPFunctionParamInstance)rFunctionParameterIterator.item();
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rFunctionParameterInstance);
	}

	/**
	 * Gets the first function parameter matching the AP class type within
	 * the specified function instance.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @param iClassType AP class type.
	 * @return An IAPFunctionParamInstance object or
	 *         null if the parameter is not found.
	 */
	public static IAPFunctionParamInstance getFunctionInstanceParameterByClassType(IAPFunctionInstance rFunctionInstance, int iClassType)
	{
		IAPFunctionParamInstance rFunctionParameterInstance = null;

		if(rFunctionInstance != null)
		{
			try
			{
				IAPIterator rFunctionParameterIterator = rFunctionInstance.getParameterInstances();
				rFunctionParameterIterator.first();

				// The first parameter whose class type matches is returned, or null when none
				// does.
				while(!rFunctionParameterIterator.done() && rFunctionParameterInstance == null)
				{
					rFunctionParameterInstance = (IAPFunctionParamInstance)rFunctionParameterIterator.item();
					if(((IAPFunctionParameter)rFunctionParameterInstance).getClassType() != iClassType)
					{
						rFunctionParameterInstance = null;
					}

					rFunctionParameterIterator.next();
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rFunctionParameterInstance);
	}

	/**
	 * Returns true if all required function parameters within the specified
	 * function instance contain values, false otherwise.
	 * <p>
	 * @param rFunctionInstance An IAPFunctionInstance object.
	 * @return true if all required parameters within the
	 *         function instance contain values, false otherwise.
	 */
	public static boolean areRequiredFunctionInstanceParametersSpecified(IAPFunctionInstance rFunctionInstance)
	{
		boolean bSpecified = false;

		if(rFunctionInstance != null)
		{
			try
			{
				IAPIterator rParameterInstanceIterator = rFunctionInstance.getParameterInstances();
				boolean bValid = true;

				for(bValid = true, rParameterInstanceIterator.first(); bValid && !rParameterInstanceIterator.done(); rParameterInstanceIterator.next())
				{
					IAPFunctionParamInstance rParameterInstance = (IAPFunctionParamInstance)rParameterInstanceIterator.item();
					Object rValueObject = rParameterInstance.getValueAsObject();

					// Optional parameters are ignored. A required parameter counts as missing when
					// it is null or an empty string. An instance with no parameters returns true.
					if(!((IAPFunctionParameter)rParameterInstance).isOptional())
					{
						if(rValueObject == null || (rValueObject instanceof String && ((String)rValueObject).length() == 0))
						{
							bValid = false;
						}
					}
				}

				bSpecified = bValid;
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (bSpecified);
	}

	/**
	 * Copies a cube view.
	 * <p>
	 * @param rSourceCubeView Source cube view.
	 * @param rTargetCubeView Target cube view.
	 * @return true if the cube view was copied, false otherwise.
	 */
	public static boolean copyCubeView(IAPQryCubeView rSourceCubeView, IAPQryCubeView rTargetCubeView)
	{
		boolean bCopied = false;

		if(rSourceCubeView != null && rTargetCubeView != null)
		{
			// Name, description and expression string 1 are copied in that order. If a later step
			// throws, the earlier values stay on the target and false is returned.
			try
			{
				((IAPNamedObject)rTargetCubeView).setName(((IAPNamedObject)rSourceCubeView).getName());
				((IAPNamedObject)rTargetCubeView).setDescription(((IAPNamedObject)rSourceCubeView).getDescription());
				((IAPQrySupportExpressions)rTargetCubeView).setExpressionString(1, ((IAPQrySupportExpressions)rSourceCubeView).getExpressionString(1));
				bCopied = true;
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (bCopied);
	}

	/**
	 * Creates a cube view from the specified cube view.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @return An IAPQryCubeView object or null.
	 */
	public static IAPQryCubeView createCubeView(IAPQryCubeView rCubeView)
	{
		IAPQryCubeView rClonedCubeView = null;

		if(rCubeView != null)
		{
			try
			{
				// The new cube view is created by the source's cube, and it is discarded if the
				// copy fails.
				rClonedCubeView = rCubeView.getCube().createCubeView();
				if(rClonedCubeView != null)
				{
					if(!copyCubeView(rCubeView, rClonedCubeView))
					{
						rClonedCubeView = null;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rClonedCubeView);
	}

	/**
	 * Returns true if the specified cube view represents a
	 * valid cube view.
	 * <p>
	 * @param rCubeView IAPQryCubeView object.
	 * @return true if the specified cube view represents a
	 *         valid cube view.
	 */
	public static boolean isCubeViewValid(IAPQryCubeView rCubeView)
	{
		// A valid cube view must:
		//    have at least one edge
		//    have layers on every edge, including the row and column edges

		boolean bValid = false;

		if(rCubeView != null)
		{
			try
			{
				boolean bRowHasLayers = false;
				boolean bColHasLayers = false;
				IAPIterator rEdgeIterator = rCubeView.getEdges();

				// No edges, or a null edge iterator, leaves bValid false.
				if(rEdgeIterator != null && rEdgeIterator.getCount() > 0)
				{
					// Every edge must have at least one layer, and the first edge without one
					// stops the loop. Edge types other than row (0) and column (1) take part only
					// in this check.
					for(bValid = true, rEdgeIterator.first(); bValid && !rEdgeIterator.done(); rEdgeIterator.next())
					{
						IAPQryCubeViewEdge rCubeViewEdge = (IAPQryCubeViewEdge)rEdgeIterator.item();
						bValid = rCubeViewEdge.getLayerCount() > 0;

						switch(rCubeViewEdge.getEdgeType())
						{
							case 1:
								bColHasLayers = rCubeViewEdge.getLayerCount() > 0;
								break;

							case 0:
								bRowHasLayers = rCubeViewEdge.getLayerCount() > 0;
								break;
						}
					}

					// The row and column edges must both exist. A view whose edges all have layers
					// but which lacks one of those two is still invalid.
					if(bValid)
					{
						bValid = bRowHasLayers && bColHasLayers;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (bValid);
	}

	/**
	 * Gets the number of pages in the specified cube view.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @return The number of pages in the specified cube view.
	 */
	public static int getCubeViewPageCount(IAPQryCubeView rCubeView)
	{
		int iPageCount = 0;

		if(rCubeView != null)
		{
			IAPQryCubeViewEdge rCubeViewEdge;

			// A page edge gives one page per result on it. Without a page edge, the view counts as
			// one page only when both the row and column edges exist and have results, and
			// otherwise as 0. Example: no page edge, 5 rows and 3 columns give 1; no page edge and
			// no rows give 0.
			if((rCubeViewEdge = getCubeViewEdgeByType(rCubeView, 2)) != null)
			{
				iPageCount = rCubeViewEdge.getResultCount();
			}
			else if((rCubeViewEdge = getCubeViewEdgeByType(rCubeView, 0)) != null && rCubeViewEdge.getResultCount() > 0)
			{
				if((rCubeViewEdge = getCubeViewEdgeByType(rCubeView, 1)) != null && rCubeViewEdge.getResultCount() > 0)
				{
					iPageCount = 1;
				}
			}
		}

		return (iPageCount);
	}

	/**
	 * Gets the specified edge within the specified cube view.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param iEdgeType Edge type.
	 * @return An IAPQryCubeViewEdge object or null on error.
	 */
	public static IAPQryCubeViewEdge getCubeViewEdgeByType(IAPQryCubeView rCubeView, int iEdgeType)
	{
		IAPQryCubeViewEdge rCubeViewEdge = null;

		if(rCubeView != null)
		{
			try
			{
				IAPIterator rEdgeIterator = rCubeView.getEdges();
				if(rEdgeIterator != null && rEdgeIterator.getCount() > 0)
				{
					// The first edge of the requested type in iteration order is returned, or null
					// if none matches.
					for(rEdgeIterator.first(); !rEdgeIterator.done() && rCubeViewEdge == null; rEdgeIterator.next())
					{
						IAPQryCubeViewEdge rCubeViewEdge2 = (IAPQryCubeViewEdge)rEdgeIterator.item();
						if(rCubeViewEdge2.getEdgeType() == iEdgeType)
						{
							rCubeViewEdge = rCubeViewEdge2;
						}
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rCubeViewEdge);
	}

	/**
	 * Gets the specified edge within the specified cube view containing
	 * the specified dimension.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param rDimension An IAPMdDimension object.
	 * @return An IAPQryCubeViewEdge object or null on error.
	 */
	public static IAPQryCubeViewEdge getCubeViewEdgeByDimension(IAPQryCubeView rCubeView, IAPMdDimension rDimension)
	{
		return (getCubeViewEdgeByDimensionName(rCubeView, ((IAPNamedObject)rDimension).getName()));
	}

	/**
	 * Gets the specified edge within the specified cube view containing
	 * the specified dimension.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param rstDimensionName Dimension name to be retrieved.
	 * @return An IAPQryCubeViewEdge object or null on error.
	 */
	public static IAPQryCubeViewEdge getCubeViewEdgeByDimensionName(IAPQryCubeView rCubeView, String rstDimensionName)
	{
		IAPQryCubeViewEdge rCubeViewEdge = null;

		if(rCubeView != null && rstDimensionName != null)
		{
			try
			{
				IAPIterator rEdgeIterator = rCubeView.getEdges();
				if(rEdgeIterator != null && rEdgeIterator.getCount() > 0)
				{
					// Dimension names are matched ignoring case, and the first edge holding the
					// dimension is returned.
					for(rEdgeIterator.first(); !rEdgeIterator.done() && rCubeViewEdge == null; rEdgeIterator.next())
					{
						IAPQryCubeViewEdge rCubeViewEdge2 = (IAPQryCubeViewEdge)rEdgeIterator.item();

						IAPIterator rDimensionIterator = rCubeViewEdge2.getDimensions();
						if(rDimensionIterator != null && rDimensionIterator.getCount() > 0)
						{
							for(rDimensionIterator.first(); !rDimensionIterator.done() && rCubeViewEdge == null; rDimensionIterator.next())
							{
								IAPMdDimension rDimension = (IAPMdDimension)rDimensionIterator.item();
								if(((IAPNamedObject)rDimension).getName().equalsIgnoreCase(rstDimensionName))
								{
									rCubeViewEdge = rCubeViewEdge2;
								}
							}
						}
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rCubeViewEdge);
	}

	/**
	 * Gets the layer number within the specified edge containing the
	 * specified dimension.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param iEdgeType edge type.
	 * @param rDimension An IAPMdDimension object.
	 * @return An int object representing the layer number within
	 *         the edge containing the specified dimension or -1
	 *         on error.
	 */
	public static int getCubeViewLayerByDimension(IAPQryCubeView rCubeView, int iEdgeType, IAPMdDimension rDimension)
	{
		return (getCubeViewLayerByDimensionName(rCubeView, iEdgeType, ((IAPNamedObject)rDimension).getName()));
	}

	/**
	 * Gets the layer number within the specified edge containing the
	 * specified dimension name.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param iEdgeType edge type.
	 * @param rstDimensionName Dimension name.
	 * @return An int object representing the layer number within
	 *         the edge containing the specified dimension or -1
	 *         on error.
	 */
	public static int getCubeViewLayerByDimensionName(IAPQryCubeView rCubeView, int iEdgeType, String rstDimensionName)
	{
		int iLayer = -1;

		// iEdgeType must be zero or more. Otherwise -1 is returned without any lookup.
		if(rCubeView != null && iEdgeType >= 0 && rstDimensionName != null)
		{
			try
			{
				IAPQryCubeViewEdge rCubeViewEdge = getCubeViewEdgeByType(rCubeView, iEdgeType);
				if(rCubeViewEdge != null)
				{
					IAPIterator rDimensionIterator = rCubeViewEdge.getDimensions();
					if(rDimensionIterator != null && rDimensionIterator.getCount() > 0)
					{
						int iLayer2 = 0;

						// The layer number is the dimension's position in the edge's dimension
						// list, counting from 0. The loop stops at the first case-insensitive name
						// match, and -1 remains when none matches.
						for(rDimensionIterator.first(); !rDimensionIterator.done() && iLayer == -1; rDimensionIterator.next(), iLayer2++)
						{
							IAPMdDimension rDimension = (IAPMdDimension)rDimensionIterator.item();
							if(((IAPNamedObject)rDimension).getName().equalsIgnoreCase(rstDimensionName))
							{
								iLayer = iLayer2;
							}
						}
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (iLayer);
	}

	/**
	 * Gets a member reference at the specified AP indices within the specified
	 * cube view edge, ignoring the page axis.  An iEdgeType of CV_EDGE_PAGE
	 * shall be used if the cube has a page axis.  An iEdgeType of CV_EDGE_ROW
	 * shall be used on the row axis on a cube with no page axis.  An iEdgeType
	 * of CV_EDGE_COLUMN shall be used on the column axis on a cube with no page
	 * axis.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param iEdgeType edge type.
	 * @param iResultIndex 0 through n-1 where n is the number of results
	 *        in the edge of the iEdgeType.  A result index should be
	 *        passed for all values except iEdgeType of CV_EDGE_SLICER.
	 * @param iLayerIndex 0 through n-1 where n is the number of layers
	 *        (dimensions) in the edge of the iEdgeType.
	 * @return An IAPQryMemberReference object or null on error.
	 */
	public static IAPQryMemberReference getCubeViewMemberReference(IAPQryCubeView rCubeView, int iEdgeType, int iResultIndex, int iLayerIndex)
	{
		// A page index of -1 means the page axis is ignored.
		return (getCubeViewMemberReference(rCubeView, -1, iEdgeType, iResultIndex, iLayerIndex));
	}

	/**
	 * Gets a member reference at the specified AP indices within the specified
	 * cube view edge.  A page index should be passed if available; a page index
	 * of -1 shall ignore the page axis.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param iPageIndex A page index, or -1.
	 * @param iEdgeType edge type.
	 * @param iResultIndex 0 through n-1 where n is the number of results
	 *        in the edge of the iEdgeType.  A result index should be
	 *        passed for all values except iEdgeType of CV_EDGE_SLICER.
	 * @param iLayerIndex 0 through n-1 where n is the number of layers
	 *        (dimensions) in the edge of the iEdgeType.
	 * @return An IAPQryMemberReference object or null on error.
	 */
	public static IAPQryMemberReference getCubeViewMemberReference(IAPQryCubeView rCubeView, int iPageIndex, int iEdgeType, int iResultIndex, int iLayerIndex)
	{
		IAPQryMemberReference rMemberReference = null;

		if(rCubeView != null)
		{
			try
			{
				IAPQryCubeViewEdge rCubeViewEdge;

				if((rCubeViewEdge = getCubeViewEdgeByType(rCubeView, iEdgeType)) != null)
				{
					IAPIterator rMemberIterator;

					// -1 ignores the page axis. Any other value scopes the lookup to that page,
					// passing 2 as the page edge type.
					if(iPageIndex == -1)
					{
						rMemberIterator = rCubeViewEdge.getIndexMembers(iResultIndex);
					}
					else
					{
						rMemberIterator = rCubeViewEdge.getIndexMembers(iResultIndex, 2, iPageIndex);
					}

					rMemberIterator.skipTo(iLayerIndex);
					rMemberReference = (IAPQryMemberReference)rMemberIterator.item();
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rMemberReference);
	}

	/**
	 * Gets the member repeat at the specified AP indices within the specified
	 * cube view edge and AP layer index, ignoring the page axis.  For a cube
	 * view edge of type CV_EDGE_SLICER, the result index is ignored and the
	 * return value always 1.  Note that this call compares the members of each
	 * following result and should be used with caution to prevent application
	 * delays.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param iEdgeType edge type.
	 * @param iResultIndex 0 through n-1 where n is the number of results
	 *        in the edge of the iEdgeType.  A result index should be
	 *        passed for all values except iEdgeType of CV_EDGE_SLICER.
	 * @param iLayerIndex 0 through n-1 where n is the number of layers
	 *        (dimensions) in the edge of the iEdgeType.
	 * @param bGroupByPrecedingMembers true shall create member repeat based on
	 *        all preceding members in the same edge in addition to the member
	 *        at the specified layer, false shall base member repeat on only
	 *        the member at the specified layer.
	 * @return An integer count representing the member repeat.
	 */
	public static int getCubeViewMemberRepeat(IAPQryCubeView rCubeView, int iEdgeType, int iResultIndex, int iLayerIndex, boolean bGroupByPrecedingMembers)
	{
		// -1 counts repeats over the whole edge without a page scope.
		return (getCubeViewMemberRepeat(rCubeView, -1, iEdgeType, iResultIndex, iLayerIndex, bGroupByPrecedingMembers));
	}

	/**
	 * Gets the member repeat at the specified AP indices within the specified
	 * cube view edge and AP layer index.  For a cube view edge of type
	 * CV_EDGE_SLICER, the result index is ignored and the return value
	 * always 1.  A page index of -1 shall ignore the page axis.  Note that
	 * this call compares the members of each following result and should
	 * be used with caution to prevent application delays.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param iPageIndex page index value, or -1.
	 * @param iEdgeType edge type.
	 * @param iResultIndex 0 through n-1 where n is the number of results
	 *        in the edge of the iEdgeType.  A result index should be
	 *        passed for all values except iEdgeType of CV_EDGE_SLICER.
	 * @param iLayerIndex 0 through n-1 where n is the number of layers
	 *        (dimensions) in the edge of the iEdgeType.
	 * @param bGroupByPrecedingMembers true shall create member repeat based on
	 *        all preceding members in the same edge in addition to the member
	 *        at the specified layer, false shall base member repeat on only
	 *        the member at the specified layer.
	 * @return An integer count representing the member repeat.
	 */
	public static int getCubeViewMemberRepeat(IAPQryCubeView rCubeView, int iPageIndex, int iEdgeType, int iResultIndex, int iLayerIndex, boolean bGroupByPrecedingMembers)
	{
		int iMemberRepeat = 0;

		if(rCubeView != null)
		{
			try
			{
				// The slicer edge (type 3) has a single result, so its repeat is always 1 whatever
				// result index is passed.
				if(iEdgeType == 3)
				{
					iMemberRepeat = 1;
				}
				else
				{
					IAPQryCubeViewEdge rCubeViewEdge = getCubeViewEdgeByType(rCubeView, iEdgeType);
					IAPIterator rPrimaryMemberIterator;

					if(iPageIndex == -1)
					{
						rPrimaryMemberIterator = rCubeViewEdge.getIndexMembers(iResultIndex);
					}
					else
					{
						rPrimaryMemberIterator = rCubeViewEdge.getIndexMembers(iResultIndex, 2, iPageIndex);
					}

					// Result 0 has nothing before it, so it always starts a span. A later result
					// that matches the one before it returns 0, because an earlier result already
					// counted it in its span. A mismatch starts a new span at 1.
					if(iResultIndex == 0)
					{
						iMemberRepeat = 1;
					}
					else
					{
						IAPIterator rCompareMemberIterator;

						if(iPageIndex == -1)
						{
							// The previous result is fetched with the same page scope as the
							// primary result, so the two compare within one page.
							rCompareMemberIterator = rCubeViewEdge.getIndexMembers(iResultIndex - 1);
						}
						else
						{
							rCompareMemberIterator = rCubeViewEdge.getIndexMembers(iResultIndex - 1, 2, iPageIndex);
						}

						boolean bEqual;

						if(bEqual = compareResultMember(rPrimaryMemberIterator, rCompareMemberIterator, iLayerIndex, bGroupByPrecedingMembers))
						{
							iMemberRepeat = 0;
						}
						else
						{
							iMemberRepeat = 1;
						}
					}

					// Only a span start counts forward, and it stops at the first result that
					// differs. Example: a layer holding A, A, B, B, B gives repeats 2, 0, 3, 0, 0
					// for result indices 0 to 4. Each step fetches the members of one more result,
					// so a long span costs one lookup per result it covers.
					if(iMemberRepeat == 1)
					{
						int iResultCount;

						// With a page index, the result count is taken within that page, like the
						// member lookups. 2 is the page edge type.
						if(iPageIndex == -1)
						{
							iResultCount = rCubeViewEdge.getResultCount();
						}
						else
						{
							iResultCount = rCubeViewEdge.getResultCount(2, iPageIndex);
						}

						boolean bEqual = true;

						for(int iCompareResultIndex = iResultIndex + 1; iCompareResultIndex < iResultCount && bEqual; iCompareResultIndex++)
						{
							IAPIterator rCompareMemberIterator;

							if(iPageIndex == -1)
							{
								rCompareMemberIterator = rCubeViewEdge.getIndexMembers(iCompareResultIndex);
							}
							else
							{
								rCompareMemberIterator = rCubeViewEdge.getIndexMembers(iCompareResultIndex, 2, iPageIndex);
							}

							if(bEqual = compareResultMember(rPrimaryMemberIterator, rCompareMemberIterator, iLayerIndex, bGroupByPrecedingMembers))
							{
								iMemberRepeat++;
							}
						}
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (iMemberRepeat);
	}

	/**
	 * Returns true if two result iterators have the same members at the
	 * compared layers, false otherwise.  This method is only intended for
	 * use by getCubeViewMemberRepeat.
	 * <p>
	 * @param rResultMemberIterator1 The first result member iterator to compare with.
	 * @param rResultMemberIterator2 The second result member iterator to compare with.
	 * @param iLayerIndex 0 through n-1 where n is the number of layers
	 *        (dimensions) in the edge of the primary iterator.
	 * @param bGroupByPrecedingMembers true shall compare all preceding members
	 * in the same edge in addition to the member at the specified layer,
	 * false shall compare only the member at the specified layer.
	 * @return true if the result iterators are the same, false otherwise.
	 */
	private static boolean compareResultMember(IAPIterator rResultMemberIterator1, IAPIterator rResultMemberIterator2, int iLayerIndex, boolean bGroupByPrecedingMembers) throws Exception
	{
		boolean bEqual = true;

		// With bGroupByPrecedingMembers, every layer from iLayerIndex down to 0 must match, and
		// the first mismatch ends the loop. For iLayerIndex 2 that checks layers 2, 1 and 0.
		// Without the flag only layer iLayerIndex is compared. A negative iLayerIndex compares
		// nothing and returns true.
		while(iLayerIndex >= 0 && bEqual)
		{
			rResultMemberIterator1.skipTo(iLayerIndex);
			rResultMemberIterator2.skipTo(iLayerIndex);
			// Members are compared by exact, case-sensitive name. The dimension lookups elsewhere
			// in this class ignore case.
			bEqual = ((IAPNamedObject)rResultMemberIterator1.item()).getName().equals(((IAPNamedObject)rResultMemberIterator2.item()).getName());

			if(bGroupByPrecedingMembers)
			{
				iLayerIndex--;
			}
			else
			{
				iLayerIndex = -1;
			}
		}

		return (bEqual);
	}

	/**
	 * Gets the cell value for the specified IAPQryCubeView object and
	 * the specified cell location.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param iPageIndex 0 (not needed if no page axis) or the page axis coordinate.
	 * @param iRowIndex 0 through n-1 where n is the number of result index value on the row axis for the specified page.
	 * @param iColumnIndex 0 through n-1 where n is the number of result index value on the column axis for the specified page.
	 * @return The value of the intersection based on coordinate,
	 *         Double.MAX_VALUE if the value is missing or on error,
	 *         or 1.7976931348623155E308 (the next double below
	 *         Double.MAX_VALUE) if the intersection is missing due
	 *         to no access.
	 */
	public static double getCubeViewCellValue(IAPQryCubeView rCubeView, int iPageIndex, int iRowIndex, int iColumnIndex)
	{
		// This stays Double.MAX_VALUE when rCubeView is null or a call throws, the same value as
		// an ordinary missing cell.
		double dCellValue = Double.MAX_VALUE;

		if(rCubeView != null)
		{
			try
			{
				// Coordinate slots are indexed by edge type: row (0), column (1) and page (2).
				// Slot 3, the slicer, is always 0. The call returns an array, and only its first
				// element is used.
				int[] raiCoordinate = new int[4];

				raiCoordinate[3] = 0;
				raiCoordinate[2] = iPageIndex;
				raiCoordinate[0] = iRowIndex;
				raiCoordinate[1] = iColumnIndex;
				dCellValue = rCubeView.getDataCellsViaCoordinates(raiCoordinate)[0];

				// Double.MAX_VALUE marks a missing value. Only then are the cell attributes
				// fetched, to tell a no-access cell apart. Such a cell is reported as
				// 1.7976931348623155E308 so callers can distinguish the two cases.
				if(dCellValue == Double.MAX_VALUE)
				{
					int iCellAttribute = rCubeView.getDataCellAttributesViaCoordinates(raiCoordinate)[0];
					if(rCubeView.isNoAccess(iCellAttribute))
					{
						dCellValue = 1.7976931348623155E308;
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (dCellValue);
	}

	/**
	 * Gets the attributes for the specified cell location.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param iPageIndex 0 (not needed if no page axis) or the page axis coordinate.
	 * @param iRowIndex 0 through n-1 where n is the number of result index value on the row axis for the specified page.
	 * @param iColumnIndex 0 through n-1 where n is the number of result index value on the column axis for the specified page.
	 * @return The cell attribute value, or 0 on error.
	 */
	public static int getCubeViewCellAttribute(IAPQryCubeView rCubeView, int iPageIndex, int iRowIndex, int iColumnIndex)
	{
		int iCellAttribute = 0;

		if(rCubeView != null)
		{
			try
			{
				// Same coordinate layout as getCubeViewCellValue: row, column, page, then 0 for
				// the slicer. 0 is also the value returned on error.
				int[] raiCoordinate = new int[4];

				raiCoordinate[3] = 0;
				raiCoordinate[2] = iPageIndex;
				raiCoordinate[0] = iRowIndex;
				raiCoordinate[1] = iColumnIndex;
				iCellAttribute = rCubeView.getDataCellAttributesViaCoordinates(raiCoordinate)[0];
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (iCellAttribute);
	}

	/**
	 * Gets the dirty flag for the specified cell location.
	 * <p>
	 * @param rCubeView IAPQryCubeView object, may be null.
	 * @param iPageIndex 0 (not needed if no page axis) or the page axis coordinate.
	 * @param iRowIndex 0 through n-1 where n is the number of result index value on the row axis for the specified page.
	 * @param iColumnIndex 0 through n-1 where n is the number of result index value on the column axis for the specified page.
	 * @return true if the cell is dirty, false otherwise.
	 */
	public static boolean getCubeViewCellDirty(IAPQryCubeView rCubeView, int iPageIndex, int iRowIndex, int iColumnIndex)
	{
		boolean bDirty = false;

		if(rCubeView != null)
		{
			try
			{
				// Same coordinate layout as getCubeViewCellValue. Only the first flag of the
				// returned array is used.
				int[] raiCoordinate = new int[4];

				raiCoordinate[3] = 0;
				raiCoordinate[2] = iPageIndex;
				raiCoordinate[0] = iRowIndex;
				raiCoordinate[1] = iColumnIndex;
				bDirty = rCubeView.isDirty(raiCoordinate)[0];
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (bDirty);
	}

	/**
	 * Gets the IAPMdDataCell object at the specified cell location.
	 * <p>
	 * @param rCubeView An IAPQryCubeView object.
	 * @param iPageIndex 0 (not needed if no page axis) or the page axis coordinate.
	 * @param iRowIndex 0 through n-1 where n is the number of result index value on the row axis for the specified page.
	 * @param iColumnIndex 0 through n-1 where n is the number of result index value on the column axis for the specified page.
	 * @return An IAPMdDataCell object or null on error.
	 */
	public static IAPMdDataCell getCubeViewCell(IAPQryCubeView rCubeView, int iPageIndex, int iRowIndex, int iColumnIndex)
	{
		IAPMdDataCell rDataCell = null;

		if(rCubeView != null)
		{
			try
			{
				// Same coordinate layout as getCubeViewCellValue: row, column, page, then 0 for
				// the slicer.
				int[] raiCoordinate = new int[4];

				raiCoordinate[3] = 0;
				raiCoordinate[2] = iPageIndex;
				raiCoordinate[0] = iRowIndex;
				raiCoordinate[1] = iColumnIndex;
				rDataCell = rCubeView.getDataCell(raiCoordinate);
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rDataCell);
	}

	/**
	 * Gets the member reference for the specified cell location and the
	 * specified dimension.
	 * <p>
	 * @param rCubeView An IAPQryCubeView object.
	 * @param iPageIndex 0 (not needed if no page axis) or the page axis coordinate.
	 * @param iRowIndex 0 through n-1 where n is the number of result index value on the row axis for the specified page.
	 * @param iColumnIndex 0 through n-1 where n is the number of result index value on the column axis for the specified page.
	 * @param rDimension An IAPMdDimension object.
	 * @return An IAPQryMemberReference object or null.
	 */
	public static IAPQryMemberReference getCubeViewCellMemberReference(IAPQryCubeView rCubeView, int iPageIndex, int iRowIndex, int iColumnIndex, IAPMdDimension rDimension)
	{
		IAPQryMemberReference rMemberReference = null;

		if(rCubeView != null && rDimension != null)
		{
			try
			{
				IAPQryCubeViewEdge rCubeViewEdge = getCubeViewEdgeByDimension(rCubeView, rDimension);
				if(rCubeViewEdge != null)
				{
					// The result index follows the edge that holds the dimension: 0 for the slicer
					// (3), the page index for the page edge (2), the row index for the row edge
					// (0), and the column index otherwise.
					int iResultIndex = rCubeViewEdge.getEdgeType() == 3 ? 0 : rCubeViewEdge.getEdgeType() == 2 ? iPageIndex : rCubeViewEdge.getEdgeType() == 0 ? iRowIndex : iColumnIndex;
					int iLayerIndex = getCubeViewLayerByDimension(rCubeView, rCubeViewEdge.getEdgeType(), rDimension);
					// A negative layer means the dimension is not on that edge, so null is
					// returned. Slicer and page edges are looked up without a page scope (-1),
					// because the page index is already their result index. Row and column edges
					// are scoped to iPageIndex.
					if(iLayerIndex >= 0)
					{
						// Perform mixed axis behavior.
						rMemberReference = getCubeViewMemberReference(rCubeView, rCubeViewEdge.getEdgeType() == 3 || rCubeViewEdge.getEdgeType() == 2 ? -1 : iPageIndex, rCubeViewEdge.getEdgeType(), iResultIndex, iLayerIndex);
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}

		return (rMemberReference);
	}

	/**
	 * Fills the specified hashtable with the member names for the specified
	 * cell location.  The map shall contain keys of dimension names and
	 * values of member name Strings.
	 * <p>
	 * @param rCubeView An IAPQryCubeView object.
	 * @param iPageIndex 0 (not needed if no page axis) or the page axis coordinate.
	 * @param iRowIndex 0 through n-1 where n is the number of result index value on the row axis for the specified page.
	 * @param iColumnIndex 0 through n-1 where n is the number of result index value on the column axis for the specified page.
	 * @param bFillSlicer true shall set the slicer member info, false otherwise.
	 * @param bFillPage true shall set the page member info, false otherwise.
	 * @param bFillRow true shall set the row member info, false otherwise.
	 * @param bFillColumn true shall set the column member info, false otherwise.
	 * @param rDimensionNameToMemberInfoHashtable Hashtable with dimension name keys and member info values.
	 */
	public static void fillCubeViewCellMemberNames(IAPQryCubeView rCubeView, int iPageIndex, int iRowIndex, int iColumnIndex, boolean bFillSlicer, boolean bFillPage, boolean bFillRow, boolean bFillColumn, Hashtable rDimensionNameToMemberInfoHashtable)
	{
		fillCubeViewCellMemberInfo(rCubeView, iPageIndex, iRowIndex, iColumnIndex, bFillSlicer, bFillPage, bFillRow, bFillColumn, false, rDimensionNameToMemberInfoHashtable);
	}

	/**
	 * Fills the specified hashtable with the member references for the
	 * specified cell location.  The map shall contain keys of dimension
	 * names and values of IAPQryMemberReference objects.
	 * <p>
	 * @param rCubeView An IAPQryCubeView object.
	 * @param iPageIndex 0 (not needed if no page axis) or the page axis coordinate.
	 * @param iRowIndex 0 through n-1 where n is the number of result index value on the row axis for the specified page.
	 * @param iColumnIndex 0 through n-1 where n is the number of result index value on the column axis for the specified page.
	 * @param bFillSlicer true shall set the slicer member info, false otherwise.
	 * @param bFillPage true shall set the page member info, false otherwise.
	 * @param bFillRow true shall set the row member info, false otherwise.
	 * @param bFillColumn true shall set the column member info, false otherwise.
	 * @param rDimensionNameToMemberInfoHashtable Hashtable with dimension name keys and member info values.
	 */
	public static void fillCubeViewCellMemberReferences(IAPQryCubeView rCubeView, int iPageIndex, int iRowIndex, int iColumnIndex, boolean bFillSlicer, boolean bFillPage, boolean bFillRow, boolean bFillColumn, Hashtable rDimensionNameToMemberInfoHashtable)
	{
		fillCubeViewCellMemberInfo(rCubeView, iPageIndex, iRowIndex, iColumnIndex, bFillSlicer, bFillPage, bFillRow, bFillColumn, true, rDimensionNameToMemberInfoHashtable);
	}

	/**
	 * Fills the specified hashtable with the member references or names for
	 * the specified cell location.  The map shall contain keys of dimension
	 * names and values of IAPQryMemberReference objects or Strings depending
	 * on the value of the <b>bSetMemberReference</b> parameter.
	 * <p>
	 * @param rCubeView An IAPQryCubeView object.
	 * @param iPageIndex 0 (not needed if no page axis) or the page axis coordinate.
	 * @param iRowIndex 0 through n-1 where n is the number of result index value on the row axis for the specified page.
	 * @param iColumnIndex 0 through n-1 where n is the number of result index value on the column axis for the specified page.
	 * @param bFillSlicer true shall set the slicer member info, false otherwise.
	 * @param bFillPage true shall set the page member info, false otherwise.
	 * @param bFillRow true shall set the row member info, false otherwise.
	 * @param bFillColumn true shall set the column member info, false otherwise.
	 * @param bSetMemberReference true shall set member reference objects into the map, false shall set member name strings into the map.
	 * @param rDimensionNameToMemberInfoHashtable Hashtable with dimension name keys and member info values.
	 */
	protected static void fillCubeViewCellMemberInfo(IAPQryCubeView rCubeView, int iPageIndex, int iRowIndex, int iColumnIndex, boolean bFillSlicer, boolean bFillPage, boolean bFillRow, boolean bFillColumn, boolean bSetMemberReference, Hashtable rDimensionNameToMemberInfoHashtable)
	{
		if(rCubeView != null && rDimensionNameToMemberInfoHashtable != null)
		{
			// Passes always run in the order slicer, page, row, column. Hashtable.put replaces an
			// earlier value for the same dimension name. If a dimension appears on more than one
			// filled edge, the later edge in that order wins.
			for(int iPass = 0; iPass < 4; iPass++)
			{
				// Passes cover the slicer (3), page (2), row (0) and column (1) edges.
				int iEdgeType = (iPass == 0) ? 3 : (iPass == 1) ? 2 : (iPass == 2) ? 0 : 1;

				// Process the controlling evaluate toggle.
				if((iEdgeType == 3 && bFillSlicer) ||
					(iEdgeType == 2 && bFillPage) ||
					(iEdgeType == 0 && bFillRow) ||
					(iEdgeType == 1 && bFillColumn))
				{
					// The try sits inside the loop, so a failure on one edge is printed and the
					// remaining edges are still filled.
					try
					{
						IAPQryCubeViewEdge rCubeViewEdge = getCubeViewEdgeByType(rCubeView, iEdgeType);
						if(rCubeViewEdge != null)
						{
							// Perform mixed axis behavior.
							IAPIterator rMemberIterator;
							// The slicer has one result at index 0, and the page edge is indexed
							// by the page index alone. Row and column lookups are scoped to a page
							// by passing 2, the page edge type, with iPageIndex. That is why
							// callers pass 0 as iPageIndex when there is no page axis.
							if(iEdgeType == 3)
							{
								rMemberIterator = rCubeViewEdge.getIndexMembers(0);
							}
							else if(iEdgeType == 2)
							{
								rMemberIterator = rCubeViewEdge.getIndexMembers(iPageIndex);
							}
							else if(iEdgeType == 0)
							{
								rMemberIterator = rCubeViewEdge.getIndexMembers(iRowIndex, 2, iPageIndex);
							}
							else // column edge
							{
								rMemberIterator = rCubeViewEdge.getIndexMembers(iColumnIndex, 2, iPageIndex);
							}

							int iLayerIndex;
							// Layer i pairs with the i-th member of the result, and the loop stops
							// when either runs out. Each layer's member selection supplies the
							// dimension whose name becomes the key.
							for(iLayerIndex = 0, rMemberIterator.first(); iLayerIndex < rCubeViewEdge.getLayerCount() && !rMemberIterator.done(); iLayerIndex++, rMemberIterator.next())
							{
								IAPQryMemberSelection rMemberSelection = (IAPQryMemberSelection)rCubeViewEdge.getLayerAsObject(iLayerIndex);
								IAPMdDimension rDimension = rMemberSelection.getDimension();
								IAPQryMemberReference rMemberReference = (IAPQryMemberReference)rMemberIterator.item();
								// Hashtable takes no null keys or values. A null dimension name or
								// member reference throws NullPointerException here, which ends
								// the current pass through the catch below.
								rDimensionNameToMemberInfoHashtable.put(((IAPNamedObject)rDimension).getName(), bSetMemberReference ? (Object)rMemberReference : (Object)((IAPNamedObject)rMemberReference).getName());
							}
						}
					}
					catch(Exception rException)
					{
						rException.printStackTrace();
					}
				}
			}
		}
	}
}
