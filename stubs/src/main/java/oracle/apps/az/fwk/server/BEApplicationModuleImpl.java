/*
 * Stand-in for the maker's business entity service framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.az.fwk.server;

import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/** The application module of a business entity service: the view objects it exposes. */
public class BEApplicationModuleImpl extends OAApplicationModuleImpl
{
  private final List<String> exposed = new ArrayList<String>();
  private boolean commitWithWarnings;

  public BEApplicationModuleImpl()
  {
  }

  /** Exposes the view object of that instance name. */
  protected void addVO(String voName)
  {
    exposed.add(voName);
  }

  public String[] getExposedVONames()
  {
    return exposed.toArray(new String[exposed.size()]);
  }

  protected void setCommitWithWarnings(boolean commitWithWarnings)
  {
    this.commitWithWarnings = commitWithWarnings;
  }
}
