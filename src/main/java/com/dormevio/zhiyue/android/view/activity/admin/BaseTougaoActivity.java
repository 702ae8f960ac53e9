/*
 * Shared base for screens that build a post draft from a title, body text, a grid of picked images
 * and optional contact details. Subclasses fill `draft` in prepareDraft, which the header action
 * calls before it logs the post along with the source page taken from a sticky PostEvent. Results
 * from the image picker and the contact editor come back through onActivityResult. It sends image
 * results to the picker and copies the picker's images into the draft, and it sends contact
 * results to updateContact. validateInput checks title and content limits. hasChanges compares
 * `draft` with `originalDraft`, so both must be set before it runs.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.event.PostEvent;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;
import com.dormevio.zhiyue.android.view.activity.ImagePicker;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.widget.SwitchButton;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

import io.rong.eventbus.EventBus;

public abstract class BaseTougaoActivity extends FrameActivity {

    /**
     * Thumbnail size for the image grid is 60 dp converted to pixels with the application context,
     * computed once when the class loads.
     */
    public static final int thumbWidth = DisplayUtils.dp2px(
            ZhiyueApplication.getInstance(), 60.0F);
    public static final int thumbHeight = DisplayUtils.dp2px(
            ZhiyueApplication.getInstance(), 60.0F);

    public ZhiyueApplication app;

    public TougaoDraft draft;
    /**
     * Snapshot that hasChanges compares against `draft`, so it must be non-null whenever
     * hasChanges is called.
     */
    protected TougaoDraft originalDraft;

    /**
     * Both picker setup methods read this limit, so a subclass must change it before calling them.
     */
    public int maxImageCount = 9;

    protected ImagePicker imagePicker;

    protected EditText titleEdit;

    protected EditText contentEdit;

    protected GridView imageGrid;

    protected TextView nameView;

    protected String name;

    protected TextView telView;

    protected String tel;

    protected String address;

    protected ViewGroup contactLayout;

    protected VerticalScrollView scrollView;

    protected SwitchButton contactSwitch;

    protected SwitchButton anonymousSwitch;

    protected TextView contactActionText;

    protected LinearLayout extraLayout;

    /**
     * Set only by updateContact: 1 when contact is enabled and has a non-blank phone, otherwise 0.
     */
    int contactMode = 0;

    public void btnActionHeaderRight0(View v) {
        // prepareDraft must fill `draft` first, because the log call below reads its target, issue
        // id and entry.
        prepareDraft();

        if (app.getModel().getUser() != null) {
            app.getModel().getUser().isBinded();
        }

        // A non-blank target is logged as the extra value; otherwise the issue id is logged
        // instead.
        reportTougao(StringUtils.isNotBlank(draft.getTarget()) ? draft.getTarget()
                : draft.getIssueId(), draft.getEntry());
    }

    private void reportTougao(String extra, String entry) {
        PostEvent event = null;

        String pageName = "other";
        String pageId = "other";
        // The page name and id come from a sticky PostEvent left on the default EventBus, if there
        // is one.
        if ((event = EventBus.getDefault().getStickyEvent(PostEvent.class)) != null) {
            pageName = event.getPageName();
            pageId = event.getPageId();
        }
        new ActionLogger().logPost(entry, pageName, extra, pageId);
    }

    protected void setupImagePicker(ImageGridPicker.ImagePickListener listener) {
        // imageGrid must already be assigned, since the picker is built around it; the visibility
        // listener receives this activity.
        imagePicker = new ImageGridPicker(getActivity(), imageGrid, maxImageCount,
                                          thumbWidth, thumbHeight, false, 1, 2);
        ((ImageGridPicker)imagePicker).setVisibilityListener(new TougaoViewVisibilityListener(this));
        ((ImageGridPicker) imagePicker).setImagePickListener(listener);
    }
    /**
     * Uses video mode only when the app's clip list holds a clip with this id whose isVideoClip is
     * 1. A missing list or clip falls back to images. Unlike setupImagePicker, this registers no
     * visibility listener.
     */
    protected void setupImagePickerForClip(ImageGridPicker.ImagePickListener listener, String clipId) {
        ImageDraftImpl.TYPE type=ImageDraftImpl.TYPE.IMAGE;
        ClipMetaList appClips = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (appClips!=null){
            ClipMeta clip = appClips.getClip(clipId);
            if (clip!=null){
                type =(clip.getIsVideoClip()==1? ImageDraftImpl.TYPE.VIDEO:ImageDraftImpl.TYPE.IMAGE);
            }
        }
        imagePicker = new ImageGridPicker(getActivity(), imageGrid, maxImageCount,
                thumbWidth, thumbHeight, false, 1, 2,type);
        ((ImageGridPicker) imagePicker).setImagePickListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After any returned activity, focus goes back to the content field and the scroll view is
        // adjusted for the keyboard.
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        KeyboardUtils2.adjustForKeyboard(scrollView, getApplicationContext(), true);

        // 1 and 2 are the request codes handed to the image picker, 5 is the contact editor
        if (requestCode == 2 || requestCode == 1) {

            if (requestCode == 2
                    && resultCode == RESULT_OK) {
                // Only a successful result for request code 2 tells the picker to keep its
                // selection before it handles the result.
                imagePicker.setClearSelection(false);
            }

            this.imagePicker.onActivityResult(requestCode, resultCode, data);
            this.imagePicker.refreshImages();

            // Images can come back before any draft exists, so one is created to hold them.
            if (draft == null) {
                draft = new TougaoDraft();
            }
            draft.setImages(imagePicker.getImageInfos());

        } else if (requestCode == 5) {
            // A contact editor result with no data leaves the stored contact unchanged.
            if (data == null) {
                return;
            }
            updateContact(TougaoContactEditActivity.isNeedContact(data),
                    TougaoContactEditActivity.getContactName(data),
                    TougaoContactEditActivity.getContactAddress(data),
                    TougaoContactEditActivity.getContactTel(data));
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its notice. Lengths are
     * counted on the trimmed text. For example, a 61-character title fails before content is
     * looked at. Blank content passes only if the picker holds at least one image.
     */
    protected boolean validateInput() {
        final String title = titleEdit.getText().toString().trim();
        final String content = contentEdit.getText().toString().trim();

        if (StringUtils.isBlank(title)) {
            showNotice("标题为空");
            return false;
        }

        if (title.length() > 60) {
            showNotice("标题长度不能大于60个字");
            return false;
        }

        if (StringUtils.isBlank(content) && imagePicker.isEmpty()) {
            showNotice("内容为空");
            return false;
        }

        if (StringUtils.isNotBlank(content) && content.length() > 10000) {
            showNotice("内容长度不能大于1万字");
            return false;
        }

        return true;
    }

    /**
     * Must copy the editor state into `draft`; btnActionHeaderRight0 reads the draft right after
     * calling this.
     */
    protected abstract void prepareDraft();

    /**
     * Stores the three values, then takes one of three paths. When disabled, it unchecks the
     * switch and gives the contact row a ContactClickListener. When enabled with a blank phone, it
     * unchecks the switch and leaves the row's listener as it was. When enabled with a phone, it
     * checks the switch, sets mode 1 and gives the row a ContactEditClickListener.
     */
    protected void updateContact(boolean enabled, String name, String address,
                                 String tel) {
        this.name = name;
        this.tel = tel;
        this.address = address;

        if (!enabled) {
            contactMode = 0;

            if (contactLayout != null) {
                contactLayout.setOnClickListener(new ContactClickListener(this));
            }

            if (contactSwitch != null && contactSwitch.isChecked()) {
                contactSwitch.setChecked(false);
            }
        } else if (StringUtils.isBlank(tel)) {
            contactMode = 0;

            if (contactSwitch != null) {
                contactSwitch.setChecked(false);
            }
        } else {
            contactMode = 1;

            if (enabled && contactSwitch != null && !contactSwitch.isChecked()) {
                contactSwitch.setChecked(true);
            }

            if (contactLayout != null) {
                contactLayout.setOnClickListener(new ContactEditClickListener(
                        this));
            }
        }
        if (contactActionText != null) {
            // The label follows the phone alone, so a disabled contact that still has a phone
            // reads 修改.
            if (StringUtils.isNotBlank(tel)) {
                contactActionText.setText("修改");
            } else {
                contactActionText.setText("添加");
            }
        }
    }

    /**
     * Returns true at the first difference in title, text, contact fields, item link URL,
     * anonymity or images. Anonymity compares only whether each value equals "1", so null and "0"
     * count as the same. A null image list and an empty one count as equal.
     */
    protected boolean hasChanges() {
        if (!StringUtils.equals(originalDraft.getTitle(), draft.getTitle())) {
            return true;
        }
        if (!StringUtils.equals(originalDraft.getPostText(), draft.getPostText())) {
            return true;
        }

        if (originalDraft.getContact() == null && draft.getContact() != null) {
            return true;
        }
        if (originalDraft.getContact() != null && draft.getContact() == null) {
            return true;
        }
        if (originalDraft.getContact() != null && draft.getContact() != null) {
            if (!StringUtils.equals(originalDraft.getContact().getName(), draft.getContact().getName())) {
                return true;
            }
            if (!StringUtils.equals(originalDraft.getContact().getAddress(), draft.getContact().getAddress())) {
                return true;
            }
            if (!StringUtils.equals(originalDraft.getContact().getPhone(), draft.getContact().getPhone())) {
                return true;
            }
        }

        if (originalDraft.getItemLink() == null && draft.getItemLink() != null) {
            return true;
        }
        if (originalDraft.getItemLink() != null && draft.getItemLink() == null) {
            return true;
        }
        if (originalDraft.getItemLink() != null && draft.getItemLink() != null) {
            if (!StringUtils.equals(originalDraft.getItemLink().getLinkUrl(), draft.getItemLink().getLinkUrl())) {
                return true;
            }
        }
        if ("1".equals(originalDraft.getIsAnonymity()) != "1".equals(draft.getIsAnonymity())) {
            return true;
        }


        if (originalDraft.getImages() == null && draft.getImages() != null && draft.getImages().size() > 0) {
            return true;
        }
        if (originalDraft.getImages() != null && draft.getImages() == null && originalDraft.getImages().size() > 0) {
            return true;
        }
        if (originalDraft.getImages() != null && draft.getImages() != null) {
            if (originalDraft.getImages().size() != draft.getImages().size()) {
                return true;
            }

            if (originalDraft.getImages().size() > 0 && draft.getImages().size() > 0) {
                for (ImageDraftImpl image : draft.getImages()) {
                    // When both lists are non-empty and the same size, paths are not compared
                    // pairwise. Any draft image path containing "/" counts as a change, and
                    // otherwise the images count as unchanged.
                    if (image.getPath().contains("/")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Calls the base finish directly and skips the override below; subclasses may override this to
     * change how the screen closes.
     */
    protected void back() {
        super.finish();
    }

    @Override
    public void finish() {
        // Anonymous users close through back(), which a subclass can override; all other users
        // finish directly.
        if (ZhiyueApplication.getInstance().getModel().isUserAnonymous()) {
            back();
        } else {
            super.finish();
        }
    }
}
