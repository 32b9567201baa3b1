/*
 * Lists Follower entries with an avatar, a nickname and a signature; tapping a row's tag sends a
 * request with both user ids and, once it succeeds, removes that entry from the list.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.Follower;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;

public class FollowAdapter extends BaseRecAdapter<Follower> {
    public FollowAdapter(List<Follower> mData, AdapterListener<Follower> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<Follower> onCreatViewHolder(View view, int viewType) {
        return new FollowHolder(view);
    }

    @Override
    protected int getItemViewType(int position, Follower follower) {
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.follower_item;
    }

    /**
     * Row holder that is also the click listener for its own tag view, so the click handler reads
     * the holder's current bean.
     */
    class FollowHolder extends BaseHolder<Follower> implements View.OnClickListener {

        @BindView(R.id.icon)
        ImageView mIcon;

        @BindView(R.id.name)
        TextView mName;

        @BindView(R.id.des)
        TextView mDes;

        @BindView(R.id.tag)
        TextView mTag;

        public FollowHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int i, Follower follower) {
            mName.setText(follower.getNickName());
            mDes.setText(follower.getSign());

            Glide.with(mContext).load(follower.getPhoto()).apply(new RequestOptions().circleCrop()).into(mIcon);

            // Reattached on every bind; the click handler reads mData at click time rather than a
            // bean captured here.
            mTag.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The request carries the signed-in id from UserManager, a fixed flag of 2 and the
            // target's user id.
            HashMap<String, String> map = new HashMap<>();
            map.put("appuserId", UserManager.getUserId());
            map.put("flag","2");
            map.put("userId", mData.getUserId());
            // Capturing the bean keeps the response tied to the clicked item even if this holder
            // is rebound to another Follower before the reply arrives.
            final Follower follower = mData;
            HttpUtls.getInstance(mContext).post("http://service.example/cmzk/frontAPI/focusPublic", map, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String response) {
                    super.onResponse(call, response);
                    // Looks the item up in mDataList instead of using a stored position, since
                    // earlier removals may have shifted it; -1 means it is already gone, so
                    // nothing is removed.
                    int adapterPosition = mDataList.indexOf(follower);
                    if (adapterPosition >= 0) {
                        mDataList.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                    // On failure the list is left unchanged and only the handle_faild message is
                    // shown.
                    MyApplication.show(mContext.getString(R.string.handle_faild));
                }
            });
        }
    }
}
