/*
 * Meeting states; Gson reads and writes each one as the lower-case name in its @SerializedName,
 * e.g. CONNECTED as "connected".
 */
package com.norrilio.gevx2016.meetings;

import com.google.gson.annotations.SerializedName;

public enum MeetingStatus {
    @SerializedName("created")
    CREATED,
    @SerializedName("sent")
    SENT,
    @SerializedName("received")
    RECEIVED,
    @SerializedName("connected")
    CONNECTED,
    @SerializedName("declined")
    DECLINED,
    @SerializedName("cancelled")
    CANCELLED
}
