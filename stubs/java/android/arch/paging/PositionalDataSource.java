// Stand-in for android.arch.paging (Paging 1.0): not served by any registry; only the members that
// room-runtime 1.1.1's LimitOffsetDataSource and this app use.
package android.arch.paging;

import java.util.List;

/**
 * A data source of a fixed number of items, loaded by position: a first load that also reports the
 * total, then ranges.
 */
public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {

    public static class LoadInitialParams {
        public final int requestedStartPosition;
        public final int requestedLoadSize;
        public final int pageSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedStartPosition, int requestedLoadSize, int pageSize,
                boolean placeholdersEnabled) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
            this.pageSize = pageSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadRangeParams {
        public final int startPosition;
        public final int loadSize;

        public LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    public abstract static class LoadInitialCallback<T> {
        /**
         * @param data       the items from position on
         * @param position   the position of the first item in data
         * @param totalCount the number of items the source holds
         */
        public abstract void onResult(List<T> data, int position, int totalCount);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    /**
     * The requested start rounded to a page, moved back so that a full first load fits before the
     * end, and never below 0.
     */
    public static int computeInitialLoadPosition(LoadInitialParams params, int totalCount) {
        int pageSize = params.pageSize;
        int roundedPageStart = Math.round(params.requestedStartPosition / pageSize) * pageSize;
        int maximumLoadPage = ((totalCount - params.requestedLoadSize + pageSize - 1) / pageSize) * pageSize;
        roundedPageStart = Math.min(maximumLoadPage, roundedPageStart);
        return Math.max(0, roundedPageStart);
    }

    public static int computeInitialLoadSize(LoadInitialParams params, int initialLoadPosition,
            int totalCount) {
        return Math.min(totalCount - initialLoadPosition, params.requestedLoadSize);
    }
}
