/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday and area, plus
 * a read-only phone row. initView wires each row to onClick, builds the avatar picker, registers a
 * weak observer with UserInfoLoader and then starts a load. When the loader reports a UserInfo,
 * update keeps it and showUserInfo fills the rows and the gender, birthDate and location fields.
 * onClick opens one lazily built, reused dialog per row and seeds it from those fields. The
 * listener and callback objects receive this activity and use the static accessors to reach its
 * private state. updateUserInfo sends edits to AccountApi.updateProfile, and onDestroy removes the
 * observer.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ab.xz.util.AccountApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import cn.ab.xz.util.ChoiceDialogFragment;
import cn.ab.xz.util.DateUtil;
import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.HeadIconPicker;
import cn.ab.xz.util.ImagePicker;
import cn.ab.xz.util.InputDialogFragment;
import cn.ab.xz.util.TimePickerDialog;
import cn.ab.xz.util.NetworkUtil;
import cn.ab.xz.util.PersonalInfoCancelListener;
import cn.ab.xz.util.PersonalInfoConfirmListener;
import cn.ab.xz.util.PersonalInfoDialogCancelListener;
import cn.ab.xz.util.PersonalInfoDismissListener;
import cn.ab.xz.util.PersonalInfoImageCallback;
import cn.ab.xz.util.PersonalInfoItemClickListener;
import cn.ab.xz.util.PersonalInfoLocationConfirmListener;
import cn.ab.xz.util.PersonalInfoOkListener;
import cn.ab.xz.util.PersonalInfoUpdateCallback;
import cn.ab.xz.util.TimePickerDialogFragment;
import cn.ab.xz.util.UserInfoLoader;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.CircleImageView;
import com.jalvorix.mobao.android305.view.user.PersonalSetting;
import com.jalvorix.user.bean.UserInfo;
import com.jalvorix.user.bean.UserInfoObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

/**
 * PersonalInfo Activity
 */
public class PersonalInfoActivity extends BaseActivity implements Observer {

    public static final String BITMAP_INTENT_TAG = "BITMAP_INTENT_TAG";
    private CircleImageView headImage;
    private RelativeLayout headLayout;


    private InputDialogFragment nicknameDialog;

    private PersonalSetting genderSetting;
    private PersonalSetting birthdaySetting;
    private PersonalSetting nicknameSetting;
    private PersonalSetting locationSetting;
    private PersonalSetting phoneSetting;


    private TimePickerDialogFragment birdthdayDialog;
    private Date birthDate;
    private HeadIconPicker avatarPicker;
    private ProgressWheel progressWheel;
    private ChoiceDialogFragment sexDialog;
    /**
     * Selected sex index: -1 means none, 0 and 1 are positions in the two-item sexArray built in
     * onClick and passed to the choice dialog as its selected position.
     */
    private int gender = -1;
    /**
     * Set to true only when showUserInfo sees a non-empty nickname, and it is never reset here; it
     * decides whether the nickname dialog is prefilled with the row's text.
     */
    private boolean hasNickname;
    private com.jalvorix.user.bean.UserInfo userInfo;
    private TimePickerDialog locationDialog;
    private String location;
    /**
     * The one weak reference given to UserInfoLoader; onDestroy must pass this same instance to
     * deleteObserver to unregister.
     */
    private WeakReference<Observer> observerRef;

    /**
     * The static accessors let the helper listener and callback classes, which hold only this
     * activity, read and write its private fields; each setter returns the value it just stored.
     */
    public static int setGender(PersonalInfoActivity activity, int gender) {
        activity.gender = gender;
        return gender;
    }

    public static CircleImageView getHeadImage(PersonalInfoActivity activity) {
        return activity.headImage;
    }

    public static String setLocation(PersonalInfoActivity activity, String location) {
        activity.location = location;
        return location;
    }

    public static Date setBirthDate(PersonalInfoActivity activity, Date birthDate) {
        activity.birthDate = birthDate;
        return birthDate;
    }

    public static UserInfo getUserInfo(PersonalInfoActivity activity) {
        return activity.userInfo;
    }

    public static PersonalSetting getGenderSetting(PersonalInfoActivity activity) {
        return activity.genderSetting;
    }

    public static ChoiceDialogFragment getSexDialog(PersonalInfoActivity activity) {
        return activity.sexDialog;
    }

    public static TimePickerDialogFragment getBirthdayDialog(PersonalInfoActivity activity) {
        return activity.birdthdayDialog;
    }

    public static PersonalSetting getBirthdaySetting(PersonalInfoActivity activity) {
        return activity.birthdaySetting;
    }

    public static InputDialogFragment getNicknameDialog(PersonalInfoActivity activity) {
        return activity.nicknameDialog;
    }

