/*
 * Disk cache in the app cache directory's "ACache" folder, with one instance per directory path.
 * Each key maps to a file named by key.hashCode(); write puts an expiry line before the payload
 * and read strips it off, deleting the file once it has expired. Strings, serialized objects and
 * PNG-compressed bitmaps all go through the same write/read pair, which are synchronized on the
 * instance so reads and writes on one cache don't interleave.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘缓存：字符串、可序列化对象和图片，每个key一个文件，可设保存时间（秒），过期后读出为null并删除。
 * 文件第一行是过期时刻（毫秒，-1为永久），其后是内容。
 */
public class ACache {
    /**
     * Keyed by absolute path; get is synchronized, so concurrent callers share one instance.
     */
    private static final Map<String, ACache> instances = new HashMap<>();
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Every Context resolves to the same cache directory, so all callers get one shared instance.
     */
    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        // Strings and bitmaps are stored with saveTime -1, which never expires.
        write(key, value.getBytes(StandardCharsets.UTF_8), -1);
    }

    /**
     * @param saveTime 保存时间，单位秒
     */
    public void put(String key, Serializable value, int saveTime) {
        // Example: saveTime 60 stored at time t gives an expiry of t + 60000 ms. If serialization
        // fails, nothing is written and any older file for this key stays.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        write(key, bytes.toByteArray(), saveTime);
    }

    public void put(String key, Bitmap value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the bytes.
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, bytes.toByteArray(), -1);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            // Returns the object as it was stored; callers cast it to the type they put in.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        // decodeByteArray returns null when the bytes are not a decodable image.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public synchronized void clear() {
        // listFiles returns null when the directory does not exist yet, for example before the
        // first write.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File fileOf(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] data, int saveTime) {
        // Created on write, since clear can leave the directory empty and it may never have
        // existed; mkdirs does nothing if it is already there.
        cacheDir.mkdirs();
        // The multiply uses a long: 30 days is 2,592,000 s, and times 1000 that exceeds the int
        // range.
        long expiry = saveTime < 0 ? -1 : System.currentTimeMillis() + saveTime * 1000L;
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            // Header is the expiry as decimal text and a newline, e.g. "-1\n", followed by the raw
            // payload bytes.
            out.write((expiry + "\n").getBytes(StandardCharsets.UTF_8));
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        // The whole file, header included, is read into memory at once.
        byte[] all = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < all.length) {
                read += in.read(all, read, all.length - read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        int newline = 0;
        // The header holds only ASCII digits and a minus sign, so scanning bytes for the first
        // '\n' finds its end.
        while (newline < all.length && all[newline] != '\n') {
            newline++;
        }
        long expiry = Long.parseLong(new String(all, 0, newline, StandardCharsets.UTF_8));
        // A negative expiry (-1) never expires; otherwise the file is deleted on the first read
        // after the expiry time has passed.
        if (expiry >= 0 && System.currentTimeMillis() > expiry) {
            file.delete();
            return null;
        }
        // The payload is everything after the newline; a file made by write always has one.
        byte[] data = new byte[all.length - newline - 1];
        System.arraycopy(all, newline + 1, data, 0, data.length);
        return data;
    }
}
