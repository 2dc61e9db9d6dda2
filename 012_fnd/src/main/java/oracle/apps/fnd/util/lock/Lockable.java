package oracle.apps.fnd.util.lock;

public interface Lockable
{
}
