/*
 * Lets the user report how a repair order was handled: a remark text, up to six photos and a
 * choice between the treat and notTreat outcomes, all sent to the server for the order whose id
 * arrives in the intent extra "id". Photo choices come back through onActivityResult from the
 * picker or the preview screen, and each change rebuilds photoList2 from images and recreates the
 * upload slot array at the new size. Pressing commit either posts the remark straight away or
 * first compresses the photos, uploads each one, collects the returned paths and then posts them
 * together with the remark. The seq counter is shared by every asynchronous callback, so results
 * that belong to an ended or superseded batch are dropped.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.TagTextHttpResponseHandler;
import com.syrorix.informationcollection.beans.UploadImageBeanNew;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFNineGridEditView;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.syrorix.pickphoto.PickUtils;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.OnMultiCompressListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandleRepairActivity extends BaseActivity {

    /**
     * Request code for the photo picker; the grid's add button passes it to PickUtils.start and
     * onActivityResult matches on it.
     */
    public static int IMAGE_PICKER = 7;

    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.img_grid)
    NFNineGridEditView imgGrid;
    @BindView(R.id.message_content)
    EditText messageContent;
    @BindView(R.id.selected_pic_count)
    TextView selectedPicCount;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.order_finish)
    TextView orderFinish;
    @BindView(R.id.order_close)
    TextView orderClose;

    /**
     * One slot per selected photo, indexed by the position each upload was tagged with; it is
     * recreated empty whenever the selection changes, so old slots never line up with a new
     * selection.
     */
    UploadImageBeanNew[] UploadImageBeanNewArrayList = null;//存储上传成功的图片bean

    /**
     * Counts the successful uploads of the current batch; once it reaches the number of photos,
     * the final post is sent.
     */
    int uploadedPicCount = 0;//已经上传了几张图片

    /**
     * Picked images in display order; handed to the preview screen and replaced by the list that
     * screen returns.
     */
    ArrayList<com.lzy.imagepicker.bean.ImageItem> images = new ArrayList<>();

    /**
     * Paths copied out of images after every change; this is what the grid shows, what the count
     * label reports and what commit uploads.
     */
    ArrayList<String> photoList2 = new ArrayList<>();

    /**
     * Batch counter: commit increments it, each compression and upload callback remembers the
     * value it started under, and a failure increments it again so every callback still pending
     * from that batch returns without acting.
     */
    int seq = 0;

    /**
     * 1 selects the treat path and 2 the notTreat path; the two outcome buttons set it along with
     * their selected state.
     */
    int treatResult=1;//默认是处理完成

    /**
     * Merges new picks, or the preview screen's list, into the selection. Example: with two photos
     * shown, picking three more appends them to images, photoList2 is rebuilt with five paths, the
     * slot array gets five entries and the label reads "5/6 图片".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_PICKER & resultCode == RESULT_OK) {
            List<String> pathList = PickUtils.get(data);
            // An empty pick list leaves the selection as it was and only shows a toast.
            if (pathList.size() > 0) {
                for (int i = 0; i < pathList.size(); i++) {
                    com.lzy.imagepicker.bean.ImageItem imageItem = new com.lzy.imagepicker.bean.ImageItem();
                    imageItem.path = pathList.get(i);
                    images.add(imageItem);
                }
                // Rebuilt from the whole of images rather than only the new picks, so earlier
                // photos stay ahead of the new ones.
                photoList2.clear();
                for (int i = 0; i < images.size(); i++) {
                    photoList2.add(images.get(i).path);
                    Log.d("nfnf", "bbb:" + images.get(i).path);
                }
                // Slots from an earlier upload are discarded because their indices no longer match
                // the photos.
                UploadImageBeanNewArrayList = new UploadImageBeanNew[photoList2.size()];
                imgGrid.displayImgs(photoList2);
                selectedPicCount.setText(photoList2.size() + "/6 图片");
            } else {
                Toast.makeText(HandleRepairActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1003 && resultCode == 1005 && data != null) {//预览之后回来
            images = (ArrayList<com.lzy.imagepicker.bean.ImageItem>) data.getSerializableExtra("extra_image_items");
            photoList2.clear();
            for (int i = 0; i < images.size(); i++) {
                photoList2.add(images.get(i).path);
            }
            UploadImageBeanNewArrayList = new UploadImageBeanNew[photoList2.size()];
            imgGrid.displayImgs(photoList2);
            selectedPicCount.setText(photoList2.size() + "/6 图片");
        }
    }

    /**
     * Input list for compression, kept across commits and cleared at the start of each batch.
     */
    ArrayList<File> fileListOrg = new ArrayList<>();

    /**
     * Binds the views and wires the title's back button, the two outcome toggles, the commit
     * button and the photo grid; all network work starts from the commit listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabuyeweihuitousu);
        ButterKnife.bind(this);

        messageContent.requestFocus();

        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("报修待处理" );
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandleRepairActivity.this.finish();
            }
        });

        // Finish starts selected to match treatResult's default of 1.
        orderFinish.setSelected(true);
        orderClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClose.setSelected(true);
                orderFinish.setSelected(false);
                treatResult=2;
            }
        });
        orderFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClose.setSelected(false);
                orderFinish.setSelected(true);
                treatResult=1;
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击发布

                // An empty remark stops here, before any control is disabled or seq changes.
                if (TextUtils.isEmpty(messageContent.getText().toString())) {
                    XilinUtil.showBadFormatTips(HandleRepairActivity.this, "内容不能为空！");
                    return;
                }

                // Both submit controls stay disabled until a callback re-enables them, so a second
                // tap cannot start a parallel batch.
                title.setRightTextViewEnable(false);
                commit.setEnabled(false);
                // A new batch begins: seq moves on and the success count restarts at zero.
                seq++;
                uploadedPicCount = 0;//上传成功的图片数量清零
                // With no photos, only the remark is posted and none of the upload state is
                // touched.
                if (photoList2 == null || photoList2.size() == 0) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("handlerRemarks", messageContent.getText().toString());
                        Log.d("nfnf", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String postPath;
                    // Example: treatResult 2 with an "id" extra of 15 gives
                    // /property/repair/15/notTreat; without the extra the id becomes 0.
                    if(treatResult==1){
                        postPath="/property/repair/{id}/treat";
                    }else{
                        postPath="/property/repair/{id}/notTreat";
                    }

                    // The handler's onStart shows the publishing dialog and its onFinish hides it
                    // and re-enables both controls, whether or not the post succeeded.
                    new SyrorixHttpClient().post(HandleRepairActivity.this,postPath.replace("{id}","" + getIntent().getIntExtra("id", 0)), jsonObject,new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            Toast.makeText(HandleRepairActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideDialog();
                            title.setRightTextViewEnable(true);
                            commit.setEnabled(true);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showDialog("正在发布");
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            Log.d("nfnf", responseString);
                            try {
                                GeneralResultBean generalResultBean = new GeneralResultBean(responseString);
                                if (!TextUtils.equals("200", generalResultBean.getRet())) {
                                    Toast.makeText(HandleRepairActivity.this, generalResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                                } else {

                                    Intent broadcastIntent = new Intent("android.intent.action.REPAIR_NOTIFICATION");
                                    // REPAIR_NOTIFICATION is handed to androidx.localbroadcastmanager.content.LocalBroadcastManager before the result
                                    // is set and the screen closes.
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(HandleRepairActivity.this).sendBroadcast(broadcastIntent);

                                    // RESULT_OK tells the screen that started this one that the
                                    // order was handled.
                                    setResult(RESULT_OK);
                                    HandleRepairActivity.this.finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(HandleRepairActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    // Returns so the photo upload path below is not reached.
                    return;
                }

                // This dialog stays up through compression and uploads until a failure handler or
                // the final post's onFinish calls hideDialog.
                showDialog("正在上传图片");

                // files from an earlier attempt must not be compressed again
                fileListOrg.clear();
                // The compression callbacks compare against this copy, because seq may have moved
                // on by the time they run.
                final int batchSeq = seq;
                // Each pass adds one file and launches a compression of fileListOrg, so three
                // photos start three compressions; onSuccess below lets through only a result
                // whose size equals photoList2's.
                for (int i = 0; i < photoList2.size(); i++) {
                    File file = new File(photoList2.get(i));
                    fileListOrg.add(file);

                    me.shaohui.advancedluban.Luban advancedCompressor = me.shaohui.advancedluban.Luban.compress(HandleRepairActivity.this, fileListOrg);
                    advancedCompressor.putGear(3);
                    advancedCompressor.launch(new OnMultiCompressListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            // only the compression of the complete list is uploaded, unless a
                            // failed compression already ended the batch
                            if (fileList.size() != photoList2.size() || batchSeq != seq) {
                                return;
                            }
                            // Starts one upload per compressed file, all at once; each handler is
                            // tagged with its index i and the current seq so its result can be
                            // placed and checked whenever it returns.
                            for (int i = 0; i < fileList.size(); i++) {
                                Log.d("nfnf", "compresseduploadfilepath:" + fileList.get(i).getAbsolutePath());
                                FileInputStream stream = null;
                                try {
                                    stream = new FileInputStream(fileList.get(i));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                RequestParams params = new RequestParams();
                                params.put("file", stream);
                                params.put("type", 3);
                                // Kept final so onFinish can close the stream once the request
                                // ends, whatever its outcome.
                                final FileInputStream uploadStream = stream;

                                new SyrorixHttpClient().post("https://api.service.example/property/uploadImgMaterials/", params, new TagTextHttpResponseHandler() {
                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                        // Only the first failure of a live batch reports and
                                        // re-enables the controls; bumping seq then silences every
                                        // other upload of that batch.
                                        if (this.getCurrentSeq() == seq) {
                                            hideDialog();
                                            title.setRightTextViewEnable(true);
                                            commit.setEnabled(true);
                                            Toast.makeText(HandleRepairActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                            seq++;
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        if (uploadStream != null) {
                                            try {
                                                uploadStream.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                    }

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {

                                        // Results from an ended batch are dropped without touching
                                        // the slots or the count.
                                        if (this.getCurrentSeq() != seq) {
                                            return;
                                        }

                                        Log.d("nfnf", "uploadresult:" + responseString);
                                        try {
                                            UploadImageBeanNew uibn = new UploadImageBeanNew(responseString);
                                            // A refused upload ends the batch: bumping seq makes
                                            // the rest of its uploads ignore their results.
                                            if (!TextUtils.equals("200", uibn.getRet())) {
                                                hideDialog();
                                                title.setRightTextViewEnable(true);
                                                commit.setEnabled(true);
                                                Toast.makeText(HandleRepairActivity.this, uibn.getMsg(), Toast.LENGTH_SHORT).show();
                                                seq++;
                                            } else {
                                                // getmTag() returns the index i set when the request
                                                // was made, so each path lands in its own photo's
                                                // slot even when responses arrive out of order.
                                                UploadImageBeanNewArrayList[getmTag()] = uibn;
                                                uploadedPicCount++;//上传成功一张图片

                                                // Example: with 3 photos, responses for tags 2, 0
                                                // and 1 fill their slots, and the third one raises
                                                // the count to 3, which starts the final post.
                                                if (uploadedPicCount >= photoList2.size()) {//当前上传完毕
                                                    JSONObject jsonObject = new JSONObject();
                                                    try {
                                                        jsonObject.put("handlerRemarks", messageContent.getText().toString());
                                                        JSONArray jsonArray = new JSONArray();
                                                        // Slots are read in index order, so handlerImgs
                                                        // follows the grid's order; empty slots are skipped.
                                                        for (int i = 0; i < UploadImageBeanNewArrayList.length; i++) {
                                                            if (UploadImageBeanNewArrayList[i] != null) {
                                                                JSONObject temp = new JSONObject();
                                                                temp.put("bigPath", UploadImageBeanNewArrayList[i].getBigPath());
                                                                temp.put("smallPath", UploadImageBeanNewArrayList[i].getSmallPath());
                                                                jsonArray.put(temp);
                                                            }
                                                        }
                                                        jsonObject.put("handlerImgs", jsonArray);
                                                        Log.d("nfnf", jsonObject.toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    String postPath;
                                                    if(treatResult==1){
                                                        postPath="/property/repair/{id}/treat";
                                                    }else{
                                                        postPath="/property/repair/{id}/notTreat";
                                                    }

                                                    // Same endpoint choice and response handling as the
                                                    // post without photos, with handlerImgs added to the
                                                    // body.
                                                    new SyrorixHttpClient().post(HandleRepairActivity.this, postPath.replace("{id}","" + getIntent().getIntExtra("id", 0)), jsonObject, new TextHttpResponseHandler() {
                                                        @Override
                                                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                            Toast.makeText(HandleRepairActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            super.onFinish();
                                                            hideDialog();
                                                            title.setRightTextViewEnable(true);
                                                            commit.setEnabled(true);
                                                        }

                                                        @Override
                                                        public void onStart() {
                                                            super.onStart();
                                                            showDialog("正在发布");
                                                        }

                                                        @Override
                                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                            Log.d("nfnf", responseString);
                                                            try {
                                                                GeneralResultBean generalResultBean = new GeneralResultBean(responseString);
                                                                if (!TextUtils.equals("200", generalResultBean.getRet())) {
                                                                    Toast.makeText(HandleRepairActivity.this, generalResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                                                                } else {

                                                                    Intent broadcastIntent = new Intent("android.intent.action.REPAIR_NOTIFICATION");
                                                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(HandleRepairActivity.this).sendBroadcast(broadcastIntent);

                                                                    setResult(RESULT_OK);
                                                                    HandleRepairActivity.this.finish();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(HandleRepairActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                                                            }

                                                        }
                                                    });
                                                }
                                            }
                                        } catch (JSONException e) {
                                            // An unreadable upload response hides the dialog and
                                            // re-enables the controls but leaves seq unchanged.
                                            e.printStackTrace();
                                            hideDialog();
                                            title.setRightTextViewEnable(true);
                                            commit.setEnabled(true);
                                            Toast.makeText(HandleRepairActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }.setmTag(i).setCurrentSeq(seq));
                            }
                        }

                        // Only the first compression error of a batch reports, because it bumps
                        // seq and later callbacks of the same batch then see batchSeq differ from
                        // seq.
                        @Override
                        public void onError(Throwable e) {
                            if (batchSeq == seq) {
                                e.printStackTrace();
                                hideDialog();
                                title.setRightTextViewEnable(true);
                                commit.setEnabled(true);
                                Toast.makeText(HandleRepairActivity.this, "图片压缩失败", Toast.LENGTH_SHORT).show();
                                seq++;
                            }

                        }
                    });
                }
            }
        });

        // Six matches the limit used in the picker request and in the count label.
        imgGrid.init(XilinUtil.getScreenWidth(this), 10, null, 6,
                new NFNineGridEditView.NFNineGridInterface() {
                    @Override
                    public void OnAddClick(ImageView imageView) {
                        // The picker is offered only the free places: with 4 photos shown, it
                        // allows 2 more.
                        PickUtils.start(HandleRepairActivity.this, 6 - photoList2.size(), IMAGE_PICKER);
                    }

                    @Override
                    public void OnItemClick(ImageView imageView, int index) {
                        // Opens the preview at the tapped index under request code 1003, which
                        // onActivityResult pairs with result code 1005.
                        Intent intentPreview = new Intent(HandleRepairActivity.this, ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_image_items",
                                images);
                        intentPreview.putExtra("extra_from_items", true);
                        intentPreview.putExtra("selected_image_position", index);
                        startActivityForResult(intentPreview, 1003);
                    }

                    @Override
                    public void OnCancelClick(ImageView imageView, int index) {
                        // Removes the same index from both lists so they stay aligned, and
                        // recreates the slot array at the new size.
                        images.remove(index);
                        photoList2.remove(index);
                        UploadImageBeanNewArrayList = new UploadImageBeanNew[photoList2.size()];
                        imgGrid.displayImgs(photoList2);
                        selectedPicCount.setText(photoList2.size() + "/6 图片");
                    }
                });
    }
}
