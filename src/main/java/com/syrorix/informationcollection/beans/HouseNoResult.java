/*
 * Parses a JSON reply into ret, msg and a list of house entries, each holding a house number text
 * and an int id. The constructor builds a JSONObject from the text and reads the two status
 * strings. It then turns each element of the houses array into a HouseNoBean, in array order. A
 * reply without a houses array leaves the list empty rather than null.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseNoResult {

    /**
     * houses : [{"houseNo":"1A","id":241},{"houseNo":"2A","id":242},{"houseNo":"1B","id":243},{"houseNo":"2B","id":244},{"houseNo":"1C","id":245},{"houseNo":"2C","id":246},{"houseNo":"1D","id":247},{"houseNo":"2D","id":248},{"houseNo":"1E","id":249},{"houseNo":"2E","id":250},{"houseNo":"1F","id":251},{"houseNo":"2F","id":252},{"houseNo":"1G","id":253},{"houseNo":"2G","id":254},{"houseNo":"1H","id":255},{"houseNo":"2H","id":256},{"houseNo":"1I","id":257},{"houseNo":"2I","id":258},{"houseNo":"1G","id":259},{"houseNo":"1K","id":260},{"houseNo":"2K","id":261},{"houseNo":"1L","id":262},{"houseNo":"2L","id":263},{"houseNo":"1M","id":264},{"houseNo":"2M","id":265},{"houseNo":"1N","id":266},{"houseNo":"2N","id":267},{"houseNo":"1O","id":268},{"houseNo":"2O","id":269},{"houseNo":"1P","id":270},{"houseNo":"2P","id":271},{"houseNo":"1Q","id":272},{"houseNo":"2Q","id":273},{"houseNo":"1R","id":274},{"houseNo":"2R","id":275},{"houseNo":"12S","id":276},{"houseNo":"22S","id":277},{"houseNo":"1T","id":278},{"houseNo":"2T","id":279},{"houseNo":"1U","id":280},{"houseNo":"2U","id":281},{"houseNo":"1V","id":282},{"houseNo":"2V","id":283},{"houseNo":"1W","id":284},{"houseNo":"2W","id":285},{"houseNo":"1X","id":286},{"houseNo":"2X","id":287},{"houseNo":"1Y","id":288},{"houseNo":"2Y","id":289},{"houseNo":"1Z","id":290},{"houseNo":"2Z","id":291}]
     * msg :
     * ret : 0
     */

    private String msg;
    private String ret;
    /**
     * Starts as an empty ArrayList that the constructor only appends to. getHouses returns this
     * live list, so callers see any later changes.
     */
    private List<HouseNoBean> houses = new ArrayList<>();

    public HouseNoResult(String resultBean) throws JSONException {
        JSONObject jsonObject = new JSONObject(resultBean);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        // optJSONArray returns null if houses is missing or is not an array; either way the loop
        // is skipped.
        JSONArray jsonArray = jsonObject.optJSONArray("houses");
        if(jsonArray!=null) {
            int length = jsonArray.length();
            for(int i = 0 ; i< length ; i ++){
                // A non-object element reaches HouseNoBean as null and still adds an entry, so the
                // list length matches the array length.
                HouseNoBean answersBean = new HouseNoBean(jsonArray.optJSONObject(i));
                houses.add(answersBean);
            }

        }
    }

    public List<HouseNoBean> getHouses() {
        return houses;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public void setHouses(List<HouseNoBean> houses) {
        this.houses = houses;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public static class HouseNoBean {
        /**
         * houseNo : 1A
         * id : 241
         */

        private String houseNo;
        private int id;

        /**
         * With a null object both fields stay at their defaults, null and 0. With an object, a
         * missing houseNo gives an empty string and a missing id gives 0.
         */
        public HouseNoBean(JSONObject optJSONObject) {
            if(optJSONObject!=null) {
                id = optJSONObject.optInt("id");
                houseNo = optJSONObject.optString("houseNo");
            }
        }

        public String getHouseNo() {
            return houseNo;
        }

        public int getId() {
            return id;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
