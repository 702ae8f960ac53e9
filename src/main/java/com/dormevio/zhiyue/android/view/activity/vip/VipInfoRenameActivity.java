/*
 * Lets the user edit their nickname. onCreate reads the current name and a status code from the
 * launch intent, fills the edit box, caps it at 12 characters with a live counter, and shows a
 * warning tip when the status is 1. The right header button checks the trimmed text and starts a
 * NicknameUpdateTask, which calls ZhiyueModel.updateUserName off the main thread and hands an
 * UpdateResult to a RenameCallback on the main thread. The status code also decides how the screen
 * may be left.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 用户改名Activity
 */
@NBSInstrumented
public class VipInfoRenameActivity extends FrameActivity {

	private TextView rightHeaderButton, headerTitle, nicknameCountText,
			illegalTipsText;

	private String originalName;
	private View bodyView;
	AutoHideSoftInputEditView nicknameEdit;
	Dialog dialog;
	/**
	 * Read from the "nickstatus" extra, defaulting to 0; the values 0, 1 and 2 select the tip
	 * visibility and how the back key and left header button behave.
	 */
	private int nickStatus;// 当前昵称状态
	
	/**
	 * The keys "name" and "nickstatus" must match those read in onCreate; starting for result lets
	 * the caller receive code 10 when status 2 leaves via the left header.
	 */
	public static void launch(Activity activity, String originalName,
			int nickStatus, int enterRequestCode) {
		Intent intent = new Intent(activity, VipInfoRenameActivity.class);
		intent.putExtra("name", originalName);
		intent.putExtra("nickstatus", nickStatus);
		activity.startActivityForResult(intent, enterRequestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_info_rename);
		super.initFrame();
		nickStatus = getIntent().getIntExtra("nickstatus", 0);
		originalName = getIntent().getStringExtra("name");
		rightHeaderButton = (TextView) findViewById(R.id.btn_header_right_0);
		initViews();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only a non-blank name is prefilled, and the cursor is placed after its last character.
		if (StringUtils.isNotBlank(originalName)) {
			nicknameEdit.setText(originalName);
			nicknameEdit.setSelection(nicknameEdit.length());
		}
		// 昵称最多12个字符, 并显示字数
		KeyboardUtils2.setupLengthCounter(nicknameEdit, nicknameCountText, 12,
				getActivity());
		bodyView.setOnTouchListener(new RenameTouchListener(this));
		clearHeaderLeftText();
		// Must run after initViews, because it uses illegalTipsText and headerTitle, which are
		// only looked up there.
		updateIllegalTips();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Only status 1 shows the tip; 0 and 2 hide it. Any other value matches no case and leaves
	 * both views as the layout set them.
	 */
	private void updateIllegalTips() {
		switch (nickStatus) {
		case 0:
			illegalTipsText.setVisibility(View.GONE);
			headerTitle.setText("");
			break;
		case 1:
			illegalTipsText.setVisibility(View.VISIBLE);
			headerTitle.setText("");
			break;
		case 2:
			illegalTipsText.setVisibility(View.GONE);
			headerTitle.setText("");
			break;
		}

	}

	/**
	 * Relies on setContentView having run, since findViewById searches the current layout.
	 */
	private void initViews() {
		nicknameEdit = (AutoHideSoftInputEditView) this
				.findViewById(R.id.et_vir_nickname);
		nicknameCountText = (TextView) this
				.findViewById(R.id.tv_vir_nickname_num);
		bodyView = this.findViewById(R.id.body);
		illegalTipsText = (TextView) this
				.findViewById(R.id.tv_vir_illegal_tips);
		headerTitle = (TextView) this.findViewById(R.id.header_title);
	}

	private void clearHeaderLeftText() {
		((TextView) findViewById(R.id.btn_header_left)).setText("");
	}

	/**
	 * Status 1 also calls ActivityStack exit after finishing; status 2 sets result 10 before
	 * finishing so the caller sees it. Any other value leaves the button with no effect.
	 */
	@Override
	public void btnActionHeaderLeft(View v) {
		switch (nickStatus) {
		case 0:
			finish();
			break;
		case 1:
			finish();
			ActivityStack.getInstance().exit();
			break;
		case 2:
			setResult(10);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交输入框中的用户名
	 * 
	 * @param v
	 */
	public void btnActionHeaderRight0(View v) {
		// The empty argument makes submitNickname take the text from the edit box.
		submitNickname("");
	}

	/**
	 * 提交用户名
	 * 
	 * @param name
	 */
	final void submitNickname(String name) {

		// A blank argument means "use the edit box". If its trimmed text equals the trimmed
		// original, e.g. original "Tom" and box " Tom ", the screen closes without a request. A
		// non-blank argument skips this comparison.
		if (!StringUtils.isNotBlank(name)) {
			name = nicknameEdit.getText().toString();
			if (originalName != null && name != null
					&& originalName.trim().equals(name.trim())) {
				// 没有修改
				finish();
				return;
			}
		}

		if (StringUtils.isBlank(name)) {
			showToast("字符不能为空");
			return;
		}

		// Length is counted after trimming, so " a " becomes "a" with length 1 and is rejected.
		name = name.trim();
		if (name.length() < 2) {
			showToast("昵称不能少于2个字符");
			return;
		}

		if (StringUtils.hasSpecialChars(name)) {
			showToast("昵称不可含有特殊字符");
			return;
		}

		final ZhiyueApplication app = (ZhiyueApplication) getApplication();
		final String newName = name;
		NicknameUpdateTask task = new NicknameUpdateTask(app.getModel(),
				newName);
		// The listener is set before execute so onPostExecute finds it.
		task.setListener(new RenameCallback(this, app, newName)).execute();
	}

	@Override
	public void onBackPressed() {
		// Status 1 keeps the user here until the nickname is changed. Other statuses finish
		// without setting a result, unlike the status 2 left-header path.
		if (nickStatus == 1) {
			showToast("请修改含有敏感词的昵称");
		} else {
			finish();
		}
	}

	@Override
	public void initStatusBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}

	/**
	 * Success gives a name with code 0. A server refusal gives a message and a nonzero code with a
	 * null name. An exception arrives with a null name and code 0.
	 */
	public interface NicknameUpdateListener {
		public void onResult(String name, String errorMessage,
                             Exception exception, int code);
	}

	class UpdateResult {
		String name;
		String message;
		Exception error;
		int code = 0;
	}

	private class NicknameUpdateTask extends AsyncTask<Void, Void, UpdateResult> {
		private ZhiyueModel zhiyueModel;
		private String name;

		NicknameUpdateListener listener;

		public NicknameUpdateTask(ZhiyueModel zhiyueModel, String name) {
			this.zhiyueModel = zhiyueModel;
			this.name = name;
		}

		public NicknameUpdateTask setListener(NicknameUpdateListener listener) {
			this.listener = listener;
			return NicknameUpdateTask.this;
		}

		@Override
		protected UpdateResult doInBackground(Void... params) {
			return doUpdate(params);
		}

		@Override
		protected void onPostExecute(UpdateResult result) {
			notifyResult(result);
		}

		protected UpdateResult doUpdate(Void... params) {
			UpdateResult result = new UpdateResult();

			try {
				// A result of 0 is treated as success; any other value is passed on as the error
				// code.
				ResultMessage resultMessage = zhiyueModel.updateUserName(name);
				if (resultMessage.getResult() == 0) {
					result.name = name;
				} else {
					result.message = resultMessage.getMessage();
					result.code = resultMessage.getResult();
				}
			} catch (Exception e) {
				result.error = e;

			}

			return result;
		}

		/**
		 * The listener is skipped when none was set or when the task was cancelled.
		 */
		protected void notifyResult(UpdateResult result) {
			super.onPostExecute(result);
			if (listener != null && !isCancelled()) {
				listener.onResult(result.name, result.message, result.error,
						result.code);
			}
		}
	}

	/**
	 * This override and the lifecycle overrides below add nothing beyond NBS tracing calls around
	 * the superclass method.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
