/*
 * Enum singleton whose constructor runs once, when instance is first touched. It loads four
 * service implementations by fully qualified class name through reflection and falls back to each
 * interface's empty implementation, so every public field is final and non-null.
 */
package com.syrorix.edumodel;

public enum ServiceFactory {
    instance;
    public final UserProfileService userProfileService;
    public final SchoolService schoolService;
    public final ParentService parentService;
    public final PatrolService patrolService;

    /**
     * The loaded class needs a public no-argument constructor; a missing class or a failed
     * instantiation prints the stack trace and yields null.
     */
    private <T> T set(Class<T> clazz, String className) {
        try {
            return (T) Class.forName(className).newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    ServiceFactory() {
        UserProfileService tempUserProfileService = set(UserProfileService.class, "cn.com.syrorix.edu.repository.UserProfileServiceImpl");
        userProfileService = tempUserProfileService != null ? tempUserProfileService : new UserProfileService.EmptyUserProfileService();
        SchoolService tempSchoolService = set(SchoolService.class, "com.syrorix.pms.core.SchoolServiceImpl");
        schoolService = tempSchoolService != null ? tempSchoolService : new SchoolService.EmptySchoolService();
        ParentService tempParentService = set(ParentService.class, "com.syrorix.parent.core.ParentServiceImpl");
        // Example: if the parent module class is absent, Class.forName throws
        // ClassNotFoundException, set returns null, and parentService becomes
        // ParentService.EmptySchoolService.
        parentService = tempParentService != null ? tempParentService : new ParentService.EmptySchoolService();
        PatrolService tempPatrolService = set(PatrolService.class, "com.syrorix.patrol.core.PatrolServiceImpl");
        patrolService = tempPatrolService != null ? tempPatrolService : new PatrolService.EmptyPatrolService();
    }
}
