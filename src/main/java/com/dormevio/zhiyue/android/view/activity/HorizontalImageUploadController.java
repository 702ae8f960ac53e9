/*
 * Shows chosen images and videos in a one-row GridView whose width is set to fit its columns, with
 * an add cell after the items until maxSize is reached. setList builds ImagePostShow entries in
 * imageShows from URLs. The overridden addImageItem only fills currentShow's views and starts the
 * thumbnail load. updateImageGrid hands imageShows to the inner adapter, which binds the add,
 * preview and delete listeners. Those listeners reach back into this controller's selection, limit
 * and picker dialog.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostShow;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.ImageRotateTransformation;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

/**
 * 横向滚动图片选择器
 */
public class HorizontalImageUploadController extends ImagePicker {

    GridView gridView;// 图片上传GridView控件
    Activity activity;
    int imageHeight;// 图片高度
    int imageWidth;// 图片宽度
    int horizontalSpacing;// 图片左右间隙
    /**
     * This is the item limit, and it also caps both the adapter's cell count and the grid's column
     * count.
     */
    int maxSize;
    boolean allowVideo;
    /**
     * getView calls this on each bind: onAdapterRefresh when items exist, and onAdapterEmpty when
     * the list is empty or not set.
     */
    private AdapterCallback callback;
    DeleteListener deleteListener;

    ImageGridAdapter imageAdapter;
    ImagePickerDialog pickerDialog;
    private LayoutInflater inflater;
    CharSequence[] choiceItems = new CharSequence[] { "拍摄", "从相册中选"};

    /**
     * The base class gets 80dp as one size along with the fixed width and height. Attaching the
     * adapter here makes the grid show a lone add cell before anything is added.
     */
    public HorizontalImageUploadController(final Activity activity, GridView gridView, int maxSize, int imageWidth, int imageHeight, Boolean allowVideo, int fixdWidth, int fixdHeight, int horizontalSpacing) {
        super(activity, ((ZhiyueApplication) activity.getApplication()).getDownloadManager(), allowVideo, maxSize, imageWidth, imageHeight, DisplayUtils.dp2px(activity, 80.0F), fixdWidth, fixdHeight);
        this.gridView = gridView;
        this.maxSize = maxSize;
        this.allowVideo = allowVideo;
        this.activity = activity;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.horizontalSpacing = horizontalSpacing;
        imageAdapter = new ImageGridAdapter(activity);
        pickerDialog = new ImagePickerDialog(activity, imagePicker);
        gridView.setAdapter(imageAdapter);
        inflater = LayoutInflater.from(activity);
    }


    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * This applies the same gate as the add cells, but with maxSize 1 the toast also mentions
     * video. Example: maxSize 1 with one item selected toasts and returns; with none selected, a
     * single-pick dialog opens unless the post screen turns multi-select on.
     */
    public void pickImages() {
        if (selectedImageInfos.size() >= maxSize) {
            if (maxSize == 1) {
                ToastUtils.show(activity, "图片或视频不能大于" + maxSize + "张");
            } else {
                ToastUtils.show(activity, "图片不能大于" + maxSize + "张");
            }
            return;
        }
        boolean multiSelect = (SubjectPostActivity.isMultiSelectEnabled() || maxSize > 1);
        pickerDialog.showPicker(multiSelect, maxSize, selectedImageInfos, choiceItems);
    }

