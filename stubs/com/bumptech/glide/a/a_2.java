/*
 * Stand-in for the obfuscated build of Glide 3 (com.bumptech.glide.a.a is its DiskLruCache there):
 * hands on to the DiskLruCache that the real Glide 3.7 jar carries.
 */
package com.bumptech.glide.a;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

public final class a_2 {
    private final DiskLruCache cache;

    private a_2(DiskLruCache cache) {
        this.cache = cache;
    }

    /** Opens (or makes) the cache in directory. */
    public static a_2 b(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new a_2(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /** The entry for key, or null when it is not cached. */
    public c_2 ad(String key) throws IOException {
        DiskLruCache.Value value = cache.get(key);
        return value == null ? null : new c_2(value);
    }

    /** One cached entry. */
    public static final class c_2 {
        private final DiskLruCache.Value value;

        c_2(DiskLruCache.Value value) {
            this.value = value;
        }

        public File getFile(int index) {
            return value.getFile(index);
        }
    }
}
