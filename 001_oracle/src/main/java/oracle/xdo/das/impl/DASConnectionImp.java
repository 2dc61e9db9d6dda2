/*
 * Writes a data source's metadata as XML in UTF-8 to a caller's output stream, using lookup
 * methods that return null in this class and are supplied by subclasses. The public get...XML
 * methods wrap the stream, replace a null application name with the default, then call private
 * print... writers. These nest Metadata, Applications, Application, Cubes, Cube, Dimensions and
 * Dimension, with child-table folders, Attributes and Hierarchies with Generations, and finally
 * Measures. Each writer reuses a local StringBuffer that it appends to, prints and clears.
 * Buffered text must be printed before a nested writer runs so that the tags stay in order.
 * Streams are flushed but never closed, so the caller keeps ownership of them.
 */
package oracle.xdo.das.impl;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.bi.nanserver.svs.metadata.dashboard.DashboardPageDefn;
import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.metadata.CubeObject;
import oracle.xdo.das.metadata.DimensionAttribute;
import oracle.xdo.das.metadata.Generation;
import oracle.xdo.das.metadata.HierarchyObject;
import oracle.xdo.das.metadata.Table;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.MemberQueryResult;
import oracle.xdo.das.query.MemberQuerySpec;

/**
 * Base connection to a data source. The metadata lookups return null here
 * and are meant to be overridden; the XML writers are built on them.
 *
 */
public class DASConnectionImp implements DASConnection
{
    /**
     * Supplies the connection setting used for the root element and the folder flag, and the
     * default application name used when a caller passes null.
     */
    protected DASDataSource mOlapDataSource;

    public DASConnectionImp(DASDataSource olapDataSource)
    {
        mOlapDataSource = olapDataSource;
    }

    /**
     * The root tag carries the data source type as its enum name and the connection string as
     * given. print, not println, is used because the text already ends in a newline.
     */
    protected void printOLAPBeginning(PrintWriter out)
    {
        StringBuffer buffer = new StringBuffer();

        DASDataSource.ConnectionSetting connSetting=mOlapDataSource.getConnectionSetting();
        buffer.append("<Metadata type=\""+connSetting.mType.name()+"\" connection=\""+
                      connSetting.mConnection+"\">\n");
        out.print(buffer.toString());
        buffer.setLength(0);
    }

