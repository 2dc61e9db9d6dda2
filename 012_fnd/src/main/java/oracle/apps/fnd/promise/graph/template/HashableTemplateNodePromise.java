package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.HashableNodePromise;

/**
 * (Promise that) instances of this graph will represent graph structure using objects that implement the Object methods for valid Hashtable keys, to such a degree that your algorithms could access nodes using the Hashtable get/put/remove functionality.
 * Refer to Hashtable documentation for details on implementing Object methods such as hashCode, equals and toString.
**/
public interface HashableTemplateNodePromise
  extends TemplateNodePromise, HashableNodePromise
{
  /**
   * Adds no methods; it joins TemplateNodePromise and HashableNodePromise, so one type can be
   * walked as a template node and also serve as a Hashtable key.
   */
  public static final String RCS_ID = "$Header: HashableTemplateNodePromise.java 120.0 2005/05/07 10:49:04 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");    
}
