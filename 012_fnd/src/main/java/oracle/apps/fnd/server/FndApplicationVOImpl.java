package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object with no query or row logic of its own. All of its behaviour comes from
 * OAViewObjectImpl and its definition.
 */
public class FndApplicationVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID="$Header: FndApplicationVOImpl.java 120.0 2005/05/07 11:08:17 appldev ship $";




   /**
   * Sample service method; does nothing.
   */
  public void sampleFndApplicationVOImplExportable() {
  }

  /**
   * Sample service method taking one argument; does nothing.
   * @param testParam1 - sample parameter, unused.
   */
  public void sampleFndApplicationVOImplExportable2(String testParam1) {
  }

}
