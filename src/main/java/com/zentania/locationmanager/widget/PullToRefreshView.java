/*
 * Lets a user drag a list or scroll view past its top or bottom edge to trigger a refresh
 * callback. A header is added as child 0 with a negative top margin that hides it, and a footer is
 * appended after the XML children. Every drag changes only the header's top margin: a pull-down
 * raises it toward 0, and a pull-up drives it below minus the header height to reveal the footer.
 * onInterceptTouchEvent decides when a vertical drag starts at an edge and sets pullDirection.
 * onTouchEvent then moves the margin and updates labels and arrow animations, and on release
 * either pins the header or footer and calls its listener, or hides it again.
 */
package com.zentania.locationmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentania.locationmanager.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PullToRefreshView extends LinearLayout {

	/**
	 * headerView's top margin is the single value every drag changes; footerView is never moved
	 * directly.
	 */
	private View headerView;
	private View footerView;
	
	/**
	 * Set by findScrollableChild; onInterceptTouchEvent checks the adapter view first and then the
	 * scroll view, so if both exist either one can start a pull.
	 */
	private AdapterView adapterView;
	private ScrollView scrollView;
	

	/**
	 * Shared by header and footer: PULLING_DOWN_TO_REFRESH is idle, RELEASE_TO_REFRESH means the
	 * threshold is passed, and REFRESHING blocks new drags until the matching reset method runs.
	 */
	private static final int RELEASE_TO_REFRESH = 3;// 松开刷新数据
	private static final int PULLING_DOWN_TO_REFRESH = 2;// 下拉刷新
	private static final int REFRESHING = 4;// 正在刷新...

	private OnHeaderRefreshListener headerRefreshListener;
	private OnFooterRefreshListener footerRefreshListener;

	/**
	 * Written only in onInterceptTouchEvent when a drag is taken, then read by moveHeader and
	 * onTouchEvent to pick header or footer handling.
	 */
	private int pullDirection; //下拉方向，1：下拉  0：上拉刷新更多
	/**
	 * Measured once before layout; a pull-up must reach a negative header margin of headerHeight +
	 * footerHeight.
	 */
	private int headerHeight;
	private int footerHeight;
	
	
	
	/**
	 * Both hold 0, none of the state constants, until resetHeaderView or resetFooterView first
	 * runs.
	 */
	private int headerState;
	private int footerState;
	
	private boolean pullUpEnabled = true;   //是否可以上拉
	private boolean pullDownEnabled = true;  //是否可以下拉
	private boolean topEnabled = true;   //列表没有子项时是否允许下拉
	private boolean bottomEnabled = true; //列表没有子项时是否允许上拉
	
	
	
	/**
	 * Raw screen coordinates of the last touch, set on ACTION_DOWN in onInterceptTouchEvent, then
	 * moved to each ACTION_MOVE position in onTouchEvent.
	 */
	private int touchDownY;
	private int touchDownX;
	
	/**
	 * Compared in pixels with a strict greater-than, so with 5 a vertical move must reach 6 pixels
	 * before a drag is taken.
	 */
	private double minDistance =5;   //手指滑动时候触发的最小距离
	
	private ImageView headerImage;
	private ImageView footerImage;
	
	private TextView headerText;
	private TextView footerText;
	private TextView lastUpdatedText;
	
	private ProgressBar headerProgress;
	private ProgressBar footerProgress;
	

	private LayoutInflater inflater;

	private RotateAnimation flipUpAnimation; // 箭头向上动画
	private RotateAnimation flipDownAnimation; // 箭头向下动画
	
	

	public PullToRefreshView(Context context) {
		super(context);
		initHeaderView();
	}


	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeaderView();
	}
	
	
	/**
	 * 移动headerView
	 */
	private int moveHeader(int deltaY){
		// Only 30% of the finger movement is applied, so a 20 px move shifts the margin by 6 px;
		// an upward move rounds down (a downward one truncates, which rounds up while the margin is
		// negative), so a slow drag of a few pixels a move still moves the header.
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		float newTopMargin = lp.topMargin + deltaY * 0.3f;
		//上拉时不能下移超过头部的隐藏位置，下拉时不能上移超过头部的隐藏位置
		if(deltaY > 0 && pullDirection == 0 && Math.abs(lp.topMargin)<=headerHeight){
			// Example with headerHeight 60 during a pull-up: at margin -80 a downward move still
			// applies, but once the margin is -60 or above, further downward moves are ignored so
			// the header cannot come back into view.
			newTopMargin = lp.topMargin;
		}else if(deltaY < 0 && pullDirection==1 && lp.topMargin<=-headerHeight){
			// During a pull-down the margin stops at -headerHeight, so moving back up never hides
			// the header beyond its resting place.
			newTopMargin = lp.topMargin;
		}else{
			lp.topMargin = (int) (deltaY < 0 ? Math.floor(newTopMargin) : newTopMargin);
			headerView.setLayoutParams(lp);
			invalidate();
		}
		// Returns the margin even when the move was ignored; onTouchEvent uses it to choose the
		// header or footer state.
		return lp.topMargin;
	}
	
	/**
	 * 用来测量view的大小
	 */
	private static void measureView(View child){
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if(lp==null){
			lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		int childWidthSpec=ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int childHeightSpec;
		// A positive fixed height is measured exactly; otherwise an unspecified height lets the
		// child report its wrap-content height, which callers read as headerHeight or
		// footerHeight.
		if(lpHeight>0){
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		}else{
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	
	/**
	 * Runs from both constructors, before any XML children are added, so the header is always
	 * child 0. Each animation turns the arrow half a turn about its centre in 250 ms, and
	 * fillAfter keeps the turned pose.
	 */
	private void initHeaderView(){
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);
		
		inflater = LayoutInflater.from(getContext());
		// Inflating against this view without attaching gives the layout's params; the view is
		// added explicitly below with its own params.
		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		// Measured here because no layout pass has run yet, so getHeight would not give the size.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,headerHeight);
		// A top margin of minus its own height places the header just above the top edge, the
		// hidden position every reset returns to.
		lp.topMargin=-headerHeight;
		addView(headerView, lp);
	}
	
	/**
	 * Expects the header first, content in the middle and the footer last; the loop stops before
	 * the last child so the footer is never taken as the scrollable view.
	 */
	private void findScrollableChild(){
		int count = getChildCount();
		// Three is the minimum: the header added in the constructor, at least one XML child, and
		// the footer added in onFinishInflate.
		if(count<3){
			throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		for(int i=0;i<count-1;i++){
			View view = getChildAt(i);
			if(view instanceof AdapterView<?>){
				adapterView= (AdapterView<?>) view;
			}
			if(view instanceof ScrollView){
				scrollView= (ScrollView) view;
			}
		}
		
		if(adapterView==null&&scrollView==null){
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
		
	}
	
	private int getHeaderTopMargin(){
		return ((LayoutParams)headerView.getLayoutParams()).topMargin;
	}
	
	private void setHeaderTopMargin(int topMargin){
		LayoutParams params = (LayoutParams)headerView.getLayoutParams();
		params.topMargin=topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}
	
	
	/**
	 * The caller must call this after a header refresh, because headerState stays REFRESHING and
	 * onInterceptTouchEvent refuses every vertical drag until then. It also overwrites the
	 * last-updated text with the current time.
	 */
	public final void resetHeaderView() {
		setHeaderTopMargin(-headerHeight);
		headerImage.setVisibility(View.VISIBLE);
		headerImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
		headerText.setText(R.string.pull_to_refresh_pull_label);
		SimpleDateFormat format = new SimpleDateFormat("MM-dd  HH:mm",Locale.getDefault());
		String date = format.format(new Date());
		lastUpdatedText.setText("最近更新:"+date);
		headerProgress.setVisibility(View.GONE);
		headerState = PULLING_DOWN_TO_REFRESH;
	}
	
	/**
	 * The footer shows only while the header margin is below -headerHeight, so restoring the
	 * header margin is what hides the footer. The footer's idle state reuses
	 * PULLING_DOWN_TO_REFRESH.
	 */
	public final void resetFooterView() {
		setHeaderTopMargin(-headerHeight);
		footerImage.setVisibility(View.VISIBLE);
		footerImage.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
		footerText.setText(R.string.pull_to_refresh_footer_pull_label);
		footerProgress.setVisibility(View.GONE);
		footerState = PULLING_DOWN_TO_REFRESH;
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// The inflater comes from initHeaderView, which the constructor has already run; appending
		// here makes the footer the last child.
		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		footerImage = (ImageView) footerView.findViewById(R.id.pull_to_load_image);
        footerText= (TextView) footerView.findViewById(R.id.pull_to_load_text);
        footerProgress=(ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
        
        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,footerHeight);
        addView(footerView, lp);
        // Must follow addView so the child count includes the footer that the search skips.
        findScrollableChild();
	}
	
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = false;
		// Raw screen coordinates, matching onTouchEvent, so minDistance and all deltas are in
		// screen pixels.
		int y = (int) ev.getRawY();
		int x = (int)ev.getRawX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// ACTION_DOWN is never intercepted, so children still receive taps and scroll normally
			// until a vertical pull at an edge is detected.
			touchDownY = y;
			touchDownX = x;
			intercepted = false;
			break;
		case MotionEvent.ACTION_MOVE:
			//如果是横向滑动，放行
			int deltaY = y-touchDownY;
			int deltaX = x-touchDownX;
			float absDx = Math.abs(deltaX);
			float absDy = Math.abs(deltaY);
			// A move of 12 pixels down and 4 across counts as vertical; 4 down and 12 across goes
			// to the else branch and stays with the child.
			if(absDy>minDistance&&absDx<absDy){ //说明是竖向滑动
				// No new pull starts while either side is refreshing.
				if (headerState == REFRESHING || footerState == REFRESHING) {
					intercepted = false;
					return intercepted;
				}
				if((deltaY>0&&!pullDownEnabled)||(deltaY<0&&!pullUpEnabled)){
					intercepted = false;
					return intercepted;
				}
				// 下滑加载最新
				if(adapterView!=null){
					if (deltaY > 0) {
						View child = adapterView.getChildAt(0);
						// An adapter view with no child views starts a pull-down only when
						// topEnabled is true.
						if (child == null) {
							pullDirection = 1;
							return topEnabled;
						}
						// Taken when the first item sits exactly at the top of the list.
						if (adapterView.getFirstVisiblePosition() == 0
								&& child.getTop() == 0) {
							pullDirection = 1;
							intercepted = true;
							return intercepted;
						}
						int top = child.getTop();
						int padding = adapterView.getPaddingTop();
						// Allows up to 8 pixels around the list padding: with top padding 10 and
						// the first item's top at 4, the difference 6 still counts as the top.
						if (adapterView.getFirstVisiblePosition() == 0
								&& Math.abs(top - padding) <= 8) {
							pullDirection = 1;
							intercepted = true;
							return intercepted;
						}
					}
					// 上拉加载更多
					if (deltaY < 0) {
						View lastChild = adapterView.getChildAt(adapterView
								.getChildCount() - 1);
						// With no child views, the pull-up depends only on bottomEnabled.
						if (lastChild == null) {
							pullDirection = 0;
							return bottomEnabled;
						}
						// Taken when the last adapter item is the last visible one and its bottom
						// lies within this view's height.
						if (lastChild.getBottom() <= getHeight()&& adapterView.getLastVisiblePosition()==(adapterView.getCount()-1)) {
							pullDirection = 0;
							intercepted = true;
							return intercepted;
						}
					}
				}
				
				if(scrollView!=null){
					View child = scrollView.getChildAt(0);
					// A scroll offset of 0 means the scroll view is at its top.
					if(deltaY>0&&scrollView.getScrollY()==0){
						pullDirection = 1;
						intercepted = true;
						return intercepted;
					}else if(deltaY<0&&child.getMeasuredHeight()<=getHeight()+scrollView.getScrollY()){
						pullDirection = 0;
						intercepted = true;
						return intercepted;
					}
				}
			}else{
				intercepted = false;
				return intercepted;
			}
			break;
		}
		// ACTION_DOWN, ACTION_UP and moves that match no edge end here as not intercepted.
		return intercepted;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int rawY = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release, the final header margin alone decides between refreshing and hiding.
			int topMargin = getHeaderTopMargin();
			if (pullDirection == 1) {// 下拉刷新
				// A margin of 0 or more means the whole header is visible. It is pinned at 0 with
				// a progress bar, and the listener runs once for that release.
				if (topMargin >= 0) {// 开始刷新
					headerState = REFRESHING;
					setHeaderTopMargin(0);
					headerImage.setVisibility(View.GONE);
					headerImage.clearAnimation();
					headerImage.setImageDrawable(null);
					headerProgress.setVisibility(View.VISIBLE);
					headerText.setText(R.string.pull_to_refresh_refreshing_label);
					if (headerRefreshListener != null) {
						headerRefreshListener.onRefresh();
					}
				} else {// 还没有执行刷新，重新隐藏
					setHeaderTopMargin(-headerHeight);
				}
			} else if (pullDirection == 0) {// 上拉
				// With headerHeight 60 and footerHeight 50, the margin must reach -110. It is then
				// pinned at exactly -110 so the whole footer stays visible while refreshing.
				if (Math.abs(topMargin) >= headerHeight+footerHeight) {
					footerState = REFRESHING;
					setHeaderTopMargin(-(headerHeight+footerHeight));
					footerImage.setVisibility(View.GONE);
					footerImage.clearAnimation();
					footerImage.setImageDrawable(null);
					footerProgress.setVisibility(View.VISIBLE);
					footerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
					if (footerRefreshListener != null) {
						footerRefreshListener.onRefresh();
					}
				} else {
					setHeaderTopMargin(-headerHeight);
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaY is the movement since the previous move event, because touchDownY is moved to
			// rawY at the end of each move.
			int deltaY = rawY - touchDownY;
			if (pullDirection == 1) {
				// Labels and the arrow change only on crossing the threshold, because the state
				// checks stop the flip animation restarting on every move event.
				int margin = moveHeader(deltaY);
				//激发向上执行动画
				if (margin >= 0 && headerState != RELEASE_TO_REFRESH) {
					headerText.setText(R.string.pull_to_refresh_release_label);
					headerImage.clearAnimation();
					headerImage.startAnimation(flipUpAnimation);
					headerState = RELEASE_TO_REFRESH;
				} else if (margin < 0 && margin > -headerHeight) {
					headerText.setText(R.string.pull_to_refresh_pull_label);
					if (headerState == RELEASE_TO_REFRESH) {// 未达到刷新状态，重新调整状态,执行下落动画
						headerImage.clearAnimation();
						headerImage.startAnimation(flipDownAnimation);
					}
					headerState = PULLING_DOWN_TO_REFRESH;
				}
			} else if (pullDirection == 0) {
				int margin = moveHeader(deltaY);
				// Same threshold as on release, measured on the size of the negative margin.
				if (Math.abs(margin) >= headerHeight+footerHeight && footerState != RELEASE_TO_REFRESH) {
					footerText
							.setText(R.string.pull_to_refresh_footer_release_label);
					footerImage.clearAnimation();
					footerImage.startAnimation(flipUpAnimation);
					footerState = RELEASE_TO_REFRESH;
				} else if (Math.abs(margin) < headerHeight+footerHeight) {
					footerText
							.setText(R.string.pull_to_refresh_footer_pull_label);
					System.out.println(footerText.getText().toString().equals(R.string.pull_to_refresh_footer_pull_label));
					System.out.println(footerText.getText().toString());
					System.out.println(R.string.pull_to_refresh_footer_pull_label);
					if (footerState == RELEASE_TO_REFRESH) {// 未达到刷新状态
						// ，重新调整状态,执行下落动画
						footerImage.clearAnimation();
						footerImage.startAnimation(flipDownAnimation);
					}
					footerState = PULLING_DOWN_TO_REFRESH;
				}
			}
			// Moving the reference point makes each next delta relative to this event rather than
			// to the first touch.
			touchDownY = rawY;
			break;
		}
		// The return value of the LinearLayout handler is passed on unchanged.
		return super.onTouchEvent(ev);
	}
	
	/**
	 * 设置上次更新时间
	 */
	public void setLastUpdated(CharSequence lastUpdated){
		// Null hides the row; a later resetHeaderView replaces any text set here with the current
		// time.
		if(lastUpdated!=null){
			lastUpdatedText.setVisibility(View.VISIBLE);
			lastUpdatedText.setText(lastUpdated);
		}else{
			lastUpdatedText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置滑动灵敏度
	 */
	public void setMiny(double mi){
		// Sets the threshold for onInterceptTouchEvent, in raw pixels with strict greater-than.
		minDistance = mi;
	}

	
	/**
	 * 监听刷新事件
	 */
	public void setOnFooterRefreshListener(
            OnFooterRefreshListener footerRefreshListener) {
        // onTouchEvent calls the listener only when it is not null, so null turns the footer
        // callback off.
        this.footerRefreshListener = footerRefreshListener;
    }
	
	/**
	 * 监听刷新事件
	 */
    public void setOnHeaderRefreshListener(
            OnHeaderRefreshListener headerRefreshListener) {
        // Likewise, null turns the header callback off.
        this.headerRefreshListener = headerRefreshListener;
    }
}
