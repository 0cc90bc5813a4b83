/*
 * Implements the local video store with Room SQL statements on a `Video` table. The constructor
 * builds one insertion adapter that maps each Video field to a statement parameter, and save runs
 * it inside a transaction. findById and the paged loader read rows back by column name, turning
 * createdAt through Converters in the opposite direction from save. deleteMissing builds a NOT IN
 * clause sized to the given id list and runs it in a transaction. Every method goes through the
 * single database handle passed to the constructor.
 */
package com.obdetor.fearless.ghana.training.videos;

import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.obdetor.fearless.ghana.database.Converters;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LocalVideoDataSource_Impl implements LocalVideoDataSource {
    /**
     * Database handle used by every query and transaction; supplied by the caller and never
     * replaced.
     */
    private final android.arch.persistence.room.RoomDatabase db;

    /**
     * Reused for every save; it holds the INSERT OR REPLACE statement and the binding rules below.
     */
    private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfVideo;

    public LocalVideoDataSource_Impl(android.arch.persistence.room.RoomDatabase _db) {
        this.db = _db;
        this.__insertionAdapterOfVideo = new android.arch.persistence.room.EntityInsertionAdapter<Video>(_db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a conflict on a key or unique column replaces the old row
                // instead of failing, so saving a video a second time updates it.
                return "INSERT OR REPLACE INTO `Video`(`id`,`title`,`remoteLocation`,`localLocation`,`screenshotLocation`,`description`,`createdAt`,`fileSize`,`downloadId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Parameter positions 1 to 9 follow the column order in the INSERT above; reordering
            // either side puts values into the wrong columns.
            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Video value) {
                stmt.bindLong(1, value.getId());
                // Nullable strings go through bindNull because the Android statement's bindString
                // rejects null.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getRemoteLocation() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRemoteLocation());
                }
                if (value.getLocalLocation() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocalLocation());
                }
                if (value.getScreenshotLocation() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getScreenshotLocation());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescription());
                }
                final Long _tmp;
                // Converters turns the Date into a Long timestamp; when it yields null, the column
                // is bound as SQL NULL.
                _tmp = Converters.dateToTimestamp(value.getCreatedAt());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp.longValue());
                }
                // fileSize and downloadId are primitives, so they are always bound and are never
                // NULL.
                stmt.bindDouble(8, value.getFileSize());
                stmt.bindLong(9, value.getDownloadId());
            }
        };
    }

    @Override
    public void save(Video video) {
        // The transaction makes the insert all-or-nothing: if insert throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back.
        db.beginTransaction();
        try {
            __insertionAdapterOfVideo.insert(video);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Video findById(long id) {
        final String _sql = "SELECT * FROM Video WHERE id = ?";
        // Borrows a query object with room for one argument; release in the finally block hands it
        // back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = db.query(_statement);
        try {
            // Indexes are looked up by name so the mapping does not depend on the column order of
            // SELECT *; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfRemoteLocation = _cursor.getColumnIndexOrThrow("remoteLocation");
            final int _cursorIndexOfLocalLocation = _cursor.getColumnIndexOrThrow("localLocation");
            final int _cursorIndexOfScreenshotLocation = _cursor.getColumnIndexOrThrow("screenshotLocation");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
            final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
            final Video _result;
            // Only the first row is read; when no row has this id, the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new Video();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setRemoteLocation(_cursor.getString(_cursorIndexOfRemoteLocation));
                _result.setLocalLocation(_cursor.getString(_cursorIndexOfLocalLocation));
                _result.setScreenshotLocation(_cursor.getString(_cursorIndexOfScreenshotLocation));
                _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
                final Long _tmp;
                // A NULL createdAt becomes a null Long instead of going through getLong, since the
                // Cursor contract leaves getLong's result on NULL undefined.
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _result.setCreatedAt(Converters.fromTimestamp(_tmp));
                _result.setFileSize(_cursor.getDouble(_cursorIndexOfFileSize));
                // Read with getInt to match the int field, although save binds it with bindLong.
                _result.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even when a getter throws: the cursor is closed first, then the query object
            // goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public android.arch.paging.DataSource.Factory<Integer, Video> loadAll() {
        // Ordering by title makes the pages come out alphabetically.
        final String _sql = "SELECT * FROM Video ORDER BY title";
        // Built once here and shared by every data source that the returned provider creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Returns a factory; no query runs until the paging library asks it for a data source.
        return new android.arch.paging.LivePagedListProvider<Integer, Video>() {
            @Override
            protected android.arch.persistence.room.paging.LimitOffsetDataSource<Video> createDataSource() {
                // LimitOffsetDataSource pages this query with LIMIT and OFFSET and watches the
                // Video table, so a write to that table invalidates it and a fresh data source is
                // created. The false argument means each load does not run in its own transaction.
                return new android.arch.persistence.room.paging.LimitOffsetDataSource<Video>(db, _statement, false, "Video") {
                    // Called with a cursor for one page; it maps each row with the same field
                    // rules as findById.
                    @Override
                    protected List<Video> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
                        final int _cursorIndexOfRemoteLocation = cursor.getColumnIndexOrThrow("remoteLocation");
                        final int _cursorIndexOfLocalLocation = cursor.getColumnIndexOrThrow("localLocation");
                        final int _cursorIndexOfScreenshotLocation = cursor.getColumnIndexOrThrow("screenshotLocation");
                        final int _cursorIndexOfDescription = cursor.getColumnIndexOrThrow("description");
                        final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("createdAt");
                        final int _cursorIndexOfFileSize = cursor.getColumnIndexOrThrow("fileSize");
                        final int _cursorIndexOfDownloadId = cursor.getColumnIndexOrThrow("downloadId");
                        // The list is sized to the page's row count up front.
                        final List<Video> _result = new ArrayList<Video>(cursor.getCount());
                        // Reads every row from the cursor's current position to its end.
                        while (cursor.moveToNext()) {
                            final Video _item;
                            _item = new Video();
                            _item.setId(cursor.getLong(_cursorIndexOfId));
                            _item.setTitle(cursor.getString(_cursorIndexOfTitle));
                            _item.setRemoteLocation(cursor.getString(_cursorIndexOfRemoteLocation));
                            _item.setLocalLocation(cursor.getString(_cursorIndexOfLocalLocation));
                            _item.setScreenshotLocation(cursor.getString(_cursorIndexOfScreenshotLocation));
                            _item.setDescription(cursor.getString(_cursorIndexOfDescription));
                            final Long _tmp;
                            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
                            }
                            _item.setCreatedAt(Converters.fromTimestamp(_tmp));
                            _item.setFileSize(cursor.getDouble(_cursorIndexOfFileSize));
                            _item.setDownloadId(cursor.getInt(_cursorIndexOfDownloadId));
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public void deleteMissing(List<Long> ids) {
        // For ids [4, 7, 9] this builds DELETE FROM Video WHERE id NOT IN(?,?,?), with one
        // placeholder per list entry.
        StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Video WHERE id NOT IN(");
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds the ids in list order starting at index 1. A null entry is bound as NULL, and
        // under SQL rules NOT IN with a NULL in the list is never true, so in that case no row is
        // deleted.
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.longValue());
            }
            _argIndex ++;
        }
        // The statement is compiled before the transaction begins; the delete alone runs inside it
        // and is rolled back if it throws.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
