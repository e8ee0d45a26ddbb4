/*
 * Shows a paged image guide with a row of dot indicators, taking its images from the group at
 * index in a table of drawable groups. onCreateView binds the views and sizes the pager from the
 * screen width. It then builds the pages and dots through initGuide, and a page-change listener
 * keeps the selected dot in step with the page, using mNum for the previous dot. setIndex swaps
 * the group and rebuilds at once only when views already exist. The inner adapter reads the same
 * index and the list built by initGuide, so the two always describe the same group.
 */
package com.telvoria.telvoria.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseFragment;
import com.telvoria.telvoria.utils.Log;
import com.telvoria.telvoria.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备指南页面
 */
public class AddDeviceGuideFragment extends BaseFragment {
	/**
	 * Tag for the page-change debug log.
	 */
	private static final String TAG = "AddDeviceGuideFragment";
	@BindView(R.id.vp)
	ViewPager vp;
	@BindView(R.id.main_linear)
	LinearLayout mainLinear;
	/**
	 * 声明图片的资源Id
	 */
	private int[][] imageResIDs = {
			{ R.mipmap.img_guide00, R.mipmap.img_guide01, R.mipmap.img_guide02 },
			{ R.mipmap.img_guide10, R.mipmap.img_guide11, R.mipmap.img_guide12 },
			{ R.mipmap.img_guide20, R.mipmap.img_guide21, R.mipmap.img_guide22 },
			{ R.mipmap.img_guide30, R.mipmap.img_guide31, R.mipmap.img_guide32, R.mipmap.img_guide33 },
			{ R.mipmap.img_guide40, R.mipmap.img_guide41, R.mipmap.img_guide42 }
	};
	/**
	 * 当前选中的dot
	 */
	private int mNum = 0;
	/**
	 * 创建一个集合，存放轮播所需的图片
	 */
	private List<ImageView> mImageList;
	
	/**
	 * 指引页类型，即imageResIDs中所用图片组的下标
	 */
	private int index;
	
	/**
	 * Returns a fresh instance whose index is 0; call setIndex to choose another group.
	 */
	public static AddDeviceGuideFragment getInstance() {
		return new AddDeviceGuideFragment();
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_add_device_guide, container, false);
		ButterKnife.bind(this, rootView);
		
		//设置viewpager高度
		WindowManager wm = getActivity().getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		
		// For example, if the screen is 1080 px wide and dp2px(30) gives 90, the width is 990 and
		// the height is 990*84/68 = 1222 after integer division, giving a portrait 68:84 frame.
		int vpWidth = screenWidth - Tools.dp2px(30, getActivity());
		int vpHeight = vpWidth * 84 / 68;
		
		// Width stays MATCH_PARENT because the 15 dp left and right margins take up the 30 dp
		// subtracted above; only the height uses the computed value.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, vpHeight);
		params.setMargins(Tools.dp2px(15, getActivity()), Tools.dp2px(30, getActivity()), Tools.dp2px(15, getActivity()), 0);
		vp.setLayoutParams(params);
		
		// Must run after binding, since it fills mainLinear and sets the adapter on vp.
		initGuide();
		
