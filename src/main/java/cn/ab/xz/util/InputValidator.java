/*
 * Validates login and registration input: verification codes, phone numbers, passwords, nicknames
 * and email addresses. Each validate method raises one alert and returns false at the first failed
 * rule, with isLogin choosing between Misc.alertLogin and Misc.alertPager; the nickname check uses
 * alertPager only. The is methods only test patterns and raise no alert, and validatePhone and
 * validatePassword build on them.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.GetCheckCode;
import com.jalvorix.mobao.android305.view.SendCodeButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

	public static boolean validateCodeView(GetCheckCode codeView, String code,
			boolean isLogin) {
		// Only a null or empty code is rejected, so a code made of spaces passes.
		if (code == null || code.isEmpty()) {
			if (isLogin) {
				Misc.alertLogin(R.string.error_code_is_null);
			} else {
				Misc.alertPager(R.string.error_code_is_null);
			}

			return false;
		}
		return true;
	}

	public static boolean validateCodeButton(SendCodeButton btnView,
			String code, boolean isLogin) {
		if (code == null || code.isEmpty()) {
			if (isLogin) {
				Misc.alertLogin(R.string.error_code_is_null);
			} else {
				Misc.alertPager(R.string.error_code_is_null);
			}
			return false;
		}
		return true;
	}

	// 重复密码验证
	public static boolean validateRepeatPassword(Context context,
			String password, String reInputPassword, boolean isLogin) {
		// The password is checked first, so a bad password raises its own alert and the repeat is
		// never examined. Only then is the repeat checked for emptiness and exact equality.
		if (validatePassword(context, password, isLogin)) {
			if (TextUtils.isEmpty(reInputPassword)) {
				if (isLogin) {
					Misc.alertLogin(R.string.repwd_notempty);
				} else {
					Misc.alertPager(R.string.repwd_notempty);
				}
				return false;
			}
			if (!password.equals(reInputPassword)) {
				if (isLogin) {
					Misc.alertLogin(R.string.twice_differ);
				} else {
					Misc.alertPager(R.string.twice_differ);
				}

				return false;
			}
			return true;
		}

		return false;
	}

	// 手机号验证
	public static boolean validatePhone(Context context, String phone,
			boolean isLogin) {
		if (TextUtils.isEmpty(phone)) {
			if (isLogin) {
				Misc.alertLogin(R.string.error_phone_empty);
			} else {
				Misc.alertPager(R.string.error_phone_empty);
			}

			return false;
		}
		// A string passes only at 11 characters that also match isPhoneNumber. For example,
		// 10000000000 passes, and 20000000000 fails at the pattern.
		if (phone.length() != 11 || !isPhoneNumber(phone)) {
			if (isLogin) {
				Misc.alertLogin(R.string.errorPhoneNumber);
			} else {
				Misc.alertPager(R.string.errorPhoneNumber);
			}
			return false;
		}
		return true;
	}

	// 密码验证
	public static boolean validatePassword(Context context, String password,
			boolean isLogin) {
		if (TextUtils.isEmpty(password)) {
			if (isLogin) {
				Misc.alertLogin(R.string.pwd_notempty);
			} else {
				Misc.alertPager(R.string.pwd_notempty);
			}
			return false;
		}
		// Checks run in this order: empty, shorter than 6, longer than 20, then allowed
		// characters. For example, abc12 (5 characters) stops at the first length alert, and
		// abc-123 fails only the character check.
		if (password.length() < 6) {
			if (isLogin) {
				Misc.alertLogin(R.string.error_password_length1);
			} else {
				Misc.alertPager(R.string.error_password_length1);
			}
			return false;
		}
		if (password.length() > 20) {
			if (isLogin) {
				Misc.alertLogin(R.string.error_password_length2);
			} else {
				Misc.alertPager(R.string.error_password_length2);
			}
			return false;
		}
		if (!isAlphanumeric(password)) {
			if (isLogin) {
				Misc.alertLogin(R.string.error_password_length3);
			} else {
				Misc.alertPager(R.string.error_password_length3);
			}
			return false;
		}
		return true;
	}

	/**
	 * Checks if a given string is a valid email or phone number
	 * 
	 * @param account
	 *            the string to check
	 * @return true if it's a phone number or email address
	 */
	public static boolean isEmailOrPhone(String account) {
		return isPhoneNumber(account) || isEmail(account);
	}

	/**
	 * Checks if a given string is a valid email
	 * 
	 * @param email
	 * @return true if it's a email address
	 */
	public static boolean isEmail(String email) {
		// ^\s*\w+(?:\.{0,1}[\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\.[a-zA-Z]+\s*$
		String regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
		// The pattern is compiled on every call, and it accepts leading and trailing whitespace
		// around the address.
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * 校验昵称，限制不能有空格，长度限制在20字符以内(非英文和数字的字符是2字符)
	 *
	 * @param nickName
	 * @return
	 */
	public static boolean validateNickname(String nickName) {
		// trim() makes an all-space name count as empty. Spaces inside the name are caught by the
		// loop below, which scans the trimmed text.
		if (nickName == null || nickName.isEmpty() || nickName.trim().isEmpty()) {
			Misc.alertPager(R.string.nickNameIsEmpty);
			return false;
		}

		char[] nickNameCharArray = nickName.trim().toCharArray();
		int nickNameLength = 0;
		for (char c : nickNameCharArray) {
			if (c == ' ') {
				Misc.alertPager(R.string.nickNameContainBankError);
				return false;
			}
			//非英文和数字的字符为两个字符长度
			if(!(c>='0'&&c<='9') && !(c>='a'&&c<='z') && !(c>='A'&&c<='Z')){
				nickNameLength++;
			}
			nickNameLength++;
		}

		if (nickNameLength > 20) {
			Misc.alertPager(R.string.nickNameLengthIsError);
			return false;
		}

		return true;
	}

	public static boolean isAlphanumeric(String text) {
		// Accepts one or more digits, ASCII letters or underscores, so an empty string fails.
		Pattern pattern = Pattern.compile("^[0-9a-zA-Z_]+$"); // 验证数字、字母和下划线
		return pattern.matcher(text).matches();
	}

	public static boolean isPhoneNumber(String account) {
		// matches() requires the whole string to match: a leading 1 followed by exactly ten
		// digits.
		Matcher matcher = Pattern.compile("1[0-9]{10}").matcher(account);
		return matcher.matches();
	}

}
