/*
 * A card view that inflates a help item layout and fills it from parallel static arrays, all
 * indexed by one integer type read from the XML attribute help_top_item_style_type. bindItem sets
 * the title, description, left icon and background, and fills a horizontal RecyclerView with that
 * type's row of right-side icons. bindClickListener uses the same index to choose which help
 * activity a tap opens. Only the constructors that take an AttributeSet run initView, so a view
 * built with the context-only constructor stays an empty frame.
 */
package com.mk.uu.voice.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.HelpGameActivity;
import com.mk.uu.voice.ui.act.HelpLowVoiceActivity;
import com.mk.uu.voice.ui.act.HelpVoicePackageActivity;

import app.animation.shape.StringLookup;

public class HelpTopItemView extends FrameLayout {

    public HelpTopItemView(@NonNull Context context) {
        super(context);
    }

    /**
     * Index i of TITLES, DESCRIPTIONS, BG_RES, LEFT_ICON_RES and RIGHT_ICONS_ALL all describe the
     * same card. Each array has four entries, so the valid types are 0 to 3.
     */
    public static final String[] TITLES = new String[]{
            StringLookup.decode(""),
            StringLookup.decode(""),
            StringLookup.decode(""),
            StringLookup.decode(""),
    };

    public static final String[] DESCRIPTIONS = new String[]{
            StringLookup.decode(""),
            StringLookup.decode(""),
            StringLookup.decode(""),
            StringLookup.decode(""),
    };

    public static final Integer[] BG_RES = new Integer[]{
            R.drawable.shape_help_item_bg_voice_package,
            R.drawable.shape_help_item_bg_float,
            R.drawable.shape_help_item_bg_game,
            R.drawable.shape_help_item_bg_low_voice,
    };

    public static final Integer[] LEFT_ICON_RES = new Integer[]{
            R.drawable.help_item_left_voice_package,
            R.drawable.help_item_left_float,
            R.drawable.help_item_left_game,
            R.drawable.help_item_left_low_voice,
    };

    /**
     * Each right-icon array is one card's row of small icons, and its length sets how many items
     * that card's RecyclerView shows.
     */
    public static final Integer[] RIGHT_ICONS_WX_QQ = new Integer[]{
            R.drawable.help_item_right_qq,
            R.drawable.help_item_right_wx,
    };

    public static final Integer[] RIGHT_ICONS_SOCIAL = new Integer[]{
            R.drawable.help_item_right_qq,
            R.drawable.help_item_right_wx,
            R.drawable.help_item_right_douyin,
            R.drawable.help_item_right_ks,
    };

    public static final Integer[] RIGHT_ICONS_GAME_A = new Integer[]{
            R.drawable.help_item_right_wangzhe,
            R.drawable.help_item_right_chiji,
            R.drawable.help_item_right_dnf,
    };

    public static final Integer[] RIGHT_ICONS_GAME_B = new Integer[]{
            R.drawable.help_item_right_wangzhe,
            R.drawable.help_item_right_chiji,
            R.drawable.help_item_right_dnf,
    };

    /**
     * The rows follow the same order as the other arrays. For example, type 1 selects
     * RIGHT_ICONS_SOCIAL, so that card's list shows four icons.
     */
    public static final Integer[][] RIGHT_ICONS_ALL = new Integer[][]{
            RIGHT_ICONS_WX_QQ,
            RIGHT_ICONS_SOCIAL,
            RIGHT_ICONS_GAME_A,
            RIGHT_ICONS_GAME_B,
    };

    /**
     * The layout is inflated with a null root, so its root's layout_ attributes are dropped.
     * addView then gives it FrameLayout's default MATCH_PARENT parameters.
     */
    public final void initView(Context context, @Nullable AttributeSet attrs) {
        View containerView = LayoutInflater.from(context)
                .inflate(R.layout.view_help_top_item, null, false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.help_top_item_style);
        // A missing attribute falls back to 1. Any value outside 0 to 3 makes bindItem throw
        // ArrayIndexOutOfBoundsException.
        int type = typedArray.getInt(R.styleable.help_top_item_style_type, 1);

        // Both calls get the same index, which keeps the shown content and the tap destination in
        // step.
        bindItem(containerView, type);
        bindClickListener(containerView, type);

        addView(containerView);
    }

    /**
     * XML inflation uses this constructor and the next one, and only these two build the card
     * content.
     */
    public HelpTopItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HelpTopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * position is the card type. Types 0 and 1 both open HelpVoicePackageActivity, with argument 1
     * or 2, while 2 and 3 open their own activities. Any other value leaves the tap doing nothing.
     */
    public final void bindClickListener(View containerView, int position) {
        containerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    HelpVoicePackageActivity.startPage(getContext(), 1);
                } else if (position == 1) {
                    HelpVoicePackageActivity.startPage(getContext(), 2);
                } else if (position == 2) {
                    HelpGameActivity.start(getContext());
                } else if (position == 3) {
                    HelpLowVoiceActivity.start(getContext());
                }
            }
        });
    }

    public final void bindItem(View containerView, int type) {
        String title = TITLES[type];
        String desc = DESCRIPTIONS[type];
        int leftRes = LEFT_ICON_RES[type];
        int bgRes = BG_RES[type];
        // rightRes is captured by the anonymous adapter below, and getItemCount and
        // onBindViewHolder both read it.
        Integer[] rightRes = RIGHT_ICONS_ALL[type];

        ((TextView) containerView.findViewById(R.id.view_help_item_title)).setText(title);
        ((TextView) containerView.findViewById(R.id.view_help_item_desc)).setText(desc);
        ((ImageView) containerView.findViewById(R.id.view_help_item_left_iv)).setImageResource(leftRes);
        containerView.findViewById(R.id.view_help_item_root).setBackgroundResource(bgRes);

        RecyclerView rlv = containerView.findViewById(R.id.view_help_item_rlv);
        // A horizontal, non-reversed layout lays the icons out in a single left-to-right row.
        rlv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rlv.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return rightRes.length;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView.findViewById(R.id.item_help_top_right_img_iv))
                        .setImageResource(rightRes[position]);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The item is inflated against the parent without attaching it, so its layout_
                // attributes are kept. RecyclerView attaches the view itself.
                View item = LayoutInflater.from(getContext()).
                        inflate(R.layout.item_help_top_right_img, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass is enough to wrap the
                // item view.
                return new RecyclerView.ViewHolder(item) {
                };
            }
        });
    }

}
