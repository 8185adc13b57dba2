/*
 * Prepares a photo for upload. The chosen image's Uri arrives in an intent extra, the image is
 * compressed by ImageCompressor into a temporary file named tempAlbumUploadFile.webp in external
 * storage, and the result is shown as a preview. The header send button uploads that temporary
 * file with the typed description through PhotoUploadApi. An emoji button toggles an emoji
 * keyboard bound to the description field, and the title comes from DateUtil.formatChineseDay
 * applied to DateUtil.getServerTime.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ab.xz.util.DateUtil;
import cn.ab.xz.util.DialogUtil;
import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.ImageCompressor;
import cn.ab.xz.util.PhotoUploadApi;
import cn.ab.xz.util.PhotoUploadCallback;
import cn.ab.xz.util.TextRenderer;
import cn.ab.xz.util.UriFileUtil;
import cn.ab.xz.util.ZChatGlobals;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.ui.view.emoji.EmojiKeyboard;

import java.io.File;

public class ZChatUploadPhotoActivity extends ZChatBaseActivity {

    /**
     * Intent extra key under which initView reads the image Uri.
     */
    public static final String UPLOAD_BITMAP_URI_EXTRA_NAME = "UPLOAD_BITMAP_URI_EXTRA_NAME";

    /** 图片Uri */
    private Uri uri;

    /** 拍摄的图片描述 */
    private EditText descriptionEdit;

    /** 表情按钮 */
    private LinearLayout emojiButton;

    private ImageView thumbView;

    /** 表情布局 */
    private EmojiKeyboard emojiKeyboard;

    /** 临时上传文件 */
    private File tempFile;

    @Override
    protected void initView() {
        setBackVisible(true);
        setSendVisible(true);
        setRightText("发送");

        setTitleText(DateUtil.formatChineseDay(DateUtil.getServerTime(ZChatGlobals.context)));

        thumbView = (ImageView) findViewById(R.id.zchat_upload_photo_thumb);
        descriptionEdit = (EditText) findViewById(R.id.zchat_upload_photo_description);
        TextRenderer.applyTextStyle(descriptionEdit);

        emojiKeyboard = (EmojiKeyboard) findViewById(R.id.emoji_keyboard);
        emojiButton = (LinearLayout) findViewById(R.id.zchat_upload_emoji);
        emojiButton.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            uri = intent.getParcelableExtra(UPLOAD_BITMAP_URI_EXTRA_NAME);
        }

        File file;
        // content URIs are resolved to a file through UriFileUtil; any other scheme, such as file,
        // uses the URI path directly.
        if ("content".equals(uri.getScheme())) {
            file = UriFileUtil.getFileFromUri(ZChatGlobals.context, uri);
        } else {
            file = new File(uri.getPath());
        }

        // This file is both the compression target and the file sent on upload; the same name is
        // used on every visit.
        tempFile = FileCacheUtil.getExternalFile("tempAlbumUploadFile.webp", ZChatGlobals.context);

        try {
            Bitmap bitmap = ImageCompressor.compress(ZChatGlobals.context, file, tempFile);
            thumbView.setImageBitmap(bitmap);
        } catch (Exception e) {
            // A failed compression is logged, the preview stays empty and sending is hidden.
            e.printStackTrace();
            setSendVisible(false);
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, and then the send and emoji cases are handled
        // here.
        super.onClick(v);
        if (v.getId() == R.id.zchat_main_header_iv_send) {
            // 上传相册
            showProgress(true);

            String infoText = descriptionEdit.getText()
                                             .toString();

            // Sends the compressed temporary file, not the original image, along with the
            // description text.
            PhotoUploadApi.uploadPhoto(tempFile, "photo", infoText, new PhotoUploadCallback(this));
        } else if (v == emojiButton) {
            if (emojiKeyboard.isShowing()) {
                emojiKeyboard.hide();
            } else {
                emojiKeyboard.show(descriptionEdit);
                // The soft keyboard is hidden after the emoji keyboard opens, so only one of the
                // two covers the field.
                DialogUtil.hideKeyboard(this);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_upload_photo_activity;
    }

}
