/*
 * Keeps a feed as a linked chain of CardMeta cards, each holding CardMetaAtom entries, along with
 * the page cursor, headlines and display settings that come with it. Atoms are found and removed
 * by id, by feed-item reference, or by a flat index that counts across all cards in order.
 * Removing the last atom of a card unlinks that card, and each removal lowers the inherited size
 * by one. getType maps an order type number to one of the list display constants.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.link.Link;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class CardLink extends Link<CardMeta> {

    private List<MixFeedItemBvo> cacheArticle; // 推荐缓存文章列表
    /**
     * Paging cursor; the value "-1" marks the last page, as checked by noMore.
     */
    private String next;
    private final String id;
    private List<HeadLine> headLines; // 头条

    private List<MixFeedItemBvo> subject;   //专栏文章列表
    private String fixImage;    //固定头部大图
    private FixLink fixLink;    //固定链接
    private ClipTagFilterMeta tagInfos;
    private String sort;
    private String popLink;
    private String searchTip;   // 搜索tip 提示

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getNext() {
        return next;
    }

    /**
     * A null cursor counts as more data; only "-1", compared ignoring case, means the end.
     */
    public boolean noMore() {
        return next != null && next.equalsIgnoreCase("-1");
    }

    public List<HeadLine> getHeadLines() {
        return headLines;
    }

    public void setHeadLines(List<HeadLine> headLines) {
        this.headLines = headLines;
    }

    public List<MixFeedItemBvo> getSubject() {
        return subject;
    }

    public void setSubject(List<MixFeedItemBvo> subject) {
        this.subject = subject;
    }

    /**
     * 把头条从列表中删除
     * 
     * @param removePin
     *            为true时保留置顶文章
     */
    public void splitHeadline(boolean removePin) {
        if (headLines == null)
            return;
        for (HeadLine headLine : headLines) {
            // The atom is looked up and attached to the headline before removal, so the headline
            // keeps a reference to the card entry it came from; an atom already set on the
            // headline is not replaced.
            CardMetaAtom atom = this.getAtom(headLine.getItemId());
            if (headLine.getAtom() == null)
                headLine.setAtom(atom);
            if (removePin) {
                // With removePin, a headline whose id matches no atom is also skipped, though
                // removing it would change nothing.
                if (atom == null || atom.isPin())
                    continue;
            }
            this.removeAtom(headLine.getItemId());
        }
    }

    /**
     * Returns the inherited size, which removeAtom lowers by one per removed atom.
     */
    public int atomSize() {
        return size();
    }

    /**
     * Visits every atom of every card, reads its article id and discards it, and returns true in
     * every case, including an empty chain.
     */
    public boolean check() {
        LinkNode<CardMeta> node = first();
        if (node == null)
            return true;
        while (node.hasNext()) {
            CardMeta meta = node.getData();
            for (int i = 0; i < meta.size(); ++i)
                meta.get(i).getArticleId();
            node = node.getNext();
        }
        CardMeta meta = node.getData();
        for (int i = 0; i < meta.size(); ++i)
            meta.get(i).getArticleId();
        return true;
    }

    /**
     * Linear search in card order that returns the first atom with that id; cards with null data
     * are skipped, and an empty id or no match gives null.
     */
    public CardMetaAtom getAtom(String atomId) {
        if (StringUtils.isEmpty(atomId))
            return null;
        LinkNode<CardMeta> node = first();
        while (node != null) {
            CardMeta meta = node.getData();
            if (meta != null) {
                for (int i = 0; i < meta.size(); ++i) {
                    CardMetaAtom atom = meta.get(i);
                    if (StringUtils.equals(atom.getAtomId(), atomId)) {
                        return atom;
                    }
                }
            }
            node = node.getNext();
        }
        return null;
    }

    /**
     * Removes only the first atom with that id, so later duplicates stay; an empty id or no match
     * changes nothing.
     */
    public void removeAtom(String atomId) {
        if (StringUtils.isEmpty(atomId))
            return;
        LinkNode<CardMeta> node = first();
        while (node != null) {
            CardMeta meta = node.getData();
            int i;
            for (i = 0; i < meta.size(); ++i)
                if (StringUtils.equals(meta.get(i).getAtomId(), atomId))
                    break;
            if (i == meta.size()) {
                node = node.getNext();
                continue;
            }
            --size;
            meta.remove(i);
            // A card left empty is unlinked; if it was the first card, head moves to its
            // successor, so removing the only atom of the only card leaves head null.
            if (meta.size() == 0) {
                LinkNode<CardMeta> pre= node.getPre();
                LinkNode<CardMeta> next = node.getNext();
                if (pre == null) {
                    head = next;
                    if (next != null)
                        next.setPre(null);
                } else {
                    pre.setNext(next);
                    if (next != null)
                        next.setPre(pre);
                }
            }
            return;
        }
    }

    /**
     * Matches the feed item with ==, so only that same instance is removed and an equal copy is
     * not; otherwise it behaves like removeAtom by id.
     */
    public void removeAtom(MixFeedItemBvo mixFeedItem) {
        if (mixFeedItem == null)
            return;
        LinkNode<CardMeta> node = first();
        while (node != null) {
            CardMeta meta = node.getData();
            int i;
            for (i = 0; i < meta.size(); ++i)
                if (mixFeedItem == meta.get(i).getMixFeedItemBvo())
                    break;
            if (i == meta.size()) {
                node = node.getNext();
                continue;
            }
            --size;
            meta.remove(i);
            if (meta.size() == 0) {
                LinkNode<CardMeta> pre = node.getPre();
                LinkNode<CardMeta> next = node.getNext();
                if (pre == null) {
                    head = next;
                    if (next != null)
                        next.setPre(null);
                } else {
                    pre.setNext(next);
                    if (next != null)
                        next.setPre(pre);
                }
            }
            return;
        }
    }

    /**
     * 通过索引号获取原子。
     * 
     * @param index
     *            所有卡片的原子连续编号
     */
    public CardMetaAtom getAtom(int index) {
        LinkNode<CardMeta> node = first();
        if (node == null)
            return null;
        // Subtracts each card's size until the index fits: with cards of 3 and 2 atoms, index 4
        // becomes index 1 in the second card. A negative index, or one past the last atom, gives
        // null.
        while (index >= 0) {
            CardMeta meta = node.getData();
            if (index < meta.size())
                return meta.get(index);
            index -= meta.size();
            node = node.getNext();
            if (node == null)
                return null;
        }
        return null;
    }

    /**
     * These overrides only delegate to Link and add no behaviour.
     */
    @Override
    public LinkNode<CardMeta> reset() {
        return super.reset();
    }

    @Override
    public void addBeforeHead(List<CardMeta> metas) {
        super.addBeforeHead(metas);
    }

    @Override
    public void append(List<CardMeta> metas) {
        super.append(metas);
    }

    public CardLink(String id) {
        super();
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Public alias of firstNode, used by every traversal in this class.
     */
    public LinkNode<CardMeta> first() {
        return firstNode();
    }

    public ClipTagFilterMeta getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(ClipTagFilterMeta tagInfos) {
        this.tagInfos = tagInfos;
    }

    public List<MixFeedItemBvo> getCacheArticle() {
        return cacheArticle;
    }

    public void setCacheArticle(List<MixFeedItemBvo> cacheArticle) {
        this.cacheArticle = cacheArticle;
    }

    public String getFixImage() {
        return fixImage;
    }

    public void setFixImage(String fixImage) {
        this.fixImage = fixImage;
    }

    public FixLink getFixLink() {
        return fixLink;
    }

    public void setFixLink(FixLink fixLink) {
        this.fixLink = fixLink;
    }

    public String getPopLink() {
        return popLink;
    }

    public void setPopLink(String popLink) {
        this.popLink = popLink;
    }

    public String getSearchTip() {
        return searchTip;
    }

    public void setSearchTip(String searchTip) {
        this.searchTip = searchTip;
    }

    // 列表的显示模式
    public static final int LIST_SHOW_TYPE_CARD = 0;              //卡片list
    public static final int LIST_SHOW_TYPE_LIEFTPIC_LIST = 1;     //左图list
    public static final int LIST_SHOW_TYPE_RIGHTPIC_LIST = 2;     //右图list
    public static final int LIST_SHOW_TYPE_SPTOPIC = 3;           //推荐专栏list
    public static final int LIST_SHOW_TYPE_GRID = 4;              //推荐grid
    public static final int LIST_SHOW_TYPE_GRID_NO_TITLE = 5;     //推荐grid不带title
    public static final int LIST_SHOW_TYPE_COMMUNITY = 6;         //社区list
    public static final int LIST_SHOW_TYPE_FORUM = 7;             //talklist
    public static final int LIST_SHOW_TYPE_TRADE_FORUM = 8;       //tradeforum
    public static final int LIST_SHOW_TYPE_SECOND_HAND = 9;       //二手list
    public static final int LIST_SHOW_TYPE_CORPORATE_LIST = 16;   //企业版content list
    public static final int LIST_SHOW_TYPE_ZHIPIN = 17;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {}


    /**
     * Order types outside 0..17 return typeDefault. Values 0 to 9 and 16 map to the constant with
     * the same value, and every other value in range falls to LIST_SHOW_TYPE_FORUM. So getType(12,
     * 0) and getType(17, 0) both return 7, while getType(20, 0) returns 0.
     */
    public static int getType(int orderType, int typeDefault) {
        if (orderType < 0 || orderType > 17) {
            return typeDefault;
        }
        switch (orderType) {
            case 16:
                return LIST_SHOW_TYPE_CORPORATE_LIST;
            case 0:
                return LIST_SHOW_TYPE_CARD;
            case 1:
                return LIST_SHOW_TYPE_LIEFTPIC_LIST;
            case 2:
                return LIST_SHOW_TYPE_RIGHTPIC_LIST;
            case 3:
                return LIST_SHOW_TYPE_SPTOPIC;
            case 4:
                return LIST_SHOW_TYPE_GRID;
            case 5:
                return LIST_SHOW_TYPE_GRID_NO_TITLE;
            case 6:
                return LIST_SHOW_TYPE_COMMUNITY;
            case 7:
                return LIST_SHOW_TYPE_FORUM;
            case 8:
                return LIST_SHOW_TYPE_TRADE_FORUM;
            case 9:
                return LIST_SHOW_TYPE_SECOND_HAND;
            default:
                return LIST_SHOW_TYPE_FORUM;
        }
    }

}
