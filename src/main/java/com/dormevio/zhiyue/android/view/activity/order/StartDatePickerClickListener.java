/*
 * Opens a date dialog for a tapped date text field, preset to the date already shown there. The
 * text is split on hyphens into year, month and day, with today's date used when that fails.
 * StartDateSetListener then writes the chosen date back into the same view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

@NBSInstrumented
class StartDatePickerClickListener implements View.OnClickListener {
    final OrderProductDetailEditActivity activity;

    StartDatePickerClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        String text = ((TextView) view).getText().toString();
        String[] parts = text.split("-");

        Integer year;
        Integer month;
        Integer day;
        try {
            year = Integer.parseInt(parts[0]);
            // The month stays one-based here; both branches produce a one-based month, so the
            // single conversion below works for either.
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        } catch (Exception e) {
            // Blank or malformed text, including fewer than three parts, falls back to today's
            // date.
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, the text's months at 1
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // Subtract one because DatePickerDialog takes a zero-based month; for example, text month
        // 5 opens at index 4.
        DatePickerDialog dialog = new DatePickerDialog(this.activity.getActivity(), new StartDateSetListener(this, view), year.intValue(), month.intValue() - 1, day.intValue());
        dialog.show();
        NBSActionInstrumentation.onClickEventExit();
    }
}
