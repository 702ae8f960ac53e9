/*
 * One lock device: cipher id, model, protocol version, MAC address and a time value. Every field
 * has a setter, but only mac and time can be read back; the other three can be set but not read
 * through this class.
 */
package com.dormevio.zhiyue.android.model.meta.unlock;

/**
 * A page of lock devices, as the server sends it.
 */
public class LockDevices implements java.io.Serializable {
	private String cipher_id;
	private String model;
	private String protocol_version;
	private String mac;
	private long time;

	public String getMac() {
		return mac;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setCipher_id(String cipher_id) {
		this.cipher_id = cipher_id;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setProtocol_version(String protocol_version) {
		this.protocol_version = protocol_version;
	}
}
