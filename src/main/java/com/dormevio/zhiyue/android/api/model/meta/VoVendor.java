/*
 * Serializable bean of six strings, the binded flag, an int expiredInSeconds and a nested Key
 * holding a token and a secret. Getters and setters copy nothing and check nothing. isBinded
 * follows the JavaBean naming for a boolean.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoVendor implements Serializable {

    String id;
    String name;
    String icon;
    String url;
    String bindName;
    /**
     * Defaults to false, so a vendor whose flag was never set reads as unbound.
     */
    boolean binded;
    String weiboUrl;
    /**
     * An int, so it defaults to 0 when unset.
     */
    int expiredInSeconds;
    /**
     * Null until set. Key is a static nested class, so it can be built without a VoVendor, and
     * serializing a vendor also writes the secret held in its Key.
     */
    Key key;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public boolean isBinded() {
        return binded;
    }

    public void setBinded(boolean binded) {
        this.binded = binded;
    }

    public String getWeiboUrl() {
        return weiboUrl;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public int getExpiredInSeconds() {
        return expiredInSeconds;
    }

    public void setExpiredInSeconds(int expiredInSeconds) {
        this.expiredInSeconds = expiredInSeconds;
    }

    public Key getKey() {
        return key;
    }

    public void setKey(Key key) {
        this.key = key;
    }

    /**
     * The platform's sign-in key of the vendor: its token (the app id) and secret.
     */
    public static class Key implements Serializable {
        String token;
        String secret;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }
    }
}
