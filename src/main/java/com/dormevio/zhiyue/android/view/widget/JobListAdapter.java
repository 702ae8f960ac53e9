/*
 * List adapter that shows jobs as name and salary rows and tracks one selected job. getView fills
 * each row through a view holder kept in the view tag, makes the first job the default selection
 * when none is set, colours the selected row differently, and attaches a click listener that
 * changes the selection and refreshes the list. The chosen id is read back through
 * getSelectedJobId.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.List;

public class JobListAdapter extends BaseAdapter {
	Activity activity;
	List<JobBvo> list;
	/**
	 * Zero means nothing is selected yet; binding the row at position 0 then claims the selection.
	 */
	long selectedJobId = 0;
	private final LayoutInflater inflater;
	JobBvo selectedJob;

	public class ViewHolder {
		TextView name;
		TextView salary;
	}

	public JobListAdapter(Activity activity, List<JobBvo> list) {
		super();
		this.activity = activity;
		this.list = list;
		inflater = LayoutInflater.from(activity);
	}

	public long getSelectedJobId() {
		return selectedJobId;
	}

	@Override
	public int getCount() {
		// A null list yields an empty adapter rather than an error.
		return this.list != null ? this.list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder viewHolder = null;

		try {
			// A recycled view without a holder tag is inflated afresh, so only views this adapter
			// built are reused.
			if (view == null || view.getTag() == null) {
				view = inflater.inflate(R.layout.dialog_cutt_style_jobs_item, null);
				viewHolder = new ViewHolder();
				viewHolder.name = view.findViewById(R.id.name);
				viewHolder.salary = view.findViewById(R.id.salary);

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			final JobBvo jobBvo = list.get(position);
			viewHolder.name.setText(jobBvo.getTitle());
			viewHolder.salary.setText(jobBvo.getSalary());

			// Default selection: with nothing chosen, binding row 0 whose job id is 42 sets
			// selectedJobId to 42, and the check below then highlights that row.
			if (position == 0 && selectedJobId == 0) {
				selectedJob = jobBvo;
				selectedJobId = jobBvo.getJobId();
			}

			// Rows are matched by job id, so the highlight follows the job rather than its
			// position.
			if (jobBvo.getJobId() == selectedJobId) {
				viewHolder.name.setTextColor(Color.parseColor("#1283FF"));
				viewHolder.salary.setTextColor(Color.parseColor("#1283FF"));
			} else {
				viewHolder.name.setTextColor(Color.parseColor("#333333"));
				viewHolder.salary.setTextColor(Color.parseColor("#333333"));
			}

			// A new listener per bind ties the click to this row's current job, which matters when
			// the view is recycled for another position.
			view.setOnClickListener(new JobItemClickListener(this, jobBvo));
		} catch (Exception e) {
			// Any failure while binding is logged and the view is returned as far as it was
			// filled.
			Logger.e("JobsConfirmDialogAdapter", " getView error :", e);
		}
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
