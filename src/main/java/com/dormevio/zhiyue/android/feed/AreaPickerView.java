package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.ServiceAccountManager;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.List;

/**
 * Picks the area of an address in three steps: province, then city, then district. The area
 * tables are fetched once (through the service account manager) the first time the picker opens.
 * A city without districts ends the choice at the city.
 */
public class AreaPickerView {

	/**
	 * Told the chosen province, city and district (district null when the city has none).
	 */
	public interface Callback {
		void onAreaSelected(IdNameMeta province, IdNameMeta city, IdNameMeta district);
	}

	final Activity activity;
	private Callback callback;
	private boolean loading;

	/**
	 * root is the page the picker belongs to; the lists open as dialogs above it.
	 */
	public AreaPickerView(Activity activity, ViewGroup root) {
		this.activity = activity;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Opens the province list, fetching the tables first when needed.
	 */
	public void show() {
		if (loading)
			return;
		loading = true;
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					return manager().addressesAreas();
				} catch (Exception e) {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				loading = false;
				if (activity.isFinishing())
					return;
				if (ok == null || !ok) {
					ToastUtils.showToast(activity, R.string.load_data_failed);
					return;
				}
				pickProvince();
			}
		}.execute();
	}

	static ServiceAccountManager manager() {
		return ZhiyueApplication.getInstance().getModel().getServiceAccountManager();
	}

	void pickProvince() {
		final List<IdNameMeta> provinces = manager().getProvinceList();
		choose(provinces, new Chosen() {
			@Override
			public void onChosen(IdNameMeta province) {
				pickCity(province);
			}
		});
	}

	void pickCity(final IdNameMeta province) {
		List<IdNameMeta> cities = manager().getCityList(province.getId());
		if (cities == null || cities.isEmpty()) {
			done(province, null, null);
			return;
		}
		choose(cities, new Chosen() {
			@Override
			public void onChosen(IdNameMeta city) {
				pickDistrict(province, city);
			}
		});
	}

	void pickDistrict(final IdNameMeta province, final IdNameMeta city) {
		List<IdNameMeta> districts = manager().getAreaList(city.getId());
		if (districts == null || districts.isEmpty()) {
			done(province, city, null);
			return;
		}
		choose(districts, new Chosen() {
			@Override
			public void onChosen(IdNameMeta district) {
				done(province, city, district);
			}
		});
	}

	void done(IdNameMeta province, IdNameMeta city, IdNameMeta district) {
		if (callback != null)
			callback.onAreaSelected(province, city, district);
	}

	interface Chosen {
		void onChosen(IdNameMeta item);
	}

	void choose(final List<IdNameMeta> items, final Chosen chosen) {
		if (items == null || items.isEmpty())
			return;
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = items.get(i).getName();
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				chosen.onChosen(items.get(which));
			}
		}).show();
	}
}
