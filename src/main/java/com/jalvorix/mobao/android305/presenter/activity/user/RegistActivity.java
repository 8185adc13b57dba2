/*
 * First registration step: the user enters a phone number, and if it validates and the agreement
 * box is ticked, AccountApi.checkUserExist is called with a RegistExistCallback that receives the
 * number. RegistEnableWatcher gets this activity and uses the static accessors to turn the
 * register button and the clean-up icon on and off as the text changes. The agreement link opens
 * RefreshWebViewActivity with the protocol URL and title.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.InputValidator;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.RegistEnableWatcher;
import cn.ab.xz.util.RegistExistCallback;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

/**
 * 注册界面
 */
public class RegistActivity extends BaseActivity {

    private EditText phoneEdit;

    private TextView serviceCallView;

    private Button registButton;

    private ImageView cleanUpButton;

    private TextView agreementView;

    private CheckBox checkBox;

    /**
     * Turns the loading indicator on and makes only the existence check; the outcome, including
     * any next step, is handled by RegistExistCallback with the mobile number it was given.
     */
    private void sendCode(String mobile) {
        setLoading(true);
        AccountApi.checkUserExist(
                UserSecretInfoUtil.readAccessToken().getToken(),
                mobile,
                "1",
                new RegistExistCallback(this, mobile)
        );
    }

    @Override
    protected void initView() {
        setHeaderTitleRes(R.string.moble_register);
        setHeaderVisible(true);
        setSettingButtonVisible(false);
        setBackButtonVisible(true);
        checkBox = (CheckBox) findViewById(R.id.register_check_box);
        // Starts ticked, so registering is blocked only if the user clears the box.
        checkBox.setChecked(true);
        cleanUpButton=(ImageView)findViewById(R.id.user_phone_number_clean_up);
        // Hidden and the register button disabled at start; RegistEnableWatcher changes both as
        // the phone text is edited.
        cleanUpButton.setVisibility(View.GONE);
        cleanUpButton.setOnClickListener(this);
        agreementView = (TextView) findViewById(R.id.register_user_agreement2);
        agreementView.setOnClickListener(this);
        registButton = (Button) findViewById(R.id.regist_button_down);
        registButton.setEnabled(false);
        registButton.setOnClickListener(this);
        serviceCallView = (TextView) findViewById(R.id.service_call_number);
        serviceCallView.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.et_phonenum);
        phoneEdit.addTextChangedListener(new RegistEnableWatcher(this));
    }


    /**
     * The static getters let RegistEnableWatcher and other helpers reach these private views
     * through the activity.
     */
    public static Button getRegistButton(RegistActivity activity) {
        return activity.registButton;
    }

    public static EditText getPhoneEdit(RegistActivity activity) {
        return activity.phoneEdit;
    }

    public static ImageView getCleanUpButton(RegistActivity activity){
        return  activity.cleanUpButton;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.regist_fragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.main_header_iv_back:
                finish();
                break;
            case R.id.user_phone_number_clean_up:
                phoneEdit.setText("");
                break;
            case R.id.register_user_agreement2:
                // The agreement URL and title go in a Bundle nested under the extra name
                // WebviewBundelName, not as top-level extras.
                Bundle bundle = new Bundle();
                bundle.putString("WEB_VIEW_LOAD_URL", ApiUrls.Endpoints.getProtocolUrl());
                bundle.putString("WEB_VIEW_TITLE", getString(R.string.register_user_agreement_hint));
                Intent agreementIntent = new Intent(BaseApplication.getContext(), RefreshWebViewActivity.class);
                agreementIntent.putExtra("WebviewBundelName",bundle);
                startActivity(agreementIntent);
                break;
            case R.id.regist_button_down:
                LogUtil.debug("JOHN_DOE","---------------> LAILE");
                String mobile = phoneEdit.getText().toString();
                // The phone format is checked first, and only a valid number reaches the agreement
                // check; an unticked box shows a toast-style alert and sends nothing.
                if (InputValidator.validatePhone(BaseApplication.getContext(), mobile, false)) {
                    if(checkBox.isChecked()){
                        sendCode(mobile);
                    }else{
                       Misc.alert("请勾选已经阅读用户协议选项");
                    }
                }
                break;
            case R.id.service_call_number:
                super.showPromptDialog();
                break;
        }
    }
}
