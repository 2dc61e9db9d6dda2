package oracle.xdo.security.naming;

import javax.naming.directory.BasicAttributes;

/**
 * The attributes of an entry of the principals document.
 */
public class XdoSAXMLAttributes extends BasicAttributes
{
}
