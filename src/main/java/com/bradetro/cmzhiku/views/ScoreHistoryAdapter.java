/*
 * Binds ScoreHistory records into rows of a list built on BaseRecAdapter. Every item reports view
 * type 0, so all rows share the score_history_item layout. Each holder shows the description, the
 * date and a signed score whose sign comes from the record's flag.
 */
package com.bradetro.cmzhiku.views;

import android.view.View;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.ScoreHistory;

import java.util.List;

public class ScoreHistoryAdapter extends BaseRecAdapter<ScoreHistory> {

    public ScoreHistoryAdapter(List<ScoreHistory> list, AdapterListener<ScoreHistory> listener) {
        super(list, listener);
    }

    @Override
    protected BaseHolder<ScoreHistory> onCreatViewHolder(View v, int viewType) {
        return new ViewHolder(v);
    }

    @Override
    protected int getItemViewType(int pos, ScoreHistory item) {
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.score_history_item;
    }


    static class ViewHolder extends BaseHolder<ScoreHistory>{
        TextView mTitle;

        TextView mDate;

        TextView mCount;

        public ViewHolder(View item) {
            super(item);
        }

        @Override
        protected void onBind(int position, ScoreHistory scoreHistory) {
            mTitle.setText(scoreHistory.getDesc());
            mDate.setText(scoreHistory.getDate());

            // Flag 1 gets a full-width plus sign and any other flag gets a full-width minus, so a
            // score of 5 with flag 0 reads "－5".
            if(scoreHistory.getFlag()==1){
                mCount.setText("＋"+scoreHistory.getScore());
            }else{
                mCount.setText("－"+scoreHistory.getScore());
            }
        }
    }
}
