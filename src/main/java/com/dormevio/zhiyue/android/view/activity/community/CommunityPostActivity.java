/*
 * Lets the user compose a community post held in a PostDraft: text, attached images and the social
 * networks it is shared to. onCreate builds the draft from saved state, the launch intent or a
 * blank default, then wires the image strip, buttons, share icons and comment editor to that same
 * draft object and re-creates thumbnails for images it already holds. Image picks and account
 * bindings come back through onActivityResult. Share targets are loaded from user settings at
 * start and saved back on destroy, and leaving with a non-empty draft asks whether to save it,
 * discard it or stay.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiSerializeException;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.utils.json.JsonConfig;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.factory.PostDraftIntents;
import com.dormevio.zhiyue.android.view.activity.sub.DraftImageStrip;
import com.dormevio.zhiyue.android.view.activity.sub.SnsVendorBinder;
import com.dormevio.zhiyue.android.view.activity.vip.VipDialog;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.DialogFactory;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 社群发贴Activity
 */
@NBSInstrumented
public class CommunityPostActivity extends FrameActivityBase {
    /**
     * Thumbnail strip built around the add-image button and the image holder layout; it is given
     * both image request codes and the draft, and turns activity results back into image drafts.
     */
    DraftImageStrip imageSelector;

    /**
     * The single draft being edited; every widget built in initWidgets receives this object, so
     * replacing it after binding would leave them holding the old one.
     */
    PostDraft draft;

    /**
     * Thumbnail width and height in pixels, set from 60 dp in initState.
     */
    private int imageSize;

    private SnsVendorBinder snsBinder;

    private ImageLoader imageLoader;

