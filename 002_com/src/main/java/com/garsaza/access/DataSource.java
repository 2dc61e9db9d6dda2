package com.garsaza.access;

import com.garsaza.comutil.PropertySheet;

/**
 * A named source of data: opens connections with its connect string and
 * the settings of its property sheet.
 */
public interface DataSource extends Access {

    public String getName();

    public String getDescription();

    public String getConnectString();

    public PropertySheet getPropertySheet() throws DataAccessException;

    public Connection open() throws DataAccessException;
}
