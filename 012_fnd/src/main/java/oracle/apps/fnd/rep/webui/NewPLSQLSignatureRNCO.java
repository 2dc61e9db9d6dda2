/*
 * Builds a read-only PL/SQL signature for the selected method by rebuilding the children of a
 * table-layout region on each request. It reads the first row of the method details view object,
 * the parameter rows and the function return row from the nested parameters application module. It
 * then adds a header row ("PROCEDURE" or "FUNCTION", the name and "("), one row per parameter
 * whose inner-type sequence is zero, and a closing row. A function is recognised only by the
 * presence of a return row, and the comma after each parameter is decided by looking ahead to the
 * next top-level parameter row.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.rep.server.FunctionReturnVOImpl;
import oracle.apps.fnd.rep.server.FunctionReturnVORowImpl;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVORowImpl;

/**
 * Controller that renders the PL/SQL signature of a method as a table
 * of rows, one row per top-level parameter.
 */
public class NewPLSQLSignatureRNCO extends OAControllerImpl
{

    public static final String RCS_ID="$Header: NewPLSQLSignatureRNCO.java 120.0 2005/05/07 08:50:21 shipuser noship $";
    /**
     * Evaluated when the class is initialized, so the header string is registered with VersionInfo
     * as a side effect of loading the class.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    private static final int NUM_CHARS_IN_ROW = 50;

    /**
    * Layout and page setup logic for a region.
    * @param pageContext the current OA page context
    * @param webBean the web bean corresponding to the region
    */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // The header bean is looked up and cast before any checks, so a region without a child
        // named "SignHideShow" fails here on every request.
        OAHideShowHeaderBean hideShow = (OAHideShowHeaderBean)webBean.findChildRecursive("SignHideShow");
        hideShow.setPartialRenderMode("self");
        IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pageContext.getApplicationModule(webBean);
        
        // When SetUndisclosed is "T" the header is collapsed and the method returns before the
        // table is touched, so any rows built earlier stay in place.
        String setUndisclosed = pageContext.getParameter("SetUndisclosed");
        if (setUndisclosed != null && setUndisclosed.equals("T"))
        {
          hideShow.setDefaultDisclosed(pageContext, new Boolean(false));
          return;
        }
        MethodDetailsUIVOImpl methodVO = am.getMethodDetailsUIVO();
        // If the method view object has not been queried, nothing is built and the signature table
        // keeps whatever children it already holds.
        if (!methodVO.isExecuted())
        {
          return;
        }

        // Only the first method row is used; an executed but empty view object raises an error
        // instead of rendering an empty signature.
        MethodDetailsUIVORowImpl methodRow = (MethodDetailsUIVORowImpl)methodVO.first();
        if ( methodRow == null)
        {
           throw new OAException("Method is missing.");
        }
        String name = methodRow.getIrepMethodName();
        ParametersTableAMImpl paramsAM =
            (ParametersTableAMImpl)am.getParametersTableAM();
        ParametersTableUIVOImpl paramsVO = paramsAM.getParametersTableUIVO();
        // The parameters view object's row cursor is shared state: the loop below advances this
        // same cursor with next(), so nothing else should move it while the table is being built.
        ParametersTableUIVORowImpl paramRow = (ParametersTableUIVORowImpl)paramsVO.first();
        String returnType = "";
        StringBuffer returnDefaultBuffer = new StringBuffer();

        FunctionReturnVOImpl returnVO = paramsAM.getFunctionReturnVO();
        // A non-null first return row is what turns the header into "FUNCTION" and supplies the
        // RETURN type; no return row means "PROCEDURE".
        FunctionReturnVORowImpl returnRow = (FunctionReturnVORowImpl)returnVO.first();

        // Clearing the indexed children first keeps repeated requests from stacking a second copy
        // of the signature under the first.
        OATableLayoutBean signTable = (OATableLayoutBean)webBean.findChildRecursive("SignTable");
        //Remove existing children
        signTable.clearIndexedChildren();

