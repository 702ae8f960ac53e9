/*
 * Spinner listener that keeps the edit_card_bank_info field visible while the first entry is
 * selected or nothing is selected, and hides it for any other position.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ShopAccountCardBindActivity activity;

    BankSpinnerListener( ShopAccountCardBindActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
        // INVISIBLE rather than GONE keeps the field's space in the layout, so the form does not
        // shift when the selection changes.
        if ( position != 0 ) {
            activity.findViewById( R.id.edit_card_bank_info ).setVisibility( View.INVISIBLE );
        } else {
            activity.findViewById( R.id.edit_card_bank_info ).setVisibility( View.VISIBLE );
        }
        NBSActionInstrumentation.onItemSelectedExit();
    }

    @Override
    public void onNothingSelected( AdapterView<?> parent ) {
        // An empty selection is treated the same as position 0.
        activity.findViewById( R.id.edit_card_bank_info ).setVisibility( View.VISIBLE );
    }

}
