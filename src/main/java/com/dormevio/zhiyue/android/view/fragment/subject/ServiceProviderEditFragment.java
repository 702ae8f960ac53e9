/*
 * Builds the provider form in code, prefilled from the ProviderMeta in the arguments, and sends it
 * to modifyProvider in a background task when the button is pressed. save() checks the fields,
 * puts the description and one detail entry into a map, and SaveTask sends that map. The save
 * button stays disabled while the task runs. A response with code 0 is reported to the listener
 * given to newInstance.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The provider's form, filled in before a first service can be published: the description, the
 * phone, and where the provider is (a name and the address, at the user's current position).
 * Once saved, the listener hears that the provider can go on to edit services.
 */
public class ServiceProviderEditFragment extends Fragment {

    /** Hears the provider form done (editing true: the services can be edited now). */
    public interface OnStateChangeListener {
        void onStateChanged(boolean editing);
    }

    /**
     * Set only by newInstance and not kept in the arguments; when it is null, a successful save
     * informs no one.
     */
    OnStateChangeListener listener;
    ProviderMeta provider;
    EditText descriptionEdit;
    EditText phoneEdit;
    EditText placeNameEdit;
    EditText whereEdit;
    Button saveButton;

    public static ServiceProviderEditFragment newInstance(OnStateChangeListener listener, ProviderMeta provider) {
        ServiceProviderEditFragment fragment = new ServiceProviderEditFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putSerializable("provider", provider);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        provider = getArguments() == null ? null : (ProviderMeta) getArguments().getSerializable("provider");
        // Only the first detail entry fills the phone, name and address; a null or empty list
        // leaves those fields empty.
        ProviderDetailMeta detail = provider != null && provider.getDetail() != null && !provider.getDetail().isEmpty()
                ? provider.getDetail().get(0) : null;
        LinearLayout form = new LinearLayout(getActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        descriptionEdit = field(form, "简介", provider == null ? null : provider.getDescription(), InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The phone input type brings up the dial pad, but save() still checks the number with
        // isMobilePhone.
        phoneEdit = field(form, "电话", detail == null ? null : detail.getTelephone(), InputType.TYPE_CLASS_PHONE);
        placeNameEdit = field(form, "名称", detail == null ? null : detail.getLocation_name(), InputType.TYPE_CLASS_TEXT);
        whereEdit = field(form, "地址", detail == null ? null : detail.getLocation_where(), InputType.TYPE_CLASS_TEXT);
        saveButton = new Button(getActivity());
        saveButton.setText(R.string.btn_ok);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        form.addView(saveButton);
        return form;
    }

    private EditText field(LinearLayout form, String hint, String text, int inputType) {
        EditText edit = new EditText(getActivity());
        edit.setHint(hint);
        edit.setInputType(inputType);
        if (text != null) {
            edit.setText(text);
        }
        form.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /** Every field is needed, and the phone must be a mobile number. */
    final void save() {
        String description = descriptionEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String placeName = placeNameEdit.getText().toString().trim();
        String where = whereEdit.getText().toString().trim();
        // Blank means nothing but whitespace, since every value is trimmed first.
        if (StringUtils.isBlank(description) || StringUtils.isBlank(placeName) || StringUtils.isBlank(where)) {
            ToastUtils.showToast(getActivity(), "请填写完整信息");
            return;
        }
        // Runs after the blank check, so an empty phone reaches this check and fails with the
        // tips_tel toast.
        if (!StringUtils.isMobilePhone(phone)) {
            ToastUtils.showToast(getActivity(), R.string.tips_tel);
            return;
        }
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        Map<String, Object> detail = new HashMap<String, Object>();
        detail.put("telephone", phone);
        detail.put("location_name", placeName);
        detail.put("location_where", where);
        // The coordinates come from the application's current position, not from the typed
        // address.
        detail.put("location_latitude", app.getLatitude());
        detail.put("location_longitude", app.getLongitude());
        List<Map<String, Object>> details = new ArrayList<Map<String, Object>>();
        details.add(detail);
        Map<String, Object> change = new HashMap<String, Object>();
        // The provider_id is sent only when a provider was passed in; without one, the map carries
        // no id.
        if (provider != null) {
            change.put("provider_id", provider.getProvider_id());
        }
        change.put("description", description);
        change.put("detail", details);
        new SaveTask(change).execute();
    }

    final class SaveTask extends AsyncTask<Void, Void, ActionMessage> {
        final Map<String, Object> change;
        String error;

        SaveTask(Map<String, Object> change) {
            this.change = change;
        }

        @Override
        protected void onPreExecute() {
            // Disabled on the main thread before the request, so repeated taps cannot start a
            // second save.
            saveButton.setEnabled(false);
        }

        @Override
        protected ActionMessage doInBackground(Void... params) {
            try {
                return ZhiyueApplication.getInstance().getModel().getServiceAccountManager().modifyProvider(change);
            } catch (Exception e) {
                // Keeps the exception's message for onPostExecute, which shows it when the result
                // is null.
                error = e.getMessage();
                return null;
            }
        }

        @Override
        protected void onPostExecute(ActionMessage result) {
            // Returns early when the fragment is detached, before the button or any toast is
            // touched.
            if (getActivity() == null) {
                return;
            }
            saveButton.setEnabled(true);
            // Only code 0 counts as saved, and the listener is then told the services can be
            // edited.
            if (result != null && result.getCode() == 0) {
                if (listener != null) {
                    listener.onStateChanged(true);
                }
            } else {
                // The message shown is the server's message, or the exception's, or action_fail
                // when that is blank.
                String msg = result != null ? result.getMessage() : error;
                ToastUtils.showToast(getActivity(), StringUtils.isNotBlank(msg) ? msg : getActivity().getString(R.string.action_fail));
            }
        }
    }
}
