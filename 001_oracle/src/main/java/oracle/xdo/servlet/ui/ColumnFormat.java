/*
 * Carries a column's data format and width for a renderer that looks values up by key. The key
 * "columnDataFormat" returns the format and "width" returns the width; any other key returns null.
 */
package oracle.xdo.servlet.ui;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class ColumnFormat implements DataObject
{
	private String m_dataFormat;
	private String m_width;

    public ColumnFormat(
		String dataFormat,
		String width
	) {
		m_dataFormat = dataFormat;
		m_width = width;
    }

    public Object selectValue(RenderingContext renderingContext, Object key)
    {
        if ( "columnDataFormat".equals(key) )
        {
            return m_dataFormat;
        }
		if ( "width".equals(key) )
		{
			return m_width;
		}

        return null;
    }

}
