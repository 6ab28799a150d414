/*
 * Declares the REST calls of the patrol backend for Retrofit, which builds the implementation.
 * Each method returns an RxJava Observable of Result; reads carry a typed payload and writes carry
 * a raw Result. Most resources follow one pattern: PUT to update and POST to create with a JSON
 * body, DELETE with the id in the path, and GET for lists filtered by query parameters and paged
 * with pi and ps. The request is sent only when the Observable is subscribed. Every path is
 * relative to the base URL given to RetrofitClient. Most paths start with patrol-server; deptTree
 * uses user-server.
 */
package com.syrorix.patrol.core.api;

import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.model.ApproveInfo;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.core.model.GarbageInfo;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.OrderAssignDTO;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.core.model.OrderOperationDTO;
import com.syrorix.patrol.core.model.PatrolDTO;
import com.syrorix.patrol.core.model.PatrolInfo;
import com.syrorix.patrol.core.model.PatrolPointInfo;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.model.PointDTO;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.PointTargetDTO;
import com.syrorix.patrol.core.model.PointTargetInfo;
import com.syrorix.patrol.core.model.PointTypeDTO;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.PreferencesInfo;
import com.syrorix.patrol.core.model.RepairConfirmDTO;
import com.syrorix.patrol.core.model.RepairDTO;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.core.model.RepairTargetInfo;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.patrol.core.model.ScheduleDTO;
import com.syrorix.patrol.core.model.StatisticInfo;
import com.syrorix.patrol.core.model.TargetInfo;
import com.syrorix.patrol.core.model.TaskInfo;
import com.syrorix.patrol.core.model.TreeInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PatrolApiService {

    /**
     * Reads the preferences endpoint; the payload is a PreferencesInfo.
     */
    @GET("patrol-server/preferences")
    Observable<Result<PreferencesInfo>> serverTime();

    /**
     * Update and create share this path and the same DTO type; only the HTTP verb differs.
     */
    @PUT("patrol-server/patrol/targets")
    Observable<Result> updatePatrolTarget(@Body PointTargetDTO target);

    @POST("patrol-server/patrol/targets")
    Observable<Result> addPatrolTarget(@Body PointTargetDTO target);

    /**
     * Retrofit URL-encodes the id before it goes into the path segment.
     */
    @DELETE("patrol-server/patrol/targets/{id}")
    Observable<Result> deletePatrolTarget(@Path("id") String id);

    /**
     * pi and ps are the page index and page size, as the areas call names them.
     */
    @GET("patrol-server/patrol/targets")
    Observable<Result<ArrayList<PointTargetInfo>>> patrolTargets(@Query("organizationId") String organizationId,
                                                          @Query("pi") int pi,
                                                          @Query("ps") int ps);

    /**
     * Overloads the paging variant below on the same path; Java overload resolution picks which
     * query parameters are sent.
     */
    @GET("patrol-server/repair/targets")
    Observable<Result<ArrayList<RepairTargetInfo>>> repairTargets(@Query("typeId") String typeId);

    @PUT("patrol-server/repair/targets")
    Observable<Result> updateRepairTarget(@Body RepairTargetInfo target);

    @POST("patrol-server/repair/targets")
    Observable<Result> addRepairTarget(@Body RepairTargetInfo target);

    @DELETE("patrol-server/repair/targets/{id}")
    Observable<Result> deleteRepairTarget(@Path("id") String id);

    @GET("patrol-server/repair/targets")
    Observable<Result<ArrayList<RepairTargetInfo>>> repairTargets(@Query("organizationId") String organizationId,
                                                           @Query("pi") int pi,
                                                           @Query("ps") int ps);

    @PUT("patrol-server/point-types")
    Observable<Result> updatePointTypes(@Body PointTypeDTO pointType);

    @POST("patrol-server/point-types")
    Observable<Result> addPointTypes(@Body PointTypeDTO pointType);

    @DELETE("patrol-server/point-types/{id}")
    Observable<Result> deletePointTypes(@Path("id") String id);

    /**
     * Retrofit leaves out any query parameter whose value is null, so passing null for userId or
     * orderId drops that filter from the URL.
     */
    @GET("patrol-server/point-types")
    Observable<Result<ArrayList<PointTypeInfo>>> pointTypes(@Query("organizationId") String organizationId,
                                                     @Query("userId") String userId,
                                                     @Query("orderId") String orderId);

    @PUT("patrol-server/points")
    Observable<Result> updatePoints(@Body PointDTO pointDTO);

    @POST("patrol-server/points")
    Observable<Result> addPoints(@Body PointDTO pointDTO);

    @DELETE("patrol-server/points/{id}")
    Observable<Result> deletePoints(@Path("id") String id);

    @GET("patrol-server/points")
    Observable<Result<ArrayList<PointInfo>>> points(@Query("organizationId") String organizationId,
                                             @Query("areaId") String areaId,
                                             @Query("filter") String filter);

    /**
     * Same path as the previous call, filtered only by qrCode.
     */
    @GET("patrol-server/points")
    Observable<Result<ArrayList<PointInfo>>> points(@Query("qrCode") String qrCode);

    /**
     * The parameter is named id but is sent as the qrCode query value.
     */
    @GET("patrol-server/points/targets")
    Observable<Result<ArrayList<TargetInfo>>> pointTargets(@Query("qrCode") String id);



    @PUT("patrol-server/patrol/lines")
    Observable<Result> updateLine(@Body LineInfo line);

    @POST("patrol-server/patrol/lines")
    Observable<Result> addLine(@Body LineInfo line);

    @DELETE("patrol-server/patrol/lines/{id}")
    Observable<Result> deleteLine(@Path("id") String id);

    @GET("patrol-server/patrol/lines")
    Observable<Result<ArrayList<LineInfo>>> lines(@Query("organizationId") String organizationId,
                                           @Query("filter") String filter);


    /**
     * Tasks are sent as ScheduleDTO to the schedules path; the list call below returns TaskInfo.
     */
    @PUT("patrol-server/patrol/schedules")
    Observable<Result> updateTask(@Body ScheduleDTO task);

    @POST("patrol-server/patrol/schedules")
    Observable<Result> addTask(@Body ScheduleDTO task);

    @DELETE("patrol-server/patrol/schedules/{id}")
    Observable<Result> deleteTask(@Path("id") String id);

    /**
     * pi and ps are primitive ints, so they are always sent, unlike the nullable Integer paging of
     * areas.
     */
    @GET("patrol-server/patrol/schedules")
    Observable<Result<ArrayList<TaskInfo>>> patrolTasks(@Query("organizationId") String organizationId,
                                                 @Query("lineId") String lineId,
                                                 @Query("pointId") String pointId,
                                                 @Query("filter") String filter,
                                                 @Query("pi") int pi,
                                                 @Query("ps") int ps);



    /**
     * The tasks path is overloaded: one call looks a task up by id, the other by user, point and
     * time range.
     */
    @GET("patrol-server/patrol/tasks")
    Observable<Result<ArrayList<PatrolTaskInfo>>> patrolTasksById(@Query("id") String id);

    /**
     * startTime and endTime are sent exactly as given; no date formatting happens here.
     */
    @GET("patrol-server/patrol/tasks")
    Observable<Result<ArrayList<PatrolTaskInfo>>> patrolTasksByUserId(@Query("organizationId") String organizationId,
                                                               @Query("userId") String userId,
                                                               @Query("pointId") String pointId,
                                                               @Query("startTime") String startTime,
                                                               @Query("endTime") String endTime);


    /**
     * Points of one task, with taskId placed in the path.
     */
    @GET("patrol-server/patrol/tasks/{taskId}/points")
    Observable<Result<ArrayList<PatrolPointInfo>>> taskPoints(@Path("taskId") String taskId);


    /**
     * A check is created by POSTing a PatrolDTO to the patrols path.
     */
    @POST("patrol-server/patrols")
    Observable<Result> addCheck(@Body PatrolDTO patrolDTO);

    @DELETE("patrol-server/patrols/{id}")
    Observable<Result> deletePatrol(@Path("id") String id);

    @GET("patrol-server/patrols")
    Observable<Result<ArrayList<PatrolInfo>>> patrolList(@Query("userId") String userId,
                                                  @Query("startTime") String startTime,
                                                  @Query("endTime") String endTime);


    @GET("patrol-server/patrols/statistics")
    Observable<Result<StatisticInfo>> statistic(@Query("organizationId") String organizationId,
                                         @Query("userId") String userId,
                                         @Query("startTime") String startTime,
                                         @Query("endTime") String endTime);


    /**
     * The payload is a list of Date values from the days endpoint.
     */
    @GET("patrol-server/patrols/days")
    Observable<Result<ArrayList<Date>>> patrolPoints(@Query("organizationId") String organizationId,
                                              @Query("userId") String userId,
                                              @Query("startTime") String startTime,
                                              @Query("endTime") String endTime);


    @POST("patrol-server/repairs")
    Observable<Result> addRepair(@Body RepairDTO repairDTO);

    @PUT("patrol-server/repairs")
    Observable<Result> updateRepair(@Body RepairDTO repairDTO);

    @DELETE("patrol-server/repairs/{id}")
    Observable<Result> deleteRepair(@Path("id") String id);

    @GET("patrol-server/repairs/todo")
    Observable<Result<ArrayList<RepairInfo>>> repairTodos(@Query("status") String status,
                                                   @Query("userId") String userId,
                                                   @Query("pi") int pi,
                                                   @Query("ps") int ps);

    @GET("patrol-server/repairs/my")
    Observable<Result<ArrayList<RepairInfo>>> repairMys(@Query("status") String status,
                                                 @Query("userId") String userId,
                                                 @Query("pi") int pi,
                                                 @Query("ps") int ps);


    /**
     * Creates a confirmation for a repair.
     */
    @POST("patrol-server/repair-confirms")
    Observable<Result> addRepairConfirm(@Body RepairConfirmDTO repairConfirmDTO);


    @PUT("patrol-server/repair-types")
    Observable<Result> updateRepairType(@Body RepairType repairTypeDTO);

    @POST("patrol-server/repair-types")
    Observable<Result> addRepairType(@Body RepairType repairTypeDTO);

    @DELETE("patrol-server/repair-types/{id}")
    Observable<Result> deleteRepairType(@Path("id") String id);

    /**
     * With no arguments, no query parameters are sent.
     */
    @GET("patrol-server/repair-types")
    Observable<Result<ArrayList<RepairType>>> repairTypes();

    @GET("patrol-server/repair-types")
    Observable<Result<ArrayList<RepairType>>> repairTypes(@Query("organizationId") String organizationId,
                                                   @Query("pi") int pi,
                                                   @Query("ps") int ps);



    @POST("patrol-server/areas")
    Observable<Result> addAreas(@Body AreaInfo areaInfo);

    @PUT("patrol-server/areas")
    Observable<Result> updateAreas(@Body AreaInfo areaInfo);

    /**
     * Integer paging allows null. For example, pageIndex null and pageSize 20 produce only ps=20
     * in the URL.
     */
    @GET("patrol-server/areas")
    Observable<Result<ArrayList<AreaInfo>>> areas(@Query("organizationId") String organizationId,
                                           @Query("pi") Integer pageIndex,
                                           @Query("ps") Integer pageSize);

    @DELETE("patrol-server/areas/{id}")
    Observable<Result> deleteAreas(@Path("id") String id);


    /**
     * completed is an int and is sent as its number.
     */
    @GET("patrol-server/approves")
    Observable<Result<ArrayList<ApproveInfo>>> approves(@Query("approveBy") String approveBy,
                                                 @Query("createBy") String createBy,
                                                 @Query("completed") int completed,
                                                 @Query("pi") int pi,
                                                 @Query("ps") int ps);


    /**
     * The parameter is named organization but carries an OrderOperationDTO; chuli posts to the
     * process path and queren to the ack path.
     */
    @POST("patrol-server/orders/process")
    Observable<Result> chuli(@Body OrderOperationDTO organization);

    @POST("patrol-server/orders/ack")
    Observable<Result> queren(@Body OrderOperationDTO organization);

    /**
     * Assigns an order using an OrderAssignDTO body.
     */
    @POST("patrol-server/orders/assign")
    Observable<Result> assign(@Body OrderAssignDTO organization);

    @GET("patrol-server/orders/{id}/details")
    Observable<Result<OrderInfo>> orderDetail(@Path("id") String id);

    @GET("patrol-server/orders/todo")
    Observable<Result<ArrayList<OrderInfo>>> orderTodo(@Query("organizationId") String organizationId,
                                                @Query("userId") String userId,
                                                @Query("pi") int pi,
                                                @Query("ps") int ps);


    @GET("patrol-server/orders/finished")
    Observable<Result<ArrayList<OrderInfo>>> orderFinished(@Query("organizationId") String organizationId,
                                                    @Query("userId") String userId,
                                                    @Query("pi") int pi,
                                                    @Query("ps") int ps);


    /**
     * Garbage records of one user, paged with pi and ps.
     */
    @GET("patrol-server/garbages")
    Observable<Result<ArrayList<GarbageInfo>>> garbages(@Query("userId") String userId,
                                                 @Query("pi") int pi,
                                                 @Query("ps") int ps);






    /**
     * Boolean queries are sent as true or false. The varargs type becomes one repeated type
     * parameter per value; an empty array sends none.
     */
    @GET("user-server/departments/{deptId}/tree")
    Observable<Result<ArrayList<TreeInfo>>> deptTree(@Path("deptId") String deptId,
                                              @Query("hasUser") boolean hasUser,
                                              @Query("self") boolean self,
                                              @Query("type")String... type);

}
