/*
 * A bottom popup that shows the share targets from ShareActivity.shareItems in a three-column
 * grid. Building the window inflates the layout, binds the views, fills the list and dims the host
 * activity's window to alpha 0.25; dismiss puts the alpha back to 1. showShareWindow adds a
 * loading dialog that closes after one second. openShareText skips the popup and starts
 * ShareActivity directly.
 */
package app.animation.shape;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.adapter.VoiceShareListAdapter;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.ShareActivity;
import com.mk.uu.voice.utils.VoiceGridItemDecoration;

public class ShareWindow extends PopupWindow {
   public View contentView;
   public String shareText;
   public RecyclerView recyclerView;
   public AudioFocusHelper.Listener listener;
   public Activity activity;

   public static void openShareText(Activity activity, String text, View v) {
      // Does nothing when the activity is null or finishing, or when no view is given.
      if (activity == null || activity.isFinishing() || v == null) {
         return;
      }
      ShareActivity.start(activity, text);
   }

   /**
    * 显示分享窗口
    */
   public static void showShareWindow(Activity activity, AudioFocusHelper.Listener listener, View v) {
      if (activity == null || activity.isFinishing() || v == null) {
         return;
      }
      LogUtils.d(StringDecoder.decode(""));
      // The dialog is dismissed after 1000 ms by a post on the anchor view, regardless of when the
      // popup closes.
      LoadingDialog.getInstance().show(activity);
      new ShareWindow(activity, listener).showAtBottom(v);
      v.postDelayed(() -> LoadingDialog.getInstance().dismiss(), 1000L);
   }

   public ShareWindow(Activity activity, AudioFocusHelper.Listener listener) {
      super(activity);
      this.listener = listener;
      this.activity = activity;
      this.initView();
   }

   public final void closeWindow() {
      this.dismiss();
   }

   @Override
   public void dismiss() {
      super.dismiss();
      // Restores the full opacity that initView lowered, so the activity no longer looks dimmed
      // after the popup closes, including through the cancel button.
      Window window = activity.getWindow();
      WindowManager.LayoutParams attributesParams = activity.getWindow().getAttributes();
      attributesParams.alpha = 1.0f;
      window.setAttributes(attributesParams);
   }

   /**
    * 展示分享列表
    */
   public final void showList() {
      populateList();
   }

   public final void initView() {
      this.contentView = LayoutInflater.from(activity).inflate(R.layout.voice_view_layout_share_voice, null);
      this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      this.setContentView(contentView);
      this.setFocusable(true);
      this.setAnimationStyle(R.style.voice_share_window);
      this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

      bindViews();

      showList();


      // Dimming happens at construction, before the popup is shown.
      Window window = activity.getWindow();
      WindowManager.LayoutParams attributesParams = window.getAttributes();
      attributesParams.alpha = 0.25f;
      window.setAttributes(attributesParams);
   }

   public final void bindViews() {
      recyclerView = (RecyclerView) contentView.findViewById(R.id.voice_view_layout_share_rl);

      contentView.findViewById(R.id.voice_view_layout_share_cancel_tv)
              .setOnClickListener(new android.view.View.OnClickListener() {
                  @Override
                  public void onClick(android.view.View v) {
                      onCancelClicked(ShareWindow.this);
                  }
              });

   }

   public final void populateList() {
      VoiceShareListAdapter voiceShareListAdapter;
      // With a listener, the adapter is built around it; without one, the adapter receives
      // shareText instead.
      if (listener != null) {
         voiceShareListAdapter = new VoiceShareListAdapter(this.activity, ShareActivity.shareItems, listener);
      } else {
         voiceShareListAdapter = new VoiceShareListAdapter(activity, ShareActivity.shareItems, shareText);
      }
      final GridLayoutManager layoutMgr = new GridLayoutManager(this.activity, 3);
      // Adds the spacing decoration only once, so repeated calls to populateList do not stack
      // decorations.
      if (recyclerView.getItemDecorationCount() < 1) {
         recyclerView.addItemDecoration(new VoiceGridItemDecoration());
      }

      recyclerView.setLayoutManager(layoutMgr);
      recyclerView.setAdapter(voiceShareListAdapter);
      updateListHeight(ShareActivity.shareItems.size());
   }

   /**
    * 根据总长度设置显示行数
    */
   public final void updateListHeight(int len) {
      // An empty list hides the grid, and more than 9 items keeps the layout's own height.
      // Otherwise rows = ceil(len / 3) at 98 dp each: 7 items give ceil(2.33) = 3 rows, so 294 dp,
      // converted to pixels.
      if (len == 0) {
         recyclerView.setVisibility(View.GONE);
         return;
      }
      if (len > 9) return;
      // The cast requires the list's parent in the layout to be a LinearLayout.
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
      long lines = (long) Math.ceil(len / 3.0);
      LogUtils.d(StringDecoder.decode("") + lines);
      lp.height = AppUtil.INSTANCE.dpToPx(activity, lines * 98);
      recyclerView.setLayoutParams(lp);
   }

   public static void onCancelClicked(ShareWindow view) {
      view.closeWindow();
   }


   /**
    * 在底部显示分享窗口
    */
   public void showAtBottom(View v) {
      // Anchored to the window of the given view, centered horizontally at the bottom with no
      // offset.
      showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
   }
}
