/*
 * Turns XML query trees into MDX with handleNode, using proxy query objects whose methods all
 * return null, so only the tree decides the text. A member selection's Children operation becomes
 * a braced Children expression. A cube view filter list holding only Top produces no MDX and
 * instead adds a TopCount entry to the data function list. Two further tests connect to Sample and
 * use normalize to parse MDX into a tree: one checks that member names are resolved to their
 * dimensions, the other that a query with no FROM fails with the parser's message.
 */
package com.brinera.ap.adm.mdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brinera.ap.APException;

import com.brinera.ap.HssFactory;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.adm.HssMdCube;
import com.brinera.ap.adm.HssXMLHelper;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.utility.xml.dom.IADMXMLNode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * Query trees written out as MDX, for a member selection and for a cube view's filter, and an MDX
 * query read into a tree on the sample cube.
 */
public class HssQryExprMDXInterpreterTest
{
  /**
   * Every method of the proxy returns null, so calling one with a primitive return type would
   * throw a NullPointerException when the null is unboxed.
   */
  private static Object query(Class type)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args) { return null; }
    });
  }

  /**
   * Parses the text with the US locale and returns its root element.
   */
  private static IADMXMLNode tree(String xml) throws Exception
  {
    return HssXMLHelper.convertXmlStringToXmlTree(xml, Locale.US).getDocumentElement();
  }

  @Test
  public void childrenOfAMemberOperation() throws Exception
  {
    IADMXMLNode children = tree("<OPERATION TYPE=\"Children\"><OPERATION TYPE=\"Member\"><STRING>Qtr1</STRING>"
        + "<STRING>Year</STRING></OPERATION><STRING>Year</STRING><STRING>false</STRING></OPERATION>");
    // The Member operation's name and dimension become [Year].[Qtr1], and the Children operation
    // wraps that in braces with ".Children" appended.
    String mdx = HssQryExprMDXInterpreter.handleNode(query(IAPQryMemberSelection.class), children, false, Locale.US,
        false, null, null, false);
    assertEquals("{ [Year].[Qtr1].Children }", mdx);
  }

  @Test
  public void filterListOfTopOnlyQueuesTheRowLimit() throws Exception
  {
    IADMXMLNode list = tree("<COMPOSITEOPERATION TYPE=\"List\"><OPERATION TYPE=\"Top\"><STRING>5</STRING>"
        + "<STRING></STRING><STRING>1</STRING></OPERATION></COMPOSITEOPERATION>");
    List dataFunctions = new ArrayList();
    // The result is empty because Top only adds an entry to dataFunctions. The entry is built from
    // the first and third STRING values (5 and 1); the empty second value is left out, giving
    // TopCount(5, 1).
    String mdx = HssQryExprMDXInterpreter.handleNode(query(IAPQryCubeView.class), list, false, Locale.US, true,
        dataFunctions, null, false);
    assertEquals("", mdx);
    assertEquals("[TopCount(5, 1)]", dataFunctions.toString());
  }

  @Test
  public void mdxMemberNamesResolveToTheirDimensions() throws Exception
  {
    IAPDomain adm = HssFactory.createADM("test");
    adm.openConnection("adm:thin:com.brinera.ap.ees.EESHssDriver:localhost:Sample?olapServer=localhost;user=admin;password=welcome1", null);
    HssMdCube cube = (HssMdCube) adm.getCubes().item();
    // The parsed tree is converted back to a string so the Member operations can be searched for;
    // the connection is closed before the assertions.
    String xml = String.valueOf(HssXMLHelper.convertXmlTreeToXmlString(HssQryExprMDXInterpreter.normalize("CubeDataQuery",
        cube, "SELECT {Qtr1} ON COLUMNS, {East} ON ROWS FROM Sample.Basic", cube.getSession())));
    adm.closeConnection();
    assertTrue(xml, xml.indexOf("<OPERATION TYPE=\"Member\"><STRING>Qtr1</STRING><STRING>Year</STRING></OPERATION>") >= 0);
    assertTrue(xml, xml.indexOf("<OPERATION TYPE=\"Member\"><STRING>East</STRING><STRING>Market</STRING></OPERATION>") >= 0);
  }

  @Test
  public void mdxTheParserRejectsEndsInItsError() throws Exception
  {
    IAPDomain adm = HssFactory.createADM("test");
    adm.openConnection("adm:thin:com.brinera.ap.ees.EESHssDriver:localhost:Sample?olapServer=localhost;user=admin;password=welcome1", null);
    HssMdCube cube = (HssMdCube) adm.getCubes().item();
    try
    {
      // The MDX has no FROM clause, so normalize must throw, and the message must mention FROM.
      IADMXMLNode tree = HssQryExprMDXInterpreter.normalize("CubeDataQuery", cube, "SELECT {Qtr1} ON COLUMNS", cube.getSession());
      fail("MDX without FROM gave " + tree);
    }
    catch (APException e)
    {
      assertTrue(e.getMessage(), e.getMessage().indexOf("FROM") >= 0);
    }
    finally
    {
      adm.closeConnection();
    }
  }
}
