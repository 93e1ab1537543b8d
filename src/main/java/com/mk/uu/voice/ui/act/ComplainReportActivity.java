/*
 * Wires the complaint form to ComplainReportPresenter. The three picture slots are numbered 1 to
 * 3; the same number goes to pickOrPreviewImage on a tap, arrives back as the request code in
 * onActivityResult, and selects the slot in showImage. The reason list is requested in initView
 * and comes back through showReportList. Submitting checks only that the description is non-empty
 * before handing over.
 */
package com.mk.uu.voice.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mk.uu.voice.bean.ComplainReportListBean;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.animation.shape.ClickListener;
import app.animation.shape.ComplainReportAdapter;
import app.animation.shape.ComplainReportPresenter;
import app.animation.shape.ComplainReportView;
import app.animation.shape.ToastHelper;

/**
 * The complaint page: a reason, a description, up to three pictures (picked, then previewed on a second tap)
 * and a phone number, submitted by ComplainReportPresenter.
 */
public class ComplainReportActivity extends BaseActivity<ComplainReportPresenter> implements ComplainReportView {
    /**
     * Slot ids in order; index i is slot number i + 1 for the presenter.
     */
    private static final int[] PICTURE_IDS = {R.id.complain_report_pic1, R.id.complain_report_pic2, R.id.complain_report_pic3};

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ComplainReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complain_report;
    }

    /**
     * Used for the title in bindListeners; FeedBackActivity overrides it to change the title.
     */
    public int getTitleRes() {
        return R.string.me_complain_title;
    }

    @Override
    public ComplainReportPresenter createPresenter() {
        return new ComplainReportPresenter(this);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        setTitleBar(getString(getTitleRes()), new ClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < PICTURE_IDS.length; i++) {
            // Slot numbers are 1-based: the third view (i = 2) is slot 3.
            final int who = i + 1;
            findViewById(PICTURE_IDS[i]).setOnClickListener(v -> getPresenter().pickOrPreviewImage(who));
        }
        findViewById(R.id.complain_report_commit_tv).setOnClickListener(v -> submit());
    }

    @Override
    public void initView() {
        super.initView();
        getPresenter().populateReportList();
    }

    /**
     * Text is trimmed, so a description of only spaces is rejected with a toast and nothing is
     * sent. The phone may be empty and is passed on trimmed.
     */
    public final void submit() {
        String content = ((EditText) findViewById(R.id.complain_report_content_et)).getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showFallbackToast(getString(R.string.me_complain_empty));
            return;
        }
        String phone = ((EditText) findViewById(R.id.complain_report_phone_et)).getText().toString().trim();
        getPresenter().submit(content, phone, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 to 3, the slot numbers, are forwarded; other results stop at super.
        if (requestCode >= 1 && requestCode <= PICTURE_IDS.length) {
            getPresenter().onImageResult(requestCode, resultCode, data);
        }
    }

    /**
     * who must be 1 to 3. decodeFile gives null for an unreadable path, which leaves the slot
     * without a picture.
     */
    @Override
    public void showImage(int who, String path) {
        ((ImageView) findViewById(PICTURE_IDS[who - 1])).setImageBitmap(BitmapFactory.decodeFile(path));
    }

    @Override
    public void showReportList(ComplainReportListBean reportList) {
        TagFlowLayout flowLayout = findViewById(R.id.complain_report_flow);
        // A layout without the flow view gets no reason list.
        if (flowLayout == null) {
            return;
        }
        // A tapped reason is passed to the presenter's setComplainDetail.
        flowLayout.setAdapter(new ComplainReportAdapter(this, reportList.getList())
                .setListener(getPresenter()::setComplainDetail));
    }
}
