/*
 * Maps short type ids such as "Cube" or "Mem" to fully qualified class names and builds instances
 * of those classes by reflection. Each factory starts with its own copy of the default id table.
 * SetClass overrides one entry and SetClasses swaps the whole table, so later createObject calls
 * can load a different class for the same id. Each typed createObject overload packs its arguments
 * into a parameter-type array and a value array and hands both to the three-argument createObject,
 * which resolves the id, finds the constructor with exactly those parameter types and invokes it,
 * turning any failure into an APException. GetClass and GetClassID read the table in both
 * directions.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPCollection;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPFunction;
import com.brinera.ap.IAPFunctionInstance;
import com.brinera.ap.IAPFunctionParameter;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPMdMember;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Serializable, so the id table is part of the factory's serialized state; the default table holds
 * only String keys and values.
 */
public class HssClassFactory implements Serializable {
  /**
   * Id-to-class-name map. Readers cast keys and values to String, so a table installed through
   * SetClasses must hold strings only. It is not final: after SetClasses replaces it, every later
   * lookup reads the new map.
   */
  private Hashtable table;

  /**
   * Package-private, so factories are created only from within com.brinera.ap.adm. A fresh default
   * map is built per factory, so SetClass on one factory never changes another factory's ids.
   */
  HssClassFactory() {
    Hashtable defaultTable = getDefaultMap();
    table = defaultTable;
  }

  /**
   * Returns the class name registered for an id, or null when the id is unknown; unlike
   * createObject it does not fall back to the id itself. Example: GetClass("Dim") gives
   * HssMdDimension's qualified name. Hashtable rejects a null key, so a null argument throws
   * NullPointerException.
   */
  public String GetClass(String integerClassMode) {
    String cls = (String)table.get(integerClassMode);
    return cls;
  }

  /**
   * Resolves either form to an id. A string that is already a key comes back unchanged; otherwise
   * the values are scanned for an equal class name and its key is returned; null means neither
   * matched. Example: GetClassID("Mem") returns "Mem", while HssMdMember's qualified name is not a
   * key, so the scan finds it under "Mem".
   */
  public String GetClassID(String strClass) {
    if (table.containsKey(strClass)) return strClass;
    // Linear scan over all keys. When several ids share one class name, the id returned is
    // whichever the Hashtable enumerates first, and that order is not insertion order.
    Enumeration enumList = table.keys();
    while(enumList.hasMoreElements()) {
    String tempKey = (String)enumList.nextElement();
    String cls = (String)table.get(tempKey);
    if (cls.equals(strClass)) {
     return tempKey;
    }
  }
  return null;
  }

  /**
   * Adds a new id or overwrites an existing one; Hashtable.put throws NullPointerException on a
   * null id or class name. The new mapping applies from the next createObject call, and objects
   * already built keep their class.
   */
  public synchronized void SetClass(String classMode, String strClass) throws APException {
    table.put(classMode, strClass);
  }

  /**
   * Installs the caller's Hashtable as the live table without copying it, so later changes made
   * through either the caller's reference or SetClass affect both. The defaults are dropped
   * entirely: an id absent from newtable is resolved by createObject as a class name.
   */
  public synchronized void SetClasses(Hashtable newtable) {
    table = newtable;
  }

