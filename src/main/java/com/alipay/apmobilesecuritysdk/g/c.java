/*
 * Runs every task queued in the list held in field c of the given b on the current thread at
 * default priority, then clears flag a of b when the list runs empty.
 */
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
        		Runnable runnable = (Runnable) a.c.get(0);
        		a.c.remove(0);
        		if ( runnable != null ) {
        			try {
        				runnable.run();
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
        		}
        	}
        } catch (Exception ignored) {
        } finally {
            // Placed in finally so flag a is cleared even when draining stops on an exception.
            a.a = false;
        }
    }
}
