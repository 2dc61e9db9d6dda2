/*
 * Builds a concrete data source and its property sheet from the settings in an MDDataSourceHelper,
 * chosen by its type. The constructor splits the helper's connection string into server, port and
 * catalog, then picks a data source class and connection URL for the type and stores user and
 * password in the sheet. open later copies that sheet onto the chosen data source and opens it,
 * returning the result as an MDConnection.
 */
package com.garsaza.access;

import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.PropertyException;
import com.garsaza.comutil.PropertySheet;
import com.garsaza.jdbcacc.JDBCDataSource;

import oracle.xdo.essjdbcacc.EssJdbcDataSource;
import oracle.xdo.hfmacc.HFMDataSource;

    public class MDDataSource extends DataSourceAdapter {
        
      static final String classname = MDDataSource.class.getName();
      private static final String CONNECTION_CLASS_JDBC = "com.garsaza.jdbcacc.JDBCDataSource";
      private static final String CONNECTION_CLASS_RALNETIA = "oracle.xdo.essjdbcacc.EssJdbcDataSource";
      private static final String CONNECTION_CLASS_HFM = "oracle.xdo.hfmacc.HFMDataSource";
      private static final String CONNECTION_CLASS_AW = "oracle.bi.jdbc.AnaJdbcDriver";

      private static final String DEFAULT_DATASOURCE_NAME = "DefaultApp";
      private static final String DEFAULT_DATASOURCE_DESCRIPTION = "Default data source description";
      
      private PropertySheet mPropertySheet = null;
      private com.garsaza.access.DataSource mDataSource;
      private MDConnection mMDConn;
      private MDDataSourceHelper mMDDSHelper;
      public MDDataSourceHelper.Type mType;

      public MDDataSource(MDDataSourceHelper connSetting)
          throws PropertyException {

        super(DEFAULT_DATASOURCE_NAME, DEFAULT_DATASOURCE_DESCRIPTION, connSetting.mConnection, classname);

        mMDDSHelper = connSetting;
        // The helper must be stored first, since MDDataSourceCreate reads every setting from it.
        MDDataSourceCreate();
      }


      void MDDataSourceCreate()
          throws PropertyException {
        String server = "";
        String port = "";
        String catalog = "";
        int firstloc;
        int secondloc;
        /* connection is "server", "server:catalog" or "server:port:catalog" */
        firstloc = mMDDSHelper.mConnection.indexOf(":");
        secondloc = mMDDSHelper.mConnection.lastIndexOf(":");
        if (firstloc == -1) {
          server = mMDDSHelper.mConnection;
        } else if (firstloc == secondloc) {
          server = mMDDSHelper.mConnection.substring(0, firstloc);
          catalog = mMDDSHelper.mConnection.substring(firstloc + 1);
          port=""; 
        } else {
          server = mMDDSHelper.mConnection.substring(0, firstloc);
          port = mMDDSHelper.mConnection.substring(firstloc + 1, secondloc);
          catalog = mMDDSHelper.mConnection.substring(secondloc + 1);
        }

        if (mMDDSHelper.mType == MDDataSourceHelper.Type.OBIEE) {
          mPropertySheet = new DefaultPropertySheet(CONNECTION_CLASS_JDBC);
          
          StringBuffer buffer = new StringBuffer();
          buffer.append("jdbc:oraclebi://");
          buffer.append(server);
          buffer.append(":");
          buffer.append(port);
          buffer.append("/catalog=");
          buffer.append(catalog);
          if (catalog.equals(""))
            buffer.append("/");
          else
            buffer.append(";");
          
          mDataSource = new JDBCDataSource (DEFAULT_DATASOURCE_NAME, DEFAULT_DATASOURCE_DESCRIPTION, buffer.toString());
         
        } else if (mMDDSHelper.mType == MDDataSourceHelper.Type.RALNETIA) {
          mPropertySheet = new DefaultPropertySheet(CONNECTION_CLASS_RALNETIA);
          // Only the server part is passed on; port and catalog go unused for this type.
          mDataSource = new EssJdbcDataSource (DEFAULT_DATASOURCE_NAME, DEFAULT_DATASOURCE_DESCRIPTION, server);
          
        } else if (mMDDSHelper.mType == MDDataSourceHelper.Type.HFM) {
          StringBuffer buffer = new StringBuffer();
          buffer.append("adm:native:HsvADMDriver:");
          buffer.append(server);
          buffer.append(":");
          buffer.append(catalog);
          mPropertySheet = new DefaultPropertySheet(CONNECTION_CLASS_HFM);
          mDataSource = new HFMDataSource(DEFAULT_DATASOURCE_NAME, DEFAULT_DATASOURCE_DESCRIPTION, buffer.toString());
          
        } else if (mMDDSHelper.mType == MDDataSourceHelper.Type.AW) {
          StringBuffer buffer = new StringBuffer();
          buffer.append("jdbc:oracle:thin:@");
          buffer.append(server);
          buffer.append(":");
          buffer.append(port);
          buffer.append(":");
          buffer.append(catalog);
          mPropertySheet = new DefaultPropertySheet(CONNECTION_CLASS_JDBC);
          mDataSource = new JDBCDataSource(DEFAULT_DATASOURCE_NAME, DEFAULT_DATASOURCE_DESCRIPTION, buffer.toString());
          // Only this type also stores the URL as the sheet's "url" property, which reaches the
          // data source again when open copies the sheet.
          mPropertySheet.setProperty("url", buffer.toString());
            
        } else if (mMDDSHelper.mType == MDDataSourceHelper.Type.PLANNING) {
          
        } else if (mMDDSHelper.mType == MDDataSourceHelper.Type.MSOLAP) {
          
        } else if (mMDDSHelper.mType == MDDataSourceHelper.Type.SAPBW) {
          
        }

        // Sets the JVM-wide property "xddo.java.io.tmpdir" to the platform temp directory on every
        // construction, whatever the type.
        System.setProperty("xddo.java.io.tmpdir", System.getProperty("java.io.tmpdir"));

        // Types whose branch is empty leave the sheet null, so no credentials are stored; the
        // password is trimmed, so it must not be null.
        if (mPropertySheet != null) {
          mPropertySheet.setProperty("user", mMDDSHelper.mUser);
          mPropertySheet.setProperty("password", mMDDSHelper.mPassword.trim());
        }
      }

      @Override
      public Connection open() throws DataAccessException
      {
        if (mPropertySheet != null) {
          try {
            // Copying first lets the user, password and other settings gathered here apply to the
            // connection the data source opens.
            mDataSource.getPropertySheet().copy(mPropertySheet);
            mMDConn = (MDConnection) mDataSource.open();
          } catch (DataAccessException e) {
            // On failure the error is passed to the caller.
            throw e;
          }
        } 
        // With no sheet, nothing is opened and mMDConn, never assigned on that path, is returned
        // as null.
        return mMDConn;
      }
    }
