/*
 * Stand-in for the obfuscated build of Glide 3 (com.bumptech.glide.f.b.g is SimpleTarget there): a
 * real Glide 3.7 SimpleTarget whose ready resource goes to a(resource, animation).
 */
package com.bumptech.glide.f.b;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class g<Z> extends SimpleTarget<Z> {

    /** The resource has loaded. */
    public abstract void a(Z resource, c_2<? super Z> animation);

    @Override
    public void onResourceReady(Z resource, final GlideAnimation<? super Z> animation) {
        a(resource, animation == null ? null : new c_2<Z>() {
            @SuppressWarnings("unchecked")
            @Override
            public boolean animate(Z current, ViewAdapter adapter) {
                return ((GlideAnimation<Z>) animation).animate(current, adapter);
            }
        });
    }
}
