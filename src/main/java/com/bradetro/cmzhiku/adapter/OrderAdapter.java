/*
 * Drives a RecyclerView list of orders through BaseRecAdapter. Each row shows the order number,
 * totals, unit price, date, a status tag and two action buttons, with the name and icon chosen by
 * order type and file type. The row's status flag sets the button labels in onBind and decides
 * what a tap on them does in onViewClicked. Cancel and delete post to the shop API, then change
 * the shared Order or the adapter's list and notify the wrapping adapter, so the row rebinds or
 * disappears. The other actions start activities from the holder's context, which they cast to
 * BaseActivity.
 */
package com.bradetro.cmzhiku.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.BaseActivity;
import com.bradetro.cmzhiku.activity.ImageDetailActivity;
import com.bradetro.cmzhiku.activity.PayActivity;
import com.bradetro.cmzhiku.activity.TextDetailActivity;
import com.bradetro.cmzhiku.activity.VideoDetailActivity;
import com.bradetro.cmzhiku.activity.VipActivity;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.Order;
import com.bradetro.cmzhiku.bean.VipPackageBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.views.TagView;
import com.bradetro.cmzhiku.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Per-row binding, click handling and network calls all live in ViewHolder, so the adapter itself
 * only supplies the view type, the layout and the holder.
 */
public class OrderAdapter extends BaseRecAdapter<Order> {

    public OrderAdapter(List<Order> list, AdapterListener<Order> mListener) {
        super(list, mListener);
    }

    @Override
    protected BaseHolder<Order> onCreatViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewType(int position, Order item) {
        // The order type doubles as the view type, so each kind of order gets its own holder pool,
        // even though getLayoutByType returns the same layout for every type.
        return item.getOrderType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.order_item;
    }

    /**
     * Holds one row's views; mData, mContext, mDataList and refreshWrapAdapter are not declared
     * here and come from the base classes, and the click handlers read them after onBind.
     */
    class ViewHolder extends BaseHolder<Order> {
        ImageView mIcon;
        TextView mName;
        TextView mDate;
        TextView mSinglePrice;
        View mLine;
        TextView mOrderNumber;
        TextView mTotalPrice;
        TextImageView mMore;
        TextView mDelete;
        TextView mGo;
        TagView mTag;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, Order item) {
            // Money values are formatted as plain strings, so the text keeps whatever digits the
            // getters yield; for example, a goods money of 9.9 shows as ￥9.9.
            mOrderNumber.setText(String.format("订单号:%s", item.getOrderNumber()));
            mTotalPrice.setText(String.format("订单总额:%s元", item.getMoneySum()));
            mSinglePrice.setText(String.format("￥%s", String.valueOf(item.getGoodsMoney())));
            mDate.setText(item.getPayTime());
            // Going by the tag text, flag 0 is awaiting payment, 1 is completed and 2 is
            // cancelled; any other value has no case, so a reused row keeps its previous tag and
            // button labels.
            switch (item.getOrderFlag()) {
                case 0:
                    mTag.setBgColor(R.color.orange);
                    mTag.setText("待支付");
                    mDelete.setText(mContext.getString(R.string.cancel_order));
                    mGo.setText(mContext.getString(R.string.go_pay));
                    break;
                case 1:
                    mTag.setBgColor(R.color.vip_dark);
                    mTag.setText("已完成");
                    mDelete.setText(mContext.getString(R.string.delete_order));
                    mGo.setText(mContext.getString(R.string.go_check));
                    break;
                case 2:
                    mTag.setBgColor(R.color.bg_dark);
                    mTag.setText("已取消");
                    mDelete.setText(mContext.getString(R.string.delete_order));
                    mGo.setText(mContext.getString(R.string.go_check));
                    break;
            }
            mDate.setText(item.getDatetime());
            int orderType = item.getOrderType();
            // Type 2 orders carry a VipPackageBean and type 1 orders a MediaBean in goodsInfo; a
            // mismatch throws ClassCastException, and any other type leaves the name and icon
            // untouched.
            if (orderType == 2) {
                VipPackageBean vipPackageBean = (VipPackageBean) item.getGoodsInfo();
                mName.setText(vipPackageBean.getDesc());
            } else if (orderType == 1) {
                MediaBean mediaBean = (MediaBean) item.getGoodsInfo();
                mName.setText(mediaBean.getTitle());
                // File type 1 shows the file itself as the picture, 3 shows its snapshot, and 4
                // uses a bundled document icon; any other file type keeps whatever image the
                // reused view had.
                int fileType = mediaBean.getFileType();
                if (fileType == 1) {
                    Glide.with(mContext).load(mediaBean.getFileUrl()).apply(new RequestOptions().centerCrop()).into(mIcon);
                } else if (fileType == 3) {
                    Glide.with(mContext).load(mediaBean.getSnapshotUrl()).apply(new RequestOptions().centerCrop()).into(mIcon);
                } else if (fileType == 4) {
                    int wenkuType = mediaBean.getWenkuType();
                    // Maps the document kind to an icon; for example, wenku type 4 gives the pdf
                    // drawable, and any value outside 1 to 5 gives the generic file icon.
                    switch (wenkuType) {
                        case 1:
                            mIcon.setImageResource(R.drawable.word);
                            break;
                        case 2:
                            mIcon.setImageResource(R.drawable.ppt);
                            break;
                        case 3:
                            mIcon.setImageResource(R.drawable.txt);
                            break;
                        case 4:
                            mIcon.setImageResource(R.drawable.pdf);
                            break;
                        case 5:
                            mIcon.setImageResource(R.drawable.excel);
                            break;
                        default:
                            mIcon.setImageResource(R.drawable.other_file);
                            break;
                    }
                }
            }
        }

