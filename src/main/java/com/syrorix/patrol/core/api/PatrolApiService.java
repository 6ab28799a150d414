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

import h.a.g_2;

import java.util.ArrayList;
import java.util.Date;

import m.b0.b;
import m.b0.f_2;
import m.b0.o;
import m.b0.p;
import m.b0.s;
import m.b0.t;

/**
 * Every path is relative. All of them sit under patrol-server/ except deptTree. Most list calls
 * page with the pi and ps query keys. Several calls share a path and differ only by annotation or
 * by the query keys they send.
 */
public interface PatrolApiService {

    /**
     * Despite its name, this reads the preferences path and yields PreferencesInfo.
     */
    @f_2("patrol-server/preferences")
    g_2<Result<PreferencesInfo>> serverTime();

    /**
     * Update, add and the paged list of patrol targets share this path; the delete adds {id}.
     * Renaming the path means changing all four.
     */
    @p("patrol-server/patrol/targets")
    g_2<Result> updatePatrolTarget(@m.b0.a PointTargetDTO target);

    @o("patrol-server/patrol/targets")
    g_2<Result> addPatrolTarget(@m.b0.a PointTargetDTO target);

    @b("patrol-server/patrol/targets/{id}")
    g_2<Result> deletePatrolTarget(@s("id") String id);

    @f_2("patrol-server/patrol/targets")
    g_2<Result<ArrayList<PointTargetInfo>>> patrolTargets(@t("organizationId") String organizationId,
                                                          @t("pi") int pi,
                                                          @t("ps") int ps);

    /**
     * Same path as the paged repairTargets overload below. This one sends only typeId; the other
     * sends organizationId, pi and ps.
     */
    @f_2("patrol-server/repair/targets")
    g_2<Result<ArrayList<RepairTargetInfo>>> repairTargets(@t("typeId") String typeId);

    @p("patrol-server/repair/targets")
    g_2<Result> updateRepairTarget(@m.b0.a RepairTargetInfo target);

    @o("patrol-server/repair/targets")
    g_2<Result> addRepairTarget(@m.b0.a RepairTargetInfo target);

    @b("patrol-server/repair/targets/{id}")
    g_2<Result> deleteRepairTarget(@s("id") String id);

    @f_2("patrol-server/repair/targets")
    g_2<Result<ArrayList<RepairTargetInfo>>> repairTargets(@t("organizationId") String organizationId,
                                                           @t("pi") int pi,
                                                           @t("ps") int ps);

    @p("patrol-server/point-types")
    g_2<Result> updatePointTypes(@m.b0.a PointTypeDTO pointType);

    @o("patrol-server/point-types")
    g_2<Result> addPointTypes(@m.b0.a PointTypeDTO pointType);

    @b("patrol-server/point-types/{id}")
    g_2<Result> deletePointTypes(@s("id") String id);

    /**
     * Besides the organization and user, this also sends orderId.
     */
    @f_2("patrol-server/point-types")
    g_2<Result<ArrayList<PointTypeInfo>>> pointTypes(@t("organizationId") String organizationId,
                                                     @t("userId") String userId,
                                                     @t("orderId") String orderId);

    @p("patrol-server/points")
    g_2<Result> updatePoints(@m.b0.a PointDTO pointDTO);

    @o("patrol-server/points")
    g_2<Result> addPoints(@m.b0.a PointDTO pointDTO);

    @b("patrol-server/points/{id}")
    g_2<Result> deletePoints(@s("id") String id);

    @f_2("patrol-server/points")
    g_2<Result<ArrayList<PointInfo>>> points(@t("organizationId") String organizationId,
                                             @t("areaId") String areaId,
                                             @t("filter") String filter);

    /**
     * Shares its path with the three-key points overload; only qrCode is sent.
     */
    @f_2("patrol-server/points")
    g_2<Result<ArrayList<PointInfo>>> points(@t("qrCode") String qrCode);

    /**
     * The argument is named id but is sent under the qrCode key.
     */
    @f_2("patrol-server/points/targets")
    g_2<Result<ArrayList<TargetInfo>>> pointTargets(@t("qrCode") String id);



