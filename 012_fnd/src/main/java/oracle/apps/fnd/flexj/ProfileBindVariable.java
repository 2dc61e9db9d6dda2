/*
 * Gives a bind variable its value from the segment's context: two reserved names map to the
 * current responsibility application id and responsibility id, and any other name is looked up as
 * a profile option. getString renders the variable in its token form.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;

/*
|| A bind variable of this class resolves a value by looking up
||  the value of a profile option with a particular name.
*/
public class ProfileBindVariable extends BindVariable
{
  public static final String RCS_ID = "$Header: ProfileBindVariable.java 120.0.12010000.1 2008/07/25 08:08:46 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  ProfileBindVariable(String name, boolean required)
  {
    super(name,required);
  }

  @Override
  void resolve(Segment segment)
    throws FlexException
  {
    String val = null;

    AppsContext appsContext = segment.getAppsContext();
    // Names are compared exactly, dollar signs included, before falling back to the profile store.
    if (getName().equals("$RESP_APPL_ID$"))
      val = Integer.toString(appsContext.getRespApplId());
    else if (getName().equals("$RESP_ID$"))
      val = Integer.toString(appsContext.getRespId());
    else
    {
      ProfileStore profileStore = appsContext.getProfileStore();
      val = profileStore.getProfile(getName());
    }
    setValue(val);
  }

  @Override
  String getString()
  {
    // A name X that is not required renders as :$PROFILES$.X:NULL; a required one omits the
    // suffix.
    String s = PREFIX + getName();

    if (!isRequired())
    {
      s += ":NULL";
    }

    return s;
  }

  static final String PREFIX = ":$PROFILES$.";
}
