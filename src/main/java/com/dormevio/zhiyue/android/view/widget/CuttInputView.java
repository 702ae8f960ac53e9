/*
 * Holds the views of a comment bar in fields so that other code can wire its behaviour. The
 * constructor inflates the layout into this vertical LinearLayout and looks up every part. A few
 * fields are second names for the same view. setup must be called before use: it stores the
 * activity and show type, picks the collapsed line or the input bar, and closes every panel.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * The comment bar at the foot of a screen: the collapsed reply line, the input bar (text, send,
 * voice, emotion, picture and mention buttons) and the panels it opens. CommentInputController
 * wires its behaviour; this view only holds the parts.
 */
public class CuttInputView extends LinearLayout {
    /**
     * Both fields stay null and 0 until setup is called.
     */
    Activity activity;
    int showType;

    View collapsedBar;
    TextView replyText;
    View inputToggle;

    View inputBar;
    /**
     * editText holds the same object as this field, set in init.
     */
    EmoticonTextEdit inputText;
    EditText editText;
    View buttonSend;
    View actionButton;
    View mentionButton;
    /**
     * buttonEmotion holds the same object, and voiceSwitch likewise holds the same object as
     * buttonVoice.
     */
    View emotionToggle;
    View buttonEmotion;
    View buttonVoice;
    View buttonCamera;
    View kuang;
    View extraButton;
    /**
     * imageSelectButton holds the same object as this field.
     */
    View imageButton;
    View imageSelectButton;
    View imageSelectIcon;
    CheckBox forwardCheck;
    TextView forwardModeText;
    View forwardTipText;
    TextView countText;

    /**
     * Parent area for the panels; setup hides it, and ActionButtonClickListener shows it when
     * opening the extra panel.
     */
    View panelContainer;
    View emotionPanel;
    View voicePanel;
    View kuangPanel;
    View extraPanel;
    View imagePanel;
    View voiceRecordButton;
    View voiceSwitch;
    View inputContainer;
    View holdToTalkView;
    View releaseToSendView;
    View recordingTip;
    View cancelTip;
    TextView textVoiceTime1;
    TextView textVoiceTime2;
    View textVoiceXiala1;
    View inputGridImagesScroll;
    View buttonPic;
    LinearLayout inputImagesLinear;

    public CuttInputView(Context context) {
        super(context);
        init(context);
    }

    public CuttInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The orientation is set before inflating, so the inflated children stack top to bottom.
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.cutt_input_view, this, true);
        this.collapsedBar = findViewById(R.id.civ_collapsed_bar);
        this.replyText = (TextView) findViewById(R.id.civ_reply_text);
        this.inputToggle = findViewById(R.id.civ_input_toggle);
        this.inputBar = findViewById(R.id.civ_input_bar);
        // The cast requires the view with this id to be an EmoticonTextEdit.
        this.inputText = (EmoticonTextEdit) findViewById(R.id.text);
        // Aliasing gives one box under two names, so code using either name acts on the same text.
        this.editText = this.inputText;
        this.buttonSend = findViewById(R.id.civ_button_send);
        this.actionButton = findViewById(R.id.civ_action_button);
        this.mentionButton = findViewById(R.id.civ_button_mention);
        this.emotionToggle = findViewById(R.id.civ_button_emotion);
        this.buttonEmotion = this.emotionToggle;
        this.buttonVoice = findViewById(R.id.civ_button_voice);
        this.buttonCamera = findViewById(R.id.civ_button_camera);
        this.kuang = findViewById(R.id.civ_button_kuang);
        this.extraButton = findViewById(R.id.civ_button_extra);
        this.imageButton = findViewById(R.id.civ_button_image);
        this.imageSelectButton = this.imageButton;
        this.imageSelectIcon = findViewById(R.id.civ_image_select_icon);
        this.forwardCheck = (CheckBox) findViewById(R.id.civ_forward_check);
        this.forwardModeText = (TextView) findViewById(R.id.civ_forward_mode_text);
        this.forwardTipText = findViewById(R.id.civ_forward_tip_text);
        this.countText = (TextView) findViewById(R.id.civ_count_text);
        this.panelContainer = findViewById(R.id.civ_panel_container);
        this.emotionPanel = findViewById(R.id.civ_emotion_panel);
        this.voicePanel = findViewById(R.id.civ_voice_panel);
        this.kuangPanel = findViewById(R.id.civ_kuang_panel);
        this.extraPanel = findViewById(R.id.civ_extra_panel);
        this.imagePanel = findViewById(R.id.civ_image_panel);
        this.voiceRecordButton = findViewById(R.id.civ_voice_record_button);
        this.voiceSwitch = this.buttonVoice;
        this.inputContainer = findViewById(R.id.civ_input_container);
        this.holdToTalkView = findViewById(R.id.civ_hold_to_talk);
        this.releaseToSendView = findViewById(R.id.civ_release_to_send);
        this.recordingTip = findViewById(R.id.civ_recording_tip);
        this.cancelTip = findViewById(R.id.civ_cancel_tip);
        this.textVoiceTime1 = (TextView) findViewById(R.id.civ_text_voice_time1);
        this.textVoiceTime2 = (TextView) findViewById(R.id.civ_text_voice_time2);
        this.textVoiceXiala1 = findViewById(R.id.civ_text_voice_xiala1);
        this.inputGridImagesScroll = findViewById(R.id.civ_input_grid_images_scroll);
        this.buttonPic = findViewById(R.id.civ_button_pic);
        this.inputImagesLinear = (LinearLayout) findViewById(R.id.civ_input_images_linear);
    }

    /**
     * Show type 1 opens with the full input bar, 2 with the collapsed reply line, 3 shows the bar
     * without any panel. All panels start closed.
     */
    public void setup(Activity activity, int showType) {
        this.activity = activity;
        this.showType = showType;
        // Only type 2 shows the collapsed line. For example, type 2 shows collapsedBar and hides
        // inputBar. Any other value, whether 1, 3 or an unlisted 0, hides collapsedBar and shows
        // inputBar, so setup treats 1 and 3 alike.
        this.collapsedBar.setVisibility(showType == 2 ? VISIBLE : GONE);
        this.inputBar.setVisibility(showType == 2 ? GONE : VISIBLE);
        // The container and each of its panels are hidden whatever the show type, so no panel is
        // left open from an earlier setup call.
        this.panelContainer.setVisibility(GONE);
        this.emotionPanel.setVisibility(GONE);
        this.voicePanel.setVisibility(GONE);
        this.kuangPanel.setVisibility(GONE);
        this.extraPanel.setVisibility(GONE);
        this.imagePanel.setVisibility(GONE);
        // The count text starts hidden on every setup call.
        this.countText.setVisibility(GONE);
    }
}
