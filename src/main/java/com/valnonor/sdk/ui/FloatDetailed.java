/*
 * Shows a full-screen panel with five tabs, each backed by one page of a fragment pager and a
 * red-point badge. onCreate inflates the layout, opens the "Red_Point" preferences, wires the
 * views through initViews and hides the floating view. It then sizes the panel for the current
 * orientation, schedules a one-second delayed task and starts the background red-point load. Tab
 * clicks go through onClick, which hides that tab's badge and saves counters from redSoptResult
 * into prefs. It then recolours the tab texts, swaps the icons and moves the pager to the matching
 * page. Views and prefs must be set in onCreate before any click arrives, because onClick
 * dereferences them without checks.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.domain.RedSoptResult;
import com.valnonor.sdk.floatwindow.FloatManager;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FloatDetailed extends FragmentActivity implements View.OnClickListener {

    /**
     * Pager pages in the order they are added in initViews, so index 0 to 4 pairs with tabs 1 to 5
     * and with the setCurrentItem values in onClick.
     */
    List<Fragment> fragments;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Static, so it is shared by every instance; each onCreate overwrites it with the listener
     * currently held by FloatManager.
     */
    public static OnLogoutListener logoutListener;

    private MainPageView viewPager;
    private LinearLayout tabBar;
    private RelativeLayout tab1Layout, tab2Layout, tab3Layout, tab4Layout, tab5Layout;
    private TextView tabText1, tabText2, tabText3, tabText4, tabText5;
    private ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabIcon5;
    /**
     * Assigned in onCreate before initViews; onClick writes the keys "mainlog", "open", "future",
     * "total", "log" and "deallog" here.
     */
    public SharedPreferences prefs;
    private RelativeLayout floatPanel, floatButton;
    ImageView floatGoneImg, sidebarGoneImg;
    public MainFragment mainFragment;
    CustomDrawerLayout sidebar;
    RedSoptResult redSoptResult;

    ImageView redPoint1;
    ImageView redPoint2;
    ImageView redPoint3;
    ImageView redPoint4;
    private ImageView redPoint5;

    /**
     * Built during field initialisation with this activity, so it exists before onCreate runs.
     */
    Handler handler = new FloatUiHandler(this);
    /**
     * Created in onCreate and used once to schedule DelayedShowTask.
     */
    Timer timer;

    /**
     * Every id is looked up by its string name through MResource instead of a generated R
     * constant. This must run after setContentView, because findViewById only searches the
     * inflated layout; otherwise the views come back null and the first setOnClickListener call
     * throws.
     */
    public void initViews() {
        redPoint1 = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "red_point1"));
        redPoint2 = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "red_point2"));
        redPoint3 = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "red_point3"));
        redPoint4 = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "red_point4"));
        redPoint5 = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "red_point5"));

        tabBar = (LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id", "valnonor_li1"));
        tab1Layout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "valnonor_re1"));
        tab2Layout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "valnonor_re2"));
        tab3Layout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "valnonor_re3"));
        tab4Layout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "valnonor_re4"));
        tab5Layout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "valnonor_re5"));


        floatGoneImg = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "float_gone_img"));
        sidebarGoneImg = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "sidebar_gone_img"));
        floatButton = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_re1"));
        floatPanel = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "float_re2"));
        floatButton.setOnClickListener(new FloatButtonClickListener(FloatDetailed.this));


        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        tab4Layout.setOnClickListener(this);
        tab5Layout.setOnClickListener(this);


        sidebar = (CustomDrawerLayout) findViewById(MResource.getIdByName(getApplication(), "id", "rank_sidebar"));
        tabIcon1 = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "img_1"));
        tabIcon2 = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "img_2"));
        tabIcon3 = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "img_3"));
        tabIcon4 = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "img_4"));
        tabIcon5 = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "img_5"));

        tabText1 = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "text1"));
        // Tab 1 starts highlighted because the pager opens on page 0.
        tabText1.setTextColor(Color.parseColor("#FF7F00"));

        tabText2 = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "text2"));
        tabText3 = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "text3"));
        tabText4 = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "text4"));
        tabText5 = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "text5"));

        viewPager = (MainPageView) findViewById(MResource.getIdByName(getApplication(), "id", "valnonor_viewPager"));
        fragments = new ArrayList<>();
        mainFragment = new MainFragment();
        fragments.add(mainFragment);
        fragments.add(new ServerFragment()); // 次序一一对应
        fragments.add(new CardFragment());
        fragments.add(new DealFragment());
        fragments.add(new ServiceFragment());

        // Created only after fragments is filled, so the adapter is attached with all five pages
        // in place.
        pagerAdapter = new FloatPagerAdapter(FloatDetailed.this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * Runs RedPointLoadTask with this activity; onCreate calls it once, as its last step.
     */
    public void loadRedPoints() {
        new RedPointLoadTask(this).execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each tab is tested with its own if block rather than else-if. For a click on tab 3, this
        // block hides redPoint3 and stores the card total and log. It then colours text3 orange
        // and the others black, switches icon 3 to gift2 and the rest to their "1" drawables, and
        // shows pager page 2.
        if(tab1Layout.getId() == v.getId()) {
            redPoint1.setVisibility(View.GONE);
            // redSoptResult may still be null, or partly filled, when the tab is clicked; in that
            // case the badge is hidden but nothing is saved.
            if (redSoptResult != null && redSoptResult.getC() != null && redSoptResult.getC().getPosts() != null) {
                // commit() writes to disk synchronously on the UI thread.
                prefs.edit().putInt("mainlog", redSoptResult.getC().getPosts().getLog()).commit();
            }
            tabText1.setTextColor(Color.parseColor("#FF7F00"));
            tabText2.setTextColor(Color.parseColor("#000000"));
            tabText3.setTextColor(Color.parseColor("#000000"));
            tabText4.setTextColor(Color.parseColor("#000000"));
            tabText5.setTextColor(Color.parseColor("#000000"));
            tabIcon1.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_mian2"));
            tabIcon2.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_server1"));
            tabIcon3.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_gift1"));
            tabIcon4.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_deal1"));
            tabIcon5.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_artificial1"));
            viewPager.setCurrentItem(0);
        }
        if(tab2Layout.getId() == v.getId()) {
            redPoint2.setVisibility(View.GONE);
            if (redSoptResult != null && redSoptResult.getC() != null && redSoptResult.getC().getServer() != null) {
                // Two separate edits, each committed on its own, so "open" and "future" are
                // written as two disk writes rather than one.
                prefs.edit().putInt("open", redSoptResult.getC().getServer().getOpen()).commit();
                prefs.edit().putInt("future", redSoptResult.getC().getServer().getFuture()).commit();
            }
            tabText1.setTextColor(Color.parseColor("#000000"));
            tabText2.setTextColor(Color.parseColor("#FF7F00"));
            tabText3.setTextColor(Color.parseColor("#000000"));
            tabText4.setTextColor(Color.parseColor("#000000"));
            tabText5.setTextColor(Color.parseColor("#000000"));
            tabIcon1.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_mian1"));
            tabIcon2.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_server2"));
            tabIcon3.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_gift1"));
            tabIcon4.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_deal1"));
            tabIcon5.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_artificial1"));
            viewPager.setCurrentItem(1);
        }
        if(tab3Layout.getId() == v.getId()) {
            redPoint3.setVisibility(View.GONE);
            if (redSoptResult != null && redSoptResult.getC() != null && redSoptResult.getC().getCard() != null) {
                prefs.edit().putInt("total", redSoptResult.getC().getCard().getTotal()).commit();
                prefs.edit().putInt("log", redSoptResult.getC().getCard().getLog()).commit();
            }
            tabText1.setTextColor(Color.parseColor("#000000"));
            tabText2.setTextColor(Color.parseColor("#000000"));
            tabText3.setTextColor(Color.parseColor("#FF7F00"));
            tabText4.setTextColor(Color.parseColor("#000000"));
            tabText5.setTextColor(Color.parseColor("#000000"));
            tabIcon1.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_mian1"));
            tabIcon2.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_server1"));
            tabIcon3.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_gift2"));
            tabIcon4.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_deal1"));
            tabIcon5.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_artificial1"));
            viewPager.setCurrentItem(2);
        }
        if(tab4Layout.getId() == v.getId()) {
            redPoint4.setVisibility(View.GONE);
            if (redSoptResult != null && redSoptResult.getC() != null && redSoptResult.getC().getTransaction() != null) {
                prefs.edit().putInt("deallog", redSoptResult.getC().getTransaction().getLog()).commit();
            }
            tabText1.setTextColor(Color.parseColor("#000000"));
            tabText2.setTextColor(Color.parseColor("#000000"));
            tabText3.setTextColor(Color.parseColor("#000000"));
            tabText4.setTextColor(Color.parseColor("#FF7F00"));
            tabText5.setTextColor(Color.parseColor("#000000"));
            tabIcon1.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_mian1"));
            tabIcon2.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_server1"));
            tabIcon3.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_gift1"));
            tabIcon4.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_deal2"));
            tabIcon5.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_artificial1"));
            viewPager.setCurrentItem(3);

        }
        // Unlike the other four tabs, tab 5 neither hides redPoint5 nor saves any counter.
        if(tab5Layout.getId() == v.getId()) {
            tabText1.setTextColor(Color.parseColor("#000000"));
            tabText2.setTextColor(Color.parseColor("#000000"));
            tabText3.setTextColor(Color.parseColor("#000000"));
            tabText4.setTextColor(Color.parseColor("#000000"));
            tabText5.setTextColor(Color.parseColor("#FF7F00"));
            tabIcon1.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_mian1"));
            tabIcon2.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_server1"));
            tabIcon3.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_gift1"));
            tabIcon4.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_deal1"));
            tabIcon5.setImageResource(MResource.getIdByName(getApplication(), "drawable", "valnonor_main_artificial2"));
            viewPager.setCurrentItem(4);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(MResource.getIdByName(getApplication(), "layout", "activity_float_detailed"));

        // MODE_PRIVATE limits the file to this app; it must be assigned before any tab click,
        // because onClick uses it unchecked.
        prefs = getSharedPreferences("Red_Point", Context.MODE_PRIVATE);

        initViews();

        //初始化回调
        logoutListener = FloatManager.onLogoutListener;

        // The floating view is hidden while this panel is open, and the service flag is cleared to
        // match.
        FloatManager.hideFloatView();

        ValnonorSDKAppService.floatShowing = false;


        //屏幕方向适配
        int width = this.getResources().getDisplayMetrics().widthPixels;

        int height = this.getResources().getDisplayMetrics().heightPixels;

        int screenOrientation = this.getResources().getConfiguration().orientation;

        // In landscape the panel takes half the width minus 120 px. For a 1920x1080 screen the
        // panel is 840 px wide and 1080 px tall.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = floatPanel.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = (width / 2) - 120;
            // This constructor copies only the width and height from the existing params and drops
            // any rules, so the BELOW rule is added again explicitly.
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(sidebarGoneImg.getLayoutParams());
            relativeParams.leftMargin = (width / 2) - 120;
            relativeParams.addRule(RelativeLayout.BELOW, MResource.getIdByName(getApplication(), "id", "float_gone_img"));
            RelativeLayout.LayoutParams floatGoneParams = new RelativeLayout.LayoutParams(floatGoneImg.getLayoutParams());
            // Both images share the panel's width as their left margin, so they sit at its right
            // edge. topMargin is height - 500, giving 580 for a 1080 px screen; it turns negative
            // on screens shorter than 500 px.
            floatGoneParams.leftMargin = (width / 2) - 120;
            floatGoneParams.topMargin = height - 500;
            floatGoneImg.setLayoutParams(floatGoneParams);


            floatPanel.setLayoutParams(layoutParams);
            sidebarGoneImg.setLayoutParams(relativeParams);
        }
        else if(screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams layoutParams = floatPanel.getLayoutParams();
            layoutParams.height = height;
            // In portrait the panel spans the full width minus 120 px; a 1080 px wide screen gives
            // 960.
            layoutParams.width = width - 120;
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(sidebarGoneImg.getLayoutParams());
            relativeParams.leftMargin = width - 120;
            relativeParams.addRule(RelativeLayout.BELOW, MResource.getIdByName(getApplication(), "id", "float_gone_img"));
            RelativeLayout.LayoutParams floatGoneParams = new RelativeLayout.LayoutParams(floatGoneImg.getLayoutParams());
            floatGoneParams.leftMargin = width - 120;
            floatGoneParams.topMargin = height - 500;
            floatGoneImg.setLayoutParams(floatGoneParams);

            floatPanel.setLayoutParams(layoutParams);
            sidebarGoneImg.setLayoutParams(relativeParams);
        }





        floatGoneImg.setOnClickListener(new FloatGoneClickListener(FloatDetailed.this));

        sidebarGoneImg.setOnClickListener(new SidebarGoneClickListener(FloatDetailed.this));

        timer = new Timer();

        // Runs once, 1000 ms later, on the Timer's own background thread rather than the UI
        // thread.
        timer.schedule(new DelayedShowTask(this), 1000);


        // A transparent scrim keeps the content behind the open drawer from being dimmed.
        sidebar.setScrimColor(Color.TRANSPARENT);

        // With only five pages, a limit of 5 keeps every page's fragment alive instead of
        // recreating pages as the user moves between tabs.
        viewPager.setOffscreenPageLimit(5);

        loadRedPoints();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fullscreen and sticky immersive mode are reapplied on every start, so they come back
        // after the activity returns from the background.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

}
