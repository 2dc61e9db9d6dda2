/*
 * Grants every read, write, delete and traverse check and every report run, schedule and view
 * check. It refuses assignment, ownership transfer and the full-permission flag, and lists no
 * access-control entries.
 */
package oracle.xdo.servlet.security;

import java.util.Collections;
import java.util.List;

public final class DummyAccessPermission implements AccessPermission {
    public boolean isDeletable() {
        return true;
    }

    public boolean isReadable() {
        return true;
    }

    public boolean isTraversable() {
        return true;
    }

    public boolean isWritable() {
        return true;
    }

    public boolean allowRunReport() {
        return true;
    }

    public boolean allowScheduleReport() {
        return true;
    }

    public boolean allowViewReport() {
        return true;
    }

    public boolean isAllowToAssign() {
        return false;
    }

    public boolean isAllowToTakeOwnership() {
        return false;
    }

    @Override
    public List<AccessControl> getAccessControl() {
        // Collections.emptyList is immutable, so callers cannot add entries to the returned list.
        return Collections.emptyList();
    }
    
    public boolean isFullPermission () {
        return false;
    }
}
