package cn.com.syrorix.edu.repository;

import com.syrorix.edumodel.TeacherProfile;
import com.syrorix.edumodel.UserProfileService;
import com.syrorix.usermodel.UserModuleUtil;
import com.syrorix.usermodel.model.LoginUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user profile that ServiceFactory loads by this name: the user that UserModuleUtil stored at
 * the patrol login (empty values before it). Students, the profile screen and messages are not
 * part of this app, so those stay the empty service's.
 */
public class UserProfileServiceImpl extends UserProfileService.EmptyUserProfileService {

    private static LoginUserInfo user() {
        LoginUserInfo user = UserModuleUtil.getInstance().getUserInfo();
        return user == null ? new LoginUserInfo() : user;
    }

    @Override
    public List<String> getPermissions() {
        List<String> permissions = user().getPermissionStrs();
        return permissions == null ? new ArrayList<>() : new ArrayList<>(permissions);
    }

    @Override
    public TeacherProfile getSelectedTeacher() {
        LoginUserInfo user = user();
        return new TeacherProfile(user.getDepartmentId(), user.getDepartmentName(), user.getOrganizationId(), "", user.getOrganizationName());
    }

    @Override
    public String getPhotoUrl() {
        return user().getPhoto();
    }

    @Override
    public String getUserId() {
        return user().getId();
    }

    @Override
    public String getUserName() {
        return user().getName();
    }
}
