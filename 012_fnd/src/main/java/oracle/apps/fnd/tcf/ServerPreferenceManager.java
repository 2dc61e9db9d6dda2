/*
 * Acts as the server-side preference store behind a client peer: it takes the Context's
 * PreferenceStore, passes each store call on to it, and answers commands that arrive in Items. The
 * full constructor or init must run first, because mStore stays null after the no-argument
 * constructor. readItem reads a command token and loads, saves, removes, sets or clears
 * preferences. Only load and save write a result Item back through the given Dispatcher.
 */
package oracle.apps.fnd.tcf;

import java.util.Enumeration;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.PreferenceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.NameValueType;

public class ServerPreferenceManager implements Proxy, PreferenceStore
{
  /***
   * called to Check out the Version
   ****/
  public static final String RCS_ID = "$Header: ServerPreferenceManager.java 120.0 2005/05/07 11:11:50 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");
  private ServerDispatcher mDisp;
  private Context mCtx;
  /**
   * Comes from the context in the constructor or init, after module and user have been set on it;
   * every delegating method below dereferences it without a null check.
   */
  private PreferenceStore mStore;

  public Dispatcher getDispatcher() { return mDisp; }

  public ServerPreferenceManager()
  {
	mDisp = null;
	mCtx = null;
	mStore = null;
  }

  public ServerPreferenceManager(String pUser,
				 String pModule,
				 Dispatcher pDisp)
  {
    mDisp = (ServerDispatcher) pDisp;
    mCtx = (Context) mDisp.getContext();
    mStore = mCtx.getPreferenceStore();
    mStore.setModule(pModule);
    mStore.setUser(pUser);
  }

  /***
   * Sets the Dispatcher for this ServerPreferenceManager.
   ****/
  public void init(String pStr,Dispatcher pDisp) {
     // pStr is an encoded Item body whose first two string subitems are the user, then the module;
     // for example T00:V2:u1,T00:V3:mod, gives user u1 and module mod.
     Item params = new Item(pStr);
     String user = params.getNextString();
     String module = params.getNextString();
     mDisp = (ServerDispatcher) pDisp;
     mCtx = (Context) mDisp.getContext();
     mStore = mCtx.getPreferenceStore();
     mStore.setModule(module);
     mStore.setUser(user);
  }

  public void setUser(String pUser) { mStore.setUser(pUser); }

  public void setModule(String pModule) { mStore.setModule(pModule); }

  public void load() { mStore.load(); }

  public void save() { mStore.save(); }

  public void clear() { mStore.clear(); }

  public int size() { return mStore.size(); }

  public void setPreference(String pPrefName,
			    String pPrefValue) { mStore.setPreference(pPrefName, pPrefValue); }

  public String getPreference(String pPrefName) { return mStore.getPreference(pPrefName); }

  public String getPreference(String pPrefName, String pDefValue) { return mStore.getPreference(pPrefName, pDefValue); }

  public void removePreference(String pPrefName) { mStore.removePreference(pPrefName); }

  public Enumeration getPreferenceNames() { return mStore.getPreferenceNames(); }

  public boolean isLoaded() { return mStore.isLoaded(); }

  public boolean isSaved() { return mStore.isSaved(); }

  public String getPeerType() { return "oracle.apps.fnd.tcf.ClientPreferenceManager"; }

  public void readItem(Item pItem, Dispatcher pDisp)
  {
    NameValueType currPrefs[] = null;
    String token = pItem.getNextString();
    Item anItem = new Item();

    // A token other than LO, SAV, RP, SP or C is ignored and gets no reply.
    if (token.equals("LO"))
    {
      String currPref = "";

      this.load();

      anItem.addString("LoadResults");
      anItem.addBoolean(mStore.isLoaded());
      // After the label and the load flag, each preference is added as a named string subitem,
      // with the preference name as its N token and its value as its V token.
      Enumeration prefNames = mStore.getPreferenceNames();
      while (prefNames.hasMoreElements()) {
         currPref = (String)prefNames.nextElement();
         anItem.addString(currPref, mStore.getPreference(currPref));
      }

      pDisp.writeItem(anItem,this);
    }
    else if (token.equals("SAV"))
    {
      // The label goes in before save runs, but the flag is read afterwards, so it reports this
      // save.
      anItem.addString("SaveResults");
      this.save();
      anItem.addBoolean(mStore.isSaved());
      pDisp.writeItem(anItem,this);
    }
    else if (token.equals("RP"))
    {
      String prefName = pItem.getNextString();
      removePreference(prefName);
    }
    else if (token.equals("SP"))
    {
      // SP expects one named subitem; for example T00:N4:size:V2:10, sets size to 10, and a
      // missing N or V token yields a null name or value.
      NameValueType nvt = pItem.getNextNameValueType();
      this.setPreference(nvt.name, nvt.value);
    }
    else if (token.equals("C"))
    {
      this.clear();
    }
  }
}
