/*
 * A cache object for a cube that adds only a string id; toString shows it as, for example, "Cube
 * sales".
 */
package com.brinera.ap.adm.cache;

import com.brinera.ap.cache.IAPConnCube;

public class HssConnCube extends HssCacheObject implements IAPConnCube {
    private String m_id = null;

    public HssConnCube() {
        super();
    }

    public void setId(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }

    public String toString() {
        return "Cube " + getId();
    }

}
