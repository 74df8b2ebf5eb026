/*
 * Dialog that shows one image at full width. onCreate inflates dialog_image and sets the window to
 * match-parent width and wrap-content height. initViews then either loads the given address into
 * the PhotoView through the shared ImageLoader or, for a null or zero-length address, sets the
 * launcher icon as the view's background.
 */
package cn.sylato.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.sylato.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;

public class ImageDialog extends Dialog {


    private Activity mActivity;
    private String mVideoUrl;
    private PhotoView imagePhoto;

    public ImageDialog(Activity activity, String videoUrl) {
        super(activity);
        mActivity = activity;
        mVideoUrl = videoUrl;
        // A tap outside the window closes the dialog.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_image, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        mActivity.getWindowManager().getDefaultDisplay();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        initViews();
    }

    private void initViews() {
        imagePhoto = findViewById(R.id.iv_photo);
        if (!TextUtils.isEmpty(mVideoUrl)) {
            ImageLoader.getInstance().displayImage(mVideoUrl, imagePhoto);
        } else {
            // The fallback icon is set as the view's background rather than as its image.
            imagePhoto.setBackground(mActivity.getDrawable(R.drawable.ic_launcher));
        }
    }



}
