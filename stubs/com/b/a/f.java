/*
 * Stand-in for the AndroidVideoCache library (HttpProxyCacheServer, obfuscated as com.b.a.f).
 * Its local caching proxy is not rebuilt: a video that is already in the cache folder plays from
 * the file, any other one straight from its url.
 */
package com.b.a;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class f {
    private final File cacheRoot;
    private final long maxCacheSize;
    private final int maxCacheFilesCount;

    private f(a_2 builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
    }

    /** The url to play: the cached file's when there is one. */
    public String getProxyUrl(String url) {
        if (url == null) {
            return null;
        }
        File cached = new File(cacheRoot, Integer.toHexString(url.hashCode()));
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    /** Builds the cache. */
    public static final class a_2 {
        private final File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;
        private int maxCacheFilesCount;

        public a_2(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        /** Size limit of the cache, bytes. */
        public a_2 aX(long bytes) {
            this.maxCacheSize = bytes;
            return this;
        }

        /** Limit on the number of cached files. */
        public a_2 iD(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public f aEe() {
            cacheRoot.mkdirs();
            return new f(this);
        }
    }
}
