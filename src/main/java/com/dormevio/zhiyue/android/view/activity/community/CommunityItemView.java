package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.LikeCommitTask;

import java.util.List;

/**
 * The parts of a community post in a list: its like button and its image grid. host is the list
 * that shows the posts.
 */
public class CommunityItemView {

    /**
     * What the item views of one list share: the screen's context and the side of a grid image.
     */
    public static class Host {
        final Context context;
        final int imageSize;

        public Host(Context context, int imageSize) {
            this.context = context;
            this.imageSize = imageSize;
        }

        public Context getContext() {
            return context;
        }
    }

    final Host host;
    final ZhiyueModel zhiyueModel;

    public CommunityItemView(Host host) {
        this.host = host;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
    }

    static boolean isLiked(CommunityItem item) {
        return item.getUserStat() != null && item.getUserStat().getLiked() == 1;
    }

    /**
     * The like button of a post: it shows whether the user likes the post and how many do, and a
     * tap toggles the like (InnerItemClickListener).
     */
    public class LikeBinder {
        final CommunityItemView outer = CommunityItemView.this;
        final View likeView;
        CommunityItem item;

        public LikeBinder(View likeView) {
            this.likeView = likeView;
            likeView.setOnClickListener(new InnerItemClickListener(this));
        }

        public void bind(CommunityItem item) {
            this.item = item;
            show();
        }

        void show() {
            if (item == null) {
                return;
            }
            likeView.setSelected(isLiked(item));
            if (likeView instanceof TextView && item.getStat() != null) {
                ((TextView) likeView).setText(String.valueOf(item.getStat().getLikeCount()));
            }
        }

        /**
         * One tap on the like button: the post shows the new state at once, and the server hears
         * it; LikeCallback or CancelLikeCallback tell of a failure.
         */
        public class LikeToggler {
            final LikeBinder parent = LikeBinder.this;
            final View source;

            public LikeToggler(View source) {
                this.source = source;
            }

            void toggle(CommunityItem target) {
                if (target == null) {
                    return;
                }
                final boolean like = !isLiked(target);
                final Article article = target.toArticle();
                UserStat userStat = target.getUserStat();
                if (userStat != null) {
                    userStat.setLiked(like ? 1 : 0);
                }
                ArticleStat stat = target.getStat();
                if (stat != null) {
                    stat.setLikeCount(Math.max(0, stat.getLikeCount() + (like ? 1 : -1)));
                }
                show();
                final LikeCommitTask.Callback callback = like ? new LikeCallback(this) : new CancelLikeCallback(this);
                AsyncQueryTask.start(new AsyncQueryTask.Query<Integer>() {
                    @Override
                    public Integer run() throws Exception {
                        return like ? zhiyueModel.likeArticle(article, false) : zhiyueModel.resetArticle(article);
                    }
                }, new AsyncQueryTask.ActionCallback<Integer>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, Integer result, int count) {
                        callback.onResult(e != null || result == null ? -1 : result);
                    }
                });
            }
        }
    }

    /**
     * The images of a post in a grid of host.imageSize squares; clickListener hears a tap on one
     * (the cell carries its position as tag).
     */
    public class ImageGrid {
        final CommunityItemView outer = CommunityItemView.this;
        final GridView gridView;

        public ImageGrid(GridView gridView) {
            this.gridView = gridView;
        }

        public void bind(CommunityItem item, View.OnClickListener clickListener) {
            List<ImageInfo> images = item.getContent() == null ? null : item.getContent().getImageInfos();
            if (images == null || images.isEmpty()) {
                gridView.setVisibility(View.GONE);
                return;
            }
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(new ImageAdapter(new GridBinder(), images, item, clickListener));
        }

        public class GridBinder {
            final ImageGrid parent = ImageGrid.this;
        }

        /**
         * One grid cell: the image, drawn width by height at offset left, top.
         */
        public class ImageCell {
            final View view;
            final ImageView imageView;

            public ImageCell(View view) {
                this.view = view;
                if (view instanceof ImageView) {
                    imageView = (ImageView) view;
                } else {
                    imageView = new ImageView(view.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewGroup) view).addView(imageView);
                }
            }

            void bind(int left, int top, int width, int height, ImageInfo img, CommunityItem item,
                      View.OnClickListener clickListener, int position) {
                view.setLayoutParams(new AbsListView.LayoutParams(width + left, height + top));
                view.setPadding(left, top, 0, 0);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                ImageLoader.getInstance().displayImageById(imageView, img.getImageId(), width, height);
                view.setTag(position);
                view.setOnClickListener(clickListener);
            }
        }
    }
}
