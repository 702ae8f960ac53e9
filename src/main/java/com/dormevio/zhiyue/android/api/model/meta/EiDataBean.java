/*
 * Holds fifteen String fields, mostly ids of various kinds plus status, image, video, item type
 * and action strings. Each field has a plain getter and setter that store or return the value as
 * is. Any number or flag carried in these fields therefore stays text until a caller parses it.
 * Unset fields are null, and nothing here checks them or links them to one another.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class EiDataBean implements Serializable {

    String clipId;
    String subjectId;
    String itemId;
    /**
     * status is text, not a number, so checks on it must compare strings.
     */
    String status;
    String c;
    String img;
    /**
     * itemType is also a String, and nothing here limits it to a known set of values.
     */
    String itemType;
    String video;
    String serviceId;
    String userId;
    String t;
    String cc;
    String action;
    /**
     * posId and comId are Strings like the other ids, so no numeric range applies to them.
     */
    String posId;
    String comId;

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The accessor names follow the field names directly, so the short fields give getC, getT and
     * getCc.
     */
    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }
}
