/*
 * Models a user reply: a status and a message string, a token, the user with a role list, property
 * and community details, and a list of communities, plus a building/house selection that only
 * setters fill. parseUser reads a JSON string into the instance it is called on and returns that
 * same instance. Calling it on the object from getInstance therefore updates the one instance that
 * every caller of getInstance sees. Nested static classes each read their own JSON object and
 * tolerate null by leaving defaults in place.
 */
package com.syrorix.informationcollection.beans;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserResult implements Serializable {

    private String ret;
    private String msg;
    private PropertyInfo propertyInfo;
    private String token;
    private User user;
    /**
     * Stays null until parseUser meets a "communities" array. A later parse without that array
     * keeps the previous list rather than clearing it.
     */
    private List<CommunitiesBean> communities = null;
    /**
     * Not read from JSON; only setBuidingInfoBean fills it, and parseUser leaves it untouched.
     */
    private BuidingInfoBean buidingInfoBean;

    public BuidingInfoBean getBuidingInfoBean() {
        return buidingInfoBean;
    }

    public void setBuidingInfoBean(BuidingInfoBean buidingInfoBean) {
        this.buidingInfoBean = buidingInfoBean;
    }

    public List<CommunitiesBean> getCommunities() {
        return communities;
    }

    public void setCommunities(List<CommunitiesBean> communities) {
        this.communities = communities;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PropertyInfo getPropertyInfo() {
        return propertyInfo;
    }

    public void setPropertyInfo(PropertyInfo propertyInfo) {
        this.propertyInfo = propertyInfo;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }


    /**
     * Parses result into this object and returns this. new JSONObject throws JSONException for
     * text that is not a JSON object before any field is assigned, so a bad reply leaves the
     * earlier state intact.
     */
    public UserResult parseUser(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        token = jsonObject.optString("token");
        // user becomes null when the key is missing or is not an object, so callers must
        // null-check getUser after each parse.
        if (jsonObject.optJSONObject("user") != null) {
            user = new User(jsonObject.optJSONObject("user"));
        } else {
            user = null;
        }
        // Always builds a PropertyInfo, even when the key is absent. In that case PropertyInfo
        // keeps its defaults (communityId 0, strings and community null), so getPropertyInfo is
        // non-null after any successful parse.
        propertyInfo = new PropertyInfo(jsonObject.optJSONObject("propertyInfo"));
        JSONArray communitiesJSONArray = jsonObject.optJSONArray("communities");
        if (communitiesJSONArray != null) {
            // A fresh list replaces the old one on each parse, so entries from earlier parses
            // never pile up. optJSONObject(i) returns null for an element that is not an object,
            // and CommunitiesBean then keeps id 0 and name null.
            communities = new ArrayList<>();
            for (int i = 0, count = communitiesJSONArray.length(); i < count; i++) {
                communities.add(new CommunitiesBean(communitiesJSONArray.optJSONObject(i)));
            }
        }
        return this;
    }

    public static class CommunitiesBean {

        private int id;
        private String name;

        /**
         * Reads id and name; with a null object both stay at their defaults of 0 and null.
         */
        public CommunitiesBean(JSONObject object) {
            if (object != null) {
                id = object.optInt("id");
                name = object.optString("name");
            }
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A user record with a role list; the role checks below scan that list by numeric role id.
     */
    public static class User {

        /**
         * state : 审核通过
         * roles : [{"id":100,"name":"业委会","code":"admin","description":"业委会","own":true},{"id":200,"name":"物业经理","code":"manager","description":"物业经理","own":true},{"id":300,"name":"物业主管","code":"management","description":"物业主管","own":true},{"id":400,"name":"物业人员","code":"staff","description":"物业人员","own":true},{"id":500,"name":"业主","code":"resident","description":"业主","own":true},{"id":600,"name":"业主家庭成员","code":"dependants","description":"业主家庭成员","own":true},{"id":700,"name":"租客","code":"tenant","description":"租客","own":true}]
         */

        private int id;
        private String name;
        private String avator;
        private String state;
        private String identity;
        private String patrolUsername;
        private String patrolPassword;
        /**
         * Starts as an empty list so the constructor can append to it and the role checks never
         * meet null, unless setRoles is later given null.
         */
        private List<RolesBean> roles = new ArrayList<>();

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<RolesBean> getRoles() {
            return roles;
        }

        public void setRoles(List<RolesBean> roles) {
            this.roles = roles;
        }

        public String getPatrolUsername() {
            return patrolUsername;
        }

        public void setPatrolUsername(String patrolUsername) {
            this.patrolUsername = patrolUsername;
        }

        public String getPatrolPassword() {
            return patrolPassword;
        }

        public void setPatrolPassword(String patrolPassword) {
            this.patrolPassword = patrolPassword;
        }

        /**
         * With a null object every field keeps its default and roles stays empty, so isAdmin,
         * isGuard and isRepairMan all return false. Roles are appended to the list made by the
         * field initializer, which runs before this body.
         */
        public User(JSONObject object) {
            if (object != null) {
                id = object.optInt("id");
                name = object.optString("name");
                avator = object.optString("avator");
                state = object.optString("state");

                identity = object.optString("identity");
                patrolUsername = object.optString("patrolUsername");
                patrolPassword = object.optString("patrolPassword");
                JSONArray rolesJSONArray = object.optJSONArray("roles");
                if (rolesJSONArray != null) {
                    for (int i = 0, count = rolesJSONArray.length(); i < count; i++) {
                        roles.add(new RolesBean(rolesJSONArray.optJSONObject(i)));
                    }
                }
            }


        }

        /**
         * Linear scan that returns true as soon as any role has id 100, and false for an empty
         * list. Example: roles with ids 500 and 100 return true on the second element.
         */
        public boolean isAdmin() {
            for (int i = 0; i < roles.size(); i++) {
                if (roles.get(i).getId() == 100) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Same scan as isAdmin, but matching role id 102.
         */
        public boolean isGuard() {
            for (int i = 0; i < roles.size(); i++) {
                if (roles.get(i).getId() == 102) {
                    return true;
                }
            }
            return false;
        }

        /***
         * 判断是不是报修管理员
         * @return
         */
        public boolean isRepairMan() {
            // Same scan as isAdmin, matching role id 106.
            for (int i = 0; i < roles.size(); i++) {
                if (roles.get(i).getId() == 106) {
                    return true;
                }
            }
            return false;
        }

        public static class RolesBean {
            /**
             * id : 100
             * name : 业委会
             * code : admin
             * description : 业委会
             * own : true
             */

            private int id;
            private String name;
            private String code;
            private String description;
            private boolean own;

            /**
             * When the object is present, missing keys give id 0, empty strings and own false. A
             * null object instead leaves name, code and description null.
             */
            public RolesBean(JSONObject object) {
                if (object != null) {
                    id = object.optInt("id");
                    name = object.optString("name");
                    code = object.optString("code");
                    description = object.optString("description");
                    own = object.optBoolean("own");
                }
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public boolean isOwn() {
                return own;
            }

            public void setOwn(boolean own) {
                this.own = own;
            }
        }
    }

    public static class PropertyInfo {

        private int communityId;
        private String name;
        private String address;
        private String phoneNumber;
        private CommunityBean community;

        /**
         * community is created only when object is non-null, and then always, even if "community"
         * is absent; in that case CommunityBean's name stays null.
         */
        public PropertyInfo(JSONObject object) {
            if (object != null) {
                communityId = object.optInt("communityId");
                name = object.optString("name");
                address = object.optString("address");
                phoneNumber = object.optString("phoneNumber");
                community = new CommunityBean(object.optJSONObject("community"));
            }
        }

        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public CommunityBean getCommunity() {
            return community;
        }

        public void setCommunity(CommunityBean community) {
            this.community = community;
        }

    }

    public static class CommunityBean {

        private String name;

        /**
         * Reads only the name; a null object leaves it null.
         */
        public CommunityBean(JSONObject object) {
            if (object != null) {
                name = object.optString("name");
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 选中的房产信息
     */
    public static class BuidingInfoBean {
        /**
         * 楼栋信息
         */
        private List<BuildingNoResult.BuildingsBean> buildingsBeans;
        /**
         * 房产信息
         */
        private List<HouseNoResult.HouseNoBean> houseNoBeans;

        /**
         * Both lists are filled only through these setters and stay null until then.
         */
        public List<BuildingNoResult.BuildingsBean> getBuildingsBeans() {
            return buildingsBeans;
        }

        public void setBuildingsBeans(List<BuildingNoResult.BuildingsBean> buildingsBeans) {
            this.buildingsBeans = buildingsBeans;
        }

        public List<HouseNoResult.HouseNoBean> getHouseNoBeans() {
            return houseNoBeans;
        }

        public void setHouseNoBeans(List<HouseNoResult.HouseNoBean> houseNoBeans) {
            this.houseNoBeans = houseNoBeans;
        }
    }


    /**
     * volatile so that a thread seeing a non-null reference also sees a fully constructed object
     * under the double-checked locking below.
     */
    private static volatile UserResult singleton = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards. The outer null
     * check skips locking once the instance exists, and the check inside the synchronized block
     * stops two racing threads from each creating one.
     */
    public static UserResult getInstance() {
        if (singleton == null) {
            synchronized (UserResult.class) {
                if (singleton == null) {
                    if (singleton != null) {
                        Log.d("nfnfnf", "readexcenormal" + singleton.toString());
                    }
                    if (singleton == null) {
                        singleton = new UserResult();
                    }

                }
            }
        }
        return singleton;
    }


}
