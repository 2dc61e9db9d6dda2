/*
 * Builds a one-attribute view object out of dynamic proxies, with a session that answers every
 * call with a US locale context. It then checks that the metadata written for that object types a
 * NUMERIC column as xsd:double.
 */
package oracle.xdo.client.dataengine;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Types;
import java.util.Locale;

import oracle.jbo.ApplicationModule;
import oracle.jbo.LocaleContext;
import oracle.jbo.Session;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AttributeDefImpl;

import org.junit.Test;

public class VOMetaDataTest
{
  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler)
  {
    // Every interface method goes to handler. If handler returns null for a method with a
    // primitive return type, the proxy throws NullPointerException, which is why getAttributeCount
    // is answered with 1.
    return (T)Proxy.newProxyInstance(VOMetaDataTest.class.getClassLoader(), new Class[] { type }, handler);
  }

  /** A NUMBER column, which the driver reports as NUMERIC, may hold fractions: it is a double. */
  @Test
  public void numericAttributeIsDouble() throws Exception
  {
    final AttributeDefImpl salary = new AttributeDefImpl("Salary", "SALARY", 0);
    salary.setSQLType(Types.NUMERIC);
    final Session session = proxy(Session.class, (p, m, a) -> new LocaleContext(Locale.US));
    ApplicationModule am = proxy(ApplicationModule.class, (p, m, a) -> session);
    // Only the three method names below get answers; every other method returns null.
    ViewObject vo = proxy(ViewObject.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getDefName": return "EmpViewObj";
        case "getAttributeCount": return 1;
        case "getAttributeDef": return salary;
        default: return null;
      }
    });
    String metadata = VOMetaData.getMetatdata(new VOServiceImpl(), am, vo);
    assertTrue(metadata, metadata.contains("name=\"SALARY\" value=\"Salary\" colSrc=\"SALARY\" label=\"Salary\" dataType=\"xsd:double\""));
  }
}
