package oracle.apps.fnd.common;

public interface PoolEventCodes
{
}