        public void onViewClicked(View view) {
            // Both buttons branch on the same flag: while an order is pending, delete cancels it
            // and go opens payment; once it is completed or cancelled, delete removes it and go
            // opens its detail screen.
            switch (view.getId()) {
                case R.id.delete:
                    if (mData.getOrderFlag() == 0) {
                        cancel();
                    } else {
                        delete(mData);
                    }
                    break;
                case R.id.go:
                    if (mData.getOrderFlag() == 0) {
                        pay();
                    } else {
                        go(mData);
                    }
                    break;
            }
        }

        //去付款
        private void pay() {
            ((BaseActivity) mContext).startActivityWithData(mData, PayActivity.class);
        }

        //取消订单
        private void cancel() {
            // The server identifies the order by the current user's id together with the order
            // number.
            HashMap<String, String> param = new HashMap<>();
            param.put("appuserId", UserManager.getUserId());
            param.put("orderNumber", mData.getOrderNumber());
            HttpUtls.getInstance(mContext).post("http://shop-api.example/app/frontAPI/cancelOrder", param, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String response) {
                    super.onResponse(call, response);
                    // The local order is marked cancelled only on a successful response; notifying
                    // the change makes onBind redraw the tag and buttons for flag 2.
                    mData.setOrderFlag(2);
                    refreshWrapAdapter.notifyItemChanged(getAdapterPosition());
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    // Failures are left to the base callback, and the order stays pending on
                    // screen.
                    super.onFailure(call, e);
                }
            });
        }

        //删除该订单
        private void delete(final Order item) {
            HashMap<String, String> param = new HashMap<>();
            param.put("appuserId", UserManager.getUserId());
            param.put("orderNumber", item.getOrderNumber());
            HttpUtls.getInstance(mContext).post("http://shop-api.example/app/frontAPI/deleteOrder", param, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String response) {
                    super.onResponse(call, response);
                    // The order leaves the shared list before the removal is announced, so the
                    // adapter's item count already matches when the row is taken out.
                    mDataList.remove(mData);
                    refreshWrapAdapter.notifyItemRemoved(getAdapterPosition());
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                }
            });
        }

        //查看详情页
        private void go(final Order item) {
            // VIP orders open the VIP screen with no data; media orders hand the MediaBean to the
            // image, video or text detail screen for file type 1, 3 or 4, and any other type does
            // nothing.
            if (item.getOrderType() == 2) {
                mContext.startActivity(new Intent(mContext, VipActivity.class));
            } else if (item.getOrderType() == 1) {
                MediaBean mediaBean = (MediaBean) item.getGoodsInfo();
                int fileType = mediaBean.getFileType();
                if (fileType == 1) {
                    ((BaseActivity) mContext).startActivityWithData(mediaBean, ImageDetailActivity.class);
                } else if (fileType == 3) {
                    ((BaseActivity) mContext).startActivityWithData(mediaBean, VideoDetailActivity.class);
                } else if (fileType == 4) {
                    ((BaseActivity) mContext).startActivityWithData(mediaBean, TextDetailActivity.class);
                }
            }
        }
    }
}
