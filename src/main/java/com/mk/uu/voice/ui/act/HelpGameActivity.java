/*
 * A ViewPager of HelpGameFrag pages, one per entry in TAB_IDS, with text tabs above it. Taps on a
 * tab move the pager; each page change recolours the tabs, so both directions end in selectTab.
 * Tabs and pages are matched by index only, so their order must agree.
 */
package com.mk.uu.voice.ui.act;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseActivity;
import com.mk.uu.voice.ui.frag.HelpGameFrag;

import app.animation.shape.ClickListener;
import app.animation.shape.FloatVoiceListener;
import app.animation.shape.HelpPresenter;

/**
 * Help for using the voices in games: one tab per game (Honor of Kings, PUBG, DNF), each a HelpGameFrag.
 */
public class HelpGameActivity extends BaseActivity<HelpPresenter> implements FloatVoiceListener {
    /**
     * Tab views in page order; its length is also the page count.
     */
    private static final int[] TAB_IDS = {R.id.help_game_tab_wangzhe, R.id.help_game_tab_chiji, R.id.help_game_tab_dnf};

    public ViewPager viewPager;

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpGameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_activity_layout_help_game;
    }

    @Override
    public HelpPresenter createPresenter() {
        return new HelpPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleBar(getString(R.string.me_help_game_title), new ClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        viewPager = findViewById(R.id.help_game_vp);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return TAB_IDS.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Page numbers given to HelpGameFrag are 1-based: position 0 becomes 1.
                return HelpGameFrag.newInstance(position + 1);
            }
        });
        // A swipe and a tab tap both arrive here, since setCurrentItem also fires onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener does not fire for the starting page, so the first tab is coloured here.
        selectTab(0);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int position = i;
            // viewPager is read when the tab is tapped, not when the listener is set.
            findViewById(TAB_IDS[i]).setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
    }

    /**
     * Exactly one tab gets the selected colour; position 1 highlights the second tab and greys the
     * others.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tab = findViewById(TAB_IDS[i]);
            tab.setTextColor(getResources().getColor(i == position ? R.color.voice_adjust_title_select : R.color.voice_adjust_title_not_selected));
        }
    }
}
