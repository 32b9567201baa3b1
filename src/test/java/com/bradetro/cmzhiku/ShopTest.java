/*
 * Exercises the ordering and payment screens, the order list, coupons and work upload against the
 * Harness backend, and checks the screen text together with the orders, coupons and works the
 * backend stores. Tests seed backend state such as a coupon, start a screen with a work or with no
 * data, and walk through pickers with choose, which hands each picker's result back to its opener
 * by hand. The helpers read and seed backend JSON under synchronized(backend), and row scrolls a
 * list before taking a row so that the row's holder exists.
 */
package com.bradetro.cmzhiku;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.WorksApi;

import com.bradetro.cmzhiku.activity.FileSelectActivity;
import com.bradetro.cmzhiku.activity.MeidaManagerActivity;
import com.bradetro.cmzhiku.activity.OrderActivity;
import com.bradetro.cmzhiku.activity.OrderGenerateActivity;
import com.bradetro.cmzhiku.activity.PayActivity;
import com.bradetro.cmzhiku.activity.VipActivity;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.bean.FileBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends Harness {

    @Test
    public void orderAPaidDocumentWithACouponAndReachThePayScreen() {
        login(2);
        // Per its helper, the coupon takes 5 off works of 10 or more and has a far expiry, so it
        // can be used.
        coupon(2, 201, "2099-12-31");
        OrderGenerateActivity order = start(OrderGenerateActivity.class, work(3016));
        assertEquals("19.9元", text(order, R.id.price));
        pickCoupon(order);
        // Work 3016 costs 19.9, which is at least 10, so the coupon applies: 19.9 - 5.0 = 14.9.
        assertEquals("19.9-5.0=14.9元", text(order, R.id.price));
        assertEquals("优惠5.0", text(order, R.id.coupon));
        PayActivity pay = buy(order);
        assertEquals("14.9元", drawn(pay.findViewById(R.id.price)));
        JsonObject placed = orders(2).get(0).getAsJsonObject();
        // The placed order keeps flag 0 and the discounted sum 14.9, and the coupon's state moves
        // from 0 to 1.
        assertEquals(0, placed.get("orderFlag").getAsInt());
        assertEquals(14.9, placed.get("moneySum").getAsDouble(), 0);
        assertEquals(1, coupons(2).get(0).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void payingWithAlipayLeavesTheOrderUnpaidAndTheWorkLocked() {
        login(2);
        PayActivity pay = buy(start(OrderGenerateActivity.class, work(3014)));
        // idle after choosing Alipay lets the choice take effect before buy is tapped.
        pay.findViewById(R.id.ali).performClick();
        idle();
        pay.findViewById(R.id.buy).performClick();
        await("pay answer", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("用户取消了支付", shadowOf(answer).getMessage().toString());
        // The negative button of the cancel answer closes the pay screen, while the order keeps
        // flag 0 and user "2" still may not have work 3014.
        answer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(pay.isFinishing());
        assertEquals(0, orders(2).get(0).getAsJsonObject().get("orderFlag").getAsInt());
        synchronized (backend) {
            assertFalse(WorksApi.mayHave(backend, WorksApi.item(backend, "3014"), "2"));
        }
    }

    @Test
    public void payingByBankOffersTheUnionPayPluginAndLeavesTheOrderUnpaid() {
        login(2);
        PayActivity pay = buy(start(OrderGenerateActivity.class, work(3014)));
        pay.findViewById(R.id.bank).performClick();
        idle();
        pay.findViewById(R.id.buy).performClick();
        await("install prompt", () -> ShadowDialog.getLatestDialog() != null);
        // Paying by bank only offers the UnionPay plugin install, so the order stays at flag 0.
        assertEquals("完成购买需要安装银联支付控件，是否安装？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(0, orders(2).get(0).getAsJsonObject().get("orderFlag").getAsInt());
    }

    @Test
    public void buyingVipReachesThePayScreenWithThePackagePrice() {
        login(2);
        VipActivity vip = start(VipActivity.class, null);
        View packages = vip.findViewById(R.id.vip_package);
        // The quarterly package costs 80.00, shown per month as 80 / 3 = 26.67, rounded to 26.7.
        await("packages", () -> texts(packages).contains("季度会员\n80.00元\n每月仅26.7元\n送100积分\n"));
        click(packages, "季度会员");
        vip.findViewById(R.id.open).performClick();
        // peekNextStartedActivity leaves the start in place, so next() below still receives the
        // pay screen.
        await("pay screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("80.0元", drawn(next().findViewById(R.id.price)));
        // A VIP order is stored with orderType 2 and vipType 2 for the quarterly package.
        JsonObject placed = orders(2).get(0).getAsJsonObject();
        assertEquals(2, placed.get("orderType").getAsInt());
        assertEquals(2, placed.get("vipType").getAsInt());
    }

    @Test
    public void myOrdersShowTheOrdersAndCancelDeleteAndOpenThem() {
        login(1);
        OrderActivity screen = start(OrderActivity.class, null);
        RecyclerView rows = screen.findViewById(R.id.fresh_rec);
        // User 1 has three seeded orders; the screen lists them newest first, so row 0 is the last
        // entry in the backend's array.
        await("orders", () -> orderCount(screen) == 3);
        assertEquals("订单号:202005200915000003\n城市宣传片样片\n2020-05-20 09:15:00\n￥29.9\n订单总额:29.9元\n取消订单\n去支付\n", texts(row(rows, 0)));
        assertEquals("待支付", drawn(row(rows, 0).findViewById(R.id.tag)));
        assertEquals("月度会员", text(row(rows, 1), R.id.name));
        assertEquals("已取消", drawn(row(rows, 1).findViewById(R.id.tag)));
        assertEquals("已完成", drawn(row(rows, 2).findViewById(R.id.tag)));

        // 去支付 on the unpaid row opens the pay screen for 29.9.
        row(rows, 0).findViewById(R.id.go).performClick();
        PayActivity pay = (PayActivity) next();
        idle();
        assertEquals("29.9元", drawn(pay.findViewById(R.id.price)));
        // On an unpaid row this button is 取消订单, so it cancels the order: the tag turns 已取消 and the
        // backend order, orders(1).get(2), gets flag 2.
        row(rows, 0).findViewById(R.id.delete).performClick();
        await("cancelled", () -> "已取消".equals(drawn(row(rows, 0).findViewById(R.id.tag))));
        assertEquals(2, orders(1).get(2).getAsJsonObject().get("orderFlag").getAsInt());
        // The pay screen opened before the cancel now gets 支付失败.
        pay.findViewById(R.id.buy).performClick();
        await("refused", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // On a cancelled row the same button deletes the order, which drops the count from 3 to 2.
        row(rows, 1).findViewById(R.id.delete).performClick();
        await("deleted", () -> orderCount(screen) == 2);
        assertEquals(2, orders(1).size());
        // After the delete, row 1 is the completed order, and its button opens a screen showing
        // that work's description.
        row(rows, 1).findViewById(R.id.go).performClick();
        assertEquals("三十家传媒上市公司的财务表现、业务布局与估值分析。", text(next(), R.id.text_title));
    }

    @Test
    public void aCouponServesOneOrderWhileItIsValid() {
        login(2);
        coupon(2, 201, "2099-12-31");
        OrderGenerateActivity first = start(OrderGenerateActivity.class, work(3016));
        // Both screens are opened and pick the same coupon before either buys.
        OrderGenerateActivity second = start(OrderGenerateActivity.class, work(3016));
        pickCoupon(first);
        pickCoupon(second);
        buy(first);
        // The first order used the coupon, so the second one is refused.
        second.findViewById(R.id.buy).performClick();
        await("refused", () -> "优惠券不可用".equals(ShadowToast.getTextOfLatestToast()));

        OrderActivity screen = start(OrderActivity.class, null);
        RecyclerView rows = screen.findViewById(R.id.fresh_rec);
        await("orders", () -> orderCount(screen) == 1);
        // Deleting the unpaid order cancels it and gives the coupon back with state 0.
        row(rows, 0).findViewById(R.id.delete).performClick();
        await("coupon back", () -> coupons(2).get(0).getAsJsonObject().get("state").getAsInt() == 0);
        synchronized (backend) {
            // Backdating the coupon, under the lock because the array is live backend data, makes
            // the next buy fail as expired.
            coupons(2).get(0).getAsJsonObject().addProperty("deathDate", "2020-01-01");
        }
        second.findViewById(R.id.buy).performClick();
        await("expired", () -> "优惠券已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The refused buys placed nothing, so the cancelled order is still the only one.
        assertEquals(1, orders(2).size());
    }

    @Test
    public void uploadAnImageForSaleThatAwaitsReview() throws Exception {
        byte[] png = deviceImage();
        login(1);
        start(MeidaManagerActivity.class, null).findViewById(R.id.media_image).performClick();
        Activity upload = next();
        idle();
        ((EditText) upload.findViewById(R.id.input_title)).setText("湖畔日落");
        ((EditText) upload.findViewById(R.id.input_content)).setText("傍晚湖边的日落风光。");
        upload.findViewById(R.id.upload).performClick();
        // choose picks the first listed image for the upload.
        choose(upload, 0);
        upload.findViewById(R.id.price).performClick();
        // The third entry of the price picker sets the price to 5.0.
        choose(upload, 2);
        assertEquals("5.0¥", text(upload, R.id.price));
        upload.findViewById(R.id.sure).performClick();
        await("uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(upload.isFinishing());
        synchronized (backend) {
            JsonArray items = backend.area("works").getAsJsonArray("items");
            JsonObject work = items.get(items.size() - 1).getAsJsonObject();
            assertEquals("湖畔日落", work.get("title").getAsString());
            assertEquals("傍晚湖边的日落风光。", work.get("desc").getAsString());
            // The stored work keeps the entered title and text, belongs to user 1, and holds
            // review state 1, file type 1, price 5 and isFree 2.
            assertEquals(1, work.get("checkState").getAsInt());
            assertEquals(1, work.get("fileType").getAsInt());
            assertEquals(5, work.get("price").getAsDouble(), 0);
            assertEquals(2, work.get("isFree").getAsInt());
            assertEquals(1, work.get("authorId").getAsInt());
            // The bytes stored under the work's fileUrl must equal the image placed by
            // deviceImage.
            assertArrayEquals(png, backend.files.get(work.get("fileUrl").getAsString()));
        }
    }

    /** Row pos of a list, scrolled into view. */
    private static View row(RecyclerView rows, int pos) {
        // Scrolling and then idling lays the row out so that its holder exists.
        rows.scrollToPosition(pos);
        idle();
        return rows.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int orderCount(OrderActivity screen) {
        // Counts the adapter's items, not the rows currently laid out.
        return ((RecyclerWrapView) screen.findViewById(R.id.rec)).baseRecAdapter.getItemCount();
    }

    
    /** Gives the user a coupon of 5 off for works of 10 or more. */
    private void coupon(int appuserId, int couponId, String deathDate) {
        JsonObject c = new JsonObject();
        c.addProperty("couponId", couponId);
        c.addProperty("coupon", 5);
        c.addProperty("useCondition", "10");
        c.addProperty("deathDate", deathDate);
        c.addProperty("state", 0);
        synchronized (backend) {
            JsonObject all = backend.area("mine").getAsJsonObject("coupons");
            // A user's coupon array is created on their first coupon.
            if (!all.has(appuserId + "")) all.add(appuserId + "", new JsonArray());
            all.getAsJsonArray(appuserId + "").add(c);
        }
    }

    private JsonArray coupons(int appuserId) {
        synchronized (backend) {
            // Returns the live backend array, so callers that change it must hold the lock
            // themselves.
            return backend.area("mine").getAsJsonObject("coupons").getAsJsonArray(appuserId + "");
        }
    }

    /** The user's orders as the stand-in holds them, newest last. */
    private JsonArray orders(int appuserId) {
        synchronized (backend) {
            JsonObject all = backend.area("shop").getAsJsonObject("orders");
            // A user with no orders gets an empty array, so size() gives 0.
            return all.has(appuserId + "") ? all.getAsJsonArray(appuserId + "") : new JsonArray();
        }
    }

    /** Opens the coupon picker from the order screen and picks the first coupon. */
    private static void pickCoupon(OrderGenerateActivity order) {
        order.findViewById(R.id.coupon).performClick();
        // The picker is the screen the coupon click opens, and row 0 is the first coupon.
        choose(order, 0);
    }

    /** Taps 购买 and opens the pay screen the answer leads to. */
    private static PayActivity buy(OrderGenerateActivity order) {
        order.findViewById(R.id.buy).performClick();
        await("pay screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // next() takes the start that the wait above only peeked at.
        PayActivity pay = (PayActivity) next();
        idle();
        return pay;
    }

    @Test
    public void theMultiplePickerReturnsEveryChosenImage() throws Exception {
        deviceImage();
        // Opens the multiple image picker from the media manager, passing 2 as its last argument.
        FileSelectActivity.startMuti(start(MeidaManagerActivity.class, null), FileBean.Type.IMAGE, 2);
        Activity picker = next();
        listed(picker.findViewById(R.id.fresh_rec), 0).performClick();
        picker.findViewById(R.id.handle).performClick();
        // Only one row was tapped before handle, so the list returned as "data" has one image.
        assertEquals(1, ((List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("data")).size());
    }

    /** In the list screen `from` opened for a result, taps row `pos`; the choice goes back to `from`. */
    private static void choose(Activity from, int pos) {
        // The tapped picker must finish itself, and receiveResult then passes its result code and
        // intent to from, since the result is not delivered to from here without that call.
        Activity picker = next();
        listed(picker.findViewById(R.id.fresh_rec), pos).performClick();
        idle();
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** An image in the device's media store, as the file picker lists it. */
    
    private static String text(Activity screen, int id) {
        // Reads a TextView of a screen as a plain string.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads a TextView inside a list row as a plain string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text a custom view draws. */
    
    /** Clicks the view showing this text (or the nearest clickable parent). */
    
    }
