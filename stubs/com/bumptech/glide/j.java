/*
 * Stand-in for the obfuscated build of Glide 3 (com.bumptech.glide.j is Glide's entry there): hands
 * on to the real Glide 3.7 RequestManager and request builders.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.b.b_2;
import com.bumptech.glide.request.target.Target;

public final class j {
    private final RequestManager manager;

    private j(RequestManager manager) {
        this.manager = manager;
    }

    /** Requests tied to the activity's life. */
    public static j a(Activity activity) {
        return new j(Glide.with(activity));
    }

    /** Requests tied to the context's life. */
    public static j i(Context context) {
        return new j(Glide.with(context));
    }

    /** Loads from a url or a file path. */
    public Request ac(String model) {
        return new Request(manager.load(model));
    }

    /** Loads from a uri. */
    public Request f(Uri uri) {
        return new Request(manager.load(uri));
    }

    /** Pauses this manager's requests. */
    public void oN() {
        manager.pauseRequests();
    }

    /** Resumes this manager's paused requests. */
    public void oO() {
        manager.resumeRequests();
    }

    /** A request being built; b() or a() starts it. */
    public static final class Request {
        private final GenericRequestBuilder builder;
        private final DrawableTypeRequest typed;

        Request(DrawableTypeRequest typed) {
            this.typed = typed;
            this.builder = typed;
        }

        private Request(GenericRequestBuilder builder) {
            this.typed = null;
            this.builder = builder;
        }

        /** As a gif. */
        public Request ou() {
            return new Request(typed.asGif());
        }

        /** As a bitmap. */
        public Request ot() {
            return new Request(typed.asBitmap());
        }

        /** With this signature in the cache key. */
        public Request c(Key signature) {
            builder.signature(signature);
            return this;
        }

        public Request c(b_2 strategy) {
            builder.diskCacheStrategy(strategy.strategy);
            return this;
        }

        public Request d(b_2 strategy) {
            return c(strategy);
        }

        /** Loads into the view. */
        public void b(ImageView view) {
            builder.into(view);
        }

        /** Loads into the target. */
        @SuppressWarnings("unchecked")
        public void a(Target target) {
            builder.into(target);
        }
    }
}