    @p("patrol-server/patrol/lines")
    g_2<Result> updateLine(@m.b0.a LineInfo line);

    @o("patrol-server/patrol/lines")
    g_2<Result> addLine(@m.b0.a LineInfo line);

    @b("patrol-server/patrol/lines/{id}")
    g_2<Result> deleteLine(@s("id") String id);

    @f_2("patrol-server/patrol/lines")
    g_2<Result<ArrayList<LineInfo>>> lines(@t("organizationId") String organizationId,
                                           @t("filter") String filter);


    @p("patrol-server/patrol/schedules")
    g_2<Result> updateTask(@m.b0.a ScheduleDTO task);

    @o("patrol-server/patrol/schedules")
    g_2<Result> addTask(@m.b0.a ScheduleDTO task);

    @b("patrol-server/patrol/schedules/{id}")
    g_2<Result> deleteTask(@s("id") String id);

    /**
     * Reads the schedules path that updateTask, addTask and deleteTask write. The tasks path is
     * read by patrolTasksById and patrolTasksByUserId.
     */
    @f_2("patrol-server/patrol/schedules")
    g_2<Result<ArrayList<TaskInfo>>> patrolTasks(@t("organizationId") String organizationId,
                                                 @t("lineId") String lineId,
                                                 @t("pointId") String pointId,
                                                 @t("filter") String filter,
                                                 @t("pi") int pi,
                                                 @t("ps") int ps);



    /**
     * Both task reads use one path. This one sends only id; the other sends organization, user,
     * point and a time range.
     */
    @f_2("patrol-server/patrol/tasks")
    g_2<Result<ArrayList<PatrolTaskInfo>>> patrolTasksById(@t("id") String id);

    /**
     * Times go as plain strings, so the caller owns their format. The same holds for patrolList,
     * statistic and patrolPoints.
     */
    @f_2("patrol-server/patrol/tasks")
    g_2<Result<ArrayList<PatrolTaskInfo>>> patrolTasksByUserId(@t("organizationId") String organizationId,
                                                               @t("userId") String userId,
                                                               @t("pointId") String pointId,
                                                               @t("startTime") String startTime,
                                                               @t("endTime") String endTime);


    @f_2("patrol-server/patrol/tasks/{taskId}/points")
    g_2<Result<ArrayList<PatrolPointInfo>>> taskPoints(@s("taskId") String taskId);


    /**
     * A check is posted to patrols, and deletePatrol removes one by id on the same base path.
     */
    @o("patrol-server/patrols")
    g_2<Result> addCheck(@m.b0.a PatrolDTO patrolDTO);

    @b("patrol-server/patrols/{id}")
    g_2<Result> deletePatrol(@s("id") String id);

    @f_2("patrol-server/patrols")
    g_2<Result<ArrayList<PatrolInfo>>> patrolList(@t("userId") String userId,
                                                  @t("startTime") String startTime,
                                                  @t("endTime") String endTime);


    @f_2("patrol-server/patrols/statistics")
    g_2<Result<StatisticInfo>> statistic(@t("organizationId") String organizationId,
                                         @t("userId") String userId,
                                         @t("startTime") String startTime,
                                         @t("endTime") String endTime);


    /**
     * Despite its name, this reads the days path and yields a list of Date.
     */
    @f_2("patrol-server/patrols/days")
    g_2<Result<ArrayList<Date>>> patrolPoints(@t("organizationId") String organizationId,
                                              @t("userId") String userId,
                                              @t("startTime") String startTime,
                                              @t("endTime") String endTime);


    /**
     * Add and update share this path and the RepairDTO body; only the annotation differs.
     */
    @o("patrol-server/repairs")
    g_2<Result> addRepair(@m.b0.a RepairDTO repairDTO);

    @p("patrol-server/repairs")
    g_2<Result> updateRepair(@m.b0.a RepairDTO repairDTO);

    @b("patrol-server/repairs/{id}")
    g_2<Result> deleteRepair(@s("id") String id);

    @f_2("patrol-server/repairs/todo")
    g_2<Result<ArrayList<RepairInfo>>> repairTodos(@t("status") String status,
                                                   @t("userId") String userId,
                                                   @t("pi") int pi,
                                                   @t("ps") int ps);

