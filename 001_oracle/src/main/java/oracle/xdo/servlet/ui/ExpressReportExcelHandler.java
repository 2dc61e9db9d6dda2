/*
 * Opens an Excel data file held in a data model's local storage and reads its sheet names. The
 * constructor decodes both names and loads at once, and release closes the data set and stream
 * afterwards.
 */
package oracle.xdo.servlet.ui;

import java.io.InputStream;
import java.net.URLDecoder;

import oracle.xdo.dataengine.datasource.plugin.excel.ExcelDataSet;
import oracle.xdo.servlet.data.FileDataSource;

public class ExpressReportExcelHandler {
    private static final String ENCODING = "UTF-8";

    String            mDMPath;

    String            mXls;

    InputStream       mIS         = null;

    ExcelDataSet      mExcel      = null;

    String[]          mSheets     = new String[0];

    public
    ExpressReportExcelHandler( String dmPath, String xls)
    throws Exception
    {
        // Both arguments are trimmed and then URL-decoded as UTF-8, so %20 becomes a space. A null
        // argument throws before any loading.
        mDMPath = URLDecoder.decode(dmPath.trim(), ENCODING);
        mXls = URLDecoder.decode(xls.trim(),ENCODING);
        loadExcel();
    }

    private void loadExcel() throws Exception {
        try {
            mIS = FileDataSource.getLocalDataFileInputStream(mDMPath,mXls);
            // When no stream is found, mExcel stays null and mSheets stays the empty array.
            if (mIS!=null) {
                mExcel = new ExcelDataSet();
                mExcel.setConnection(mIS);
                mExcel.open();
                mSheets = mExcel.getSheetNames();
            }

        } catch (Throwable ex) {
            // Any failure, including errors, closes whatever was opened and then rethrows the
            // original throwable.
            release();
            throw ex;
        }
    }

    public
    String updateXdm( String sheet)
    throws Exception
    {
        String result="OK";

        return result;
    }

    public
    void release()
    {
        if(mExcel != null)
        {
            try {mExcel.close();} catch (Exception ex ) {}
        }
        if(mIS != null)
        {
            try {mIS.close();} catch (Exception ex ) {}
        }
    }

}
