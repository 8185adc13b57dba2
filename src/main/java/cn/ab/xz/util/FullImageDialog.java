/*
 * Full-screen transparent dialog that shows one image loaded by URI through Universal Image
 * Loader. The dialog is shown before loading starts. A tap on the root view, a touch outside or
 * the back key closes it.
 */
package cn.ab.xz.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.jalvorix.zchat.R;

public class FullImageDialog extends Dialog implements View.OnClickListener{

    private ImageView imageView;
    private View rootView;
    
    public FullImageDialog(Context context) {
        super(context, R.style.TransparentDialog);
        // 恢复默认值
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // Removing the decor view's padding lets the MATCH_PARENT layout fill the screen edge to
        // edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        
        setContentView(R.layout.zchat_view_full_img);
        
        rootView = findViewById(R.id.zchat_root);
        imageView = (ImageView) findViewById(R.id.zchat_img);
        
        rootView.setOnClickListener(this);
    }

    public void showImage(String imgUri) {
        super.show();
        // Appending "" turns a null URI into the text null before it is logged.
        LogUtil.error("FullImageDialog", imgUri + "");
        ImageLoader.getInstance().displayImage(imgUri, imageView);
    }

    @Override
    public void onClick(View v) {
        if(v == rootView){
            dismiss();
        }
    }
}
