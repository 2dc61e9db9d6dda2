package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DisplayAttrsVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: DisplayAttrsVOImpl.java 120.0.12010000.1 2010/03/18 10:23:57 devuser1 noship $";

  /**
   * This is the default constructor (do not remove)
   */ 
  public DisplayAttrsVOImpl() {
  }

}
