package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.dataquery.IEssDrillThroughReport;
import com.brinera.ap.APException;

import java.util.Vector;

/**
 * EESHssDTReport class
 *
 *
 */
public class EESHssDTReport extends EESHssObject implements IEESHssObject
{

    /**
     * Joins column name and view name in dynamic property names, e.g. "Year" and "V1" give
     * "Year/SEP/V1".
     */
    static final String COL_LABEL_SEP="/SEP/";

        /**
     * Constructor
     *
     * @param   rSession
     *              Session object
     * @param   rParent
     *              Parent object
     * @param   rReport
     *              DTReport object
     */
    public EESHssDTReport(EESHssSession rSession, EESHssObject rParent, IEssDrillThroughReport rReport )
            throws APException
    {
        // The name is null until initProperties copies it from the report.
        super(rSession, rParent, null, "DT");
        this.m_rReport = rReport;
    }

    protected void initProperties()
            throws APException
    {
        try
        {
            // Each call starts a new property list, so repeated initialisation leaves no
            // duplicates.
            m_rvProperties = new Vector(10, 5);
            setName(m_rReport.getName());
            addProperty("ClassType","DT");
            addProperty("Name", getName());
            // The "" + concatenation turns the governor values and report id into strings.
            addProperty("DtRowGoverner", "" + m_rReport.getRowGoverner());
            addProperty("DtTimeGoverner", "" + m_rReport.getTimeGoverner());
            addProperty("DtReportId", "" + m_rReport.getId());
        }
        catch (EssException x)
        {
            throw m_rSession.createEESHssException("4006", x, x.getMessage());
        }
    }

    /**
     * Dynamically create a EESHssClassType.
    **/
    protected void createDynDTRowType()
        throws APException
    {
        try
        {
          String rstClassTypeName = getParent().getPath();
          // Any earlier dynamic class type for this path is dropped so columns from a previous run
          // do not linger.
          if (m_rSession.getClassType(rstClassTypeName) != null)
              m_rSession.removeDynamicClassType(rstClassTypeName);

          // The parent's path is the class type name.
          EESHssClassType rDTRow = m_rSession.createClassType(rstClassTypeName);
          // The report is executed before its column metadata is read.
          m_rReport.execute();

          for (int i=0 ; i <m_rReport.getCountColumns() ; i++)
          {
              // Translate the column data type into a property data type.

              int nCubeDataType = m_rReport.getColumnDataType(i).intValue();
              int nDataType;
              // Maps report column types to property data types; any type not listed becomes 3.
              switch (nCubeDataType)
              {
                  case 1:
                      nDataType= 4;
                      break;
                  case 2:
                      nDataType= 12;
                      break;
                  case 3:
                      nDataType= 8;
                      break;
                  case 4:
                      nDataType= 14;
                      break;
                  case 5:
                      nDataType= 7;
                      break;
                  case 6:
                      nDataType= 10;
                      break;
                  case 8:
                      nDataType= 6;
                      break;
                  case 9:
                      nDataType= 0;
                      break;
                  default:
                      nDataType= 3;
              }

              EESHssPropertyType rPropertyType=new EESHssPropertyType(
                                                   m_rReport.getColumnName(i)+COL_LABEL_SEP+m_rReport.getViewName(i),
                                                   1,
                                                   nDataType,
                                                   0,
                                                   0,
                                                   0,
                                                   0,
                                                   null);

              // The property name joins the column name and the view name
              rDTRow.addPropertyType(rPropertyType);
          }
        }
        catch (EssException x)
        {
            throw m_rSession.createEESHssException("4006", x, x.getMessage());
        }
    }


    /**
     * Not supported for drill through reports.
     *
     * @param   rstType
     *              Object type
     * @param   rstAssociation
     *              Association name
     *
     * @return  null
     */
    public IEESHssObject getAssociatedObject(String rstType, String rstAssociation)
            throws APException
    {
        return null;
    }

    /**
     * The getAssociatedObjects is the starting point which initiates
     * the drill through instance query  which returns a DT rows in the
     * vector.
     *
     * @param   rstType
     *              Object type
     *
     * @return  Vector
     *              Vector of EESHssDTRow objects
     */
    public Vector getAssociatedObjects(String rstType)
            throws APException
    {
        try
        {

          // Each call rebuilds the class type and executes the report again.
          createDynDTRowType();
          Vector rv = new Vector();

          for (int i=0;i<m_rReport.getCountRows();i++)
          {
            // This is the dynamic object
            EESHssDTRow rRow=new EESHssDTRow(m_rSession);
            String arstProperty[]= new String[2];
            int iRowCount=0;

            // Add each report column as a property, named like the property type
            // created for that column, with the cell value as its value.
            for (int j=0;j<m_rReport.getCountColumns();j++)
            {
                // The first entry is the name, the second the value.
                iRowCount=0;
                arstProperty[iRowCount]=m_rReport.getColumnName(j)+COL_LABEL_SEP+m_rReport.getViewName(j);
                iRowCount++;
                arstProperty[iRowCount]=m_rReport.getStringValue(i,j);

                rRow.addProperty(arstProperty[0],arstProperty[1]);
            }
            rv.addElement(rRow);
          }

          return rv;
        }
        catch (EssException x)
        {
          throw m_rSession.createEESHssException("4006", x, x.getMessage());
        }

    }

    public void closeObjectQueryCursor() throws APException {
    Exception myException = new Exception();
    myException.printStackTrace();
        String rstClassTypeName = getParent().getPath();

    // Removes the class type built by getAssociatedObjects, if it is still registered.
    if (m_rSession.getClassType(rstClassTypeName) != null)
              m_rSession.removeDynamicClassType(rstClassTypeName);
    }

    // private members

    private IEssDrillThroughReport          m_rReport;

}
