/*
 * Feedback payload holding an integer rating and a free-text comment; an unset rating is 0.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class FeedbackRequestModel {
    @SerializedName("rating")
    public int rating;
    @SerializedName("comment")
    public String comment;
}