  /**
   * Static and returning a new Hashtable on every call, so each factory owns its map. Class names
   * come from class literals rather than string text, so each stored name always matches the class
   * as compiled, and a class that does not exist fails the build instead of failing at
   * createObject.
   */
  static synchronized Hashtable
  getDefaultMap()
  {
    Hashtable mapping = new Hashtable();

    // Keys are matched exactly and case-sensitively, so callers must use these spellings as
    // written, for instance "CACHE" and "QySegmentCollection".
    mapping.put( "DT",   HssDrillThrough.class.getName());
    mapping.put( "Server",   HssServer.class.getName());
    mapping.put( "AppWrapper",    HssAppWrapper.class.getName());
    mapping.put( "App",    HssAdm.class.getName());
    mapping.put( "Ext",    HssCompositeObject.class.getName());
    mapping.put( "Cube",   HssMdCube.class.getName());
    mapping.put( "Dim",    HssMdDimension.class.getName());
    mapping.put( "Mem",    HssMdMember.class.getName());
    mapping.put( "Hi",     HssMdHierarchy.class.getName());
    mapping.put( "HR",     HssMdHierarchyRelation.class.getName());
    mapping.put( "MemSel", HssQryMemberSelection.class.getName());
    mapping.put( "Func",   HssFunction.class.getName());
    mapping.put( "FuncPara",  HssFunctionParameter.class.getName());
    mapping.put( "Col",    HssCollection.class.getName());
    mapping.put( "CubeView",      HssQryCubeView.class.getName());
    mapping.put( "CubeRegion",    HssQryCubeRegion.class.getName());
    mapping.put( "CubeViewEdge",     HssQryCubeViewEdge.class.getName());
    mapping.put( "MemRef",   HssQryMemberReference.class.getName());
    mapping.put( "NG",    HssMdNamedGroup.class.getName());
    mapping.put( "Segment",     HssQrySegment.class.getName());
    mapping.put( "Operator",   HssQryOperator.class.getName());
    mapping.put( "CACHE",   HssCache.class.getName());
    mapping.put( "FunctionCollection",      HssFunctionCollection.class.getName());
    mapping.put( "FunctionIterator",      HssFunctionIterator.class.getName());
    mapping.put( "FunctionInstance",      HssFunctionInstance.class.getName());
    mapping.put( "FunctionParameterCollection",       HssFunctionParameterCollection.class.getName());
    mapping.put( "FunctionParameterIterator",         HssFunctionParameterIterator.class.getName());
    mapping.put( "FunctionParameterInstance",         HssFunctionParamInstance.class.getName());
    mapping.put( "FunctionParameterInstanceCollection",     HssFunctionParamInstanceCollection.class.getName());
    mapping.put( "FunctionParameterInstanceIterator",       HssFunctionParamInstanceIterator.class.getName());
    mapping.put( "MdHierarchyRelationCollection",          HssMdHierarchyRelationCollection.class.getName());
    mapping.put( "MdHierarchyRelationIterator",            HssMdHierarchyRelationIterator.class.getName());
    mapping.put( "MdMemberCollection",         HssMdMemberCollection.class.getName());
    mapping.put( "MdMemberIterator",           HssMdMemberIterator.class.getName());
    mapping.put( "NamedObject",          HssNamedObject.class.getName());
    mapping.put( "Property",       HssProperty.class.getName());
    mapping.put( "PropertyIterator",        HssPropertyIterator.class.getName());
    mapping.put( "PropertyCollection",        HssPropertyCollection.class.getName());
    mapping.put( "QryBase",         HssQryBase.class.getName());
    mapping.put( "QRYCubeViewCollection",          HssQryCubeViewCollection.class.getName());
    mapping.put( "QRYCubeViewEdgeCollection",          HssQryCubeViewEdgeCollection.class.getName());
    mapping.put( "QryExpressionNode",          HssQryExpressionNode.class.getName());
    mapping.put( "QryExpressionNodeCollection",         HssQryExpressionNodeCollection.class.getName());
    mapping.put( "QryExpressionNodeIterator",         HssQryExpressionNodeIterator.class.getName());
    mapping.put( "QryMemberSelectionCollection", HssQryMemberSelectionCollection.class.getName());
    mapping.put( "QryMemberSelectionIterator", HssQryMemberSelectionIterator.class.getName());
    mapping.put( "QryOperatorCollection", HssQryOperatorCollection.class.getName());
    mapping.put( "QryOperatorIterator", HssQryOperatorIterator.class.getName());
    mapping.put( "QySegmentCollection",         HssQrySegmentCollection.class.getName());
    mapping.put( "QrySegmentIterator",        HssQrySegmentIterator.class.getName());
    mapping.put( "Iterator", HssIterator.class.getName());
    mapping.put( "DataCell", HssMdDataCell.class.getName());
    mapping.put( "User", HssUser.class.getName());
    mapping.put( "Group", HssGroup.class.getName());
    return mapping;
  }

     /**
      * Empty arrays make getDeclaredConstructor look for a declared constructor with no
      * parameters; a target class without one ends in APException.
      */
     Object createObject(String nwClass) throws APException {
	   Class[] formalParas = new Class[0];
           Object[] argParas = new Object[0];

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
     }

