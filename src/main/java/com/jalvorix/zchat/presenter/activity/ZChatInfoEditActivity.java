/*
 * Edits one profile field of a ZChatFriend passed in through the launching Intent, choosing the
 * screen from an EditType extra. newIntent packs the friend and the type under the keys that
 * initView reads back. initView then runs one setup method, which configures and shows the shared
 * EditText, the gender RadioGroup or the residence ListView. Saving and selection are handled by
 * listener objects built with this activity, and the public static accessors expose its EditText,
 * its friend, a copy of the friend, the age-to-birthday conversion and submitFriend to code given
 * the instance. Ages are shown as whole 365-day years and converted back to a formatted birthday
 * date.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ab.xz.util.AgeSaveClickListener;
import com.jalvorix.mobao.android305.utils.Misc;
import cn.ab.xz.util.FriendSubmitCallback;
import cn.ab.xz.util.GenderCheckedListener;
import cn.ab.xz.util.InfoEditSaveClickListener;
import cn.ab.xz.util.ProfessionSaveClickListener;
import cn.ab.xz.util.RealNameSaveClickListener;
import cn.ab.xz.util.ResidenceItemClickListener;
import cn.ab.xz.util.ResidenceListAdapter;
import cn.ab.xz.util.TimeFormatter;
import cn.ab.xz.util.UserInfoLoader;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatResidence;

import java.text.ParseException;
import java.util.Date;

public class ZChatInfoEditActivity extends ZChatBaseActivity {
    /**
     * The profile field being edited.
     */
    public enum EditType {
        SIGNATURE, REALNAME, GENDER, AGE, PROFESSION, RESIDENCE,
    }

    /**
     * Class simple name, returned by getTag for callers outside the class.
     */
    private static final String TAG = ZChatInfoEditActivity.class.getSimpleName();
    /**
     * Profile being edited, read from the "user_info" extra in initView; the setup methods read
     * its current values to prefill their inputs.
     */
    private ZChatFriend friend;
    /**
     * Screen chosen from the "edit_type" extra; it decides which setup method initView runs.
     */
    private EditType editType;
    /**
     * Single input shared by the signature, real name, age and profession screens; each of those
     * setup methods resets its gravity, hint, minimum height and filters.
     */
    private EditText editText;

    /**
     * Multi-line signature screen: text is top-aligned with a 120dp minimum height, and the header
     * send button is wired to InfoEditSaveClickListener.
     */
    private void setupSignatureEdit() {
        setTitleResId(R.string.zchat_signature);
        setRightText("完成");
        setSendVisible(true);
        sendButton.setOnClickListener(new InfoEditSaveClickListener(this));
        editText.setGravity(Gravity.TOP);
        editText.setHint("个性签名40字以内");
        editText.setMinHeight(Misc.dip2px(this, 120));

        //defines the input filter rules
        InputFilter[] inputFilters =
                new InputFilter[] { new InputFilter.LengthFilter(40) };
        // setFilters replaces any earlier filters, so the LengthFilter caps typed or pasted text
        // at 40 characters, and text put in with setText passes through it too.
        editText.setFilters(inputFilters);

        // A null or empty introduction leaves the field blank so the hint shows.
        if (!TextUtils.isEmpty(friend.getIntroduction())) {
            editText.setText(friend.getIntroduction());
        } else {
            editText.setText("");
        }
        editText.setVisibility(View.VISIBLE);
        focusEditText(editText);
    }

    /**
     * Single-line screen at 50dp that prefills from the friend's nickname and caps input at 10
     * characters.
     */
    private void setupRealNameEdit() {
        setTitleResId(R.string.zchat_real_name);
        setRightText("保存");
        setSendVisible(true);
        sendButton.setOnClickListener(new RealNameSaveClickListener(this));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setHint("姓名10字以内");
        editText.setMinHeight(Misc.dip2px(this, 50));

        //defines the input filter rules
        InputFilter[] inputFilters =
                new InputFilter[] { new InputFilter.LengthFilter(10) };
        editText.setFilters(inputFilters);

        if (!TextUtils.isEmpty(friend.getNickname())) {
            editText.setText(friend.getNickname());
        } else {
            editText.setText("");
        }
        editText.setVisibility(View.VISIBLE);
        focusEditText(editText);
    }

    /**
     * Gender uses the RadioGroup rather than the EditText and shows no send button; changes are
     * handled by GenderCheckedListener, which is given the male button.
     */
    private void setupGenderEdit() {
        setTitleResId(R.string.zchat_personal_info_gender);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.zchat_gender_container);
        RadioButton rbMale = (RadioButton) findViewById(R.id.zchat_gender_male);
        RadioButton rbFemale = (RadioButton) findViewById(R.id.zchat_gender_female);

        radioGroup.setOnCheckedChangeListener(new GenderCheckedListener(this, rbMale));

        // Only the exact string "1" selects female; null, empty or any other value selects male.
        // The listener is attached first, so this initial check also reaches it.
        if ("1".equals(friend.getSex())) {
            rbFemale.setChecked(true);
        } else {
            rbMale.setChecked(true);
        }
        radioGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Numeric keyboard limited to three digits; the stored birthday is converted to whole years
     * for display, and an empty birthday leaves the field blank.
     */
    private void setupAgeEdit() {
        setTitleResId(R.string.zchat_age);
        setRightText("保存");
        setSendVisible(true);
        sendButton.setOnClickListener(new AgeSaveClickListener(this));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setHint("0 - 150");
        editText.setMinHeight(Misc.dip2px(this, 50));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        //defines the input filter rules
        InputFilter[] inputFilters =
                new InputFilter[] { new InputFilter.LengthFilter(3) };
        editText.setFilters(inputFilters);

        if (!TextUtils.isEmpty(friend.getBirthday())) {
            editText.setText(getAgeFromBirthday(friend.getBirthday()));
        } else {
            editText.setText("");
        }
        editText.setVisibility(View.VISIBLE);
    }

    private void setupProfessionEdit() {
        setTitleResId(R.string.zchat_profession);
        setRightText("保存");
        setSendVisible(true);
        sendButton.setOnClickListener(new ProfessionSaveClickListener(this));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setHint("职业10字以内");
        editText.setMinHeight(Misc.dip2px(this, 50));

        //defines the input filter rules
        InputFilter[] inputFilters =
                new InputFilter[] { new InputFilter.LengthFilter(10) };
        editText.setFilters(inputFilters);

        if (!TextUtils.isEmpty(friend.getProfession())) {
            editText.setText(friend.getProfession());
        } else {
            editText.setText("");
        }
        editText.setVisibility(View.VISIBLE);
        focusEditText(editText);
    }

    /**
     * Residence is picked from the list built by ZChatResidence.create(), so the send button is
     * hidden and taps go to ResidenceItemClickListener, which is given the adapter.
     */
    private void setupResidenceList() {
        setTitleResId(R.string.zchat_residence);
        setSendVisible(false);

        ListView listView = (ListView) findViewById(R.id.zchat_list);
        ResidenceListAdapter adapter = new ResidenceListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setItems(ZChatResidence.create());
        listView.setOnItemClickListener(new ResidenceItemClickListener(this, adapter));
        listView.setVisibility(View.VISIBLE);
    }

    private ZChatFriend copyFriend() {
        return ZChatFriend.copyOfZChatFriend(this.friend);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors take the activity as a parameter and expose its private fields and
     * helpers to code outside the class that is given the instance.
     */
    public static EditText getEditText(ZChatInfoEditActivity activity) {
        return activity.editText;
    }

    public static String birthdayFromAgeOf(ZChatInfoEditActivity activity, String age) {
        return activity.birthdayFromAge(age);
    }

    public static void submitFriendOf(ZChatInfoEditActivity activity, ZChatFriend friend) {
        activity.submitFriend(friend);
    }

    public static ZChatFriend getFriend(ZChatInfoEditActivity activity) {
        return activity.friend;
    }

    public static ZChatFriend getFriendCopy(ZChatInfoEditActivity activity) {
        return activity.copyFriend();
    }

    /**
     * Shows the progress indicator before the request; the FriendSubmitCallback built with this
     * activity receives the outcome.
     */
    private void submitFriend(ZChatFriend friend) {
        showProgress(true);
        UserInfoLoader.fetchFriendInfo(this, friend, new FriendSubmitCallback(this));
    }

    /**
     * Counts whole 365-day years since the birthday, ignoring leap days; for example, 10,000
     * elapsed days gives 10000 / 365 = 27.
     */
    private String getAgeFromBirthday(String birthday) {
        long nowTime = System.currentTimeMillis();
        long birthdayMillis;
        try {
            birthdayMillis = TimeFormatter.DATE_FORMAT.get().parse(birthday).getTime();
        } catch (ParseException e) {
            // Text that cannot be parsed is treated as born now, giving "0".
            birthdayMillis = nowTime;
        }
        // A future birthday is clamped to now so the difference never goes negative.
        if (birthdayMillis > nowTime) {
            birthdayMillis = nowTime;
        }
        long diffMilliSec = nowTime - birthdayMillis;
        // Integer division truncates: 364 days gives "0" and 366 days gives "1".
        return "" + diffMilliSec / 1000 / 3600 / 24 / 365;
    }

    /**
     * Inverse of getAgeFromBirthday: subtracts the age in 365-day years from now and formats the
     * date, so age 30 subtracts 30 × 31,536,000,000 = 946,080,000,000 ms. Integer.valueOf throws
     * NumberFormatException for empty or non-numeric text, so callers must pass digits.
     */
    private String birthdayFromAge(String age) {
        long nowTime = System.currentTimeMillis();
        // The 1000L literal makes the whole product long, so three-digit ages cannot overflow.
        long birthdayMillis = nowTime - 1000L * 3600 * 24 * 365 * Integer.valueOf(age);
        // A birthday before the epoch is a valid negative time. Only a future time falls back to
        // today.
        if (birthdayMillis > nowTime) {
            birthdayMillis = nowTime;
        }
        return TimeFormatter.DATE_FORMAT.get().format(new Date(birthdayMillis));
    }

    /**
     * The extra keys must match those read in initView, and both values must survive
     * getSerializableExtra, so a key renamed here must be renamed there too.
     */
    public static final Intent newIntent(Context context, ZChatFriend friend, EditType editType) {
        Intent intent = new Intent(context, ZChatInfoEditActivity.class);
        intent.putExtra("user_info", friend);
        intent.putExtra("edit_type", editType);
        return intent;
    }

    /**
     * Enables focus by touch as well as by key before requesting it.
     */
    public void focusEditText(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_activity_info_edit;
    }


    @Override
    protected void initView() {
        setHeaderVisible(true);
        setBackVisible(true);

        // Looked up before the switch because every EditText-based setup method configures it.
        editText = (EditText) findViewById(R.id.zchat_et);

        Intent intent = getIntent();
        // friend must be set before the switch because each setup method except the residence list
        // reads it.
        friend = (ZChatFriend) intent.getSerializableExtra("user_info");
        editType = (EditType) intent.getSerializableExtra("edit_type");
        // A missing edit_type extra leaves editType null, and switching on null throws
        // NullPointerException; the default branch finishes the activity for any value without its
        // own case.
        switch (editType) {
            case SIGNATURE:
                setupSignatureEdit();
                break;
            case REALNAME:
                setupRealNameEdit();
                break;
            case GENDER:
                setupGenderEdit();
                break;
            case AGE:
                setupAgeEdit();
                break;
            case PROFESSION:
                setupProfessionEdit();
                break;
            case RESIDENCE:
                setupResidenceList();
                break;
            default:
                finish();
                break;
        }
    }

}
