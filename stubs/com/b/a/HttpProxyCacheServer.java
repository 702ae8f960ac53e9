/*
 * Stand-in for the AndroidVideoCache library (HttpProxyCacheServer).
 * Its local caching proxy is not rebuilt: a video that is already in the cache folder plays from
 * the file, any other one straight from its url.
 */
package com.b.a;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;
    private final int maxCacheFilesCount;

    private HttpProxyCacheServer(Builder builder) {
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
    public static final class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;
        private int maxCacheFilesCount;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        /** Size limit of the cache, bytes. */
        public Builder maxCacheSize(long bytes) {
            this.maxCacheSize = bytes;
            return this;
        }

        /** Limit on the number of cached files. */
        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            cacheRoot.mkdirs();
            return new HttpProxyCacheServer(this);
        }
    }
}
