/*
 * Immutable, serializable snapshot of one student's identity, class, grade, photo URL, sex and
 * school; all nine fields are public and final and are set once through the constructor.
 */
package com.syrorix.edumodel;

import java.io.Serializable;

public class StudentProfile implements Serializable {
    private static final long serialVersionUID = -3109249867741217747L;
    public final String id;
    public final String name;
    public final String classId;
    public final String className;
    public final String grade;
    public final String photoUrl;
    public final String sex;
    public final String schoolId;
    public final String schoolName;



    /**
     * Arguments are stored as given, with no null or empty checks, so the nine strings must be
     * passed in the order of the parameter list.
     */
    public StudentProfile(String id, String name, String classId, String className, String grade, String photoUrl, String sex, String schoolId, String schoolName) {
        this.id = id;
        this.name = name;
        this.classId = classId;
        this.className = className;
        this.grade = grade;
        this.photoUrl = photoUrl;
        this.sex = sex;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
    }
}
