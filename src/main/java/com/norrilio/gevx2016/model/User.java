/*
 * Mutable profile bean. id and email have getters only, so they keep whatever value the object was
 * built with, while the other fields can be changed through setters. getFullName derives a display
 * name from the two name fields.
 */
package com.norrilio.gevx2016.model;

/**
 * The signed-in user's profile.
 */
public class User {
    private String id;
    private String email;
    private String firstName;
    private String lastName;
    private String jobTitle;
    private String company;
    private String contactNumber;
    private String profile;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Joins the names with one space and trims, so a missing part leaves no stray space: "Ann" and
     * null give "Ann"; both null give an empty string, never null.
     */
    public String getFullName() {
        return ((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim();
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
