/*
 * Stand-in for the ByteDance (Pangle) ad SDK: a feed ad. The ad service is not rebuilt, so no ad is
 * ever loaded into a feed item.
 */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
}
