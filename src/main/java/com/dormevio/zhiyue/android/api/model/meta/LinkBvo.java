/*
 * Describes a link target by linkType and linkId, with extra linkData, a separate type and id
 * pair, an orderParam list and a clip id. It implements LinkJumper.LinkInfo, so it can be passed
 * to code that takes that interface.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class LinkBvo implements Serializable, LinkJumper.LinkInfo {

    String linkType;
    String linkId;
    /**
     * The linkData map and the orderParam list are stored and returned by reference, not copied,
     * so edits made through the getters change this object.
     */
    Map<String, String> linkData;
    /**
     * type and id are kept apart from linkType and linkId, and nothing copies one pair into the
     * other.
     */
    String type;
    String id;
    List<String> orderParam;
    String clipId;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public Map<String, String> getLinkData() {
        return linkData;
    }

    public void setLinkData(Map<String, String> linkData) {
        this.linkData = linkData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getOrderParam() {
        return orderParam;
    }

    public void setOrderParam(List<String> orderParam) {
        this.orderParam = orderParam;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public LinkBvo() {
    }

    /**
     * Fills only linkType and linkId; linkData, type, id, orderParam and clipId stay null.
     */
    public LinkBvo(String linkType, String linkId) {
        this.linkType = linkType;
        this.linkId = linkId;
    }
}
