package com.dormevio.zhiyue.android.api.client.image;

import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

/**
 * Builds the addresses of the server's images and of the in-app browser's special pages. An image
 * is named by its id: {@code <image host>/img/<id>} for the original and {@code /<w>x<h>} after it
 * for a size (0 leaves that side free). A value that is already an address (http, https, file,
 * content) or a local path is returned as it is.
 * <p/>
 * The hosts are set when the app starts (AppContext) from the user's settings.
 */
public class ImageUrlBuilder {

    /** The server's host, such as "app.example.com"; a backup host when the main one failed. */
    public static String host;
    public static String backupHost;
    /** Hosts of images, uploads and web pages; the main host stands in for one not set. */
    public static String imageHost;
    public static String uploadHost;
    public static String webHost;

    /** The host the app was built for, before any switch to a backup host. */
    private static String sourceHost;

    public static final String CANCEL_ACCOUNT_URL = "/web/account/cancel";

    private static String withScheme(String h) {
        if (h == null || h.length() == 0) {
            return "";
        }
        String d = h.endsWith("/") ? h.substring(0, h.length() - 1) : h;
        return d.startsWith("http://") || d.startsWith("https://") ? d : "http://" + d;
    }

    /** The current server address, such as "http://app.example.com"; the built-in host where none is stored. */
    public static String domain() {
        if (host == null || host.length() == 0) {
            host = new AppParams(ZhiyueApplication.getInstance(), null).getHost();
        }
        if (sourceHost == null && host != null) {
            sourceHost = host;
        }
        return withScheme(host);
    }

    /** The server address the app was built for; differs from domain() after a switch to a backup host. */
    public static String getSourceDomain() {
        domain();
        return withScheme(sourceHost);
    }

    private static String imageDomain() {
        return imageHost != null && imageHost.length() > 0 ? withScheme(imageHost) : domain();
    }

    private static String webDomain() {
        return webHost != null && webHost.length() > 0 ? withScheme(webHost) : domain();
    }

    private static boolean isAddress(String value) {
        return value.startsWith("http://") || value.startsWith("https://") || value.startsWith("file:")
                || value.startsWith("content:") || value.startsWith("/");
    }

    /** The storage's upload address (its form upload takes a POST to the root). */
    public static String uploadUrl() {
        return (uploadHost != null && uploadHost.length() > 0 ? withScheme(uploadHost) : domain()) + "/";
    }

    /** The address images are listed under. */
    public static String imageUrlBase() {
        return imageDomain() + "/img/";
    }

    /** The original image of the id. */
    public static String imageUrl(String imageId) {
        if (imageId == null || imageId.length() == 0) {
            return "";
        }
        return isAddress(imageId) ? imageId : imageUrlBase() + imageId;
    }

    /** The image of the id at the given size; 0 or less leaves a side free. */
    public static String buildUrl(String imageId, int width, int height) {
        if (imageId == null || imageId.length() == 0) {
            return "";
        }
        if (isAddress(imageId)) {
            return imageId;
        }
        return imageUrl(imageId) + "/" + Math.max(width, 0) + "x" + Math.max(height, 0);
    }

    public static String buildUrl(String imageId) {
        return imageUrl(imageId);
    }

    public static String build(String imageId) {
        return imageUrl(imageId);
    }

    public static String build(String imageId, int width, int height) {
        return buildUrl(imageId, width, height);
    }

    public static String buildImageUrl(String imageId, int width, int height) {
        return buildUrl(imageId, width, height);
    }

    public static String buildSizedUrl(String imageId, int width, int height) {
        return buildUrl(imageId, width, height);
    }

    public static String getSizedUrl(String imageId, int width, int height) {
        return buildUrl(imageId, width, height);
    }

    public static String getResizedUrl(String imageId, int width, int height) {
        return buildUrl(imageId, width, height);
    }

    public static String scaledImageUrl(String imageId, int width, int height) {
        return buildUrl(imageId, width, height);
    }

    public static String getImageUrl(String imageId, int width, int height) {
        return buildUrl(imageId, width, height);
    }

    public static String getImageUrl(String imageId) {
        return imageUrl(imageId);
    }

    /** The image at the size its info gives; the original when there is no info. */
    public static String getImageUrl(String imageId, ImageInfo info) {
        return info == null ? imageUrl(imageId) : buildUrl(imageId, info.getWidth(), info.getHeight());
    }

    public static String getOriginalUrl(String imageId) {
        return imageUrl(imageId);
    }

    /** An icon: the image at its own size. */
    public static String buildIconUrl(String imageId) {
        return imageUrl(imageId);
    }

    /** The portrait of a user of another platform, named "id@provider". */
    public static String getPortraitUrl(String userAtProvider) {
        return imageDomain() + "/portrait/" + userAtProvider;
    }

    /** The name a downloaded image is kept under: the last part of its address. */
    public static String getLocalImageFileName(String remoteUrl) {
        if (remoteUrl == null) {
            return null;
        }
        String name = remoteUrl.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.length() == 0 ? Integer.toHexString(remoteUrl.hashCode()) : name;
    }

    /** The link an article's image opens (the page shows it in the viewer), to which the image's position is appended. */
    public static String imageLinkPrefix() {
        return webDomain() + "/viewImg/";
    }

    /** The page that binds the account of another platform (target) to this app's user. */
    public static String buildAuthUrl(String target, String appId, String deviceId) {
        return getAuthUrl() + "/" + target + "?appId=" + appId + "&device=" + deviceId;
    }

    public static String getAuthUrl() {
        return webDomain() + "/auth";
    }

    public static String getCloseUrl() {
        return webDomain() + "/close";
    }

    public static String getIntentUrl() {
        return webDomain() + "/intent";
    }

    public static String getPassThroughUrl() {
        return webDomain() + "/pass";
    }

    public static String getViewUrl() {
        return webDomain() + "/view";
    }

    /** The server's web plugins (such as the search pages). */
    public static String getPluginsUrl() {
        return webDomain() + "/plugins";
    }

    public static String getWebPageUrl() {
        return webDomain() + "/web";
    }
}
