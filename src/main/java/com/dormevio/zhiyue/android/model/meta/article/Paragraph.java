/*
 * Represents one paragraph as an ordered list of atoms and renders it as plain text or as HTML.
 * Atoms are typed by number: 0 text, 1 image id, 2 comment, 3 link spec. toHtmlString walks the
 * atoms in order. It looks images up in a shared id-to-ImageInfo map, collects their URLs and
 * numbers them through an Offset that the caller passes in and keeps across calls.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.transform.ArticleImageUrlBuilder;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.bitmap.PopupDialog;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Paragraph extends ArrayList<ParagraphAtom> implements Serializable {

    /**
     * Only text atoms contribute; image, comment and link atoms add nothing.
     */
    public String toRawText() {
        StringBuilder text = new StringBuilder();
        for (ParagraphAtom atom : this)
            text.append(atom.toRawText());
        return text.toString();
    }

    /**
     * A null or empty list leaves the paragraph unchanged; it returns this so calls can be
     * chained.
     */
    public Paragraph add(List<ImageInfo> imageInfos) {
        if (imageInfos != null && imageInfos.size() > 0) {
            for (ImageInfo imageInfo : imageInfos) {
                add(imageInfo);
            }
        }
        return this;
    }

    /**
     * An image becomes a type 1 atom whose text is the image id; a null image or one with an empty
     * id is skipped.
     */
    public Paragraph add(ImageInfo imageInfo) {
        if (imageInfo != null && StringUtils.isNotEmpty(imageInfo.getImageId())) {
            add(new ParagraphAtom(imageInfo.getImageId(), 1));
        }
        return this;
    }

    /**
     * @param maxWidth
     *            最大宽度
     * @param saveImgWidth
     *            图片实际宽度
     */
    private int getImageDrawWidth(int maxWidth, int saveImgWidth) {
        return PopupDialog.getImageDrawWidth(maxWidth, saveImgWidth);
    }

    /**
     * Mutable counter shared by reference, so image numbering keeps rising across several
     * toHtmlString calls.
     */
    public static class Offset {
        int offset = 0;

        public Offset(int offset) {
            this.offset = offset;
        }

        public int getOffset() {
            return offset;
        }

        public void increase() {
            ++offset;
        }
    }

    /**
     * 把段落转换为html, 图片和链接按类型分别生成
     */
    public String toHtmlString(ArticleImageUrlBuilder imageUrlBuilder, HashMap<String, ImageInfo> imageInfoMap,
            ArrayList<String> imageUrlList, Offset imageOffset, float density) {
        HtmlBuilder htmlBuilder = new HtmlBuilder(100);
        int imageDrawWidth = -1;
        for (ParagraphAtom atom : this)
            switch (atom.getType()) {
            case 0:
                htmlBuilder.addText(atom.getText());
                break;
            case 2:
                htmlBuilder.addComment(atom.getComment());
                break;
            case 1:
                String imageId = atom.getText();
                ImageInfo imageInfo = imageInfoMap.get(imageId);
                // An id missing from the map emits nothing, adds no URL and does not advance the
                // offset.
                if (imageInfo == null)
                    break;
                String imageUrl = imageUrlBuilder.getImageUrl(imageId, imageInfo);
                // The list receives the URL before any local rewrite, so it holds what getImageUrl
                // returned even when the HTML points at a local copy.
                if (imageUrlList != null)
                    imageUrlList.add(imageUrl);
                if (null != imageUrlBuilder.getImageLocalDir() && null != imageUrl)
                    imageUrl = imageUrlBuilder.getLocalImageUrl(imageUrl);

                // The density is truncated to an int before it is used as the width bound, so 2.75
                // becomes 2.
                imageDrawWidth = getImageDrawWidth((int) density, imageInfo.getWidth());
                PopupDialog.DrawSize size = PopupDialog.computeDrawSize(imageInfo.getWidth(), imageInfo.getHeight(),
                        imageDrawWidth);
                htmlBuilder.addImage(imageUrl, size.imageWidth, size.imageHeight, imageOffset.getOffset());
                imageOffset.increase();
                break;
            // The split drops trailing empty strings, so "1|name|" gives two parts and the atom is
            // skipped; only exactly three parts produce an anchor.
            case 3:
                // 1|name|url
                String[] parts = atom.getText().split("\\|");
                if (parts == null || parts.length != 3)
                    break;
                String tp = parts[0];
                String linkClass = "lnk lnk-t" + tp;
                String linkStr = "";
                String urlStr = parts[2];
                // Type "0" becomes a tel: link; any other type gets local:, with the source domain
                // replaced by the current one when they differ. The class is "lnk lnk-t" plus the
                // type, e.g. "lnk lnk-t1".
                if (tp.equalsIgnoreCase("0"))
                    linkStr = "tel:" + urlStr;                  //拨打电话
                else {
                    if (!ImageUrlBuilder.getSourceDomain().equals(ImageUrlBuilder.domain()))
                        urlStr = urlStr.replace(ImageUrlBuilder.getSourceDomain(), ImageUrlBuilder.domain());    //返回domain
                    linkStr = "local:" + urlStr;
                }
                htmlBuilder.addAnchor(linkClass, linkStr, parts[1]);
                break;
            }
        return htmlBuilder.toString();
    }
}
