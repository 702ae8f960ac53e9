/*
 * Fragment that shows a register token and polls the server until the register is reported done.
 * The "sent" button switches the state to WAITING_RESULT and posts a CheckResultRunnable. While
 * that state holds and the fragment is added, onCheckDone schedules the next check after
 * CHECK_INTERVAL. setState keeps the button, the progress bar and the result text in line with the
 * state, and onDestroyView drops every pending post on the handler.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/**
 * Register by message: the user sends the shown token by SMS, then the fragment asks the server
 * every few seconds whether the register is done, until it is or the user leaves.
 */
public class UserRegisterFragment extends Fragment {

    /** Where the register stands. */
    public enum State {
        INPUT, WAITING_RESULT, SUCCESS
    }

    /**
     * The wait in milliseconds from one answered check to the next, so polled checks start at
     * least three seconds apart.
     */
    static final long CHECK_INTERVAL = 3000;

    State state = State.INPUT;
    String registerToken;
    String resultMessage;
    String agreementLink;
    String helpTarget;
    String privacyTarget;
    String termsTarget;
    RegisterChecker registerChecker;
    /**
     * Bound to the looper of the thread that creates the fragment, so posted checks run on that
     * thread.
     */
    final Handler handler = new Handler();
    View root;

    /** Asks the server for the result of the register that the token names. */
    static class RegisterChecker {
        final ZhiyueModel model;

        RegisterChecker(ZhiyueModel model) {
            this.model = model;
        }

        /**
         * Runs the check off the main thread: onBegin is called on the calling thread before it,
         * and handle on the main thread after it.
         */
        void checkResult(final String token, final ActionCallbacks.ActionCallback callback) {
            new AsyncTask<Void, Void, Object[]>() {
                @Override
                protected void onPreExecute() {
                    callback.onBegin();
                }

                @Override
                protected Object[] doInBackground(Void... params) {
                    try {
                        // The answer travels in slot 0 and a caught exception in slot 1, so a
                        // failure reaches handle as a value instead of being thrown on the worker
                        // thread.
                        return new Object[]{model.zhiyueApi.checkRegisterResult(token), null};
                    } catch (Exception e) {
                        return new Object[]{null, e};
                    }
                }

                @Override
                protected void onPostExecute(Object[] result) {
                    callback.handle((Exception) result[1], (ActionMessage) result[0]);
                }
            }.execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_user_register, container, false);
        // Missing arguments are treated as an empty bundle, so each text is null instead of the
        // call failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        registerToken = args.getString("registerToken");
        agreementLink = args.getString("agreementLink");
        helpTarget = args.getString("helpTarget");
        privacyTarget = args.getString("privacyTarget");
        termsTarget = args.getString("termsTarget");
        registerChecker = new RegisterChecker(((ZhiyueApplication) getActivity().getApplication()).getModel());
        ((TextView) root.findViewById(R.id.text_register_token)).setText(registerToken);
        root.findViewById(R.id.text_register_agreement).setOnClickListener(new OpenAgreementClickListener(this));
        root.findViewById(R.id.text_register_help).setOnClickListener(new OpenHelpClickListener(this));
        root.findViewById(R.id.text_register_privacy).setOnClickListener(new OpenPrivacyClickListener(this));
        root.findViewById(R.id.text_register_terms).setOnClickListener(new OpenTermsClickListener(this));
        root.findViewById(R.id.btn_register_copy).setOnClickListener(new ShowToastClickListener(this));
        root.findViewById(R.id.btn_register_sent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(State.WAITING_RESULT);
                handler.post(new CheckResultRunnable(UserRegisterFragment.this));
            }
        });
        // This first setState runs after root is set; setState reads views under root, so it can't
        // run before onCreateView.
        setState(State.INPUT);
        return root;
    }

    void setState(State state) {
        this.state = state;
        // Each state shows exactly one of the three views: the button in INPUT, the progress bar
        // while waiting, and the result text on SUCCESS.
        root.findViewById(R.id.btn_register_sent).setVisibility(state == State.INPUT ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.progress_register).setVisibility(state == State.WAITING_RESULT ? View.VISIBLE : View.GONE);
        TextView result = (TextView) root.findViewById(R.id.text_register_result);
        result.setVisibility(state == State.SUCCESS ? View.VISIBLE : View.GONE);
        if (state == State.SUCCESS) {
            result.setText(resultMessage);
        }
    }

    /** One check has answered: while the result is still awaited, the next check is planned. */
    void onCheckDone() {
        // The state test stops polling once the state leaves WAITING_RESULT, and isAdded stops it
        // after the fragment is removed.
        if (state == State.WAITING_RESULT && isAdded()) {
            handler.postDelayed(new CheckResultRunnable(this), CHECK_INTERVAL);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the handler drops any check still waiting out its delay, so none runs against a
        // destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
