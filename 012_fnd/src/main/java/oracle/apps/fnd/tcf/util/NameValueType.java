package oracle.apps.fnd.tcf.util;

public class NameValueType
{
}
