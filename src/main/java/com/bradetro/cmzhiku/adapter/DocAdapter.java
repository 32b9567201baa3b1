/*
 * Lists FileBean entries, using each entry's type as both the view type and the layout selector:
 * type 0 uses document_item and type 1 uses file_item. A single editEnable flag, shared by all
 * rows, decides whether each row shows a check mark reflecting the entry's selected state.
 * setEditEnable changes the flag and rebinds every row. For type 1 entries, onBind also picks an
 * icon by matching the MIME type string exactly.
 */
package com.bradetro.cmzhiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.bean.FileBean;

import java.util.List;

public class DocAdapter extends BaseRecAdapter<FileBean> {

    /**
     * onBind reads this flag for every row. It should change only through setEditEnable so that
     * rows already on screen are refreshed.
     */
    private boolean editEnable = false;

    public DocAdapter(List<FileBean> dataList,
                      AdapterListener<FileBean> listener) {
        super(dataList, listener);
    }

    public boolean isEditEnable() {
        return editEnable;
    }

    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
        // Without the full refresh, visible rows would keep their old check-mark visibility until
        // they were next bound.
        notifyDataSetChanged();
    }

    @Override
    protected BaseHolder<FileBean> onCreatViewHolder(View itemView, int type) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemViewType(int position, FileBean fileBean) {
        // Because the item type doubles as the view type, holders created for one layout are only
        // reused for items of the same type.
        return fileBean.getType();
    }

    @Override
    protected int getLayoutByType(int type) {
        switch (type) {
            case 0:
                return R.layout.document_item;
            case 1:
                return R.layout.file_item;

        }
        return 0;
    }

    class ViewHolder extends BaseHolder<FileBean> implements View.OnClickListener {

        ImageView mIcon;

        TextView mName;

        ImageView mCheck;

        public ViewHolder(View view) {
            super(view);
        }


        @Override
        protected void onBind(int position, FileBean fileBean) {
            mName.setText(fileBean.getName());

            if (editEnable) {
                mCheck.setVisibility(View.VISIBLE);
                // The entry's selection is mirrored into the view's selected state.
                mCheck.setSelected(fileBean.isSelected());
            } else {
                // INVISIBLE keeps the check's space, so the row keeps its layout whether or not
                // edit mode is on.
                mCheck.setVisibility(View.INVISIBLE);
            }

            // Only type 1 rows get an icon from this code.
            if (fileBean.getType() == 1) {
                switch (fileBean.getMineType()) {
                    case "video/*":
                        mIcon.setImageResource(R.drawable.file_video);
                        break;
                    case "image/*":
                        mIcon.setImageResource(R.drawable.file_image);
                        break;
                    case "audio/*":
                        mIcon.setImageResource(R.drawable.file_audio);
                        break;
                    case "text/html":
                        mIcon.setImageResource(R.drawable.file_html);
                        break;
                    case "application/vnd.android.package-archive":
                        // The Android package-archive type is shown with the file_rar drawable.
                        mIcon.setImageResource(R.drawable.file_rar);
                        break;
                    case "application/msword":
                        mIcon.setImageResource(R.drawable.word);
                        break;
                    case "application/pdf":
                        mIcon.setImageResource(R.drawable.pdf);
                        break;
                    case "application/vnd.ms-excel":
                        mIcon.setImageResource(R.drawable.excel);
                        break;
                    case "application/vnd.ms-powerpoint":
                        mIcon.setImageResource(R.drawable.ppt);
                        break;
                    case "text/plain":
                        mIcon.setImageResource(R.drawable.txt);
                        break;
                    default:
                        mIcon.setImageResource(R.drawable.file_other);
                        break;
                }
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

            }
        }
    }
}