    public static PersonalSetting getNicknameSetting(PersonalInfoActivity activity) {
        return activity.nicknameSetting;
    }

    public static TimePickerDialog getLocationDialog(PersonalInfoActivity activity) {
        return activity.locationDialog;
    }

    public static String getLocation(PersonalInfoActivity activity) {
        return activity.location;
    }

    public static PersonalSetting getLocationSetting(PersonalInfoActivity activity) {
        return activity.locationSetting;
    }

    /**
     * Does nothing for a null user. A row keeps its previous text when the matching field is null
     * or empty, but gender, birthDate and location are overwritten on every call, even from empty
     * values.
     */
    private void showUserInfo(UserInfoObject user) {
        if (user != null) {
            phoneSetting.setRightText(user.getMobileNo());
            if (user.getHeadUrl() != null && !user.getHeadUrl().isEmpty()) {
                ImageLoader.getInstance().displayImage(user.getHeadUrl(), headImage);
            } else {
                // No head URL: shows the bundled default account icon instead of leaving the
                // previous image in place.
                Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.icon_user_account);
                headImage.setImageBitmap(bitmap);
            }
            if (user.getBirthday() != null && !user.getBirthday().isEmpty()) {
                birthdaySetting.setRightText(user.getBirthday());
            }
            if (user.getNickname() != null && !user.getNickname().isEmpty()) {
                hasNickname = true;
                nicknameSetting.setRightText(user.getNickname());
            }
            if (user.getArea() != null && !user.getArea().isEmpty()) {
                locationSetting.setRightText(user.getArea());
            }
            if (user.getSex() != null && !user.getSex().isEmpty()) {
                genderSetting.setRightText(user.getSex());
            }
            // The sex string is compared with the same two labels as sexArray in onClick: the
            // first label gives 0, the second gives 1, and anything else, including null, gives
            // -1, so the dialog shows no selection.
            if ("男".equals(user.getSex())) {
                gender = 0;
            } else if ("女".equals(user.getSex())) {
                gender = 1;
            } else {
                gender = -1;
            }
            // Stored even when the birthday is null or empty, so the birthday picker is seeded
            // with whatever DateUtil.parseDay returns for that input.
            birthDate = DateUtil.parseDay(user.getBirthday());
            location = user.getArea();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before teardown so the loader no longer notifies an activity that is being
        // destroyed.
        UserInfoLoader.deleteObserver(observerRef);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Gallery pick succeeded: the chosen image's Uri is passed straight into the cropper.
        if (requestCode == ImagePicker.REQUEST_PICK && resultCode == BaseActivity.RESULT_OK && null != result) {
            Uri uri = result.getData();
            avatarPicker.startCrop(uri);
        } else if (requestCode == ImagePicker.REQUEST_CROP && null != result) {
            avatarPicker.onActivityResult(resultCode, result);
        } else if (requestCode == ImagePicker.REQUEST_CAMERA && resultCode == BaseActivity.RESULT_OK) {
            // The camera case reads the fixed file camera.png under the app data directory instead
            // of the intent, so it does not require result to be non-null. If building the Uri or
            // starting the crop throws, the user sees the crop__pick_error message.
            File file = new File(FileCacheUtil.getDataDir(BaseApplication.getContext()), "camera.png");
            try {
                Uri uri = Uri.fromFile(file);
                avatarPicker.startCrop(uri);
            } catch (Exception e) {
                e.printStackTrace();
                Misc.alert(R.string.crop__pick_error);
            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.account_header_rl:
                avatarPicker.showPicker();
                break;
            case R.id.person_nickName:
                // Built on the first tap and reused afterwards; the dismiss and OK listeners get
                // this activity so they can reach its fields.
                if (null == nicknameDialog) {
                    nicknameDialog = InputDialogFragment.create(this)
                            .setTopText(R.string.change_nickname)
                            .setMoneyText("")
                            .setInputType(InputType.TYPE_CLASS_TEXT)
                            .setCancelListener(new PersonalInfoDismissListener(this))
                            .setConfirmListener(new PersonalInfoOkListener(this));
                }
                // Prefills only when a nickname came from the loaded profile (hasNickname), so an
                // empty row is never copied into the input.
                if (nicknameSetting.getRightText() != null && !nicknameSetting.getRightText().isEmpty() && hasNickname) {
                    nicknameDialog.setContent(nicknameSetting.getRightText());
                }
                nicknameDialog.show(getSupportFragmentManager(), "nickName");
                break;
            case R.id.personalinfo_gender:
                final String[] sexArray = {"男", "女"};
                if (null == sexDialog) {
                    this.sexDialog = ChoiceDialogFragment.create(this)
                            .setItems(sexArray)
                            .setSelectedPosition(gender)
                            .setHeaderText(R.string.choiceSexTag)
                            .setItemClickListener(new PersonalInfoItemClickListener(this, sexArray));
                }
                // The dialog may have been built under an earlier gender, so its selection is
                // reset from the current field before each show.
                sexDialog.setSelectedPosition(gender);
                sexDialog.show(getSupportFragmentManager(), "sexTag");
                break;
            case R.id.personalinfo_birthday:
                if (null == birdthdayDialog) {
                    this.birdthdayDialog = (TimePickerDialogFragment) TimePickerDialogFragment.create(this)
                            .setDate(birthDate)
                            .setCancelListener(new PersonalInfoCancelListener(this))
                            .setConfirmListener(new PersonalInfoConfirmListener(this));
                }
                // birthDate may have changed since the dialog was built (a new profile load or a
                // confirmed pick), so the date is set again before each show.
                this.birdthdayDialog.setDate(birthDate);
                // An already added fragment is shown again through its dialog, because calling
                // show() on it would add the same fragment a second time.
                if (birdthdayDialog.isAdded()) {
                    if (!birdthdayDialog.getDialog().isShowing())
                        birdthdayDialog.getDialog().show();
                } else {
                    birdthdayDialog.show(getSupportFragmentManager(), "dateWidget");
                }
                break;
            case R.id.personal_info_location:
                // When a profile is loaded, the wheel starts from its stored area rather than from
                // a value picked earlier, so userInfo must have a non-null user here.
                if (userInfo != null) {
                    location = userInfo.getUser().getArea();
                }
                if (null == locationDialog) {
                    this.locationDialog = (TimePickerDialog) TimePickerDialog.newInstance(this)
                            .setDate(location)
                            .setCancelListener(new PersonalInfoDialogCancelListener(this))
                            .setConfirmListener(new PersonalInfoLocationConfirmListener(this));
                }
                this.locationDialog.setDate(location);
                if (locationDialog.isAdded()) {
                    if (!locationDialog.getDialog().isShowing())
                        locationDialog.getDialog().show();
                } else {
                    locationDialog.show(getSupportFragmentManager(), "wheel");
                }
                break;
        }
    }

    /**
     * Returns false and sends nothing when the network check fails; otherwise turns on the loading
     * indicator, sends the update with the current access token, and returns true. The callback
     * gets every submitted value plus the row to refresh, so it can update that row and this
     * activity once the server replies.
     */
    public boolean updateUserInfo(String nickName, String headUrl, String sex, String birthday, PersonalSetting setting) {
        boolean executed = false;
        if (NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), false)) {
            setLoading(true);
            AccountApi.updateProfile(
                    BaseApplication.getContext(),
                    UserSecretInfoUtil.readAccessToken().getToken(),
                    nickName,
                    sex,
                    birthday,
                    headUrl,
                    new PersonalInfoUpdateCallback(this, nickName, setting,sex,birthday,headUrl)
            );
            executed = true;
        }
        return executed;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setBackButtonVisible(true);
        setSettingButtonVisible(true);
        setHeaderTitleRes(R.string.personal_info);
        headImage = (CircleImageView) findViewById(R.id.account_header);
        headLayout = (RelativeLayout) findViewById(R.id.account_header_rl);
        headLayout.setOnClickListener(this);
        progressWheel = (ProgressWheel) findViewById(R.id.progressBar);
        genderSetting = (PersonalSetting) findViewById(R.id.personalinfo_gender);
        birthdaySetting = (PersonalSetting) findViewById(R.id.personalinfo_birthday);
        nicknameSetting = (PersonalSetting) findViewById(R.id.person_nickName);
        locationSetting = (PersonalSetting) findViewById(R.id.personal_info_location);
        nicknameSetting.setOnClickListener(this);
        locationSetting.setOnClickListener(this);
        phoneSetting = (PersonalSetting) findViewById(R.id.person_phone);
        // The phone row gets no click listener and its right icon is hidden, so it stays
        // display-only.
        phoneSetting.setRightIconVisible(View.INVISIBLE);
        genderSetting.setOnClickListener(this);
        birthdaySetting.setOnClickListener(this);
        observerRef = new WeakReference<Observer>(this);
        avatarPicker = new HeadIconPicker(this,
                progressWheel,
                new PersonalInfoImageCallback(this));
        UserInfoLoader.addObserver(observerRef);
        UserInfoLoader.loadUserInfo(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.personal_fragment;
    }


    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof com.jalvorix.user.bean.UserInfo) {
            userInfo = (com.jalvorix.user.bean.UserInfo) data;
            showUserInfo(userInfo.getUser());
        }
    }
}
