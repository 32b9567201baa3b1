/*
 * Robolectric tests of the mine tab, sign-in, score exchange, coupons and invitations, run against
 * the backend harness. User 1 shows as 传媒小编 with the media row visible, and user 2 as 普通读者 without
 * it. records() reads a user's score records from the backend's mine area under its lock, and
 * items() returns a screen's fresh_rec list. exchange taps a grid coupon, checks the dialog's
 * question and confirms it. Many checks compare score totals or record counts, and these follow
 * the seed data, so a change there moves the expected numbers.
 */
package com.bradetro.cmzhiku;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradetro.cmzhiku.activity.CouponActivity;
import com.bradetro.cmzhiku.activity.MeidaManagerActivity;
import com.bradetro.cmzhiku.activity.OrderActivity;
import com.bradetro.cmzhiku.activity.ScoreActivity;
import com.bradetro.cmzhiku.activity.ScoreDetailActivity;
import com.bradetro.cmzhiku.activity.ScoreGetActivity;
import com.bradetro.cmzhiku.activity.SignActivity;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.bean.Coupon;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.views.SignView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends Harness {

    @Test
    public void mineShowsTheUserAndItsRowsOpenTheirScreens() {
        login(1);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_mine).performClick();
        idle();
        View mine = main.findViewById(R.id.mine_scroll);
        assertEquals("传媒小编", drawn(main.findViewById(R.id.name)));
        // mSrc is the name view's drawable; user 1's is R.drawable.unvip.
        assertEquals(R.drawable.unvip, (int) ReflectionHelpers.getField(main.findViewById(R.id.name), "mSrc"));
        assertTrue(texts(mine).contains("记录传媒的每一天\n"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_media).getVisibility());
        // rows and screens are parallel arrays, and each row must start the screen at the same
        // index.
        int[] rows = {R.id.mine_media, R.id.mine_order, R.id.mine_coupon, R.id.mine_score, R.id.mine_sign};
        Class<?>[] screens = {MeidaManagerActivity.class, OrderActivity.class, CouponActivity.class, ScoreActivity.class, SignActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            idleFor(100);
            assertEquals(screens[i], next().getClass());
        }

        // Logging in as user 2 while the main screen stays open; after idle the tab shows the new
        // user and hides the media row.
        login(2);
        idle();
        assertEquals("普通读者", drawn(main.findViewById(R.id.name)));
        assertEquals(View.GONE, main.findViewById(R.id.mine_media).getVisibility());
    }

    @Test
    public void signingInRaisesTheScoreOnceADay() {
        login(1);
        SignActivity sign = start(SignActivity.class, null);
        final SignView score = sign.findViewById(R.id.score);
        // The starting score is 100, and one sign-in adds 5, giving 105.
        await("score", () -> score.getScore() == 100);
        score.performClick();
        await("signed", () -> score.getScore() == 105);

        score.performClick();
        await("message", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(105, score.getScore());
        // There are two records, the starting grant and one sign-in; the second tap added none.
        assertEquals(2, records(1).size());
    }

    @Test
    public void scoreBuysACouponThatCouponsThenShows() {
        login(2);
        synchronized (backend) {
            // Setting the first record to 70 gives user 2 a balance of 70, enough for the 50-point
            // coupon but short of the 100-point one.
            records(2).get(0).getAsJsonObject().addProperty("score", 70);
        }
        ScoreActivity score = start(ScoreActivity.class, null);
        await("coupons", () -> texts(score.getWindow().getDecorView()).contains("70积分\n") && items(score).getChildCount() == 3);
        assertTrue(texts(items(score)).contains("5.0元优惠券\n仅需50积分\n"));
        exchange(score, 0, "使用50积分兑换5.0元优惠券？");
        await("exchanged", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        exchange(score, 1, "使用100积分兑换10.0元优惠券？");
        await("refused", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // Only the successful exchange added a record; the refused one left none.
        assertEquals(2, records(2).size());

        score.findViewById(R.id.earn).performClick();
        assertEquals(ScoreGetActivity.class, next().getClass());
        CouponActivity coupons = start(CouponActivity.class, null);
        await("coupon", () -> items(coupons).getChildCount() == 1);
        assertTrue(texts(items(coupons)), texts(items(coupons)).startsWith("5.0\n满20元可用\n通用优惠券\n到期时间: "));
        assertEquals("未使用", drawn(items(coupons).getChildAt(0).findViewById(R.id.tag)));

        // a reply without coupons ends the refresh with an empty list
        backend.on("getCouponInfoByAppuser", r -> null);
        RecyclerWrapView list = coupons.findViewById(R.id.rec);
        list.startFresh();
        // The refresh must end even without coupons, leaving the list empty.
        await("refresh ended", () -> !refreshing(list) && items(coupons).getChildCount() == 0);
    }

    @Test
    public void theHistoryShowsWhatWasGainedAndUsed() {
        login(1);
        SignActivity sign = start(SignActivity.class, null);
        final SignView view = sign.findViewById(R.id.score);
        await("score", () -> view.getScore() == 100);
        view.performClick();
        await("signed", () -> records(1).size() == 2);
        ScoreActivity score = start(ScoreActivity.class, null);
        await("coupons", () -> items(score).getChildCount() == 3);
        exchange(score, 0, "使用50积分兑换5.0元优惠券？");
        await("exchanged", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));

        score.findViewById(R.id.detail).performClick();
        ScoreDetailActivity detail = (ScoreDetailActivity) next();
        await("records", () -> items(detail).getChildCount() == 3);
        String rows = texts(items(detail));
        // Records are newest first. The exchange (-50) and the sign-in (+5) carry today's date and
        // time, matched by \S+ \S+, and the +100 grant has a fixed date.
        assertTrue(rows, rows.matches("兑换5元优惠券\n\\S+ \\S+\n－50\n每日签到\n\\S+ \\S+\n＋5\n新用户注册奖励\n2020-05-01 09:00\n＋100\n"));
        Object percent = detail.findViewById(R.id.percent);
        // Remaining is 100 + 5 − 50 = 55; percent is remaining over all gained, 55 / 105.
        assertEquals("剩余55", ReflectionHelpers.getField(percent, "text"));
        assertEquals(55f / 105, (float) ReflectionHelpers.getField(percent, "percent"), 1e-6);
    }

    @Test
    public void aPickedCouponMustBeUnusedAndItsConditionMet() {
        login(1);
        MediaBean work = new MediaBean();
        work.setPrice(9.0);
        // A price of 9.0 fails the first coupon's condition and 10.0 meets it; the second coupon
        // is expired.
        CouponActivity cheap = start(CouponActivity.class, work);
        await("coupons", () -> items(cheap).getChildCount() == 2);
        assertEquals("已过期", drawn(items(cheap).getChildAt(1).findViewById(R.id.tag)));
        items(cheap).getChildAt(1).performClick();
        await("expired", () -> "优惠券无法使用".equals(ShadowToast.getTextOfLatestToast()));
        items(cheap).getChildAt(0).performClick();
        await("condition", () -> "未满足优惠券使用条件".equals(ShadowToast.getTextOfLatestToast()));
        // A refused coupon keeps the picker open.
        assertFalse(cheap.isFinishing());

        work.setPrice(10.0);
        CouponActivity picker = start(CouponActivity.class, work);
        await("coupons", () -> items(picker).getChildCount() == 2);
        items(picker).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(200, shadowOf(picker).getResultCode());
        // Picking a valid coupon finishes with result code 200 and returns coupon 101 in the
        // coupon extra.
        assertEquals(101, ((Coupon) shadowOf(picker).getResultIntent().getSerializableExtra("coupon")).getCouponId());
    }

    @Test
    public void aCompletedInviteIsRewarded() {
        login(2);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_mine).performClick();
        idle();
        main.findViewById(R.id.mine_invite).performClick();
        // The invite adds a second record to user 2's history, worth 10 points.
        await("reward", () -> records(2).size() == 2);
        assertEquals("邀请好友奖励", records(2).get(1).getAsJsonObject().get("desc").getAsString());
        assertEquals(10, records(2).get(1).getAsJsonObject().get("score").getAsInt());
    }

    /** The text a custom view draws. */
    
    private JsonArray records(int appuserId) {
        synchronized (backend) {
            // Records are keyed by the user id as a string.
            return backend.area("mine").getAsJsonObject("records").getAsJsonArray(appuserId + "");
        }
    }

    private static RecyclerView items(Activity screen) {
        return screen.findViewById(R.id.fresh_rec);
    }

    /** Taps a coupon of the exchange grid and confirms the question asked. */
    private static void exchange(ScoreActivity score, int item, String question) {
        items(score).getChildAt(item).performClick();
        idle();
        // The tap shows an AlertDialog whose message must be the expected question before it is
        // confirmed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
