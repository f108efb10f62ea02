/*
 * Keeps a push client running in a sticky background service and turns pushed messages into
 * status-bar notifications. onCreate schedules a five-minute wake-up alarm aimed at
 * TickAlarmReceiver, creates a partial wake lock and starts the client from settings saved under
 * PushPreferenceKeys. Receivers start the service with a CMD extra: TICK and RESET take the wake
 * lock, RESET also rebuilds the client, and TOAST shows text. PushClient calls back into
 * showNotification, saveStats and releaseWakeLock and reads the resources field, so the service
 * and client share the wake lock and the saved packet counters.
 */
package com.zentania.locationmanager.ddpush;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.widget.Toast;

import com.zentania.locationmanager.HomeActivity;
import com.zentania.locationmanager.R;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.SystemMessage;
import com.zentania.locationmanager.lbsservice.NotificationMessage;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineService extends Service {

	/**
	 * The running client, or null when settings are incomplete or the last start threw.
	 */
	private PushClient pushClient;
	BroadcastReceiver tickAlarmReceiver = new TickAlarmReceiver();
	
	private PendingIntent tickIntent;

	private WakeLock wakeLock;
	
	/**
	 * PushClient reads this to get notification titles; it is set in onCreate before the first
	 * client starts.
	 */
	Resources resources ;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AlarmManager am = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this,TickAlarmReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each time the
		// service is created, so setRepeating replaces the earlier alarm instead of adding
		// another.
		tickIntent = PendingIntent.getBroadcast(OnlineService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Fires at once, then every 300000 ms (5 * 60 * 1000) and wakes the device;
		// TickAlarmReceiver turns each firing into TICK when the network is up.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 0 + 5 * 60 *1000, tickIntent);
		resources = this.getResources();
		
		PowerManager powerManager = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
		// A partial lock keeps the CPU running. It is taken on TICK or RESET and released by the
		// push client, at once when there is no client, or by onDestroy.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "OnlineService"); 
		
		// The client starts here, before any command, so a sticky restart reconnects even though
		// its intent is null.
		startPushClient();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NotificationManager nm = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(0);
		if( pushClient != null){
			try {
				// Stops the client's socket and thread with the service. Stop failures are ignored.
				pushClient.stop();
			} catch (Exception e) {
			}
		}
		releaseWakeLock();
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A START_STICKY restart delivers a null intent, and then no command runs, not even
		// saveStats.
		if(intent != null){
			
			String cmd = intent.getStringExtra("CMD");
			// A missing CMD becomes an empty string, so the equals checks below match nothing
			// instead of throwing.
			if(cmd == null){
				cmd = "";
			}
			
			//定时启动
			if(cmd.equals("TICK")){
				// TICK only keeps the CPU awake for the running client, which releases the lock
				// through trySystemSleep.
				if(wakeLock != null && !wakeLock.isHeld()){
					wakeLock.acquire();
				}
			}
			
			if(cmd.equals("RESET")){
				if(wakeLock != null && !wakeLock.isHeld()){
					wakeLock.acquire();
				}	
				
				// RESET stops any running client and builds a new one from the stored settings.
				startPushClient();
			}
			// Without a push client nothing else releases the lock TICK or RESET took.
			if(pushClient == null){
				releaseWakeLock();
			}
			if(cmd.equals("TOAST")){
				String text = intent.getStringExtra("TEXT");
				if(text != null && text.trim().length() != 0){
					Toast.makeText(this, text , Toast.LENGTH_LONG).show();
				}
			}
			// Each non-null command copies the client's packet counters to preferences.
			this.saveStats();
		}
		return START_STICKY;
	}
	
	/**
	 * 将推送的JSON内容转换为通知显示的文字
	 */
	private String buildContentText(String json){
		String text;
		try {
			// The pushed object is wrapped in a one-element JSON array because parseEntries takes
			// array text; the first entry, cast to SystemMessage, gives the content that
			// buildMessage formats.
			JSONObject object = new JSONObject(json);
			JSONArray array = new JSONArray();
			array.put(object);
			ArrayList list = NotificationMessage.parseEntries(array.toString());
			text = new NotificationMessage().buildMessage(this, ((SystemMessage) list.get(0)).content);
		} catch (JSONException e) {
			// Content that is not a JSON object gives an empty notification body.
			e.printStackTrace();
			text = "";
		}
		return text;
	}
	
	/**
	 * 读取服务器参数，启动推送客户端
	 */
	private void startPushClient(){
		SharedPreferences pReferences = this.getSharedPreferences(PushPreferenceKeys.DEFAULT_ACCOUNT, Context.MODE_PRIVATE);
		// Each setting falls back to a fixed default, and the user name falls back to the one
		// ProjectApplication holds.
		String serverIp = pReferences.getString(PushPreferenceKeys.SERVER_IP, "push-server.example");
		String serverPort = pReferences.getString(PushPreferenceKeys.SERVER_PORT,"9966");
		String pushPort = pReferences.getString(PushPreferenceKeys.PUSH_PORT,"9999");
		String userName = pReferences.getString(PushPreferenceKeys.USER_NAME,ProjectApplication.getInstance().getUsername());
		
		// Any blank setting returns before the current client is touched, so an existing client
		// keeps running.
		if(serverIp == null ||serverIp.trim().length() == 0 ||
				serverPort == null ||serverPort.trim().length() == 0 ||
				pushPort == null ||pushPort.trim().length() == 0 ||
				userName == null ||userName.trim().length() == 0){
			return;
		}
		
		if( pushClient != null){
			try {
				pushClient.stop();
			} catch (Exception e) {
				
			}
		}
		
		try {
			MessageDigest d = MessageDigest.getInstance("MD5");
			d.update(userName.getBytes("UTF-8"));
			// The 16-byte MD5 digest of the UTF-8 user name is the client id, so the same name
			// always gives the same id.
			byte[] uid = d.digest();
			// A non-numeric port throws NumberFormatException, and the catch below then leaves no
			// client.
			int serverPortInt = Integer.parseInt(serverPort);
			pushClient = new PushClient(this, uid, 1, serverIp, serverPortInt);
            pushClient.setHeartbeatInterval(50);
			pushClient.start();
			
			//重置统计项目
			Editor editor = pReferences.edit();
			// The counters restart at "0" with each new client; saveStats later overwrites them
			// with the client's counts.
			editor.putString(PushPreferenceKeys.SENT_PACKETS,"0");
			editor.putString(PushPreferenceKeys.RECEIVE_PACKETS,"0");
			editor.commit();
		} catch (Exception e) {
			// The old client is stopped and the new one did not start, so none runs.
			pushClient = null;
			return;
		}
		

		
	}
	
	/**
	 * Writes the client's sent and received packet counts to the DEFAULT_ACCOUNT preferences as
	 * decimal strings, so 42 is stored as "42"; does nothing without a client.
	 */
	protected final void saveStats(){
		if(pushClient == null){
			return;
		}
		long sent = pushClient.getSentPackets();
		long receive = pushClient.getReceivedPackets();
		SharedPreferences pReferences = this.getSharedPreferences(PushPreferenceKeys.DEFAULT_ACCOUNT, Context.MODE_PRIVATE);
		Editor editor = pReferences.edit();
		editor.putString(PushPreferenceKeys.SENT_PACKETS,"" + sent);
		editor.putString(PushPreferenceKeys.RECEIVE_PACKETS,"" + receive);
		editor.commit();
		
	}
	
	/**
	 * Posts the notification with id cmd, so each push command (16, 17 or 32) replaces its own
	 * earlier notification; buildContentText turns the raw push content into the body.
	 */
	public final void showNotification(int cmd,String tickerText,String content){
	    // Content holding this fixed text sets the global ProjectApplication.enabled flag, even
	    // when notifications are off.
	    if(content.contains("\u6dfb\u52a0\u65b0\u8bbe\u5907\u6210\u529f"))
	    {
	        ProjectApplication.enabled = true;
	    }

        // With notifications off, nothing is posted and the new-message state stays as it was.
        if(ProjectApplication.getInstance().isNotificationEnabled())
        {
            ProjectApplication.getInstance().setNewMessageState(true);
            NotificationManager nm = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = new Notification();
            Intent notificationIntent;

            // 前台界面是否属于本程序
            ProjectApplication application = ProjectApplication.getInstance();
            String packageName = ProjectApplication.getAppPackageName(application);
            String topActivityName = ProjectApplication.getTopActivityClassName(application);
            boolean isRunning = packageName != null && topActivityName != null && topActivityName.startsWith(packageName);
            if (isRunning) {
                // 前台界面是否为HomeActivity
                ProjectApplication currentApplication = ProjectApplication.getInstance();
                String currentPackageName = ProjectApplication.getAppPackageName(currentApplication);
                String homeActivityName = currentPackageName + ".HomeActivity";
                String currentTopActivityName = ProjectApplication.getTopActivityClassName(currentApplication);
                boolean isActivityRunning = currentPackageName != null && currentTopActivityName != null && currentTopActivityName.equals(homeActivityName);
                // If HomeActivity is on top, a broadcast tells it there is a new message, and
                // tapping only fires a show_new_message action rather than relaunching it.
                if (isActivityRunning) {
                    Intent broadcast = new Intent();
                    broadcast.setAction("new_system_message");
                    this.sendBroadcast(broadcast);
                    notificationIntent = new Intent();
                    notificationIntent.setAction("show_new_message");
                } else {
                    // Any other screen of this app, like the app not being in front, is replaced
                    // by a fresh HomeActivity task when the notification is tapped.
                    notificationIntent = new Intent(this,
                            HomeActivity.class);
                    notificationIntent.putExtra(
                            "com.bigbangtech.locationshoes.application_start_type",
                            "");
                    notificationIntent
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            } else {
                // 程序不在前台，启动程序。
                notificationIntent = new Intent(this,
                        HomeActivity.class);
                notificationIntent.putExtra(
                        "com.bigbangtech.locationshoes.application_start_type",
                        "");
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
            notification.setLatestEventInfo(
                    this,
                    tickerText,
                    buildContentText(content),
                    contentIntent);
            // Every default: sound, vibration and lights.
            notification.defaults = Notification.DEFAULT_ALL;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            // AUTO_CANCEL removes the notification once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

            notification.contentIntent = contentIntent;
            notification.icon = R.drawable.ic_launcher;

            notification.when = System.currentTimeMillis();
            notification.tickerText = "";

            nm.notify(cmd, notification);
        }
	}
	
	/**
	 * Checks isHeld first because releasing a lock that is not held throws; called from onDestroy,
	 * onStartCommand and PushClient.trySystemSleep.
	 */
	protected final void releaseWakeLock(){
		if(wakeLock != null && wakeLock.isHeld()){
			wakeLock.release();
		}
	}
	

}
