/*
 * Immutable, serializable record of a teacher's department and school identifiers and names, set
 * once through the constructor and read through public final fields.
 */
package com.syrorix.edumodel;

import java.io.Serializable;

public class TeacherProfile implements Serializable {
    private static final long serialVersionUID = 5197734899681448419L;
    public final String deptId;
    public final String deptName;
    public final String schoolId;
    public final String schoolCode;
    public final String schoolName;

    /**
     * Stores the five strings unchecked, in parameter order.
     */
    public TeacherProfile(String deptId, String deptName, String schoolId, String schoolCode, String schoolName) {
        this.deptId = deptId;
        this.deptName = deptName;
        this.schoolId = schoolId;
        this.schoolCode = schoolCode;
        this.schoolName = schoolName;
    }
}