        OARowLayoutBean startRow =
          (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT",
                                         null, "SignRowStart");
        OACellFormatBean startCell =
          (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT",
                                         null, "SignCellStart");
        startCell.setHAlign("left");
        // The span of 3 matches the three cells (name, direction, type) that addParam puts in each
        // parameter row, so the header spans the whole table.
        startCell.setColumnSpan(3);

        String startString = "";
        if (returnRow == null)
        {
          startString = "PROCEDURE&nbsp;";
        }
        else
        {
          //FUNCTION
          startString = "FUNCTION&nbsp;";
          // returnType stays "" for a procedure, and the closing text is chosen later by testing
          // it against "".
          returnType = returnRow.getType();
        }

          // For a function named GET_X this gives "FUNCTION&nbsp;GET_X(", with the entity rendered
          // as a space by the formatted-text bean.
          startString = startString + methodRow.getIrepMethodName() + "(";

        OAFormattedTextBean startMsg =
          (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN",
                                         null, "SignMsgStart");
        startMsg.setText(startString);
        startMsg.setCSSClass("OraFieldText");

        startCell.addIndexedChild(startMsg);
        startRow.addIndexedChild(startCell);
        signTable.addIndexedChild(startRow);

        boolean hasParams = false;
        // rowCount counts only top-level parameters; it suffixes the row and cell ids (SignRow0,
        // SignRow1, ...) and later decides whether a separate closing row is needed.
        int rowCount = 0;
        int cellCount = 1;

        while (paramRow != null)
        {
          //Only add if this is not an inner parameter
          if (paramRow.getInnertypeSequence().intValue() != 0 )
          {
            // Inner parameters are skipped by advancing the shared cursor without building a row.
            paramRow = (ParametersTableUIVORowImpl)paramsVO.next();
            continue;
          }
          OARowLayoutBean newRow =
            (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT",
                                           null, "SignRow" + rowCount);

          cellCount = 1;

          // Keep the next in case we want to show a comma
          ParametersTableUIVORowImpl nextParamRow = (ParametersTableUIVORowImpl)paramsVO.next();
          // Look ahead past inner rows so nextParamRow is the next top-level parameter or null.
          // For top-level A, its inner rows, then top-level B, A gets a trailing comma and B does
          // not.
          while (nextParamRow != null &&
                 nextParamRow.getInnertypeSequence().intValue() != 0)
          {
            nextParamRow = (ParametersTableUIVORowImpl)paramsVO.next();
          }

          if (paramRow.getSequence().intValue() == 1 )
          {
            addParam(paramRow, newRow, rowCount, cellCount,
                     pageContext, (nextParamRow != null));
          }
          else
          {
            addParam(paramRow, newRow, rowCount, cellCount,
                     pageContext, (nextParamRow != null));
          }
          // Add the row after we finish
          signTable.addIndexedChild(newRow);

          // The cursor already sits on nextParamRow, so the loop continues from it without another
          // next() call.
          paramRow = nextParamRow;
          hasParams = true;
          rowCount++;
        }

        String endString = "";

        // A function returning NUMBER ends with ")&nbsp;RETURN NUMBER;" and a procedure ends with
        // ");".
        if (!returnType.equals(""))
        {
          endString = ")&nbsp;RETURN ";
          endString = endString + returnType;
          endString = endString + ";";
        }
        else
        {
          endString = ");";
        }

