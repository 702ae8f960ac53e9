/*
 * Base list adapter for clips that builds each item view once per clip ID and caches it instead of
 * reusing contentView. Subclasses supply the data through getClip and the image sizing through
 * bindImage. The host supplies the inflater, layout style, sizes, options and click handling.
 * notifyDataSetChanged recycles the bitmaps of every cached view and empties the cache, so the
 * next getView builds fresh views.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.binder.ClipBadgeBinder;
import com.dormevio.zhiyue.android.view.navigation.clip.binder.ClipImageBinder;
import com.dormevio.zhiyue.android.view.navigation.clip.binder.ClipTitleBinder;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipSpinnerAdapter;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.holder.ClipViewHolder;
import com.dormevio.zhiyue.android.view.navigation.clip.layout.ClipLayoutResolver;
import com.dormevio.zhiyue.android.view.utils.listener.clip.ClipClickListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 活动列表 Adapter
 *
 */
public abstract class BaseClipAdapter extends BaseAdapter {
    /**
     * ClipItem 缓存池，根据剪辑 ID 缓存显示活动列表时候的 View
     */
    protected final HashMap<String, View> viewCache = new HashMap<String, View>(7);

    /**
     * 提供布局、尺寸等信息的 ClipSpinnerAdapter
     */
    protected final ClipSpinnerAdapter host;

    /**
     * 根据剪辑对象 Meta 信息获取在 ListView 显示的 ClipItem 的 View
     *
     * @param clipMeta
     *
     * @return
     */
    private View createItemView(ClipMeta clipMeta) {
        ClipViewHolder viewHolder = new ClipViewHolder();
        //此处初始化为对应剪辑的列数
        viewHolder.columnType = clipMeta.getColumnType();
        //列类型 48 按 12 处理
        if (viewHolder.columnType == 48) {
            // Column type 48 becomes 12 before the layout is resolved, so both use the same
            // layout.
            viewHolder.columnType = 12;
        }
        //根据列类型和展示类型选择布局文件
        int layoutType = ClipLayoutResolver.getLayoutId(viewHolder.columnType, clipMeta.getShowType(), host.getLayoutStyle());
        //根据布局文件生成对应的 View
        View view = host.getInflater().inflate(layoutType, null);
        viewHolder.img = (ImageView) view.findViewById(R.id.nav_grid_item_img);
        //绑定图片
        bindImage(viewHolder.img, host.getImageSize());
        viewHolder.clipName = (TextView) view.findViewById(R.id.nav_grid_clip_name);
        viewHolder.clipDesc = (TextView) view.findViewById(R.id.nav_grid_clip_desc);
        viewHolder.itemView = view.findViewById(R.id.nav_grid_item);
        if (viewHolder.itemView == null) {
            // Layouts without a nav_grid_item child use the inflated root as the item view.
            viewHolder.itemView = view;
        }

        viewHolder.textRoot = view.findViewById(R.id.nav_text_root);
        if (viewHolder.textRoot == null) {
            // Without nav_text_root, the clip name view serves as the text root.
            viewHolder.textRoot = viewHolder.clipName;
        }
        viewHolder.clipMeta = clipMeta;
        //根据图片是否存在去做相应的渲染
        viewHolder.headgearImage = (ImageView) view.findViewById(R.id.iv_left_hg);
        if (StringUtils.isNotBlank(clipMeta.getHeadgearImageId())) { // 显示头饰图片
            // headgearImage is used without a null check, so each resolved layout needs an
            // iv_left_hg view.
            viewHolder.headgearImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(clipMeta.getHeadgearImageId(), viewHolder.headgearImage, null);
        } else {
            viewHolder.headgearImage.setVisibility(View.GONE);
        }
        AvatarLoader.load(host.getContext(), (ViewGroup) view, clipMeta);
        // The holder is stored as the tag so that getView can read it back for the binders.
        view.setTag(viewHolder);
        return view;
    }

    /**
     * ClipItem 布局文件可能包含多种类型，因此绑定 ClipItem 布局图片的时候需要不同的实现
     *
     * @param imageView
     * @param itemSize
     */
    protected abstract void bindImage(ImageView imageView, ItemSize itemSize);

    protected BaseClipAdapter(ClipSpinnerAdapter host) {
        this.host = host;
    }

    /**
     * 重写 notifyDataSetChanged 清除所有缓存的视图
     */
    @Override
    public void notifyDataSetChanged() {
        final Set<Map.Entry<String, View>> entrySet = viewCache.entrySet();
        for (Map.Entry<String, View> entry : entrySet) {
            BitmapRecycler.recycle(entry.getValue());
        }
        // Clearing the entry set clears the map itself; the views' bitmaps are recycled first
        // because the views are dropped here.
        entrySet.clear();
        super.notifyDataSetChanged();
    }

    /**
     * 根据 ClipListMeta 中具体的 Clip 信息生成具体的 ClipContent
     */
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        //获得对应位置的ClipMeta
        final ClipMeta clipMeta = getClip(position);
        //如果缓存不为空，直接返回缓存View
        final View cachedView = viewCache.get(clipMeta.getId());
        // Views are keyed by clip ID alone, so positions that share an ID get the same View
        // object, and contentView is never reused.
        if (cachedView != null) {
            return cachedView;
        }
        //生成对应的 ClipItem View
        contentView = createItemView(clipMeta);

        //从View中取出其 ViewHolder
        final ClipViewHolder viewHolder = (ClipViewHolder) contentView.getTag();

        //绑定标题
        ClipTitleBinder.bind(viewHolder, clipMeta, host.getItemSize(), host.getContext().getResources());
        //绑定角标
        ClipBadgeBinder.bind(viewHolder, clipMeta, host.getBadgeOptions(), host.getImageSize(), host.getDisplayOptions());
        //绑定图片
        ClipImageBinder.bind(viewHolder, clipMeta, host.getImageOptions(), host.getDisplayOptions());
        //设置条目的尺寸
        setItemSize(contentView);
        //设置View的监听器，点击事件接口
        contentView.setOnClickListener(new ClipClickListener(host.getClickHandler(),
                this, position, host.getContext(), host.getAppCountsManager(), host.getModel()));

        //登记视图，便于之后回收位图
        BitmapRecycler.register(contentView);
        //放入View缓存容器
        viewCache.put(clipMeta.getId(), contentView);
        // A view enters the cache only after binding, sizing and its listener are done, so a cache
        // hit needs no setup; the listener keeps the position it was built for.
        return contentView;
    }

    /**
     * 根据条目尺寸设置 ClipItem 的尺寸
     *
     * @param view
     */
    protected void setItemSize(View view) {
        // A view inflated with a null parent has no layout params, so it gets both the host width
        // and height; views that already have params only get their height updated.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new AbsListView.LayoutParams(host.getItemSize()
                    .getWidth(), host.getItemSize().getHeight()));
        } else {
            view.getLayoutParams().height = host.getItemSize().getHeight();
        }
    }

    @Override
    public long getItemId(int position) {
        // The item ID is the position, not the clip ID.
        return position;
    }

    /**
     * 获取对应位置的剪辑 Meta 数据
     *
     * @param position 对应的位置
     *
     * @return ClipMeta 对象
     */
    public abstract ClipMeta getClip(int position);
}
