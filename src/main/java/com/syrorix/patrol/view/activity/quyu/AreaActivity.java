/*
 * Edits a single area. The screen opens in create mode when the intent carries no "DATA" area and
 * in edit mode when it does, then sends an add, update or delete request through PatrolApiService
 * built from the shared areaInfo object. onCreate must bind the views before initData runs,
 * because initData writes into the name field and toggles the delete button. Submit and delete
 * both pass through a double-click guard, and delete is refused while the area still holds points.
 */
package com.syrorix.patrol.view.activity.quyu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

public class AreaActivity extends AppBaseActivity {

    private EditText editText1;
    private MaterialButton delButton;

    /**
     * Area being created or edited; initData substitutes a fresh object when no extra is supplied,
     * so it is set before any click can reach submit or delete.
     */
    private AreaInfo areaInfo;


    @Override
    protected void initData() {
        super.initData();
        areaInfo = (AreaInfo) getIntent().getSerializableExtra("DATA");
        if (areaInfo == null) {
            areaInfo = new AreaInfo();
            setTitle("新增区域");
            // A fresh area has nothing to delete, so the button is hidden and delete() is only
            // reachable for an area passed in by the caller.
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改区域");
            editText1.setText(areaInfo.getName());
            delButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        editText1 = findViewById(R.id.editText1);
        delButton = findViewById(R.id.delButton);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        delButton.setOnClickListener(this::onDeleteClick);
    }

    private void onSubmitClick(View v) {
        submit();
    }

    private void onDeleteClick(View v) {
        delete();
    }

    private void delete() {
        // Checked before the double-click guard, so a refused delete shows its error on every tap.
        if (areaInfo.getPoints().size() > 0) {
            showError("该区域下还有点位，不允许删除。");
            return;
        }
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除?");
        builder.setPositiveButton("是", AreaActivity.this::confirmDelete);
        builder.setNegativeButton("否", null);
        builder.show();
    }

    private void confirmDelete(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).deleteAreas(areaInfo.getId()), true);
    }

    private void submit() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Trimmed so that "  A1 " is stored as "A1" and a name of only spaces counts as empty.
        String s1 = editText1.getText().toString().trim();
        if (TextUtils.isEmpty(s1)) {
            showError("请输入区域名称");
            return;
        }
        areaInfo.setName(s1);
        areaInfo.setDepartmentId(deptId);
        areaInfo.setOrganizationId(organizationId);
        // An empty id marks an area not yet saved on the server, so it is added with createBy set;
        // otherwise it is updated with modifyBy set.
        if (TextUtils.isEmpty(areaInfo.getId())) {
            areaInfo.setCreateBy(userId);
            //新增区域
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addAreas(areaInfo),false);
        } else {
            areaInfo.setModifyBy(userId);
            //修改区域
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).updateAreas(areaInfo),false);
        }
    }

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(editText1, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_area);
        // initView must run first: initData reads editText1 and delButton, which stay null until
        // findViewById assigns them.
        initView();
        initData();
    }
}
