/*
 * Builds a friend-search form and turns its choices into a FriendApi.searchFriends request.
 * initView finds the views, presets gender from the signed-in user's cached profile, sets age to
 * no limit and fills the region spinner from ZChatResidence.create(). A tap on the search button
 * calls submitSearch. submitSearch shows progress, maps each widget's state to nullable query
 * fields (null meaning no filter) and passes a FriendSearchCallback bound to this activity.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ab.xz.util.BasicLogReporter;
import cn.ab.xz.util.FriendApi;
import cn.ab.xz.util.FriendSearchCallback;
import cn.ab.xz.util.InputValidator;
import cn.ab.xz.util.ResidenceFilterAdapter;
import cn.ab.xz.util.ResidenceListAdapter;
import cn.ab.xz.util.UserSession;
import cn.ab.xz.util.ZChatGlobals;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatResidence;
import com.jalvorix.zchat.entity.ZChatUserInfo;
import com.jalvorix.zchat.ui.view.MultiItemView;

/**
 * 加友
 * 
 */
public class AddFriendActivity extends ZChatBaseActivity {

	private EditText nicknamePhoneInput;
	private MultiItemView genderItem;
	private MultiItemView ageItem;
	private Spinner regionSpinner;
	private View searchButton;
	
	private ResidenceListAdapter residenceAdapter;

	public static final Intent newIntent(Context context) {
		return new Intent(context, AddFriendActivity.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_friend;
	}

	@Override
	protected void initView() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setHeaderVisible(true);
		setTitleResId(R.string.add_friend);
		setBackVisible(true);

		initViews();
		genderItem.setItems("性别", new String[] { "男", "女", "不限" });
		ZChatUserInfo userInfo = FriendApi.getCachedUserInfo(ZChatGlobals.context, UserSession.getUserId(ZChatGlobals.context));
		if (userInfo != null && userInfo.getFriendInfo() != null && !TextUtils.isEmpty(userInfo.getFriendInfo().getSex())) {
			// A stored sex of "0" preselects index 1 (女), and any other non-empty value preselects
			// index 0 (男). Under submitSearch's encoding, where index 0 sends "0", this selects
			// the opposite of the user's own sex. With no cached sex, index 2 (不限) is selected.
			if("0".equals(userInfo.getFriendInfo().getSex()))
				genderItem.setCurItem(1);
			else
				genderItem.setCurItem(0);
		} else
			genderItem.setCurItem(2);
		ageItem.setItems("年龄", new String[] { "<20", "20-25", "25-30",
				"30-35", "35-40", "40-50", "50-60", ">60","不限" });
		// Index 8 is 不限, which submitSearch maps to no age bounds.
		ageItem.setCurItem(8);
		residenceAdapter = new ResidenceFilterAdapter(this,this,false);
		regionSpinner.setAdapter(residenceAdapter);
		residenceAdapter.setItems(ZChatResidence.create());
		searchButton.setOnClickListener(this);
	}

	private void initViews() {
		nicknamePhoneInput = (EditText) findViewById(R.id.zchat_nickname_phone);
		genderItem = (MultiItemView) findViewById(R.id.zchat_gender);
		ageItem = (MultiItemView) findViewById(R.id.zchat_age);
		regionSpinner = (Spinner) findViewById(R.id.zchat_region);

		searchButton = findViewById(R.id.zchat_search);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (searchButton == v) {
			submitSearch();
			BasicLogReporter.logBasicInfo("ZChatSearch", null);
		}
	}

	private void submitSearch() {
		showProgress(true);
		String nickname = null;
		String phone = null;
		// One field serves as phone or nickname. Text that InputValidator accepts as a phone
		// number goes to phone, and anything else goes to nickname. Empty text leaves both null.
		String nicknamePhone = nicknamePhoneInput.getText().toString();
		if (!TextUtils.isEmpty(nicknamePhone)) {
			if (InputValidator.isPhoneNumber(nicknamePhone))
				phone = nicknamePhone;
			else
				nickname = nicknamePhone;
		}
		
		String sex = null;
		// Index 0 (男) sends "0" and index 1 (女) sends "1". Index 2 (不限) leaves sex null.
		if(genderItem.getCurLabelAndIndex().index == 0)
			sex = "0";
		else if(genderItem.getCurLabelAndIndex().index == 1)
			sex = "1";
		
		Integer minAge = null;
		Integer maxAge = null;
		// Indices follow the labels set in initView, and an open side stays null. For example,
		// index 1 ("20-25") gives minAge 20 and maxAge 25, while index 7 (">60") sets only minAge
		// 60.
		switch (ageItem.getCurLabelAndIndex().index) {
		case 0:
			maxAge = 20;
			break;
		case 1:
			minAge = 20;
			maxAge = 25;
			break;
		case 2:
			minAge = 25;
			maxAge = 30;
			break;
		case 3:
			minAge = 30;
			maxAge = 35;
			break;
		case 4:
			minAge = 35;
			maxAge = 40;
			break;
		case 5:
			minAge = 40;
			maxAge = 50;
			break;
		case 6:
			minAge = 50;
			maxAge = 60;
			break;
		case 7:
			minAge = 60;
			break;
		case 8:
			break;
		default:
			break;
		}
		
		String residence = null;
		int selectedPosition = regionSpinner.getSelectedItemPosition();
		// Position 0 means no region filter. Any other position reads the residence of the adapter
		// item at that position.
		if(selectedPosition == 0)
			residence = null;
		else
			residence = residenceAdapter.getItemAt(selectedPosition).getResidence();
		
		FriendApi.searchFriends(this, phone, nickname, sex, minAge, maxAge, residence, new FriendSearchCallback(this));
	}
}
