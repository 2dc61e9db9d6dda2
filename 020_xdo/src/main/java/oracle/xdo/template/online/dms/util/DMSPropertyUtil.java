package oracle.xdo.template.online.dms.util;

public class DMSPropertyUtil
{
}
