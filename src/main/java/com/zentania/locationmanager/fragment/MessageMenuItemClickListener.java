/*
 * Handles a tap on a row's swipe menu. Index 0, the only item MessageMenuCreator adds, deletes
 * that row's message: it sets the msgid as the only selected id, updates the selection list and
 * runs DeleteMessagesTask. Other indexes do nothing.
 */
package com.zentania.locationmanager.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItemClickListener;

final class MessageMenuItemClickListener implements SwipeMenuItemClickListener
{
	private SystemMessageFragment fragment;
	
	MessageMenuItemClickListener(SystemMessageFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final boolean onMenuItemClick(int position, int index) 
	{
	    switch (index) {
        case 0:
            fragment.selectedIds = new Integer[1];
            fragment.selectedIds[0] = (Integer) ((HashMap<String, Object>) fragment.messages.get(position)).get("msgid");

            boolean existed = false;
     		// A row counts as selected when any entry's positionKey value equals its position.
     		for (HashMap<String, Integer> itemMap : (ArrayList<HashMap<String, Integer>>) fragment.selectedItems) {
     			if (((Integer) itemMap.get(fragment.positionKey)).intValue() == position)
     			{
     				existed = true;
     				break;
     			}
     		}
     		if (existed) 
     		{ // 用户再次点击一下，取消勾选
     			// A new map with the same key and value equals the stored one, so remove finds it
     			// by content.
     			HashMap<String, Integer> map = new HashMap<String, Integer>();
     			map.put(fragment.positionKey, position);
     			fragment.selectedItems.remove(map);

     			// 如果已经没有选中项了，则关闭抽屉
     			if (fragment.selectedItems.size() == 0) {
     				if (fragment.drawer.isOpened()) {
     					fragment.drawer.animateClose();
     				}
     			}
     		}

     		// This runs in both branches, so the list passed to the task holds this position.
     		HashMap<String, Integer> map = new HashMap<String, Integer>();
     		map.put(fragment.positionKey, position);
     		fragment.selectedItems.add(map);
            
            new DeleteMessagesTask(fragment, fragment.context, fragment.selectedIds, fragment.selectedItems).execute();
            break;
        default:
        	break;
		}
	    return false;
	}
}
