package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object that adds no behavior to OAViewObjectImpl. The two sample methods below do nothing
 * and ignore their arguments.
 */
public class FndFunctionMenuRespVOImpl extends OAViewObjectImpl
{  
  public static final String RCS_ID = "$Header: FndFunctionMenuRespVOImpl.java 120.0 2005/05/07 11:10:02 builder noship $";

  /**
   * This is the default constructor (do not remove)
   */
  public FndFunctionMenuRespVOImpl() {
  }

  /**
   * Example exportable method; does nothing.
   */
  public void sampleFndFunctionMenuRespVOImplExportable()
  {
  }

  
  /**
   * Example exportable method with a parameter; does nothing.
   * @param testParam1 parameter for test
   */
  public void sampleFndFunctionMenuRespVOImplExportable2(String testParam1)
  {
  }

  
}
