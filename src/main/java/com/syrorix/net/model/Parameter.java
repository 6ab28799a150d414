/*
 * A map of query parameters whose keys are compared by identity rather than equality, filled
 * through a chained Builder.
 */
package com.syrorix.net.model;

import java.util.IdentityHashMap;

//查询参数
public class Parameter extends IdentityHashMap<String,String> {

    public static class Builder{
        private Parameter parameters=new Parameter();

        /**
         * These shortcuts store the number as decimal text under a fixed parameter name.
         */
        public Builder ps(int size){
            put("ps",String.valueOf(size));
            return this;
        }

        public Builder pi(int index){
            put("pi",String.valueOf(index));
            return this;
        }

        public Builder pageSize(int size){
            put("pageSize",String.valueOf(size));
            return this;
        }

        public Builder pageIndex(int index){
            put("pageIndex",String.valueOf(index));
            return this;
        }

        public Builder put(String key,String value){
            // Copying the key makes a new String object on every call, so putting the same name
            // twice keeps both entries instead of replacing the first; a null key throws here.
            parameters.put(String.copyValueOf(key.toCharArray()),value);
            return this;
        }
        public Parameter build(){
            return parameters;
        }
    }

}
