package cn.com.mm.data.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.com.mm.MyApp;
import cn.com.mm.bean.Article;

/**
 * The favourite articles, keyed by the article URL, kept in SQLite (the article itself is
 * stored serialized). Callers open one per use and close it, under AppEnv.lock.
 */
public class FavoriteStore extends SQLiteOpenHelper {
	private final SQLiteDatabase db;

	public FavoriteStore(boolean readOnly) {
		super(MyApp.context, "favorite.db", null, 1);
		db = readOnly ? getReadableDatabase() : getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE favorite (url TEXT PRIMARY KEY, article BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Adds the article under its URL, newest last in the table (loadAll lists newest first). */
	public void add(Article article) {
		ContentValues values = new ContentValues();
		values.put("url", article.getUrl());
		values.put("article", toBytes(article));
		db.insertWithOnConflict("favorite", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Replaces the stored copy of a favourite with the newer article, keeping its place. */
	public void update(Article article) {
		ContentValues values = new ContentValues();
		values.put("article", toBytes(article));
		db.update("favorite", values, "url = ?", new String[] { article.getUrl() });
	}

	public boolean contains(String url) {
		return get(url) != null;
	}

	/** The stored article of the URL, or null. */
	public Article get(String url) {
		Cursor c = db.query("favorite", new String[] { "article" }, "url = ?", new String[] { url }, null, null, null);
		try {
			return c.moveToFirst() ? fromBytes(c.getBlob(0)) : null;
		} finally {
			c.close();
		}
	}

	public void remove(String url) {
		db.delete("favorite", "url = ?", new String[] { url });
	}

	/** Every favourite, newest first. */
	public List loadAll() {
		List<Article> list = new ArrayList<Article>();
		Cursor c = db.query("favorite", new String[] { "article" }, null, null, null, null, "rowid DESC");
		try {
			while (c.moveToNext()) {
				Article a = fromBytes(c.getBlob(0));
				if (a != null)
					list.add(a);
			}
		} finally {
			c.close();
		}
		return list;
	}

	private static byte[] toBytes(Article article) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(article);
			out.close();
			return bytes.toByteArray();
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Article fromBytes(byte[] data) {
		try {
			return (Article) new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
