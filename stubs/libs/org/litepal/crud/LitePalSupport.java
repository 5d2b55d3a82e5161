// Stand-in for LitePal's LitePalSupport: a bean that saves and deletes itself as one table row.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    public boolean save() {
        long id = LitePal.insertOrUpdate(this, baseObjId);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return 1;
    }

    public void deleteAsync() {
        new Thread(this::delete).start();
    }

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }
}