     /**
      * Looks for a constructor declared with exactly one IAPBase parameter. getDeclaredConstructor
      * does not match supertypes or subtypes, so a class whose constructor takes a more specific
      * type such as IAPMdCube is not found through this overload.
      */
     Object createObject(String nwClass, IAPBase cmp) throws APException {
	   Class[] formalParas = new Class[1];
	   formalParas[0]  = IAPBase.class;

           Object[] argParas = new Object[1];
           argParas[0] = cmp;

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
     }

     /**
      * Distinct from the IAPBase overload because the type recorded here is IAPCollection, which
      * the target constructor must declare exactly. Java picks between the two overloads by the
      * argument's static type at the call site.
      */
     Object createObject(String nwClass, IAPCollection cmp) throws APException {
	   Class[] formalParas = new Class[1];
	   formalParas[0]  = IAPCollection.class;

           Object[] argParas = new Object[1];
           argParas[0] = cmp;

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
     }

     /**
      * Single-argument form for classes whose constructor takes only the connection session
      * wrapper.
      */
     Object createObject(String nwClass, HssConnSessionWrapper cs) throws APException {
	   Class[] formalParas = new Class[1];
	   formalParas[0] = HssConnSessionWrapper.class;

           Object[] argParas = new Object[1];
           argParas[0] = cs;

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
     }

     /**
      * Boolean.TYPE names the primitive boolean, so the target constructor must declare boolean,
      * not Boolean. The value is boxed for the Object array, and newInstance unwraps it again when
      * invoking.
      */
     Object createObject(String nwClass, boolean a1, HssConnSessionWrapper cs) throws APException {
	   Class[] formalParas = new Class[2];
	   formalParas[0] = Boolean.TYPE;
	   formalParas[1] = HssConnSessionWrapper.class;

           Object[] argParas = new Object[2];
           argParas[0] = new Boolean(a1);
           argParas[1] = cs;

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
     }

     /**
      * Two primitive flags then the session, in that order. Swapping a1 and a2 at a call site
      * still compiles and silently passes the flags the other way round.
      */
     Object createObject(String nwClass, boolean a1, boolean a2, HssConnSessionWrapper cs) throws APException {
	   Class[] formalParas = new Class[3];
	   formalParas[0] = Boolean.TYPE;
	   formalParas[1] = Boolean.TYPE;
	   formalParas[2] = HssConnSessionWrapper.class;

           Object[] argParas = new Object[3];
           argParas[0] = new Boolean(a1);
           argParas[1] = new Boolean(a2);
           argParas[2] = cs;

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
     }

     /**
      * Double.TYPE with a boxed Double: newInstance unwraps it to a primitive double parameter.
      * The session sits between the string and the double, so this order differs from the
      * overloads that take the session first.
      */
     Object createObject(String nwClass, String a1, HssConnSessionWrapper cs, double a3) throws APException {
	   Class[] formalParas = new Class[3];
	   formalParas[0] = String.class;
	   formalParas[1] = HssConnSessionWrapper.class;
	   formalParas[2] = Double.TYPE;

           Object[] argParas = new Object[3];
           argParas[0] = a1;
           argParas[1] = cs;
           argParas[2] = new Double(a3);

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
     }

     /**
      * Matches a constructor declared as (String, IAPBase, HssConnSessionWrapper). Positions in
      * formalParas and argParas must stay aligned, since newInstance assigns the values by index.
      */
     Object createObject(String nwClass, String a1, IAPBase a2, HssConnSessionWrapper cs) throws APException{
	   Class[] formalParas = new Class[3];
	   formalParas[0] = String.class;
	   formalParas[1] = IAPBase.class;
	   formalParas[2] = HssConnSessionWrapper.class;

           Object[] argParas = new Object[3];
           argParas[0] = a1;
           argParas[1] = a2;
           argParas[2] = cs;

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
     }

     /**
      * The recorded type is the declared interface IAPFunction, not the runtime class of a2, so
      * the target constructor must be declared with IAPFunction.
      */
     Object createObject(String nwClass, HssConnSessionWrapper a1, IAPFunction a2) throws APException {
	   Class[] formalParas = new Class[2];
	   formalParas[0] = HssConnSessionWrapper.class;
	   formalParas[1] = IAPFunction.class;

           Object[] argParas = new Object[2];
           argParas[0] = a1;
           argParas[1] = a2;

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
     }

