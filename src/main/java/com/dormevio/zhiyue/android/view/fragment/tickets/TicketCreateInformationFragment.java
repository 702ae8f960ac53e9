/*
 * Form fragment holding the shop name, address and telephone of a ticket being created, which
 * copies them into a PostTicket on request. Initial values come from the arguments bundle written
 * by newInstanceWithArgs. When no shop name is supplied, a corporate profile load fills it in
 * asynchronously through CorporateProfileCallback. Tapping the address opens a map picker via
 * ServiceAddressClickListener. The picker's result, once passed to handleLocationResult, flows
 * through setLocation and setAddress into the fields, the address view and the arguments bundle.
 */
package com.dormevio.zhiyue.android.view.fragment.tickets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.dormevio.zhiyue.android.view.task.LoadCorporateProfileTask;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

@NBSInstrumented
public class TicketCreateInformationFragment extends Fragment {
    private static final String TAG = "TicketCreateInformationFragment";
    /**
     * Bundle keys written by newInstanceWithArgs and read back in initData; setAddress also
     * rewrites the address key.
     */
    private static final String ARGUMENT_TICKET_ADDRESS="ticket_address";
    private static final String ARGUMENT_TICKET_SHOP_NAME="ticket_shopName";
    private static final String ARGUMENT_TICKET_TELEPHONE="ticket_telephone";
    private static final String ARGUMENT_TICKET_LBS="ticket_lbs";

    /**
     * Package-private because CorporateProfileCallback reads and sets it directly.
     */
    EditText shopNameView;
    private TextView addressView;
    private EditText telephoneView;

    private ZhiyueModel zhiyueModel;

    protected SlidingMenu slidingMenu;

    /**
     * Filled from the arguments. lbs can also change through setLocation, and it is the only value
     * fillTicket takes from a field rather than from a view.
     */
    private String shopName;
    private String address;
    private String telephone;
    private String lbs;

    /**
     * Stays -1 until setLocation runs. Once a location of type 0 is stored, later calls with any
     * other type are ignored.
     */
    private int locationType = -1;


    public static TicketCreateInformationFragment newInstance() {
        return new TicketCreateInformationFragment();
    }

    /**
     * Any argument may be null. initData then leaves that view empty or, for the shop name, loads
     * the corporate profile.
     */
    public static TicketCreateInformationFragment newInstanceWithArgs(String shopName,String address,String lbs,String telephone) {
        TicketCreateInformationFragment fragment= new TicketCreateInformationFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_TICKET_SHOP_NAME, shopName);
        args.putString(ARGUMENT_TICKET_ADDRESS, address);
        args.putString(ARGUMENT_TICKET_LBS, lbs);
        args.putString(ARGUMENT_TICKET_TELEPHONE, telephone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.tickets.TicketCreateInformationFragment", container);
        // Inflates with no parent, so the root's layout parameters are not resolved against
        // container.
        View view=inflater.inflate(R.layout.fragment_ticket_create_information,null);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.tickets.TicketCreateInformationFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model must be set before initData, because loadCorporateProfile reads the user id
        // from it.
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        initView(view);
        initData();
    }

    private void initView(View view) {
        shopNameView = (EditText) view.findViewById(R.id.ftci_et_shopName);
        addressView = (TextView) view.findViewById(R.id.ftci_et_address);
        telephoneView = (EditText) view.findViewById(R.id.ftci_et_telephone);
        addressView.setOnClickListener(new ServiceAddressClickListener(this));
        slidingMenu = new LoadingDialog(getActivity()).createSlidingMenu();
    }

    /**
     * Runs after initView, so the null checks on the views only matter if the layout lacks those
     * ids.
     */
    private void initData() {
        if(getArguments()!=null){
            shopName = getArguments().getString(ARGUMENT_TICKET_SHOP_NAME);
            address = getArguments().getString(ARGUMENT_TICKET_ADDRESS);
            telephone= getArguments().getString(ARGUMENT_TICKET_TELEPHONE);
            lbs=getArguments().getString(ARGUMENT_TICKET_LBS);
        }


        // A non-blank shop name from the arguments wins. Otherwise the name is fetched from the
        // corporate profile, whose callback writes it only if the field is still empty.
        if (StringUtils.isNotBlank(shopName) && shopNameView != null) {
            shopNameView.setText(shopName);
        } else if (shopNameView != null) {
            loadCorporateProfile();
        }
        if (StringUtils.isNotBlank(address) && addressView != null) {
            addressView.setText(address);
        }
        if (StringUtils.isNotBlank(telephone) && telephoneView != null) {
            telephoneView.setText(telephone);
        }
    }

