package cn.com.mm.data.cache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.mm.MyApp;

/** The article content cache, kept in SQLite; settings clear it under AppEnv.lock. */
public class ContentCacheTask extends SQLiteOpenHelper {
	private final SQLiteDatabase db;

	public ContentCacheTask() {
		super(MyApp.context, "content_cache.db", null, 1);
		db = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE content (url TEXT PRIMARY KEY, content TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Drops every cached article. */
	public void clear() {
		db.delete("content", null, null);
	}
}
