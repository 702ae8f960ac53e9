package com.brarolia.library.module;

/**
 * A key to a lock as the key server hands it out and the local store keeps it: the lock's MAC, the
 * AES key (hex) that opens it, the weakest RSSI at which it may open, its validity and the lock model.
 */
public class LocalKey {
    private String id;
    private String mac;
    private String cipherId;
    private String aeskey;
    private int rssi;
    private String name;
    private long createdAt;
    private long validBegin;
    private long validEnd;
    private String model;
    private String deviceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCipherId() {
        return cipherId;
    }

    public void setCipherId(String cipherId) {
        this.cipherId = cipherId;
    }

    public String getAeskey() {
        return aeskey;
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getValidBegin() {
        return validBegin;
    }

    public void setValidBegin(long validBegin) {
        this.validBegin = validBegin;
    }

    public long getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(long validEnd) {
        this.validEnd = validEnd;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