    /**
     * Updates the address view only for a non-blank value, but stores the value in the arguments
     * even when blank. A recreated view therefore gets the latest address through initData.
     */
    public void setAddress(String address) {
        try {
            if (StringUtils.isNotBlank(address) && addressView != null) {
                addressView.setText(address);
            }
            if(getArguments()!=null){
                getArguments().putString(ARGUMENT_TICKET_ADDRESS, address);
            }
        } catch (Exception e) {
            Logger.e(TAG, "setAddress error ", e);
        }
    }


    /**
     * Only a non-null Intent with request code 10527 is used. resultCode is not checked, so any
     * result carrying the extra is applied.
     */
    public void handleLocationResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (requestCode == 10527) {
            try {
                // 地址选中
                String info = data
                        .getStringExtra("LOCATION_ADDRESS_INFO");
                if (StringUtils.isNotBlank(info)) {
                    // A parse failure shows the exception message and leaves m null, so nothing
                    // changes.
                    LocationAddressInfoMeta m = null;
                    try {
                        m = JsonParser
                                .parse(info, LocationAddressInfoMeta.class);
                    } catch (Exception e) {
                        ToastUtils.show(getActivity(), e.getMessage());
                    }
                    if (m != null) {
                        // Coordinates are stored longitude first: lng 120.1 and lat 30.2 give
                        // "120.1,30.2".
                        String lbs = m.getLng()+","+m.getLat();
                        // Picker results always use type 1, so they are dropped once a type 0
                        // location has been set.
                        setLocation(m.getName(),1,lbs);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "onActivityResult error : ", e);
            }
        }
    }
    /**
     * Type 0 records the address and lbs without touching the view and locks them in. Any other
     * type records and displays the address unless a type 0 location is already held. Example:
     * setLocation(a,0,x) followed by setLocation(b,1,y) keeps a and x.
     */
    public void setLocation(String address, int type,String lbs) {
        if (type==0) {
            locationType = type;
            this.address = address;
            this.lbs = lbs;
        } else {
            if (locationType == 0) {
            } else {
                this.address = address;
                locationType = type;
                this.lbs = lbs;
                setAddress(address);
            }
        }
    }

    /**
     * A null ticket is replaced by a new one. Shop name, address and telephone come from the
     * views' current text, so user edits are included. If called before the views exist, the first
     * access throws and is logged, and the ticket comes back unfilled.
     */
    public PostTicket fillTicket(PostTicket ticket) {
        if(ticket==null){
            ticket=new PostTicket();
        }
        try {
            ticket.setShopName(shopNameView.getText().toString());
            ticket.setAddress(addressView.getText().toString());
            ticket.setLbs(lbs);
            ticket.setTelephone(telephoneView.getText().toString());
        } catch (Exception e) {
            Logger.e(TAG, "getCreateTicketInformation error : ", e);
        }
        return ticket;
    }

    private void loadCorporateProfile() {
        String uuid = zhiyueModel.getUserId();
        // Passes the current user id and an empty string; the callback fills the shop name when
        // the task finishes.
        new LoadCorporateProfileTask(zhiyueModel, uuid, "")
                .setCallback(new CorporateProfileCallback(this)).execute();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps its super call in NBS begin and end calls for
        // instrumentation.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause()
    {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.tickets.TicketCreateInformationFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.tickets.TicketCreateInformationFragment");
    }
    @Override
    public void onStart()
    {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dormevio.zhiyue.android.view.fragment.tickets.TicketCreateInformationFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.fragment.tickets.TicketCreateInformationFragment");
    };

}
