/*
 * Application module that serves the lists of values for the concurrent program pages. Each getter
 * looks up one view object instance by its registered name and casts it to its implementation
 * class. main starts the business components tester on a local configuration for debugging.
 */
package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Application Module Class holding the concurrent program LOV view objects.
 */
public class ProgramLOVAMImpl extends OAApplicationModuleImpl
{
    /**
     *
     * This is the default constructor (do not remove)
     */
    public ProgramLOVAMImpl()
    {
    }
    /**
    * Container's getter for ParamDefTypeLOVVO
    */
   public ParamDefTypeLOVVOImpl getParamDefTypeLOVVO() 
   {
       // The name passed to findViewObject must match the instance name declared for this module.
       // The cast fails with ClassCastException if that instance is of another class.
       return (ParamDefTypeLOVVOImpl)findViewObject("ParamDefTypeLOVVO");
   }

   /**
    * Container's getter for ValueSetLOVVO
    */
   public OAViewObjectImpl getValueSetLOVVO() 
   {
       return (OAViewObjectImpl)findViewObject("ValueSetLOVVO");
   }
   
   public ApplicationLOVVOImpl getApplicationLOVVO()
   {
       return (ApplicationLOVVOImpl)findViewObject("ApplicationLOVVO");
   }

   public OAViewObjectImpl getExecutableNameLOVVO()
   {
       return (OAViewObjectImpl) findViewObject("ExecutableNameLOVVO");
   }

   public OAViewObjectImpl getIncompProgramNameLOVVO()
   {
       return (OAViewObjectImpl) findViewObject("IncompProgramNameLOVVO");
   }
   
   public OAViewObjectImpl getOnsitePrinterLOVVO()
   {
       return (OAViewObjectImpl) findViewObject("OnsitePrinterLOVVO");
   }
   
   public OAViewObjectImpl getRequestPrintStyleLOVVO()
   {
       return (OAViewObjectImpl) findViewObject("RequestPrintStyleLOVVO");
   }
   
    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        // The first argument is the package holding the module, and the second names the
        // configuration the tester connects with.
        launchTester("oracle.apps.fnd.cp.program.server", "ProgramLOVAMLocal");
    }
    
    public static final String RCS_ID = "$Header: ProgramLOVAMImpl.java 120.0 2005/05/07 07:02:52 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
