/*
 * Reads a picked contact's first phone number through the ContentResolver and sends text as a
 * multipart SMS through SmsManager. The two methods are independent and share no state.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;

public class ContactsSmsUtils {

    /**
     * 查询一个手机联系人的第一个电话号码
     */
    public static List<String> queryFirstPhone(Context context, Uri contactData) {
        // contactData must resolve to at least one row; the _ID of its first row selects that
        // contact's phone rows.
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(contactData, null, null, null, null);
        List<String> list = new ArrayList<String>();
        Cursor phones = null;
        try {
            cursor.moveToFirst();
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone numbers of this contact
            phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            // The list holds at most one number, and it is empty when the contact has no phone
            // rows.
            if (phones.moveToFirst()) {
                String number = phones.getString(phones.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                list.add(number);
            }
        } finally {
            // The finally block closes both cursors even when reading throws; phones may still be
            // null if the query was never reached.
            cursor.close();
            if (phones != null) {
                phones.close();
            }
        }
        return list;
    }

    /**
     * 通过短信发送文字
     */
    public static void sendSms(Activity activity, String mobileNub, int mRequestSMS, String smsData, PendingIntent sentPI) {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            // A null or empty number sends nothing and reports nothing.
            if (mobileNub != null && !mobileNub.isEmpty()) {
                LogUtil.debug("ContactsUtilTag", "content length==" + smsData.length());
                // Long text is split into SMS-sized parts, which are then sent as one multipart
                // message.
                ArrayList<String> divideMessages = smsManager.divideMessage(smsData);
                ArrayList<PendingIntent> sentIntentList = new ArrayList<PendingIntent>();
                // A one-element list holding sentPI is passed as the sent intents, and null is
                // passed for delivery intents.
                sentIntentList.add(sentPI);
                smsManager.sendMultipartTextMessage(mobileNub, null, divideMessages, sentIntentList, null);
            }
        } catch (Exception e) {
            // Any failure is only logged; the caller gets no signal.
            e.printStackTrace();
        }
    }
}
