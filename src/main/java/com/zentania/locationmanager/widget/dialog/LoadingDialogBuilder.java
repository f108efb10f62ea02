/*
 * Builds a loading dialog: it inflates the loading layout, starts the loading animation on its
 * image, shows the given message and returns a platform Dialog in the loading_dialog style. The
 * message is fixed at construction, and because the dialog cannot be cancelled by the user, its
 * owner must dismiss it.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentania.locationmanager.R;

public final class LoadingDialogBuilder {
    
    private String message;
    private Context context;
    
    public LoadingDialogBuilder(Context context, String message) {
        this.context = context;
        this.message = message;
    }
    
    public final Dialog create() {
        
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img);
        TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(message);// 设置加载信息
        Dialog dialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        dialog.setCancelable(false);// 不可以用“返回键”取消
        // Only the inner dialog_view layout becomes the content, sized to wrap its children rather
        // than fill the window.
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
        
    }
}
