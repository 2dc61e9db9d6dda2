package com.garsaza.msmdacc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The MS OLAP data set's query variables: each parsed query keeps its own template, and a value
 * set for the first bind marker leaves the tenth alone.
 */
public class MsmdDimensionVariablesTest
{
  @Test
  public void eachQueryKeepsItsOwnTemplate() throws Exception
  {
    MsmdDimensionVariables sales = new MsmdDimensionVariables();
    sales.parseQuery("select {[Market].[East]} on columns from [Sales] where (&b1, &b10)", "sales");
    MsmdDimensionVariables budget = new MsmdDimensionVariables();
    budget.parseQuery("select {[Year].[2004]} on rows from [Budget]", "budget");
    sales.get("&b1").setParameter("[Time].[Jan]");
    assertEquals("select {[Market].[East]} on columns from [Sales] where ([Time].[Jan], &b10)",
                 sales.getNewQuery());
  }
}
