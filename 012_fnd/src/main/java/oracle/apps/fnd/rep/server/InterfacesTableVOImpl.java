/*
 * Turns the search fields from the interface table page into positional bind values for this view
 * object's query; InterfacesTableAMImpl.initInterfacesSearch hands its arguments straight to
 * initSearch. Each text input first passes through setNullIfEmpty. Derived values (open-interface
 * flags, scope slots, source labels, LIKE patterns) are then computed. Everything is bound to
 * positions 0 to 84, and the object is marked prepared. Positions 47 to 84 repeat the values bound
 * at 0 to 42, leaving out the interface-type and open-interface entries.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.rep.util.GenericStrings;

public class InterfacesTableVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: InterfacesTableVOImpl.java 120.5.12010000.4 2010/04/25 07:01:50 builder03 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.fnd.rep.server");
      
  public InterfacesTableVOImpl()
  {
  }
  
   /**
    * Only the exact strings "*" and "" become null; null stays null, and any other value, such as
    * " " or "abc*", is returned unchanged.
    */
   private String setNullIfEmpty(String searchValue)
   {
    if(searchValue != null && (searchValue.equals("*") || searchValue.equals("")))
    {
        searchValue = null;
    }
    return searchValue;
   }
   
   
  /**This method is used to initialize this view object for
   * the search criteria from the Interface table page.
   *
   * @param displayName
   * @param product
   * @param productFamily
   * @param internalName
   * @param interfaceType
   * @param businessEntity
   * @param beCode
   * @param scope
   * @param status
   * @param miscellaneous
   * @param standard
   * @param version
   * @param standardSpec
   * @param ownerProduct
   * @param category
   * @param isPrivateAllowed
   * @param isInternalAllowed
   * @param isDeprecatedAllowed
   * @param isPlannedAllowed
   * @param isObsoleteAllowed
   * @param source
   * @param generate
   * @param deploy
   */

  public void initSearch(String displayName, String product, String productFamily,
                                         String internalName, String interfaceType, String businessEntity,
                                         String beCode, String scope, String status,
                                         String miscellaneous,
                                         String standard, String version, String standardSpec, 
                                         String ownerProduct, String category,
                                         Boolean isPrivateAllowed, Boolean isInternalAllowed,
                                         Boolean isDeprecatedAllowed, Boolean isPlannedAllowed, 
                                         Boolean isObsoleteAllowed, String source, String generate, String deploy
                                         )
  {
    // Clears rows fetched by an earlier search and resets any extra where clause and its
    // parameters, so bindings from the previous call cannot leak into this one.
    clearCache();
    setWhereClause(null);
    setWhereClauseParams(null);
    
    // Normalizing happens before the flags are derived, so an interface type of "*" is handled
    // exactly like no type.
    displayName = setNullIfEmpty(displayName);
    product = setNullIfEmpty(product);
    productFamily = setNullIfEmpty(productFamily);
    internalName = setNullIfEmpty(internalName);
    interfaceType = setNullIfEmpty(interfaceType);
    businessEntity = setNullIfEmpty(businessEntity);
    beCode = setNullIfEmpty(beCode);
    scope = setNullIfEmpty(scope);
    status = setNullIfEmpty(status);
    miscellaneous = setNullIfEmpty(miscellaneous);
    standard = setNullIfEmpty(standard);
    version = setNullIfEmpty(version);
    standardSpec = setNullIfEmpty(standardSpec);
    ownerProduct = setNullIfEmpty(ownerProduct);
    category = setNullIfEmpty(category);
    source = setNullIfEmpty(source);
    generate = setNullIfEmpty(generate);
    deploy = setNullIfEmpty(deploy);
    
    String oiFlag = null;
    String oiFlag1 = null;
    String newinternalName = null;
    
    String status1;
    String status2;    
    String status3;
    String status4;
    String scope1;
    String scope2;    
    String scope3;
    String oracle1;
    String custom;
    
    // The transformed name is computed only for a non-null input; otherwise null is bound at
    // positions 19, 20, 66 and 67.
    if(internalName != null)    
    {
    newinternalName = GenericStrings.appendtoString(internalName);
    }
  
    // "OPENINTERFACE" sets both flags to "Y" and rewrites the type to "CONCURRENTPROGRAM", which
    // is then bound at 21, 22, 28 and possibly 45 and 46. A null type gives "N" and "Y", and any
    // other type gives "N" and "N".
    if("OPENINTERFACE".equals(interfaceType))
    {
      oiFlag = "Y";
      oiFlag1 = "Y"; 
      interfaceType = "CONCURRENTPROGRAM";
    }
    else
    {
        if(interfaceType == null)
        {
        oiFlag = "N";
        oiFlag1 = "Y";
        }
        else
        {
        oiFlag = "N";
        oiFlag1 = "N";
        }
    }   
    
    // With no scope chosen, the three slots start as PUBLIC and widen only where allowed. For
    // example, isPrivateAllowed true and isInternalAllowed false gives PUBLIC, PRIVATE, PUBLIC.
    // Both Booleans are unboxed here, so they must not be null.
    if(scope == null)
    {
        scope1 = "PUBLIC";
        
        if(isPrivateAllowed)
          scope2 = "PRIVATE";
        else 
          scope2 = "PUBLIC";
        
        if(isInternalAllowed)
          scope3 = "INTERNAL";
        else
          scope3 = "PUBLIC";
    }
    else if(scope.equals("PUBLIC"))
    {
        scope1 = "PUBLIC";
        scope2 = "PUBLIC";
        scope3 = "PUBLIC";
    }
    else if(scope.equals("PRIVATE") && isPrivateAllowed)
    {
        scope1 = "PRIVATE";
        scope2 = "PRIVATE";
        scope3 = "PRIVATE";
    }
    else if(scope.equals("INTERNAL") && isInternalAllowed)
    {
        scope1 = "INTERNAL";
        scope2 = "INTERNAL";
        scope3 = "INTERNAL";
    }
    else
    {
        // A disallowed or unknown scope, such as PRIVATE with isPrivateAllowed false, yields empty
        // strings in all three slots rather than falling back to PUBLIC.
        scope1 = "";
        scope2 = "";
        scope3 = "";
    }
    
    oracle1 = null;
    custom  = null;
    // Only "SEEDED" and "CUSTOM" produce a label; any other source, including null, leaves both
    // oracle1 and custom null.
    if("SEEDED".equals(source))
    {
    oracle1 = "Oracle";    
    }
    else if("CUSTOM".equals(source))
    {
    custom = "Custom";    
    }

    
   
    if(status == null)
    {
         status1 = "ACTIVE";
         
         if(isDeprecatedAllowed)
           status2 = "DEPRECATED";
         else 
           status2 = "ACTIVE";
         
         if(isObsoleteAllowed)
           status3 = "OBSOLETE";
         else
           status3 = "ACTIVE";
    
         if(isPlannedAllowed)
           status4 = "PLANNED";
         else
           status4 = "ACTIVE";
    }
    else if(status.equals("ACTIVE"))
    {
         status1 = "ACTIVE";
         status2 = "ACTIVE";
         status3 = "ACTIVE";
         status4 = "ACTIVE";
    }
    else if(status.equals("DEPRECATED") && isDeprecatedAllowed)
    {
         status1 = "DEPRECATED";
         status2 = "DEPRECATED";
         status3 = "DEPRECATED";
         status4 = "DEPRECATED";
    }
    else if(status.equals("OBSOLETE") && isObsoleteAllowed)
    {
         status1 = "OBSOLETE";
         status2 = "OBSOLETE";
         status3 = "OBSOLETE";
         status4 = "OBSOLETE";
    }
    else if(status.equals("PLANNED") && isPlannedAllowed)
    {
         status1 = "PLANNED";
         status2 = "PLANNED";
         status3 = "PLANNED";
         status4 = "PLANNED";
    }
    else
    {
         status1 = "";
         status2 = "";
         status3 = "";
         status4 = "";
    }

    // Positions must match the placeholder order of the view object's query; several values are
    // bound twice in a row at consecutive positions.
    setWhereClauseParam(0,beCode);
    setWhereClauseParam(1,beCode);
    setWhereClauseParam(2,beCode);
    setWhereClauseParam(3,standard);    
    setWhereClauseParam(4,standard);
    setWhereClauseParam(5,version);
    // A standard such as "ISO" becomes the prefix pattern "ISO:%"; a null standard stays null.
    setWhereClauseParam(6,(standard==null) ? null : standard+":%");    
    setWhereClauseParam(7,(standard==null) ? null : standard+":%");
    setWhereClauseParam(8,standardSpec);
    setWhereClauseParam(9,standardSpec);
    // A spec such as "X" becomes the suffix pattern "%:X".
    setWhereClauseParam(10,(standardSpec==null) ? null : "%:"+standardSpec);    
    setWhereClauseParam(11,(standardSpec==null) ? null : "%:"+standardSpec);
    setWhereClauseParam(12,category);
    setWhereClauseParam(13,category);    
    // Category and miscellaneous alternate at 14, 15 and 16, and the same order recurs at 61, 62
    // and 63.
    setWhereClauseParam(14,miscellaneous);  
    setWhereClauseParam(15,category);
    setWhereClauseParam(16,miscellaneous);    
    setWhereClauseParam(17,displayName);
    setWhereClauseParam(18,displayName);
    setWhereClauseParam(19,newinternalName);
    setWhereClauseParam(20,newinternalName);    
    setWhereClauseParam(21,interfaceType);
    setWhereClauseParam(22,interfaceType);
    setWhereClauseParam(23,scope1);
    setWhereClauseParam(24,scope2);
    setWhereClauseParam(25,scope3);
    // The normalized status string itself is bound here, at 26 and 27, and again at 71 and 72.
    setWhereClauseParam(26,status);
    setWhereClauseParam(27,status);
    setWhereClauseParam(28,interfaceType);
    setWhereClauseParam(29,oiFlag);
    setWhereClauseParam(30,oiFlag1);
    setWhereClauseParam(31,productFamily);
    setWhereClauseParam(32,productFamily);
    setWhereClauseParam(33,ownerProduct);
    setWhereClauseParam(34,ownerProduct);
    setWhereClauseParam(35,oracle1);
    setWhereClauseParam(36,custom);
    setWhereClauseParam(37,generate);
    setWhereClauseParam(38,generate);
    setWhereClauseParam(39,deploy);
    setWhereClauseParam(40,generate);
    setWhereClauseParam(41,generate);
    setWhereClauseParam(42,deploy);
    // Only a generate value of exactly "N" binds "NOT_GENERATED" at 43 and 44; "Y", null or "*"
    // binds null.
    if("N".equals(generate))
    {    
        setWhereClauseParam(43,"NOT_GENERATED");
        setWhereClauseParam(44,"NOT_GENERATED");
    }else{
        setWhereClauseParam(43,null);
        setWhereClauseParam(44,null);
    }
    
    // With generate "N", positions 45 and 46 get "SOAPSERVICEDOC". Otherwise they get the
    // interface type, which is "CONCURRENTPROGRAM" when "OPENINTERFACE" was requested.
    if("N".equals(generate))
    {    
        setWhereClauseParam(45,"SOAPSERVICEDOC");
        setWhereClauseParam(46,"SOAPSERVICEDOC");
    }else{
        setWhereClauseParam(45,interfaceType);
        setWhereClauseParam(46,interfaceType);
    }
    
    
    
    
    // Positions 47 to 67 repeat 0 to 20, 68 to 72 repeat 23 to 27, and 73 to 84 repeat 31 to 42. A
    // value changed in one block is therefore not reflected at its counterpart unless both lines
    // are edited.
    setWhereClauseParam(47,beCode);
    setWhereClauseParam(48,beCode);
    setWhereClauseParam(49,beCode);    
    setWhereClauseParam(50,standard);
    setWhereClauseParam(51,standard);
    setWhereClauseParam(52,version);
    setWhereClauseParam(53,(standard==null) ? null : standard+":%");
    setWhereClauseParam(54,(standard==null) ? null : standard+":%");
    setWhereClauseParam(55,standardSpec);
    setWhereClauseParam(56,standardSpec);
    setWhereClauseParam(57,(standardSpec==null) ? null : "%:"+standardSpec);
    setWhereClauseParam(58,(standardSpec==null) ? null : "%:"+standardSpec);
    setWhereClauseParam(59,category);
    setWhereClauseParam(60,category);
    setWhereClauseParam(61,miscellaneous);
    setWhereClauseParam(62,category);
    setWhereClauseParam(63,miscellaneous);   
    setWhereClauseParam(64,displayName);
    setWhereClauseParam(65,displayName);
    setWhereClauseParam(66,newinternalName);
    setWhereClauseParam(67,newinternalName);
    setWhereClauseParam(68,scope1);
    setWhereClauseParam(69,scope2);
    setWhereClauseParam(70,scope3);
    setWhereClauseParam(71,status);
    setWhereClauseParam(72,status);
    setWhereClauseParam(73,productFamily);
    setWhereClauseParam(74,productFamily);
    setWhereClauseParam(75,ownerProduct);
    setWhereClauseParam(76,ownerProduct);
    setWhereClauseParam(77,oracle1);
    setWhereClauseParam(78,custom);
    setWhereClauseParam(79,generate);
    setWhereClauseParam(80,generate);
    setWhereClauseParam(81,deploy);
    setWhereClauseParam(82,generate);
    setWhereClauseParam(83,generate);
    setWhereClauseParam(84,deploy);
    // Marks the bindings ready; nothing in this method runs the query, so the caller still has to
    // execute it.
    setPreparedForExecution(true);
  }
}