    /**
     * Same pattern with IAPMdCube; the IAPMdDimension overload below has the same shape and
     * differs only in the recorded type.
     */
    Object createObject(String nwClass, HssConnSessionWrapper a1, IAPMdCube a2) throws APException {
	  Class[] formalParas = new Class[2];
	  formalParas[0] = HssConnSessionWrapper.class;
	  formalParas[1] = IAPMdCube.class;

          Object[] argParas = new Object[2];
          argParas[0] = a1;
          argParas[1] = a2;

	  Object ret = createObject(nwClass, formalParas, argParas);
          return ret;
    }

    /**
     * Integer.TYPE selects a primitive int parameter, and a5 is boxed into an Integer that
     * newInstance unboxes. Example: createObject("Dim", cs, cube, "x", "y", 2) looks up
     * HssMdDimension and needs a constructor declared (HssConnSessionWrapper, IAPMdCube, String,
     * String, int).
     */
    Object createObject(String nwClass, HssConnSessionWrapper a1, IAPMdCube a2, String a3, String a4, int a5) throws APException {
	   Class[] formalParas = new Class[5];
	   formalParas[0] = HssConnSessionWrapper.class;
	   formalParas[1] = IAPMdCube.class;
	   formalParas[2] = String.class;
	   formalParas[3] = String.class;
	   formalParas[4] = Integer.TYPE;

           Object[] argParas = new Object[5];
           argParas[0] = a1;
           argParas[1] = a2;
           argParas[2] = a3;
           argParas[3] = a4;
           argParas[4] = new Integer(a5);

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
   }

    /**
     * Dimension counterpart of the (session, IAPMdCube) overload.
     */
    Object createObject(String nwClass, HssConnSessionWrapper a1, IAPMdDimension a2) throws APException {
	  Class[] formalParas = new Class[2];
	  formalParas[0] = HssConnSessionWrapper.class;
	  formalParas[1] = IAPMdDimension.class;

         Object[] argParas = new Object[2];
         argParas[0] = a1;
         argParas[1] = a2;

	 Object ret = createObject(nwClass, formalParas, argParas);
         return ret;
    }

    /**
     * Same five-slot layout as the IAPMdCube variant, with IAPMdDimension in slot 1.
     */
    Object createObject(String nwClass, HssConnSessionWrapper a1, IAPMdDimension a2, String a3, String a4, int a5) throws APException {
	  Class[] formalParas = new Class[5];
	  formalParas[0] = HssConnSessionWrapper.class;
	  formalParas[1] = IAPMdDimension.class;
	  formalParas[2] = String.class;
	  formalParas[3] = String.class;
	  formalParas[4] = Integer.TYPE;

         Object[] argParas = new Object[5];
         argParas[0] = a1;
         argParas[1] = a2;
         argParas[2] = a3;
         argParas[3] = a4;
         argParas[4] = new Integer(a5);

	 Object ret = createObject(nwClass, formalParas, argParas);
         return ret;
    }

    /**
     * Two Strings then a primitive boolean after the session; Boolean.TYPE again requires a
     * boolean, not Boolean, parameter in the target.
     */
    Object createObject(String nwClass, HssConnSessionWrapper a1, String a2, String a3, boolean a4) throws APException {
	   Class[] formalParas = new Class[4];
	   formalParas[0] = HssConnSessionWrapper.class;
	   formalParas[1] = String.class;
	   formalParas[2] = String.class;
	   formalParas[3] = Boolean.TYPE;

           Object[] argParas = new Object[4];
           argParas[0] = a1;
           argParas[1] = a2;
           argParas[2] = a3;
           argParas[3] = new Boolean(a4);

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
    }

    /**
     * Three Strings and a primitive int. As with every overload, a mismatch between this shape and
     * the chosen class's constructors shows up only at run time, as a NoSuchMethodException
     * wrapped in APException.
     */
    Object createObject(String nwClass, String a1, String a2, String a3, int a4) throws APException {
	   Class[] formalParas = new Class[4];
	   formalParas[0] = String.class;
	   formalParas[1] = String.class;
	   formalParas[2] = String.class;
	   formalParas[3] = Integer.TYPE;

           Object[] argParas = new Object[4];
           argParas[0] = a1;
           argParas[1] = a2;
           argParas[2] = a3;
           argParas[3] = new Integer(a4);

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
    }

