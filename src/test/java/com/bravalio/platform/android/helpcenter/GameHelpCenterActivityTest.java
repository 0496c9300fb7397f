/*
 * Robolectric tests that drive GameHelpCenterActivity against a local HTTP server serving TREE, a
 * JSON help tree built by the menu and article helpers. open() resets the static state that
 * outlives a launch, starts the activity and polls the main looper until a document is current or
 * the activity is finishing. Helpers read the activity's private views by reflection. They turn
 * list rows and tab slots into strings, so assertions compare text like "Account [Payments] Five",
 * where brackets mark the selected slot.
 */
package com.bravalio.platform.android.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravalio.platform.android.Constant;
import com.bravalio.platform.android.helpcenter.model.HelpDocument;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platformstub.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class GameHelpCenterActivityTest {
	/**
	 * Root "Help" has five children. "Five" and "Two" hold five and two empty submenus, which push
	 * the three-slot window to its edges. "[?]Account" and "[!]Bind account" carry markers that
	 * rows strip. "About" is an article directly under the root.
	 */
	private static final String TREE = menu(1, "Help",
			menu(10, "[?]Account", article(100, "[!]Bind account", "<b>Bind</b> it in Settings"), article(101, "Switch account", "Log out first")),
			menu(11, "Payments", article(110, "Refunds", "Ask the store")),
			menu(12, "Five", menu(120, "F0"), menu(121, "F1"), menu(122, "F2"), menu(123, "F3"), menu(124, "F4")),
			menu(13, "Two", menu(130, "T0"), menu(131, "T1")),
			article(14, "About", "Version notes"));

	private HttpServer server;
	private GameHelpCenterActivity activity;

	/**
	 * Builds JSON by plain concatenation with no escaping, so titles and contents here must
	 * contain no quotes or backslashes.
	 */
	private static String menu(int id, String title, String... list) {
		return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"list\":[" + String.join(",", list) + "]}";
	}

	private static String article(int id, String title, String content) {
		return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"content\":\"" + content + "\"}";
	}

	@Before
	public void setUp() throws Exception {
		// The URL uses the port read back from the server's address, so it matches whatever port
		// the server bound.
		server = PlatformServer.start(0, TREE);
		Constant.platformURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		Constant.language = "en_US";
		Constant.gameID = 1;
		// Constant's fields are static and survive between tests, so the target settings are reset
		// before each test.
		Constant.helperTargetId = -1;
		Constant.helperTargetTiele = "";
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** Starts the activity as a game does and waits until it shows a document or finishes. */
	private void open() throws Exception {
		// HelpDocument's constructor adds articles to searchMap and searchTitleList and sets
		// targetDocument. Without these resets, entries from an earlier launch would stay, and the
		// containsKey check would skip indexing the new tree.
		GameHelpCenter.clear();
		GameHelpCenterActivity.searchMap = new HashMap<String, HelpDocument>();
		GameHelpCenterActivity.searchTitleList = new ArrayList<String>();
		activity = Robolectric.buildActivity(GameHelpCenterActivity.class).setup().get();
		// At most 500 rounds of 10 ms (about 5 s). The reply comes over a real socket, so each
		// round sleeps and then runs the main looper's queued work.
		for (int i = 0; i < 500 && GameHelpCenter.getCurDocument() == null && !activity.isFinishing(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private <T> T view(String field) throws Exception {
		// A renamed private field fails here with NoSuchFieldException at run time, not at compile
		// time.
		java.lang.reflect.Field f = GameHelpCenterActivity.class.getDeclaredField(field);
		f.setAccessible(true);
		return (T) f.get(activity);
	}

	private boolean visible(String field) throws Exception {
		return this.<View>view(field).getVisibility() == View.VISIBLE;
	}

	/** The list of the document shown in the main menu, or of the pager's current page. */
	private ListView shownList() throws Exception {
		// While the pager shows, the list is the root view of the current page's fragment;
		// otherwise it is the main menu fragment tagged "gamehelpertag".
		if (visible("viewPager")) {
			ViewPager pager = view("viewPager");
			return (ListView) activity.getAdapter().getItem(pager.getCurrentItem()).getView();
		}
		return (ListView) activity.getSupportFragmentManager().findFragmentByTag("gamehelpertag").getView();
	}

	private static String rows(ListView list) {
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes each row fresh, and the text is marker-stripped:
			// "[?]Account" reads "Account".
			titles.append(i == 0 ? "" : ",").append(((TextView) list.getAdapter().getView(i, null, list)).getText());
		}
		return titles.toString();
	}

	private void tapRow(ListView list, String title) {
		// Rows are found by displayed title, so tests pass titles without markers.
		int row = Arrays.asList(rows(list).split(",")).indexOf(title);
		// Runs FragmentMenuListView's click handler for that row; idle then runs the UI work it
		// queued.
		list.performItemClick(null, row, row);
		idle();
	}

	/** The visible slots' titles, the selected one in brackets. */
	private String slots() throws Exception {
		TabHost tabHost = view("tabHost");
		StringBuilder shown = new StringBuilder();
		ArrayList<TextView> texts = view("cachedIndicatorViews");
		// Checks only three slots and skips hidden ones, so a menu with two siblings shows two
		// names.
		for (int j = 0; j < 3; j++) {
			if (texts.get(j).getVisibility() == View.VISIBLE) {
				String title = texts.get(j).getText().toString();
				shown.append(j == 0 ? "" : " ").append(j == tabHost.getCurrentTab() ? "[" + title + "]" : title);
			}
		}
		return shown.toString();
	}

	private void tapSlot(int slot) throws Exception {
		// Under Robolectric the tab strip is a shadow: a tap on a slot is setCurrentTab.
		this.<TabHost>view("tabHost").setCurrentTab(slot);
		idle();
	}

	private String content() {
		// Expects the tagged fragment to be showing an article. Html.fromHtml drops the tags, so
		// "<b>Bind</b> it in Settings" reads "Bind it in Settings".
		return ((TextView) activity.getSupportFragmentManager().findFragmentByTag("gamehelpertag").getView()).getText().toString();
	}

	/** The back button (2) or the contact button (3) of the title bar. */
	private void click(int button) {
		((ViewGroup) activity.getTitleText().getParent().getParent()).getChildAt(button).performClick();
		idle();
	}

	private String title() {
		return activity.getTitleText().getText().toString();
	}

	@Test
	public void opensTheRootThroughThePlatformServer() throws Exception {
		open();
		// At the root the title is the root menu's, the search bar and main menu show, and the tab
		// strip and pager stay hidden.
		assertEquals("Help", title());
		assertTrue(visible("searchLayout"));
		assertTrue(visible("mainMenuLayout"));
		assertEquals("Account,Payments,Five,Two,About", rows(shownList()));
		assertFalse(visible("tabHost"));
		assertFalse(visible("viewPager"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void failingAnswersFinishWithResultZero() throws Exception {
		// Three failing replies: a non-zero error_code even with a full tree; error_code 0 with no
		// help_system_list; and null, where the server is stopped before open so the request
		// cannot connect. Each case must finish the activity with RESULT_CANCELED.
		for (String answer : new String[] {"{\"error_code\":3,\"help_system_list\":" + TREE + "}", "{\"error_code\":0}", null}) {
			HttpServer canned = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			canned.createContext("/", exchange -> {
				byte[] body = answer.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			canned.start();
			Constant.platformURL = "http://127.0.0.1:" + canned.getAddress().getPort() + "/";
			if (answer == null) {
				canned.stop(0);
			}
			open();
			canned.stop(0);
			assertTrue(answer, activity.isFinishing());
			assertEquals(answer, Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		}
	}

	@Test
	public void openingAMenuShowsItsSiblingsInSlotsAndPages() throws Exception {
		open();
		tapRow(shownList(), "Account");
		// Account is the root's first child, so the slots start at it with slot 0 selected, and
		// the pager shows page 0.
		assertEquals("[Account] Payments Five", slots());
		assertEquals("Account", title());
		assertEquals(0, this.<ViewPager>view("viewPager").getCurrentItem());
		assertEquals("Bind account,Switch account", rows(shownList()));
		assertTrue(visible("tabHost"));
		assertTrue(visible("viewPager"));
		assertFalse(visible("searchLayout"));
		assertFalse(visible("mainMenuLayout"));
	}

	@Test
	public void tappingASlotOrSwipingOpensThatSibling() throws Exception {
		open();
		tapRow(shownList(), "Account");
		// Choosing slot 1 opens Payments without moving the window. Swiping to page 2 opens Five,
		// and the window slides to keep the current sibling in the middle.
		tapSlot(1);
		assertEquals("Account [Payments] Five", slots());
		assertEquals("Payments", title());
		assertEquals("Refunds", rows(shownList()));
		this.<ViewPager>view("viewPager").setCurrentItem(2);
		idle();
		assertEquals("Payments [Five] Two", slots());
		assertEquals("Five", title());
		assertEquals("F0,F1,F2,F3,F4", rows(shownList()));
	}

	@Test
	public void slotsShowAndOpenTheSiblingsAroundTheCurrentOne() throws Exception {
		// Each case gives the language, the menu to open from the root, the child to open and the
		// expected slots. In en_US, F2 sits in the middle ("F1 [F2] F3"), while F0 and F4 pin the
		// window to an end. In ar_SA the same window reads right to left, so F0 gives "F2 F1
		// [F0]". Two shows only two slots.
		String[][] cases = {
				{"en_US", "Five", "F0", "[F0] F1 F2"}, {"en_US", "Five", "F2", "F1 [F2] F3"}, {"en_US", "Five", "F4", "F2 F3 [F4]"},
				{"en_US", "Two", "T0", "[T0] T1"}, {"en_US", "Two", "T1", "T0 [T1]"},
				{"ar_SA", "Five", "F0", "F2 F1 [F0]"}, {"ar_SA", "Five", "F2", "F3 [F2] F1"}, {"ar_SA", "Five", "F4", "[F4] F3 F2"},
				{"ar_SA", "Two", "T0", "T1 [T0]"}, {"ar_SA", "Two", "T1", "[T1] T0"}};
		for (String[] c : cases) {
			Constant.language = c[0];
			open();
			tapRow(shownList(), c[1]);
			tapRow(shownList(), c[2]);
			assertEquals(c[0] + " " + c[2], c[3], slots());
			String[] shown = c[3].split(" ");
			// Taps each unselected slot and checks that GameHelpCenter, the title and the pager
			// page name the same sibling. This covers the ar_SA position reversal in
			// setCurDocument(int).
			for (int slot = 0; slot < shown.length; slot++) {
				if (!shown[slot].startsWith("[")) {
					tapSlot(slot);
					assertEquals(c[0] + " " + c[2] + " slot " + slot, shown[slot], GameHelpCenter.getCurDocument().getTitle());
					assertEquals(shown[slot], title());
					int page = this.<ViewPager>view("viewPager").getCurrentItem();
					assertEquals(shown[slot], ((HelpCenterFragment) activity.getAdapter().getItem(page)).object.getTitle());
					// Back returns to the parent menu, Five or Two, where the child is reopened so
					// the next slot starts from the same window.
					activity.onBackPressed();
					idle();
					tapRow(shownList(), c[2]);
				}
			}
		}
	}

	@Test
	public void tappingAnArticleShowsItsContent() throws Exception {
		open();
		// About lies directly under the root. The second part opens Bind account from a submenu,
		// and the test expects the tab strip and pager to hide for an article.
		tapRow(shownList(), "About");
		assertEquals("About", title());
		assertEquals("Version notes", content());
		activity.onBackPressed();
		idle();
		tapRow(shownList(), "Account");
		tapRow(shownList(), "Bind account");
		assertEquals("Bind account", title());
		assertEquals("Bind it in Settings", content());
		assertFalse(visible("tabHost"));
		assertFalse(visible("viewPager"));
	}

	@Test
	public void backGoesUpAndFinishesAtTheRoot() throws Exception {
		// A title that matches no document leaves targetDocument null, so the root opens as usual.
		Constant.helperTargetTiele = "No such page";
		open();
		tapRow(shownList(), "Account");
		tapRow(shownList(), "Switch account");
		// The back button takes the article up to Account, where the tab strip shows. Back from
		// Account reaches the root, and back at the root finishes with RESULT_OK.
		click(2);
		assertEquals("Account", title());
		assertTrue(visible("tabHost"));
		activity.onBackPressed();
		idle();
		assertEquals("Help", title());
		assertFalse(activity.isFinishing());
		click(2);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// After finishing, the test expects the target title and both search structures to have
		// been emptied.
		assertEquals("", Constant.helperTargetTiele);
		assertTrue(GameHelpCenterActivity.searchMap.isEmpty());
		assertTrue(GameHelpCenterActivity.searchTitleList.isEmpty());
	}

	@Test
	public void aTargetDocumentOpensFirst() throws Exception {
		// Id 101 is "Switch account", which opens first; back then shows Account with the same
		// slots as when opening it from the root.
		Constant.helperTargetId = 101;
		open();
		assertEquals("Switch account", title());
		assertEquals("Log out first", content());
		activity.onBackPressed();
		idle();
		assertEquals("[Account] Payments Five", slots());
		// HelpDocument matches on id or title, so the id is reset before targeting by title alone.
		Constant.helperTargetId = -1;
		Constant.helperTargetTiele = "Refunds";
		open();
		assertEquals("Ask the store", content());
	}

	@Test
	public void theSearchButtonListsArticlesWhoseTitlesHoldTheWord() throws Exception {
		open();
		EditText edit = view("searchEdit");
		// The search ignores case: "ACCOUNT" finds both account articles. Only articles are
		// indexed, so the Account menu itself is not listed.
		edit.setText("ACCOUNT");
		this.<View>view("searchButton").performClick();
		ListView results = view("searchResultListView");
		assertTrue(visible("searchResultListView"));
		assertEquals("Bind account,Switch account", rows(results));
		tapRow(results, "Switch account");
		assertEquals("Log out first", content());
		activity.onBackPressed();
		idle();
		// With empty text, a press of the search button hides the result list again.
		edit.setText("");
		this.<View>view("searchButton").performClick();
		assertFalse(visible("searchResultListView"));
	}

	@Test
	public void games128And132SearchWhileTyping() throws Exception {
		// Games 128 and 132 show the clear button and results as soon as text changes; game 7
		// shows neither without a button press.
		for (int game : new int[] {128, 132, 7}) {
			Constant.gameID = game;
			open();
			EditText edit = view("searchEdit");
			edit.setText("ref");
			assertEquals(game != 7, visible("cancelBtn"));
			assertEquals(game != 7, visible("searchResultListView"));
			if (game != 7) {
				assertEquals("Refunds", rows(view("searchResultListView")));
				this.<View>view("cancelBtn").performClick();
				assertEquals("", edit.getText().toString());
				assertFalse(visible("searchResultListView"));
				// After a clear, the field is empty and the results are hidden; only game 132
				// keeps the clear button visible.
				assertEquals(game == 132, visible("cancelBtn"));
				edit.setText("ref");
				assertTrue(visible("searchResultListView"));
				assertEquals("Refunds", rows(view("searchResultListView")));
			}
		}
	}

	@Test
	public void contactUsFinishesWith1014() throws Exception {
		// Id 999 matches no document; the assertion after the click checks that finishing resets
		// helperTargetId to -1.
		Constant.helperTargetId = 999;
		open();
		click(3);
		assertTrue(activity.isFinishing());
		// The test expects result code 1014 with the extra "id" set to "1".
		assertEquals(1014, shadowOf(activity).getResultCode());
		assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("id"));
		assertEquals(-1, Constant.helperTargetId);
		assertTrue(GameHelpCenterActivity.searchMap.isEmpty());
	}

	@Test
	public void aTouchOutsideTheSearchFieldHidesTheKeyboard() throws Exception {
		open();
		EditText edit = view("searchEdit");
		// Robolectric reports the activity's focus from its shadow.
		shadowOf(activity).setCurrentFocus(edit);
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(edit, 0);
		int[] at = new int[2];
		edit.getLocationInWindow(at);
		// A touch 5 px inside the field's bounds keeps the keyboard up; a touch 5 px below its
		// bottom edge hides it.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + edit.getHeight() + 5, 0));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void parseMapForFilterMatchesTitlesInAnyCaseInTreeOrder() throws Exception {
		open();
		// Matching ignores case and returns the documents with their raw titles, markers included.
		// They come in tree order, the order of searchTitleList, not HashMap order.
		ArrayList<HelpDocument> found = activity.parseMapForFilter("AcCoUnT");
		assertEquals(2, found.size());
		assertEquals("[!]Bind account", found.get(0).getTitle());
		assertEquals("Switch account", found.get(1).getTitle());
		assertTrue(activity.parseMapForFilter("xyz").isEmpty());
		// With an empty searchMap nothing is found, though searchTitleList still holds the titles,
		// so each hit must also be found in the map.
		GameHelpCenterActivity.searchMap = new HashMap<String, HelpDocument>();
		assertTrue(activity.parseMapForFilter("account").isEmpty());
	}
}
