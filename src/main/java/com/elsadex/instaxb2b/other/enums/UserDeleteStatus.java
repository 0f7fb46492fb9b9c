/*
 * Pairs each user-deletion outcome with an integer code; for example, SUCESS gives 0 and
 * DELETEFAILED gives 5001.
 */
package com.elsadex.instaxb2b.other.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum UserDeleteStatus{
    PARTIALSUCCESS(5000),
    SUCESS(0),
    DELETEFAILED(5001);
    private int value;


    UserDeleteStatus(int value){
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Changes the code on the single shared constant, so every later getValue on that constant
     * anywhere in the process sees the new number.
     */
    public final void setValue(int value) {
        this.value = value;
    }

    public static final EnumEntries<UserDeleteStatus> getEntries() {
        return entries;
    }

    private static final EnumEntries<UserDeleteStatus> entries = EnumEntriesKt.enumEntries(values());


}
