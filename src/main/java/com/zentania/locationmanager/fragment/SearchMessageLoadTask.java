package com.zentania.locationmanager.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.ibeaconservice.SearchMessageListParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Task to load search messages
 *
 */
final class SearchMessageLoadTask extends AsyncTask
{
	/** Context */
	private Context context;
	/** Parent fragment. */
	private NewSearchMessageFragment fragment;
	/** The size of the page. */
	private int pageSize;
	/** Offset of the requested page. */
	private int offset;
	/** Refresh flag passed to the request. */
	private boolean refresh;
	
	/**
	 * Constructor with the parent fragment and context;
	 * the page size, offset and refresh flag are always
	 * 20, 0 and false.
	 */
	public SearchMessageLoadTask(NewSearchMessageFragment parent, Context context, int size, int off, boolean refresh)
	{
		this.fragment = parent;
		this.context = context;
		// The size, offset and refresh arguments are not used, so every load is the first page of
		// 20.
		this.pageSize = 20;
		this.offset = 0;
		this.refresh = false;
	}
	
	/**
	 * Request several messages from server.
	 * @return {@link HashMap}
	 */
	private HashMap loadMessages()
	{
		HashMap map = new HashMap();
		try
		{
			map = ServerRequests.buildReleaseRecordListRequest(context, pageSize, offset, refresh);
		} catch (Exception e)
		{
			e.printStackTrace();
			map = HttpUtil.buildResult(700, "", "");
		}
		return map;
	}

	@Override
	protected final Object doInBackground(Object[] params) 
	{
		return loadMessages();
	}
	
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		HashMap map = (HashMap)result;
		super.onPostExecute(map);
		// With code 200 the page is parsed from "data". With 600 the no-connection text goes to
		// AppUtils.showInfoToast. Any other code leaves the current list and views as they are.
		switch ((Integer) map.get("code"))
		{
		case 200:
			String data = map.get("data").toString();
			SearchMessageListParser parser = new SearchMessageListParser(data);
			parser.parse();
			// The list object is replaced, not refilled. initViews then binds a new adapter to it
			// on the UI thread.
			fragment.searchResults = parser.getMessages();
			fragment.initViews();
			break;
		case 600:
			AppUtils.showInfoToast(fragment.resources.getString(R.string.task_no_connection));
			break;
		default:
			break;
		}
	}
}
