/*
 * A Handler that moves a ViewPager forward one page every AUTO_TIME milliseconds by re-posting
 * message code 100 to itself, and wraps to the first page after the last one; start() begins the
 * cycle and stop() ends it.
 */
package com.bradetro.cmzhiku.views.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

public class AutoHandler extends Handler {
    private ViewPager pager;
    public static int AUTO_TIME = 8000;
    private boolean stopHandle;

    public AutoHandler(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message code cancels the pending page change.
        if (msg.what != 100) {
            removeMessages(100);
            return;
        }
        if (!stopHandle) {
            // The next message is queued before paging, which keeps the cycle going; with 3 pages
            // and page 2 showing, index becomes 3 and wraps to 0.
            this.sendEmptyMessageDelayed(100, AUTO_TIME);
            int index = pager.getCurrentItem() + 1;
            if (index >= pager.getAdapter().getCount()) {
                index = 0;
            }
            pager.setCurrentItem(index);
        } else {
            removeMessages(100);
        }
    }

    public void start() {
        stopHandle = false;
        // This check stops repeated start() calls from queuing a second timer, which would change
        // pages twice as often.
        if (!hasMessages(100)) {
            this.sendEmptyMessageDelayed(100, AUTO_TIME);
        }
    }

    public void stop() {
        this.stopHandle = true;
        while (this.hasMessages(100)) {
            this.removeMessages(100);
        }
    }
}
