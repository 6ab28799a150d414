/*
 * Shows one notice: its publisher, title, text, read and reply counts, attachments and images in a
 * list header, with the replies listed below it. A pull-to-refresh calls loadData, which fetches
 * the notice by the id and optional type passed in the Intent, fills the header, builds one row
 * per attachment and swaps in an adapter holding the replies flattened by processData. An
 * attachment row tap stores its bean and holder in nowAttachmentsBean and nowAttachmentViewHolder,
 * so the permission callback can finish the same download or open. Files are kept under the SD
 * path's xilin folder, in a subfolder named by the attachment's MD5, and a download state of 1
 * marks a file as ready to open.
 */
package com.syrorix.informationcollection;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.codyy.photoview.ImagePagerActivity;
import com.syrorix.informationcollection.adapter.LinliQiuzhuDetailAdapter;
import com.syrorix.informationcollection.beans.AttachmentViewHolder;
import com.syrorix.informationcollection.beans.BaseMassageDetailBean;
import com.syrorix.informationcollection.beans.CommonUserBean;
import com.syrorix.informationcollection.beans.FirstLevelReplyBean;
import com.syrorix.informationcollection.beans.SecondLevelReplyBean;
import com.syrorix.informationcollection.beans.YeweihuiNotificationDetailResultBean;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFNineGridView;
import com.syrorix.informationcollection.inter.MyItemClickListener;
import com.syrorix.informationcollection.utils.CircleTransform;
import com.syrorix.informationcollection.utils.SyrorixHttpClient;
import com.syrorix.informationcollection.utils.MD5Util;
import com.syrorix.informationcollection.utils.XilinUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class YeweihuiNotificationDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    CustTitle title;
    @BindView(R.id.detail_content)
    XRecyclerView detailContent;
    LinearLayoutManager layoutManager;
    LinliQiuzhuDetailAdapter adapter;
    /**
     * Inflated once in onCreate and added as the list's header view; it stays GONE until the first
     * successful load.
     */
    View header;//头
    ImageView userHeader;
    TextView userInfo, serviceTime, pubDate, contentTitle, award, contentText, acceptServiceCommit, commitNum;
    NFNineGridView nineGridImageView;
    LinearLayout attachmentContainer;
    /**
     * Rebuilt from the parsed replies on every successful load; the adapter gets this same list.
     */
    List<BaseMassageDetailBean> detailMessageList = new ArrayList<>();
    /**
     * Replaced on each load; the avatar and image-grid click listeners read this field when
     * tapped, so they use the latest response.
     */
    YeweihuiNotificationDetailResultBean yeweihuiNotificationDetailResultBean;
    CommonUserBean fromUser;
    int commitType;
    int replyid;
    int commitPosition;
    InputMethodManager imm = null;
    /**
     * The row last tapped, kept so that onRequestPermissionsResult can resume it; both this field
     * and the next stay null until the first tap.
     */
    YeweihuiNotificationDetailResultBean.AttachmentsBean nowAttachmentsBean;
    AttachmentViewHolder nowAttachmentViewHolder;
    /**
     * Cleared and refilled each time the attachment rows are rebuilt.
     */
    List<AttachmentViewHolder> attachmentViewHolders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeweihui_notification_detail);
        ButterKnife.bind(this);

        title.setLeftImage(R.drawable.cancel);
        title.setCenterText("通知详情");

        title.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutManager = new LinearLayoutManager(this);
        detailContent.setLayoutManager(layoutManager);

        // The list is passed as parent only for layout params; attach is false because
        // addHeaderView below does the attaching.
        header = LayoutInflater.from(this).inflate(R.layout.item_yeweihui_notification_detail_header, detailContent, false);

        nineGridImageView = (NFNineGridView) header.findViewById(R.id.img_grid);
        contentTitle = (TextView) header.findViewById(R.id.content_title);
        award = (TextView) header.findViewById(R.id.award);
        contentText = (TextView) header.findViewById(R.id.notice_content);
        serviceTime = (TextView) header.findViewById(R.id.service_time);
        userHeader = (ImageView) header.findViewById(R.id.user_header);
        acceptServiceCommit = (TextView) header.findViewById(R.id.accept_service_commit);
        commitNum = (TextView) header.findViewById(R.id.commit_num);
        userInfo = (TextView) header.findViewById(R.id.user_info);
        pubDate = (TextView) header.findViewById(R.id.pub_date);
        attachmentContainer = (LinearLayout) header.findViewById(R.id.attachment_container);

        // Made visible only after a response with ret "200" has been applied, so an empty header
        // never shows.
        header.setVisibility(View.GONE);

        detailContent.addHeaderView(header);
        // Only pull-to-refresh is used; the notice and its replies arrive in one response.
        detailContent.setLoadingMoreEnabled(false);
        detailContent.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // An empty adapter stands in until loadData builds the real one.
        detailContent.setAdapter(new LinliQiuzhuDetailAdapter(null, null));
        // Starts the refresh state, which reaches loadData through the listener above, so the
        // first fetch happens here.
        detailContent.refresh();
    }

    /**
     * The id extra (default 0) replaces {id} in the URL, and type is sent only when its extra is
     * non-zero; for example, id 42 and type 3 request .../notice/42/detail1 with type=3, while
     * type 0 sends no parameter.
     */
    public void loadData() {
        RequestParams params = new RequestParams();
        if (getIntent().getIntExtra("type", 0) != 0) {
            params.put("type", getIntent().getIntExtra("type", 0));
        }
        new SyrorixHttpClient().get(this, "https://api.community.example/property/notice/{id}/detail1".replace("{id}", "" + getIntent().getIntExtra("id", 0)), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("nfnf2323", responseString);

                // Stopped before parsing so the spinner ends even when the body turns out to be
                // bad JSON.
                detailContent.refreshComplete();
                try {
                    yeweihuiNotificationDetailResultBean = new YeweihuiNotificationDetailResultBean(responseString);
                    // ret is compared as a string; any other value shows the server's msg and
                    // leaves the header and list as they were.
                    if (TextUtils.equals("200", yeweihuiNotificationDetailResultBean.getRet())) {
                        // The avatar, name and source label are set only when a user is present;
                        // otherwise they keep their earlier values.
                        if (yeweihuiNotificationDetailResultBean.getNotice().getUser() != null) {
                            userHeader.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (yeweihuiNotificationDetailResultBean.getNotice().getPublisherType() == 1) {
                                        yeweihuiNotificationDetailResultBean.getNotice().getUser().getId();
                                    }
                                }
                            });
                            // Picasso rejects an empty path, so an empty avatar is swapped for a
                            // fixed URL and the placeholder and error drawables cover it.
                            RequestCreator rc = Picasso.get().load(TextUtils.isEmpty(yeweihuiNotificationDetailResultBean.getNotice().getUser().getAvator()) ? "http://abc" : yeweihuiNotificationDetailResultBean.getNotice().getUser().getAvator());
                            rc.placeholder(R.drawable.photo);//设置占位图
                            rc.error(R.drawable.photo);//设置错误图片
                            rc.transform(new CircleTransform());
                            rc.into(userHeader);
                            userInfo.setText(yeweihuiNotificationDetailResultBean.getNotice().getUser().getName());
                            // The label starts as the type-1 text, so any publisher type other
                            // than 1, 2 or 3 shows the same label as type 1.
                            String createString = "来自业委会";
                            if (yeweihuiNotificationDetailResultBean.getNotice().getPublisherType() == 1) {
                                createString = "来自业委会";
                            } else if (yeweihuiNotificationDetailResultBean.getNotice().getPublisherType() == 2) {
                                createString = "来自物业";
                            } else if (yeweihuiNotificationDetailResultBean.getNotice().getPublisherType() == 3) {
                                createString = "来自喜邻官方";
                            }
                            pubDate.setText(createString);
                        }
                        commitNum.setText("(" + yeweihuiNotificationDetailResultBean.getNotice().getReplyNum() + ")");
                        serviceTime.setText(yeweihuiNotificationDetailResultBean.getNotice().getCreateTime());
                        contentTitle.setText(yeweihuiNotificationDetailResultBean.getNotice().getTitle());
                        award.setText(yeweihuiNotificationDetailResultBean.getNotice().getBrowseNum() + "阅读");
                        contentText.setText(yeweihuiNotificationDetailResultBean.getNotice().getContent());
                        // Rows are rebuilt from scratch; clearing the holders and views first
                        // stops a refresh from duplicating them.
                        if (yeweihuiNotificationDetailResultBean.getNotice().getAttachments() != null && yeweihuiNotificationDetailResultBean.getNotice().getAttachments().size() > 0) {
                            attachmentViewHolders.clear();
                            attachmentContainer.removeAllViews();
                            attachmentContainer.setVisibility(View.VISIBLE);
                            int attachmentSize = yeweihuiNotificationDetailResultBean.getNotice().getAttachments().size();
                            for (int i = 0; i < attachmentSize; i++) {
                                // Inflated without a parent; the container supplies layout params
                                // when the view is added below.
                                View view = LayoutInflater.from(YeweihuiNotificationDetailActivity.this).inflate(R.layout.item_attachment, null, false);
                                final AttachmentViewHolder attachmentViewHolder = new AttachmentViewHolder(view);
                                attachmentViewHolders.add(attachmentViewHolder);
                                final YeweihuiNotificationDetailResultBean.AttachmentsBean attachmentsBean = yeweihuiNotificationDetailResultBean.getNotice().getAttachments().get(i);
                                attachmentViewHolder.attachmentType.setImageResource(calcFileTypeImage(attachmentsBean.getType()));
                                attachmentViewHolder.attachmentName.setText(attachmentsBean.getFileName());
                                // Null when the name or MD5 would place the file outside the xilin
                                // folder; such a row can download nothing and open nothing.
                                final File file = attachmentFile(attachmentsBean);
                                // A local file counts as downloaded only if it exists and its MD5
                                // matches the server's, so a partial or changed file shows the
                                // download label again.
                                if (file != null && file.exists() && TextUtils.equals(MD5Util.getFileMD5(file), attachmentsBean.getMd5()) && MD5Util.getFileMD5(file) != null) {
                                    attachmentsBean.setDownloadState(1);
                                }
                                if (attachmentsBean.getDownloadState() != 1) {
                                    attachmentViewHolder.attachmentLoading.setVisibility(View.GONE);
                                    attachmentViewHolder.state.setVisibility(View.VISIBLE);
                                    attachmentViewHolder.state.setText("下载");
                                } else {
                                    attachmentViewHolder.attachmentLoading.setVisibility(View.GONE);
                                    attachmentViewHolder.state.setVisibility(View.VISIBLE);
                                    attachmentViewHolder.state.setText("打开");
                                }

                                // The row is remembered before the permission check because a
                                // denied check continues in onRequestPermissionsResult instead of
                                // here.
                                attachmentViewHolder.state.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        nowAttachmentsBean = attachmentsBean;
                                        nowAttachmentViewHolder = attachmentViewHolder;
                                        int permission = ContextCompat.checkSelfPermission(YeweihuiNotificationDetailActivity.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        if (permission != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(YeweihuiNotificationDetailActivity.this, PERMISSIONS_STORAGE,
                                                    REQUEST_EXTERNAL_STORAGE);
                                        } else {

                                            nowAttachmentsBean = attachmentsBean;
                                            nowAttachmentViewHolder = attachmentViewHolder;
                                            // State 0 downloads and any other state opens the
                                            // file. While a download runs the state button is
                                            // hidden, so it cannot be tapped twice.
                                            if (attachmentsBean.getDownloadState() == 0) {
                                                downloadAttachment(attachmentsBean, attachmentViewHolder);
                                            } else if (file != null) {
                                                XilinUtil.openFile(YeweihuiNotificationDetailActivity.this, file);
                                            }
                                        }
                                    }
                                });
                                attachmentContainer.addView(view);
                            }
                        } else {
                            attachmentContainer.setVisibility(View.GONE);
                        }


                        // Collects the values of b() into imgList for the grid, and those of a()
                        // into imgIds; getImgs() must not be null here.
                        int imgCounts = yeweihuiNotificationDetailResultBean.getNotice().getImgs().size();
                        List<String> imgList = new ArrayList<>();
                        List imgIds = new ArrayList<>();
                        for (int i = 0; i < imgCounts; i++) {
                            imgList.add(yeweihuiNotificationDetailResultBean.getNotice().getImgs().get(i).b());
                            imgIds.add(yeweihuiNotificationDetailResultBean.getNotice().getImgs().get(i).a());
                        }
                        nineGridImageView.init(XilinUtil.getScreenWidth(YeweihuiNotificationDetailActivity.this), 20, 100, imgList, new NFNineGridView.NFNineGridInterface() {
                            @Override
                            public void OnItemClick(ImageView img, int index) {
                                // The pager gets the tapped index and the whole image list, which
                                // must be Serializable at run time for the cast to succeed.
                                Intent intent = new Intent(YeweihuiNotificationDetailActivity.this, ImagePagerActivity.class);
                                intent.putExtra("image_index", index);
                                intent.putExtra("images", (Serializable) yeweihuiNotificationDetailResultBean.getNotice().getImgs());
                                YeweihuiNotificationDetailActivity.this.startActivity(intent);
                            }
                        });

                        // The header shows only once every field above has been filled.
                        header.setVisibility(View.VISIBLE);
                        // A new adapter is built on each load and holds the new flattened list;
                        // its item click does nothing.
                        adapter = new LinliQiuzhuDetailAdapter(detailMessageList = processData(yeweihuiNotificationDetailResultBean),
                                new MyItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int postion) {

                                    }
                                });
                        detailContent.setAdapter(adapter);

                    } else {
                        Toast.makeText(YeweihuiNotificationDetailActivity.this, yeweihuiNotificationDetailResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(YeweihuiNotificationDetailActivity.this, YeweihuiNotificationDetailActivity.this.getResources().getString(R.string.network_data_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                detailContent.refreshComplete();
                Toast.makeText(YeweihuiNotificationDetailActivity.this, YeweihuiNotificationDetailActivity.this.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        }
    }

    /**
     * Each top-level reply is added with tag 1, followed by its second-level replies with tag 2,
     * each stamped with its parent's id through setParentId. For example, reply A with two
     * sub-replies and reply B with none gives [A, A1, A2, B]. getReplies() must not be null; a
     * null sub-reply list is skipped.
     */
    public List<BaseMassageDetailBean> processData(YeweihuiNotificationDetailResultBean bean) {
        List<BaseMassageDetailBean> list = new ArrayList<>();
        int topsize = bean.getNotice().getReplies().size();
        for (int i = 0; i < topsize; i++) {
            list.add(new FirstLevelReplyBean(1, bean.getNotice().getReplies().get(i))); //1一级
            if (bean.getNotice().getReplies().get(i).getSecondReplies() != null) {
                int size = bean.getNotice().getReplies().get(i).getSecondReplies().size();
                for (int j = 0; j < size; j++) {
                    list.add(new SecondLevelReplyBean(2, bean.getNotice().getReplies().get(i).getSecondReplies().get(j).setParentId(bean.getNotice().getReplies().get(i).getId()))); //2二级
                }
            }
        }
        return list;
    }


    //文件操作运行时权限申请
    private static final int REQUEST_EXTERNAL_STORAGE = 137;
    /**
     * Both read and write are requested, though a row tap checks only write before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // A recreated screen no longer knows the tapped row, so the user taps it again.
                if (nowAttachmentsBean == null || nowAttachmentViewHolder == null) {
                    break;
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same choice as a row tap: state 0 downloads, and any other state opens the
                    // file if its path passed the folder check.
                    if (nowAttachmentsBean.getDownloadState() == 0) {
                        downloadAttachment(nowAttachmentsBean, nowAttachmentViewHolder);
                    } else {
                        File attachment = attachmentFile(nowAttachmentsBean);
                        if (attachment != null) {
                            XilinUtil.openFile(YeweihuiNotificationDetailActivity.this, attachment);
                        }
                    }
                } else {
                    // On denial the row goes back to its download label and state 0, so the next
                    // tap asks again.
                    Toast.makeText(YeweihuiNotificationDetailActivity.this, "权限获取失败！", Toast.LENGTH_SHORT).show();
                    nowAttachmentViewHolder.attachmentLoading.setVisibility(View.GONE);
                    nowAttachmentViewHolder.state.setVisibility(View.VISIBLE);
                    nowAttachmentViewHolder.state.setText("下载");
                    nowAttachmentsBean.setDownloadState(0);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds SD path/xilin/<md5>/<fileName> and returns it only if its canonical path stays inside
     * the xilin folder. For example, a name of "../../x" resolves above the folder and gives null,
     * and so does any IOException. A null result stops both downloading and opening for that row.
     */
    private File attachmentFile(YeweihuiNotificationDetailResultBean.AttachmentsBean bean) {
        File baseDir = new File(XilinUtil.getSDPath() + File.separator + "xilin");
        File file = new File(XilinUtil.getSDPath() + File.separator + "xilin" + File.separator + bean.getMd5(), bean.getFileName());
        try {
            if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * Types 1 to 4 map to the Word, Excel, PowerPoint and PDF icons; every other value, including
     * 0 and negatives, gets the text icon.
     */
    public int calcFileTypeImage(int fileType) {
        int fileTypeImageRes = R.drawable.txt;
        switch (fileType) {
            case 1:
                fileTypeImageRes = R.drawable.word;
                break;
            case 2:
                fileTypeImageRes = R.drawable.excel;
                break;
            case 3:
                fileTypeImageRes = R.drawable.powerpoint;
                break;
            case 4:
                fileTypeImageRes = R.drawable.pdf;
                break;
            default:
                break;
        }
        return fileTypeImageRes;
    }

    /**
     * Downloads one attachment into its attachmentFile path and keeps the row's loader, label and
     * download state in step with the request.
     */
    public void downloadAttachment(final YeweihuiNotificationDetailResultBean.AttachmentsBean attachmentsBean, final AttachmentViewHolder attachmentViewHolder) {

        RequestParams params = new RequestParams();

        File target = attachmentFile(attachmentsBean);
        // With no safe target the row is reset at once and no request is sent.
        if (target == null) {
            attachmentViewHolder.attachmentLoading.setVisibility(View.GONE);
            attachmentViewHolder.state.setVisibility(View.VISIBLE);
            attachmentViewHolder.state.setText("下载");
            attachmentsBean.setDownloadState(0);
            return;
        }

        // The handler writes the response body into target, so a finished download is found at the
        // same path the next loadData checks.
        new SyrorixHttpClient().get(this, attachmentsBean.getDownloadPath(), params, new FileAsyncHttpResponseHandler(target) {
            @Override
            public void onStart() {
                // The state button is hidden while the loader spins, so the row cannot start a
                // second download.
                attachmentViewHolder.attachmentLoading.setVisibility(View.VISIBLE);
                attachmentViewHolder.state.setVisibility(View.GONE);
                attachmentViewHolder.attachmentLoading.setImageResource(R.drawable.loadingfile);
                // Any earlier animation is cleared so that a repeated download starts one fresh
                // spin.
                attachmentViewHolder.attachmentLoading.clearAnimation();
                Animation operatingAnim = AnimationUtils.loadAnimation(YeweihuiNotificationDetailActivity.this, R.anim.file_loading);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (operatingAnim != null) {
                    attachmentViewHolder.attachmentLoading.startAnimation(operatingAnim);
                }
                super.onStart();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Progress is only logged; the row shows no percentage.
                super.onProgress(bytesWritten, totalSize);
                Log.d("nfnf", "downlaod:" + (int) bytesWritten);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                attachmentViewHolder.attachmentLoading.setVisibility(View.GONE);
                attachmentViewHolder.state.setVisibility(View.VISIBLE);
                attachmentViewHolder.state.setText("打开");
                attachmentsBean.setDownloadState(1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                attachmentViewHolder.attachmentLoading.setVisibility(View.GONE);
                attachmentViewHolder.state.setVisibility(View.VISIBLE);
                attachmentViewHolder.state.setText("下载");
                attachmentsBean.setDownloadState(0);
            }

        });
    }

}