        // With no top-level parameters the closing text is appended to the header instead, so a
        // procedure P renders as "PROCEDURE&nbsp;P();" on a single row.
        if (rowCount > 0 )
        {
          //We have parameters: add a last row holding the closing ")"
          //since each parameter row already carries its own comma
          OARowLayoutBean endRow =
            (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT",
                                           null, "SignRowEnd");
          OACellFormatBean endCell =
            (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT",
                                           null, "SignCellEnd");
          endCell.setHAlign("left");
          endCell.setColumnSpan(3);

          OAFormattedTextBean endMsg =
            (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN",
                                           null, "SignEndMsg");
          endMsg.setText(endString);
          endMsg.setCSSClass("OraFieldText");

          endCell.addIndexedChild(endMsg);
          endRow.addIndexedChild(endCell);

          signTable.addIndexedChild(endRow);
        }
        else
        {
          //No parameters add to start string
          startMsg.setText(startMsg.getText() + endString);
        }

    }


    /**
     * Adds three cells to rowBean: the parameter name, its direction and its type with any default
     * and trailing comma. cellCount is a local copy, and the post-increments give, for rowCount 0
     * and cellCount 1, cells SignCell0-1, SignCell0-2 and SignCell0-3 holding messages SignMsg0-2,
     * SignMsg0-3 and SignMsg0-4, because each message id reads cellCount after the increment.
     */
    private void addParam(ParametersTableUIVORowImpl row, OARowLayoutBean rowBean,
                          int rowCount, int cellCount, OAPageContext pageContext, boolean hasNext)
    {
          //Add the parameter bean to the row by creating a cell
          String cellNameStart = "SignCell" + rowCount + "-";
          String msgNameStart = "SignMsg" + rowCount + "-";
          OACellFormatBean paramCell =
            (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT",
                     null, cellNameStart + cellCount++ );
          paramCell.setHAlign("left");
          OAFormattedTextBean paramMsg =
                (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN",
                                                          null, msgNameStart + cellCount);
          // The two leading non-breaking spaces indent the parameter name under the header line.
          paramMsg.setText("&nbsp;&nbsp;" + row.getName());
          paramMsg.setCSSClass("OraFieldText");
          paramCell.addIndexedChild(paramMsg);
          rowBean.addIndexedChild(paramCell);


          //Direction
          OACellFormatBean dirCell =
            (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT",
                                           null, cellNameStart + cellCount++);
          dirCell.setHAlign("left");
          OAFormattedTextBean dirMsg =
            (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN",
                                           null, msgNameStart+cellCount);
          dirMsg.setCSSClass("OraFieldText");
          // Direction codes I, O and B map to IN, OUT and IN OUT; any other code leaves this
          // cell's text unset.
          if(row.getDirection().equals("I"))
            dirMsg.setText("&nbsp;IN&nbsp;");
          else if(row.getDirection().equals("O"))
            dirMsg.setText("&nbsp;OUT&nbsp;");
          else if(row.getDirection().equals("B"))
            dirMsg.setText("&nbsp;IN OUT&nbsp;");
          dirCell.addIndexedChild(dirMsg);

          rowBean.addIndexedChild(dirCell);

          OACellFormatBean typeCell =
            (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT",
                                           null, cellNameStart + cellCount++);
          typeCell.setHAlign("left");


          String typeString = "&nbsp;&nbsp;" + row.getType();


          // A null or empty default adds nothing. A default of 0 on a NUMBER gives
          // "&nbsp;&nbsp;NUMBER := 0".
          if ((row.getDefaultValue() != null) &&
            !row.getDefaultValue().equals("") )
          {
            typeString = typeString + " := " + row.getDefaultValue();
          }

          // Only a parameter with a later top-level parameter gets a comma, e.g.
          // "&nbsp;&nbsp;NUMBER := 0,", so the last row ends cleanly before the closing row.
          if (hasNext)
          {
            typeString = typeString + ",";
          }


          // Add data type and default value
          OAFormattedTextBean typeMsg =
                (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN",
                                           null, msgNameStart+cellCount);
          typeMsg.setText(typeString);
          typeMsg.setCSSClass("OraFieldText");
          typeCell.addIndexedChild(typeMsg);
          rowBean.addIndexedChild(typeCell);

    }


    /**
     * No form events are handled here; submissions go straight to the framework's default
     * handling.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
      super.processFormRequest(pageContext, webBean);
    }


}
