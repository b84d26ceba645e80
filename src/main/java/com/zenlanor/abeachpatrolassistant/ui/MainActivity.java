package com.zenlanor.abeachpatrolassistant.ui;

import android.content.DialogInterface;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.MainPagerAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ToDoList;
import com.zenlanor.abeachpatrolassistant.ui.exchange.fragment.ExchangeFragment;
import com.zenlanor.abeachpatrolassistant.ui.home.fragment.HomeFragment;
import com.zenlanor.abeachpatrolassistant.ui.items.fragment.ItemsFragment;
import com.zenlanor.abeachpatrolassistant.ui.my.fragment.MyFragment;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.popup.HomeTitlePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.home_title)
    TextView mHomeTitle;
    @BindView(R.id.home_more)
    ImageView mHomeMore;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.home_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.main_rg)
    RadioGroup mMainRg;
    private HomeTitlePopup mMenuPopup;
    /**
     * Shared result of getTitle; a position it doesn't match leaves the previous value, starting
     * from the empty string.
     */
    String title = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    //事项说明
    //checkbox选事宜办理
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ToDoList msg) {
        if (msg != null) {
            WLog.e(msg.toString());
            switch (msg.getTo()) {
                case "1":
                    mHomeTitle.setText(getTitle(1));
                    mViewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void initEvent() {
        //<editor-fold desc="初始化">
        EventBus.getDefault().register(this);
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ItemsFragment());
        fragments.add(new ExchangeFragment());
        fragments.add(new MyFragment());
        final MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mainPagerAdapter);
        // An offscreen limit of count - 1 (3 for four fragments) keeps every page alive, so
        // switching tabs never destroys a fragment.
        mViewPager.setOffscreenPageLimit(mainPagerAdapter.getCount() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mMainRg.check(R.id.rb_1);
                        mHomeTitle.setText(getTitle(0));
                        break;
                    case 1:
                        mMainRg.check(R.id.rb_2);
                        mHomeTitle.setText(getTitle(1));
                        break;
                    case 2:
                        mMainRg.check(R.id.rb_3);
                        mHomeTitle.setText(getTitle(2));
                        break;
                    case 3:
                        // The fourth page checks rb_5 and takes title 4; this mapping never asks
                        // getTitle for 3.
                        mMainRg.check(R.id.rb_5);
                        mHomeTitle.setText(getTitle(4));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The initial check happens before the listener is attached, so it doesn't trigger
        // onCheckedChanged.
        mMainRg.check(R.id.rb_1);
        mMainRg.setOnCheckedChangeListener(this);
        //</editor-fold>

    }


    @Override
    protected void initData() {
        mMenuPopup = new HomeTitlePopup(this);
        mHomeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuPopup.showPopupWindow(v);
            }
        });
        UserLogin.ResultBean user = User.getUser();
        String userName = user.getUserName();
        user_name.setText(userName);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event of a repeat is intercepted. Confirming finishes this activity,
        // cancelling just closes the dialog, and returning true suppresses the default Back
        // handling either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            new AlertDialog.Builder(this)
                    .setTitle("是否退出账号")
                    .setMessage("确定退出吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //<editor-fold desc="点击事件">
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // rb_1, rb_2, rb_3 and rb_5 map to pages 0–3. The setCurrentItem call fires
        // onPageSelected, which checks the same button again; RadioGroup ignores a check of an
        // already-checked id, so the cycle ends there.
        switch (checkedId) {
            case R.id.rb_1:
                mHomeTitle.setText(getTitle(0));
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_2:
                mHomeTitle.setText(getTitle(1));
                mViewPager.setCurrentItem(1);

                break;
            case R.id.rb_3:
                mHomeTitle.setText(getTitle(2));
                mViewPager.setCurrentItem(2);

                break;
            case R.id.rb_5:
                mHomeTitle.setText(getTitle(4));
                mViewPager.setCurrentItem(3);

                break;
            default:
                break;
        }
        mHomeTitle.setText(getTitle(checkedId));
    }
    //</editor-fold>

    public String getTitle(int position) {
        // Maps 0–4 to a tab title. Any other value returns whatever was set last, e.g. getTitle(7)
        // right after getTitle(1) returns "事宜办理".
        switch (position) {
            case 0:
                title = "首页";
                break;
            case 1:
                title = "事宜办理";
                break;
            case 2:
                title = "信息交流";
                break;
            case 3:
                title = "排名";
                break;
            case 4:
                title = "个人数据";
                break;
            default:
                break;
        }
        return title;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only after super.onDestroy(), pairing with the register call in initEvent.
        EventBus.getDefault().unregister(this);
    }

}
