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

import m.b0.a;
import m.b0.f_2;
import m.b0.o;
import m.b0.s;
import m.b0.t;
import m.d_2;

/**
 * Endpoint paths are relative and must match the server exactly; some sit under
 * "/property/api/material" and some under "/property/material", so keep the prefix when copying
 * one.
 */
public interface AllRequestInter {

    /**
     * Takes no arguments; the whole list of applicants comes back in one AllApplierListResultBean.
     */
    @f_2("/property/material/applicant/query")
    d_2<AllApplierListResultBean> getAllApllier();

    @f_2("/property/api/material/info/query")
    d_2<MaterailListResultBean> getMaterailList(@t("name") String name, @t("id") int id);

    @o("/property/material/info/add")
    d_2<GeneralResultBean> addMaterail(@a MaterailAddRequestBean materialAddRequestBean);

    @o("/property/material/info/update")
    d_2<GeneralResultBean> updateMaterail(@a MaterailAddRequestBean materialAddRequestBean);

    @f_2("/property/api/material/stock/query")
    d_2<StockListResultBean> getStockList();

    /**
     * Overloaded with the method below on the same path. Java picks the overload by argument
     * order: (String, int, String) sends orderNumber, id and typeList.
     */
    @f_2("/property/api/material/order/query")
    d_2<MaterialInOutResultBean> getMaterailInOutList(@t("orderNumber") String orderNumbers, @t("id") int id, @t("typeList") String typeList);

    /**
     * (String, String, int) picks this overload, which sends type, orderNumber and id. Swapping
     * the two string arguments silently sends the wrong query keys.
     */
    @f_2("/property/api/material/order/query")
    d_2<MaterialInOutResultBean> getMaterailInOutList(@t("type") String type, @t("orderNumber") String orderNumber, @t("id") int id);

    /**
     * The id argument fills the {id} segment of the path; the placeholder and the label on the
     * parameter must stay identical.
     */
    @o("/property/api/material/application/{id}/delete")
    d_2<GeneralResultBean> inventoryDelete(@s("id") int id);

    //获取供应商
    @f_2("/property/api/material/supplier/query")
    d_2<SupplierListResultBean> getSupplierList(@t("supplierName") String supplierName, @t("id") int id);

    //添加供应商
    @o("/property/material/supplier/add")
    d_2<GeneralResultBean> addSupplier(@a SupplierAddRequestBean supplierAddRequestBean);

    //修改供应商
    @o("/property/material/supplier/update")
    d_2<GeneralResultBean> updateSupplier(@a SupplierAddRequestBean supplierAddRequestBean);

    //删除供应商
    @o("/property/material/supplier/{id}/delete")
    d_2<GeneralResultBean> supplierDelete(@s("id") int id);

    //删除物资
    @o("/property/material/info/{id}/delete")
    d_2<GeneralResultBean> materialInfoDelete(@s("id") int id);

//    获得物资出入库和申请记录
    @f_2("/property/api/material/{infoId}/record/query")
    d_2<MaterialInOutRecordResultBean> getMaterialRecord(@s("infoId") String infoId, @t("id") int id);

    //批准员工申领
    @o("/property/material/{id}/application/update")
    d_2<GeneralResultBean> materailApplyOp(@s("id") int id, @a MaterailApplyOpRequestBean materailApplyOpRequestBean);

//    物资采购入库-删除采购入库物资
    @o("/property/material/warehouse/{id}/delete")
    d_2<GeneralResultBean> buyInDelete(@s("id") int id);

    //    物资采购入库-新增采购入库物资
    @o("/property/material/warehouse/add")
    d_2<GeneralResultBean> addBuyIn(@a AddBuyInRequestBean repairmanGetMaterailResultListBean);

    //    物资采购入库-修改采购入库物资
    @o("/property/material/warehouse/update")
    d_2<GeneralResultBean> updateBuyIn(@a AddBuyInRequestBean repairmanGetMaterailResultListBean);

    //    物资采购出库-删除采购出库物资
    @o("/property/material/outbound/{id}/delete")
    d_2<GeneralResultBean> applyOutDelete(@s("id") int id);

    //    物资采购出库-新增出库采购物资
    @o("/property/material/outbound/add")
    d_2<GeneralResultBean> addApplierOut(@a AddApplyOutRequestBean repairmanGetMaterailResultListBean);

    //    物资采购出库-修改出库采购物资
    @o("/property/material/outbound/update")
    d_2<GeneralResultBean> updateApplierOut(@a AddApplyOutRequestBean repairmanGetMaterailResultListBean);

    //    报修人申领物资-申领物资
    @o("/property/api/material/application/add")
    d_2<GeneralResultBean> addRepairmanApplierOut(@a AddRepairManApplyOutRequestBean materialRequestRepairmanRequestBean);

    /**
     * The int type selects which kind of base data the server returns in BaseInfoListResultBean.
     */
    @f_2("/property/material/baseData/query")
    d_2<BaseInfoListResultBean> getBaseInfoList(@t("type") int type);


//    物资采购入库-新增物资单位
    @o("/property/material/brand/add")
    d_2<GeneralResultBean> brandAdd(@a BaseInfoListResultBean.BrandListBean brandListBean);

}
