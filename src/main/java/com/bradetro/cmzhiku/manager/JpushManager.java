/*
 * Wraps the JPush API to set and clear this device's push tags and alias, always using the
 * application-wide context. It also sends a tapped notification's JSON extras to a detail screen.
 * handleIntent reads a numeric type, uses Gson to turn the payload into a news or media bean, and
 * starts the matching activity with that bean under the "data" extra.
 */
package com.bradetro.cmzhiku.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.activity.ImageDetailActivity;
import com.bradetro.cmzhiku.activity.TextDetailActivity;
import com.bradetro.cmzhiku.activity.VideoDetailActivity;
import com.bradetro.cmzhiku.activity.WebActivity;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bradetro.cmzhiku.utils.LogUtils;
import com.google.gson.Gson;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushManager {
    public static void setTags(Set<String> tags) {
        // Setting and clearing tags pass the same fixed number, and both alias calls share a
        // second one, so each set call and its clear call carry a matching identifier.
        JPushInterface.setTags(MyApplication.APP, 123123, tags);

    }

    public static void setalians(String aliasid) {
        JPushInterface.setAlias(MyApplication.APP, 124124, aliasid);
    }
    public static void setTagsAndAlians(Set<String> tags, String aliasid) {

        JPushInterface.setAliasAndTags(MyApplication.APP, aliasid, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });

    }
    public static void deleteAlians() {
        JPushInterface.deleteAlias(MyApplication.APP, 124124);
    }
    public static void deleteTags() {
        JPushInterface.cleanTags(MyApplication.APP, 123123);
    }
    /**
     * Removes the alias first, then clears all tags, and each step is a separate JPush call.
     */
    public static void clear() {
        deleteAlians();
        deleteTags();
    }
    public static void handleIntent(Context context, String extra) {
        // A null or empty extra does nothing, and a payload with no "type" member is ignored too.
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsondata = new JSONObject(extra);
                if (jsondata.has("type")) {
                    int type = jsondata.getInt("type");
                    // If a "card" member exists, it is replaced with an empty JSON object and
                    // extra is serialized again, so Gson below sees {} there instead of the
                    // original card value.
                    if (jsondata.has("card")) {
                        String cardstr = jsondata.getString("card");
                        jsondata.put("card", new JSONObject());
                        extra = jsondata.toString();
                    }
                    // Only types 1 and 2 start an activity. For example, type 1 builds a NewsBean
                    // and opens WebActivity, while any other type does nothing.
                    switch (type) {
                        case 1:
                            NewsBean bean = new Gson().fromJson(extra, NewsBean.class);
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("data", bean);
                            context.startActivity(intent);
                            break;
                        case 2:
                            MediaBean mediaBean = new Gson().fromJson(extra, MediaBean.class);
                            int fileType = mediaBean.getFileType();
                            // File type 1 opens the image screen, 3 the video screen and 4 the
                            // text screen; any other value, such as 2, starts nothing.
                            if (fileType == 1) {
                                Intent intent2 = new Intent(context, ImageDetailActivity.class);
                                intent2.putExtra("data", mediaBean);
                                context.startActivity(intent2);
                            } else if (fileType == 3) {
                                Intent intent2 = new Intent(context, VideoDetailActivity.class);
                                intent2.putExtra("data", mediaBean);
                                context.startActivity(intent2);
                            } else if (fileType == 4) {
                                Intent intent2 = new Intent(context, TextDetailActivity.class);
                                intent2.putExtra("data", mediaBean);
                                context.startActivity(intent2);
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                // Only JSONException from the org.json steps is caught, such as a non-numeric
                // "type"; it is printed and logged, and no screen opens.
                e.printStackTrace();
                LogUtils.w("666", e.getMessage());
            }
        }
    }
}
