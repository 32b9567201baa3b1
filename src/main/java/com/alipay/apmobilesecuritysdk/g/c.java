package com.alipay.apmobilesecuritysdk.g;

import android.os.Process;

final class c implements Runnable {
    final b a;

    c(b b1) {
        this.a = b1;
    }

    @Override
    public final void run() {
        try {
        	Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        	
        	// drain the shared queue in order, skipping null entries
        	while(!a.c.isEmpty()){
        		Runnable localRunnable = (Runnable) a.c.get(0);
        		a.c.remove(0);
        		if ( localRunnable != null ) {
        			try {
        				localRunnable.run();
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
        		}
        	}
        } catch (Exception localException1) {
        } finally {
            b.access$2300(a);
        }
    }
}
