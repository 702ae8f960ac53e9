/*
 * Builds the service form in code, fills it from the service passed as JSON when there is one, and
 * saves it in the background. The header click checks the title and price, turns the fields into a
 * ProductMeta by serializing a map and parsing it back, and hands that to SaveTask. SaveTask first
 * writes the place picked on the address screen into the provider's detail, if a place was picked,
 * and then creates or updates the service. The saving flag is set and cleared by the task on the
 * main thread, and it blocks a second save while one is running. The request codes come from
 * newInstance and survive recreation through the saved instance state.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditChangePhoneActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The service's form: title, price (below 0: to be agreed), description and the phone to call,
 * with the provider's address editable from here (the place picked is saved with the service). The arguments give the category (a new
 * service) or the service to change (as JSON); the header's button saves it, and the screen closes
 * with RESULT_OK once the server took it.
 */
public class ServiceProductEditFragment extends Fragment {
    /**
     * The four request codes are plain fields set by newInstance rather than arguments.
     * onSaveInstanceState and onCreate carry them across recreation, because a recreated fragment
     * starts at zero for each.
     */
    int imageRequest;
    int addressRequest;
    int phoneRequest;
    int categoryRequest;

    /**
     * Stays null for a new service, or when the JSON argument failed to parse. Null makes the form
     * start empty and makes the save a create instead of an update.
     */
    ProductMeta product;
    EditText titleEdit;
    EditText priceEdit;
    EditText descriptionEdit;
    TextView phoneText;
    TextView addressText;
    /** The place picked on the address screen: saved as the provider's place with the service. */
    LocationAddressInfoMeta place;
    /**
     * Set in SaveTask.onPreExecute and cleared in onPostExecute; while it is true,
     * onHeaderRightClick returns at once, so taps during a save are dropped.
     */
    boolean saving;

    /** The request codes the form opens its pickers with (images, address, phone, category). */
    public static ServiceProductEditFragment newInstance(int imageRequest, int addressRequest, int phoneRequest,
                                                         int categoryRequest) {
        ServiceProductEditFragment fragment = new ServiceProductEditFragment();
        fragment.imageRequest = imageRequest;
        fragment.addressRequest = addressRequest;
        fragment.phoneRequest = phoneRequest;
        fragment.categoryRequest = categoryRequest;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on a first creation, where newInstance has already set the codes; only a restored
        // fragment reads them back.
        if (savedInstanceState != null) {
            imageRequest = savedInstanceState.getInt("imageRequest");
            addressRequest = savedInstanceState.getInt("addressRequest");
            phoneRequest = savedInstanceState.getInt("phoneRequest");
            categoryRequest = savedInstanceState.getInt("categoryRequest");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("imageRequest", imageRequest);
        outState.putInt("addressRequest", addressRequest);
        outState.putInt("phoneRequest", phoneRequest);
        outState.putInt("categoryRequest", categoryRequest);
    }

    String arg(String key) {
        // Null when the fragment was built without an arguments bundle, so every caller must
        // handle a missing value.
        return getArguments() == null ? null : getArguments().getString(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String json = arg(ServiceProductEditActivity.PRODUCT_META_EXTRA);
        if (StringUtils.isNotBlank(json)) {
            try {
                // On a parse error the toast shows the message and product stays null, so the form
                // behaves as a new service.
                product = JsonParser.parse(json, ProductMeta.class);
            } catch (Exception e) {
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        }
        LinearLayout form = new LinearLayout(getActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        // The category name is shown as a plain label, only when present; the category id used for
        // saving is read separately at save time.
        String category = arg(ServiceProductEditActivity.CATEGORY_NAME_EXTRA);
        if (StringUtils.isNotBlank(category)) {
            TextView categoryText = new TextView(getActivity());
            categoryText.setText(category);
            form.addView(categoryText);
        }
        titleEdit = field(form, "服务名称", product == null ? null : product.getTitle(), InputType.TYPE_CLASS_TEXT);
        // The double is shown as String.valueOf gives it, e.g. 12 becomes "12.0"; the signed flag
        // lets a negative price be typed.
        priceEdit = field(form, "价格", product == null ? null : String.valueOf(product.getPrice()),
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        descriptionEdit = field(form, "服务介绍", product == null ? null : product.getDescription(),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        phoneText = new TextView(getActivity());
        phoneText.setHint("联系电话");
        if (product != null && product.getTelephone() != null) {
            phoneText.setText(product.getTelephone());
        }
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the number shown now and an empty second string; this screen is started
                // on the activity, not on the fragment.
                ServiceProductEditChangePhoneActivity.startForResult(getActivity(), phoneText.getText().toString(),
                        "", phoneRequest);
            }
        });
        form.addView(phoneText);
        addressText = new TextView(getActivity());
        addressText.setText("服务地址");
        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment, so the RESULT_OK carrying LOCATION_ADDRESS_INFO comes
                // back to this fragment's onActivityResult under addressRequest.
                ServiceProductEditAddrActivity.startFromFragment(ServiceProductEditFragment.this, addressRequest);
            }
        });
        form.addView(addressText);
        return form;
    }

