/*
 * Declares the Retrofit endpoints the app calls for materials, stock, in/out orders, applications,
 * suppliers and base data. Each method only builds a Call, and a caller must execute or enqueue it
 * to send the request. @Query values are appended to the URL and @Path values replace the braced
 * segment. @Body beans are serialized by whatever converter the Retrofit instance was built with.
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path the base URL carries.
 */
package com.syrorix.informationcollection.inter;

import com.syrorix.informationcollection.beans.AddApplyOutRequestBean;
import com.syrorix.informationcollection.beans.AddBuyInRequestBean;
import com.syrorix.informationcollection.beans.AddRepairManApplyOutRequestBean;
import com.syrorix.informationcollection.beans.AllApplierListResultBean;
import com.syrorix.informationcollection.beans.BaseInfoListResultBean;
import com.syrorix.informationcollection.beans.GeneralResultBean;
import com.syrorix.informationcollection.beans.MaterailAddRequestBean;
import com.syrorix.informationcollection.beans.MaterailApplyOpRequestBean;
import com.syrorix.informationcollection.beans.MaterailListResultBean;
import com.syrorix.informationcollection.beans.MaterialInOutRecordResultBean;
import com.syrorix.informationcollection.beans.MaterialInOutResultBean;
import com.syrorix.informationcollection.beans.StockListResultBean;
import com.syrorix.informationcollection.beans.SupplierAddRequestBean;
import com.syrorix.informationcollection.beans.SupplierListResultBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface AllRequestInter {

    @GET("/property/material/applicant/query")
    Call<AllApplierListResultBean> getAllApllier();

    @GET("/property/api/material/info/query")
    Call<MaterailListResultBean> getMaterailList(@Query("name") String name, @Query("id") int id);

    /**
     * Add and update post the same MaterailAddRequestBean type to different endpoints, and neither
     * takes a separate id, so any identification of the record being updated can only travel
     * inside the bean.
     */
    @POST("/property/material/info/add")
    Call<GeneralResultBean> addMaterail(@Body MaterailAddRequestBean materialAddRequestBean);

    @POST("/property/material/info/update")
    Call<GeneralResultBean> updateMaterail(@Body MaterailAddRequestBean materialAddRequestBean);

    @GET("/property/api/material/stock/query")
    Call<StockListResultBean> getStockList();

    /**
     * Same endpoint as the next overload, but this one sends typeList instead of type. The
     * argument order also differs: a call with (String, int, String) picks this one and (String,
     * String, int) picks the other.
     */
    @GET("/property/api/material/order/query")
    Call<MaterialInOutResultBean> getMaterailInOutList(@Query("orderNumber") String orderNumbers, @Query("id") int id, @Query("typeList") String typeList);

    @GET("/property/api/material/order/query")
    Call<MaterialInOutResultBean> getMaterailInOutList(@Query("type") String type, @Query("orderNumber") String orderNumber, @Query("id") int id);

    @POST("/property/api/material/application/{id}/delete")
    Call<GeneralResultBean> inventoryDelete(@Path("id") int id);

    //获取供应商
    @GET("/property/api/material/supplier/query")
    Call<SupplierListResultBean> getSupplierList(@Query("supplierName") String supplierName, @Query("id") int id);

    //添加供应商
    @POST("/property/material/supplier/add")
    Call<GeneralResultBean> addSupplier(@Body SupplierAddRequestBean supplierAddRequestBean);

    //修改供应商
    @POST("/property/material/supplier/update")
    Call<GeneralResultBean> updateSupplier(@Body SupplierAddRequestBean supplierAddRequestBean);

    //删除供应商
    @POST("/property/material/supplier/{id}/delete")
    Call<GeneralResultBean> supplierDelete(@Path("id") int id);

    //删除物资
    @POST("/property/material/info/{id}/delete")
    Call<GeneralResultBean> materialInfoDelete(@Path("id") int id);

//    获得物资出入库和申请记录
    @GET("/property/api/material/{infoId}/record/query")
    Call<MaterialInOutRecordResultBean> getMaterialRecord(@Path("infoId") String infoId, @Query("id") int id);

    //批准员工申领
    @POST("/property/material/{id}/application/update")
    Call<GeneralResultBean> materailApplyOp(@Path("id") int id, @Body MaterailApplyOpRequestBean materailApplyOpRequestBean);

//    物资采购入库-删除采购入库物资
    @POST("/property/material/warehouse/{id}/delete")
    Call<GeneralResultBean> buyInDelete(@Path("id") int id);

    //    物资采购入库-新增采购入库物资
    @POST("/property/material/warehouse/add")
    Call<GeneralResultBean> addBuyIn(@Body AddBuyInRequestBean repairmanGetMaterailResultListBean);

    //    物资采购入库-修改采购入库物资
    @POST("/property/material/warehouse/update")
    Call<GeneralResultBean> updateBuyIn(@Body AddBuyInRequestBean repairmanGetMaterailResultListBean);

    //    物资采购出库-删除采购出库物资
    @POST("/property/material/outbound/{id}/delete")
    Call<GeneralResultBean> applyOutDelete(@Path("id") int id);

    //    物资采购出库-新增出库采购物资
    @POST("/property/material/outbound/add")
    Call<GeneralResultBean> addApplierOut(@Body AddApplyOutRequestBean repairmanGetMaterailResultListBean);

    //    物资采购出库-修改出库采购物资
    @POST("/property/material/outbound/update")
    Call<GeneralResultBean> updateApplierOut(@Body AddApplyOutRequestBean repairmanGetMaterailResultListBean);

    //    报修人申领物资-申领物资
    @POST("/property/api/material/application/add")
    Call<GeneralResultBean> addRepairmanApplierOut(@Body AddRepairManApplyOutRequestBean materialRequestRepairmanRequestBean);

    /**
     * type is a primitive int, so a value is always sent. The response bean also supplies the
     * nested BrandListBean type that brandAdd posts as its body.
     */
    @GET("/property/material/baseData/query")
    Call<BaseInfoListResultBean> getBaseInfoList(@Query("type") int type);


//    物资采购入库-新增物资单位
    @POST("/property/material/brand/add")
    Call<GeneralResultBean> brandAdd(@Body BaseInfoListResultBean.BrandListBean brandListBean);

}
