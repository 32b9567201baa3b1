// Stand-in for the Alipay SDK's PayTask (not served by any registry): no Alipay here, payV2 answers "cancelled"
// unless the host side set another answer with setAnswer().
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String[] answer;

    public PayTask(Activity activity) {
    }

    /** Host side: resultStatus and memo payV2 answers with from now on; null status = back to "6001" 用户取消. */
    public static void setAnswer(String resultStatus, String memo) {
        answer = resultStatus == null ? null : new String[]{resultStatus, memo};
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String[] a = answer == null ? new String[]{"6001", "用户取消"} : answer;
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", a[0]);
        map.put("memo", a[1]);
        map.put("result", "");
        return map;
    }
}