    @f_2("patrol-server/repairs/my")
    g_2<Result<ArrayList<RepairInfo>>> repairMys(@t("status") String status,
                                                 @t("userId") String userId,
                                                 @t("pi") int pi,
                                                 @t("ps") int ps);


    @o("patrol-server/repair-confirms")
    g_2<Result> addRepairConfirm(@m.b0.a RepairConfirmDTO repairConfirmDTO);


    @p("patrol-server/repair-types")
    g_2<Result> updateRepairType(@m.b0.a RepairType repairTypeDTO);

    @o("patrol-server/repair-types")
    g_2<Result> addRepairType(@m.b0.a RepairType repairTypeDTO);

    @b("patrol-server/repair-types/{id}")
    g_2<Result> deleteRepairType(@s("id") String id);

    /**
     * Unpaged form of the same path; the overload below adds organizationId, pi and ps.
     */
    @f_2("patrol-server/repair-types")
    g_2<Result<ArrayList<RepairType>>> repairTypes();

    @f_2("patrol-server/repair-types")
    g_2<Result<ArrayList<RepairType>>> repairTypes(@t("organizationId") String organizationId,
                                                   @t("pi") int pi,
                                                   @t("ps") int ps);



    @o("patrol-server/areas")
    g_2<Result> addAreas(@m.b0.a AreaInfo areaInfo);

    @p("patrol-server/areas")
    g_2<Result> updateAreas(@m.b0.a AreaInfo areaInfo);

    /**
     * Unlike the other paged calls these are boxed Integers, so callers may pass null. They still
     * map to the pi and ps keys.
     */
    @f_2("patrol-server/areas")
    g_2<Result<ArrayList<AreaInfo>>> areas(@t("organizationId") String organizationId,
                                           @t("pi") Integer pageIndex,
                                           @t("ps") Integer pageSize);

    @b("patrol-server/areas/{id}")
    g_2<Result> deleteAreas(@s("id") String id);


    @f_2("patrol-server/approves")
    g_2<Result<ArrayList<ApproveInfo>>> approves(@t("approveBy") String approveBy,
                                                 @t("createBy") String createBy,
                                                 @t("completed") int completed,
                                                 @t("pi") int pi,
                                                 @t("ps") int ps);


    /**
     * chuli and queren send the same OrderOperationDTO body; only the path, process or ack, tells
     * them apart.
     */
    @o("patrol-server/orders/process")
    g_2<Result> chuli(@m.b0.a OrderOperationDTO organization);

    @o("patrol-server/orders/ack")
    g_2<Result> queren(@m.b0.a OrderOperationDTO organization);

    @o("patrol-server/orders/assign")
    g_2<Result> assign(@m.b0.a OrderAssignDTO organization);

    @f_2("patrol-server/orders/{id}/details")
    g_2<Result<OrderInfo>> orderDetail(@s("id") String id);

    /**
     * orderTodo and orderFinished take identical parameters and differ only in path.
     */
    @f_2("patrol-server/orders/todo")
    g_2<Result<ArrayList<OrderInfo>>> orderTodo(@t("organizationId") String organizationId,
                                                @t("userId") String userId,
                                                @t("pi") int pi,
                                                @t("ps") int ps);


    @f_2("patrol-server/orders/finished")
    g_2<Result<ArrayList<OrderInfo>>> orderFinished(@t("organizationId") String organizationId,
                                                    @t("userId") String userId,
                                                    @t("pi") int pi,
                                                    @t("ps") int ps);


    @f_2("patrol-server/garbages")
    g_2<Result<ArrayList<GarbageInfo>>> garbages(@t("userId") String userId,
                                                 @t("pi") int pi,
                                                 @t("ps") int ps);






    /**
     * This is the only call outside patrol-server. type is varargs, so any number of values,
     * including none, go under the one type key.
     */
    @f_2("user-server/departments/{deptId}/tree")
    g_2<Result<ArrayList<TreeInfo>>> deptTree(@s("deptId") String deptId,
                                              @t("hasUser") boolean hasUser,
                                              @t("self") boolean self,
                                              @t("type")String... type);

}
