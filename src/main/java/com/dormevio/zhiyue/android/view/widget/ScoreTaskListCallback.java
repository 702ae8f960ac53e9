/*
 * Handles the response to a task list request. A successful response with code 0 and a non-empty
 * task list replaces the pager adapter's tasks. The pager then moves to the first task after the
 * given position whose button status is 0, wrapping around the list.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskListMain;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;

import java.io.IOException;
import java.util.List;

class ScoreTaskListCallback extends com.okhttplib.a.CallbackOk {
	final ScoreTaskView controller;
	final int position;

	ScoreTaskListCallback(ScoreTaskView controller, int position) {
		this.controller = controller;
		this.position = position;
	}

	/**
	 * Tells the base callback which class to parse the body into; onResponse casts getData to this
	 * class.
	 */
	@Override
	public Class parserResultBean() {
		return ScoreTaskListMain.class;
	}

	@Override
	public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
		super.onResponse(response);
		if (response.isSuccessful()) {
			ScoreTaskListMain scoreTaskListMainBean=(ScoreTaskListMain)response.getData();
			if (scoreTaskListMainBean != null && scoreTaskListMainBean.getCode() == 0){
				List<ScoreTaskMete> tasks = scoreTaskListMainBean.getData();
				if (tasks.size()>0){
					controller.pagerAdapter.setTasks(tasks);
					int size = tasks.size();
					int nextPosition = -1;
					// 从当前位置之后循环查找下一个未完成的任务
					for (int i=position%size+1;i<=size;i++){
						// With size 5 and position 3 the loop checks 4, resets to 0, checks 0, 1
						// and 2, then stops at 3. With size 1 it resets to 0 and stops at once, so
						// a one-task list never moves.
						if (i==size){
							i=0;
						}
						if (i==position%size){
							break;
						}
						ScoreTaskMete task = tasks.get(i);
						if (task!=null&&task.getBtnStatus()==0){
							nextPosition=i;
							break;
						}
					}
					// -1 means every other task is null or has a nonzero status, so the pager
					// stays where it is.
					if(nextPosition!=-1) {
						controller.viewPager.setCurrentItem(nextPosition, true);
					}
				}
			}
		}
	}

}
