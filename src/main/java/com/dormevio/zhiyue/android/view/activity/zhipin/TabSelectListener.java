/*
 * Reacts to a tap in the header's tab strip. A tab whose value is "lbs" is accepted only when
 * location permission is granted and the fragment already has a location; otherwise the strip is
 * reset to the previous tab. An accepted tap is stored and then forwarded.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;

class TabSelectListener implements HorizontalScrollNormalListTagView.ItemSelectListener {

        final ZhipinMainListHeaderBase header;

        TabSelectListener(ZhipinMainListHeaderBase zhipinMainListHeaderBase) {
            this.header = zhipinMainListHeaderBase;
        }

        @Override
        public void onItemSelected(int i, String value) {
            if ("lbs".equals(this.header.tagView.getTagValue(i))) {
                // checkLocationPermission also shows the permission dialog when it returns false.
                // selectedIndex still holds the previous tab here, because it is only updated
                // below.
                if (!this.header.checkLocationPermission()) {
                    this.header.tagView.setSelect(this.header.selectedIndex);
                    return;
                } else if (StringUtils.isEmpty(this.header.jobResumeFragment.getLbs())) {
                    this.header.tagView.setSelect(this.header.selectedIndex);
                    ToastUtils.showToast(this.header.activity, "位置信息获取中");
                    return;
                }
            }
            this.header.selectedIndex = i;
            if (this.header.onTabSelectedListener != null) {
                this.header.onTabSelectedListener.onTabSelected(this.header.tagView, i, value, this.header.tagView.getHorizontalScrollX());
            }
        }
    }
