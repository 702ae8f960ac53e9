/*
 * Shows the delivery addresses in a ListView and runs the two row actions, set default and delete,
 * as background tasks. setData fills the adapter's own list and setManageMode switches the per-row
 * manage bar, and both redraw the list. Each row's taps create an AddressActionTask that shows the
 * loading view, calls the service account manager off the main thread, and then reports code 0 as
 * success or otherwise the message to the listener for that action.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.manager.ServiceAccountManager;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.AddrCreateActivity;
import com.dormevio.zhiyue.android.view.commen.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses. Tapping a row hands its address to the edit listener; in manage
 * mode it opens the address's editor (request 11), and each row also shows "set default" and
 * "delete"; those requests run here, with the loading
 * view shown meanwhile, and their outcome goes to the delete listener (set default) and the chosen
 * listener (delete).
 */
public class AddrListAdapter extends BaseAdapter {

	/**
	 * Told with the address of the tapped row.
	 */
	public interface OnAddrEditListener {
		void onAddrEdit(AddressDetailMeta item);
	}

	/**
	 * Told how setting an address as the default went.
	 */
	public interface OnAddrDeleteListener {
		void onSuccess();

		void onFailure(String msg);
	}

	/**
	 * Told how deleting an address went.
	 */
	public interface OnAddrChosenListener {
		void onSuccess();

		void onFailure(String msg);
	}

	final Activity activity;
	/**
	 * Despite its interface name, this listener gets the delete results, while the next one, typed
	 * OnAddrDeleteListener, gets the set-default results.
	 */
	final OnAddrChosenListener deleteResultListener;
	final OnAddrDeleteListener defaultResultListener;
	final OnAddrEditListener editListener;
	final LoadingView loadingView;
	/**
	 * The adapter owns this list; setData copies the elements into it, so the caller's list can
	 * change later without changing the rows.
	 */
	private final List<AddressDetailMeta> data = new ArrayList<AddressDetailMeta>();
	/**
	 * Read at draw time to show or hide the manage bar, and again at tap time to choose between
	 * opening the editor and calling the edit listener.
	 */
	private boolean manageMode;

	/**
	 * The adapter attaches itself to the given list, so the caller must not call setAdapter again.
	 */
	public AddrListAdapter(Activity activity, ListView listView, OnAddrChosenListener deleteResultListener,
			OnAddrDeleteListener defaultResultListener, OnAddrEditListener editListener, LoadingView loadingView) {
		this.activity = activity;
		this.deleteResultListener = deleteResultListener;
		this.defaultResultListener = defaultResultListener;
		this.editListener = editListener;
		this.loadingView = loadingView;
		listView.setAdapter(this);
	}

	/**
	 * Replaces the rows; null leaves the list empty.
	 */
	public void setData(List<AddressDetailMeta> data) {
		// Clearing first makes each call a full replacement instead of an append.
		this.data.clear();
		if (data != null)
			this.data.addAll(data);
		notifyDataSetChanged();
	}

	public void setManageMode(boolean manageMode) {
		this.manageMode = manageMode;
		// Redrawing is needed because the manage bar's visibility is set only in getView.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public AddressDetailMeta getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so every view below has to be set again on each bind,
		// including the listeners.
		View view = convertView;
		if (view == null)
			view = activity.getLayoutInflater().inflate(R.layout.item_service_addr, parent, false);
		final AddressDetailMeta item = getItem(position);
		((TextView) view.findViewById(R.id.tv_isa_name)).setText(item.getFullname());
		((TextView) view.findViewById(R.id.tv_isa_phone)).setText(item.getShipping_telephone());
		((TextView) view.findViewById(R.id.tv_isa_address)).setText(fullAddress(item));
		view.findViewById(R.id.tv_isa_default).setVisibility(item.isDefault() ? View.VISIBLE : View.GONE);

		View manageBar = view.findViewById(R.id.ll_isa_manage);
		manageBar.setVisibility(manageMode ? View.VISIBLE : View.GONE);
		View setDefault = view.findViewById(R.id.tv_isa_set_default);
		// Hidden for the address that is already the default, so that address cannot be set as
		// default a second time.
		setDefault.setVisibility(item.isDefault() ? View.GONE : View.VISIBLE);
		// These click listeners capture this bind's item, which keeps a recycled row from acting
		// on the address it showed before.
		setDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AddressActionTask(item.getAddress_id(), true).execute();
			}
		});
		view.findViewById(R.id.tv_isa_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AddressActionTask(item.getAddress_id(), false).execute();
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 11 is what the activity gets back from the editor when it returns.
				if (manageMode)
					AddrCreateActivity.startEdit(activity, item, 11);
				else if (editListener != null)
					editListener.onAddrEdit(item);
			}
		});
		return view;
	}

	/**
	 * Joins zone, city, region and address without separators and skips blank parts; for example
	 * zone "A", a blank city, region "B" and address "C" give "ABC", and an address with every
	 * part blank gives "".
	 */
	static String fullAddress(AddressDetailMeta item) {
		StringBuilder sb = new StringBuilder();
		if (StringUtils.isNotBlank(item.getZone()))
			sb.append(item.getZone());
		if (StringUtils.isNotBlank(item.getCity()))
			sb.append(item.getCity());
		if (StringUtils.isNotBlank(item.getRegion()))
			sb.append(item.getRegion());
		if (StringUtils.isNotBlank(item.getAddress()))
			sb.append(item.getAddress());
		return sb.toString();
	}

	/**
	 * Sets an address as the default (makeDefault) or deletes it. Code 0 is success; otherwise the
	 * server's message, or the error's, is passed on.
	 */
	class AddressActionTask extends AsyncTask<Void, Void, ActionMessage> {
		final String addressId;
		final boolean makeDefault;
		/**
		 * Set only when the request throws, and read on the main thread in onPostExecute.
		 */
		String error;

		AddressActionTask(String addressId, boolean makeDefault) {
			this.addressId = addressId;
			this.makeDefault = makeDefault;
		}

		@Override
		protected void onPreExecute() {
			// The loading view is optional, and a null one is skipped both here and when the task
			// ends.
			if (loadingView != null)
				loadingView.showLoading();
		}

		@Override
		protected ActionMessage doInBackground(Void... params) {
			try {
				ServiceAccountManager manager = ZhiyueApplication.getInstance().getModel().getServiceAccountManager();
				// Runs on the background thread, and the makeDefault flag chooses which server
				// call is made.
				return makeDefault ? manager.setDefaultAddress(addressId) : manager.deleteAddress(addressId);
			} catch (Exception e) {
				// Returning null marks the failure, and the exception's message, which may itself
				// be null, takes the place of the server's message.
				error = e.getMessage();
				return null;
			}
		}

		@Override
		protected void onPostExecute(ActionMessage result) {
			// The loading view is hidden before the listeners are checked, so it also goes away
			// when no listener is set.
			if (loadingView != null)
				loadingView.hideLoading();
			boolean ok = result != null && result.getCode() == 0;
			// When the call succeeds the server's message is still passed along, and when there is
			// no result the message comes from the caught error.
			String msg = result != null ? result.getMessage() : error;
			if (makeDefault) {
				if (defaultResultListener == null)
					return;
				if (ok)
					defaultResultListener.onSuccess();
				else
					defaultResultListener.onFailure(msg);
			} else {
				if (deleteResultListener == null)
					return;
				if (ok)
					deleteResultListener.onSuccess();
				else
					deleteResultListener.onFailure(msg);
			}
		}
	}
}