    /**
     * Adds already uploaded images by URL. Each non-blank URL gets a draft, a cell tagged with
     * that draft, a thumbnail request at imageSize square and an entry in imageShows. Blank URLs
     * are skipped, and the grid is not refreshed here.
     */
    @Override
    public void setList(List<String> newList) {
        for (String url : newList) {
            if (StringUtils.isBlank(url)) {
                continue;
            }
            ImageDraftImpl imageDraft = new ImageDraftImpl(url, false);

            View cell = createImageItemView();
            RoundImageView roundImageView = (RoundImageView) cell.findViewById(R.id.hsiup_riv_img);

            // 这里需要给imageDraft设置tag，不然放大图片了之后没办法确定图片是第几个
            roundImageView.setTag(R.id.imageDraftInfo, imageDraft);

            selectedImageInfos.add(imageDraft);
            // The count listener fires once per URL, so three URLs added to an empty selection
            // report 1, 2 and 3.
            if (changeListener != null) {
                changeListener.onCountChanged(changeKey, selectedImageInfos.size());
            }

            currentShow = new ImagePostShow();
            currentShow.setImageDraft(imageDraft);

            String imgUrl = ImageUrlBuilder.build(url, imageSize, imageSize);
            // With no activity or a finishing one, the thumbnail load is skipped, but the draft
            // and cell are still recorded.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(imgUrl).into(roundImageView);
            }

            currentShow.setImageView(roundImageView);
            currentShow.setRootView(cell);
            imageShows.add(currentShow);
        }
    }

    /**
     * Columns cover the items plus the add cell, capped at maxSize. Example: maxSize 3 with 2
     * items gives 3 columns, and 3 items still give 3. With no list, there is 1 column for the add
     * cell.
     */
    @Override
    public void updateImageGrid() {
        int col = 1;
        if (imageShows != null) {
            col = imageShows.size() < maxSize ? imageShows.size() + 1 : maxSize;
        }
        updateColumnCount(col);
        imageAdapter.setList(imageShows);

    }

    /**
     * Fixes the grid width to col cells of imageWidth, plus one spacing per cell and a 10dp
     * margin. Stretching is off so cells keep their width. Example: col 3, width 200 and spacing
     * 10 give 630 pixels plus 10dp.
     */
    final void updateColumnCount(int col) {
        int gridWidth = col * imageWidth + col * horizontalSpacing + DisplayUtils.dp2px(activity, 10.0F);
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.width = gridWidth;
        gridView.setLayoutParams(layoutParams);
        gridView.setColumnWidth(imageWidth);
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(col);
    }

    @Override
    public void setScaleImage(boolean scaleImage) {
        super.setScaleImage(scaleImage);
        updateImageGrid();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    public interface DeleteListener {
        void onImageRemoved();
    }

    /**
     * The adapter's list is the controller's imageShows object itself, so removing through
     * imageList also changes imageShows.
     */
    class ImageGridAdapter extends BaseAdapter {

        // 供点击监听器访问所属控制器
        final HorizontalImageUploadController controller = HorizontalImageUploadController.this;
        Activity activity;
        List<ImagePostShow> imageList;

        public ImageGridAdapter(Activity activity) {
            this.activity = activity;
        }

        public void setList(List<ImagePostShow> list) {
            if (list != null) {
                imageList = list;
                notifyDataSetChanged();
            }
        }

        /**
         * Counts one extra cell for the add button until maxSize items are shown, but a lone video
         * fills the row with no add cell. Example: maxSize 4 with 2 images gives 3, with 4 images
         * gives 4, and one video gives 1. Before any list is set, the count is 1.
         */
        @Override
        public int getCount() {
            if (imageList == null) {
                return 1;
            }

            if (imageList.size() == 1) {
                ImagePostShow image = imageList.get(0);
                if (image != null && ImageDraftImpl.TYPE.VIDEO == image.getImageDraft().getType()) {
                    return imageList.size();
                }
            }
            return imageList.size() >= maxSize ? maxSize : imageList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * convertView is ignored. Item positions return the root view stored in each
         * ImagePostShow, and the add cell is inflated anew, so listeners are rebound on every
         * call.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View imageBorder = null;
            // 已有图片
            if (imageList != null && imageList.size() != 0) {

                if (callback != null) {
                    callback.onAdapterRefresh();
                }

                // This position exists only when getCount added the add cell, which happens below
                // maxSize and when the list is not a lone video.
                if (position == imageList.size()) { // 需要+按钮
                    imageBorder = createAddItemView();
                    imageBorder.setOnClickListener(new AddImageNoFilterClickListener(this));
                } else {// 显示每张图片
                    imageBorder = imageList.get(position).getRootView();
                    ImageView delete = (ImageView) imageBorder.findViewById(R.id.hsiup_iv_clear);
                    RoundImageView iv = (RoundImageView) imageBorder.findViewById(R.id.hsiup_riv_img);

                    // The delete listener keeps this bind-time position for the adapter list and
                    // finds the selection entry through the view's tag.
                    delete.setOnClickListener(new RemoveImageClickListener(this, iv, position));
                    iv.setOnClickListener(new ImagePreviewClickListener(this, iv));
                }
            } else {
                // 初始化显示 只显示一张+图片
                if (position == 0) {
                    // This add cell uses the listener that honours the post screen's multi-select
                    // switch, unlike the add cell shown after existing items.
                    imageBorder = createAddItemView();
                    imageBorder.setOnClickListener(new AddImageClickListener(this));
                }

                if (callback != null) {
                    callback.onAdapterEmpty();
                }
            }
            return imageBorder;
        }
    }


    public View createAddItemView() {
        View view = inflater.inflate(R.layout.add_img_upload_default_item, null);
        LinearLayout root = (LinearLayout) view.findViewById(R.id.ngiudi_root);
        root.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));

        return view;
    }

    public View createImageItemView() {
        View view = inflater.inflate(R.layout.horizontal_scroll_images_upload_item, null);
        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.hsiup_rl_root);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;

        return view;
    }

    /**
     * Builds the cell for a newly picked draft and starts its thumbnail load, decoded at 200 by
     * 200. Without scaling, the path becomes a 200 by 200 image URL. Rotation is always applied,
     * and videos also get the play overlay.
     */
    @Override
    protected boolean addImageItem(final ImageDraftImpl imageDraft, boolean cutterOpen, boolean scaleImage) {
        View item = createImageItemView();
        RoundImageView roundImageView = (RoundImageView) item.findViewById(R.id.hsiup_riv_img);
        roundImageView.setTag(R.id.imageDraftInfo, imageDraft);
        String path = imageDraft.getPath();

        if (!scaleImage) {
            path = ImageUrlBuilder.build(imageDraft.getPath(), 200, 200);
        }

        Transformation[] transformations = null;
        // 视频额外叠加播放图标
        if (imageDraft.getType() == ImageDraftImpl.TYPE.VIDEO) {
            transformations = new Transformation[]{
                    new ImageRotateTransformation(activity, imageDraft.getRotate()),
                    new VideoOverlayTransformation(this, activity)
            };
        } else {
            transformations = new Transformation[]{new ImageRotateTransformation(activity, imageDraft.getRotate())};
        }

        if (activity != null && !activity.isFinishing()) {
            Glide.with(activity)
                    .load(path)
                    .asBitmap()
                    .override(200, 200)
                    .transform(transformations)
                    .into(new ImageBitmapTarget(this, roundImageView, imageDraft));
        }

        // currentShow is used without a null check, so it must already be set when this method
        // runs.
        currentShow.setImageView(roundImageView);
        currentShow.setRootView(item);
        return true;
    }

    public interface AdapterCallback {
        void onAdapterEmpty();

        void onAdapterRefresh();
    }

}
