/*
 * Album picker screen. When external storage is mounted, onCreate shows a progress dialog and runs
 * a MediaLoader on a new thread; otherwise it only shows a toast. buildGroupList takes a map from
 * folder name to its list of image paths and makes one DeviceInfo per folder. In each DeviceInfo,
 * address holds the folder, type holds the image count and name holds the first image as the
 * cover. When a child screen returns result 122, the selected path list is passed straight back to
 * this screen's caller, and the activity then finishes.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentania.locationmanager.adapter.GroupGridAdapter;
import com.zentania.locationmanager.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 相册
 */
public class PhotoFlashActivity extends Activity {
	
	private TextView backButton;

	//真实的图片路径 源文件
	HashMap folderMap = new HashMap();
	//显示的图片文件
	List folderList = new ArrayList();

	ProgressDialog progressDialog;
	GroupGridAdapter adapter;
	GridView gridView;

	private ArrayList selectedImages = new ArrayList();
	
    Handler handler = new PhotoFlashHandler(this);

	// 将文件夹与图片的对应关系转成显示用的列表，没有图片时返回null
	static List buildGroupList(PhotoFlashActivity activity, HashMap map) {
		List list;
		// An empty map gives null rather than an empty list, so callers must check for null.
		if (map.size() == 0) {
			list = null;
		} else {
			list = new ArrayList();
			for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
				DeviceInfo imageBean = new DeviceInfo();
				String folderName = (String) entry.getKey();
				List images = (List) entry.getValue();
				imageBean.setAddress(folderName);
				imageBean.setType(images.size());
				// Requires each folder's list to hold at least one path, or get(0) throws
				// IndexOutOfBoundsException.
				imageBean.setName((String) images.get(0));
				list.add(imageBean);
			}
		}
		return list;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code, so any child returning 122 triggers
		// the pass-back; other results are ignored.
		switch (resultCode) {
		case 122:
			selectedImages = data.getStringArrayListExtra("com.bigbangtech.locationshoes.add_body_view");

			Intent intent = new Intent();
			intent.putStringArrayListExtra("com.bigbangtech.locationshoes.add_body_view", selectedImages);
			
			setResult(122, intent); // 将数据保存在Intent中，传回调用者
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.activity_photo_flash);
        
		// Find the view
		this.backButton = (TextView) this.findViewById(R.id.photo_flash_back_button);
		this.backButton.setOnClickListener(new PhotoFlashBackClickListener(this));
		
		// init grid
		gridView = (GridView) findViewById(R.id.main_grid);

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
        } else {
            progressDialog = ProgressDialog.show(this, null, "正在加载中...");
            new Thread(new MediaLoader(this)).start();
        }
		
        gridView.setOnItemClickListener(new PhotoFlashItemClickListener(this));
	}
}
