// Stand-in for android.arch.paging (Paging 1.0): not served by any registry; only the members that
// room-runtime 1.1.1's LimitOffsetDataSource and this app use.
package android.arch.paging;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A source of pages of items. Once invalidated it stays invalid, and no more pages are loaded from
 * it.
 */
public abstract class DataSource<Key, Value> {

    /**
     * Makes a new data source each time one is needed.
     */
    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }

    private final AtomicBoolean invalid = new AtomicBoolean(false);

    DataSource() {
    }

    public void invalidate() {
        invalid.set(true);
    }

    public boolean isInvalid() {
        return invalid.get();
    }
}
