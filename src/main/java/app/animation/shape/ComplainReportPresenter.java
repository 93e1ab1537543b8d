/*
 * Backs a complaint report screen: it keeps up to three picked image paths in numbered slots 1 to
 * 3, fills the list of complaint types, and sends the report. Sending runs as a chain of
 * callbacks. submit builds the shared commitInfo, then images upload one at a time, first, then
 * second, then third. Each stage writes its returned URL into commitInfo and moves on either to
 * the next filled slot or to submitReport, which posts the commit info as a JSON file. The same
 * slot numbers are used by setImagePath, getImagePath, clearImage, onImageResult and
 * pickOrPreviewImage.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.mk.uu.voice.bean.ComplainReportCommitInfo;
import com.mk.uu.voice.bean.ComplainReportListBean;
import com.mk.uu.voice.ui.act.ImagePreviewActivity;
import com.sdk.globals.payment.bean.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ComplainReportPresenter extends BasePresenter<ComplainReportView> {
    /**
     * Selected complaint type. submit reads its content, so this must be set before submit runs;
     * populateReportList sets it to the first entry.
     */
    public ComplainReportListBean.ComplainReportDetailBean complainDetail;
    /**
     * Rebuilt by each submit and then filled in by the upload callbacks with the returned image
     * URLs before submitReport sends it.
     */
    public ComplainReportCommitInfo commitInfo;
    /**
     * Set in submit from two separate clock reads with different format strings. dateTime goes
     * only into the report request parameters; commitTime also goes into every upload request and
     * into the commit info.
     */
    public String dateTime;
    public String commitTime;
    /**
     * The slots are numbered 1, 2 and 3. A null or empty path means the slot has no image, and the
     * upload chain stops at that slot.
     */
    public String firstImagePath;
    public String secondImagePath;
    public String thirdImagePath;
    /**
     * Clock time of the last accepted submit. It starts at 0, so the first call always passes the
     * two-second throttle.
     */
    public long lastSubmitTime;
    /**
     * Bound to the main looper, so work posted from network callbacks (the success toast and
     * finishing the activity) runs on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ComplainReportPresenter(ComplainReportView view) {
        super(view);
    }

    public void setComplainDetail(ComplainReportListBean.ComplainReportDetailBean complainDetail) {
        this.complainDetail = complainDetail;
    }

    /**
     * Positions outside 1 to 3 are ignored and all slots stay unchanged.
     */
    public void setImagePath(int pos, String path) {
        switch (pos) {
            case 1:
                firstImagePath = path;
                break;
            case 2:
                secondImagePath = path;
                break;
            case 3:
                thirdImagePath = path;
                break;
            default:
                break;
        }

    }

    /**
     * Copies the path from slot toIndex into slot fromIndex, overwriting what fromIndex held, and
     * then empties toIndex. When both indexes are equal the slot ends up unchanged, because the
     * read path is written back after the clear.
     */
    public void moveImage(int fromIndex, int toIndex) {
        String path = getImagePath(toIndex);
        setImagePath(toIndex, null);
        setImagePath(fromIndex, path);
    }

    public void clearImage(int pos) {
        switch (pos) {
            case 1:
                firstImagePath = null;
                break;
            case 2:
                secondImagePath = null;
                break;
            case 3:
                thirdImagePath = null;
                break;
            default:
                break;
        }
    }

    /**
     * Any result code other than RESULT_OK leaves every slot untouched and shows nothing.
     */
    public void onImageResult(final int who, int resultCode, Intent data) {
        if (view == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            String path = null;
            if (data != null) {
                path = UriResolver.resolvePath(getContext(), data.getData());
            }
            // A missing intent and an unresolvable URI both end here with a toast, and the slot
            // keeps its previous path.
            if (TextUtils.isEmpty(path)) {
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
                return;
            }
            // When who is outside 1 to 3 no slot is stored, but the view is still asked to show
            // the path.
            switch (who) {
                case 1:
                    firstImagePath = path;
                    break;
                case 2:
                    secondImagePath = path;
                    break;
                case 3:
                    thirdImagePath = path;
                    break;
                default:
                    break;
            }
            view.showImage(who, path);

        }
    }

    /**
     * Builds a fixed list of twelve entries, makes the first entry the default selection so that
     * submit has a complaint type, and hands the list to the view.
     */
    public void populateReportList() {
        ComplainReportListBean reportListBean = new ComplainReportListBean();
        reportListBean.setList(new ArrayList<>());
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        reportListBean.getList().add(new ComplainReportListBean.ComplainReportDetailBean(StringLookup.lookup("")));
        setComplainDetail(reportListBean.getList().get(0));
        view.showReportList(reportListBean);
    }

    public void submit(String content, String phoneNumber, String imei) {
        // Rejects a repeat within two seconds. For example, with the last submit at 10000 ms and
        // now 11500 ms, the gap is 1500, which is at most 2000, so only a toast is shown.
        if (System.currentTimeMillis() - lastSubmitTime <= 2000) {
            ToastHelper.showFallbackToast(StringLookup.lookup(""));
            return;
        }
        // Recorded before any work starts, so a submission that later fails still blocks a retry
        // for two seconds.
        lastSubmitTime = System.currentTimeMillis();

        Logger4.info(StringLookup.lookup("") + firstImagePath + StringLookup.lookup("") + secondImagePath + StringLookup.lookup("") + thirdImagePath);
        LoadingDialog.getInstance().show(getActivity(), StringLookup.lookup(""));
        // commitTime must be set here, before uploadImage runs, because every upload request
        // embeds it and submitReport copies it into the commit info.
        commitTime = formatDate(System.currentTimeMillis(), StringLookup.lookup(""));
        dateTime = formatDate(System.currentTimeMillis(), StringLookup.lookup(""));

        commitInfo = new ComplainReportCommitInfo();
        commitInfo.setAdvice(content);
        commitInfo.setComplainType(complainDetail.getContent());
        commitInfo.setPhoneNumber(phoneNumber);
        commitInfo.setUserId(getUserId());
        commitInfo.setDeviceInfo(DeviceUtils2.getDeviceInfoJson());

        // With an empty first slot the report is sent straight away. Slots 2 and 3 are then not
        // uploaded even if they hold paths.
        if (TextUtils.isEmpty(firstImagePath)) {
            submitReport(commitInfo);
            return;
        }

        // The image type 1 passed here tells the server side which slot this is. The second and
        // third stages pass 2 and 3.
        uploadImage(firstImagePath, 1, new Callback() {
            @Override
            public void onSuccess(Call call, BaseNetRequest baseNetRequest) {
                String url = baseNetRequest.url;
                commitInfo.setFirstImageAccessUrl(url);
                if (TextUtils.isEmpty(secondImagePath)) {
                    submitReport(commitInfo);
                } else {
                    uploadSecondImage();
                }
            }

            @Override
            public void onFailure(Call call, NetworkException e, ResponseParseException e1) {

                // The exceptions are checked for null because uploadImage calls onFailure with all
                // nulls when compression yields no file.
                Logger4.error(StringLookup.lookup("") + (e != null ? e.getMessage() : null));
                Logger4.error(StringLookup.lookup("") + (e1 != null ? e1.getMessage() : null));
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * Stamps commitTime, serialises the commit info to JSON and writes it to a cache file. The
     * request then posts that file rather than an in-memory body. Each of its callbacks dismisses
     * the loading dialog.
     */
    public final void submitReport(ComplainReportCommitInfo commitInfo) {
        commitInfo.setCommitTime(commitTime);
        String bean = JsonUtils.toJson2(commitInfo);
        String absolutePath = FileUtils.writeTextToCache(bean);

        CacheConfig.Builder builder = new CacheConfig.Builder();
        // 5 * 1024 * 1024 is 5,242,880 bytes for both caches. The per-item limits are 2 MiB in
        // memory and 1 MiB on disk. uploadImage repeats the same values.
        builder.setMemoryCacheSize(5 * 1024 * 1024);
        builder.setDiskCacheSize(5 * 1024 * 1024);
        builder.setMemoryLimit(2 * 1024 * 1024);
        builder.setDiskLimit(1024 * 1024);
        CacheConfig cacheConfig = builder.build();
        RequestManager requestManager = new RequestManager(NetClient.client, cacheConfig);

        String url = StringLookup.lookup("");
        String params = StringLookup.lookup("") + dateTime + StringLookup.lookup("");
        int userType = PayManager.getUserType();
        // A non-zero user type switches the parameter prefix. Both prefixes wrap dateTime.
        if (userType != 0) {
            params = StringLookup.lookup("") + dateTime + StringLookup.lookup("");
        }
        // The user id and commitTime are appended whichever prefix was chosen.
        params += getUserId() + StringLookup.lookup("") + commitTime + StringLookup.lookup("");

        Logger4.info(StringLookup.lookup("") + absolutePath + StringLookup.lookup("") + bean);
        RequestCall requestCall = requestManager.post(url, params, absolutePath, null);
        requestCall.setProgressListener((read, total) -> {
        });
        requestCall.enqueue(new Callback() {
            @Override
            public void onSuccess(Call call, BaseNetRequest baseNetRequest) {
                LoadingDialog.getInstance().dismiss();

                // The toast and closing the activity wait 500 ms after the dialog is dismissed.
                mainHandler.postDelayed(() -> {
                    ToastHelper.showFallbackToast(StringLookup.lookup(""));
                    closeActivity();
                }, 500);

            }

            @Override
            public void onFailure(Call call, NetworkException e, ResponseParseException e1) {
                LoadingDialog.getInstance().dismiss();
                if (e1 != null) {
                    e1.printStackTrace();
                }
                Logger4.info(StringLookup.lookup("") + e + StringLookup.lookup("") + e1);
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
            }
        });
    }

    /**
     * A new SimpleDateFormat is created on each call with the default locale, so no formatter
     * instance is shared between callers.
     */
    public final String formatDate(long dateTime, String dateFormat) {
        Date mData = new Date(dateTime);
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return format.format(mData);
    }

    /**
     * Second stage of the chain. It only starts after the first URL is stored, and it hands off to
     * the third stage or straight to submitReport depending on slot 3.
     */
    public final void uploadSecondImage() {
        uploadImage(secondImagePath, 2, new Callback() {
            @Override
            public void onSuccess(Call call, BaseNetRequest baseNetRequest) {
                String url = baseNetRequest.url;
                commitInfo.setSecondImageAccessUrl(url);
                if (TextUtils.isEmpty(thirdImagePath)) {
                    submitReport(commitInfo);
                } else {
                    uploadThirdImage();
                }
            }

            @Override
            public void onFailure(Call call, NetworkException e, ResponseParseException e1) {
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * Final stage of the chain. It always ends in submitReport once the third URL is stored.
     */
    public final void uploadThirdImage() {

        uploadImage(thirdImagePath, 3, new Callback() {
            @Override
            public void onSuccess(Call call, BaseNetRequest baseNetRequest) {
                String url = baseNetRequest.url;
                commitInfo.setThirdImageAccessUrl(url);
                submitReport(commitInfo);
            }

            @Override
            public void onFailure(Call call, NetworkException e, ResponseParseException e1) {
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
                LoadingDialog.getInstance().dismiss();
            }
        });
    }


    /**
     * Compresses the image and posts the resulting file with the user id, commitTime and slot type
     * as parameters. The result is reported only through callback.
     */
    public final void uploadImage(String image, int imageType, Callback callback) {


        final CacheConfig.Builder builder = new CacheConfig.Builder();
        builder.setMemoryCacheSize(5 * 1024 * 1024);
        builder.setDiskCacheSize(5 * 1024 * 1024);
        builder.setMemoryLimit(2 * 1024 * 1024);
        builder.setDiskLimit(1024 * 1024);
        final CacheConfig cacheConfig = builder.build();
        final RequestManager requestManager = new RequestManager(NetClient.client, cacheConfig);

        String picturePath = PictureCompressor.compressPicture(getContext(), image);
        String url = StringLookup.lookup("");
        String params = StringLookup.lookup("") + getUserId() + StringLookup.lookup("") + commitTime + StringLookup.lookup("");
        params += imageType + StringLookup.lookup("");

        Logger4.info(StringLookup.lookup("") + firstImagePath + StringLookup.lookup("") + picturePath);
        // When compression gives no path, onFailure runs at once on the calling thread with all
        // three arguments null, and no request is sent.
        if (TextUtils.isEmpty(picturePath)) {
            ToastHelper.showFallbackToast(StringLookup.lookup(""));
            callback.onFailure(null, null, null);
            return;
        }
        RequestCall requestCall = requestManager.post(url, params, picturePath, null);
        requestCall.setProgressListener((read, total) -> {

        });
        requestCall.enqueue(callback);
        requestCall.setStartListener(call -> {

        });

    }

    /**
     * If the permission is missing, only the explanation dialog appears and the method returns.
     * The user has to tap again after granting it. With permission granted, a filled slot opens
     * the preview. An empty slot, or a number outside 1 to 3, opens the file picker with i passed
     * along.
     */
    public void pickOrPreviewImage(int i) {
        boolean ok = ContextCompat.checkSelfPermission(getActivity(), StringLookup.lookup("")) == PackageManager.PERMISSION_GRANTED;
        if (!ok) {
            PermissionDialog.showDialog(getActivity(), StringLookup.lookup(""), StringLookup.lookup(""), new PermissionDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    // Confirming only requests the permission. It does not continue to preview or
                    // pick.
                    PermissionRequester.request(getActivity(), StringLookup.lookup(""), new String[]{StringLookup.lookup("")}, null);
                }

                @Override
                public void onCancel() {
                }
            });
            return;
        }
        switch (i) {
            case 1:
                if (!TextUtils.isEmpty(firstImagePath)) {
                    ImagePreviewActivity.start(getContext(), firstImagePath);
                    return;
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(secondImagePath)) {
                    ImagePreviewActivity.start(getContext(), secondImagePath);
                    return;
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(thirdImagePath)) {
                    ImagePreviewActivity.start(getContext(), thirdImagePath);
                    return;
                }
                break;
            default:
                break;
        }
        DeviceUtils2.pickFile(getActivity(), i);
    }

    /**
     * Numbers outside 1 to 3 return null, the same value an empty slot can hold.
     */
    public String getImagePath(int which) {
        switch (which) {
            case 1:
                return firstImagePath;
            case 2:
                return secondImagePath;
            case 3:
                return thirdImagePath;
            default:
                return null;
        }
    }

    /**
     * Falls back to a lookup string when there is no logged-in user info, so callers never get a
     * null from this branch.
     */
    public final String getUserId() {
        UserInfo userInfo = PayManager.getUserInfo();
        return userInfo == null ? StringLookup.lookup("") : userInfo.getUserId();
    }

    /**
     * Skips the call when the activity is already gone or finishing. This matters because it runs
     * 500 ms after the upload succeeds.
     */
    public final void closeActivity() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

}
