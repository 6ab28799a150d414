/*
 * Process-wide singleton, created on first request, that caches the serving cell's area code and
 * cell id as read from TelephonyManager. init must supply a Context before requestCellLocation
 * does anything, and both values stay -1 until a read succeeds. addParams refreshes the reading
 * and writes both values as strings into a request parameter map under "gsm_lac" and "gsm_cid".
 */
package com.syrorix.base.manager;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.Map;

public final class CellManager {
        private static CellManager instance = null;
        private Context context = null;
        /**
         * -1 means nothing has been read yet; the last values are also kept when a later read
         * returns a location that is neither GSM nor CDMA.
         */
        private int lac=-1;
        private int cid=-1;
        private CellManager(){
        }

        public static CellManager getInstance() {
            if(null==instance){
                instance = new CellManager();
            }
            return instance;
        }

        public void init(Context context) {
            this.context = context;
        }

        /** 获得GsmCellLocation信息 */
        public void requestCellLocation() {
            if(null==context){
                return;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if(null==tm){
                return;
            }
            CellLocation cellLocation = tm.getCellLocation();
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gcl = (GsmCellLocation) tm.getCellLocation();
                lac = gcl.getLac();// 获取位置区域码
                cid = gcl.getCid();// 获取基站id
            } else if (cellLocation instanceof CdmaCellLocation) {
                // For CDMA, the network id and base station id go into the same two fields, so
                // callers cannot tell which radio type produced the values.
                CdmaCellLocation gcl = (CdmaCellLocation) tm.getCellLocation();
                lac = gcl.getNetworkId();// 获取位置区域码
                cid = gcl.getBaseStationId();// 获取基站id
            }
        }

        public int getLac() {
            return lac;
        }

        public int getCid() {
            return cid;
        }

        public void addParams(Map<String, String> params) {
            // The refresh runs even when params is null.
            instance.requestCellLocation();
            if (params != null) {
                if (instance != null) {
                    params.put("gsm_lac", String.valueOf(instance.getLac()));
                    params.put("gsm_cid", String.valueOf(instance.getCid()));
                }
            }
        }
    }