		//设置监听
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// initGuide resets mNum to 0 whenever it rebuilds the dots, so the old index names
				// an existing child.
				Log.d(TAG, "position = " + position + " mNum = " + mNum);
				//把之前的dot置为未选中
				mainLinear.getChildAt(mNum).setSelected(false);
				//设置当前所选dot打开
				mainLinear.getChildAt(position).setSelected(true);
				// Remembered so the next selection can switch this dot off.
				mNum = position;
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		return rootView;
	}
	
	/**
	 * Rebuilds the pages and dots for the group at index, creating one ImageView and one 15 dp dot
	 * per image, so the dot count always equals the page count.
	 */
	private void initGuide() {
		//清除之前的dot
		mainLinear.removeAllViews();
		mImageList = new ArrayList<>();
		// index must be 0 to 4, matching the five groups in imageResIDs; any other value throws
		// ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < imageResIDs[index].length; i++) {
			//初始化图片对象
			ImageView imageView = new ImageView(getActivity());
			//优化imageview图片效果
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			//设置图片背景
			imageView.setBackgroundResource(imageResIDs[index][i]);
			// Each page is one concrete view that the adapter adds and removes, so a view is in
			// the pager at most once.
			mImageList.add(imageView);
			
			//新建dot对象
			View view = new View(getActivity());
			//设置dot的背景
			view.setBackgroundResource(R.drawable.sel_indicator);
			//设置状态未选中
			view.setSelected(false);
			//设置dot对象的宽度和高度
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Tools.dp2px(15, getActivity()), Tools.dp2px(15, getActivity()));
			//设置dot对象的间距
			params.setMargins(Tools.dp2px(5, getActivity()), 0, Tools.dp2px(5, getActivity()), 0);
			//把新建dot的对象添加到容器中
			mainLinear.addView(view, params);
		}
		
		// The adapter adds and removes pages directly on vp rather than on the container argument
		// it receives.
		PagerAdapter pagerAdapter = new MyPagerAdapter(mImageList, vp);
		//显示适配器
		vp.setAdapter(pagerAdapter);
		
		// Sets the gap between neighbouring pages while swiping.
		vp.setPageMargin(Tools.dp2px(15, getActivity()));
		
		//第一个dot设置为选中
		mainLinear.getChildAt(0).setSelected(true);
		mNum = 0;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment becomes visible again it returns to the first page; if the page
		// actually changes, onPageSelected moves the dot back as well.
		if (!isHidden()) {
			vp.setCurrentItem(0);
		}
	}
	/**
	 * Before onCreateView, vp is null, so only the index is stored and the first build uses it;
	 * after that, pages and dots are rebuilt immediately.
	 */
	public void setIndex(int index) {
		this.index = index;
		if (vp != null) {
			initGuide();
		}
	}
	
	/**
	 * 轮播的适配器
	 */
	public class MyPagerAdapter extends PagerAdapter {
		/**
		 * The same list instance that initGuide builds, so its size equals getCount for the
		 * current group.
		 */
		private List<ImageView> imageList;
		private ViewPager viewPager;
		
		public MyPagerAdapter(List<ImageView> imageList, ViewPager viewPager) {
			this.imageList = imageList;
			this.viewPager = viewPager;
		}
		
		/**
		 * 获取当前要显示数据的数量
		 */
		@Override
		public int getCount() {
			//返回要显示的图片个数
			return imageResIDs[index].length;
		}
		
		/**
		 * 实例化一个对象
		 * @param container ViewGroup容器，为viewPager本身
		 * @param position 位置，获取当前需要显示的数据
		 * @return 返回的view即isViewFromObject接受的Object
		 */
		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			// getCount equals the list size, so the modulo leaves position unchanged; for example,
			// position 2 of 3 gives 2.
			ImageView imageView = imageList.get(position % imageList.size());
			//添加view
			viewPager.addView(imageView);
			//返回要显示的对象，并与isViewFromObject呼应
			return imageView;
		}
		
		/**
		 * 销毁一个对象
		 * @param container ViewGroup容器，为viewPager本身
		 * @param position 位置，获取当前需要显示的数据
		 * @param object 上面最后一个instantiateItem返回的要显示的对象，就是object
		 */
		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			// Looks the view up by position instead of using object; both refer to the same
			// ImageView.
			viewPager.removeView(imageList.get(position % imageList.size()));
		}
		
		/**
		 * 判断instantiateItem(ViewGroup container, int position)返回的值
		 * @param view 当前要显示的view
		 * @param object instantiateItem返回的类对象值，就是看里面返回什么
		 */
		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			//instantiateItem()返回的是view，直接比较是否为同一对象
			return view == object;
		}
	}
}
