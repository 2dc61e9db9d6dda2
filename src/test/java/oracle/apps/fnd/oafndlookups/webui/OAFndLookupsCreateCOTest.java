package oracle.apps.fnd.oafndlookups.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

import org.junit.Test;

/** Creating a lookup type with a required field left empty ends in the controller's own error. */
public class OAFndLookupsCreateCOTest
{
  private static OAException save(String type, String appId, String meaning)
  {
    OAPageContext pageContext = new OAPageContext(null);
    pageContext.putParameter("FndSave", "Save");
    pageContext.putParameter("FndLookupType", type);
    pageContext.putParameter("AkAttributeApplId", appId);
    pageContext.putParameter("FndMeaning", meaning);
    try
    {
      new OAFndLookupsCreateCO().processFormRequest(pageContext, new OAWebBean());
    }
    catch (OAException e)
    {
      return e;
    }
    fail("saved without a required field");
    return null;
  }

  @Test
  public void requiredFieldsAreCheckedInOrder()
  {
    assertEquals("FND_LOOKUP_LOOKUPTYPE", save("", "", "").getMessageName());
    assertEquals("FND_LOOKUP_APPID", save("XX_TYPE", "", "Meaning").getMessageName());
    assertEquals("FND_LOOKUP_MEANING", save("XX_TYPE", "0", "").getMessageName());
  }
}
