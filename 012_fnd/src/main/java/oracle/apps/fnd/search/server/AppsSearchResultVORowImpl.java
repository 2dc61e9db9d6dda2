package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class AppsSearchResultVORowImpl extends OAViewRowImpl 
{
  
  //Result Table(PageLayout region) column numbers    
  public static final int APPSSEARCHC0=0;
  public static final String RCS_ID = "$Header: AppsSearchResultVORowImpl.java 120.4.12010000.4 2010/02/22 13:00:55 devuser1 ship $"; 
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int APPSSEARCHC1=1;
  public static final int APPSSEARCHC2=2;
  public static final int APPSSEARCHC3=3;
  public static final int APPSSEARCHC4=4;
  public static final int APPSSEARCHC5=5;
  public static final int APPSSEARCHC6=6;
  public static final int APPSSEARCHC7=7;
  public static final int APPSSEARCHC8=8;
  public static final int APPSSEARCHC9=9;
  public static final int APPSSEARCHC10=10;
  public static final int APPSSEARCHC11=11;
  public static final int FORMATTEDTEXT=12;
  public static final int APPSSEARCHC12 = 13;
  
  //Attribute holding the HeaderColumnNames.
  public static final int HEADERCOLUMNNAMES = 14; 
  
  //Export Attributes
  public static final int APPSSEARCHEXPORTATTRC0 = 15;
  public static final int APPSSEARCHEXPORTATTRC1 = 16;
  public static final int APPSSEARCHEXPORTATTRC2 = 17;
  public static final int APPSSEARCHEXPORTATTRC3 = 18;
  public static final int APPSSEARCHEXPORTATTRC4 = 19;
  public static final int APPSSEARCHEXPORTATTRC5 = 20;
  public static final int APPSSEARCHEXPORTATTRC6 = 21;
  public static final int APPSSEARCHEXPORTATTRC7 = 22;
  public static final int APPSSEARCHEXPORTATTRC8 = 23;
  public static final int APPSSEARCHEXPORTATTRC9 = 24;
 
  /**
   * This is the default constructor (do not remove)
   */
  public AppsSearchResultVORowImpl() {
  }

 
  /**
   * Gets AppsSearchResultVO appsSearchC0 using the alias name AppsSearchC0
   * To support the column rendering
   */
  public String getAppsSearchC0() {
    return (String) getAttributeInternal(APPSSEARCHC0);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC0 using the alias name AppsSearchC0
   */
  public void setAppsSearchC0(String value) {
    setAttributeInternal(APPSSEARCHC0, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchC1 using the alias name AppsSearchC1
   */
  public String getAppsSearchC1() {
    return (String) getAttributeInternal(APPSSEARCHC1);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC1 using the alias name AppsSearchC1
   */
  public void setAppsSearchC1(String value) {
    setAttributeInternal(APPSSEARCHC1, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchC2 using the alias name AppsSearchC2
   */
  public String getAppsSearchC2() {
    return (String) getAttributeInternal(APPSSEARCHC2);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC2 using the alias name AppsSearchC2
   */
  public void setAppsSearchC2(String value) {
    setAttributeInternal(APPSSEARCHC2, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchC3 using the alias name AppsSearchC3
   */
  public String getAppsSearchC3() {
    return (String) getAttributeInternal(APPSSEARCHC3);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC3 using the alias name AppsSearchC3
   */
  public void setAppsSearchC3(String value) {
    setAttributeInternal(APPSSEARCHC3, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchC4 using the alias name AppsSearchC4
   */
  public String getAppsSearchC4() {
    return (String) getAttributeInternal(APPSSEARCHC4);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC4 using the alias name AppsSearchC4
   */
  public void setAppsSearchC4(String value) {
    setAttributeInternal(APPSSEARCHC4, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchC5 using the alias name AppsSearchC5
   */
  public String getAppsSearchC5() {
    return (String) getAttributeInternal(APPSSEARCHC5);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC5 using the alias name AppsSearchC5
   */
  public void setAppsSearchC5(String value) {
    setAttributeInternal(APPSSEARCHC5, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchC6 using the alias name AppsSearchC6
   */
  public String getAppsSearchC6() {
    return (String) getAttributeInternal(APPSSEARCHC6);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC6 using the alias name AppsSearchC6
   */
  public void setAppsSearchC6(String value) {
    setAttributeInternal(APPSSEARCHC6, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchC7 using the alias name AppsSearchC7
   */
  public String getAppsSearchC7() {
    return (String) getAttributeInternal(APPSSEARCHC7);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC7 using the alias name AppsSearchC7
   */
  public void setAppsSearchC7(String value) {
    setAttributeInternal(APPSSEARCHC7, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchC8 using the alias name AppsSearchC8
   */
  public String getAppsSearchC8() {
    return (String) getAttributeInternal(APPSSEARCHC8);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC8 using the alias name AppsSearchC8
   */
  public void setAppsSearchC8(String value) {
    setAttributeInternal(APPSSEARCHC8, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchC9 using the alias name AppsSearchC9
   */
  public String getAppsSearchC9() {
    return (String) getAttributeInternal(APPSSEARCHC9);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC9 using the alias name AppsSearchC9
   */
  public void setAppsSearchC9(String value) {
    setAttributeInternal(APPSSEARCHC9, value);
  }

  /**
   * Gets AppsSearchResultVO formattedText using the alias name FormattedText
   */
  public String getFormattedText() {
	  String formattedColumn = (String)getAttributeInternal(FORMATTEDTEXT);
	  if (formattedColumn == null) {
	    StringBuffer formattedText = new StringBuffer();
	    boolean textAppended = false;
	    int cnt = 0;
	    String[] headerColumnNames = ((String)getAttribute("HeaderColumnNames")).split("_");
	    for (int i = 0; i < 13; i++) {
	      String text = (String)getAttribute("AppsSearchC"+i);
	      
	      if (text != null && !text.equals("")){
		      
	          //Display the searchResultAttributes
	          if (textAppended ) {
	            formattedText.append("   ");
	          }
	          
	          if ((cnt != 0) && (cnt % 2 == 0))
	          {
	            formattedText.append("<br>");
	          }
	          cnt++;
	          
	          if (i == 10) {
	            formattedText.append("<b>Source: </b> ");
	          }
	          if (i == 11) {
	            formattedText.append("<br> <b>Related Objects </b> ");
	          }
	          
	          if (i == 12) {
	              formattedText.append("<br> <b>Actionable Links </b> ");
	            }
	          
	          if( i < 10){
	        	  formattedText.append("<font color=\"#336699\">"+ escapeHtml(headerColumnNames[i]) + "</font>: ");
	        	  formattedText.append(escapeHtml(text));
	          } else {
	        	  formattedText.append(text);
	          }
	          textAppended = true;
	      }
	    }
	    
	    formattedColumn = formattedText.toString();
	  }
	  return formattedColumn;
  }

  /**
   * Encodes plain text for inclusion in HTML markup.
   */
  private static String escapeHtml(String value) {
    if (value == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(value.length());
    for (int k = 0; k < value.length(); k++) {
      char c = value.charAt(k);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Sets <code>value</code> as the attribute value for formattedText using the alias name FormattedText
   */
  public void setFormattedText(String value) {
    setAttributeInternal(FORMATTEDTEXT, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
  */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)throws Exception {

    switch (index) {
    case APPSSEARCHC0: return getAppsSearchC0();
    case APPSSEARCHC1: return getAppsSearchC1();
    case APPSSEARCHC2: return getAppsSearchC2();
    case APPSSEARCHC3: return getAppsSearchC3();
    case APPSSEARCHC4: return getAppsSearchC4();
    case APPSSEARCHC5: return getAppsSearchC5();
    case APPSSEARCHC6: return getAppsSearchC6();
    case APPSSEARCHC7: return getAppsSearchC7();
    case APPSSEARCHC8: return getAppsSearchC8();
    case APPSSEARCHC9: return getAppsSearchC9();
    case APPSSEARCHC10: return getAppsSearchC10();
    case APPSSEARCHC11: return getAppsSearchC11();
    case FORMATTEDTEXT: return getFormattedText();
    case APPSSEARCHC12: return getAppsSearchC12();
    case HEADERCOLUMNNAMES: return getHeaderColumnNames();
      
    //Export Attributes
    case APPSSEARCHEXPORTATTRC0: return getAppsSearchExportAttrC0();
    case APPSSEARCHEXPORTATTRC1: return getAppsSearchExportAttrC1();
    case APPSSEARCHEXPORTATTRC2: return getAppsSearchExportAttrC2();
    case APPSSEARCHEXPORTATTRC3: return getAppsSearchExportAttrC3();
    case APPSSEARCHEXPORTATTRC4: return getAppsSearchExportAttrC4();
    case APPSSEARCHEXPORTATTRC5: return getAppsSearchExportAttrC5();
    case APPSSEARCHEXPORTATTRC6: return getAppsSearchExportAttrC6();
    case APPSSEARCHEXPORTATTRC7: return getAppsSearchExportAttrC7();
    case APPSSEARCHEXPORTATTRC8: return getAppsSearchExportAttrC8();
    case APPSSEARCHEXPORTATTRC9: return getAppsSearchExportAttrC9();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvoke: generated method. Do not modify.
  */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)throws Exception {

    switch (index) {
    case APPSSEARCHC0: setAppsSearchC0((String)value); return;
    case APPSSEARCHC1: setAppsSearchC1((String)value); return;
    case APPSSEARCHC2: setAppsSearchC2((String)value); return;
    case APPSSEARCHC3: setAppsSearchC3((String)value); return;
    case APPSSEARCHC4: setAppsSearchC4((String)value); return;
    case APPSSEARCHC5: setAppsSearchC5((String)value); return;
    case APPSSEARCHC6: setAppsSearchC6((String)value); return;
    case APPSSEARCHC7: setAppsSearchC7((String)value); return;
    case APPSSEARCHC8: setAppsSearchC8((String)value); return;
    case APPSSEARCHC9: setAppsSearchC9((String)value); return;
    case APPSSEARCHC10: setAppsSearchC10((String)value); return;
    case APPSSEARCHC11: setAppsSearchC11((String)value); return;
    case FORMATTEDTEXT: setFormattedText((String)value); return;
    case APPSSEARCHC12: setAppsSearchC12((String)value); return;
    case HEADERCOLUMNNAMES: setHeaderColumnNames((String)value); return;  
    //Export Attributes
    case APPSSEARCHEXPORTATTRC0: setAppsSearchExportAttrC0((String)value); return;  
    case APPSSEARCHEXPORTATTRC1: setAppsSearchExportAttrC1((String)value); return;  
    case APPSSEARCHEXPORTATTRC2: setAppsSearchExportAttrC2((String)value); return;  
    case APPSSEARCHEXPORTATTRC3: setAppsSearchExportAttrC3((String)value); return;  
    case APPSSEARCHEXPORTATTRC4: setAppsSearchExportAttrC4((String)value); return;  
    case APPSSEARCHEXPORTATTRC5: setAppsSearchExportAttrC5((String)value); return;  
    case APPSSEARCHEXPORTATTRC6: setAppsSearchExportAttrC6((String)value); return;  
    case APPSSEARCHEXPORTATTRC7: setAppsSearchExportAttrC7((String)value); return;  
    case APPSSEARCHEXPORTATTRC8: setAppsSearchExportAttrC8((String)value); return;  
    case APPSSEARCHEXPORTATTRC9: setAppsSearchExportAttrC9((String)value); return;  

    default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }


  /**
   * Gets AppsSearchResultVO appsSearchC10 using the alias name AppsSearchC10
   */
  public String getAppsSearchC10() {
    return (String) getAttributeInternal(APPSSEARCHC10);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC10 using the alias name AppsSearchC10
   */
  public void setAppsSearchC10(String value) {
    setAttributeInternal(APPSSEARCHC10, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchC11 using the alias name AppsSearchC11
   */
  public String getAppsSearchC11() {
    return (String) getAttributeInternal(APPSSEARCHC11);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchC11 using the alias name AppsSearchC11
   */
  public void setAppsSearchC11(String value) {
    setAttributeInternal(APPSSEARCHC11, value);
  }

  /**
   * Sample method without arguments; does nothing.
   */
  public void sampleAppsSearchResultVORowImplExportable() 
  {
  }

  
 /**
  * Sample method taking one argument; does nothing.
  */
 public void sampleAppsSearchResultVORowImplExportable2(String testParam1) 
 {
 }

 /**
  * Gets AppsSearchResultVO appsSearchC12 using the alias name AppsSearchC12
  */
 public String getAppsSearchC12() {
   return (String) getAttributeInternal(APPSSEARCHC12);
 }

 /**
  * Sets <code>value</code> as the attribute value for AppsSearchC12 using the alias name AppsSearchC12
  */
 public void setAppsSearchC12(String value) {
   setAttributeInternal(APPSSEARCHC12, value);
 }


 /**Gets attribute value for HeaderColumnNames
 */
  public String getHeaderColumnNames() {
    return (String)getAttributeInternal(HEADERCOLUMNNAMES);
  }


  /**
  * Sets attribute value for HeaderColumnNames
  */
  public void setHeaderColumnNames(String value) {
    setAttributeInternal(HEADERCOLUMNNAMES, value);
  }




  /**
   * Gets AppsSearchResultVO appsSearchExportAttrC0 using the alias name AppsSearchExportAttrC0
   */
  public String getAppsSearchExportAttrC0() {
    return (String) getAttributeInternal(APPSSEARCHEXPORTATTRC0);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchExportAttrC0 using the alias name AppsSearchExportAttrC0
   */
  public void setAppsSearchExportAttrC0(String value) {
    setAttributeInternal(APPSSEARCHEXPORTATTRC0, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchExportAttrC1 using the alias name AppsSearchExportAttrC1
   */
  public String getAppsSearchExportAttrC1() {
    return (String) getAttributeInternal(APPSSEARCHEXPORTATTRC1);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchExportAttrC1 using the alias name AppsSearchExportAttrC1
   */
  public void setAppsSearchExportAttrC1(String value) {
    setAttributeInternal(APPSSEARCHEXPORTATTRC1, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchExportAttrC2 using the alias name AppsSearchExportAttrC2
   */
  public String getAppsSearchExportAttrC2() {
    return (String) getAttributeInternal(APPSSEARCHEXPORTATTRC2);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchExportAttrC2 using the alias name AppsSearchExportAttrC2
   */
  public void setAppsSearchExportAttrC2(String value) {
    setAttributeInternal(APPSSEARCHEXPORTATTRC2, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchExportAttrC3 using the alias name AppsSearchExportAttrC3
   */
  public String getAppsSearchExportAttrC3() {
    return (String) getAttributeInternal(APPSSEARCHEXPORTATTRC3);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchExportAttrC3 using the alias name AppsSearchExportAttrC3
   */
  public void setAppsSearchExportAttrC3(String value) {
    setAttributeInternal(APPSSEARCHEXPORTATTRC3, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchExportAttrC4 using the alias name AppsSearchExportAttrC4
   */
  public String getAppsSearchExportAttrC4() {
    return (String) getAttributeInternal(APPSSEARCHEXPORTATTRC4);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchExportAttrC4 using the alias name AppsSearchExportAttrC4
   */
  public void setAppsSearchExportAttrC4(String value) {
    setAttributeInternal(APPSSEARCHEXPORTATTRC4, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchExportAttrC5 using the alias name AppsSearchExportAttrC5
   */
  public String getAppsSearchExportAttrC5() {
    return (String) getAttributeInternal(APPSSEARCHEXPORTATTRC5);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchExportAttrC5 using the alias name AppsSearchExportAttrC5
   */
  public void setAppsSearchExportAttrC5(String value) {
    setAttributeInternal(APPSSEARCHEXPORTATTRC5, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchExportAttrC6 using the alias name AppsSearchExportAttrC6
   */
  public String getAppsSearchExportAttrC6() {
    return (String) getAttributeInternal(APPSSEARCHEXPORTATTRC6);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchExportAttrC6 using the alias name AppsSearchExportAttrC6
   */
  public void setAppsSearchExportAttrC6(String value) {
    setAttributeInternal(APPSSEARCHEXPORTATTRC6, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchExportAttrC7 using the alias name AppsSearchExportAttrC7
   */
  public String getAppsSearchExportAttrC7() {
    return (String) getAttributeInternal(APPSSEARCHEXPORTATTRC7);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchExportAttrC7 using the alias name AppsSearchExportAttrC7
   */
  public void setAppsSearchExportAttrC7(String value) {
    setAttributeInternal(APPSSEARCHEXPORTATTRC7, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchExportAttrC8 using the alias name AppsSearchExportAttrC8
   */
  public String getAppsSearchExportAttrC8() {
    return (String) getAttributeInternal(APPSSEARCHEXPORTATTRC8);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchExportAttrC8 using the alias name AppsSearchExportAttrC8
   */
  public void setAppsSearchExportAttrC8(String value) {
    setAttributeInternal(APPSSEARCHEXPORTATTRC8, value);
  }

  /**
   * Gets AppsSearchResultVO appsSearchExportAttrC9 using the alias name AppsSearchExportAttrC9
   */
  public String getAppsSearchExportAttrC9() {
    return (String) getAttributeInternal(APPSSEARCHEXPORTATTRC9);
  }

  /**
   * Sets <code>value</code> as the attribute value for appsSearchExportAttrC9 using the alias name AppsSearchExportAttrC9
   */
  public void setAppsSearchExportAttrC9(String value) {
    setAttributeInternal(APPSSEARCHEXPORTATTRC9, value);
  }
}
