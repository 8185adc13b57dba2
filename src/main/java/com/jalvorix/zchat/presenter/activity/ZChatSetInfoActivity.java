/*
 * Shows and edits the current user's profile: avatar, signature, name, gender, age, profession and
 * residence. initView reads the user from the intent extra, routes every row to onClick, registers
 * a weak observer with UserInfoLoader and draws the rows; update later replaces the user with the
 * friend info from a ZChatUserInfo notice and redraws. Text rows open ZChatInfoEditActivity with a
 * matching edit type, the age row opens a birthday picker, and the avatar row starts a pick or
 * camera flow that continues in onActivityResult through a crop step. Saving goes through
 * updateFriendInfo, which shows progress and passes an edited copy of the user to UserInfoLoader.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ab.xz.util.BirthdayCancelListener;
import cn.ab.xz.util.BirthdayConfirmListener;
import cn.ab.xz.util.DialogUtil;
import cn.ab.xz.util.FileCacheUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import cn.ab.xz.util.ImagePicker;
import cn.ab.xz.util.PhotoPickerCallback;
import cn.ab.xz.util.PhotoPickerHelper;
import cn.ab.xz.util.TimeFormatter;
import cn.ab.xz.util.TimePickerDialogFragment2;
import cn.ab.xz.util.UserInfoLoader;
import cn.ab.xz.util.UserInfoUpdateCallback;
import cn.ab.xz.util.ZChatGlobals;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatUserInfo;
import com.jalvorix.zchat.ui.view.ZChatCircleImageView;
import com.jalvorix.zchat.ui.view.ZChatPersonalSetting;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer so UserInfoLoader can push fresh user info to update.
 */
public class ZChatSetInfoActivity extends ZChatBaseActivity implements Observer {

    /** 提示栏 */
    private View tipsView;

    /** 头像区 */
    private View avatarContainer;

    /** 头像 */
    private ZChatCircleImageView circleAvatar;

    /** 头像 */
    private ImageView mVAvatar;

    /** 签名区 */
    private View signatureContainer;

    /** 签名 */
    private TextView signatureText;

    /** 真实姓名 */
    private ZChatPersonalSetting realNameSetting;

    /** 性别 */
    private ZChatPersonalSetting genderSetting;

    /** 年龄 */
    private ZChatPersonalSetting ageSetting;

    /** 职业 */
    private ZChatPersonalSetting professionSetting;

    /** 居住区 */
    private ZChatPersonalSetting residenceSetting;

    /** 生日 */
    private TimePickerDialogFragment2 dateWidget;

    /** 选择照片工具类*/
    private PhotoPickerHelper avatarPicker;

    /** 用户信息*/
    private ZChatFriend userInfo;

    /**
     * Kept as a field so the same reference given to addObserver in initView can be removed in
     * onDestroy.
     */
    private WeakReference<Observer> observerRef;

