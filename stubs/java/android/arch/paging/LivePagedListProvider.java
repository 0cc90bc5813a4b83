// Stand-in for android.arch.paging (Paging 1.0): not served by any registry; only the members that
// room-runtime 1.1.1's LimitOffsetDataSource and this app use.
package android.arch.paging;

/**
 * The data source factory that Room's generated DAOs return: create() hands out a new source from
 * createDataSource().
 */
public abstract class LivePagedListProvider<Key, Value> extends DataSource.Factory<Key, Value> {

    protected abstract DataSource<Key, Value> createDataSource();

    @Override
    public DataSource<Key, Value> create() {
        return createDataSource();
    }
}
