/*
 * Turns a JSON response text into a tree of plain objects for one shared message. The outer bean
 * reads ret and msg, then hands the sharedMessage object to SharedMessageBean, which builds its
 * user, image, evaluator and reply lists; each reply then builds its own nested second replies.
 * All parsing happens in the constructors, top down, and the getters and setters only expose or
 * replace the parsed values. Missing keys come out as the org.json defaults (empty string, 0,
 * false). A missing nested object yields a bean with default fields rather than null.
 */
package com.syrorix.informationcollection.beans;

import com.example.codyy.photoview.a;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareMessageDetailBean {

    private String msg;
    private String ret;
    private SharedMessageBean sharedMessage;

    /**
     * Throws JSONException when rawData is not valid JSON object text, but never fails on a
     * missing key. sharedMessage is set on every successful parse: a null from optJSONObject is
     * passed on, and SharedMessageBean treats it as empty.
     */
    public ShareMessageDetailBean(String rawData) throws JSONException {
        JSONObject json = new JSONObject(rawData);
        ret = json.optString("ret");
        msg = json.optString("msg");
        JSONObject sharedMessageObject = json.optJSONObject("sharedMessage");
        sharedMessage = new SharedMessageBean(sharedMessageObject);
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public SharedMessageBean getSharedMessage() {
        return sharedMessage;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setSharedMessage(SharedMessageBean sharedMessage) {
        this.sharedMessage = sharedMessage;
    }

    /**
     * One message with its counters, author, images, evaluators and replies. The three lists start
     * empty through their field initializers, so their getters return an empty list rather than
     * null unless a setter replaces them with null.
     */
    public static class SharedMessageBean {

        private int browseNum;
        private String content;
        private String createTime;
        private boolean evaluated;
        private int reliability;
        private int replyNum;
        private String title;
        private String type;
        private CommonUserBean user;
        private List<a> imgs = new ArrayList<>();
        private List<EvaluateUsersBean> evaluateUsers = new ArrayList<>();
        private List<RepliesBean> replies = new ArrayList<>();

        /**
         * For a null object this returns at once: the strings and user stay null, the numbers stay
         * 0, evaluated stays false and the lists stay empty. For a non-null object, user is always
         * created, even when the user key is missing.
         */
        public SharedMessageBean(JSONObject object) {
            if (object == null)
                return;

            title = object.optString("title");
            content = object.optString("content");
            createTime = object.optString("createTime");
            type = object.optString("type");
            reliability = object.optInt("reliability");
            browseNum = object.optInt("browseNum");
            replyNum = object.optInt("replyNum");
            evaluated = object.optBoolean("evaluated");

            JSONObject userObject = object.optJSONObject("user");
            user = new CommonUserBean(userObject);

            JSONArray imgArray = object.optJSONArray("imgs");
            if (imgArray != null) {
                int imgSize = imgArray.length();
                // Every array slot adds an entry, even a slot that is not an object. optJSONObject
                // returns null there, and the entry built from it keeps its defaults. For example,
                // a three-slot array with one number in it still gives a list of three.
                for (int i = 0; i < imgSize; i++) {
                    JSONObject imageObject = imgArray.optJSONObject(i);
                    a imageItem = new a(imageObject);
                    imgs.add(imageItem);
                }
            }

            JSONArray evaluateUserArray = object.optJSONArray("evaluateUsers");
            if (evaluateUserArray != null) {
                int eveluateUserCount = evaluateUserArray.length();
                // Same per-slot rule as for imgs: the list size always equals the array length,
                // and non-object slots become EvaluateUsersBean entries with an empty id and
                // avator.
                for (int i = 0; i < eveluateUserCount; i++) {
                    JSONObject evaluateObject = evaluateUserArray.optJSONObject(i);
                    EvaluateUsersBean usersBean = new EvaluateUsersBean(evaluateObject);
                    evaluateUsers.add(usersBean);
                }
            }

            JSONArray replyArray = object.optJSONArray("replies");
            if (replyArray != null) {
                int replyCount = replyArray.length();
                // Each slot becomes a RepliesBean, which in turn reads its own nested replies. A
                // non-object slot gives a reply with default fields and an empty secondReplies
                // list.
                for (int i = 0; i < replyCount; i++) {
                    JSONObject replyObject = replyArray.optJSONObject(i);
                    RepliesBean repliesBean = new RepliesBean(replyObject);
                    replies.add(repliesBean);
                }
            }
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

        public List<EvaluateUsersBean> getEvaluateUsers() {
            return evaluateUsers;
        }

        public List<a> getImgs() {
            return imgs;
        }

        public int getReliability() {
            return reliability;
        }

        public List<RepliesBean> getReplies() {
            return replies;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public CommonUserBean getUser() {
            return user;
        }

        public boolean isEvaluated() {
            return evaluated;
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

        public void setEvaluateUsers(List<EvaluateUsersBean> evaluateUsers) {
            this.evaluateUsers = evaluateUsers;
        }

        public void setEvaluated(boolean evaluated) {
            this.evaluated = evaluated;
        }

        public void setImgs(List<a> imgs) {
            this.imgs = imgs;
        }

        public void setReliability(int reliability) {
            this.reliability = reliability;
        }

        public void setReplies(List<RepliesBean> replies) {
            this.replies = replies;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser(CommonUserBean user) {
            this.user = user;
        }

        /**
         * One top-level reply. Its children sit in secondReplies, one level deep;
         * SecondRepliesBean reads no further nested replies.
         */
        public static class RepliesBean {

            private int id;
            private String content;
            private String createTime;
            private boolean evaluated;
            private int reliability;
            private CommonUserBean fromUser;
            private List<SecondRepliesBean> secondReplies = new ArrayList<>();

            /**
             * A null object leaves fromUser null and secondReplies empty. Otherwise fromUser is
             * always a bean, possibly with default fields.
             */
            public RepliesBean(JSONObject object) {
                if (object == null)
                    return;

                id = object.optInt("id");
                content = object.optString("content");
                createTime = object.optString("createTime");
                evaluated = object.optBoolean("evaluated");
                reliability = object.optInt("reliability");

                JSONObject fromUserObject = object.optJSONObject("fromUser");
                fromUser = new CommonUserBean(fromUserObject);

                // nested replies come in under the "replies" key
                JSONArray secondRepliesArray = object.optJSONArray("replies");
                if (secondRepliesArray != null) {
                    int secondReplySize = secondRepliesArray.length();
                    // parentId is not set on these entries here, so each one keeps 0 until a
                    // caller calls setParentId.
                    for (int i = 0; i < secondReplySize; i++) {
                        JSONObject secondReplyObject = secondRepliesArray.optJSONObject(i);
                        SecondRepliesBean secondRepliesBean = new SecondRepliesBean(secondReplyObject);
                        secondReplies.add(secondRepliesBean);
                    }
                }
            }

            /**
             * Builds a reply by hand: every scalar keeps its default and secondReplies starts as
             * an empty list.
             */
            public RepliesBean() {}

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public CommonUserBean getFromUser() {
                return fromUser;
            }

            public int getId() {
                return id;
            }

            public int getReliability() {
                return reliability;
            }

            public List<SecondRepliesBean> getSecondReplies() {
                return secondReplies;
            }

            public boolean isEvaluated() {
                return evaluated;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEvaluated(boolean evaluated) {
                this.evaluated = evaluated;
            }

            public void setFromUser(CommonUserBean fromUser) {
                this.fromUser = fromUser;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setReliability(int reliability) {
                this.reliability = reliability;
            }

            public void setSecondReplies(List<SecondRepliesBean> secondReplies) {
                this.secondReplies = secondReplies;
            }

            /**
             * A reply to a reply, carrying both the sending and the receiving user.
             */
            public static class SecondRepliesBean {

                private String content;
                private CommonUserBean fromUser;
                private int id;
                private CommonUserBean toUser;
                private int parentId;

                /**
                 * For a non-null object, both fromUser and toUser are always created, each holding
                 * default fields when its key is missing. parentId is never read from JSON.
                 */
                public SecondRepliesBean(JSONObject object) {
                    if (object == null)
                        return;

                    id = object.optInt("id");
                    content = object.optString("content");
                    JSONObject fromUserObject = object.optJSONObject("fromUser");
                    fromUser = new CommonUserBean(fromUserObject);
                    JSONObject toUserObject = object.optJSONObject("toUser");
                    toUser = new CommonUserBean(toUserObject);
                }

                /**
                 * Leaves every field at its default, including null users and parentId 0.
                 */
                public SecondRepliesBean() {}

                public String getContent() {
                    return content;
                }

                public CommonUserBean getFromUser() {
                    return fromUser;
                }

                public int getId() {
                    return id;
                }

                public int getParentId() {
                    return parentId;
                }

                public CommonUserBean getToUser() {
                    return toUser;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setFromUser(CommonUserBean fromUser) {
                    this.fromUser = fromUser;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * The only way parentId gets a value. It returns this so the call can chain: for
                 * example, new SecondRepliesBean(obj).setParentId(5) yields the parsed bean with
                 * parentId 5.
                 */
                public SecondRepliesBean setParentId(int parentId) {
                    this.parentId = parentId;
                    return this;
                }

                public void setToUser(CommonUserBean toUser) {
                    this.toUser = toUser;
                }
            }
        }

        /**
         * One evaluating user, as an id and an avatar string read from the avator key, spelled as
         * the JSON has it.
         */
        public static class EvaluateUsersBean {

            private String avator;
            private int id;

            public EvaluateUsersBean(JSONObject object) {
                if (object == null)
                    return;
                avator = object.optString("avator");
                id = object.optInt("id");
            }

            public String getAvator() {
                return avator;
            }

            public int getId() {
                return id;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Builds an entry without JSON. Note that the parameter order is id first, then
             * avator.
             */
            public EvaluateUsersBean(int id, String avator) {
                this.avator = avator;
                this.id = id;
            }
        }
    }
}
