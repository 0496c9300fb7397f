/*
 * Builds a help center screen entirely in code: a title bar with back and contact buttons, a
 * search box, a main content container, and a three-slot tab host paired with a view pager for
 * browsing sibling menus. onCreate lays out the views and starts a background fetch that parses
 * the document tree into GameHelpCenter.rootDocument, after which loadDocumentObject shows either
 * the root, a menu with its siblings as tabs, or an article. GameHelpCenter holds the current
 * document and selected tab shared by every method here; setTabHostTabs turns a sibling index into
 * one of three visible slots, and onTabChanged turns a tapped slot back into an index. Back
 * navigation loads the parent until the root is reached, then clears the shared target and search
 * state and finishes.
 */
package com.bravalio.platform.android.helpcenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bravalio.platform.android.Constant;
import com.bravalio.platform.android.config.XinydNetwork;
import com.bravalio.platform.android.helpcenter.adapter.HelpCenterSearchResultAdapter;
import com.bravalio.platform.android.helpcenter.model.HelpDocument;
import com.bravalio.platform.android.helper.widget.FragmentMenuListView;
import com.bravalio.platform.android.helper.widget.GameHelperBackButton;
import com.bravalio.platform.android.helper.widget.GameHelperBodyLayout;
import com.bravalio.platform.android.helper.widget.GameHelperConnectButton;
import com.bravalio.platform.android.helper.widget.GameHelperLine;
import com.bravalio.platform.android.helper.widget.GameHelperMainLayout;
import com.bravalio.platform.android.helper.widget.GameHelperMenuLayout;
import com.bravalio.platform.android.helper.widget.GameHelperSearchButton;
import com.bravalio.platform.android.helper.widget.GameHelperSearchCancelButton;
import com.bravalio.platform.android.helper.widget.GameHelperSearchEditText;
import com.bravalio.platform.android.helper.widget.GameHelperSearchLayout;
import com.bravalio.platform.android.helper.widget.GameHelperSearchLeftImageView;
import com.bravalio.platform.android.helper.widget.GameHelperTabHost;
import com.bravalio.platform.android.helper.widget.GameHelperTabHostIndicator;
import com.bravalio.platform.android.helper.widget.GameHelperTabTextView;
import com.bravalio.platform.android.helper.widget.GameHelperTitleLayout;
import com.bravalio.platform.android.helper.widget.GameHelperTitleTextView;
import com.bravalio.platform.android.helper.widget.GameHelperViewPager;
import com.bravalio.platform.android.utils.XinydUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the pager and tab listeners so that a swipe updates the tabs and a tab tap moves
 * the pager, each through setTabHostTabs.
 */