    /**
     * java.lang.reflect.Field is passed through as an ordinary constructor argument; this method
     * does not read it.
     */
    Object createObject(String nwClass, HssConnSessionWrapper a1, Field a2, IAPBase a3) throws APException {
	  Class[] formalParas = new Class[3];
	  formalParas[0] = HssConnSessionWrapper.class;
	  formalParas[1] = Field.class;
	  formalParas[2] = IAPBase.class;

         Object[] argParas = new Object[3];
         argParas[0] = a1;
         argParas[1] = a2;
         argParas[2] = a3;

	 Object ret = createObject(nwClass, formalParas, argParas);
         return ret;
    }

    /**
     * Two Strings and an IAPMdDimension, with the session last.
     */
    Object createObject(String nwClass, String a1, String a2, IAPMdDimension a3, HssConnSessionWrapper cs) throws APException {
	  Class[] formalParas = new Class[4];
	  formalParas[0] = String.class;
	  formalParas[1] = String.class;
	  formalParas[2] = IAPMdDimension.class;
	  formalParas[3] = HssConnSessionWrapper.class;

         Object[] argParas = new Object[4];
         argParas[0] = a1;
         argParas[1] = a2;
         argParas[2] = a3;
         argParas[3] = cs;

	 Object ret = createObject(nwClass, formalParas, argParas);
         return ret;
    }

    /**
     * IAPBase first, session second. The target constructor must declare them in this order,
     * because getDeclaredConstructor matches positions as well as types.
     */
    Object createObject(String nwClass, IAPBase a1, HssConnSessionWrapper cs) throws APException {
	  Class[] formalParas = new Class[2];
	  formalParas[0] = IAPBase.class;
	  formalParas[1] = HssConnSessionWrapper.class;

         Object[] argParas = new Object[2];
         argParas[0] = a1;
         argParas[1] = cs;

	 Object ret = createObject(nwClass, formalParas, argParas);
         return ret;
    }

    /**
     * Records the concrete class HssCollection, so the target must declare a constructor taking
     * HssCollection exactly. A constructor declared with IAPCollection is reached only through the
     * IAPCollection overload.
     */
    Object createObject(String nwClass, HssCollection a1) throws APException {
	  Class[] formalParas = new Class[1];
	  formalParas[0] = HssCollection.class;

         Object[] argParas = new Object[1];
         argParas[0] = a1;

	 Object ret = createObject(nwClass, formalParas, argParas);
         return ret;
    }

    /**
     * Seven slots: IAPBase, three Strings, two primitive ints and a primitive boolean. Each
     * primitive is boxed below and unwrapped by newInstance.
     */
    Object createObject(String nwClass, IAPBase a1, String a2, String a3, String a4, int a5, int a6, boolean a7) throws APException {
	   Class[] formalParas = new Class[7];
	   formalParas[0] = IAPBase.class;
	   formalParas[1] = String.class;
	   formalParas[2] = String.class;
	   formalParas[3] = String.class;
	   formalParas[4] = Integer.TYPE;
	   formalParas[5] = Integer.TYPE;
	   formalParas[6] = Boolean.TYPE;

           Object[] argParas = new Object[7];
           argParas[0] = a1;
           argParas[1] = a2;
           argParas[2] = a3;
           argParas[3] = a4;
           // Boxed in order, so a5 fills the first int parameter and a6 the second; swapping them
           // at a call site compiles but changes meaning.
           argParas[4] = new Integer(a5);
           argParas[5] = new Integer(a6);
           argParas[6] = new Boolean(a7);

	   Object ret = createObject(nwClass, formalParas, argParas);
           return ret;
   }

    /**
     * Neither argument is checked here. A null reaches the constructor unchanged, since
     * newInstance accepts null for reference-typed parameters.
     */
    Object createObject(String nwClass, IAPFunctionInstance a1, IAPFunctionParameter a2) throws APException {
	   Class[] formalParas = new Class[2];
	   formalParas[0] = IAPFunctionInstance.class;
	   formalParas[1] = IAPFunctionParameter.class;

          Object[] argParas = new Object[2];
          argParas[0] = a1;
          argParas[1] = a2;

	  Object ret = createObject(nwClass, formalParas, argParas);
          return ret;
    }

