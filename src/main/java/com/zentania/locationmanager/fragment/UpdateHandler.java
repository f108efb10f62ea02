/*
 * Applies UI changes that the message tasks request through message codes. Codes 1 and 2 reset the
 * header and footer pull, 3 and 4 set the no-message or gray background, and 5 rebuilds the
 * adapter through setupAdapter. Any other code is ignored.
 */
package com.zentania.locationmanager.fragment;

import android.os.Handler;
import android.os.Message;

import com.zentania.locationmanager.R;

final class UpdateHandler extends Handler
{
    private SystemMessageFragment fragment;

    UpdateHandler(SystemMessageFragment systemMessageFragment)
    {
        // The no-argument Handler constructor binds to the looper of the creating thread, so it
        // must be built on a thread that has one, such as the main thread.
        super();
        fragment = systemMessageFragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 4:
            fragment.backgroundLayout.setBackgroundResource(R.color.background_gray);
            return;

        case 3:
            fragment.backgroundLayout.setBackgroundResource(R.drawable.background_no_message);
            return;

        case 1:
            fragment.refreshView.resetHeaderView();
            return;

        case 2:
            fragment.refreshView.resetFooterView();
            return;

        case 5:
            fragment.setupAdapter();
            break;
        }
    }
}