public class GameHelpCenterActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
	private TextView titleText = null;
	private FragmentTabHost tabHost = null;
	private ViewPager viewPager = null;
	
	private LinearLayout mainMenuLayout = null;
	private LinearLayout searchLayout = null;
	private ListView searchResultListView = null;
	private ArrayList<HelpDocument> searchResultList = new ArrayList<>();
	private HelpCenterSearchResultAdapter searchResultAdapter = null;

	private GameHelperSearchEditText searchEdit = null;
	private GameHelperSearchCancelButton cancelBtn = null;
	private GameHelperSearchButton searchButton = null;

	/**
	 * The three label views placed in the three fixed tabs; setTabHostTabs rewrites their text and
	 * visibility instead of adding or removing tabs.
	 */
	private ArrayList<GameHelperTabTextView> cachedIndicatorViews = null;
	private ArrayList<TabHost.TabSpec> fakeTabHostTabSpecs = null;
	/**
	 * Backing list for MyFragmentPageAdapter, rebuilt by initViewPager for each menu; it must be
	 * non-null before the adapter is first asked for its count.
	 */
	private ArrayList<HelpCenterFragment> fragments = null;
	private MyFragmentPageAdapter adapter = null;

	/**
	 * Ids for views built in code; FRAGMENT_PARENT_LAYOUT_ID names the container that both
	 * tabHost.setup and every fragment replace transaction target.
	 */
	public static final int FRAGMENT_PARENT_LAYOUT_ID = 32784;
	public static final int VIEWPAGER_ID = 32785;
	public static final int TITLELAYOUT_ID = 32786;
	/**
	 * Lets each transaction find the fragment shown before it and remove it.
	 */
	private static final String FRAGMENT_TAG = "gamehelpertag";
	
	/**
	 * Static search index read by parseMapForFilter: searchTitleList gives the order of results
	 * and searchMap turns each title into its document. Both are swapped for empty collections
	 * whenever the activity exits.
	 */
	public static HashMap<String, HelpDocument> searchMap = new HashMap<String, HelpDocument>();
	public static ArrayList<String> searchTitleList = new ArrayList<String>();

	/**
	 * Views are built and the fetch is started before super.onCreate is called; the first document
	 * is shown by onPostExecute or onResume, whichever finds a root document first.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		// Hides the status bar and lets the layout extend beneath it.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		// Main background layout.
		RelativeLayout mainLayout = new GameHelperMainLayout(this);
		// Title layout.
		LinearLayout titleLayout = new GameHelperTitleLayout(this);
		titleLayout.setId(TITLELAYOUT_ID);
		// Back button to close center.
		Button backBtn = new GameHelperBackButton(this);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Title text.
		titleText = new GameHelperTitleTextView(this);
		titleLayout.addView(titleText);
		
		// Connect button to contact support.
		TextView connectBtn = new GameHelperConnectButton(this);
		connectBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same reset of target and search state as leaving from the root in onBackPressed,
				// but the caller receives result code 1014 with extra "id" set to "1".
				Constant.helperTargetTiele = "";
				Constant.helperTargetId = -1;
				Constant.targetDocumentObject = null;
				searchMap = new HashMap<String, HelpDocument>();
				searchTitleList = new ArrayList<String>();
				searchResultList = new ArrayList<HelpDocument>();
				Intent i = new Intent();
			    i.putExtra("id", "1");
			    setResult(1014, i);
				finish();
			}
		});
		
		// Content layout of help center.
		LinearLayout bodyLayout = new GameHelperBodyLayout(this);
		
		// Search layout.
		searchLayout = new GameHelperSearchLayout(this);
		// Search image icon.
		GameHelperSearchLeftImageView searchImg = new GameHelperSearchLeftImageView(this);
		searchLayout.addView(searchImg);
		// Edittext of the search layout.
		searchEdit = new GameHelperSearchEditText(this, new GameHelperSearchEditText.onGameHelperSearchListener() {
			
			@Override
			public void onTextChanged(CharSequence s) {
				String inputStr = s.toString();	
				if (!TextUtils.isEmpty(inputStr)) {
					// Live filtering while typing happens only for gameID 128 or 132; other games
					// get results only from the search button. The null check ignores text changes
					// made before cancelBtn is assigned, since searchEdit is created first.
					if (Constant.gameID == 128 || Constant.gameID == 132) {
						if (cancelBtn != null) {
							if (!cancelBtn.isShown()) {
								cancelBtn.setVisibility(View.VISIBLE);
							}
							searchResultListView.setVisibility(View.VISIBLE);
							ArrayList<HelpDocument> list = parseMapForFilter(inputStr);
							for(HelpDocument d : list)
								XinydUtils.logE("title ----> " + d.getTitle());
							searchResultList.clear();
							searchResultList.addAll(list);
							searchResultAdapter.notifyDataSetChanged();
						}
					}
				} else {
					if (cancelBtn != null) {
						// The cancel button is hidden on empty input only for gameID 128; for 132
						// it stays visible once shown.
						if (Constant.gameID == 128) {
							if (cancelBtn.isShown()) {
								cancelBtn.setVisibility(View.GONE);
							}
						}
					}
					// Empty input clears and hides the results for every game.
					searchResultList.clear();
					searchResultAdapter.notifyDataSetChanged();
					searchResultListView.setVisibility(View.GONE);
				}
			}
		});
		searchLayout.addView(searchEdit);
		
		// Cancel button to cancel search content.
		cancelBtn = new GameHelperSearchCancelButton(this);
		// Starts hidden and is first shown by non-empty input in the live-search games.
		cancelBtn.setVisibility(View.GONE);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clear the edittext content on the search layout.
				searchEdit.setText("");
			}
		});
		searchLayout.addView(cancelBtn);
		
		// Search button to search relative keywords.
		searchButton = new GameHelperSearchButton(this);
		// Runs the same filter as live typing, for any gameID, using the text currently in the
		// box.
		searchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Get keywords from edittext.
				String text = searchEdit.getText().toString();
				if (!TextUtils.isEmpty(text)) {
					// If have search content then show them with listview.
					searchResultListView.setVisibility(View.VISIBLE);
					ArrayList<HelpDocument> list = parseMapForFilter(text);
					for(HelpDocument d : list)
						XinydUtils.logE("title ----> " + d.getTitle());
					searchResultList.clear();
					searchResultList.addAll(list);
					searchResultAdapter.notifyDataSetChanged();
				} else {
					searchResultList.clear();
					searchResultAdapter.notifyDataSetChanged();
					searchResultListView.setVisibility(View.GONE);
				}
			}
		});
		searchLayout.addView(searchButton);
		
		GameHelperLine line = new GameHelperLine(this);
		searchResultListView = new FragmentMenuListView(this , true);
		// The adapter holds searchResultList itself, so the clear and addAll calls above followed
		// by notifyDataSetChanged are how results are refreshed.
		searchResultAdapter = new HelpCenterSearchResultAdapter(this, searchResultList);
		searchResultListView.setAdapter(searchResultAdapter);
        searchResultAdapter.notifyDataSetChanged();
		
		//Initialize main menu and tab menu.
		mainMenuLayout = new GameHelperMenuLayout(this);
		mainMenuLayout.setId(FRAGMENT_PARENT_LAYOUT_ID);
		
		viewPager = new GameHelperViewPager(this);
		adapter = new MyFragmentPageAdapter(getSupportFragmentManager());
		// Assigned after the adapter is created but before notifyDataSetChanged and setAdapter,
		// which both reach getCount and so read fragments.
		fragments = new ArrayList<HelpCenterFragment>();
		adapter.notifyDataSetChanged();
		viewPager.setAdapter(adapter);
		viewPager.setId(VIEWPAGER_ID);
		
		// Create tabHost for the center.
		tabHost = new GameHelperTabHost(this);
		// Binding the fake layout parent.
		tabHost.setup(this, getSupportFragmentManager(), FRAGMENT_PARENT_LAYOUT_ID);
		
		// Create fake tabs for tabHost.
		cachedIndicatorViews = new ArrayList<GameHelperTabTextView>();
		// Always three slots, whatever the number of sibling menus; extra slots are hidden by
		// setTabHostTabs.
		GameHelperTabTextView text1 = new GameHelperTabTextView(this);
		GameHelperTabTextView text2 = new GameHelperTabTextView(this);
		GameHelperTabTextView text3 = new GameHelperTabTextView(this);
		cachedIndicatorViews.add(text1);
		cachedIndicatorViews.add(text2);
		cachedIndicatorViews.add(text3);
		
		RelativeLayout tabWidget1 = new GameHelperTabHostIndicator(this);
		tabWidget1.addView(text1);
		RelativeLayout tabWidget2 = new GameHelperTabHostIndicator(this);
		tabWidget2.addView(text2);
		RelativeLayout tabWidget3 = new GameHelperTabHostIndicator(this);
		tabWidget3.addView(text3);
		
		fakeTabHostTabSpecs = new ArrayList<TabHost.TabSpec>();
		fakeTabHostTabSpecs.add(tabHost.newTabSpec("tag1").setIndicator(tabWidget1));
		fakeTabHostTabSpecs.add(tabHost.newTabSpec("tag2").setIndicator(tabWidget2));
		fakeTabHostTabSpecs.add(tabHost.newTabSpec("tag3").setIndicator(tabWidget3));
		
		// Each slot is registered with HelpCenterFragment and no arguments.
		tabHost.addTab(fakeTabHostTabSpecs.get(0), HelpCenterFragment.class, null);
		tabHost.addTab(fakeTabHostTabSpecs.get(1), HelpCenterFragment.class, null);
		tabHost.addTab(fakeTabHostTabSpecs.get(2), HelpCenterFragment.class, null);
		
		tabHost.setOnTabChangedListener(this);
		viewPager.addOnPageChangeListener(this);
		
		bodyLayout.addView(searchLayout);
		bodyLayout.addView(line);
		bodyLayout.addView(searchResultListView);
		bodyLayout.addView(mainMenuLayout);
		bodyLayout.addView(tabHost);
		bodyLayout.addView(viewPager);

		mainLayout.addView(titleLayout);
		mainLayout.addView(bodyLayout);
		mainLayout.addView(backBtn);
		mainLayout.addView(connectBtn);
		
		setContentView(mainLayout);

		// Retrieve the help center content from the server side.
		GetDocumentInfoTask task = new GetDocumentInfoTask();
		// From Honeycomb on, the task runs on a new cached thread pool rather than the shared
		// default executor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(Executors.newCachedThreadPool());
		} else {
			task.execute();
		}
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press outside the focused EditText the soft keyboard is hidden, and the event is
		// still dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isShouldHideInput(view, ev)) {
				InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (manager != null)
					manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			return super.dispatchTouchEvent(ev);
		}
		// Non-down events follow the usual path: the window first, then onTouchEvent if nothing
		// consumed it.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * If system return to the upper page, then handle the page reset option.
	 */
	@Override
	public void onBackPressed() {
		// Below the root, back loads the parent document rather than leaving, so repeated presses
		// walk up the tree one level at a time.
		if (!GameHelpCenter.isRoot()) {
			XinydUtils.logE("HelpCenter OnBack " + GameHelpCenter.getCurDocument().getTitle());
			loadDocumentObject(GameHelpCenter.getCurDocument().getParent());
		} else {
			// Shared target state and the search index are cleared before finishing.
			setResult(RESULT_OK);
			Constant.helperTargetTiele = "";
			Constant.helperTargetId = -1;
			Constant.targetDocumentObject = null;
			searchMap = new HashMap<String, HelpDocument>();
			searchTitleList = new ArrayList<String>();
			searchResultList = new ArrayList<HelpDocument>();
			finish();
		}
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch lies outside its window
	 * bounds. Bounds are strict, so a touch exactly on an edge counts as outside: with left 100
	 * and width 200, x 150 gives false, while x 100 or 300 gives true.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
			int[] leftTop = new int[] {0, 0};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			return !(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom);
		}
		return false;
    }
	
	/**
	 * Pages come straight from the activity's fragments list, so initViewPager must change that
	 * list and then notify this adapter.
	 */
	public class MyFragmentPageAdapter extends FragmentStatePagerAdapter {

		public MyFragmentPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			XinydUtils.logE("adapter get fragment object title:" + fragments.get(position).object.getTitle());
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			// POSITION_NONE makes every notifyDataSetChanged discard and rebuild all pages, which
			// is needed because initViewPager replaces the whole list for each menu.
			return POSITION_NONE;
		}
	}

	/**
	 * For swipe the view pager to change the tab host status. 
	 */
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	/**
	 * For changing the tab host when the viewpager changes.
	 */
	@Override
	public void onPageSelected(int position) {
		// Change the current tab host and tab.
		setTabHostTabs(position);	
	}

	/**
	 * When childs change the status, then tell the parents to reset them.
	 */
	@Override
	public void onTabChanged(String tabId) {
		// If have similar status then do nothing.
		XinydUtils.logE("onTabChanged: " + tabHost.getCurrentTab());
		// setTabHostTabs stores localTab with setCurTab before calling tabHost.setCurrentTab, so
		// the callback that switch triggers finds the two equal and returns here instead of being
		// handled as a tap.
		if (tabHost.getCurrentTab() == GameHelpCenter.getCurTab()){
			return;
		}
		// Check if it actually have such a tab.
		if (tabHost.getCurrentTab() >= GameHelpCenter.getTabList().size()) {
			return;
		}
		// Maps the tapped slot (0 to 2) back to a document index, starting from the current
		// document's position in the order shown (mirrored for ar_SA, as in loadDocumentObject).
		// Example with 5 menus: at index 0, slot 2 gives 2. At last
		// index 4, slot 0 gives 2 and slot 1 gives 3. With only 2 menus, at index 1, slot 0 gives
		// 0.
		int currentTab = GameHelpCenter.getCurDocument().getSiblingsNo();
		if (Constant.language.equals("ar_SA"))
			currentTab = GameHelpCenter.getTabList().size() - currentTab - 1;
		if (currentTab == 0) {
			if (tabHost.getCurrentTab() == 1) {
				currentTab = currentTab + 1;
			} else if (tabHost.getCurrentTab() == 2) {
				currentTab = currentTab + 2;
			}
		} else if (currentTab == GameHelpCenter.getTabList().size() - 1) {
			if (tabHost.getCurrentTab() == 0) {
				if (currentTab >= 2) {
					currentTab = currentTab - 2;
				} else {
					currentTab = currentTab - 1;
				}
			} else if (tabHost.getCurrentTab() == 1){
				currentTab = currentTab -1;
			}
		} else if (currentTab > 0 && currentTab < GameHelpCenter.getTabList().size() - 1) {
			if (tabHost.getCurrentTab() == 0) {
				currentTab = currentTab -1;
			} else if (tabHost.getCurrentTab() == 2) {
				currentTab = currentTab +1;
			}
		}
		XinydUtils.logE("onTabChanged: cur" + GameHelpCenter.getCurDocument().getTitle() + currentTab);
		// Moving the pager fires onPageSelected, which runs setTabHostTabs again with the same
		// index.
		GameHelpCenter.setCurDocument(currentTab);
		setTabHostTabs(currentTab);
		viewPager.setCurrentItem(currentTab);
	}
	
	@Override
	protected void onResume() {		
		// Reopens the current document after returning from elsewhere. Before the fetch completes
		// both may be null, and then nothing loads here.
		if (GameHelpCenter.getCurDocument() != null) {
			loadDocumentObject(GameHelpCenter.getCurDocument());
		} else {
			if (GameHelpCenter.rootDocument != null)
				loadDocumentObject(GameHelpCenter.rootDocument);
		}
		
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// GameHelpCenter.clear resets the shared navigation state so the next launch starts fresh.
		viewPager.removeOnPageChangeListener(this);
		GameHelpCenter.clear();
		super.onDestroy();
	}

	/**
	 * Load and initialize the document object with it's info.
	 * @param object
	 */
	public void loadDocumentObject(HelpDocument object) {
		XinydUtils.logE("load object:"+ object.getTitle());
		// Set the title and current document.
		String title = object.getTitle();
		// Titles marked with "[?]" or "[!]" have their first three characters dropped for display,
		// so "[?]Login" shows as "Login".
		if (title.contains("[?]") || title.contains("[!]")) {
			title = title.substring(3);
		}
		titleText.setText(title);
		GameHelpCenter.setCurDocument(object);
		// Identity comparison: only the exact root instance gets the main menu and search layout.
		if (object == GameHelpCenter.rootDocument) {
			// Root
			// Load a main menu from selected document.
			mainMenuLayout.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			
			tabHost.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			searchResultListView.setVisibility(View.GONE);

			XinydUtils.logE("main menu transaction1");
			try {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				Fragment preFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
				transaction.replace(FRAGMENT_PARENT_LAYOUT_ID, new HelpCenterFragment(GameHelpCenter.rootDocument), FRAGMENT_TAG).commitAllowingStateLoss();
				if (null != preFragment)
					transaction.remove(preFragment);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else if (object.isMenu()){
			// Menu
			XinydUtils.logE("menu transaction2");
			// Add Load sub menu's view.
			tabHost.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);

			mainMenuLayout.setVisibility(View.GONE);
			
			searchEdit.setText("");
			searchLayout.setVisibility(View.GONE);
			searchResultListView.setVisibility(View.GONE);

			try {
				// The parent's menu list gives the sibling count, used to mirror the index for
				// ar_SA.
				int size = object.getParent().getMenu().getMenuList().size();
				XinydUtils.logE("sibling size:" + size);
				// For ar_SA the tabs run right to left, so the sibling index is mirrored. Example:
				// 5 siblings at index 1 gives currentTab 3. initViewPager builds the pages in the
				// same reversed order, so this index matches.
				int currentTab;
				if (Constant.language.equals("ar_SA")) {
					currentTab = size - object.getSiblingsNo() - 1;
				} else {
					currentTab = object.getSiblingsNo();
				}
				// Labels the tabs first, then builds the pages at the same index, so both show the
				// same sibling.
				setTabHostTabs(currentTab);
				initViewPager(object, currentTab);

				try {
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					Fragment preFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
					transaction.replace(FRAGMENT_PARENT_LAYOUT_ID, new HelpCenterFragment(object), FRAGMENT_TAG);
					if (null != preFragment)
						transaction.remove(preFragment);
				transaction.commitAllowingStateLoss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			tabHost.refreshDrawableState();
		} else if (object.isArticle()){
			// Article
			XinydUtils.logE("document transaction1");
			// Articles are shown in the main container with tabs, pager and search hidden.
			mainMenuLayout.setVisibility(View.VISIBLE);
			tabHost.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);

			searchEdit.setText("");
			searchLayout.setVisibility(View.GONE);
			searchResultListView.setVisibility(View.GONE);

			try {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				Fragment preFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
				transaction.replace(FRAGMENT_PARENT_LAYOUT_ID, new HelpCenterFragment(object), FRAGMENT_TAG).commitAllowingStateLoss();
				if (null != preFragment)
					transaction.remove(preFragment);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Initialize the view pager and tell it fragment object list. Prepare to show
	 * document of sub-menu.
	 * @param object
	 * @param currentTab
	 */
	private void initViewPager(HelpDocument object, int currentTab){
		// Pages are rebuilt from the parent's menu list, reversed for ar_SA so that page i matches
		// the mirrored index that loadDocumentObject and setTabHostTabs use.
		ArrayList<HelpDocument> menuList = object.getParent().getMenu().getMenuList();		
		fragments.clear();
		if (Constant.language.equals("ar_SA")) {
			for (int i = menuList.size() - 1; i >= 0; i--) {
				fragments.add(new HelpCenterFragment(menuList.get(i)));
				adapter.notifyDataSetChanged();
			}
		} else {
			for (int i = 0; i < menuList.size(); i++) {
				fragments.add(new HelpCenterFragment(menuList.get(i)));
				adapter.notifyDataSetChanged();
			}
		}
		
		// Setting the adapter again resets the pager before it jumps to currentTab; that jump can
		// fire onPageSelected, which relabels the tabs for the same index.
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentTab);
	}
	
	/**
	 * Initialize visible the tab host tabs.
	 * @param currentTab
	 */
	private void setTabHostTabs(int currentTab){
		// Create list duplicate for tabList from GameHelpCenter class.
		ArrayList<String> tabList = (ArrayList<String>) GameHelpCenter.getTabList().clone();
		if (Constant.language.equals("ar_SA")) {
			Collections.reverse(tabList);	
		}
		int tabNum = tabList.size();

		XinydUtils.logE("setTabHostTabs,selected position:" + currentTab);
		// Slot 2 stays selected only when the current item is the last of three or more; every
		// other case below sets 0 or 1.
		int localTab = 2;
		// Add current menu title info to fake tab list.
		ArrayList<String> fakeTabList = new ArrayList<String>();
		fakeTabList.add(tabList.get(currentTab));
		
		// Add other menu title info to fake tab list.
		// If current status is in the head of the menu.
		if (currentTab > 0) {
			fakeTabList.add(0, tabList.get(currentTab - 1));
		}
		
		// If current status is in the footer of the menu.
		if (currentTab < tabNum - 1) {
			fakeTabList.add(fakeTabList.size(), tabList.get(currentTab + 1));
		}
		
		// If the fake tab list size is still LESS than 3.
		if (fakeTabList.size() < 3) {
			// If the tab host just need 2 tab view.
			if (currentTab == 0) {
				if (tabNum >= 3) {
					fakeTabList.add(fakeTabList.size(), tabList.get(2));
				}
				localTab = 0;
			} else {
				if (tabNum >= 3) {
					// Current tab is the last one, shown after two previous tabs.
					fakeTabList.add(0,tabList.get(currentTab - 2));
				} else {
					localTab = 1;
				}
			}
		} else{
			localTab = 1;
		}

		// Slots beyond the built list are hidden. The selected slot's title also replaces the
		// activity title.
		for (int j = 0; j < 3; j++) {
			GameHelperTabTextView textView = cachedIndicatorViews.get(j);

			if(j < fakeTabList.size()){
				boolean selectedFlag = false;
				textView.setVisibility(View.VISIBLE);
				// Set the text's style span.
				String title = fakeTabList.get(j);
				if (title.contains("[?]") || title.contains("[!]")) {
					title = title.substring(3);
				}

				if (j == localTab) {
					selectedFlag = true;
				}

				textView.managerTextView(selectedFlag, title);

				if (selectedFlag) {
					titleText.setText(title);
				}
			} else {
				textView.setVisibility(View.GONE);
			}
		}
		// Stores the chosen slot and index before selecting the slot, which is what lets
		// onTabChanged ignore the resulting callback.
		GameHelpCenter.setCurTab(localTab);
		GameHelpCenter.setCurDocument(currentTab);
		// Select the real status of current tab.
		tabHost.setCurrentTab(localTab);
	}

	/**
	 * Retrieve from json data and decode it to ArrayList with HelpDocument element.
	 */
	private class GetDocumentInfoTask extends AsyncTask<Void, Void, Boolean> {
		
		/**
		 * Sends the request with no parameters. A missing error_code reads as -1, so it fails like
		 * any non-zero code; any exception from the network or JSON parsing also returns false.
		 */
		protected Boolean doInBackground(Void... v) {
			HashMap<String, String> param = new HashMap<String, String>();
			try {
				String json =XinydNetwork.makeRequest(Constant.platformURL, param, "get_help_system_dir");
				XinydUtils.logE("get_help_system_dir: " + json);
				
				JSONObject jsonObj = new JSONObject(json);
				int stateCode = jsonObj.optInt("error_code", -1);
				if (stateCode != 0) {
					return false;
				}
				decodeListJson(jsonObj);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		
		protected void onPostExecute(Boolean result) {
			// A pending target document, if any, is opened instead of the root. On failure, the
			// activity finishes with RESULT_CANCELED.
			if (result && GameHelpCenter.rootDocument != null) {				
				// A pending targetDocument is opened directly; otherwise the root is shown.
				loadDocumentObject(GameHelpCenter.targetDocument == null ? GameHelpCenter.rootDocument : GameHelpCenter.targetDocument);
			} else {
				setResult(RESULT_CANCELED);
				finish();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * help_system_list holds the tree as a nested JSON string; when it is absent, the empty
	 * default makes the JSONObject constructor throw, and doInBackground reports failure.
	 */
	private void decodeListJson(JSONObject object) throws NullPointerException, JSONException {
		if (object == null)
			return;

		String getJson = object.optString("help_system_list", "");

		JSONObject root = new JSONObject(getJson);
		// The root is built with no parent and sibling index 0.
		GameHelpCenter.rootDocument = new HelpDocument(root, null, 0);
	}
	
	/**
	 * Returns matches in searchTitleList order, or an empty list when searchMap is empty. Example:
	 * keyword "log" matches "Login Issues" but not "Payments".
	 */
	public ArrayList<HelpDocument> parseMapForFilter(String targetKeyWord){
		ArrayList<HelpDocument> filterDocList = new ArrayList<HelpDocument>();
		if (searchMap.size() == 0){
			return filterDocList;
		}
		
		for (String string : searchTitleList) {
			if(checkKey(string, targetKeyWord)){
				filterDocList.add(searchMap.get(string));
			}
		}	

		return filterDocList;
	}
	
	private boolean checkKey(String title, String targetKeyWord){
		// Case-insensitive substring test; an empty keyword would match every title, but both
		// callers check for empty text first.
		return title.toUpperCase().indexOf(targetKeyWord.toUpperCase()) > -1;
	}

	public MyFragmentPageAdapter getAdapter() {
		return adapter;
	}

	public TextView getTitleText() {
		return titleText;
	}

	/**
	 * Any exception thrown while saving state is printed and swallowed so the activity keeps
	 * running.
	 */
	protected void onSaveInstanceState(Bundle outState){
		try {
			super.onSaveInstanceState(outState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
