package cn.ab.xz.util;

public interface ShareConstants {

	/**
	 * Integer.valueOf returns cached boxes for 0 to 7, so == between equal codes holds.
	 */
	Integer CODE_0 = Integer.valueOf(0), CODE_1 = Integer.valueOf(1),
			CODE_2 = Integer.valueOf(2), CODE_3 = Integer.valueOf(3),
			CODE_4 = Integer.valueOf(4), CODE_5 = Integer.valueOf(5),
			CODE_6 = Integer.valueOf(6), CODE_7 = Integer.valueOf(7);

	/**
	 * The WeChat Moments code, under which the server's image-share switch and image URL for
	 * Moments are kept (ShareTextCallback, ShareManager.shareInvitationPage).
	 */
	Integer WX_CIRCLE_IMAGE_SHARE_CODE = CODE_1;
	
	/**
	 * Built once, when the interface is initialized.
	 */
	CharSequence WX_QUAN_TAG = buildWxQuanTag();

	static CharSequence buildWxQuanTag() {
		return "WxQuan";
	}
}
