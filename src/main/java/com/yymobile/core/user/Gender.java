package com.yymobile.core.user;

/** A user's gender. */
public enum Gender {
    Female,
    Male,
    /**
     * UserInfo.gender starts as this.
     */
    Unknown
}