    /**
     * Does nothing while userInfo is null. Each row shows its value when it is non-empty, or an
     * unfinished placeholder when it is not, and the top tip stays visible until every profile
     * field is filled.
     */
    private void refreshViews() {
        if (userInfo != null) {
            // 顶部提示是否显示
            if (isProfileComplete()) {
                tipsView.setVisibility(View.GONE);
            } else {
                tipsView.setVisibility(View.VISIBLE);
            }

            // 头像
            if (!TextUtils.isEmpty(userInfo.getHeadimageurl())) {
                ImageLoader.getInstance()
                           .displayImage(userInfo.getHeadimageurl(), mVAvatar);
            } else {
                // An empty head image URL sets a placeholder drawable, replacing whatever image
                // the view showed before.
                mVAvatar.setImageResource(R.drawable.zchat_corner_translucent);
            };

            // 个性签名
            if (!TextUtils.isEmpty(userInfo.getIntroduction())) {
                signatureText.setText(userInfo.getIntroduction());
            } else {
                // An empty signature shows the zchat_signature_words_limit string in its place.
                signatureText.setText(R.string.zchat_signature_words_limit);
            }

            // 真实名字
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                realNameSetting.setRightText(userInfo.getNickname());
            } else {
                // Empty fields use setInfoStr with the unfinished placeholder; filled fields use
                // setRightText with their value.
                realNameSetting.setInfoStr(R.string.zchat_unfinished_write);
            }

            // 性别
            if (!TextUtils.isEmpty(userInfo.getSex())) {
                // Gender is shown through formatGender, not as the raw stored code.
                genderSetting.setRightText(formatGender(userInfo.getSex()));
            } else {
                genderSetting.setInfoStr(R.string.zchat_unfinished_write);
            }

            // 年龄
            if (!TextUtils.isEmpty(userInfo.getBirthday())) {
                // Age is shown as whole years computed by formatAge, not as the birthday string
                // itself.
                ageSetting.setRightText(formatAge(userInfo.getBirthday()));
            } else {
                ageSetting.setInfoStr(R.string.zchat_unfinished_write);
            }

            // 职业
            if (!TextUtils.isEmpty(userInfo.getProfession())) {
                professionSetting.setRightText(userInfo.getProfession());
            } else {
                professionSetting.setInfoStr(R.string.zchat_unfinished_write);
            }

            // 居住区
            if (!TextUtils.isEmpty(userInfo.getArea())) {
                residenceSetting.setRightText(userInfo.getArea());
            } else {
                residenceSetting.setInfoStr(R.string.zchat_unfinished_write);
            }
        }
    }

    /**
     * Builds a new ZChatFriend with the listed fields copied from userInfo, so callers can edit it
     * without touching userInfo before saving; fields not copied here keep the defaults of a new
     * ZChatFriend. userInfo must be non-null.
     */
    private ZChatFriend copyFriend() {
        ZChatFriend logicFriend = new ZChatFriend();
        logicFriend.setUserid(userInfo.getUserid());
        logicFriend.setUsername(userInfo.getUsername());
        logicFriend.setSex(userInfo.getSex());
        logicFriend.setArea(userInfo.getArea());
        logicFriend.setBirthday(userInfo.getBirthday());
        logicFriend.setFanscount(userInfo.getFanscount());
        logicFriend.setFocuscount(userInfo.getFocuscount());
        logicFriend.setHeadimageurl(userInfo.getHeadimageurl());
        logicFriend.setHobby(userInfo.getHobby());
        logicFriend.setIntroduction(userInfo.getIntroduction());
        logicFriend.setNickname(userInfo.getNickname());
        logicFriend.setNowDate(userInfo.getNowDate());
        logicFriend.setProfession(userInfo.getProfession());
        return logicFriend;
    }

    /**
     * The profile counts as complete only when all seven fields are non-empty; any single null or
     * empty string makes it false.
     */
    private boolean isProfileComplete() {

        return userInfo != null
               && !TextUtils.isEmpty(userInfo.getHeadimageurl())
               && !TextUtils.isEmpty(userInfo.getIntroduction())
               && !TextUtils.isEmpty(userInfo.getNickname())
               && !TextUtils.isEmpty(userInfo.getSex())
               && !TextUtils.isEmpty(userInfo.getBirthday())
               && !TextUtils.isEmpty(userInfo.getProfession())
               && !TextUtils.isEmpty(userInfo.getArea());
    }

    /**
     * Returns the view found by R.id.zchat_avatar, the same id that mVAvatar is looked up by.
     */
    public static ZChatCircleImageView getAvatarImage(ZChatSetInfoActivity activity) {
        return activity.circleAvatar;
    }

    public static void saveFriend(ZChatSetInfoActivity activity, ZChatFriend friend) {
        activity.updateFriendInfo(friend);
    }

    public static ZChatFriend getUserInfo(ZChatSetInfoActivity activity) {
        return activity.userInfo;
    }

    public static TimePickerDialogFragment2 getDateWidget(ZChatSetInfoActivity activity) {
        return activity.dateWidget;
    }

    /**
     * Shows progress, then passes the given copy to UserInfoLoader.fetchFriendInfo with a callback
     * bound to this activity.
     */
    private void updateFriendInfo(ZChatFriend logicFriend) {
        showProgress(true);
        UserInfoLoader.fetchFriendInfo(this, logicFriend, new UserInfoUpdateCallback(this));
    }

    public static ZChatFriend getFriendCopy(ZChatSetInfoActivity activity) {
        return activity.copyFriend();
    }

    /**
     * Whole years since the birthday: the millisecond difference is divided by 1000, 365, 24, 60
     * and 60, so leap days are ignored; for example, 400 days after the birthday gives 400 / 365 =
     * 1. A date that fails to parse leaves birthTime at now, and a future date is clamped to now;
     * both give "0".
     */
    private String formatAge(String date) {
        long now = System.currentTimeMillis();
        long birthTime = now;
        try {
            birthTime = TimeFormatter.DATE_FORMAT.get().parse(date).getTime();
        } catch (ParseException e) {
        }
        if (birthTime > now) {
            birthTime = now;
        }
        return ((now - birthTime) / 1000 / 365 / 24 / 60 / 60) + "";
    }

    private String formatGender(String gender) {
        // Only "0" maps to 男; any other value, including "1", maps to 女.
        return "0".equals(gender) ? "男" : "女";
    }

    public static final Intent newIntent(Context context, ZChatFriend userInfo) {
        Intent intent = new Intent(context, ZChatSetInfoActivity.class);
        intent.putExtra("user_info", userInfo);
        return intent;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);

        setTitleResId(R.string.zchat_set_info);

        setBackVisible(true);

        // May be null when the extra is missing; refreshViews and the edit rows in onClick check
        // for that.
        userInfo = (ZChatFriend) getIntent().getSerializableExtra("user_info");

        // 顶部提示栏
        tipsView = findViewById(R.id.zchat_tips);

        // 头像区及头像
        avatarContainer = findViewById(R.id.zchat_avatar_container);

        mVAvatar = (ImageView)findViewById(R.id.zchat_avatar);

        // 签名区
        signatureContainer = findViewById(R.id.zchat_signature_container);

        // 签名
        signatureText = (TextView) findViewById(R.id.zchat_signature);

        // 真实姓名
        realNameSetting = (ZChatPersonalSetting) findViewById(R.id.zchat_real_name);

        // 性别
        genderSetting = (ZChatPersonalSetting) findViewById(R.id.zchat_gender);

        // 年龄
        ageSetting = (ZChatPersonalSetting) findViewById(R.id.zchat_age);

        // 职业
        professionSetting = (ZChatPersonalSetting) findViewById(R.id.zchat_profession);

        // 居住区
        residenceSetting = (ZChatPersonalSetting) findViewById(R.id.zchat_residence);
        // 头像
        circleAvatar = (ZChatCircleImageView) findViewById(R.id.zchat_avatar);

        // All seven rows route to this activity's onClick, which tells them apart by object
        // identity.
        avatarContainer.setOnClickListener(this);

        signatureContainer.setOnClickListener(this);

        realNameSetting.setOnClickListener(this);

        genderSetting.setOnClickListener(this);

        ageSetting.setOnClickListener(this);

        professionSetting.setOnClickListener(this);

        residenceSetting.setOnClickListener(this);

        // The loader is handed a weak reference rather than the activity itself, and that
        // reference is removed in onDestroy.
        observerRef = new WeakReference<Observer>(this);
        UserInfoLoader.addObserver(observerRef);

        // Draws whatever the intent supplied; later data arrives through update.
        refreshViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // avatarPicker is created here as well when a picker result arrives in a new instance.
        // The crop result is passed on whatever its result code, so the picker also sees
        // cancellations.
        if (avatarPicker == null && (requestCode == ImagePicker.REQUEST_PICK
                || requestCode == ImagePicker.REQUEST_CROP || requestCode == ImagePicker.REQUEST_CAMERA)) {
            avatarPicker = new PhotoPickerHelper(this, new PhotoPickerCallback(this));
        }
        // Gallery pick: only a successful result that carries data starts the crop, using the
        // picked URI.
        if (requestCode == ImagePicker.REQUEST_PICK && resultCode == RESULT_OK && intent != null) {
            // 相册选图后裁剪
            Uri data = intent.getData();
            avatarPicker.startCrop(data);
        } else if (requestCode == ImagePicker.REQUEST_CROP && intent != null) {
            // 裁剪结果
            avatarPicker.handleActivityResult(resultCode, intent);
        } else if (requestCode == ImagePicker.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // 拍照后裁剪
            File file = new File(FileCacheUtil.getDataDir(ZChatGlobals.context), "camera.png");
            // The camera result's intent is not read; the crop starts from camera.png in the data
            // directory, and any failure while building the URI or starting the crop is logged and
            // reported with an alert.
            try {
                Uri uri = Uri.fromFile(file);
                avatarPicker.startCrop(uri);
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtil.alert(ZChatGlobals.context, R.string.zchat_crop__pick_error);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == avatarContainer) {
            // 头像
            if (avatarPicker == null) {
                // Created on first use and reused afterwards; onActivityResult also creates it
                // when a picker result arrives before any click in this instance.
                avatarPicker = new PhotoPickerHelper(this, new PhotoPickerCallback(this));
            }
            avatarPicker.showPhotoChooser("选择头像");
        } else if (v == signatureContainer) {
            // 个性签名
            if (userInfo != null) {
                // Each text row opens ZChatInfoEditActivity for the current user with its own
                // EditType; nothing opens while userInfo is null.
                Intent intent = ZChatInfoEditActivity.newIntent(this, userInfo, ZChatInfoEditActivity.EditType.SIGNATURE);
                startActivity(intent);
            }
        } else if (v == realNameSetting) {
            // 真实姓名
            if(userInfo != null) {
                Intent intent =  ZChatInfoEditActivity.newIntent(this, userInfo, ZChatInfoEditActivity.EditType.REALNAME);
                startActivity(intent);
            }
        } else if(v == genderSetting) {
            // 性别
            if(userInfo != null) {
                Intent intent =  ZChatInfoEditActivity.newIntent(this, userInfo, ZChatInfoEditActivity.EditType.GENDER);
                startActivity(intent);
            }
        } else if(v == ageSetting) {
            // 年龄
            if(userInfo != null) {
                // The picker is built once, starting from the stored birthday, or today when that
                // is empty or fails to parse; later clicks reuse it without resetting its date.
                if (dateWidget == null) {
                    Date birthday;
                    if (!TextUtils.isEmpty(userInfo.getBirthday())) {
                        try {
                            birthday = TimeFormatter.DATE_FORMAT.get().parse(userInfo.getBirthday());
                        } catch (ParseException e) {
                            birthday = new Date();
                        }
                    } else {
                        birthday = new Date();
                    }

                    // Both listeners receive this activity, and getDateWidget returns this same
                    // widget to code that holds the activity.
                    dateWidget = (TimePickerDialogFragment2) TimePickerDialogFragment2.newInstance(this)
                                                                                      .setCurrentDate(birthday)
                                                                                      .setCancelListener(new BirthdayCancelListener(this))
                                                                                      .setConfirmListener(new BirthdayConfirmListener(this));
                }

                // A fragment that is already added is re-shown through its dialog, because calling
                // show again would try to add the same fragment a second time.
                if (dateWidget.isAdded()) {
                    if (!dateWidget.getDialog().isShowing()) {
                        dateWidget.getDialog().show();
                    }
                } else {
                    dateWidget.show(getSupportFragmentManager(), "dateWidget");
                }
            }
        } else if(v == professionSetting) {
            // 职业
            if(userInfo != null) {
                Intent intent =  ZChatInfoEditActivity.newIntent(this, userInfo, ZChatInfoEditActivity.EditType.PROFESSION);
                startActivity(intent);
            }
        } else if(v == residenceSetting) {
            // 居住区
            if(userInfo != null) {
                Intent intent =  ZChatInfoEditActivity.newIntent(this, userInfo, ZChatInfoEditActivity.EditType.RESIDENCE);
                startActivity(intent);
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same weak reference that initView registered.
        UserInfoLoader.deleteObserver(observerRef);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_activity_set_info;
    }

    @Override
    public void update(Observable observable, Object obj) {
        // Notices that are not ZChatUserInfo are ignored; if the friend info is null, refreshViews
        // leaves the rows unchanged.
        if (obj instanceof ZChatUserInfo) {
            ZChatUserInfo info = (ZChatUserInfo) obj;
            userInfo = info.getFriendInfo();
            refreshViews();
        }
    }

}
