/*
 * Stand-in for NoHttp 1.1.x (not served): cookies kept in a SQLite database, so that they last
 * across restarts. Expired cookies are dropped when read.
 */
package com.yanzhenjie.nohttp.cookie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class DBCookieStore implements CookieStore {
    private final SQLiteOpenHelper helper;
    private boolean enable = true;

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "nohttp_cookie.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE cookie (uri TEXT, name TEXT, value TEXT, domain TEXT, path TEXT,"
                        + " expiry INTEGER, secure INTEGER, PRIMARY KEY (name, domain, path))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Only the flag is stored in this stub: add, get and the other members ignore it, whereas
     * NoHttp's DBCookieStore stops storing and returning cookies once it is disabled.
     */
    public DBCookieStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        String domain = cookie.getDomain() != null ? cookie.getDomain() : uri.getHost();
        String path = cookie.getPath() != null ? cookie.getPath() : "/";
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("cookie", "name = ? AND domain = ? AND path = ?", new String[]{cookie.getName(), domain, path});
        if (cookie.getMaxAge() == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("uri", uri == null ? "" : uri.toString());
        values.put("name", cookie.getName());
        values.put("value", cookie.getValue());
        values.put("domain", domain);
        values.put("path", path);
        values.put("expiry", cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
        values.put("secure", cookie.getSecure() ? 1 : 0);
        db.insert("cookie", null, values);
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> matching = new ArrayList<>();
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        for (HttpCookie cookie : getCookies()) {
            String domain = cookie.getDomain();
            boolean domainMatches = domain.equalsIgnoreCase(uri.getHost()) || HttpCookie.domainMatches(domain, uri.getHost());
            boolean secureOk = !cookie.getSecure() || "https".equalsIgnoreCase(uri.getScheme());
            if (domainMatches && path.startsWith(cookie.getPath()) && secureOk) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("cookie", "expiry >= 0 AND expiry < ?", new String[]{Long.toString(System.currentTimeMillis())});
        List<HttpCookie> cookies = new ArrayList<>();
        try (Cursor cursor = db.query("cookie", new String[]{"name", "value", "domain", "path", "secure"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                HttpCookie cookie = new HttpCookie(cursor.getString(0), cursor.getString(1));
                cookie.setDomain(cursor.getString(2));
                cookie.setPath(cursor.getString(3));
                cookie.setSecure(cursor.getInt(4) == 1);
                cookie.setVersion(0);
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(true, "cookie", new String[]{"uri"},
                null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                uris.add(URI.create(cursor.getString(0)));
            }
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        return helper.getWritableDatabase().delete("cookie", "name = ? AND domain = ?",
                new String[]{cookie.getName(), cookie.getDomain() == null ? uri.getHost() : cookie.getDomain()}) > 0;
    }

    @Override
    public synchronized boolean removeAll() {
        return helper.getWritableDatabase().delete("cookie", null, null) > 0;
    }
}
