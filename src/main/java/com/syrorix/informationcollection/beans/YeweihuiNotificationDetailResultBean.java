/*
 * Parses the reply for one notice's detail into a status, a message and a NoticeBean. NoticeBean
 * reads title, content, creation time, browse count, publisher type, reply count and a publishing
 * user. It also fills three lists: images built with a, attachments as AttachmentsBean, and
 * replies using ShareMessageDetailBean's reply type. Each AttachmentsBean carries its own
 * MessageBean and a downloadState that no JSON key sets. Every nested constructor shown accepts
 * null and then leaves defaults, so a reply without "notice" still yields a NoticeBean with empty
 * lists.
 */
package com.syrorix.informationcollection.beans;

import com.example.codyy.photoview.a;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类的作用是：业委会通知详情 返回结果
 */
public class YeweihuiNotificationDetailResultBean {

    /**
     * ret : string
     * msg : string
     */

    private String ret;
    private String msg;
    private NoticeBean notice;

    /**
     * Throws JSONException when jsonString is not a JSON object; ret and msg become empty strings
     * when missing.
     */
    public YeweihuiNotificationDetailResultBean(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        // getNotice is non-null after construction, since a NoticeBean is created even when
        // "notice" is missing or is not an object.
        notice = new NoticeBean(jsonObject.optJSONObject("notice"));
    }

