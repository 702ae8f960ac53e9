package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The buyer's contact form of the order confirm screen: phone, name and, for home delivery, the
 * address. getNeeds lists the required fields left blank ("name", "addr").
 */
class OrderFormData {

    final Activity activity;
    final User user;
    final boolean selfPickup;
    final boolean toHome;
    final EditText phoneEdit;
    final EditText nameEdit;
    final EditText addrEdit;

    OrderFormData(Activity activity, User user, boolean selfPickup, boolean toHome) {
        this.activity = activity;
        this.user = user;
        this.selfPickup = selfPickup;
        this.toHome = toHome;
        phoneEdit = (EditText) activity.findViewById(R.id.edit_customer_phone);
        nameEdit = (EditText) activity.findViewById(R.id.edit_customer_name);
        addrEdit = (EditText) activity.findViewById(R.id.edit_customer_addr);
    }

    /**
     * Prefills the phone and, from the info saved with the last order (a JSON object of the form's
     * values), the name and address. The user's name is the fallback for the name.
     */
    void fill(String phone, String savedInfo) {
        phoneEdit.setText(phone);
        String name = user != null ? user.getName() : "";
        String addr = "";
        if (StringUtils.isNotBlank(savedInfo)) {
            try {
                Map<?, ?> saved = JsonParser.parse(savedInfo, Map.class);
                if (saved != null) {
                    if (saved.get("name") != null) {
                        name = String.valueOf(saved.get("name"));
                    }
                    if (saved.get("addr") != null) {
                        addr = String.valueOf(saved.get("addr"));
                    }
                }
            } catch (Exception ignored) {
                // an unreadable saved form leaves the fields to the user
            }
        }
        nameEdit.setText(name);
        addrEdit.setText(addr);
    }

    /** The phone the order is placed with. */
    String getOption() {
        return phoneEdit.getText().toString().trim();
    }

    Set<String> getNeeds() {
        Set<String> needs = new HashSet<String>();
        if (StringUtils.isBlank(nameEdit.getText().toString())) {
            needs.add("name");
        }
        if (StringUtils.isBlank(addrEdit.getText().toString())) {
            needs.add("addr");
        }
        return needs;
    }

    TreeMap<String, String> getValues() {
        TreeMap<String, String> values = new TreeMap<String, String>();
        values.put("phone", getOption());
        values.put("name", nameEdit.getText().toString().trim());
        values.put("addr", addrEdit.getText().toString().trim());
        return values;
    }
}
