/*
 * Collects a repair report on one screen and posts it to the property service, optionally with up
 * to six photos. The user picks a category on a second screen, and a building and a house from
 * lists fetched over HTTP and cached in fields. Photos come from a picker and a preview screen,
 * and their results arrive in onActivityResult. On submit the inputs are checked in order, then
 * the photos are compressed and each is uploaded on its own; once every upload has returned its
 * paths, the report is posted with them, and without photos it is posted at once. A counter, seq,
 * marks each submit attempt so that callbacks from an abandoned attempt are dropped, and the
 * submit controls stay disabled until the attempt ends.
 */
package com.syrorix.informationcollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrorix.informationcollection.beans.BuildingNoResult;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.HouseNoResult;
import com.syrorix.informationcollection.beans.TagTextHttpResponseHandler;
import com.syrorix.informationcollection.beans.UploadImageBeanNew;
import com.syrorix.informationcollection.beans.UserResult;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.OnMultiCompressListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selections are kept as server ids, with 0 meaning nothing chosen; the TextViews only show the
 * matching labels.
 */
public class PublishRepairActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.message_content)
    EditText messageContent;
    @BindView(R.id.building_no)
    TextView buildingNo;
    @BindView(R.id.house_no)
    TextView houseNo;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.img_grid)
    NFNineGridEditView imgGrid;
    @BindView(R.id.selected_pic_count)
    TextView selectedPicCount;
    /**
     * One slot per photo in photoList2, filled by upload index so the image array keeps photo
     * order even when uploads finish out of order; it is recreated, all null, whenever the photo
     * set changes.
     */
    UploadImageBeanNew UploadImageBeanNewArrayList[] = null;
    /**
     * Count of uploads that succeeded in the current attempt; it is reset to 0 on each submit, and
     * the report is posted when it reaches photoList2.size(), for example on the third success of
     * three photos.
     */
    int uploadedPicCount = 0;
    /**
     * Picker items shown in the grid; kept index-aligned with photoList2 and passed to the preview
     * screen, which may hand back a replacement list.
     */
    ArrayList<com.lzy.imagepicker.bean.ImageItem> images = new ArrayList<>();

    @BindView(R.id.building_and_house_container)
    LinearLayout buildingAndHouseContainer;
    @BindView(R.id.building_and_house_sep)
    View buildingAndHouseSep;
    @BindView(R.id.repair_type)
    TextView repairType;

    /**
     * Repair category id returned by the category screen; 0 blocks submit, and 2 also requires a
     * building and a house.
     */
    int categoryId = 0;
    /**
     * Paths of the selected photos, rebuilt from images after each change; its size drives the
     * count label, the upload target and the remaining picker capacity.
     */
    ArrayList<String> photoList2 = new ArrayList<>();
    /**
     * Files fed to the compressor; it grows by one on each loop pass in submit, so each launch
     * sees one more file than the one before.
     */
    ArrayList<File> fileListOrg = new ArrayList<>();
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    public static int IMAGE_PICKER = 7;

    /**
     * Two fixed labels filled in onCreate and handed to the category screen as its data extra.
     */
    List<String> complaintsToList = new ArrayList<>();
    /**
     * Cached building response; the selection callbacks index getBuildings() with the dialog
     * position, which lines up because buidingNoList is built in the same order.
     */
    BuildingNoResult buildingNoResult;
    /**
     * Cached house response for currentBuildingNo; it is replaced only by a successful fetch.
     */
    HouseNoResult houseNoResult;
    /**
     * Attempt counter: raised on each submit and again when an attempt fails, so any callback
     * still holding an older value sees a mismatch and returns without touching the UI.
     */
    int seq = 0;
    List<String> buidingNoList = new ArrayList<>();
    /**
     * Id of the chosen building, 0 if none; choosing a different one clears the house choice.
     */
    int selectedBuildingNo = 0;
    int selectedHouseNo = 0;
    /**
     * Building id whose houses are cached in houseNoResult; -1 means nothing is cached, so the
     * first request always fetches.
     */
    int currentBuildingNo = -1;
    List<String> houseNoList = new ArrayList<>();
    int selectRepairType = 0;

    /**
     * Shows the building list, fetching it first when there is no cached result or the cached list
     * is empty. A non-200 reply stores the result but leaves the list empty, so the next tap
     * fetches again.
     */
    public void getBuidingNoList() {
        if (buildingNoResult == null || buidingNoList == null || buidingNoList.size() == 0) {
            RequestParams params = new RequestParams();
            SyrorixHttpClient httpClient = new SyrorixHttpClient();
            // The community id from the logged-in user's property info replaces {id} in the path.
            httpClient.get(PublishRepairActivity.this, "https://api.property-service.example" + "/property/dict/community/{id}/buildings/list".replace("{id}", "" + UserResult.getInstance().getPropertyInfo().getCommunityId()), params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // The progress dialog opened here is closed in onFinish, which runs after both
                    // success and failure.
                    showDialog("\u6b63\u5728\u83b7\u53d6...");
                    super.onStart();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Appends the status code and raw body to the network error text.
                    Toast.makeText(PublishRepairActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Log.d("nfnf", responseString);
                    try {
                        buildingNoResult = new BuildingNoResult(responseString);
                        // The server reports its own status in ret; anything other than the string
                        // 200 shows the server message and builds no dialog.
                        if (!TextUtils.equals("200", buildingNoResult.getRet())) {
                            Toast.makeText(PublishRepairActivity.this, buildingNoResult.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Cleared before refilling so a repeated fetch does not duplicate
                            // entries.
                            buidingNoList.clear();
                            for (int i = 0; i < buildingNoResult.getBuildings().size(); i++) {
                                // Each label is the building number plus a fixed suffix; the same
                                // label is written to buildingNo on selection.
                                buidingNoList.add(buildingNoResult.getBuildings().get(i).getBuildingNo() + "\u5e62");
                            }
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(PublishRepairActivity.this);
                            builder.items(buidingNoList);
                            builder.itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Picking a different building drops the house text and id, so
                                    // a house from the previous building cannot be submitted with
                                    // the new one.
                                    if (selectedBuildingNo != buildingNoResult.getBuildings().get(position).getId()) {
                                        houseNo.setText("");
                                        selectedHouseNo = 0;
                                    }
                                    selectedBuildingNo = buildingNoResult.getBuildings().get(position).getId();
                                    buildingNo.setText(buildingNoResult.getBuildings().get(position).getBuildingNo() + "\u5e62");
                                }
                            });
                            builder.itemsColor(getResources().getColor(R.color.new_font_color));
                            builder.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(PublishRepairActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Cached path: same dialog and selection rules as after a fetch, reading ids from the
            // stored buildingNoResult.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(PublishRepairActivity.this);
            builder.items(buidingNoList);
            builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    if (selectedBuildingNo != buildingNoResult.getBuildings().get(position).getId()) {
                        houseNo.setText("");
                        selectedHouseNo = 0;
                    }
                    selectedBuildingNo = buildingNoResult.getBuildings().get(position).getId();
                    buildingNo.setText(buildingNoResult.getBuildings().get(position).getBuildingNo() + "\u5e62");
                }
            });
            builder.itemsColor(getResources().getColor(R.color.new_font_color));
            builder.show();
        }
    }

    /**
     * Shows the houses of building id. It fetches when nothing is cached, when currentBuildingNo
     * differs from selectedBuildingNo, or when the cached list is empty. Example: houses are
     * cached for building 5 and the user switches to 8, so 5 != 8 forces a fetch. Only a 200 reply
     * updates houseNoResult and currentBuildingNo, so a failed fetch keeps the earlier cache.
     */
    public void getHouseNoList(final int id) {
        if (houseNoResult == null || currentBuildingNo != selectedBuildingNo || houseNoList == null || houseNoList.size() == 0) {
            RequestParams params = new RequestParams();
            SyrorixHttpClient httpClient = new SyrorixHttpClient();
            httpClient.get(PublishRepairActivity.this, "https://api.property-service.example" + "/property/dict/community/building/{id}/houses/list".replace("{id}", "" + id), params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    showDialog("\u6b63\u5728\u83b7\u53d6...");
                    super.onStart();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Same failure text as the building fetch: the network error string followed
                    // by the status code and body.
                    Toast.makeText(PublishRepairActivity.this, getResources().getString(R.string.network_error) + statusCode + responseString, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Log.d("nfnf", responseString);
                    try {
                        // Parsed into a local first so a refused reply leaves the cached houses
                        // untouched.
                        HouseNoResult result = new HouseNoResult(responseString);
                        if (!TextUtils.equals("200", result.getRet())) {
                            Toast.makeText(PublishRepairActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            houseNoResult = result;
                            // Records which building the cache now belongs to; the next call
                            // checks it.
                            currentBuildingNo = id;
                            houseNoList.clear();
                            for (int i = 0; i < houseNoResult.getHouses().size(); i++) {
                                houseNoList.add(houseNoResult.getHouses().get(i).getHouseNo() + "\u5ba4");
                            }
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(PublishRepairActivity.this);
                            builder.items(houseNoList);
                            builder.itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Stores the house's server id, which is what the report sends
                                    // as houseNoId; the label with its suffix is only for display.
                                    selectedHouseNo = houseNoResult.getHouses().get(position).getId();
                                    houseNo.setText(houseNoResult.getHouses().get(position).getHouseNo() + "\u5ba4");
                                }
                            });
                            builder.itemsColor(getResources().getColor(R.color.new_font_color));
                            builder.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(PublishRepairActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Cached path, reached only while the cache still belongs to selectedBuildingNo and is
            // non-empty.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(PublishRepairActivity.this);
            builder.items(houseNoList);
            builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    selectedHouseNo = houseNoResult.getHouses().get(position).getId();
                    houseNo.setText(houseNoResult.getHouses().get(position).getHouseNo() + "\u5ba4");
                }
            });
            builder.itemsColor(getResources().getColor(R.color.new_font_color));
            builder.show();
        }
    }

    /**
     * Handles three results: new photos from the picker, a category from the category screen, and
     * an edited photo list from the preview screen. Each photo change rebuilds photoList2 from
     * images, recreates the upload slot array at the new size, and refreshes the grid and count
     * label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * requestCode = IMAGE_PICKER 为图片选择结果
         */
        if (requestCode == IMAGE_PICKER & resultCode == RESULT_OK) {
            // PickUtils.get turns the picker result into file paths; an empty list shows a toast
            // and leaves the selection unchanged.
            List<String> rawPathList = PickUtils.get(data);

            if (rawPathList.size() > 0) {

                for (int i = 0; i < rawPathList.size(); i++) {
                    com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
                    item.path = rawPathList.get(i);
                    // New picks are appended, so earlier selections stay; for example, 2 existing
                    // plus 3 picked gives 5 items and a 5/6 label.
                    images.add(item);
                }

                // photoList2 is rebuilt from all of images rather than appended to, which keeps
                // both lists the same length and order.
                photoList2.clear();
                for (int i = 0; i < images.size(); i++) {
                    photoList2.add(images.get(i).path);
                    Log.d("nfnf", "bbb:" + images.get(i).path);
                }
                UploadImageBeanNewArrayList = new UploadImageBeanNew[photoList2.size()];
                // The grid always redraws from the full path list, not just the new picks.
                imgGrid.displayImgs(photoList2);
                selectedPicCount.setText(photoList2.size() + "/6 \u56fe\u7247");
            } else {
                Toast.makeText(this, "\u6ca1\u6709\u6570\u636e", Toast.LENGTH_SHORT).show();
            }
        }
        // Request 1 is the category screen; its result supplies the id used by validation and the
        // payload, and the name shown on screen.
        if (requestCode == 1 & resultCode == RESULT_OK) {
            categoryId = data.getIntExtra("categoryId", 0);
            repairType.setText(data.getStringExtra("categoryName"));
        } else if (requestCode == 1003 && resultCode == 1005) {
            if (data != null) {
                images = (ArrayList<com.lzy.imagepicker.bean.ImageItem>) data.getSerializableExtra("extra_image_items");
                photoList2.clear();
                for (int i = 0; i < images.size(); i++) {
                    photoList2.add(images.get(i).path);
                }
                UploadImageBeanNewArrayList = new UploadImageBeanNew[photoList2.size()];
                // Same refresh as after picking: slots, grid and count label all follow the new
                // size.
                imgGrid.displayImgs(photoList2);
                selectedPicCount.setText(photoList2.size() + "/6 \u56fe\u7247");
            }
        }
    }

    /**
     * Binds views, fills the category labels, and wires the title, building, house and submit
     * clicks and the photo grid callbacks. ButterKnife.bind must run before any bound field is
     * touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_repair);
        ButterKnife.bind(this);
        // These two labels are the data that onViewClicked sends to the category screen.
        complaintsToList.add("\u516c\u5171\u533a\u57df");
        complaintsToList.add("\u4e2a\u4eba\u4f4f\u5b85");
        messageContent.requestFocus();
        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("\u65b0\u589e\u62a5\u4fee");
        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buildingNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBuidingNoList();
            }
        });

        houseNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes selectedBuildingNo as it stands, so the house list follows whichever
                // building was chosen last.
                getHouseNoList(selectedBuildingNo);
            }
        });

        // Submit: validates the form, then either uploads the photos and posts the report with
        // their paths, or posts the report directly.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure with a tip; a building
                // and a house are required only for category 2.
                if (categoryId == 0) {
                    XilinUtil.showBadFormatTips(PublishRepairActivity.this, "\u8bf7\u9009\u62e9\u62a5\u4fee\u7c7b\u578b\uff01");
                    return;
                }
                if (categoryId == 2 && selectedBuildingNo == 0) {
                    XilinUtil.showBadFormatTips(PublishRepairActivity.this, "\u8bf7\u9009\u62e9\u697c\u680b\u53f7\uff01");
                    return;
                }
                if (categoryId == 2 && selectedHouseNo == 0) {
                    XilinUtil.showBadFormatTips(PublishRepairActivity.this, "\u8bf7\u9009\u62e9\u5ba4\u53f7\uff01");
                    return;
                }
                if (TextUtils.isEmpty(userName.getText().toString())) {
                    XilinUtil.showBadFormatTips(PublishRepairActivity.this, "\u8054\u7cfb\u4eba\u4e0d\u80fd\u4e3a\u7a7a\uff01");
                    return;
                }
                // The phone number must match XilinUtil.phoneNumRegex as a whole, since
                // String.matches tests the full string.
                if (!phoneNum.getText().toString().matches(XilinUtil.phoneNumRegex)) {
                    XilinUtil.showBadFormatTips(PublishRepairActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\uff01");
                    return;
                }
                if (TextUtils.isEmpty(messageContent.getText().toString())) {
                    XilinUtil.showBadFormatTips(PublishRepairActivity.this, "\u7ef4\u4fee\u63cf\u8ff0\u4e0d\u80fd\u4e3a\u7a7a\uff01");
                    return;
                }

                // Disabled for the whole attempt and re-enabled on every path that ends it: a
                // failed compression, an upload failure, a refused upload, a parse error, or the
                // end of the report post.
                title.setRightTextViewEnable(false);
                commit.setEnabled(false);
                // Starting a new attempt invalidates callbacks of any earlier one, and the upload
                // counter restarts from 0.
                seq++;
                uploadedPicCount = 0;

                if (photoList2 != null && photoList2.size() != 0) {
                    // The dialog stays up through compression and uploads; every path that ends
                    // the attempt hides it.
                    showDialog("\u6b63\u5728\u4e0a\u4f20\u56fe\u7247");
                    fileListOrg.clear();
                    // Captured so the compression callbacks can tell whether their attempt is
                    // still current.
                    final int batchSeq = seq;
                    // Each pass adds one file and launches a compression of the list so far, so
                    // with 3 photos the launches see 1, 2 and 3 files, and only the run whose
                    // result holds all 3 goes on to upload.
                    for (int i = 0; i < photoList2.size(); i++) {
                        fileListOrg.add(new File(photoList2.get(i)));
                        me.shaohui.advancedluban.Luban compressor = me.shaohui.advancedluban.Luban.compress(PublishRepairActivity.this, fileListOrg);
                        compressor.putGear(3);
                        compressor.launch(new OnMultiCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(List<File> fileList) {
                                // 只处理包含全部图片的那次压缩结果，压缩失败结束了这批上传时不再处理
                                if (fileList.size() != photoList2.size() || batchSeq != seq) {
                                    return;
                                }
                                // One upload per compressed file; the loop index j becomes the
                                // handler's tag and chooses the result slot.
                                for (int j = 0; j < fileList.size(); j++) {
                                    Log.d("nfnf", "compresseduploadfilepath:" + fileList.get(j).getAbsolutePath());
                                    FileInputStream fileInputStream = null;

                                    try {
                                        fileInputStream = new FileInputStream(fileList.get(j));
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    RequestParams params = new RequestParams();
                                    params.put("file", fileInputStream);
                                    params.put("type", 3);
                                    // Kept final so onFinish can close this request's stream
                                    // whether the upload succeeded or failed.
                                    final FileInputStream uploadStream = fileInputStream;
                                    SyrorixHttpClient httpClient = new SyrorixHttpClient();
                                    httpClient.post("https://api.property-service.example/property/uploadImgMaterials/", params, new TagTextHttpResponseHandler() {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                            // 忽略已过期批次的回调
                                            if (getCurrentSeq() != seq) {
                                                return;
                                            }

                                            // The first failure in the current attempt ends it:
                                            // the UI is restored and seq is raised, so callbacks
                                            // from the other pending uploads of the same attempt
                                            // are ignored.
                                            hideDialog();
                                            title.setRightTextViewEnable(true);
                                            commit.setEnabled(true);
                                            Toast.makeText(PublishRepairActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                            seq++;
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            // The stream is null when the file could not be
                                            // opened, so there is nothing to close.
                                            if (uploadStream != null) {
                                                try {
                                                    uploadStream.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                            // Same staleness check as in onFailure: a response
                                            // from an attempt that has already ended is dropped.
                                            if (getCurrentSeq() != seq) {
                                                return;
                                            }
                                            Log.d("nfnf", "uploadresult:" + responseString);

                                            try {
                                                UploadImageBeanNew uploadImageBean = new UploadImageBeanNew(responseString);
                                                // A refused upload ends the attempt the same way as
                                                // a network failure, including the seq raise.
                                                if (!TextUtils.equals("200", uploadImageBean.getRet())) {
                                                    hideDialog();
                                                    title.setRightTextViewEnable(true);
                                                    commit.setEnabled(true);
                                                    Toast.makeText(PublishRepairActivity.this, uploadImageBean.getMsg(), Toast.LENGTH_SHORT).show();
                                                    seq++;
                                                } else {
                                                    // The result is stored at this upload's own index,
                                                    // so image order follows photoList2 whatever the
                                                    // completion order.
                                                    UploadImageBeanNewArrayList[getmTag()] = uploadImageBean;
                                                    uploadedPicCount++;
                                                    // Waits until every photo has succeeded; with 3
                                                    // photos the first two successes return here and the
                                                    // third builds the report.
                                                    if (uploadedPicCount < photoList2.size()) return;
                                                    // houseNoId is 0 when no house was chosen, which
                                                    // validation allows outside category 2; categoryId
                                                    // is sent both as repairType and as categoryId.
                                                    JSONObject jo = new JSONObject();
                                                    try {
                                                        jo.put("houseNoId", selectedHouseNo);
                                                        jo.put("repairType", categoryId);
                                                        jo.put("remarks", "");
                                                        jo.put("categoryId", categoryId);
                                                        jo.put("reporter", userName.getText().toString());
                                                        jo.put("phoneNumber", phoneNum.getText().toString());
                                                        jo.put("content", messageContent.getText().toString());

                                                        JSONArray ja2 = new JSONArray();

                                                        // Empty slots are skipped, so imgs holds one entry
                                                        // per stored upload, in photo order.
                                                        for (int k = 0; k < UploadImageBeanNewArrayList.length; k++) {
                                                            if (UploadImageBeanNewArrayList[k] != null) {
                                                                JSONObject jo2 = new JSONObject();
                                                                jo2.put("bigPath", UploadImageBeanNewArrayList[k].getBigPath());
                                                                jo2.put("smallPath", UploadImageBeanNewArrayList[k].getSmallPath());
                                                                ja2.put(jo2);
                                                            }
                                                        }
                                                        jo.put("imgs", ja2);
                                                        Log.d("nfnf", jo.toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    SyrorixHttpClient httpClient = new SyrorixHttpClient();
                                                    // Report post; its handler does not check seq, and
                                                    // its onFinish re-enables the controls after either
                                                    // outcome.
                                                    httpClient.post(PublishRepairActivity.this, "/property/repair/add", jo, new TextHttpResponseHandler() {
                                                        @Override
                                                        public void onStart() {
                                                            super.onStart();
                                                            showDialog("\u6b63\u5728\u53d1\u5e03");
                                                        }

                                                        @Override
                                                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                            Toast.makeText(PublishRepairActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            super.onFinish();
                                                            hideDialog();
                                                            title.setRightTextViewEnable(true);
                                                            commit.setEnabled(true);
                                                        }

                                                        @Override
                                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                            Log.d("nfnf", responseString);

                                                            try {
                                                                GeneralResultBean resultBean = new GeneralResultBean(responseString);
                                                                // A non-200 ret keeps the screen open with its
                                                                // inputs, so the user can submit again.
                                                                if (!TextUtils.equals("200", resultBean.getRet())) {
                                                                    Toast.makeText(PublishRepairActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    Toast.makeText(PublishRepairActivity.this, "\u53d1\u5e03\u6210\u529f", Toast.LENGTH_SHORT).show();
                                                                    // On success the REPAIR_NOTIFICATION intent with cid
                                                                    // 1 is sent through androidx.localbroadcastmanager.content.LocalBroadcastManager before the screen
                                                                    // closes.
                                                                    Intent intent = new Intent("android.intent.action.REPAIR_NOTIFICATION");
                                                                    intent.putExtra("cid", 1);
                                                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PublishRepairActivity.this).sendBroadcast(intent);
                                                                    finish();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(PublishRepairActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                                }
                                            } catch (JSONException e) {
                                                // Restores the dialog and submit controls when an
                                                // upload reply cannot be parsed.
                                                e.printStackTrace();
                                                hideDialog();
                                                title.setRightTextViewEnable(true);
                                                commit.setEnabled(true);
                                                Toast.makeText(PublishRepairActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }.setmTag(j).setCurrentSeq(seq));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only a failure in the current attempt is reported and ends it; a
                                // compression error after the attempt already ended is ignored.
                                if (batchSeq == seq) {
                                    e.printStackTrace();
                                    hideDialog();
                                    title.setRightTextViewEnable(true);
                                    commit.setEnabled(true);
                                    Toast.makeText(PublishRepairActivity.this, "\u56fe\u7247\u538b\u7f29\u5931\u8d25", Toast.LENGTH_SHORT).show();
                                    seq++;
                                }
                            }
                        });
                    }

                } else {
                    // Without photos the same fields are posted at once, with no imgs array.
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("houseNoId", selectedHouseNo);
                        jo.put("repairType", categoryId);
                        jo.put("categoryId", categoryId);
                        jo.put("remarks", "");
                        jo.put("reporter", userName.getText().toString());
                        jo.put("phoneNumber", phoneNum.getText().toString());
                        jo.put("content", messageContent.getText().toString());
                        Log.d("nfnf", jo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SyrorixHttpClient httpClient = new SyrorixHttpClient();
                    httpClient.post(PublishRepairActivity.this, "/property/repair/add", jo, new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showDialog("\u6b63\u5728\u53d1\u5e03");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            Toast.makeText(PublishRepairActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }

                        // Controls come back here after either outcome; on success, finish() has
                        // already been called from onSuccess, which runs before onFinish.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideDialog();
                            title.setRightTextViewEnable(true);
                            commit.setEnabled(true);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            Log.d("nfnf", responseString);

                            try {
                                GeneralResultBean resultBean = new GeneralResultBean(responseString);
                                if (!TextUtils.equals("200", resultBean.getRet())) {
                                    Toast.makeText(PublishRepairActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PublishRepairActivity.this, "\u53d1\u5e03\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent("android.intent.action.REPAIR_NOTIFICATION");
                                    intent.putExtra("cid", 1);
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PublishRepairActivity.this).sendBroadcast(intent);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(PublishRepairActivity.this, getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

        // The grid holds at most 6 images, the same cap used by the count label and by OnAddClick;
        // 10 and null are passed to the grid as given.
        imgGrid.init(XilinUtil.getScreenWidth(this), 10, null, 6, new NFNineGridEditView.NFNineGridInterface() {
            @Override
            public void OnCancelClick(ImageView v, int pos) {
                // Removes the same position from images and photoList2 to keep them aligned, then
                // resets the upload slots for the new count.
                images.remove(pos);
                photoList2.remove(pos);
                UploadImageBeanNewArrayList = new UploadImageBeanNew[photoList2.size()];

                imgGrid.displayImgs(photoList2);
                selectedPicCount.setText(photoList2.size() + "/6 \u56fe\u7247");
            }

            @Override
            public void OnItemClick(ImageView v, int pos) {
                // Opens the preview with the full item list at the tapped position; its result
                // comes back as request 1003.
                Intent intent1 = new Intent(PublishRepairActivity.this, ImagePreviewDelActivity.class);
                intent1.putExtra("extra_image_items", images);
                intent1.putExtra("extra_from_items", true);
                intent1.putExtra("selected_image_position", pos);
                startActivityForResult(intent1, 1003);
            }

            @Override
            public void OnAddClick(ImageView v) {
                // Asks only for the remaining room: with 4 photos chosen the picker may return at
                // most 2 more.
                PickUtils.start(PublishRepairActivity.this, 6 - photoList2.size(), IMAGE_PICKER);
            }
        });
    }

    /**
     * Opens the category list with the two labels and a title; the chosen id and name come back as
     * request 1.
     */
    @OnClick({R.id.baoxiu_type_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baoxiu_type_container:
                Intent intent = new Intent(PublishRepairActivity.this, RepairCategoryListActivity.class);
                intent.putExtra("data", (Serializable) complaintsToList);
                intent.putExtra("title", "\u62a5\u4fee\u7c7b\u578b");
                startActivityForResult(intent, 1);
                break;
        }
    }
}
