/*
 * Sends one option selection through the paged-load task machinery. query passes optionId to the
 * model's API and puts the returned ActionMessage into the result holder supplied by the base
 * class.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

class OptionActionTask extends PagedLoadTask<ActionMessage> {
    final ZhiyueModel zhiyueModel;
    final String optionId;

    OptionActionTask(ZhiyueModel model, String optionId) {
        this.zhiyueModel = model;
        this.optionId = optionId;
    }

    @Override
    protected void query(PagedLoadTask<ActionMessage>.QueryResult queryResult) throws Exception {
        queryResult.result = this.zhiyueModel.zhiyueApi.selectOption(this.optionId);
    }
}