    public String getMsg() {
        return msg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public String getRet() {
        return ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public static class NoticeBean {
        /**
         * Returns early on null, leaving title, content, createTime and user null, the counts 0
         * and the three lists empty. The lists exist because field initializers run before this
         * body, even though the fields are declared below it.
         */
        public NoticeBean(JSONObject noticeJSONObject) {
            if (noticeJSONObject == null) {
                return;
            }
            this.title = noticeJSONObject.optString("title");
            content = noticeJSONObject.optString("content");
            createTime = noticeJSONObject.optString("createTime");
            browseNum = noticeJSONObject.optInt("browseNum");
            publisherType = noticeJSONObject.optInt("publisherType");
            replyNum = noticeJSONObject.optInt("replyNum");
            // A CommonUserBean is created whether or not "user" is present; when it is absent, its
            // constructor is handed null.
            user = new CommonUserBean(noticeJSONObject.optJSONObject("user"));
            JSONArray imgsJSONArray = noticeJSONObject.optJSONArray("imgs");
            if (imgsJSONArray != null) {
                for (int i = 0, count = imgsJSONArray.length(); i < count; i++) {
                    // Each image element is passed to a's constructor as is, including null for a
                    // non-object element.
                    imgs.add(new a(imgsJSONArray.optJSONObject(i)));
                }
            }
            JSONArray attachmentsJSONArray = noticeJSONObject.optJSONArray("attachments");
            if (attachmentsJSONArray != null) {
                for (int i = 0, count = attachmentsJSONArray.length(); i < count; i++) {
                    // Appends to the list created at field initialization, adding one
                    // AttachmentsBean per array element. A non-object element becomes an
                    // attachment with every field at its default.
                    attachments.add(new AttachmentsBean(attachmentsJSONArray.optJSONObject(i)));
                }
            }
            JSONArray repliesJSONArray = noticeJSONObject.optJSONArray("replies");
            if (repliesJSONArray != null) {
                for (int i = 0, count = repliesJSONArray.length(); i < count; i++) {
                    // Replies reuse the RepliesBean type nested in
                    // ShareMessageDetailBean.SharedMessageBean, each built from one element of
                    // "replies".
                    replies.add(new ShareMessageDetailBean.SharedMessageBean.RepliesBean(repliesJSONArray.optJSONObject(i)));
                }
            }
        }

        /**
         * id : 1776582286
         * title : 员克己复礼，才能找得到努力的方向。我们
         * content : 员克己复礼，才能找得到努力的方向。我们常常因时间的仓皇太过匆忙，因为学习、工作、生活逼得我们不得不抓紧每一分钟处理各式各样的事情，看似每天都在做事，但又总归觉得没做什么正事，都仅仅是混日子而已。今天主要说说，如何更好的利用零散时间。以及为何一定要更好的利用碎片化时间的意义。
         * createTime : 员克己复礼，才能找
         * browseNum : 1776582286
         * publisherType : 1776582286
         * replyNum : 1776582286
         * imgs : [{"id":1776582286,"big_path":"string","width":1776582286,"height":1776582286,"smallPath":"string","middlePath":"string","bigPath":"string","originalPath":"string"}]
         * attachments : [{"id":1776582286,"fileName":"string","downloadPath":"string","type":1776582286,"md5":"string","downloadPath1":"string","message":{"id":1776582286,"title":"string","createTime":"","type":1776582286}}]
         */

        private String title;
        private String content;
        private String createTime;
        private int browseNum;
        private int publisherType;
        /**
         * replyNum is the count sent in the reply and is not derived from the size of replies, so
         * the two values are independent.
         */
        private int replyNum;
        private CommonUserBean user;
        private List<a> imgs = new ArrayList<>();
        private List<AttachmentsBean> attachments = new ArrayList<>();
        private List<ShareMessageDetailBean.SharedMessageBean.RepliesBean> replies = new ArrayList<>();

        public List<AttachmentsBean> getAttachments() {
            return attachments;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<a> getImgs() {
            return imgs;
        }

        public int getPublisherType() {
            return publisherType;
        }

        public List<ShareMessageDetailBean.SharedMessageBean.RepliesBean> getReplies() {
            return replies;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public String getTitle() {
            return title;
        }

        public CommonUserBean getUser() {
            return user;
        }

        public void setAttachments(List<AttachmentsBean> attachments) {
            this.attachments = attachments;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setImgs(List<a> imgs) {
            this.imgs = imgs;
        }

        public void setPublisherType(int publisherType) {
            this.publisherType = publisherType;
        }

        public void setReplies(List<ShareMessageDetailBean.SharedMessageBean.RepliesBean> replies) {
            this.replies = replies;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser(CommonUserBean user) {
            this.user = user;
        }


    }

    /**
     * One attachment with a file name, two download paths, a type, an MD5 string and an embedded
     * MessageBean, plus a locally kept downloadState.
     */
    public static class AttachmentsBean {
        /**
         * id : 1776582286
         * fileName : string
         * downloadPath : string
         * type : 1776582286
         * md5 : string
         * downloadPath1 : string
         * message : {"id":1776582286,"title":"string","createTime":"","type":1776582286}
         */

        private int id;
        private String fileName;
        private String downloadPath;
        private int type;
        private String md5;
        private String downloadPath1;
        /**
         * Returns null only when the attachment was built from a null object or setMessage was
         * given null.
         */
        public MessageBean getMessage() {
            return message;
        }

        private MessageBean message;

        public int getDownloadState() {
            return downloadState;
        }

        public void setDownloadState(int downloadState) {
            this.downloadState = downloadState;
        }

        /**
         * downloadState is never read from JSON; it starts at 0 and changes only through
         * setDownloadState.
         */
        private int downloadState;

        /**
         * With a null object it returns early, leaving message null. Otherwise message is always
         * built, even when "message" is missing, in which case the MessageBean's fields keep their
         * defaults.
         */
        public AttachmentsBean(JSONObject attachmentJSONObject) {
            if (attachmentJSONObject == null) {
                return;
            }
            id = attachmentJSONObject.optInt("id");
            downloadPath = attachmentJSONObject.optString("downloadPath");
            fileName = attachmentJSONObject.optString("fileName");
            type = attachmentJSONObject.optInt("type");
            md5 = attachmentJSONObject.optString("md5");
            downloadPath1 = attachmentJSONObject.optString("downloadPath1");
            message = new MessageBean(attachmentJSONObject.optJSONObject("message"));
        }

        public String getDownloadPath() {
            return downloadPath;
        }

        public String getDownloadPath1() {
            return downloadPath1;
        }

        public String getFileName() {
            return fileName;
        }

        public int getId() {
            return id;
        }

        public String getMd5() {
            return md5;
        }

        public int getType() {
            return type;
        }

        public void setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
        }

        public void setDownloadPath1(String downloadPath1) {
            this.downloadPath1 = downloadPath1;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMessage(MessageBean message) {

            this.message = message;
        }
    }

    /**
     * The sample comment below lists an id, but only title, type and createTime are kept.
     */
    public static class MessageBean {
        /**
         * id : 1776582286
         * title : string
         * createTime :
         * type : 1776582286
         */

        private String title;
        private int type;
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Null input leaves title and createTime null and type 0. A missing key instead gives an
         * empty string for the text fields or 0 for type.
         */
        public MessageBean(JSONObject messageJSONObject) {
            if (messageJSONObject != null) {
                title = messageJSONObject.optString("title");
                type = messageJSONObject.optInt("type");
                createTime = messageJSONObject.optString("createTime");
            }
        }

        /**
         * No-argument form for building a MessageBean by hand and filling it with the setters.
         */
        public MessageBean() {
        }
    }

}
