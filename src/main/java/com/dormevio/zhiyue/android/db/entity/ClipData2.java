package com.dormevio.zhiyue.android.db.entity;

import java.io.Serializable;

/**
 * A post draft as kept in the draft database: its text, images (as JSON), link and contact, and
 * its save status.
 */
public class ClipData2 implements Serializable {

    public String clipId;
    public String clipType;
    public String userId;
    public String title;
    public String content;
    public String imagesJson;
    public String linkDesc;
    public String linkImg;
    public String linkTitle;
    public int linkType;
    public String linkUrl;
    public int hasContact;
    public int contactMode;
    public int contactType;
    public String contactName;
    public String contactAddress;
    public String contactPhone;
    public String contactTel;
    public String sourceType;
    public String saveStatus;
    public String timeStamp;
}
