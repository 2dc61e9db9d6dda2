/*
 * Carries one column header string, returned for the key "col_header"; any other key returns null.
 */
package oracle.xdo.servlet.ui;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class ColumnHeader implements DataObject
{
	private String m_header;

    public ColumnHeader(
		String header
	) {
		m_header = header;
    }

    public Object selectValue(RenderingContext renderingContext, Object key)
    {
        if ( "col_header".equals(key) )
        {
            return m_header;
        }

        return null;
    }

}