  /**
   * Session, IAPDomain and two Strings.
   */
  Object createObject(String nwClass, HssConnSessionWrapper a1, IAPDomain a2, String a3, String a4) throws APException {
	   Class[] formalParas = new Class[4];
	   formalParas[0] = HssConnSessionWrapper.class;
	   formalParas[1] = IAPDomain.class;
	   formalParas[2] = String.class;
	   formalParas[3] = String.class;

          Object[] argParas = new Object[4];
          argParas[0] = a1;
          argParas[1] = a2;
          argParas[2] = a3;
          argParas[3] = a4;

	  Object ret = createObject(nwClass, formalParas, argParas);
          return ret;
    }

   /**
    * Parameter names follow positions except for the session, so a5 fills the fifth slot, after
    * the session in the fourth.
    */
   Object createObject(String nwClass, String a1, String a2, IAPBase a3, HssConnSessionWrapper cs, boolean a5) throws APException {
	   Class[] formalParas = new Class[5];
	   formalParas[0] = String.class;
	   formalParas[1] = String.class;
	   formalParas[2] = IAPBase.class;
	   formalParas[3] = HssConnSessionWrapper.class;
	   formalParas[4] = Boolean.TYPE;

          Object[] argParas = new Object[5];
          argParas[0] = a1;
          argParas[1] = a2;
          argParas[2] = a3;
          argParas[3] = cs;
          argParas[4] = new Boolean(a5);
          
	  Object ret = createObject(nwClass, formalParas, argParas);
          return ret;
   }

   /**
    * Same layout as the IAPDomain variant with IAPBase in slot 1. The two are separate overloads
    * because getDeclaredConstructor needs the exact declared type.
    */
   Object createObject(String nwClass, HssConnSessionWrapper a1, IAPBase a2, String a3, String a4) throws APException {
	   Class[] formalParas = new Class[4];
	   formalParas[0] = HssConnSessionWrapper.class;
	   formalParas[1] = IAPBase.class;
	   formalParas[2] = String.class;
	   formalParas[3] = String.class;

          Object[] argParas = new Object[4];
          argParas[0] = a1;
          argParas[1] = a2;
          argParas[2] = a3;
          argParas[3] = a4;

	  Object ret = createObject(nwClass, formalParas, argParas);
          return ret;
   }

   /**
    * IAPMdMember sits between the two Strings and the two ints.
    */
   Object createObject(String nwClass, HssConnSessionWrapper a1, String a2, String a3, IAPMdMember a4, int a5, int a6) throws APException {
	   Class[] formalParas = new Class[6];
	   formalParas[0] = HssConnSessionWrapper.class;
	   formalParas[1] = String.class;
	   formalParas[2] = String.class;
	   formalParas[3] = IAPMdMember.class;
	   formalParas[4] = Integer.TYPE;
	   formalParas[5] = Integer.TYPE;

          Object[] argParas = new Object[6];
          argParas[0] = a1;
          argParas[1] = a2;
          argParas[2] = a3;
          argParas[3] = a4;
           argParas[4] = new Integer(a5);
           argParas[5] = new Integer(a6);

	  Object ret = createObject(nwClass, formalParas, argParas);
          return ret;
   }

   /**
    * Two IAPBase arguments around the session. A call site selects this overload only when its
    * static argument types fit (IAPBase, HssConnSessionWrapper, IAPBase).
    */
   Object createObject(String nwClass, IAPBase a1, HssConnSessionWrapper a2, IAPBase a3) throws APException {
	   Class[] formalParas = new Class[3];
	   formalParas[0] = IAPBase.class;
	   formalParas[1] = HssConnSessionWrapper.class;
	   formalParas[2] = IAPBase.class;

          Object[] argParas = new Object[3];
          argParas[0] = a1;
          argParas[1] = a2;
          argParas[2] = a3;

	  Object ret = createObject(nwClass, formalParas, argParas);
          return ret;
   }

