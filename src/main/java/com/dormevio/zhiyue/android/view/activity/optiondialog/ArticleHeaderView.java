/*
 * Inflates the preview layout and fills it from the draft once, in the constructor. The title is
 * hidden when blank and the text is shown as it is. Each picture with a path gets its own
 * full-width image view, loaded by Glide either from a File or from the path string. A null draft
 * leaves an empty header with the title hidden. getRootView hands the built view to the page that
 * shows it.
 */
package com.dormevio.zhiyue.android.view.activity.optiondialog;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.util.List;

/**
 * Header of the preview of a post before it is sent: its title, text and pictures, laid out as
 * the article will show them. The agree row below them stays for the page to fill.
 */
public class ArticleHeaderView {
    final View rootView;

    public ArticleHeaderView(Activity activity, TougaoDraft draft) {
        // The layout is inflated with no parent, so its root layout parameters come from whatever
        // view the page adds it to.
        this.rootView = activity.getLayoutInflater().inflate(R.layout.article_header_preview, null);
        TextView titleView = (TextView) this.rootView.findViewById(R.id.ahp_title);
        TextView textView = (TextView) this.rootView.findViewById(R.id.ahp_text);
        LinearLayout imagesLayout = (LinearLayout) this.rootView.findViewById(R.id.ahp_images);
        String title = draft == null ? null : draft.getTitle();
        titleView.setText(title == null ? "" : title);
        // The title is hidden when blank, so an untitled draft leaves no empty gap above the text.
        titleView.setVisibility(StringUtils.isBlank(title) ? View.GONE : View.VISIBLE);
        String text = draft == null ? null : draft.getPostText();
        textView.setText(text == null ? "" : text);
        List<ImageDraftImpl> images = draft == null ? null : draft.getImages();
        if (images != null) {
            // 8 dp is converted to pixels for this screen's density (8 dp gives 16 px at density
            // 2.0) and used as the gap above each picture.
            int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    activity.getResources().getDisplayMetrics());
            for (ImageDraftImpl image : images) {
                // Null entries and images without a path are skipped rather than shown as empty
                // views.
                if (image == null || StringUtils.isBlank(image.getPath())) {
                    continue;
                }
                ImageView imageView = new ImageView(activity);
                // With adjustViewBounds and a wrap_content height, the full-width view follows the
                // picture's own aspect ratio.
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = gap;
                imagesLayout.addView(imageView, lp);
                // Local pictures are loaded from a File built on the path. Other pictures are
                // loaded from the path string itself.
                if (image.isLocal()) {
                    Glide.with(activity).load(new File(image.getPath())).into(imageView);
                } else {
                    Glide.with(activity).load(image.getPath()).into(imageView);
                }
            }
        }
    }

    public View getRootView() {
        return this.rootView;
    }
}
