/*
 * Hosts the app's three bottom tabs (home, purchased, mine) in one fragment container, and routes
 * taps on home-screen entries to other activities. Tab changes arrive through onCheckedChanged,
 * which hides the fragment held in `fragement` and then shows or adds the chosen one in a single
 * transaction. The purchased and mine tabs require the "Login" preference to equal 1. Static
 * Params fields carry state between screens: ToSY asks for a return to the home tab on resume, and
 * List_peiXun caches training entries loaded from preferences. A screen-off receiver is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selnolin.demon.TrainM;
import com.selnolin.fragment.MineFragment;
import com.selnolin.fragment.OrderedFragment;
import com.selnolin.fragment.ShouYeFragment;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.NestRadioGroup;

import java.util.Timer;
import java.util.TimerTask;

import music.ScreenOffBroadcast;

public class MainActivity extends BaseActivity implements NestRadioGroup.OnCheckedChangeListener {
	@BindView(R.id.rg_main_check)
	NestRadioGroup rgMainCheck;
	@BindView(R.id.rb_sy)
	RadioButton rbSy;

	/**
	 * Rebuilt on every tab change, because a FragmentTransaction can be committed only once.
	 */
	private FragmentTransaction transaction;
	// 当前显示的fragment，切换时被隐藏
	private Fragment fragement;
	/**
	 * Home and mine fragments are created once and afterwards only hidden and shown; the purchased
	 * fragment is replaced on each visit.
	 */
	private ShouYeFragment shouyefragment;
	private OrderedFragment orderedfragment;
	private MineFragment minefragment;
	private ScreenOffBroadcast mScreenOffBroadcast;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init() adds the tab fragments anew, so none is restored beside them (a turned screen).
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);

		AddMainActivity(this);
		registerScreenOffBroadcast();
		// Runs after ButterKnife.bind because init uses the bound radio group and home button.
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ToSY is a one-shot request: it is cleared before the click so a later resume does not
		// jump to home again.
		if(Params.ToSY==1){
			Params.ToSY=0;
			rbSy.performClick();
		}
	}

	public void init() {
		rgMainCheck.setOnCheckedChangeListener(this);
		// Clicking the home button selects it, which reaches onCheckedChanged and adds the home
		// fragment on first launch.
		rbSy.performClick();
	}

	@Override
	public void doClick(View v) {
		switch (v.getId()){
			case R.id.imv_lay_search:{
				Intent in = new Intent(MainActivity.this, SearchActivity.class);
				startActivity(in);
			}break;
			case  R.id.li_sy_toppublicclass:
				// Only a stored Login value of 1 counts as logged in; any other value opens the
				// login screen instead.
				if (PreferencesUtils.getInt(MainActivity.this, "Login") != 1) {
					Intent in = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(in);
				} else {
					// The training list is filled from preferences the first time it is found
					// empty. Its size then picks the route: 0 shows a toast, 1 selects index 0 and
					// opens the class list directly, and 2 or more opens a chooser.
					if (Params.List_peiXun.size() == 0) {
						getTrainIdMess();
					}
					if (Params.List_peiXun.size() == 0) {
						CommonUtil.showToask(MainActivity.this, "只有学员可以查看公共课程哟~");
					} else if (Params.List_peiXun.size() == 1) {
						Params.index_train = 0;
						Intent in = new Intent(MainActivity.this, PCClassListActivity.class);
						startActivity(in);
					} else {
						Intent in = new Intent(MainActivity.this, PCChooseWhatToStudyActivity.class);
						startActivity(in);
					}
				}

				break;
			//点击预约课
			case R.id.li_sy_orderclass:
				startActivity(OrderClassActivity.class);
				break;
			//点击直播课
			case R.id.li_sy_zhiboclass:
				startActivity(ZhiBoClassActivity.class);
				break;
			//点击广告
			case R.id.li_sy_gg:
				Intent in = new Intent(MainActivity.this, GGXiangQingActivity.class);
				startActivity(in);
				break;
			case R.id.li_sy_gb:
				Intent in_everyday = new Intent(MainActivity.this, EveryDayGBActivity.class);
				startActivity(in_everyday);
				break;
			//点击培训课
			case R.id.li_sy_publicclass:
				// Same login check and size-based routing as the top public-class entry above.
				if (PreferencesUtils.getInt(MainActivity.this, "Login") != 1) {
					Intent in_test = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(in_test);
				} else {
					if (Params.List_peiXun.size() == 0) {
						getTrainIdMess();
					}
					if (Params.List_peiXun.size() == 0) {
						CommonUtil.showToask(MainActivity.this, "只有学员可以查看公共课程哟~");
					} else if (Params.List_peiXun.size() == 1) {
						Params.index_train = 0;
						Intent in1 = new Intent(MainActivity.this, PCClassListActivity.class);
						startActivity(in1);
					} else {
						Intent in1 = new Intent(MainActivity.this, PCChooseWhatToStudyActivity.class);
						startActivity(in1);
					}
				}
				break;
			//点击专栏
			case R.id.li_sy_zldy:
				Intent in_zl = new Intent(MainActivity.this, ZhuanLanDYActivity.class);
				startActivity(in_zl);
				break;
			case R.id.li_sy_ztdy:
				startActivity(ZtDingYueMoreActivity.class);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCheckedChanged(NestRadioGroup group, int checkedId) {
		transaction = getSupportFragmentManager().beginTransaction();
		// Null only before the first tab has been shown.
		if (fragement != null) {
			transaction.hide(fragement);
		}
		HiddenLayBack();
		switch (checkedId) {
			// 首页
			case R.id.rb_sy:
				ChangLayTitle("云农课");
				ShowLaySearch();
				findViewById(R.id.lay_sy).setVisibility(View.VISIBLE);

				if (shouyefragment == null) {
					shouyefragment = ShouYeFragment.instantiation();
					transaction.add(R.id.fragment_container, shouyefragment);
				}

				fragement = shouyefragment;
				transaction.show(shouyefragment);
				break;
			// 已购
			case R.id.rb_buyed:
				// When not logged in, the transaction begun above is left uncommitted. The home
				// click re-enters this method, which builds and commits its own transaction for
				// the home tab.
				if (PreferencesUtils.getInt(MainActivity.this, "Login") != 1) {
					Intent in = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(in);
					rbSy.performClick();
					return;
				}

				ChangLayTitle("已购");
				HiddenLaySearch();
				findViewById(R.id.lay_sy).setVisibility(View.VISIBLE);

				// The previous purchased fragment is removed and a fresh one is added, so each
				// visit builds it anew.
				if (orderedfragment != null) {
					transaction.remove(orderedfragment);
				}
				orderedfragment = new OrderedFragment();
				transaction.add(R.id.fragment_container, orderedfragment);
				fragement = orderedfragment;
				transaction.show(orderedfragment);
				break;
			// 我的
			case R.id.rb_wode:
				if (PreferencesUtils.getInt(MainActivity.this, "Login") != 1) {
					Intent in = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(in);
					rbSy.performClick();
					return;
				}

				// The mine tab hides the shared title area that the home and purchased tabs show.
				findViewById(R.id.lay_sy).setVisibility(View.GONE);

				if (minefragment == null) {
					minefragment = new MineFragment();
					transaction.add(R.id.fragment_container, minefragment);
				}
				fragement = minefragment;
				transaction.show(minefragment);
				break;
		}
		transaction.commit();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, back included, is reported unhandled by returning false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		return false;
	}

	/**
	 * Static, so it is shared across instances; set by the first back press and cleared 2000 ms
	 * later on the Timer's thread.
	 */
	private static Boolean isExit = false;

	private void exitBy2Click() {
		// Example: a back press at t=0 shows the toast. A second press before t=2000 ms exits; one
		// after that starts over.
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000);
		} else {
			clearActivity();
			finish();
			System.exit(0);
		}
	}

	public void getTrainIdMess() {
		// Reads the JSON saved under List_Trains. If it is empty, nothing happens; otherwise its
		// list is appended to Params.List_peiXun. Callers here only do this while that list is
		// empty, so entries are not doubled by this path.
		String str_list = PreferencesUtils.getString(MainActivity.this, "List_Trains");
		if (!TextUtils.isEmpty(str_list)) {
			Gson gson = new Gson();
			TrainM listdata = gson.fromJson(str_list, TrainM.class);
			Params.List_peiXun.addAll( listdata.getList());
		}
	}
	//注册广播接收者
	private void registerScreenOffBroadcast() {
		// Reuses the receiver if it was already created; it is unregistered in onDestroy.
		if (mScreenOffBroadcast == null) {
			mScreenOffBroadcast = new ScreenOffBroadcast(this);
		}
		mScreenOffBroadcast.registerBroadcast();
	}

	//反注册广播接收者
	private void unRegisterScreenOffBroadcast() {
		if (mScreenOffBroadcast != null) {
			mScreenOffBroadcast.unregisterBroadcast();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消注册广播接收者
		unRegisterScreenOffBroadcast();
	}

}
