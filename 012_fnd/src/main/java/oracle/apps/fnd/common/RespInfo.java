package oracle.apps.fnd.common;

public class RespInfo
{
}
