/*
 * Connects the ddpush UDP client to OnlineService: the base class runs the connection and calls
 * back here for network checks, for received messages and when the device may sleep. Each message
 * goes to the service as a notification, then the counters are saved.
 */
package com.zentania.locationmanager.ddpush;

import com.zentania.locationmanager.R;

import java.nio.ByteBuffer;

import org.ddpush.im.v1.client.appuser.Message;
import org.ddpush.im.v1.client.appuser.UDPClientBase;

public final class PushClient extends UDPClientBase{
	
	private OnlineService service = null;

	public PushClient(OnlineService service,byte[] uid,int type,String serverIp,int serverPort) {
		super(uid,1,serverIp,serverPort);
		this.service = service;
	}

	@Override
	public final boolean hasNetworkConnection() {
    	return android.support.v4.app.AppUtils.isNetworkConnected(service);
	}

	@Override
	public final void onPushMessage(Message msg) {
		// Messages without data are dropped before the stats are saved.
		if(msg == null || msg.getData() == null || msg.getData().length == 0){
			return;
		}
		
		//通知当前时间
		if(msg.getCmd() == 16){
			service.showNotification(16, service.resources.getString(R.string.ddpush_title), service.resources.getString(R.string.ddpush_time) + DateUtil.getCurrentTime());
		}
		//消息内容为一个长整数
		if(msg.getCmd() == 17){
			// Reads the eight bytes from offset 5 as one big-endian long, which is ByteBuffer's
			// default order.
			ByteBuffer buf = ByteBuffer.wrap(msg.getData(), 5, 8);
			long time = buf.getLong();
			service.showNotification(17, service.resources.getString(R.string.ddpush_title), "" + time);
		}
		//服务器主动发送一段文字
		if(msg.getCmd() == 32){
			String str = null;
			try {
				// Decodes getContentLength bytes from offset 5 as text, and shows the same bytes
				// as hex if decoding throws.
				str = new String(msg.getData(),5,msg.getContentLength(),"UTF-8");
			} catch (Exception e2) {
				str = android.support.v4.app.AppUtils.toHexString(msg.getData(),5,msg.getContentLength());
			}
			service.showNotification(32, service.resources.getString(R.string.ddpush_title), "" + str);
		}
		
		// Every message with data, whatever its cmd, updates the saved counters.
		service.saveStats();
	}



	@Override
	public final void trySystemSleep() {
		service.releaseWakeLock();
	}

}
