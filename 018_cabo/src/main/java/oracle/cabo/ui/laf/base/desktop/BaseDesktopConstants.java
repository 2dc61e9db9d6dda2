package oracle.cabo.ui.laf.base.desktop;

import oracle.cabo.ui.laf.base.xhtml.XhtmlLafConstants;

/**
 * Names shared by the renderers of the desktop look-and-feel.
 */
public interface BaseDesktopConstants extends XhtmlLafConstants
{
}
