/*
 * Builds a category tree from the flat list in SpCats. The root constructor creates a node with id
 * "0", then makes each item a child either of the root or of a parent already present in a shared
 * id-to-node map. Every node holds that same map, so find can reach any node by id from any node.
 * genShops can later add a "shop" branch of store clips when showStreet is 1.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SpCatList {

    public static final String ROOT_ID = "0";

    /**
     * The same TreeMap is shared by all nodes; a duplicate id overwrites the earlier entry, so
     * find returns the node registered last under that id.
     */
    Map<String, SpCatList> catListMap;

    /**
     * The constructors here set only ROOT or MIDDLE.
     */
    CatType type;

    SpCatItem me;
    List<SpCatList> sons;

    public SpCatList(SpCats cats) {
        type = CatType.ROOT;
        me = new SpCatItem();
        sons = new ArrayList<SpCatList>();
        me.id = ROOT_ID;
        me.update = ROOT_ID;

        catListMap = new TreeMap<String, SpCatList>();
        catListMap.put(me.id, this);

        // Items must come parent before child: an item whose parent has not been registered yet is
        // skipped, and so are its descendants.
        for (SpCatItem item : cats.getCate()) {
            if (ROOT_ID.equals(item.getParent())) {
                sons.add(new SpCatList(item, catListMap));
            } else {
                SpCatList father = catListMap.get(item.getParent());
                if (father == null)
                    continue;
                father.addSon(item, catListMap);
            }
        }

        this.showStreet = cats.showStreet;
    }

    public SpCatList(SpCatItem item, Map<String, SpCatList> catListMap) {
        this.catListMap = catListMap;
        type = CatType.MIDDLE;
        this.me = item;
        catListMap.put(me.id, this);
        sons = new ArrayList<SpCatList>();
        showStreet = 0;
    }

    /**
     * Copied from SpCats only on the root; child nodes get 0, so genShops adds nothing when called
     * on them.
     */
    int showStreet;

    public void genShops(List<ClipMeta> stores) {
        if (showStreet == 1 && stores != null) {

            // The SpCatList constructor puts the shop node in the map under its id, and it is
            // added again under its name below, so find works with either key.
            SpCatItemExt shopCat = new SpCatItemExt(1, "shop", "shop", ROOT_ID, null, null);
            SpCatList shopCatList = new SpCatList(shopCat, catListMap);
            for (ClipMeta store : stores) {
                shopCatList.addSon(new SpCatItemExt(1, store), catListMap);
            }
            catListMap.put(shopCat.getName(), shopCatList);

            // With sons [99, 5] the result is [99, shop, 5]; if "99" is the only son, shop goes to
            // index 0.
            if (sons.size() > 1 && "99".equals(sons.get(0).getCatItem().getId()))
                sons.add(1, shopCatList);
            else
                sons.add(0, shopCatList);
        }
    }

    public void addSon(SpCatItem item, Map<String, SpCatList> catListMap) {
        sons.add(new SpCatList(item, catListMap));
    }

    public List<SpCatList> getSons() {
        return sons;
    }

    public int sonCount() {
        return sons.size();
    }

    public SpCatList find(String id) {

        if (catListMap == null)
            return null;

        return catListMap.get(id);
    }

    public CatType getType() {
        return type;
    }

    public static enum CatType {
        ROOT, MIDDLE, LEAF, UNKNOWN
    }

    public SpCatItem getCatItem() {
        return me;
    }

    public String getId() {
        return me.id;
    }

    public String getName() {
        return me.name;
    }

    public String getParent() {
        return me.parent;
    }

    public String getIcon() {
        return me.icon;
    }
}
