/*
 * Shows one of two help variants in a two-page ViewPager, chosen by an int extra that startPage
 * writes and initData reads. initData binds the views, sets the titles and builds two
 * HelpVoicePackageFrag pages, or finishes when the extra is absent. bindListeners wires the two
 * title views as tabs and then calls setupViewPager, so it depends on the views and fragments that
 * initData has already set. Tab clicks only move the pager, and every page change goes through
 * updateTabs, which restyles the titles to mark the current page.
 */
package com.mk.uu.voice.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseActivity;
import com.mk.uu.voice.ui.frag.HelpVoicePackageFrag;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

import app.animation.shape.ClickListener;
import app.animation.shape.StringLookup;
import app.animation.shape.VoiceListView;
import app.animation.shape.VoicePresenter;

public class HelpVoicePackageActivity extends BaseActivity<VoicePresenter> implements VoiceListView {

    /**
     * Set in initData; setupViewPager places personFrag at page 0 and bgFrag at page 1.
     */
    public HelpVoicePackageFrag bgFrag;
    public HelpVoicePackageFrag personFrag;
    public ViewPager viewPager;

    public TextView personTitleTv;
    public View personTitleDesc;
    public TextView bgTitleTv;
    public View bgTitleDesc;
    /**
     * Variant read from the launching intent: 1 or 2 choose the titles and fragments, and -1
     * closes the screen.
     */
    public int currentIndex;

    /**
     * Static accessor that the tab click listeners use to reach the pager.
     */
    public static ViewPager getViewPager(HelpVoicePackageActivity activity) {
        return activity.viewPager;
    }

    @Override
    public void initData() {
        super.initData();
        viewPager = findViewById(R.id.voice_activity_voice_adjust_vp);
        personTitleTv = findViewById(R.id.voice_activity_voice_adjust_person_title_tv);
        personTitleDesc = findViewById(R.id.voice_activity_voice_adjust_person_title_desc);
        bgTitleTv = findViewById(R.id.voice_activity_voice_adjust_bg_title_tv);
        bgTitleDesc = findViewById(R.id.voice_activity_voice_adjust_bg_title_desc);

        Intent intent = getIntent();
        // Defaulting to -1 before reading makes a null intent and a missing extra behave the same
        // way.
        currentIndex = -1;
        if (null != intent) {
            currentIndex = intent.getIntExtra(StringLookup.lookup(""), -1);
        }
        if (currentIndex == -1) {
            // finish() does not end this method, so the return is needed to skip the title and
            // fragment setup.
            finish();
            return;
        }
        String titleStr = "";
        String personTitle = "";
        String bgTitle = "";
        // Example: startPage(ctx, 2) gives currentIndex 2, so page 0 is
        // HelpVoicePackageFrag.newInstance(3) and page 1 is newInstance(4); for 1 they are
        // newInstance(1) and newInstance(2).
        if (currentIndex == 1) {
            titleStr = StringLookup.lookup("");
            personTitle = StringLookup.lookup("");
            bgTitle = StringLookup.lookup("");
            personFrag = HelpVoicePackageFrag.newInstance(1);
            bgFrag = HelpVoicePackageFrag.newInstance(2);
        } else if (currentIndex == 2) {
            titleStr = StringLookup.lookup("");
            personTitle = StringLookup.lookup("");
            bgTitle = StringLookup.lookup("");
            personFrag = HelpVoicePackageFrag.newInstance(3);
            bgFrag = HelpVoicePackageFrag.newInstance(4);
        }
        personTitleTv.setText(personTitle);
        bgTitleTv.setText(bgTitle);

        setTitleBar(titleStr, new ClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        personTitleTv.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Only the pager is moved here; the title styling follows through onPageSelected
                // and selectTab.
                getViewPager(HelpVoicePackageActivity.this).setCurrentItem(0);
            }
        });
        bgTitleTv.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                getViewPager(HelpVoicePackageActivity.this).setCurrentItem(1);
            }
        });
        setupViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_activity_layout_help_voice_package;
    }

    /**
     * Builds an adapter over a fixed two-item list, so personFrag and bgFrag must already have
     * been created by initData.
     */
    public final void setupViewPager() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(personFrag);
        fragments.add(bgFrag);
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            @NonNull
            public CharSequence getPageTitle(int position) {
                // Titles are empty because the two TextViews above the pager serve as the tabs.
                return "";
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(HelpVoicePackageActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit equal to the page count (2) keeps both fragments alive while switching between
        // them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        // Called directly because no page-selected event arrives for the page that is already
        // showing; without it the titles would stay unstyled until the first page change.
        updateTabs(0);
    }

    public static void selectTab(HelpVoicePackageActivity activity, int i) {
        activity.updateTabs(i);
    }

    @Override
    public VoicePresenter createPresenter() {
        return new VoicePresenter(this);
    }

    /**
     * from becomes currentIndex in initData; only 1 and 2 pick a variant, and a missing extra (-1)
     * closes the screen.
     */
    public static void startPage(Context context, int from) {
        Intent intent = new Intent(context, HelpVoicePackageActivity.class);
        intent.putExtra(StringLookup.lookup(""), from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Resets both titles to the unselected look (hidden indicator, normal weight, unselected
     * color, size 14) and then restyles only the chosen one (visible indicator, bold, selected
     * color, size 16). Index 0 is the person title and 1 the bg title; any other index leaves both
     * unselected.
     */
    public final void updateTabs(int index) {
        bgTitleDesc.setVisibility(View.INVISIBLE);
        bgTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        bgTitleTv.setTextColor(getResources().getColor(R.color.voice_adjust_title_not_selected));
        bgTitleTv.setTextSize(14);
        personTitleDesc.setVisibility(View.INVISIBLE);
        personTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        personTitleTv.setTextColor(getResources().getColor(R.color.voice_adjust_title_not_selected));
        personTitleTv.setTextSize(14);

        if (index == 0) {
            personTitleDesc.setVisibility(View.VISIBLE);
            personTitleTv.setTextSize(16);
            personTitleTv.setTextColor(getResources().getColor(R.color.voice_adjust_title_select));
            personTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (index == 1) {
            bgTitleDesc.setVisibility(View.VISIBLE);
            bgTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            bgTitleTv.setTextColor(getResources().getColor(R.color.voice_adjust_title_select));
            bgTitleTv.setTextSize(16);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showVoiceList(List<BaseItemBean> voices) {

    }
}
