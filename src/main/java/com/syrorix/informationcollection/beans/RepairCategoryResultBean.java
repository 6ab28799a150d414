/*
 * Parses a JSON response into a status pair and a tree of categories, where each node may hold
 * child nodes under the same "nodes" key. The two-argument NodesBean constructor recurses through
 * the children, so the tree depth matches the JSON nesting. It also records each node's depth in
 * nodeLevel, which the JSON does not carry.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairCategoryResultBean {

    private String ret;
    private String msg;
    private List<NodesBean> nodes = new ArrayList<>();

    public RepairCategoryResultBean(String response) throws JSONException{
        JSONObject object = new JSONObject(response);
        ret = object.optString("ret");
        msg = object.optString("msg");
        JSONArray array = object.optJSONArray("nodes");
        if(array != null){
            for(int i = 0, len = array.length(); i < len; i ++){
                // Top-level nodes get a parent level of 0, so they end at level 1.
                nodes.add(new NodesBean(array.optJSONObject(i),0));
            }
        }
    }

    public String getMsg() {
        return msg;
    }

    public List<NodesBean> getNodes() {
        return nodes;
    }

    public String getRet() {
        return ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNodes(List<NodesBean> nodes) {
        this.nodes = nodes;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public static class NodesBean {

        private String name;
        private int id;
        private List<NodesBean> nodes = new ArrayList<>();

        //不在json文档里的属性
        private int nodeLevel = 0;
        /**
         * Expanded or collapsed state. It starts false and can be read or changed directly within
         * the package, as well as through isOpen and setOpen.
         */
        boolean isOpen = false;

        /**
         * Nodes built here keep nodeLevel 0 and an empty child list.
         */
        public NodesBean(){}

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNodeLevel() {
            return nodeLevel;
        }

        public List<NodesBean> getNodes() {
            return nodes;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNodeLevel(int nodeLevel) {
            this.nodeLevel = nodeLevel;
        }

        public void setNodes(List<NodesBean> nodes) {
            this.nodes = nodes;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public NodesBean(JSONObject object, int nodeLevel){
            if(object != null){
                name = object.optString("name");
                id = object.optInt("id");
                // Each node stores its parent's level plus one: a root gets 1, its child 2, a
                // grandchild 3. When object is null this line is skipped and the level stays at
                // the default 0.
                this.nodeLevel = nodeLevel + 1;
                JSONArray array = object.optJSONArray("nodes");
                if(array != null){
                    for(int i = 0, len = array.length(); i < len; i ++){
                        // Passes this node's own level rather than the parameter, so the level
                        // grows by one per nesting step.
                        NodesBean bean = new NodesBean(array.optJSONObject(i),this.nodeLevel);
                        nodes.add(bean);
                    }
                }
            }
        }
    }
}
