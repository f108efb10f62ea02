/*
 * Shows system messages in a pull-to-refresh swipe list with a sliding drawer of bulk actions, and
 * holds the state that the package's listener and task classes read and write directly. Each
 * message is a map with keys such as msgid, status, message_text and message_raw_text, and the
 * selection is a list of one-key maps from positionKey to list position. onCreate registers a
 * broadcast receiver and, when logged in, starts the first refresh; onCreateView wires the
 * listeners; onDestroy unregisters the receiver.
 */
package com.zentania.locationmanager.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.SystemMessage;
import com.zentania.locationmanager.lbsservice.NotificationMessage;
import com.zentania.locationmanager.widget.CustomSlidingDrawer;
import com.zentania.locationmanager.widget.PullToRefreshView;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SystemMessageFragment extends Fragment {

	private View rootView;
	CustomSlidingDrawer drawer;
	Context context;
	Resources resources;

	PullToRefreshView refreshView;
	private ImageButton abandonButton;
	private ImageButton deleteButton;
	private ImageButton markReadButton;
	
	/**
	 * The message type, page size and lastMessageId are passed to every refresh and load-more task.
	 */
	int messageType = 2;
	int pageSize = 20;

	/**
	 * Every listener shown here indexes messages by list position, so its order must match the
	 * rows.
	 */
	ArrayList messages;
	ArrayList loadedMessages;
	/**
	 * Holds HashMaps of positionKey to position; map equality compares content, so removing a new
	 * map with the same pair removes the stored one.
	 */
	ArrayList selectedItems;
	/**
	 * Filled by the delete listeners with the message ids they pass to DeleteMessagesTask.
	 */
	Integer[] selectedIds;

	int selection = 0;
	MessageAdapter adapter;
	/**
	 * Stays 0 until messages are loaded; onResume sets it to the msgid of the last loaded message.
	 */
	long lastMessageId = 0;
	SwipeMenuListView messageListView;
	RelativeLayout backgroundLayout;
	boolean loggedIn = false;
	String positionKey = "position";

	Handler handler = new UpdateHandler(this);

	private NewMessageReceiver receiver;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		resources = getResources();
		
		receiver = new NewMessageReceiver(this);
		// 注册过滤器
		IntentFilter filter = new IntentFilter();
		filter.addAction("load_location_info");
		filter.addAction("new_system_message");
		filter.addAction("show_new_message");
		// Registered here and unregistered in onDestroy, so the receiver lives from the fragment's
		// creation to its destruction, not only while it is visible.
		context.registerReceiver(receiver, filter);
		// The lists are created before the refresh task below is started with this fragment.
		messages = new ArrayList<HashMap<String, Object>>();
		loadedMessages = new ArrayList<HashMap<String, Object>>();
		selectedItems = new ArrayList<HashMap<String, Integer>>();
		
		loggedIn = ProjectApplication.getInstance().isLoginState();
		if (loggedIn) {
			new RefreshMessagesTask(this, context, messageType, pageSize, lastMessageId).execute();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_message, container, false);
		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.message_fragment_background_layout);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.message_fragment_pullToRefreshView);
		setupRefreshListeners();
		
		drawer = (CustomSlidingDrawer) rootView.findViewById(R.id.message_fragment_slidingDrawer);
		drawer.close();
		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
		
		abandonButton = (ImageButton) rootView.findViewById(R.id.message_abandon_selector_emails_image);
		deleteButton = (ImageButton) rootView.findViewById(R.id.message_delete_selector_emails_image);
		markReadButton = (ImageButton) rootView.findViewById(R.id.message_set_selector_emails_read_image);
		abandonButton.setOnClickListener(buttonClickListener);
		deleteButton.setOnClickListener(buttonClickListener);
		markReadButton.setOnClickListener(buttonClickListener);
		
		messageListView = (SwipeMenuListView) rootView.findViewById(R.id.message_fragment_list);
		// setupAdapter needs messageListView to be set first, and it restores the scroll position
		// from selection.
		setupAdapter();
		MessageMenuCreator menuCreator = new MessageMenuCreator(this);
		messageListView.setMenuCreator(menuCreator);
		messageListView.setOnMenuItemClickListener(new MessageMenuItemClickListener(this));
		setupItemClickListener();

		return rootView;
	}
	
	/**
	 * Field initializers run when the fragment is constructed, before onCreateView, so this
	 * listener already exists when the buttons are wired; one instance serves all three buttons.
	 */
	private View.OnClickListener buttonClickListener = new ToolbarClickListener(this);
	
	/**
	 * 给消息列表设置adapter
	 */
	final void setupAdapter() {
		// 用一个adapter来展示消息列表
		adapter = new MessageAdapter(this);
		messageListView.setAdapter(adapter);
		messageListView.setSelection(selection);
	}
	
	final void setupItemClickListener() {
		messageListView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	final void setupRefreshListeners() {
		// 下拉刷新和上拉加载的监听
		refreshView.setOnHeaderRefreshListener(new MessageHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new MessageFooterRefreshListener(this));
	}

	// 把选中项的位置转换成对应的消息id
	final Integer[] getSelectedMessageIds(ArrayList items) {
		// For example, selectedItems [{position: 2}, {position: 0}] gives the msgids of
		// messages.get(2) and messages.get(0), in that order; a position beyond messages throws
		// IndexOutOfBoundsException.
		Integer[] ids = new Integer[items.size()];
		for (int index = 0; index < items.size(); index++) {
			int position = (Integer) ((HashMap) items.get(index)).get(positionKey);
			ids[index] = (Integer) ((HashMap) messages.get(position)).get("msgid");
		}
		return ids;
	}

	final void clearSelectedItems() {
		selectedItems.clear();
	}

	/**
	 * Unlike clearSelectedItems, this also animates the drawer shut if it is open; the selection
	 * is cleared either way.
	 */
	final void closeDrawer() {
		if (drawer.isOpened()) {
			drawer.animateClose();
		}
		selectedItems.clear();
	}

	final boolean isSelected(int position) {
		for (HashMap map : (ArrayList<HashMap>) selectedItems) {
			if (((Integer) map.get(positionKey)).intValue() == position) {
				return true;
			}
		}
		return false;
	}

	/**
	 * There is no duplicate check: selecting a position twice stores two entries, and one
	 * deselectItem call removes only the first of them.
	 */
	final void selectItem(int position) {
		HashMap map = new HashMap();
		map.put(positionKey, position);
		selectedItems.add(map);
	}

	final void deselectItem(int position) {
		HashMap map = new HashMap();
		map.put(positionKey, position);
		selectedItems.remove(map);
	}

	@Override
	public final void onPause() {
		super.onPause();

	}

	@Override
	public final void onResume() {
		super.onResume();

		// Login is rechecked only while not logged in, so once logged in a resume does not fetch
		// again.
		if (!loggedIn) {
			loggedIn = ProjectApplication.getInstance().isLoginState();
			if (loggedIn) {
				new RefreshMessagesTask(this, context, messageType, pageSize, lastMessageId).execute();
			}
		}
		
		// The last entry of loadedMessages gives lastMessageId for the next page; with none
		// loaded, lastMessageId keeps its old value and the no-message background is shown.
		if( loadedMessages.size() > 0){
			lastMessageId = (Integer) ((HashMap<String, Object>) loadedMessages.get(loadedMessages.size() - 1)).get("msgid");
			backgroundLayout.setBackgroundResource(R.color.background_gray);
		}
		else
		{
			backgroundLayout.setBackgroundResource(R.drawable.background_no_message);
		}
	}

	/**
	 * 把消息列表转换成列表项用的map
	 */
	final ArrayList buildMessageMaps(ArrayList messageList) {
		// NotificationMessage turns each SystemMessage's content into display text. Messages whose
		// text is empty are left out, so indexes in the result can differ from those in
		// messageList.
		ArrayList messageMaps = new ArrayList();

		try {
			for (int i = 0; i < messageList.size(); i++) {
				NotificationMessage notificationMessage = new NotificationMessage();
				String messageText = notificationMessage.buildMessage(context, ((SystemMessage) messageList.get(i)).content);

				if (messageText.length() != 0) {
					HashMap hash = new HashMap();
					// id is always 0; msgid carries the message id used for marking read, deleting
					// and paging.
					hash.put("id", 0);
					hash.put("msgid", ((SystemMessage) messageList.get(i)).id);
					hash.put("status", ((SystemMessage) messageList.get(i)).status);
					hash.put("time", notificationMessage.getTime());
					hash.put("name", notificationMessage.getTrackerName());
					hash.put("content", notificationMessage.getContent());
					hash.put("message_unread", ((SystemMessage) messageList.get(i)).unread);
					hash.put("message_raw_text", ((SystemMessage) messageList.get(i)).content);
					hash.put("message_text", messageText);

					messageMaps.add(hash);
				}
			}
		} catch (Exception e) {
			// Any exception ends the loop, and the maps built before it are still returned.
			e.printStackTrace();
		}

		return messageMaps;
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		
		// 取消注册消息接收
		context.unregisterReceiver(receiver);
	}

	/**
	 * Returns the user id read from content, or 0 if building or reading the message throws. The
	 * friend dialogs pass this to AcceptFriendTask.
	 */
	int getUserId(String content) {
		NotificationMessage notificationMessage;
		int id = 0;
		try {
			notificationMessage = new NotificationMessage();
			notificationMessage.buildMessage(context, content);
			id = notificationMessage.getUserId();
		} catch (Exception e) {
			id = 0;
		}
		return id;
	}
}
