/*
 * Collects a title, a description, one picked file and a price, then posts them as a multipart
 * upload. The file kind (image, video or text) comes from mData. It decides whether the picture
 * preview or the document placeholder is shown, and which picker type is opened.
 * FileSelectActivity and PriceActivity return their picks through onActivityResult into fileBean
 * and priceBean, which stay null until then. The confirm button checks all four inputs before
 * upload runs, and a successful response closes the screen.
 */
package com.bradetro.cmzhiku.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.FileBean;
import com.bradetro.cmzhiku.bean.PriceBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class UploadActivity extends BaseActivity<FileBean.Type> {

    public String titleStr;
    public String contentStr;
    /**
     * Created anew by each upload call and dismissed in both callbacks, so each request has its
     * own dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Stays null until PriceActivity returns with result code 200; upload reads it without a null
     * check, so the confirm handler tests it first.
     */
    public PriceBean priceBean;
    /**
     * Request code given to startActivityForResult for the price screen and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_PRICE = 800;
    /**
     * Set from the picker result; its path is both shown in the preview and sent as the uploaded
     * file.
     */
    public FileBean
            fileBean;
    /***********************************************************************************************/
    //Butter Knife
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.input_title)
    EditText inputTitle;
    @BindView(R.id.upload)
    ImageView upload;
    @BindView(R.id.input_content)
    EditText inputContent;
    @BindView(R.id.file_contain)
    ViewGroup fileContain;
    @BindView(R.id.preview)
    ImageView mPre;
    @BindView(R.id.upload_text)
    ViewGroup uploadText;
    @BindView(R.id.doc)
    ImageView mDoc;
    @BindView(R.id.doc_title)
    TextView mDocText;
    @BindView(R.id.price)
    TextView mPrice;

    /*************************************************************************************************/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.file_upload));

        // Images and videos get a picture preview; any other type shows the text placeholder
        // instead.
        if (mData == FileBean.Type.VIDEO || mData == FileBean.Type.IMAGE) {
            mPre.setVisibility(View.VISIBLE);
            uploadText.setVisibility(View.GONE);
        } else {
            mPre.setVisibility(View.GONE);
            uploadText.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.sure, R.id.upload, R.id.price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in the order title, description, file, price. The first one that fails
            // shows its message and stops, so only one hint appears per tap.
            case R.id.sure:
                //Upload!!!!
                titleStr = inputTitle.getText().toString().trim();
                if (TextUtils.isEmpty(titleStr)) {
                    MyApplication.show(getString(R.string.check_title));
                    return;
                }
                contentStr = inputContent.getText().toString().trim();
                if (TextUtils.isEmpty(contentStr)) {
                    MyApplication.show(getString(R.string.check_content));
                    return;
                }
                if (fileBean == null) {
                    MyApplication.show(getString(R.string.check_file));
                    return;
                }
                if (priceBean == null) {
                    MyApplication.show("请选择作品价格");
                    return;
                }
                upload();
                break;
            case R.id.upload:
                // The picker is opened with this screen's type, so the returned file matches the
                // preview mode chosen in initData.
                FileSelectActivity.startSingle(mActivity, mData);

                break;
            case R.id.price:
                Intent intent = new Intent(mActivity, PriceActivity.class);
                // Passes the file type on to the price screen.
                intent.putExtra("data", mData);
                startActivityForResult(intent, REQUEST_PRICE);
                break;
        }
    }

    private void upload() {
        ArrayList<File> list = new ArrayList<>();
        list.add(new File(fileBean.getPath()));

        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("title", titleStr);
        map.put("description", contentStr);
        map.put("tagId", "" + fileBean.getTagId());
        // A positive price sends flag 2 with the chosen price id. A price of 0 or below sends flag
        // 1 and price id 0; for example, price 0 yields flag=1, priceId=0.
        if (priceBean.getPrice() > 0) {
            map.put("flag", "2");
            map.put("priceId", "" + priceBean.getPriceId());
        } else {
            map.put("flag", "1");
            map.put("priceId", "0");
        }
        // The dialog is shown before the request starts and is dismissed only by the callbacks.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setTitle(getString(R.string.notify));
        progressDialog.setMessage("文件上传中，请耐心等待");
        progressDialog.show();
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/uploadCopyrightFile", map, list, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                MyApplication.show(getString(R.string.upload_success));
                progressDialog.dismiss();
                // Success closes the activity; on failure the form stays filled so the user can
                // try again.
                finish();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker reports a pick with result code 200 and puts the FileBean under the data
        // extra.
        if (requestCode == FileSelectActivity.REQEST_FILE_SINGLE) {
            if (resultCode == 200 && data != null) {
                fileBean = (FileBean) data.getSerializableExtra("data");

                //显示文件
                if (fileBean != null) {
                    // Image and video both load the path into the rounded preview; a text file
                    // only shows its name.
                    if (mData == FileBean.Type.IMAGE) {
                        Glide.with(mActivity).load(fileBean.getPath()).apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5))).into(mPre);
                    } else if (mData == FileBean.Type.VIDEO) {
                        Glide.with(mActivity).load(fileBean.getPath()).apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5))).into(mPre);
                    } else if (mData == FileBean.Type.TEXT) {
                        mDocText.setText(fileBean.getName());
                    }
                }

            }
        } else if (requestCode == REQUEST_PRICE) {
            // The price screen returns its PriceBean under the same data key, and the price is
            // shown followed by a yuan sign.
            if (resultCode == 200) {
                priceBean = (PriceBean) data.getSerializableExtra("data");
                mPrice.setText(String.valueOf(priceBean.getPrice()) + "¥");
            }
        }
    }

}
