package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SESResultUIParamsVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: SESResultUIParamsVOImpl.java 120.0.12010000.1 2010/03/18 15:00:36 devuser1 noship $";
  
  /**
   * This is the default constructor (do not remove)
   */
  public SESResultUIParamsVOImpl() {
  }
}
