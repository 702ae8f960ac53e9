package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The home page's A/B test button: opens its url, with the test's show style as the page view
 * ("fullscreen" opens the full-screen web page, anything else the plain browser).
 */
@NBSInstrumented
class AbTestClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;
    final String toUrl;
    final String showStyle;

    AbTestClickListener(DistrictMenuWithFeedController controller, String toUrl, String showStyle) {
        this.controller = controller;
        this.toUrl = toUrl;
        this.showStyle = showStyle;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A button without url does nothing.
        if (StringUtils.isNotBlank(toUrl)) {
            LinkJumper.openUrl(controller.getActivity(), toUrl, showStyle);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
