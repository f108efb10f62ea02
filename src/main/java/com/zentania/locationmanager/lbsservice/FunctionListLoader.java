package com.zentania.locationmanager.lbsservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.BuyNowActivity;
import com.zentania.locationmanager.BuyNowListActivity;
import com.zentania.locationmanager.DeviceAddActivity;
import com.zentania.locationmanager.DiscoveryActivity;
import com.zentania.locationmanager.FriendsListActivity;
import com.zentania.locationmanager.LoginActivity;
import com.zentania.locationmanager.MyLocationShoesListActivity;
import com.zentania.locationmanager.R;
import com.zentania.locationmanager.SearchHomeActivity;
import com.zentania.locationmanager.SportsPedometerActivity;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.ObjectCache;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the function grids. Each entry is a HashMap with functions_name (String), functions_view
 * (Bitmap) and functions_class (the activity it opens, or null); discovery entries also carry
 * functions_state (Boolean).
 */
public final class FunctionListLoader {
	public ArrayList tiles = new ArrayList();
	private Resources resources;

	public FunctionListLoader(Context context) {
		this.resources = context.getResources();
	}

	/**
	 * Home grid: one tile per function screen, then each discovery function that is switched on.
	 * Those have no screen, so their tiles have no class.
	 */
	public void load() {
		tiles = new ArrayList();
		tiles.add(buildFunction(R.string.my_location_shoes, R.drawable.function_my_location_shoes, MyLocationShoesListActivity.class));
		tiles.add(buildFunction(R.string.my_friends, R.drawable.function_my_friends, FriendsListActivity.class));
		tiles.add(buildFunction(R.string.my_find, R.drawable.function_my_find, SearchHomeActivity.class));
		tiles.add(buildFunction(R.string.sports_pedometer, R.drawable.function_sports_pedometer, SportsPedometerActivity.class));
		tiles.add(buildFunction(R.string.discovery, R.drawable.function_discovery, DiscoveryActivity.class));
		tiles.add(buildFunction(R.string.buy_now, R.drawable.function_buy_now, BuyNowActivity.class));
		tiles.add(buildFunction(R.string.add_devices, R.drawable.function_add_device, DeviceAddActivity.class));
		tiles.add(buildFunction(R.string.lbl_shop, R.drawable.function_shop, BuyNowListActivity.class));
		ArrayList functions = discoveryFunctions();
		for (int i = 0; i < functions.size(); i++) {
			if (((Boolean) ((HashMap) functions.get(i)).get("functions_state")).booleanValue()) {
				tiles.add(functions.get(i));
			}
		}
	}

	/**
	 * Discovery grid: the five optional functions with their state, in the order of
	 * DiscoveryActivity.selectItem.
	 */
	public void loadDiscoveryTiles() {
		tiles = discoveryFunctions();
	}

	private ArrayList discoveryFunctions() {
		ProjectApplication app = ProjectApplication.getInstance();
		ArrayList functions = new ArrayList();
		functions.add(buildFunction(R.string.shopping_function, R.drawable.function_shopping, null));
		functions.add(buildFunction(R.string.insurance_function, R.drawable.function_insurance, null));
		functions.add(buildFunction(R.string.medical_function, R.drawable.function_medical, null));
		functions.add(buildFunction(R.string.cate_function, R.drawable.function_cate, null));
		functions.add(buildFunction(R.string.nearby_function, R.drawable.function_nearby, null));
		boolean[] states = {app.isShoppingFunction(), app.isInsuranceFunction(), app.isMedicalFunction(),
				app.isCateFunction(), app.isNearbyFunction()};
		for (int i = 0; i < states.length; i++) {
			((HashMap) functions.get(i)).put("functions_state", Boolean.valueOf(states[i]));
		}
		return functions;
	}

	/**
	 * The chosen device, for a screen that a tile opens without a tracker id. Logged out, it asks
	 * for login as the other tiles do (the login screen answers the tile); with no device, it asks
	 * for one as Home's device buttons do. Both give -1.
	 */
	public static int chosenDevice(Activity activity) {
		ProjectApplication app = ProjectApplication.getInstance();
		if (!app.isLoginState()) {
			AppUtils.showLongInfoToast(activity.getString(R.string.task_please_login));
			activity.startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
			return -1;
		}
		int chosen = app.getChoiceDeviceId();
		if (ObjectCache.findById(chosen) == null) {
			AppUtils.showInfoToast(activity.getString(R.string.task_please_bind_device));
			return -1;
		}
		return chosen;
	}

	private HashMap buildFunction(int nameId, int pictureId, Class activity) {
		HashMap function = new HashMap();
		function.put("functions_name", resources.getString(nameId));
		function.put("functions_view", BitmapFactory.decodeResource(resources, pictureId));
		function.put("functions_class", activity);
		return function;
	}
}
