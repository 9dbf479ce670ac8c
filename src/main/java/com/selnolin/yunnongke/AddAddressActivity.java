/*
 * Form for adding or editing a delivery address. An "update" extra switches it to edit mode: the
 * fields are prefilled from intent extras and the area id is put in the shared Params.Area_quid.
 * Area selection opens AreaActivity, and onResume picks up the chosen label from Params.Area when
 * Params.Area_success is 1. Saving validates each field in doClick and posts them with the stored
 * uid as token. On success it raises Params.MyAddress_Refresh and, when a "needdata" extra is
 * present, copies the saved address into Params before finishing.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.AddOrChangeAddressM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.Tools;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.ed_addaddress_nmae)
    EditText edAddaddressNmae;
    @BindView(R.id.ed_addaddress_phone)
    EditText edAddaddressPhone;
    @BindView(R.id.tv_addaddress_area)
    TextView tvAddaddressArea;
    @BindView(R.id.li_add_area)
    LinearLayout liAddArea;
    @BindView(R.id.ed_addaddress_addressxq)
    EditText edAddaddressAddressxq;
    @BindView(R.id.li_myaddress_delname)
    LinearLayout liMyaddressDelname;
    @BindView(R.id.li_myaddress_delphone)
    LinearLayout liMyaddressDelphone;
    @BindView(R.id.li_myaddress_delxxaddress)
    LinearLayout liMyaddressDelxxaddress;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        //编辑已有地址时标题为我的地址
        if (!TextUtils.isEmpty(getIntent().getStringExtra("update"))) {
            ChangLayTitle("我的地址");
        } else {
            ChangLayTitle("添加地址");
        }
        // Wires the back icon to finish with the reverse slide animation; init then fills or
        // empties the form according to the same "update" extra.
        LayBack();

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Area_success works as a one-shot flag: it is reset before use, so the area label is
        // taken from Params.Area only on the first resume after it was set to 1.
        if (Params.Area_success == 1) {
            Params.Area_success = 0;
            tvAddaddressArea.setText(Params.Area);
        }
    }

    public void init() {
        // In edit mode the extras carry the existing address, with the phone under the key
        // "mobeil" as it stands. The clear buttons start visible because the fields are prefilled;
        // in add mode they stay hidden until text is typed.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("update"))) {
            edAddaddressNmae.setText(getIntent().getStringExtra("name"));
            edAddaddressPhone.setText(getIntent().getStringExtra("mobeil"));
            edAddaddressAddressxq.setText(getIntent().getStringExtra("area_detail"));
            tvAddaddressArea.setText(getIntent().getStringExtra("area"));
            // The id must go into Params.Area_quid because getSaveData sends that field as areaId,
            // while onResume only updates the area label.
            Params.Area_quid = getIntent().getStringExtra("areaId");
            liMyaddressDelname.setVisibility(View.VISIBLE);
            liMyaddressDelphone.setVisibility(View.VISIBLE);
            liMyaddressDelxxaddress.setVisibility(View.VISIBLE);
        } else {
            liMyaddressDelname.setVisibility(View.GONE);
            liMyaddressDelphone.setVisibility(View.GONE);
            liMyaddressDelxxaddress.setVisibility(View.GONE);
        }
        // Each of the three watchers shows its clear button while its field holds at least one
        // character and hides it when the length drops to 0; the setText("") calls in doClick also
        // hide it explicitly.
        edAddaddressNmae.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    liMyaddressDelname.setVisibility(View.VISIBLE);
                } else {
                    liMyaddressDelname.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edAddaddressPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    liMyaddressDelphone.setVisibility(View.VISIBLE);
                } else {
                    liMyaddressDelphone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edAddaddressAddressxq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    liMyaddressDelxxaddress.setVisibility(View.VISIBLE);
                } else {
                    liMyaddressDelxxaddress.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //保存地址
    private void getSaveData() {
        // Adding and editing use the same SaveAddress endpoint; an edit is marked only by the
        // extra addressId parameter added below.
        mRequest = NoHttp.createStringRequest(HttpIP.SaveAddress, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("receiver", edAddaddressNmae.getText().toString());
        mRequest.add("mobile", edAddaddressPhone.getText().toString());
        mRequest.add("detail", edAddaddressAddressxq.getText().toString());
        //表示他为更新数据
        if (!TextUtils.isEmpty(getIntent().getStringExtra("update"))) {
            mRequest.add("addressId", getIntent().getStringExtra("addressId"));
        }
        // areaId is read from Params.Area_quid, which must already hold the chosen or prefilled
        // id; doClick only checks that the area label is non-empty.
        mRequest.add("areaId", Params.Area_quid);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, AddOrChangeAddressM.class) {
            @Override
            public void doWork(Object o, boolean isFromCache) {
                AddOrChangeAddressM addOrChangeAddressM = (AddOrChangeAddressM) o;
                // Raises the shared MyAddress_Refresh flag. When the caller passed "needdata", the
                // entered name, phone and detail and the address id returned by the server are
                // copied to Params, where they can be read after this screen finishes.
                Params.MyAddress_Refresh = 1;
                if (!TextUtils.isEmpty(getIntent().getStringExtra("needdata"))) {
                    Params.address_name = edAddaddressNmae.getText().toString();
                    Params.address_mobile = edAddaddressPhone.getText().toString();
                    Params.address_xq = edAddaddressAddressxq.getText().toString();
                    Params.address_id = addOrChangeAddressM.getObject().getAddressId();
                }
                finish();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // Shows the response's msg field as a toast; jo.getString throws JSONException if
                // msg is absent.
                CommonUtil.showToask(AddAddressActivity.this, jo.getString("msg"));

            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        // Overrides BaseActivity.doClick without calling super, so its back-icon case is not
        // handled here; each clear button empties its field and hides itself.
        switch (v.getId()) {
            case R.id.li_myaddress_delname:
                edAddaddressNmae.setText("");
                liMyaddressDelname.setVisibility(View.GONE);
                break;
            case R.id.li_myaddress_delphone:
                edAddaddressPhone.setText("");
                liMyaddressDelphone.setVisibility(View.GONE);
                break;
            case R.id.li_add_area:
                intent = new Intent(this, AreaActivity.class);
                startActivity(intent);
                break;
            case R.id.li_myaddress_delxxaddress:
                edAddaddressAddressxq.setText("");
                liMyaddressDelxxaddress.setVisibility(View.GONE);
                break;
            case R.id.tv_address_save:
                // Checks run in order and stop at the first failure with a toast: name present and
                // accepted by Tools.ishanzi, phone present and accepted by isMobileNumber, area
                // label set, detail present; only then is the request sent.
                if (TextUtils.isEmpty(edAddaddressNmae.getText().toString())) {
                    CommonUtil.showToask(this, "请输入联系人姓名！");
                    return;
                }
                if (!Tools.ishanzi(edAddaddressNmae.getText().toString())) {
                    CommonUtil.showToask(this, "请输入汉字姓名！");
                    return;
                }
                if (TextUtils.isEmpty(edAddaddressPhone.getText().toString())) {
                    CommonUtil.showToask(this, "请输入手机号码！");
                    return;
                }
                if (!CommonUtil.isMobileNumber(edAddaddressPhone.getText().toString())) {
                    CommonUtil.showToask(this, "请输入正确的手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(tvAddaddressArea.getText().toString())) {
                    CommonUtil.showToask(this, "请选择所在地区！");
                    return;
                }
                if (TextUtils.isEmpty(edAddaddressAddressxq.getText().toString())) {
                    CommonUtil.showToask(this, "请输入详细地址！");
                    return;
                }
                getSaveData();
                break;
        }
    }

}
