package oracle.apps.fnd.common;

public interface Poolable
{
}