    protected void printOLAPEnding(PrintWriter out)
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append("</Metadata>\n");
        out.println(buffer.toString());
        buffer.setLength(0);
    }

    protected void printAppBeginning(PrintWriter out, String app)
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append("<Application name=\""+app+"\">\n");
        out.print(buffer.toString());
        buffer.setLength(0);
    }

    protected void printAppEnding(PrintWriter out)
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append("</Application>\n");
        out.println(buffer.toString());
        buffer.setLength(0);
    }

    /**
     * The XML writers call size() on the lists returned by getApplications, getCubes,
     * getCubeObjects, getDimensionAttributes and getHierarchies, and they use getCubeObject's
     * result without a check. An override must return non-null values for these; getChildTables
     * alone may return null.
     */
    public ArrayList<String> getApplications()
    {
        return null;
    }

    public ArrayList<String> getCubes(String app) throws DASException
    {
        return null;
    }

    public ArrayList<NodeObject> getCubeObjects(String app) throws DASException
    {
        return null;
    }

    public CubeObject getCubeObject(String app, String cube) throws DASException
    {
        return null;
    }

    public ArrayList<DimensionAttribute> getDimensionAttributes(String app, String cube, String dim) throws DASException
    {
        return null;
    }

    public  ArrayList<HierarchyObject> getHierarchies(String app, String cube, String dim) throws DASException
    {
        return null;
    }

    public ArrayList<Table> getChildTables(String app, String cube, String dim) throws DASException
    {
        return null;
    }

    public String[] getUDAs(String app, String cube, String dim) throws DASException
    {
        return null;
    }


    public HashMap<String, String[]> getAttributeValues(String app, String cube, String dim) throws DASException
    {
        return null;
    }
    
    /**
     * Writes a short listing: each application with only the name and display name of its cubes,
     * and no dimensions or measures. PrintWriter does not throw on IO errors, so a failed write
     * shows only through its checkError. A DASException from a lookup passes out unwrapped.
     */
    public void getAppCubeOnlyXML(OutputStream outStream) throws DASException
    {
        try
        {
            // The UnsupportedEncodingException caught below can come only from this charset name,
            // and every Java platform must support UTF-8.
            PrintWriter out=new PrintWriter(new OutputStreamWriter(outStream, "UTF-8"));

            printOLAPBeginning(out);

            ArrayList<String> apps = getApplications();
            int totalApps=apps.size();
            StringBuffer buffer=new StringBuffer();

            buffer.append("<Applications count=\""+totalApps+"\">\n");
            out.println(buffer.toString());
            buffer.setLength(0);

            // Applications are written in the order getApplications returns them. An empty list
            // writes only an Applications element with count 0.
            for(int iApp=0;iApp<totalApps;iApp++)
            {
                String curApp=apps.get(iApp);
                printCubeOnlyXML(out, curApp);
            }

            buffer.append("</Applications>\n");
            out.println(buffer.toString());
            buffer.setLength(0);

            printOLAPEnding(out);

            // The writers buffer their output, so without this flush the tail could stay in
            // memory. Closing instead would also close the caller's stream.
            out.flush();
        }
        catch(UnsupportedEncodingException e)
        {
            String msg = "Failure on constructing JBIPS:getAppCubeOnlyXML().";
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);
        }
    }

    /**
     * All Cube elements are collected in one buffer and printed together with the closing Cubes
     * tag, since nothing else writes to out inside the loop.
     */
    private void printCubeOnlyXML(PrintWriter out, String app) throws DASException
    {
        printAppBeginning(out,app);

        ArrayList<NodeObject> cubes = getCubeObjects(app); 
        int totalCubes=cubes.size();
        StringBuffer buffer=new StringBuffer();

        buffer.append("<Cubes count=\""+totalCubes+"\">\n");
        out.println(buffer.toString());
        buffer.setLength(0);

        for(int iCube=0;iCube<totalCubes;iCube++)
        {
              NodeObject cube=cubes.get(iCube);
              buffer.append("<Cube name=\""+cube.mName+"\"");
              buffer.append(" displayName=\""+cube.mDisplayName+"\"/>\n");
        }
        buffer.append("</Cubes>\n");
        out.println(buffer.toString());
        buffer.setLength(0);

        printAppEnding(out);
        // The buffer is empty at this point, so this writes only a blank line.
        out.println(buffer.toString());
        buffer.setLength(0);
    }

    /**
     * Writes the full tree. For each application, printAppMetadataXML gets the cube names from
     * getCubes, and printCubeMetadataXML then loads each cube with its dimensions and measures.
     */
    public void getAllMetadataXML(OutputStream outStream) throws DASException
    {
        try
        {
            PrintWriter out=new PrintWriter(new OutputStreamWriter(outStream, "UTF-8"));

            printOLAPBeginning(out);

            ArrayList<String> apps = getApplications();
            int totalApps=apps.size();
            StringBuffer buffer=new StringBuffer();

            buffer.append("<Applications count=\""+totalApps+"\">\n");
            out.println(buffer.toString());
            buffer.setLength(0);

            for(int iApp=0;iApp<totalApps;iApp++)
            {
                String curApp=apps.get(iApp);
                printAppMetadataXML(out, curApp);
            }

            buffer.append("</Applications>\n");
            out.println(buffer.toString());
            buffer.setLength(0);

            printOLAPEnding(out);

            out.flush();
        }
        catch(UnsupportedEncodingException e)
        {
            String msg = "Failure on constructing JBIPS:getAllMetadataXML().";
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);
        }
    }

    /**
     * Only null is replaced by the data source default; an empty string is passed on unchanged.
     */
    private String getDefaultAppName(String app)
    {
         // use default app/cube/datamodel_object if not specified
         if(app==null)
             app=mOlapDataSource.getDefaultName();
         return app;
    }
    
    public void getAppMetadataXML(OutputStream outStream, String app) throws DASException
    {
        try
        {
            PrintWriter out=new PrintWriter(new OutputStreamWriter(outStream, "UTF-8"));

            printOLAPBeginning(out);
 
            app = getDefaultAppName(app);
            printAppMetadataXML(out,app);

            printOLAPEnding(out);

            out.flush();
        }
        catch(UnsupportedEncodingException e)
        {
            String msg = "Failure on constructing JBIPS:getAppMetadataXML().";
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);
        }
    }

    private void printAppMetadataXML(PrintWriter out, String app) throws DASException
    {
        printAppBeginning(out,app);

        // Uses getCubes for names only, unlike the cube-only listing, which uses getCubeObjects to
        // get display names.
        ArrayList<String> cubes = getCubes(app);
        int totalCubes=cubes.size();
        StringBuffer buffer=new StringBuffer();

        buffer.append("<Cubes count=\""+totalCubes+"\">\n");
        out.println(buffer.toString());
        buffer.setLength(0);

        for(int iCube=0;iCube<totalCubes;iCube++)
        {
              String curCube=cubes.get(iCube);
              printCubeMetadataXML(out, app, curCube);
        }
        buffer.append("</Cubes>\n");
        out.println(buffer.toString());
        buffer.setLength(0);

        printAppEnding(out);
        out.println(buffer.toString());
        buffer.setLength(0);
    }

    /**
     * Only the application name gets the default. A null cube goes straight to getCubeObject and
     * is written as name="null".
     */
    public void getCubeMetadataXML(OutputStream outStream, String app, String cube) throws DASException
    {
        try
        {
            PrintWriter out=new PrintWriter(new OutputStreamWriter(outStream, "UTF-8"));

            printOLAPBeginning(out);
            app = getDefaultAppName(app);

            printAppBeginning(out,app);
            printCubeMetadataXML(out, app, cube);
            printAppEnding(out);

            printOLAPEnding(out);

            out.flush();
        }
        catch(UnsupportedEncodingException e)
        {
            String msg = "Failure on constructing JBIPS:getCubeMetadataXML().";
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);
        }
    }

    /**
     * The Cube opening tag stays in the buffer and is printed with the Dimensions opening tag,
     * because printDimensionAttributesXML writes straight to out and must follow both. With no
     * dimensions, the tag stays buffered and is printed with the measures at the end. Example with
     * 2 dimensions and 3 measures: Cube and Dimensions (count 2) are printed, then the nested
     * writer writes two Dimension elements, then one print adds the Dimensions closing tag,
     * Measures (count 3) with three Measure elements, and the Cube closing tag.
     */
    private void printCubeMetadataXML(PrintWriter out, String app, String cube) throws DASException
    {
         int iDim, iMeasure;

         StringBuffer buffer = new StringBuffer();

         buffer.append("<Cube name=\""+cube+"\">\n");

         // getCubeObject must return a cube, because its dimension and measure lists are read
         // without a null check.
         CubeObject cubeObj=getCubeObject(app, cube);

         ArrayList<NodeObject> dimensions = cubeObj.getDimensionObjects();
         int totalDims=dimensions.size();

         ArrayList<NodeObject> measures = cubeObj.getMeasureObjects();
         int totalMeasures=measures.size();

         if(totalDims>0)
         {
             buffer.append("<Dimensions count=\""+totalDims+"\">\n");
             out.println(buffer.toString());
             buffer.setLength(0);

             for(iDim=0;iDim<totalDims;iDim++)
             {
                 NodeObject curDim=dimensions.get(iDim);
                 printDimensionAttributesXML(out, app, cube, curDim);
             }

             // This closing tag stays in the buffer and is printed with the measures at the end,
             // after all dimension output.
             buffer.append("</Dimensions>\n");
         }

         if(totalMeasures>0)
         {
             buffer.append("<Measures count=\""+totalMeasures+"\">\n");

             for(iMeasure=0;iMeasure<totalMeasures;iMeasure++)
                 buffer.append("<Measure name=\""+measures.get(iMeasure)+"\"/>\n");

             buffer.append("</Measures>\n");
         }

         buffer.append("</Cube>\n");
         out.println(buffer.toString());
         buffer.setLength(0);
    }

    /**
     * Writes only the Dimension element, with no Metadata root or cube wrapper. The cube name gets
     * no default.
     */
    public void getDimensionAttributesXML(OutputStream outStream, String app, String cube, NodeObject dim) throws DASException
    {
        try
        {
            PrintWriter out = new PrintWriter( new OutputStreamWriter(outStream, "UTF-8"));
            app = getDefaultAppName(app);
            printDimensionAttributesXML(out, app, cube, dim);
            out.flush();
        }
        catch(UnsupportedEncodingException e)
        {
            String msg = "Failure on constructing JBIPS:getDimensionAttributesXML().";
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);
        }
    }

    /**
     * Writes one folder Dimension element for each child table, then recurses with that table's
     * name as the dimension name, so tables can nest to any depth. Recursion stops at a table for
     * which getChildTables returns null or an empty list. If child tables lead back to a table
     * already on the path, the calls never end.
     */
    private void printChildTableXML(PrintWriter out, String app, String cube, NodeObject dim) throws DASException
    {
        StringBuffer buffer = new StringBuffer();

        ArrayList<Table> childTbls = getChildTables(app, cube, dim.mName);
        if (childTbls == null)
                return;
        
        for (int iTbl=0;iTbl<childTbls.size();iTbl++)
        {
          Table tbl = childTbls.get(iTbl);
          String tblName = tbl.getName();
          String tblDisplayName = tbl.getDisplayName();
          NodeObject tblObj = new NodeObject();
          tblObj.mName = tblName; 
          tblObj.mDisplayName = tblDisplayName;
          buffer.append("<Dimension name=\""+tblName+"\" displayName=\""+tbl.getDisplayName()+"\" folder=\"true\">\n"); 
          // write the opening tag before the nested tables so they end up inside it
          out.print(buffer.toString());
          buffer.setLength(0);
          //recursive call
          printChildTableXML(out, app, cube, tblObj);
          // The closing tag stays buffered. The next pass prints it just before the sibling's
          // opening tag, and the last one is printed after the loop. For tables A and B the output
          // is A's opening tag, A's children, A's closing tag with B's opening tag, B's children,
          // then B's closing tag.
          buffer.append("</Dimension>\n"); 
        }
        out.print(buffer.toString());
        buffer.setLength(0);
    }
 
    /**
     * Writes the Dimension element with its child-table folders, then its attributes, then its
     * hierarchies. The folder attribute is true only for OBIEE and JBIPS connections and false for
     * every other type.
     */
    private void printDimensionAttributesXML(PrintWriter out, String app, String cube, NodeObject dim) throws DASException
    {
        DASDataSource.ConnectionSetting connSetting = mOlapDataSource.getConnectionSetting();
        boolean isFolder= false;
        
        if (connSetting.mType == DASDataSource.Type.OBIEE ||
          connSetting.mType == DASDataSource.Type.JBIPS) 
            isFolder = true;

        StringBuffer buffer = new StringBuffer();

        buffer.append("<Dimension name=\""+dim.mName+"\" displayName=\""+
          dim.mDisplayName+"\" folder=\"");
        if (isFolder)  
          buffer.append("true\">\n");
        else
          buffer.append("false\">\n");
        
        // This tag must be printed now because printChildTableXML writes straight to out. If it
        // stayed buffered, the child tables would appear before it.
        out.print(buffer.toString());
        buffer.setLength(0);

        printChildTableXML(out, app, cube, dim);

        //Dimension Attributes
        
        ArrayList<DimensionAttribute> dimAttrs = getDimensionAttributes(app, cube, dim.mName);

        // All Attribute elements are gathered in the buffer and printed together before the
        // hierarchies. Each one carries the attribute type's enum name and an isAggregatable value
        // of true or false.
        for (int iDimAttr=0;iDimAttr<dimAttrs.size();iDimAttr++)
        {
          DimensionAttribute dimAttr = dimAttrs.get(iDimAttr);
          String dimAttrName = dimAttr.getName();
          buffer.append("<Attribute name=\""+dimAttrName+"\" displayName=\""+
            dimAttr.getDisplayName()+"\" type=\""+dimAttr.getType().name()+"\"");
          if (dimAttr.isAggregatable())
            buffer.append(" isAggregatable=\"true\"/>\n");
          else
            buffer.append(" isAggregatable=\"false\"/>\n");
        }

        out.println(buffer.toString());
        buffer.setLength(0);

        printHierarchiesXML(out, app, cube, dim.mName);
        
        buffer.append("</Dimension>\n");
        out.println(buffer.toString());
        buffer.setLength(0);
    }

    /**
     * Writes only the Hierarchies element for one dimension, with no enclosing Dimension or root
     * element.
     */
    public void getHierarchiesXML(OutputStream outStream, String app, String cube, String dim) throws DASException
    {
        try
        {
            PrintWriter out=new PrintWriter(new OutputStreamWriter(outStream, "UTF-8"));
            app = getDefaultAppName(app);
            printHierarchiesXML(out, app, cube, dim);
            out.flush();
        }
        catch(UnsupportedEncodingException e)
        {
            String msg = "Get UnsupportedEncodingException on calling JBIPS:getHierarchiesXML().";
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);
        }
    }
    
    /**
     * With no hierarchies nothing is written, not even an empty Hierarchies element. Each
     * Hierarchy opening tag is printed before its generations. Its closing tag is held in the
     * buffer and printed with the next opening tag or with the final Hierarchies closing tag, the
     * same pattern as the child tables.
     */
    private void printHierarchiesXML(PrintWriter out, String app, String cube, String dim) throws DASException
    {
        ArrayList<HierarchyObject> hiers = getHierarchies(app, cube, dim);
        int totalHiers = hiers.size();

        if (totalHiers == 0)
           return;
        
        StringBuffer buffer=new StringBuffer();

        buffer.append("<Hierarchies count=\""+totalHiers+"\">\n");

        for(int iHier=0;iHier<totalHiers;iHier++)
        {
            buffer.append("<Hierarchy name=\""+hiers.get(iHier).getName()+"\" displayName=\""+hiers.get(iHier).getDisplayName()+"\">\n");
            out.println(buffer.toString());
            buffer.setLength(0);
            printHierarchyGenerationsXML(out,app, cube, dim,hiers.get(iHier));
            buffer.append("</Hierarchy>\n");
        }
        buffer.append("</Hierarchies>\n");
        out.println(buffer.toString());
        buffer.setLength(0);
    }

    /**
     * The generations come from the hierarchy object itself, not from a lookup on this connection,
     * and an empty list writes nothing. Each Generation element carries its name and generation
     * number.
     */
    private void printHierarchyGenerationsXML
                   (PrintWriter out, String app, String cube, String dim, HierarchyObject hierObj)
    {
        ArrayList<Generation> gens = hierObj.getGenerations();
        if (gens.size() == 0)
           return;
       
        StringBuffer buffer=new StringBuffer();
        
        for(int iGen=0; iGen < gens.size();iGen++)
        {
            Generation gen = gens.get(iGen);
            buffer.append("<Generation name=\""+gen.mName+"\" number=\""+gen.mGenNum+"\"/>\n");
        }
        out.println(buffer.toString());
        buffer.setLength(0);
    }

    public void getFilterdSelectionXML(OutputStream outStream, String app, String cube, String dim, String type, String topNode) throws DASException
    {
    }

    public MemberQueryResult executeMemberQuery(MemberQuerySpec querySpec, String aliasTable) throws DASException
    {
        return null;
    }

    public DataQueryResult executeDataQuery(DataQuerySpec querySpec, QutputType type, int fetchSize, String aliasTable) throws DASException
    {
        return null; 
    }

    public DataQueryResult executeDataQuery(String reportPath, QutputType type, int fetchSize) throws DASException
    {
        return null; 
    }

    public void createXDMToFile(String [] reportPaths, String name, String descr, String XDMFile) throws DASException
    {
    }

    public ArrayList<String> createXDMWPromptsToFile(String dashboardPagePath, String name, String descr, String XDMFile) throws DASException
    {
        return null;
    }

    public void createXDM(String [] reportPaths, String catalogPath, String descr) throws DASException
    {
    }

    public ArrayList<String> createXDMWPrompts(DashboardPageDefn dashboardPage, String catalogPath, String descr) throws DASException
    {
        return null;
    }


}
