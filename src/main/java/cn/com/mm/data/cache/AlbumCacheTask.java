package cn.com.mm.data.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.mm.MyApp;

/**
 * The response cache: the text of each fetched URL, kept in SQLite. Callers open one per use,
 * read or write, and close it, all under AppEnv.lock.
 */
public class AlbumCacheTask extends SQLiteOpenHelper {
	private final SQLiteDatabase db;

	public AlbumCacheTask(boolean readOnly) {
		super(MyApp.context, "album_cache.db", null, 1);
		db = readOnly ? getReadableDatabase() : getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE cache (url TEXT PRIMARY KEY, content TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The cached text of the URL, or null. */
	public String get(String url) {
		Cursor c = db.query("cache", new String[] { "content" }, "url = ?", new String[] { url }, null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public String read(String url) {
		return get(url);
	}

	public String query(String url) {
		return get(url);
	}

	/** Stores the text under the URL, replacing what was there. */
	public void put(String url, String content) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("content", content);
		db.insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void write(String url, String content) {
		put(url, content);
	}

	public void save(String url, String content) {
		put(url, content);
	}

	public void prepare(String url, String content) {
		put(url, content);
	}

	/** Drops every cached text. */
	public void clear() {
		db.delete("cache", null, null);
	}

	public void commit() {
		close();
	}

	public void execute() {
		close();
	}
}