   /**
    * Three primitive ints between the Strings and the trailing HssCollection. They are unwrapped
    * in order, so swapping a4, a5 and a6 at a call site compiles but changes meaning.
    */
   Object createObject(String nwClass, HssConnSessionWrapper a1, String a2, String a3, int a4, int a5, int a6, HssCollection a7) throws APException {
	   Class[] formalParas = new Class[7];
	   formalParas[0] = HssConnSessionWrapper.class;
	   formalParas[1] = String.class;
	   formalParas[2] = String.class;
	   formalParas[3] = Integer.TYPE;
	   formalParas[4] = Integer.TYPE;
	   formalParas[5] = Integer.TYPE;
	   formalParas[6] = HssCollection.class;

          Object[] argParas = new Object[7];
          argParas[0] = a1;
          argParas[1] = a2;
          argParas[2] = a3;
          argParas[3] = new Integer(a4);
          argParas[4] = new Integer(a5);
          argParas[5] = new Integer(a6);
          argParas[6] = a7;

	  Object ret = createObject(nwClass, formalParas, argParas);
          return ret;
   }

   /**
    * Here the int comes right after the IAPBase and before the three Strings, unlike the overloads
    * where ints follow the strings.
    */
   Object createObject(String nwClass, HssConnSessionWrapper a1, IAPBase a2, int a3, String a4, String a5, String a6, boolean a7) throws APException {
	   Class[] formalParas = new Class[7];
	   formalParas[0] = HssConnSessionWrapper.class;
	   formalParas[1] = IAPBase.class;
	   formalParas[2] = Integer.TYPE;
	   formalParas[3] = String.class;
	   formalParas[4] = String.class;
	   formalParas[5] = String.class;
	   formalParas[6] = Boolean.TYPE;

          Object[] argParas = new Object[7];
          argParas[0] = a1;
          argParas[1] = a2;
          argParas[2] = new Integer(a3);
          argParas[3] = a4;
          argParas[4] = a5;
           argParas[5] = a6;
           argParas[6] = new Boolean(a7);

	   Object ret = createObject(nwClass, formalParas, argParas);
          return ret;
   }

  // An id missing from the table is taken as the class name itself
  Object createObject(String nwClass, Class[] formalParas, Object[] argParas)
      throws APException {
    // Every overload ends here. Lookup, class loading, constructor lookup and invocation all sit
    // inside one try, so failures share one path: a throwing constructor arrives as
    // InvocationTargetException, an unknown class as ClassNotFoundException, and a wrong parameter
    // list as NoSuchMethodException.
    try {
      // The cast assumes String values; a non-String value installed through SetClasses throws
      // ClassCastException. Hashtable.get throws NullPointerException on a null id. The catch
      // below wraps both.
      String strObject = (String)table.get(nwClass);
      if (strObject==null) strObject=nwClass;
      // Class.forName uses this class's loader and runs the loaded class's static initializers on
      // first load. An initializer failure is an Error, not an Exception, so the catch below does
      // not handle it.
      Class nwImpl = Class.forName(strObject);
      // getDeclaredConstructor finds constructors of any access level that are declared on the
      // class itself, and requires every parameter type to match exactly. Example: a call with
      // (cs, cube) needs a constructor declared (HssConnSessionWrapper, IAPMdCube); one declared
      // (HssConnSessionWrapper, IAPBase) is not found.
      Constructor nwCtor = nwImpl.getDeclaredConstructor(formalParas);
      // newInstance still checks access: a private constructor, or a package-private one in a
      // class outside com.brinera.ap.adm, fails with IllegalAccessException. Boxed Boolean,
      // Integer and Double arguments are unwrapped here to fit primitive parameters.
      Object nwObject = nwCtor.newInstance(argParas);
      return nwObject;
    }
    catch (Exception ex) {
      // Wraps the original exception into an APException, passing the factory as the source, the
      // code string "1085" and the default locale.
      APException ape = HssEnvironment.createException(this, "1085", ex, Locale.getDefault());
      // Prints the requested id to standard output, not the resolved class name, and the stack
      // trace to standard error before rethrowing, so each failure reaches the console even when
      // the caller handles the APException.
      System.out.println("EXCEPTION in creating: " + nwClass);
      ex.printStackTrace();
      throw ape;
    }
  }

}