    /**
     * Codes 1 and 2 are image picks, 3 to 6 account bindings; onActivityResult tests 3 to 6 as one
     * range, so the binding codes must stay consecutive and apart from the image codes.
     */
    final int requestSingleImage = 1;
    final int requestMultiImage = 2;
    final int requestSinaBind = 3;
    final int requestTengxunBind = 4;
    final int requestQqBind = 5;
    final int requestRenrenBind = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_post);

        // Must come first: addImageView, reached from restoreImages, uses imageSize and
        // imageLoader set here.
        initState();

        // The draft has to exist before initWidgets, which passes it and its share targets to each
        // widget.
        restoreDraft(savedInstanceState);
        initWidgets();

        // Runs after initWidgets because thumbnails are inserted into imageSelector.
        restoreImages();

        TextView header_title = (TextView) findViewById(R.id.header_title);
        // A draft that already has an id gets the update title, any other the new-post title.
        if (StringUtils.isNotBlank(draft.getId())) {
            header_title.setText(R.string.post_update);
        } else {
            header_title.setText(R.string.post_new);
        }

        ActivityInjector.inject(this);
        // Touching the body hides the keyboard without consuming the touch.
        findViewById(R.id.body).setOnTouchListener(new HideKeyboardOnTouchListener(this));

        TextView bind_sns_agree = (TextView) findViewById(R.id.bind_sns_agree);

        // Built as HTML so the agreement name shows blue and underlined; the tap is handled on the
        // whole TextView.
        bind_sns_agree.setText(Html.fromHtml("发帖表明您同意" + "<font color='#0000FF'><u>" + "《" + "使用协议" + "》"
                + "</u></font>"));
        bind_sns_agree.setOnClickListener(new AgreementClickListener(this));

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A field initializer, so it already exists when onCreate reaches initWidgets.
     */
    private final View.OnClickListener buttonListener = new PostButtonClickListener(this);

    @Override
    protected void onSaveInstanceState(Bundle out) {
        try {
            // Stored under the "draft" key that restoreDraft reads back; if serializing fails only
            // a log entry is made and no draft string is stored.
            out.putString("draft", JsonSerializer.serialize(draft));
        } catch (ApiSerializeException e) {
            Logger.e("CommunityPostActivity", e);
        }
        super.onSaveInstanceState(out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String vendor;
        // Binding results: success confirms, adds the bound network as a share target and calls
        // pauseApp; result code 10 opens the VIP dialog; any other result reports failure.
        if (requestCode >= requestSinaBind && requestCode <= requestRenrenBind) {
            if (resultCode == Activity.RESULT_OK) {
                showNoticeRes(R.string.bind_success);
                vendor = "";
                if (requestCode == requestSinaBind) {
                    vendor = Vender.SINA_WEIBO_TAG;
                } else if (requestCode == requestTengxunBind) {
                    vendor = Vender.TENGXUN_WEIBO_TAG;
                } else if (requestCode == requestQqBind) {
                    vendor = Vender.QQ_TAG;
                } else if (requestCode == requestRenrenBind) {
                    vendor = Vender.RENREN_TAG;
                }

                // vendor stays empty only for a code in range that matches no branch, which the
                // four branches rule out for codes 3 to 6.
                snsBinder.addTarget(vendor);

                ((ZhiyueApplication) getApplication()).pauseApp();

            } else if (resultCode == 10) {
                new VipDialog(getActivity()).show(false);
            } else {
                showNoticeRes(R.string.bind_fail);
            }
        }

        // Every result, binding ones included, is also offered to the image strip; a null or empty
        // list ends the method here.
        List<ImageDraftImpl> imgs = imageSelector.getImagesFromResult(requestCode, resultCode, data);
        if (imgs == null || imgs.size() == 0) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            // A multi-pick replaces the whole set: old thumbnails are cleared and each non-null
            // draft is added at its list position, loaded by its own isLocal flag. Example: three
            // drafts become children 0, 1 and 2.
            if (requestMultiImage == requestCode) {
                clearImages();
                for (int i = 0; i < imgs.size(); i++) {
                    ImageDraftImpl drft = imgs.get(i);
                    if (drft != null) {
                        addImageView(drft, false, i, drft.isLocal());
                    }
                }
            } else if (requestSingleImage == requestCode) {
                // A single pick appends only the first draft at the strip's last child index and
                // always treats it as a local file.
                addImageView(imgs.get(0), false, imageSelector.getLastChildIndex(), true);
            }
        }

    }

    @Override
    protected void onDestroy() {

        // Pairs with restoreDraft, which loads targets for the same user id, so the choice carries
        // over to the next post; blank targets are not saved, leaving the earlier value.
        String userId = ((ZhiyueApplication) getApplication()).getModel().getUserId();

        if (draft != null && !StringUtils.isBlank(draft.getTargets())) {
            ((ZhiyueApplication) getApplication()).getUserSettings().saveShareTargets(userId, draft.getTargets());
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 此窗口隐藏左滑
        slidingMenu.setSlidingEnabled(false);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        slidingMenu.setSlidingEnabled(true);

        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Finishes without the draft prompt; used when the draft is empty and by DraftDialogListener
     * once the user has chosen.
     */
    final void superFinish() {
        super.finish();
    }

    @Override
    public void finish() {

        // An empty draft closes at once; otherwise the side menu is closed and a dialog is shown
        // whose item order (save, delete, cancel) matches indexes 0, 1 and 2 in
        // DraftDialogListener.
        if (PostDraft.isEmpty(draft)) {
            superFinish();
        } else {
            // 如果打开着侧拉栏，关闭
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.toggle();
            }
            CharSequence[] items = new CharSequence[] { getString(R.string.btn_save_draft),
                    getString(R.string.btn_delete), getString(R.string.btn_cancel) };
            DialogFactory.createItemDialog(getActivity(), getLayoutInflater(), getString(R.string.btn_draft_next),
                    items, new DraftDialogListener(this)).show();
        }
    }

    /**
     * Does nothing when the draft has no images; otherwise empties both the strip and the draft's
     * image list.
     */
    private void clearImages() {
        if (draft.getImages() == null || draft.getImages().size() == 0) {
            return;
        }
        imageSelector.removeAll();
        draft.setImages(new ArrayList<>(0));
    }

    private void restoreImages() {
        if (draft.getImages() == null || draft.getImages().size() == 0) {
            return;
        }
        // Iterates over a copy of the draft's list; i gives each image its original position in
        // the strip.
        List<ImageDraftImpl> images = new ArrayList<>(draft.getImages());
        int i = 0;
        for (ImageDraftImpl image : images) {
            addImageView(image, true, i, image.isLocal());
            i++;
        }
    }

    /**
     * Builds a square thumbnail of imageSize pixels with 8 pixel side margins and inserts it at
     * childIndex. Local files are decoded here; other paths go through imageLoader with a
     * callback. restore is passed to the strip unchanged.
     */
    protected void addImageView(ImageDraftImpl imageDraft, boolean restore, int childIndex, boolean filePath) {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
        lp.setMargins(8, 0, 8, 0);
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The draft is kept as the view's tag so it can be looked up from the thumbnail.
        imageView.setTag(imageDraft);

        if (filePath) {
            // Sampled for a 200 by 200 target to limit memory; a null result means the file can no
            // longer be read, so the image is dropped from the strip and no view is inserted.
            Bitmap raw = BitmapUtils.decodeSampled(imageDraft.getPath(), 200, 200);
            if (raw == null) {
                showNoticeText("图片原始数据失效");
                imageSelector.removeImageByPath(imageDraft.getPath());
                return;
            }
            // Three cases: rotation failed (warn, keep raw), a new bitmap came back (use it,
            // recycle raw to free its memory), or the same object came back (keep raw, which must
            // not be recycled since it is displayed).
            Bitmap rotated = BitmapUtils.rotate(raw, imageDraft.getRotate());
            final Bitmap bitmap;
            if (rotated == null) {
                showNoticeText("图片旋转失败,使用未旋转图片");
                bitmap = raw;
            } else if (rotated != raw) {
                bitmap = rotated;
                raw.recycle();
            } else {
                bitmap = raw;
            }
            imageView.setImageBitmap(bitmap);
        } else {
            imageLoader.display(imageDraft.getPath(), 200, 200, imageView,
                    new DraftImageLoadCallback(this, imageDraft, imageView));
        }
        imageSelector.insertImageView(imageView, restore, childIndex);

        // Attached after insertion, for every thumbnail whether local or remote.
        imageView.setOnClickListener(new DraftImageClickListener(this));

    }

    private void initState() {
        // 60 dp becomes about 60 times the display density in pixels, e.g. about 180 at density
        // 3.0.
        imageSize = DisplayUtils.dp2px(this, 60.0F);
        imageLoader = ((ZhiyueApplication) getApplication()).getImageCache();
        initFrame();
    }

    private void restoreDraft(Bundle savedInstanceState) {
        // Without saved state the draft comes from the intent or a blank default; with saved state
        // it is parsed from the "draft" string, falling back to the same creation path if parsing
        // fails.
        if (savedInstanceState == null) {
            createDraft();
        } else {
            String draftStr = savedInstanceState.getString("draft");
            try {
                draft = JsonParser.parse(JsonConfig.getDefault(), draftStr, PostDraft.class);
            } catch (ApiException e) {
                createDraft();
            }
        }

        UserSettings settings = ((ZhiyueApplication) getApplication()).getUserSettings();
        String userId = ((ZhiyueApplication) getApplication()).getModel().getUserId();
        Vendors vendors = ((ZhiyueApplication) getApplication()).getModel().getVendors();
        // Targets from user settings overwrite whatever the draft carried, even for a restored or
        // intent-supplied draft; when they are blank and vendors exist, the vendors' default
        // target is used.
        draft.setTargets(settings.getShareTargets(userId));

        if (StringUtils.isBlank(draft.getTargets()) && vendors != null) {
            draft.setTargets(vendors.getTarget());
        }
    }

    private void createDraft() {
        Intent intent = getIntent();
        // A draft passed as JSON in the intent extras is parsed; a parse failure is logged and
        // replaced by a blank draft stamped with the current time.
        if (intent != null && intent.getExtras() != null) {
            String s = PostDraftIntents.getDraftJson(intent);
            if (StringUtils.isNotBlank(s)) {
                try {
                    draft = JsonParser.parse(JsonConfig.getDefault(), s, PostDraft.class);
                } catch (ApiException e) {
                    draft = new PostDraft(System.currentTimeMillis(), "",
                            "", new ArrayList<ImageDraftImpl>(), 0, "");
                    Logger.e("CommunityPostActivity", e);
                }
            }
        }
        // Covers no intent, no extras or a blank JSON string.
        if (draft == null) {
            draft = new PostDraft(System.currentTimeMillis(),
                    "", "", new ArrayList<ImageDraftImpl>(), 0, "");
        }
    }

    private void initWidgets() {
        imageSelector = new DraftImageStrip(this, (ImageView) findViewById(R.id.btn_add_img),
                ((ZhiyueApplication) getApplication()).getDownloadManager(),
                requestMultiImage, requestSingleImage, (LinearLayout) findViewById(R.id.post_img_holder), draft);

        // Cancel and post share the same buttonListener.
        new ButtonBar(this, (Button) findViewById(R.id.btn_canel), (Button) findViewById(R.id.btn_post),
                buttonListener).bindClicks();

        // Three icons are passed plus null; the targets restoreDraft just set seed the selection,
        // and changes are reported to SnsTargetListener.
        snsBinder = new SnsVendorBinder(getActivity(), (ImageView) findViewById(R.id.sns_sina),
                (ImageView) findViewById(R.id.sns_tengxun), (ImageView) findViewById(R.id.sns_qq),
                null, ((ZhiyueApplication) getApplication()).getModel(), draft.getTargets())
                .setListener(new SnsTargetListener(this))
                .bindVendorIcons();

        // Binds the comment editor to the same draft.
        new DialogActions((AutoHideSoftInputEditView) findViewById(R.id.edit_share_comment), draft).bind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
