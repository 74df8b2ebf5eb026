/*
 * Displays an image enlarged in a dialog that spans the screen width and 60% of its height. When
 * the path passed in is non-empty, Glide loads it into a zoomable PhotoView with a logo as
 * placeholder and error image. Otherwise the PhotoView is hidden and the logo is shown as the
 * background of a plain ImageView. Touching outside closes the dialog.
 */
package com.quaremex.smartlock.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quaremex.smartlock.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import uk.co.senab.photoview.PhotoView;

/**
 * 放大查看消息图片
 */
public class MessageImageDialog extends Dialog {
    private Activity mActivity;
    private PhotoView imagePhoto;
    private ImageView imageDefault;
    /**
     * Image path or URL given to the constructor and passed to Glide; null or empty selects the
     * logo fallback.
     */
    private String mVideoUrl;

    public MessageImageDialog(Activity activity, String path) {
        super(activity);
        this.mActivity = activity;
        this.mVideoUrl = path;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.dialog_msg_photo, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // For example, a 1920-pixel-tall display gives 1920 * 0.6 = 1152 pixels.
        p.height = (int) (display.getHeight() * 0.6);
        dialogWindow.setAttributes(p);
        initViews();
    }


    private void initViews() {
        imagePhoto = findViewById(R.id.iv_photo);
        imageDefault = findViewById(R.id.iv_default);
        if (!TextUtils.isEmpty(mVideoUrl)) {
            imagePhoto.setVisibility(View.VISIBLE);
            imageDefault.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder("ugogo".equals("smartlock") ? R.drawable.ic_msg_logo : R.drawable.ug_ic_msg_logo)
                    .error("ugogo".equals("smartlock") ? R.drawable.ic_msg_logo : R.drawable.ug_ic_msg_logo)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mActivity)
                    .load(mVideoUrl)
                    .apply(options)
                    .into(imagePhoto);

        } else {
            imagePhoto.setVisibility(View.GONE);
            imageDefault.setVisibility(View.VISIBLE);
            // Set as the background rather than the image source, so it is scaled to fill the
            // view's bounds.
            imageDefault.setBackground(mActivity.getDrawable("ugogo".equals("smartlock") ? R.drawable.ic_msg_logo : R.drawable.ug_ic_msg_logo));
        }
    }
}
