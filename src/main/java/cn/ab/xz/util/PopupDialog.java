/*
 * Shows a popup ad in a borderless dialog, which appears only after both the ad data and the
 * picture arrive. show() does not display the dialog at once; it starts an HttpRequestTask for
 * placement 3. onResponse parses the JSON through the AdLoader and asks it to load the popup
 * image. onImageLoaded sets the bitmap, fires the notice URL and only then calls Dialog.show().
 * Each step checks canShow, so a finishing activity is never given a window.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorix.mobao.android305.utils.Misc;
import com.wina.sdk.WiNaActivity;
import com.wina.sdk.bean.Ad;
import com.wina.sdk.bean.AdInfo;
import com.wina.sdk.bean.AdItem;

public class PopupDialog extends Dialog implements View.OnClickListener, ImageLoadCallback, ResponseCallback {
    private ImageView imageView;
    private View closeButton;
    /**
     * Supplies both JSON parsing and image loading; the dialog passes itself as the
     * ImageLoadCallback.
     */
    protected AdLoader loader;
    protected String placement;
    protected AdItem popupAd;
    /**
     * Holds the request in flight, so that a repeated show() can cancel the earlier one.
     */
    protected HttpRequestTask loadTask;

    public PopupDialog(Context context, AdLoader loader, String placement) {
        super(context);
        this.loader = loader;
        this.placement = placement;

        // requestWindowFeature must run before setContentView, which buildLayout calls at the end
        // of this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            window.getDecorView().setAlpha(1);
        }
        // Wrap-content size and a transparent background leave only the image and the two labels
        // visible.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        buildLayout();
    }

    private void buildLayout() {
        Context context = getContext();

        FrameLayout root = new FrameLayout(context);

        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // adjustViewBounds keeps the image's aspect ratio when it is scaled to fit.
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        root.addView(imageView, imageParams);

        TextView close = new TextView(context);
        close.setTextColor(Color.parseColor("#ff666666"));
        close.setText("关闭");
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The close label sits at the top right over the image, padded by 3 dp converted to
        // pixels.
        closeParams.gravity = Gravity.RIGHT;
        final int paddings = Misc.dip2px(context, 3);
        close.setPadding(paddings, paddings, paddings, paddings);
        closeButton = close;
        root.addView(closeButton, closeParams);

        TextView brand = new TextView(context);
        brand.setText("WiNa");
        brand.setTextColor(Color.parseColor("#ff666666"));
        brand.setTextSize(Misc.sp2px(context, 2));
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        root.addView(brand, logoParams);

        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        imageView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // A cancelled AsyncTask skips onPostExecute, so an earlier request cannot deliver a second
        // response.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        AdRequestBuilder builder = new AdRequestBuilder(getContext());
        RequestParams params = builder.buildRequest(3);
        loadTask = new HttpRequestTask(ServerConfig.AdUrls.getAdUrl(), params);
        // The dialog stays hidden here; super.show() is reached only from onImageLoaded.
        loadTask.setCallback(this).execute();
    }

    @Override
    public void onResponse(AdResponse response) {
        // Only a 200 response carries a body; a code of 0 from a failed request is ignored, so
        // nothing is shown.
        if (canShow() && response != null && response.getCode() == 200) {
            AdInfo info = loader.parseJson(response.getMsg(), AdInfo.class);
            if (info != null) {
                Ad ads = info.getAds();
                if (ads != null && ads.getPopup() != null) {
                    popupAd = ads.getPopup();
                    Log.e("PopupDialog","imgSrc"+popupAd.getImgSrc());
                    // popupAd is set before loading so that onImageLoaded and onClick can read its
                    // notice and click URLs.
                    loader.loadImage(popupAd.getImgSrc(), this);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (v == imageView) {
            // Without a network, a click only shows a toast and opens nothing.
            if (!AppUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
                return;
            }
            // For an ad without a click URL, clicking the image does nothing.
            if (popupAd != null && !TextUtils.isEmpty(popupAd.getClcUrl())) {
                context.startActivity(WiNaActivity.newIntent(context, popupAd.getClcUrl(), ""));
            }
        } else if (v == closeButton) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        if (canShow()) {
            try {
                imageView.setImageBitmap(bitmap);
                // Requests the notice URL as a bare GET with no callback. Errors here are
                // swallowed so that the dialog can still appear.
                new HttpRequestTask(popupAd.getNoticeUrl()).execute();
            } catch (Throwable e) {
            }
            // The isShowing check avoids a second show when an image is delivered again; a failure
            // inside show is only logged.
            if (!isShowing()) {
                try {
                    super.show();
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Returns false only when the context is an Activity that AppUtils reports as finishing; any
     * other context passes.
     */
    protected boolean canShow() {
        Context context = getContext();
        if (context instanceof Activity) {
            return !AppUtils.isActivityFinishing((Activity) context);
        }
        return true;
    }
}
