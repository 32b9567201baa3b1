// Stand-in for the UnionPay payment plugin SDK (not served by any registry): the plugin is never installed.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    /**
     * Does nothing here, unlike UnionPay, which installs the plugin.
     */
    public static void installUPPayPlugin(Context context) {
    }
}
