// Stand-in for android.arch.paging (Paging 1.0): not served by any registry; only the members that
// room-runtime 1.1.1's LimitOffsetDataSource and this app use.
package android.arch.paging;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A list of the items of a positional data source. The first pages are loaded when the list is
 * built; its size is the source's total count, and a position not loaded yet holds null until
 * loadAround reaches it. Pages are loaded on the fetch executor and stored and reported on the
 * notify executor.
 */
public class PagedList<T> extends AbstractList<T> {

    public static final class Builder<Key, Value> {
        private final DataSource<Key, Value> dataSource;
        private final int pageSize;
        private Executor notifyExecutor;
        private Executor fetchExecutor;

        public Builder(DataSource<Key, Value> dataSource, int pageSize) {
            if (pageSize < 1) {
                throw new IllegalArgumentException("Page size must be a positive number");
            }
            this.dataSource = dataSource;
            this.pageSize = pageSize;
        }

        /**
         * The executor that stores loaded pages and tells the list's callbacks, usually the main
         * thread.
         */
        public Builder<Key, Value> setNotifyExecutor(Executor notifyExecutor) {
            this.notifyExecutor = notifyExecutor;
            return this;
        }

        /**
         * The executor that loads pages in the background.
         */
        public Builder<Key, Value> setFetchExecutor(Executor fetchExecutor) {
            this.fetchExecutor = fetchExecutor;
            return this;
        }

        /**
         * Builds the list, loading its first pages on the calling thread.
         */
        @SuppressWarnings("unchecked")
        public PagedList<Value> build() {
            if (notifyExecutor == null || fetchExecutor == null) {
                throw new IllegalArgumentException("Both executors are required");
            }
            if (!(dataSource instanceof PositionalDataSource)) {
                throw new IllegalArgumentException("Only positional data sources are supported");
            }
            return new PagedList<>((PositionalDataSource<Value>) dataSource, notifyExecutor,
                    fetchExecutor, pageSize);
        }
    }

    /**
     * Told when loaded items replace placeholders.
     */
    public abstract static class Callback {
        public abstract void onChanged(int position, int count);
    }

    private final PositionalDataSource<T> dataSource;
    private final Executor notifyExecutor;
    private final Executor fetchExecutor;
    private final int pageSize;
    private final List<Callback> callbacks = new ArrayList<>();
    private Object[] items = new Object[0];
    private boolean[] pageRequested = new boolean[0];

    private PagedList(PositionalDataSource<T> dataSource, Executor notifyExecutor,
            Executor fetchExecutor, int pageSize) {
        this.dataSource = dataSource;
        this.notifyExecutor = notifyExecutor;
        this.fetchExecutor = fetchExecutor;
        this.pageSize = pageSize;

        // A source that answers nothing (for instance one invalidated meanwhile) gives an empty
        // list.
        PositionalDataSource.LoadInitialParams params =
                new PositionalDataSource.LoadInitialParams(0, pageSize * 3, pageSize, true);
        dataSource.loadInitial(params, new PositionalDataSource.LoadInitialCallback<T>() {
            @Override
            public void onResult(List<T> data, int position, int totalCount) {
                items = new Object[totalCount];
                pageRequested = new boolean[(totalCount + pageSize - 1) / pageSize];
                for (int i = 0; i < data.size() && position + i < totalCount; i++) {
                    items[position + i] = data.get(i);
                }
                int end = Math.min(position + data.size(), totalCount);
                for (int page = 0; page < pageRequested.length; page++) {
                    int pageStart = page * pageSize;
                    int pageEnd = Math.min(pageStart + pageSize, totalCount);
                    pageRequested[page] = pageStart >= position && pageEnd <= end;
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get(int index) {
        return (T) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    /**
     * Loads the page holding index and the pages on either side of it, where not loaded yet.
     */
    public void loadAround(int index) {
        if (index < 0 || index >= items.length) {
            return;
        }
        int page = index / pageSize;
        for (int p = page - 1; p <= page + 1; p++) {
            requestPage(p);
        }
    }

    private void requestPage(int page) {
        if (page < 0 || page >= pageRequested.length || pageRequested[page]) {
            return;
        }
        pageRequested[page] = true;
        final int start = page * pageSize;
        final int count = Math.min(pageSize, items.length - start);
        fetchExecutor.execute(() -> {
            if (dataSource.isInvalid()) {
                return;
            }
            dataSource.loadRange(new PositionalDataSource.LoadRangeParams(start, count),
                    new PositionalDataSource.LoadRangeCallback<T>() {
                        @Override
                        public void onResult(List<T> data) {
                            notifyExecutor.execute(() -> store(start, data));
                        }
                    });
        });
    }

    private void store(int start, List<T> data) {
        int stored = 0;
        for (int i = 0; i < data.size() && start + i < items.length; i++) {
            items[start + i] = data.get(i);
            stored++;
        }
        if (stored > 0) {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onChanged(start, stored);
            }
        }
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }
}