    private EditText field(LinearLayout form, String hint, String text, int inputType) {
        EditText edit = new EditText(getActivity());
        edit.setHint(hint);
        edit.setInputType(inputType);
        if (text != null) {
            edit.setText(text);
        }
        form.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /** The phone picked on the phone screen replaces the one shown; the place picked is shown. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phoneText check covers a result that arrives before onCreateView has built the form.
        if (requestCode == phoneRequest && resultCode == Activity.RESULT_OK && data != null && phoneText != null) {
            CharSequence phone = data.getCharSequenceExtra("phone");
            if (phone != null) {
                phoneText.setText(phone);
            }
        } else if (requestCode == addressRequest && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // Only the place field changes here; nothing reaches the server until the header
                // save runs SaveTask.
                place = JsonParser.parse(data.getStringExtra("LOCATION_ADDRESS_INFO"), LocationAddressInfoMeta.class);
                addressText.setText(where(place));
            } catch (Exception e) {
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        }
    }

    static String where(LocationAddressInfoMeta place) {
        // Joins the two parts with a space, e.g. "Main St" and "Room 3" give "Main St Room 3"; a
        // blank detail leaves just "Main St".
        return place.getWhere() + (StringUtils.isNotBlank(place.getDetail()) ? " " + place.getDetail() : "");
    }

    /** Saves the service: a new one in the category given, or the one being changed. */
    public void onHeaderRightClick(View v) {
        // A save is already running, so this tap is ignored.
        if (saving) {
            return;
        }
        String title = titleEdit.getText().toString().trim();
        if (StringUtils.isBlank(title)) {
            ToastUtils.showToast(getActivity(), "请填写服务名称");
            return;
        }
        double price;
        try {
            // Empty or non-numeric text throws NumberFormatException and shows the "fill in the
            // price" toast; "-1" parses and is accepted.
            price = Double.parseDouble(priceEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showToast(getActivity(), "请填写价格");
            return;
        }
        Map<String, Object> fields = new HashMap<String, Object>();
        if (product != null) {
            fields.put("product_id", product.getProduct_id());
            fields.put("provider_id", product.getProvider_id());
        }
        fields.put("title", title);
        // The title is sent under both keys, so either field name is filled on the ProductMeta
        // built below.
        fields.put("name", title);
        fields.put("price", price);
        fields.put("description", descriptionEdit.getText().toString().trim());
        fields.put("telephone", phoneText.getText().toString());
        // An existing service keeps its own category when that is non-blank; otherwise the
        // CATEGORY_ID_EXTRA argument is used. When both are blank the key is left out.
        String categoryId = product != null && StringUtils.isNotBlank(product.getCategory_id()) ? product.getCategory_id()
                : arg(ServiceProductEditActivity.CATEGORY_ID_EXTRA);
        if (StringUtils.isNotBlank(categoryId)) {
            fields.put("category_id", categoryId);
        }
        ProductMeta edited;
        try {
            // The round trip through JSON maps the keys above onto ProductMeta's fields. A failure
            // here shows the error and stops before any task starts.
            edited = JsonParser.parse(JsonSerializer.toJson(fields), ProductMeta.class);
        } catch (Exception e) {
            ToastUtils.showToast(getActivity(), e.getMessage());
            return;
        }
        new SaveTask(edited).execute();
    }

    final class SaveTask extends AsyncTask<Void, Void, Object[]> {
        final ProductMeta edited;

        SaveTask(ProductMeta edited) {
            this.edited = edited;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the guard is up before the work
            // begins.
            saving = true;
        }

        /** The answer's code and message, or the error. */
        @Override
        protected Object[] doInBackground(Void... params) {
            try {
                // A picked place is saved first, as the provider's only detail entry, with the
                // name, the joined address and the coordinates.
                if (place != null) {
                    Map<String, Object> detail = new HashMap<String, Object>();
                    detail.put("location_name", place.getName());
                    detail.put("location_where", where(place));
                    detail.put("location_latitude", place.getLat());
                    detail.put("location_longitude", place.getLng());
                    Map<String, Object> change = new HashMap<String, Object>();
                    change.put("detail", java.util.Collections.singletonList(detail));
                    com.dormevio.zhiyue.android.api.model.meta.ActionMessage moved = ZhiyueApplication.getInstance()
                            .getModel().getServiceAccountManager().modifyProvider(change);
                    // A failed provider change returns code -1 right away, and the service itself
                    // is not saved.
                    if (moved == null || moved.getCode() != 0) {
                        return new Object[] { -1, moved == null ? null : moved.getMessage() };
                    }
                }
                // No parsed product means a new service, which is created; otherwise the existing
                // one is updated by its product id.
                if (product == null) {
                    com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta created =
                            ZhiyueApplication.getInstance().getModel().getServiceAccountManager().createServiceProduct(edited);
                    // A null response becomes code -1 with no message, which onPostExecute shows
                    // as the generic failure text.
                    return new Object[] { created == null ? -1 : created.getCode(), created == null ? null : created.getMessage() };
                }
                com.dormevio.zhiyue.android.api.model.meta.ActionMessage changed = ZhiyueApplication.getInstance().getModel()
                        .getServiceAccountManager().updataServiceProduct(product.getProduct_id(), edited);
                return new Object[] { changed == null ? -1 : changed.getCode(), changed == null ? null : changed.getMessage() };
            } catch (Exception e) {
                // Any exception becomes code -1 carrying its message, so onPostExecute always gets
                // a two-element array.
                return new Object[] { -1, e.getMessage() };
            }
        }

        @Override
        protected void onPostExecute(Object[] result) {
            // Cleared before the detach check, so a failed save can be retried.
            saving = false;
            Activity activity = getActivity();
            // The fragment may be detached by the time the server answers; in that case no result
            // is set and nothing is shown.
            if (activity == null) {
                return;
            }
            // Code 0 is success, and the screen closes with RESULT_OK. Any other code shows the
            // server's message, or the action_fail string when the message is blank.
            if ((Integer) result[0] == 0) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                String msg = (String) result[1];
                ToastUtils.showToast(activity, StringUtils.isNotBlank(msg) ? msg : activity.getString(R.string.action_fail));
            }
        }
    }
}
