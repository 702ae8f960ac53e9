/*
 * Holds the fixed emoticon table and resolves bracketed codes to items, and items to drawables. A
 * static initializer fills the array in display order and indexes each entry by its code in a hash
 * map, which findByCode reads. getCachedDrawable loads a drawable for a resource id at a given
 * square size and keeps it in a static cache, so repeated spans share one instance. All state is
 * static and lasts as long as the class is loaded.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dormevio.zhiyue.android.R;

import java.util.HashMap;

public class EmoticonRegistry {

    /**
     * Keyed by the bracketed code, such as "[x]", not by the bare text.
     */
    static HashMap<String, EmoticonItem> map = new HashMap<String, EmoticonItem>();
    /**
     * The array length must match the assignments below, because the loop after them reads every
     * slot and an empty slot would throw a NullPointerException while the class loads.
     */
    static EmoticonItem all[] = new EmoticonItem[55];
    static {
        all[0] = new EmoticonItem("微笑", R.drawable.cutt_emoticon_weixiao_001);
        all[1] = new EmoticonItem("叹气", R.drawable.cutt_emoticon_tanqi_002);
        all[2] = new EmoticonItem("太喜欢", R.drawable.cutt_emoticon_taixihuan_003);
        all[3] = new EmoticonItem("咒骂", R.drawable.cutt_emoticon_zhouma_004);
        all[4] = new EmoticonItem("酷", R.drawable.cutt_emoticon_ku_005);
        all[5] = new EmoticonItem("大哭", R.drawable.cutt_emoticon_daku_006);
        all[6] = new EmoticonItem("卖萌", R.drawable.cutt_emoticon_maimeng_007);
        all[7] = new EmoticonItem("呲牙大笑", R.drawable.cutt_emoticon_ciyadaxiao_008);
        all[8] = new EmoticonItem("大笑", R.drawable.cutt_emoticon_daxiao_009);
        all[9] = new EmoticonItem("示爱", R.drawable.cutt_emoticon_shiai_010);
        all[10] = new EmoticonItem("偷笑", R.drawable.cutt_emoticon_touxiao_011);
        all[11] = new EmoticonItem("调皮", R.drawable.cutt_emoticon_tiaopi_012);
        all[12] = new EmoticonItem("闭嘴", R.drawable.cutt_emoticon_bizui_013);
        all[13] = new EmoticonItem("睡觉", R.drawable.cutt_emoticon_shuijiao_014);
        all[14] = new EmoticonItem("鄙视", R.drawable.cutt_emoticon_bishi_015);
        all[15] = new EmoticonItem("无语", R.drawable.cutt_emoticon_wuyu_016);
        all[16] = new EmoticonItem("挖鼻屎", R.drawable.cutt_emoticon_wabisi_017);
        all[17] = new EmoticonItem("不讲理", R.drawable.cutt_emoticon_bujiangli_018);
        all[18] = new EmoticonItem("生病", R.drawable.cutt_emoticon_shengbing_019);
        all[19] = new EmoticonItem("青筋", R.drawable.cutt_emoticon_qingjng_020);
        all[20] = new EmoticonItem("愤怒", R.drawable.cutt_emoticon_fennu_021);
        all[21] = new EmoticonItem("汗", R.drawable.cutt_emoticon_han_022);
        all[22] = new EmoticonItem("哼哼", R.drawable.cutt_emoticon_hengheng_023);
        all[23] = new EmoticonItem("坏笑", R.drawable.cutt_emoticon_huaixiao_024);
        all[24] = new EmoticonItem("惊讶", R.drawable.cutt_emoticon_jingya_025);
        all[25] = new EmoticonItem("可怜", R.drawable.cutt_emoticon_kelian_026);
        all[26] = new EmoticonItem("抓狂", R.drawable.cutt_emoticon_zhuakuang_027);
        all[27] = new EmoticonItem("衰", R.drawable.cutt_emoticon_shuai_028);
        all[28] = new EmoticonItem("呕吐", R.drawable.cutt_emoticon_outu_029);
        all[29] = new EmoticonItem("鼓掌", R.drawable.cutt_emoticon_guzhang_030);
        all[30] = new EmoticonItem("委屈", R.drawable.cutt_emoticon_weiqu_031);
        all[31] = new EmoticonItem("晕", R.drawable.cutt_emoticon_yun_032);
        all[32] = new EmoticonItem("馋嘴", R.drawable.cutt_emoticon_chanzui_033);
        all[33] = new EmoticonItem("加油", R.drawable.cutt_emoticon_jiayou_034);
        all[34] = new EmoticonItem("亲亲", R.drawable.cutt_emoticon_qingqing_035);
        all[35] = new EmoticonItem("快哭了", R.drawable.cutt_emoticon_kuaikule_036);
        all[36] = new EmoticonItem("思考", R.drawable.cutt_emoticon_sikao_037);
        all[37] = new EmoticonItem("嘘", R.drawable.cutt_emoticon_xv_038);
        all[38] = new EmoticonItem("疑问", R.drawable.cutt_emoticon_yiwen_039);
        all[39] = new EmoticonItem("钱", R.drawable.cutt_emoticon_qian_040);
        all[40] = new EmoticonItem("再见", R.drawable.cutt_emoticon_zaijian_041);

        all[41] = new EmoticonItem("给力", R.drawable.cutt_emoticon_geili);
        all[42] = new EmoticonItem("压力大", R.drawable.cutt_emoticon_yalida_042);
        all[43] = new EmoticonItem("猪头", R.drawable.cutt_emoticon_zhutou_043);
        all[44] = new EmoticonItem("草泥马", R.drawable.cutt_emoticon_caonima_044);
        all[45] = new EmoticonItem("兔兔", R.drawable.cutt_emoticon_tutu_045);
        all[46] = new EmoticonItem("高跟鞋", R.drawable.cutt_emoticon_gaogenxie_046);
        all[47] = new EmoticonItem("吉他", R.drawable.cutt_emoticon_jita_047);
        all[48] = new EmoticonItem("胜利", R.drawable.cutt_emoticon_shengli_048);
        all[49] = new EmoticonItem("喝红酒", R.drawable.cutt_emoticon_hehongjiu_049);
        all[50] = new EmoticonItem("黑8", R.drawable.cutt_emoticon_hei8_050);
        all[51] = new EmoticonItem("公交车", R.drawable.cutt_emoticon_gongjiaoche_051);
        all[52] = new EmoticonItem("兵", R.drawable.cutt_emoticon_bing_052);
        all[53] = new EmoticonItem("牛", R.drawable.cutt_emoticon_niu);
        all[54] = new EmoticonItem("赞", R.drawable.cutt_emoticon_zan);
        // Runs after all slots are filled; if two entries had the same code, the later one would
        // replace the earlier one in the map.
        for (int i = 0; i < all.length; i++) {
            map.put(all[i].getCode(), all[i]);
        }
    }

    /**
     * Returns the array itself, so callers such as paging code read the registry's own order and
     * any write to it changes the shared table.
     */
    public static EmoticonItem[] getAll() {
        return all;
    }

    /**
     * Lookup is an exact string match, so the brackets must be included; an unknown code or null
     * returns null.
     */
    public static EmoticonItem findByCode(String code) {
        return map.get(code);
    }

    /**
     * Cache key that combines resource id and pixel size, so the same image at two sizes is cached
     * twice.
     */
    private static class DrawableKey {

        private int resId;
        private int size;
        private Drawable drawable;

        private DrawableKey(int resId, int size) {
            this.resId = resId;
            this.size = size;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        /**
         * Equality compares both resource id and size, while hashCode uses only the id; this holds
         * together because equal keys always share an id.
         */
        @Override
        public boolean equals(Object o) {
            DrawableKey key = (DrawableKey) o;
            return key.resId == resId && key.size == size;
        }

        @Override
        public int hashCode() {
            return resId;
        }

    }

    private static HashMap<DrawableKey, Drawable> drawableCache = new HashMap<DrawableKey, Drawable>();

    /**
     * Returns null if the resource cannot be loaded, and that failure is not cached, so the next
     * call tries again. Every caller asking for the same id and size gets the same drawable, with
     * its bounds set once to a size-by-size square at the origin. If setting the bounds or storing
     * the drawable fails, the drawable is still returned but is not cached.
     */
    public static Drawable getCachedDrawable(Context context, int resId, int size) {
        DrawableKey key = new DrawableKey(resId, size);
        Drawable cachedDrawable = drawableCache.get(key);
        if (cachedDrawable == null) {
            try {
                cachedDrawable = context.getResources().getDrawable(resId);
            } catch (Exception e) {
                return cachedDrawable;
            }
            try {
                cachedDrawable.setBounds(0, 0, size, size);
                key.setDrawable(cachedDrawable);
                drawableCache.put(key, cachedDrawable);
            } catch (Exception e) {
            }
        }
        return cachedDrawable;
    }

}
