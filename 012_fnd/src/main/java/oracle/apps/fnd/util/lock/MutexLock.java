package oracle.apps.fnd.util.lock;

public class MutexLock
{
}
