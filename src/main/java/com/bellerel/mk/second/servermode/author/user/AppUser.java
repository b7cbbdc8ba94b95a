/*
 * Serializable user profile with organization, names, photo, age, birthday, sex and a URL; some
 * fields have only getters and some only setters.
 */
package com.bellerel.mk.second.servermode.author.user;

import java.io.Serializable;

public class AppUser implements Serializable {
    private String orgName;
    private String photo;
    private String name;
    private String nickname;
    /**
     * age is a boxed Integer, so getAge returns null until set even though setAge takes a plain
     * int, and unboxing that null into an int throws.
     */
    private Integer age;
    private String birthday;
    private String sex;
    private String url;

    public String getOrgName() {
        return orgName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUrl() {
        return url;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
