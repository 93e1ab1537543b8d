/*
 * Displays one image given by a path string: start puts the path in the intent, and initView
 * either hands it to ImageLoader2 or decodes it as a local file. The screen uses no presenter, so
 * createPresenter returns null.
 */
package com.mk.uu.voice.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseActivity;

import app.animation.shape.BasePresenter;
import app.animation.shape.ImageLoader2;
import app.animation.shape.StringLookup;

public class ImagePreviewActivity extends BaseActivity {

    public ImageView previewImage;

    public static void start(Context context, String imagePath) {
        // A null or empty path is dropped here, so no screen opens for it.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringLookup.lookup(""), imagePath);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        previewImage = (ImageView) findViewById(R.id.app_image_pre_view_iv);

        View titleBar = findViewById(R.id.view_common_title_bar_iv);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View titleBarText = findViewById(R.id.view_common_title_bar_tv);
        // The title text is hidden, so the back icon is the only visible title-bar control, and it
        // closes the screen.
        titleBarText.setVisibility(View.GONE);

        String imagePath = getIntent().getStringExtra(StringLookup.lookup(""));
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // Paths containing the looked-up marker are loaded by ImageLoader2; all others are treated
        // as file paths and decoded directly below.
        if (imagePath.contains(StringLookup.lookup(""))) {
            ImageLoader2.loadImage(this, imagePath, previewImage);
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at full size with default options; decodeFile returns null for a missing or
        // undecodable file, and the screen then closes instead of showing an empty view.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (null == bitmap) {
            finish();
            return;
        }
        previewImage.setImageBitmap(bitmap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_image_preview;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
