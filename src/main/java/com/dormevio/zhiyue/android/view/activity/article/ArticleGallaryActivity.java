/*
 * Full-screen image gallery for an article. start packs the article, clip, starting index, layout
 * mode and article type into the intent, and onCreate reads them back. onCreate then copies the
 * article content's image list and builds, in code, a ViewPager with a share-icon button over it.
 * ImagePagerAdapter makes one zoomable page per image. It loads each image at screen size through
 * ImageLoader2 and passes the page's progress bar and view to BitmapLoadCallback. currentIndex
 * follows the selected page, and the getters expose the article, clip and type to the listeners
 * that receive a holder.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an article's images full screen, one page each, starting at EXTRA_INDEX. A tap on an
 * image closes the gallery. Layout mode 2 shows the images turned sideways (width = screen height).
 */
public class ArticleGallaryActivity extends ZhiyueActivity {
    /**
     * Intent extra keys shared by start and onCreate. An intent built elsewhere must use the same
     * keys.
     */
    public static final String EXTRA_ARTICLE = "article";
    public static final String EXTRA_CLIP = "clip";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_LAYOUT_MODE = "layoutMode";
    public static final String EXTRA_ARTICLE_TYPE = "articleType";

    ZhiyueModel zhiyueModel;
    Article article;
    Clip clip;
    int currentIndex;
    int layoutMode;
    int articleType;
    DisplayMetrics displayMetrics;
    ImageLoader2 imageLoader;
    /**
     * Final, and filled once in onCreate. The pager adapter reads its size and entries.
     */
    final List<ImageInfo> images = new ArrayList<>();

    public static void start(Activity activity, Article article, Clip clip, int index, int layoutMode, int articleType) {
        Intent intent = new Intent(activity, ArticleGallaryActivity.class);
        // Article and Clip go in as serializable extras, matching getSerializableExtra in
        // onCreate.
        intent.putExtra(EXTRA_ARTICLE, article);
        intent.putExtra(EXTRA_CLIP, clip);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_LAYOUT_MODE, layoutMode);
        intent.putExtra(EXTRA_ARTICLE_TYPE, articleType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        imageLoader = new ImageLoader2(this, zhiyueModel);
        displayMetrics = getResources().getDisplayMetrics();
        article = (Article) getIntent().getSerializableExtra(EXTRA_ARTICLE);
        clip = (Clip) getIntent().getSerializableExtra(EXTRA_CLIP);
        // Missing extras default to 0, so the gallery opens on the first image and layout mode and
        // type read as 0.
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        layoutMode = getIntent().getIntExtra(EXTRA_LAYOUT_MODE, 0);
        articleType = getIntent().getIntExtra(EXTRA_ARTICLE_TYPE, 0);
        // Each step of the chain is null-checked. A missing article, content or image list leaves
        // images empty and the pager without pages, instead of throwing.
        if (article != null && article.getContent() != null && article.getContent().getImageInfos() != null) {
            images.addAll(article.getContent().getImageInfos());
        }
        FrameLayout root = new FrameLayout(this);
        ViewPager pager = new ViewPager(this);
        root.addView(pager);
        ImageView more = new ImageView(this);
        more.setImageResource(android.R.drawable.ic_menu_share);
        // The button's listener gets a GalleryHolder, which carries only a reference to this
        // activity.
        more.setOnClickListener(new GalleryMoreClickListener(new GalleryHolder()));
        root.addView(more, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.RIGHT));
        setContentView(root);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex on the page in view, so later reads give the shown image
                // rather than the starting index.
                currentIndex = position;
            }
        });
        // This call comes after setAdapter because ViewPager ignores setCurrentItem while it has
        // no adapter. ViewPager also clamps an index past the last image to the last page.
        pager.setCurrentItem(currentIndex);
    }

    public Article getArticle() {
        return article;
    }

    public Clip getClip() {
        return clip;
    }

    public int getArticleType() {
        return articleType;
    }

    /** A tap on the shown image leaves the gallery. */
    void gotoImgOnClick(ImageView imageView) {
        // The image view argument is not used; any single tap ends the activity.
        finish();
    }

    /** What the "more" button works on: this gallery. */
    class GalleryHolder {
        final ArticleGallaryActivity activity = ArticleGallaryActivity.this;
    }

    /** What one image page works on: this gallery. */
    class ImageHolder {
        final ArticleGallaryActivity activity = ArticleGallaryActivity.this;
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is identified by its own root frame, which is the object instantiateItem
            // returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a frame with the zoomable image filling it and a progress bar centered
            // above it. The views are built on every call and never recycled.
            FrameLayout page = new FrameLayout(ArticleGallaryActivity.this);
            ImageViewTouch imageView = new ImageViewTouch(ArticleGallaryActivity.this);
            ProgressBar placeholder = new ProgressBar(ArticleGallaryActivity.this);
            page.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            page.addView(placeholder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            ImageHolder holder = new ImageHolder();
            // The tap listener and the load callback share one ImageHolder for this page.
            imageView.setSingleTapListener(new ImageTapListener(holder, imageView));
            // Requests the image at the screen's width and height in pixels, as read once in
            // onCreate.
            imageLoader.load(images.get(position).getImageId(), displayMetrics.widthPixels, displayMetrics.heightPixels,
                    imageView, new BitmapLoadCallback(holder, placeholder, imageView));
            // The page is added to the container and returned as its key, and destroyItem later
            // removes that same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
