/*
 * Fetches a user's flat list of second-hand categories and splits it into two levels. The top
 * level holds the categories whose parent is "0", and each top-level id maps to the list of
 * categories that name it as parent. getAllSecondHandTypes must run first; the two getters then
 * return the stored structures.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpException;

/**
 *  二手转让 二级分类
 *
 */
public class SecondHandManager {
    ZhiyueModel zhiyueModel;

    /**
     * 一级分类
     */
    List<IdNameMeta> sortDatas;

    /**
     * 二级分类
     */
    Map<String, List<IdNameMeta>> sortsubDatas;

    public SecondHandManager(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
        sortDatas = new ArrayList<>();
        sortsubDatas = new TreeMap<>();
    }

    /**
     * 获取二手转让 二级分类
     */
    public boolean getAllSecondHandTypes(String userId) throws HttpException, ApiException {
        // Cleared first so that a failed or empty fetch leaves both structures empty rather than
        // holding earlier results.
        sortDatas.clear();
        sortsubDatas.clear();

        List<SecondHandTypeMeta> allSecondHandTypes = zhiyueModel
                .getAllSecondHandTypes(userId);
        if (null == allSecondHandTypes || 0 >= allSecondHandTypes.size()) {
            return false;
        }

        // 一级分类
        for (SecondHandTypeMeta serviceOfficeTypeMeta : allSecondHandTypes) {
            if (StringUtils.equals("0", serviceOfficeTypeMeta.getParent())) {
                sortDatas.add(new IdNameMeta(serviceOfficeTypeMeta.getId(),
                        serviceOfficeTypeMeta.getName()));
            }
        }

        // Also returns false when items exist but none has parent "0", in which case no
        // subcategory lists are built.
        if (sortDatas == null || 0 >= sortDatas.size()) {
            return false;
        }
        // Scans the whole list once per top-level category; a category with no children still gets
        // an empty list, so only unknown ids map to null.
        for (IdNameMeta sortInfo : sortDatas) {
            String sortId = sortInfo.getId();
            List<IdNameMeta> sortsub = new ArrayList<>();
            for (SecondHandTypeMeta serviceOfficeTypeMeta : allSecondHandTypes) {
                if (StringUtils.equals(sortId, serviceOfficeTypeMeta.getParent())) {
                    sortsub.add(new IdNameMeta(serviceOfficeTypeMeta.getId(),
                            serviceOfficeTypeMeta.getName()));
                }
            }

            sortsubDatas.put(sortId, sortsub);
        }

        return true;
    }

    /**
     * 获取一级分类列别表
     */
    public List<IdNameMeta> getSortList() {
        // The same list instance is returned, so a later getAllSecondHandTypes call clears and
        // refills what the caller holds.
        return sortDatas;
    }

    /**
     * 获取二级分类列别表
     */
    public List<IdNameMeta> getSortSubList(String sortId) {
        if (null != sortsubDatas) {
            return sortsubDatas.get(sortId);
        }
        return null;
    }
}
